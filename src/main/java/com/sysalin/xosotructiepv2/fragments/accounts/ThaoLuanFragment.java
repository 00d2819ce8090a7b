/*
 * Shows the forum messages of one topic as a paged, pull-to-refresh list, and lets the user post a
 * message, like one, or open the reply screen for one. The topic id travels from newInstance
 * through the fragment arguments into onCreate. onCreateView wires the views and starts the first
 * page load, and a scroll listener asks for the next page once the user nears the end. The
 * fragment and the adapter share listMessages, so positions reported by the adapter index into it
 * directly. mContext is set in onAttach, which the framework calls before onCreate and
 * onCreateView, so every later call can use it.
 */
package com.sysalin.xosotructiepv2.fragments.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.accounts.UpdateNickNameActivity;
import com.sysalin.xosotructiepv2.activities.forums.ReplyMessageActivity;
import com.sysalin.xosotructiepv2.adapters.forums.MessageAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.AccountService;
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
 * Acts as the adapter's click handler, so taps on a row come back through onClick with an action
 * id and the row's position.
 */
public class ThaoLuanFragment extends Fragment implements MessageAdapter.OnClickHandler {

    private ProgressBar prgBar;

    private RecyclerView listViewForum;
    private SwipeRefreshLayout pullToRefresh;

    private Context mContext;
    private MessageAdapter adapter;
    /**
     * The backing list of messages, handed to the adapter. A load of the first page replaces it
     * with a new list and later pages are appended to it, so code that indexes it must run after
     * the adapter has been given the same list.
     */
    private ArrayList<MessagesJson> listMessages = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Gates paging: it is set true before each scroll-driven or initial load and cleared only when
     * a page comes back with at least one message. After an empty page or an error it stays true,
     * so scrolling requests nothing more until the next page load that returns data.
     */
    private boolean isLoading = false;
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * Stays 0 when the fragment is created without arguments.
     */
    private int topicId = 0;
    private int pageIndexStart = 0;
    /**
     * Index of the last page that returned data; -1 means none yet, so the first scroll-driven
     * request asks for page 0.
     */
    private int pageIndexCurr = -1;
    /**
     * How many rows from the end trigger the next page. With 20 items loaded and the last visible
     * position at 15, 20 <= 15 + 5 holds, so page pageIndexCurr + 1 is requested.
     */
    private int visibleThreshold = 5;

    private EditText etMessageEditor;
    private ImageButton btnSendMessage;

    private LinearLayout viewError;
    private Button btnReload;
    private TextView tvMessageError;

    /**
     * Ids of messages this device has liked, kept as strings and persisted through
     * PreferenceUtility.
     */
    private ArrayList<String> listMessagesId = new ArrayList<>();

    /**
     * The "Topic ID" key must match the one read back in onCreate.
     */
    public static ThaoLuanFragment newInstance(int topicId) {
        ThaoLuanFragment fragment = new ThaoLuanFragment();
        Bundle args = new Bundle();
        args.putInt("Topic ID", topicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            topicId = getArguments().getInt("Topic ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thaoluan, container, false);

        prgBar = (ProgressBar) view.findViewById(R.id.prgLoading);
        listViewForum = (RecyclerView) view.findViewById(R.id.listViewForum);
        pullToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pullToRefresh);
        etMessageEditor = (EditText) view.findViewById(R.id.etMessageEditor);
        btnSendMessage = (ImageButton) view.findViewById(R.id.btnSendMessage);

        viewError = (LinearLayout) view.findViewById(R.id.viewError);
        tvMessageError = (TextView) view.findViewById(R.id.tvMessageError);
        btnReload = (Button) view.findViewById(R.id.btnReload);
        // Reload always asks for page 0, which equals pageIndexStart, so a successful reload
        // replaces the list rather than appending to it.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData(topicId, 0);
            }
        });

        // A user without a nickname cannot stay in the editor: gaining focus clears it again and
        // opens the nickname screen.
        etMessageEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    CustomersJson user = PreferenceUtility.getUser(mContext);

                    if(user.getNickName() == null || user.getNickName().length() == 0) {
                        etMessageEditor.clearFocus();
                        Intent updateForm = new Intent(mContext, UpdateNickNameActivity.class);
                        ThaoLuanFragment.this.startActivity(updateForm);
                    }
                }
            }
        });

        // The author name falls back from nickname to full name to mail. If all three are null or
        // empty, the stored profile is refetched from the server so that later posts have a name.
        CustomersJson user = PreferenceUtility.getUser(mContext);
        String author = "";
        if(user.getNickName() != null && user.getNickName().length() > 0) {
            author = user.getNickName();
        }
        else if(user.getFullName() != null && user.getFullName().length() > 0){
            author = user.getFullName();
        }
        else if (user.getMail() != null && user.getMail().length() > 0) {
            author = user.getMail();
        }

        if(author.length() == 0) {
            getProfile();
        }

        listViewForum.setHasFixedSize(true);
        // Paging depends on this manager, since the scroll listener reads the item count and the
        // last visible position from it.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        listViewForum.setLayoutManager(layoutManager);
        // The adapter receives the same list instance the fragment holds.
        adapter = new MessageAdapter(mContext, listMessages, this);
        listViewForum.setAdapter(adapter);

        // Marking the load as started before the request stops the scroll listener from firing a
        // second, duplicate request for the first page.
        isLoading = true;
        getData(topicId, pageIndexStart);

        listViewForum.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                              @Override
                                              public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                  super.onScrolled(recyclerView, dx, dy);
                                                  totalItemCount = layoutManager.getItemCount();
                                                  lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                                  // The load flag is set right after the request is
                                                  // queued. Callbacks and scroll events both run on
                                                  // the main thread, so no response can arrive in
                                                  // between.
                                                  if (!isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                                                      getData(topicId, pageIndexCurr + 1);
                                                      isLoading = true;
                                                  }
                                              }
                                          }
        );

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page 0. The spinner is hidden at once instead of waiting for the
                // response, and the list itself changes only when the callback replaces it.
                getData(topicId, pageIndexStart);
                adapter.notifyDataSetChanged();

                pullToRefresh.setRefreshing(false);
            }
        });

        // Read after the first request is queued. The response is delivered later on the main
        // thread, so the list is loaded before any row can be liked.
        listMessagesId = PreferenceUtility.getMsgLike(mContext);

        btnSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });

        listViewForum.setFocusable(true);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Replaces the list and the progress bar with an error panel; the reload button is shown only
     * when isTryAgain is true. Any exception while updating the views is printed and otherwise
     * ignored.
     */
    private void showError(String title, boolean isTryAgain) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility((isTryAgain ? View.VISIBLE : View.GONE));
            tvMessageError.setText(title);

            prgBar.setVisibility(View.GONE);
            pullToRefresh.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When there is no network, only the error panel is shown. Otherwise the request is queued,
     * and a successful response with status 1 and at least one message records the page, then
     * either replaces the list (first page) or appends to it. An empty page shows the server's
     * message in a toast, another status changes only the progress bar, and an HTTP error or
     * transport failure shows the error panel with reload.
     */
    private void getData(int topicId, final int pageIndex) {
        boolean networkAvaiable = UIViewHelper.checkNetwork(mContext);
        if (networkAvaiable) {
            viewError.setVisibility(View.GONE);

            prgBar.setVisibility(View.VISIBLE);
            pullToRefresh.setVisibility(View.VISIBLE);

            String auth = SecurityHelper.MakeAuthorization();

            ForumService forumService = APIService.getForumService();
            forumService.GetMessageByTopic(auth, topicId, pageIndex).enqueue(new Callback<ResponseObj<List<MessagesJson>>>() {
                @Override
                public void onResponse(Call<ResponseObj<List<MessagesJson>>> call, Response<ResponseObj<List<MessagesJson>>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj<List<MessagesJson>> result = response.body();
                        if (result.getStatus() == 1) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                // assign last index
                                pageIndexCurr = pageIndex;

                                // init list topic
                                if (pageIndex == pageIndexStart) {
                                    // The returned list becomes the backing list itself, so later
                                    // pages are appended to the server's list object.
                                    listMessages = (ArrayList<MessagesJson>) result.getData();
                                } else {
                                    listMessages.addAll(result.getData());
                                }

                                // The adapter is given the list again because a first-page load
                                // swaps in a new instance.
                                adapter.setListData(listMessages);
                                adapter.notifyDataSetChanged();

                                isLoading = false;
                            } else {
                                Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Reached for any parsed response, including a status other than 1, so the
                        // spinner never stays visible after a successful HTTP call.
                        prgBar.setVisibility(View.INVISIBLE);
                        pullToRefresh.setVisibility(View.VISIBLE);
                    } else {
                        showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
                    }
                }

                @Override
                public void onFailure(Call<ResponseObj<List<MessagesJson>>> call, Throwable t) {
                    Log.d("BBB", t.toString());

                    prgBar.setVisibility(View.INVISIBLE);
                    showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
                }
            });
        } else {
            showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
        }
    }

    /**
     * Posts one like. Only on status 1 is the message id added to listMessagesId and the whole
     * list saved, and the server's message is shown as a toast either way. HTTP errors and
     * failures are only logged.
     */
    private void likeMessage(final MessageLikes messageObj) {
        String auth = SecurityHelper.MakeAuthorization();
        ForumService forumService = APIService.getForumService();

        RequestObj<MessageLikes> request = new RequestObj<>();
        request.setData(messageObj);

        forumService.messageLikesPost(auth, request).enqueue(new Callback<ResponseObj<String>>() {
            @Override
            public void onResponse(Call<ResponseObj<String>> call, Response<ResponseObj<String>> response) {
                if (response.isSuccessful()) {
                    ResponseObj<String> result = response.body();
                    if (result.getStatus() == 1) {
                        // Ids are stored as text, so message id 42 is recorded as "42".
                        listMessagesId.add("" + messageObj.getMessageId());
                        // saving list message like id.
                        PreferenceUtility.saveMsgLike(mContext, listMessagesId);

                        Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d("BBB", response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseObj<String>> call, Throwable t) {
                Log.d("BBB", t.toString());
            }
        });
    }

    /**
     * An empty editor sends nothing. The author uses the same nickname, full name, mail fallback
     * as onCreateView and may be empty if the stored user has none of them.
     */
    private void sendMessage() {
        String content = etMessageEditor.getText().toString();
        if (content.length() < 1) {
            return;
        }

        CustomersJson user = PreferenceUtility.getUser(mContext);
        String author = "";
        if(user.getNickName() != null && user.getNickName().length() > 0) {
            author = user.getNickName();
        }
        else if(user.getFullName() != null && user.getFullName().length() > 0){
            author = user.getFullName();
        }
        else if (user.getMail() != null && user.getMail().length() > 0) {
            author = user.getMail();
        }

        String auth = SecurityHelper.MakeAuthorization();
        ForumService forumService = APIService.getForumService();

        MessagesJson msgObj = new MessagesJson();
        msgObj.setAuthor(author);
        msgObj.setCustomerId(user.getCustomerId());
        msgObj.setMessageContent(content);
        // The platform field is sent as this fixed literal.
        msgObj.setPlatform("ios");
        msgObj.setTopicId(topicId);

        RequestObj<MessagesJson> request = new RequestObj<>();
        request.setData(msgObj);

        forumService.sendMessage(auth, request).enqueue(new Callback<ResponseObj<MessagesJson>>() {
            @Override
            public void onResponse(Call<ResponseObj<MessagesJson>> call, Response<ResponseObj<MessagesJson>> response) {
                if (response.isSuccessful()) {
                    ResponseObj<MessagesJson> result = response.body();
                    if (result.getStatus() == 1) {

                        // On success the message returned by the server, not the local msgObj, is
                        // put at the top of the list, and the editor is cleared only then, so a
                        // failed post keeps the typed text.
                        adapter.addFirtPosition(result.getData());
                        etMessageEditor.setText("");

                        Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d("BBB", response.message());
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.msg_get_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseObj<MessagesJson>> call, Throwable t) {
                Log.d("BBB", t.toString());
                Toast.makeText(mContext, mContext.getResources().getString(R.string.msg_get_data_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(int actionId, int position) {
        // action 2 is a like, anything else opens the reply screen
        if(actionId == 2) {
            CustomersJson user = PreferenceUtility.getUser(mContext);
            MessagesJson message = listMessages.get(position);

            MessageLikes obj = new MessageLikes();
            obj.setCustomerId(user.getCustomerId());
            // The like carries the stored nickname, which may be null if the user has not set one.
            obj.setCustomerNick(user.getNickName());
            obj.setMessageId(message.getMessageId());

            // A like is posted only when StringHelper.isLiked reports that this message is not
            // liked yet, so repeated taps on an already liked message send nothing.
            if(!StringHelper.isLiked(mContext, message.getMessageId())) {
                likeMessage(obj);
            }
        }
        else{
            Intent fvForm = new Intent(mContext, ReplyMessageActivity.class);
            // The whole message object is passed as an extra under the key "MessagesJson"; the
            // reply screen must read it back with that key.
            fvForm.putExtra("MessagesJson" , listMessages.get(position));
            getActivity().startActivity(fvForm);
        }
    }

    /**
     * Sends the stored user to the account service and, on status 1, saves the returned profile as
     * JSON. Later reads of the stored user, such as the author lookup in sendMessage, then see the
     * fetched names. Failures are only logged.
     */
    private void getProfile() {
        try {
            CustomersJson dto = PreferenceUtility.getUser(mContext);
            String auth = SecurityHelper.MakeAuthorization();

            AccountService accountService = APIService.getAccountService();
            RequestObj<CustomersJson> obj = new RequestObj<>();
            obj.setData(dto);

            accountService.customers_GetInfo(auth, obj).enqueue(new Callback<ResponseObj<CustomersJson>>() {
                @Override
                public void onResponse(Call<ResponseObj<CustomersJson>> call, Response<ResponseObj<CustomersJson>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj<CustomersJson> result = response.body();
                        if (result.getStatus() == 1) {
                            CustomersJson user = result.getData();

                            // The stored user is overwritten with the server's copy serialized by
                            // Gson.
                            PreferenceUtility.saveUser(mContext, new Gson().toJson(user));

                            String fullName = "";
                            if (user.getFullName() == null || user.getFullName().length() < 1) {
                                fullName = user.getNickName();
                            } else {
                                fullName = user.getFullName();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseObj<CustomersJson>> call, Throwable t) {
                    Log.d("BBB", t.toString());
                }
            });
        } catch (ArrayIndexOutOfBoundsException ex) {
            Log.i("", "" + ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
