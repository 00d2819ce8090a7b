/*
 * Shows the replies under one customer loto post and lets the user add a reply or like a message.
 * The post arrives as JSON in the intent. onCreate parses it, initUI wires the views, and
 * getData(StartPage) fetches the first page from the forum service; the scroll listener then asks
 * for later pages while PageIndex says more may exist. Loading a page, liking and sending all
 * check and set the one isLoading flag, so only one of these requests is in flight at a time. A
 * sent reply is inserted locally into listMessages. Liked message ids are kept in a list that is
 * persisted through PreferenceUtility.
 */
package com.sysalin.xosotructiepv2.activities.sokets;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.activities.MainActivity;
import com.sysalin.xosotructiepv2.activities.accounts.UpdateNickNameActivity;
import com.sysalin.xosotructiepv2.adapters.forums.MessageReplyAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.ForumService;
import com.sysalin.xosotructiepv2.objects.CustomerLotosJson;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.MessageLikes;
import com.sysalin.xosotructiepv2.objects.MessagesJson;
import com.sysalin.xosotructiepv2.objects.RequestObj;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter reports item taps through onClick(action, position). Only action 2 is handled here;
 * any other action is ignored.
 */
public class ReplyCustomerLotoActivity extends BaseAppCompatActivity implements MessageReplyAdapter.OnClickHandler {

    private LinearLayoutManager layoutManager;
    private ActionBar actionBar = null;
    private ContentLoadingProgressBar pbLoading;
    private LinearLayout myAdviewContainer;
    private ImageButton btnSendMessage;
    private EditText etMessageEditor;
    private RecyclerView rvViews;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;
    private MessageReplyAdapter adapter;
    /**
     * Holds every loaded page in order. It is replaced by a fresh list when the first page is
     * loaded again. Element 0 supplies the topic id and parent id for new replies.
     */
    private List<MessagesJson> listMessages = new ArrayList<>();
    /**
     * Page numbering starts at this value. A response for this page resets the list, controls the
     * progress bar, and is the only page load whose non-success responses reach the error panel.
     */
    private int StartPage = 0;
    /**
     * Compared with the number of items a page returns to decide whether another page may follow.
     * bindViews also uses it to decide whether to reuse the adapter.
     */
    private int PageSize = 20;
    /**
     * The last page that came back full, or -1 once a short page, a failure or an error is seen.
     * The scroll listener only pages further while this is at least StartPage.
     */
    private int PageIndex = 0;
    /**
     * Shared busy flag for page loads, likes and sends. A request started while it is true is
     * dropped with no message to the user.
     */
    private boolean isLoading = false;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * How close to the end the last visible row must be before the next page is requested.
     */
    private int visibleThreshold = 3;

    private CustomersJson customersLogin = null;
    private int mCustomerId = 0;
    private String mCustomerNickName = "";
    private CustomerLotosJson mCustomerLotosJson = null;
    private ForumService forumService;

    /**
     * Message ids the user has liked, as strings. The whole list is written back to preferences
     * after each successful like.
     */
    private ArrayList<String> listMessagesId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_customer_loto);

        Intent intent = getIntent();
        // If the extra is missing, empty or fails to parse, mCustomerLotosJson stays null and the
        // check below closes the screen.
        if (intent.hasExtra("ARG_CUSTOMERLOTOJSON")) {
            try {
                String sJson = intent.getStringExtra("ARG_CUSTOMERLOTOJSON");
                if (!sJson.isEmpty()) {
                    mCustomerLotosJson = new Gson().fromJson(sJson, CustomerLotosJson.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (mCustomerLotosJson == null || mCustomerLotosJson.getCustomerNick().isEmpty()) {
            Toast.makeText(this, getString(R.string.msg_get_data_error), Toast.LENGTH_SHORT).show();
            // finish() only schedules the close; the remaining lines of onCreate still execute.
            finish();
        }

        // Loaded before any like can happen, so a new id is appended to the stored ones instead of
        // replacing them.
        listMessagesId = PreferenceUtility.getMsgLike(this);

        initUI();
        getData(StartPage);
    }

    private void initUI() {
        try {

            // These values are only a starting point. sendMessage and onClick read the user from
            // preferences again before each use, so a nickname set later is picked up.
            customersLogin = PreferenceUtility.getUser(this);
            mCustomerId = customersLogin.getCustomerId();
            mCustomerNickName = customersLogin.getNickName();

            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.title_nav_soket_soket);
            }

            forumService = APIService.getForumService();

            myAdviewContainer = findViewById(R.id.myAdviewContainer);
            AdViewHelper.setupAdView(myAdviewContainer, this, 1);

            pbLoading = findViewById(R.id.pbLoading);

            etMessageEditor = findViewById(R.id.etMessageEditor);
            // Whenever the editor gains focus, the stored user is read again. If there is still no
            // nickname, focus is dropped and the nickname screen opens; coming back and focusing
            // again repeats the check.
            etMessageEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        CustomersJson customersJson = PreferenceUtility.getUser(ReplyCustomerLotoActivity.this);
                        if (customersJson.getNickName() == null || customersJson.getNickName().length() == 0) {
                            etMessageEditor.clearFocus();
                            Intent intent = new Intent(ReplyCustomerLotoActivity.this, UpdateNickNameActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });

            btnSendMessage = findViewById(R.id.btnSendMessage);
            btnSendMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendMessage();
                }
            });

            rvViews = findViewById(R.id.rvViews);
            viewError = findViewById(R.id.viewError);
            tvMessageError = findViewById(R.id.tvMessageError);
            btnReload = findViewById(R.id.btnReload);
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retries from the first page. The response then replaces the list instead of
                    // appending to it.
                    getData(StartPage);
                }
            });

            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvViews.setLayoutManager(layoutManager);
            initScrollListener();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Infinite scroll: on every scroll event it measures how near the end the list is and may
     * request the next page.
     */
    private void initScrollListener() {
        rvViews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Example: with 20 items loaded, the last visible position is 17, and 20 <= 17 +
                // 3, so a load is triggered. isLoading keeps repeated scroll events from sending
                // duplicate requests.
                if (!isLoading && totalItemCount <= ((lastVisibleItem + visibleThreshold))) {
                    // PageIndex is -1 after a short page or an error, which stops paging until a
                    // reload from the first page succeeds.
                    if (UIViewHelper.checkNetwork(ReplyCustomerLotoActivity.this) && PageIndex >= StartPage) {
                        getData(PageIndex + 1);

                    }
                }
            }
        });
    }

    /**
     * Fetches one page of replies for the post's CustomerLotoId. Only one load runs at a time.
     * When the response arrives, the page is appended or replaces the list, the views are rebound,
     * and PageIndex is updated.
     */
    private void getData(final int page) {
        try {
            if (UIViewHelper.checkNetwork(ReplyCustomerLotoActivity.this)) {
                if (!isLoading) {
                    isLoading = true;

                    // Hides any earlier error before the new request, so a retry does not leave
                    // stale text on screen.
                    viewError.setVisibility(View.GONE);

                    String authorization = SecurityHelper.MakeAuthorization();
                    forumService.getMessages_GetReplyByCustomerLoto(authorization, mCustomerLotosJson.getCustomerLotoId(), page)
                            .enqueue(new Callback<ResponseObj<List<MessagesJson>>>() {
                                @Override
                                public void onResponse(Call<ResponseObj<List<MessagesJson>>> call, Response<ResponseObj<List<MessagesJson>>> response) {
                                    String error = "";
                                    if (response.isSuccessful()) {
                                        ResponseObj<List<MessagesJson>> responseObj = response.body();
                                        if (responseObj.getStatus() == 1) {
                                            // A first-page response starts a new list, so
                                            // reloading does not show the same messages twice.
                                            if (page == StartPage) {
                                                listMessages = new ArrayList<>();
                                            }
                                            listMessages.addAll(responseObj.getData());

                                            bindViews();

                                            // Example: page 0 returns 20 items, so PageIndex
                                            // becomes 0 and the next scroll asks for page 1. If
                                            // page 1 then returns 7 items, PageIndex becomes -1
                                            // and paging stops.
                                            if (responseObj.getData().size() == PageSize) {
                                                PageIndex = page;
                                            } else {
                                                PageIndex = -1;
                                            }
                                        } else {
                                            PageIndex = -1;
                                            error = responseObj.getMessage();
                                        }
                                    } else {
                                        PageIndex = -1;
                                        error = getString(R.string.msg_get_data_error);
                                    }

                                    isLoading = false;

                                    // For later pages, a failed status or HTTP error shows
                                    // nothing; it only stops paging through PageIndex = -1.
                                    // onFailure below shows the error for any page.
                                    if (page == StartPage) {
                                        pbLoading.hide();
                                        if (!error.isEmpty()) {
                                            showError(error, true);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseObj<List<MessagesJson>>> call, Throwable t) {
                                    pbLoading.hide();
                                    isLoading = false;
                                    PageIndex = -1;
                                    showError(getString(R.string.msg_get_data_error), true);
                                }
                            });
                }
            } else {
                // With no network, the error panel with a reload button is shown and isLoading is
                // left unchanged.
                showError(getString(R.string.msg_no_internet), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: after the first page of 20, size is not above PageSize, so a new adapter is created
     * and attached. After page 1 adds more, the existing adapter is given the list and refreshed.
     */
    private void bindViews() {
        try {
            if (adapter != null && listMessages.size() > PageSize) {
                adapter.setListData(listMessages);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new MessageReplyAdapter(this, listMessages, mCustomerLotosJson, mCustomerLotosJson.getCustomerId(), this);
                rvViews.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hastry controls whether the reload button appears. The progress bar is hidden in every case.
     */
    private void showError(String err, boolean hastry) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(hastry ? View.VISIBLE : View.GONE);
            tvMessageError.setText(err);
            pbLoading.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a like for one message. On success, the message id is added to listMessagesId and the
     * list is saved. Failures are shown as toasts, not in the error panel.
     */
    private void likeMessage(final MessageLikes messageLikes) {
        try {
            if (UIViewHelper.checkNetwork(this)) {
                if (!isLoading) {
                    isLoading = true;

                    viewError.setVisibility(View.GONE);

                    String authorization = SecurityHelper.MakeAuthorization();

                    RequestObj<MessageLikes> postObj = new RequestObj<>();
                    postObj.setData(messageLikes);

                    forumService.messageLikesPost(authorization, postObj)
                            .enqueue(new Callback<ResponseObj<String>>() {
                                @Override
                                public void onResponse(Call<ResponseObj<String>> call, Response<ResponseObj<String>> response) {
                                    String error = "";
                                    if (response.isSuccessful()) {
                                        ResponseObj<String> responseObj = response.body();
                                        if (responseObj.getStatus() == 1) {
                                            // The id is stored as a string so it matches the
                                            // string list kept in preferences.
                                            listMessagesId.add(messageLikes.getMessageId() + "");
                                            PreferenceUtility.saveMsgLike(ReplyCustomerLotoActivity.this, listMessagesId);
                                        } else {
                                            error = responseObj.getMessage();
                                        }
                                    } else {
                                        error = getString(R.string.msg_post_data_error);
                                    }

                                    isLoading = false;
                                    pbLoading.hide();
                                    if (!error.isEmpty()) {
                                        Toast.makeText(ReplyCustomerLotoActivity.this, error, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseObj<String>> call, Throwable t) {
                                    pbLoading.hide();
                                    isLoading = false;
                                    Toast.makeText(ReplyCustomerLotoActivity.this, getString(R.string.msg_post_data_error), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            } else {
                Toast.makeText(this, getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.msg_post_data_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rejects text shorter than two characters after trimming; for example, " a " becomes "a" and
     * is refused with no message. It also needs at least one loaded message, because element 0
     * provides the parent for the reply.
     */
    private boolean validMessage() {
        try {
            if (etMessageEditor.getText().toString().trim().length() < 2) {
                return false;
            }

            if (listMessages.size() == 0) {
                Toast.makeText(this, getString(R.string.msg_post_data_error), Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Sends the editor text as a reply to the first loaded message. On success it shows the reply
     * locally and clears the editor.
     */
    private void sendMessage() {
        if (validMessage()) {
            try {
                if (UIViewHelper.checkNetwork(this)) {
                    if (!isLoading) {
                        isLoading = true;

                        viewError.setVisibility(View.GONE);

                        // The user is read again here so a nickname set in UpdateNickNameActivity
                        // after this screen opened is used as the author.
                        CustomersJson customersJson = PreferenceUtility.getUser(this);
                        mCustomerNickName = customersJson.getNickName();
                        mCustomerId = customersJson.getCustomerId();

                        String authorization = SecurityHelper.MakeAuthorization();

                        final MessagesJson messagesJson = new MessagesJson();
                        messagesJson.setAuthor(mCustomerNickName);
                        messagesJson.setCustomerId(mCustomerId);
                        messagesJson.setMessageContent(etMessageEditor.getText().toString().trim());
                        messagesJson.setPlatform("android");
                        // Every reply is attached to the first message in the list: its topic id
                        // and message id become the reply's topic and parent.
                        messagesJson.setTopicId(listMessages.get(0).getTopicId());
                        messagesJson.setParentId(listMessages.get(0).getMessageId());

                        final RequestObj<MessagesJson> requestObj = new RequestObj<>();
                        requestObj.setData(messagesJson);

                        forumService.sendMessage(authorization, requestObj)
                                .enqueue(new Callback<ResponseObj<MessagesJson>>() {
                                    @Override
                                    public void onResponse(Call<ResponseObj<MessagesJson>> call, Response<ResponseObj<MessagesJson>> response) {
                                        String error = "";
                                        if (response.isSuccessful()) {
                                            ResponseObj<MessagesJson> responseObj = response.body();
                                            if (responseObj.getStatus() == 1) {
                                                // The locally built request object is inserted, not
                                                // a server copy, at index 1, just after the parent
                                                // at index 0. validMessage guaranteed the list is
                                                // not empty, so index 1 is a valid insert position.
                                                listMessages.add(1, requestObj.getData());

                                                adapter.setListData(listMessages);
                                                adapter.notifyDataSetChanged();

                                                etMessageEditor.setText("");

                                                // On success the server's own message text is shown
                                                // as the confirmation.
                                                Toast.makeText(ReplyCustomerLotoActivity.this, responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                                            } else {
                                                error = responseObj.getMessage();
                                            }
                                        } else {
                                            error = getString(R.string.msg_post_data_error);
                                        }

                                        isLoading = false;
                                        pbLoading.hide();
                                        if (!error.isEmpty()) {
                                            Toast.makeText(ReplyCustomerLotoActivity.this, error, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseObj<MessagesJson>> call, Throwable t) {
                                        pbLoading.hide();
                                        isLoading = false;
                                        Toast.makeText(ReplyCustomerLotoActivity.this, getString(R.string.msg_post_data_error), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                } else {
                    Toast.makeText(this, getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.msg_post_data_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the like from the user as currently stored in preferences and the message at the
     * tapped position.
     */
    @Override
    public void onClick(int action, int position) {
        // action 2: like the message at the given position
        if (action == 2) {
            try {
                CustomersJson customersJson = PreferenceUtility.getUser(this);
                mCustomerNickName = customersJson.getNickName();
                mCustomerId = customersJson.getCustomerId();

                MessagesJson messagesJson = listMessages.get(position);

                MessageLikes messageLikes = new MessageLikes();
                messageLikes.setCustomerId(mCustomerId);
                messageLikes.setCustomerNick(mCustomerNickName);
                messageLikes.setMessageId(messagesJson.getMessageId());

                // StringHelper.isLiked decides whether the message already counts as liked; if it
                // does, no request is sent.
                if (!StringHelper.isLiked(this, messagesJson.getMessageId())) {
                    likeMessage(messageLikes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_go_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the go-home item is handled here; every other item goes to the default handling.
        switch (item.getItemId()) {
            case R.id.actionGoHomeTop:
                goHome();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task and removes this
     * screen and everything under it, so Back will not return here.
     */
    private void goHome() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
