/*
 * Shows a forum message, pages in its replies, and lets the user reply or like rows. onCreate puts
 * the message from the intent into listMessages, the same list object the adapter draws, and then
 * asks getData for page 0. After that, the scroll listener requests the next page only while
 * isLoading is false and PageIndex holds the last full page. sendMessage posts a reply whose
 * parent is whatever sits at item 0. onClick from the adapter turns action 2 into a like, which
 * likeMessage posts and, on success, adds to the saved list of liked ids.
 */
package com.sysalin.xosotructiepv2.activities.forums;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.activities.accounts.UpdateNickNameActivity;
import com.sysalin.xosotructiepv2.adapters.forums.MessageReplyAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.ForumService;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.MessageLikes;
import com.sysalin.xosotructiepv2.objects.MessagesJson;
import com.sysalin.xosotructiepv2.objects.RequestObj;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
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
 * One forum message with its replies (extra "MessagesJson", from ThaoLuanFragment and
 * MailListActivity): like a row, or reply to the message. The message from the extra shows at once;
 * the server's copy and its replies replace it when page 0 arrives.
 */
public class ReplyMessageActivity extends BaseAppCompatActivity implements MessageReplyAdapter.OnClickHandler {

    private ProgressBar prgBar;
    private EditText etMessageEditor;
    private ImageButton btnSendMessage;
    private RecyclerView rvViews;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;
    private LinearLayoutManager layoutManager;
    private MessageReplyAdapter adapter;
    /**
     * Item 0 is the message that replies attach to.
     */
    private List<MessagesJson> listMessages = new ArrayList<>();
    private MessagesJson mMessagesJson;
    private ForumService forumService;
    /**
     * Ids of liked messages, kept as strings. They are loaded from PreferenceUtility in onCreate,
     * and the whole list is saved back after each accepted like.
     */
    private ArrayList<String> listMessagesId = new ArrayList<>();
    /**
     * Index of the first page sent to the server. getData treats a response for this page as a
     * reload that replaces the rows, and the scroll listener compares PageIndex against it.
     */
    private int StartPage = 0;
    /**
     * A response with exactly this many rows counts as full, so the next page may be requested.
     * Any shorter page ends paging.
     */
    private int PageSize = 20;
    /**
     * Last full page loaded, or -1 once paging stops.
     */
    private int PageIndex = -1;
    /**
     * True while a page request is in flight, so further scroll events cannot start a second
     * request for the same page. Both callbacks clear it.
     */
    private boolean isLoading = false;
    /**
     * How close to the end the last visible row must come before the next page is requested.
     */
    private int visibleThreshold = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_message);

        // Without the message there is nothing to show or reply to, so the screen closes. The
        // return keeps the rest of onCreate from reading a null message.
        mMessagesJson = (MessagesJson) getIntent().getSerializableExtra("MessagesJson");
        if (mMessagesJson == null) {
            Toast.makeText(this, getString(R.string.msg_get_data_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        forumService = APIService.getForumService();
        listMessagesId = PreferenceUtility.getMsgLike(this);

        prgBar = findViewById(R.id.prgLoading);
        rvViews = findViewById(R.id.rvViews);
        viewError = findViewById(R.id.viewError);
        tvMessageError = findViewById(R.id.tvMessageError);
        btnReload = findViewById(R.id.btnReload);
        etMessageEditor = findViewById(R.id.etMessageEditor);
        btnSendMessage = findViewById(R.id.btnSendMessage);

        etMessageEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Without a nickname the nickname screen opens first.
                if (hasFocus) {
                    CustomersJson user = PreferenceUtility.getUser(ReplyMessageActivity.this);
                    if (user.getNickName() == null || user.getNickName().length() == 0) {
                        etMessageEditor.clearFocus();
                        startActivity(new Intent(ReplyMessageActivity.this, UpdateNickNameActivity.class));
                    }
                }
            }
        });
        btnSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload always restarts at the first page, which replaces the rows already shown.
                getData(StartPage);
            }
        });

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvViews.setLayoutManager(layoutManager);
        // The intent's message becomes item 0 before any load, so it shows at once and sendMessage
        // has a parent even if page 0 never arrives.
        listMessages.add(mMessagesJson);
        // The adapter receives this same list object, which is why getData can change the rows by
        // editing listMessages and calling notifyDataSetChanged.
        adapter = new MessageReplyAdapter(this, listMessages, null, mMessagesJson.getCustomerId(), this);
        rvViews.setAdapter(adapter);
        rvViews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: a full page 0 of 20 rows sets PageIndex to 0. With the last visible row
                // at position 17, the check 20 <= 17 + 3 holds, so page 1 is requested. A
                // PageIndex of -1 fails PageIndex >= StartPage and stops all paging.
                if (!isLoading && PageIndex >= StartPage
                        && layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + visibleThreshold) {
                    getData(PageIndex + 1);
                }
            }
        });

        getData(StartPage);
    }

    /**
     * Page StartPage replaces the list (when the server knows the message), later pages are
     * appended. A full page means more may follow.
     */
    private void getData(final int page) {
        // With no network only the error view shows. isLoading is left unchanged and no request
        // starts.
        if (!UIViewHelper.checkNetwork(this)) {
            showError(getString(R.string.msg_no_internet));
            return;
        }
        isLoading = true;
        viewError.setVisibility(View.GONE);
        prgBar.setVisibility(View.VISIBLE);
        forumService.getMessages_GetReplyByParent(SecurityHelper.MakeAuthorization(), mMessagesJson.getMessageId(), page)
                .enqueue(new Callback<ResponseObj<List<MessagesJson>>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<List<MessagesJson>>> call, Response<ResponseObj<List<MessagesJson>>> response) {
                        isLoading = false;
                        prgBar.setVisibility(View.GONE);
                        // Paging is switched off before anything else, so every error return and
                        // every short page below leave it off. Only a full page turns it back on.
                        PageIndex = -1;
                        if (!response.isSuccessful()) {
                            showError(getString(R.string.msg_get_data_error));
                            return;
                        }
                        ResponseObj<List<MessagesJson>> result = response.body();
                        // A status other than 1 puts the server's own message into the error view
                        // instead of showing rows.
                        if (result.getStatus() != 1) {
                            showError(result.getMessage());
                            return;
                        }
                        List<MessagesJson> data = result.getData();
                        // A null or empty page changes nothing; on page 0 this leaves the intent's
                        // message as the only row.
                        if (data != null && data.size() > 0) {
                            if (page == StartPage)
                                listMessages.clear();
                            listMessages.addAll(data);
                            adapter.notifyDataSetChanged();
                            // Example: 20 rows set PageIndex to this page, so scrolling can ask
                            // for page + 1. 19 rows leave it at -1 and no further page is
                            // requested.
                            if (data.size() == PageSize)
                                PageIndex = page;
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<List<MessagesJson>>> call, Throwable t) {
                        // The progress bar is hidden by showError, which this path also calls.
                        isLoading = false;
                        PageIndex = -1;
                        showError(getString(R.string.msg_get_data_error));
                    }
                });
    }

    private void showError(String message) {
        viewError.setVisibility(View.VISIBLE);
        tvMessageError.setText(message);
        prgBar.setVisibility(View.GONE);
    }

    /**
     * Sends the editor text as a reply to item 0; the stored reply shows right below it.
     */
    private void sendMessage() {
        String content = etMessageEditor.getText().toString().trim();
        // Text that is empty after trimming, such as only spaces, sends nothing and shows no
        // message.
        if (content.length() < 1) {
            return;
        }
        if (!UIViewHelper.checkNetwork(this)) {
            Toast.makeText(this, getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        CustomersJson user = PreferenceUtility.getUser(this);
        // The parent is read at send time, so it is the intent's message until page 0 replaces the
        // list, and the server's first row after that.
        final MessagesJson parent = listMessages.get(0);
        MessagesJson msgObj = new MessagesJson();
        msgObj.setAuthor(user.getNickName());
        msgObj.setCustomerId(user.getCustomerId());
        msgObj.setMessageContent(content);
        msgObj.setPlatform("android");
        // The reply joins the parent's topic and points to the parent through ParentId.
        msgObj.setTopicId(parent.getTopicId());
        msgObj.setParentId(parent.getMessageId());

        RequestObj<MessagesJson> request = new RequestObj<>();
        request.setData(msgObj);
        forumService.sendMessage(SecurityHelper.MakeAuthorization(), request).enqueue(new Callback<ResponseObj<MessagesJson>>() {
            @Override
            public void onResponse(Call<ResponseObj<MessagesJson>> call, Response<ResponseObj<MessagesJson>> response) {
                if (response.isSuccessful()) {
                    ResponseObj<MessagesJson> result = response.body();
                    if (result.getStatus() == 1) {
                        // The reply counter is raised on the local copy of the parent rather than
                        // reloaded from the server.
                        parent.setReplyCounter(parent.getReplyCounter() + 1);
                        adapter.addToPosition(result.getData(), 1);
                        // The editor is cleared only when status is 1, so the text stays for
                        // another try if the server refuses it.
                        etMessageEditor.setText("");
                    }
                    // The server's message is shown whatever the status, so both success and
                    // refusal reach the user.
                    Toast.makeText(ReplyMessageActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ReplyMessageActivity.this, getString(R.string.msg_post_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseObj<MessagesJson>> call, Throwable t) {
                Log.d("BBB", t.toString());
                Toast.makeText(ReplyMessageActivity.this, getString(R.string.msg_post_data_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void likeMessage(final MessageLikes messageLikes) {
        RequestObj<MessageLikes> request = new RequestObj<>();
        request.setData(messageLikes);
        forumService.messageLikesPost(SecurityHelper.MakeAuthorization(), request).enqueue(new Callback<ResponseObj<String>>() {
            @Override
            public void onResponse(Call<ResponseObj<String>> call, Response<ResponseObj<String>> response) {
                if (response.isSuccessful()) {
                    ResponseObj<String> result = response.body();
                    if (result.getStatus() == 1) {
                        // The id is recorded only after the server accepts the like. A failed call
                        // records nothing and is only logged.
                        listMessagesId.add("" + messageLikes.getMessageId());
                        PreferenceUtility.saveMsgLike(ReplyMessageActivity.this, listMessagesId);
                    }
                    Toast.makeText(ReplyMessageActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseObj<String>> call, Throwable t) {
                Log.d("BBB", t.toString());
            }
        });
    }

    @Override
    public void onClick(int action, int position) {
        // action 2: like the message at position
        if (action == 2) {
            CustomersJson user = PreferenceUtility.getUser(this);
            MessagesJson message = listMessages.get(position);
            MessageLikes obj = new MessageLikes();
            obj.setCustomerId(user.getCustomerId());
            obj.setCustomerNick(user.getNickName());
            obj.setMessageId(message.getMessageId());
            // No request is sent for a message that StringHelper.isLiked reports as already liked,
            // so repeated taps do not post again.
            if (!StringHelper.isLiked(this, message.getMessageId())) {
                likeMessage(obj);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
