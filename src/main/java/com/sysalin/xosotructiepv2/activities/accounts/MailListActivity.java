/*
 * Shows a paged, pull-to-refresh list of the signed-in user's notifications: room replies when the
 * "type" extra is 1, and system notices for any other value, including the 0 that getInt returns
 * when the key is missing. onCreate binds the RecyclerView and adapter to listMessages and then
 * fetches page 0 through getDataForum or getDataSys. A scroll listener asks for pageIndexCurr + 1
 * near the end of the list, and pull-to-refresh asks for pageIndexStart again. Each fetcher's
 * Retrofit callback replaces the list for the start page or appends later pages, and updates
 * pageIndexCurr and isLoading. Failures go to showError, and onClick opens a reply or detail
 * screen for the tapped row.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.activities.forums.ReplyMessageActivity;
import com.sysalin.xosotructiepv2.adapters.accounts.MailItemAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.MessagesJson;
import com.sysalin.xosotructiepv2.objects.NotifyAppsJson;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Danh sách thông báo (trả lời phòng, từ hệ thống)
 */
public class MailListActivity extends BaseAppCompatActivity implements MailItemAdapter.OnClickHandler {

    /**
     * Passed to the adapter and set again after each response. On the start page this reference is
     * swapped for the response's own list, and later pages are appended to that list.
     */
    private ArrayList<NotifyAppsJson> listMessages = new ArrayList<>();

    private RecyclerView listViewMail;
    private MailItemAdapter adapter;
    private LinearLayoutManager layoutManager;

    private ProgressBar prgBar;
    /**
     * Stops the scroll listener from starting a second page request while one is pending. It is
     * cleared only when a non-empty page arrives or the HTTP response is unsuccessful, so an empty
     * page leaves it set and scrolling then stops asking for more.
     */
    private boolean isLoading = false;
    private SwipeRefreshLayout pullToRefresh;
    private TextView title_txt;
    private LinearLayout myAdviewContainer;
    private Toolbar toolbar;

    private int customerId = 0;
    /**
     * The first page index. Its response replaces the list instead of being appended, which is how
     * a refresh avoids duplicate rows.
     */
    private int pageIndexStart = 0;
    /**
     * Index of the last page that returned items; -1 before any arrives. For example, after pages
     * 0 and 1 load, it is 1 and the next scroll request asks for page 2.
     */
    private int pageIndexCurr = -1;
    private CustomersJson customersJson;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Loading starts when the last visible position is within this many rows of the end: with 20
     * items and last visible position 15, 20 <= 15 + 5 triggers the next page.
     */
    private int visibleThreshold = 5;

    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;

    private int type = 1;    // 1: mail của phòng, 2: mail của hệ thống

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_list);
        toolbar = (Toolbar) findViewById(R.id.toolbarLogin);
        TextView toolbarTitle = (TextView)toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            type = extras.getInt("type");
        }

        listViewMail = (RecyclerView) findViewById(R.id.listViewMail);
        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        title_txt = (TextView) findViewById(R.id.title_txt);

        myAdviewContainer = (LinearLayout) findViewById(R.id.myAdviewContainer);
        AdViewHelper.setupAdView(myAdviewContainer, this,1);

        prgBar = (ProgressBar) findViewById(R.id.prgLoading);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listViewMail.setLayoutManager(layoutManager);
        adapter = new MailItemAdapter(this, listMessages, this, type);
        listViewMail.setAdapter(adapter);

        // Set before the first fetch so the scroll listener added below cannot request page 1
        // before page 0 has arrived.
        isLoading = true;
        // This screen needs a user stored in preferences: the id is sent with room requests, and
        // the nick name goes into the list title.
        customersJson = PreferenceUtility.getUser(this);
        customerId = customersJson.getCustomerId();

        viewError = (LinearLayout) findViewById(R.id.viewError);
        tvMessageError = (TextView) findViewById(R.id.tvMessageError);
        btnReload = (Button) findViewById(R.id.btnReload);

        // Reload always starts again from page 0 for the current type and rebuilds the ad, since
        // showError hid the list.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    getDataForum(customerId, 0);
                }
                else {
                    getDataSys(0);
                }
                AdViewHelper.setupAdView(myAdviewContainer, MailListActivity.this, 1);
            }
        });

        if (type == 1) {
            getDataForum(customerId, 0);
        }
        else {
            getDataSys(0);
        }

        listViewMail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Fires only when no request is pending; isLoading is set after the call because
                // neither fetcher sets it itself.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (type == 1) {
                        getDataForum(customerId, pageIndexCurr + 1);
                    }
                    else{
                        getDataSys(pageIndexCurr + 1);
                    }
                    isLoading = true;
                }
            }
        });

        // Re-requests the start page, whose response replaces the list. The refresh spinner is
        // hidden right away because the request is asynchronous; the progress bar shows the
        // pending load, and notifyDataSetChanged here only redraws the current rows.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (type == 1) {
                    getDataForum(customerId, pageIndexStart);
                }
                else{
                    getDataSys(pageIndexStart);
                }
                adapter.notifyDataSetChanged();
                pullToRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Gọi service lấy thông báo (trả lời phòng)
     * @param customerId
     * @param pageIndex
     */
    private void getDataForum(int customerId, int pageIndex){
        // Offline, no request is made and the error view with its reload button is shown instead.
        if (UIViewHelper.checkNetwork(this)) {
            viewError.setVisibility(View.GONE);
            prgBar.setVisibility(View.VISIBLE);
            pullToRefresh.setVisibility(View.VISIBLE);
            title_txt.setVisibility(View.VISIBLE);

            final String auth = SecurityHelper.MakeAuthorization();
            // The requested page is captured for the callback so the response knows whether to
            // replace or append, and which index to store in pageIndexCurr.
            final int index = pageIndex;

            APIService.getAccountService().getNotifyForumPaging(auth, customerId, pageIndex).enqueue(new Callback<ResponseObj<List<NotifyAppsJson>>>() {
                @Override
                public void onResponse(Call<ResponseObj<List<NotifyAppsJson>>> call, Response<ResponseObj<List<NotifyAppsJson>>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj<List<NotifyAppsJson>> result = response.body();
                        // Status 1 is the only value that touches the list; any other status just
                        // hides the progress bar and leaves the rows as they were.
                        if (result.getStatus() == 1) {
                            if (result.getData() != null && result.getData().size() > 0){
                                pageIndexCurr = index;
                                if (index == pageIndexStart){
                                    listMessages = (ArrayList<NotifyAppsJson>) result.getData();
                                }
                                else{
                                    listMessages.addAll(result.getData());
                                }
                                adapter.setListData(listMessages);
                                adapter.notifyDataSetChanged();
                                isLoading = false;
                                title_txt.setText("Hộp thư: " + customersJson.getNickName());
                            }
                            else{
                                // An empty first page means the mailbox is empty. An empty later
                                // page only marks the end, and the title is left as it was.
                                if (index == 0) {
                                    title_txt.setText("Chưa có thư nào trong hộp thư");
                                }
                            }
                        }

                        prgBar.setVisibility(View.GONE);
                        pullToRefresh.setVisibility(View.VISIBLE);
                    }
                    else {
                        // Only the non-2xx path clears isLoading before showing the error.
                        isLoading = false;
                        showError(getResources().getString(R.string.msg_get_data_error), true);
                    }
                }

                @Override
                public void onFailure(Call<ResponseObj<List<NotifyAppsJson>>> call, Throwable t) {
                    // Covers network errors and failures to parse the response; the error view
                    // replaces the list.
                    showError(getResources().getString(R.string.msg_get_data_error), true);

                    prgBar.setVisibility(View.INVISIBLE);
                }
            });
        }
        else {
            showError(getResources().getString(R.string.msg_get_data_error), true);
        }
    }

    /**
     * Gọi service lấy thông báo hệ thống
     * @param pageIndex
     */
    private void getDataSys(int pageIndex){
        // Same flow as getDataForum, but it queries system notices for the "android" platform with
        // no customer id. It also makes the title visible only once a response arrives, not before
        // the request.
        if (UIViewHelper.checkNetwork(this)) {
            viewError.setVisibility(View.GONE);
            prgBar.setVisibility(View.VISIBLE);
            pullToRefresh.setVisibility(View.VISIBLE);

            final String auth = SecurityHelper.MakeAuthorization();
            final int index = pageIndex;

            APIService.getAccountService().getNotifySys(auth, "android", pageIndex).enqueue(new Callback<ResponseObj<List<NotifyAppsJson>>>() {
                @Override
                public void onResponse(Call<ResponseObj<List<NotifyAppsJson>>> call, Response<ResponseObj<List<NotifyAppsJson>>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj<List<NotifyAppsJson>> result = response.body();
                        if (result.getStatus() == 1) {
                            if (result.getData() != null && result.getData().size() > 0){
                                pageIndexCurr = index;
                                if (index == pageIndexStart){
                                    listMessages = (ArrayList<NotifyAppsJson>) result.getData();
                                }
                                else{
                                    listMessages.addAll(result.getData());
                                }
                                adapter.setListData(listMessages);
                                adapter.notifyDataSetChanged();
                                isLoading = false;
                                title_txt.setText("Hộp thư: " + customersJson.getNickName());
                            }
                            else{
                                if (index == 0) {
                                    title_txt.setText("Chưa có thư nào trong hộp thư");
                                }
                            }
                        }

                        prgBar.setVisibility(View.GONE);
                        pullToRefresh.setVisibility(View.VISIBLE);
                        title_txt.setVisibility(View.VISIBLE);
                    }
                    else {
                        isLoading = false;
                        showError(getResources().getString(R.string.msg_get_data_error), true);
                    }
                }

                @Override
                public void onFailure(Call<ResponseObj<List<NotifyAppsJson>>> call, Throwable t) {
                    showError(getResources().getString(R.string.msg_get_data_error), true);

                    prgBar.setVisibility(View.INVISIBLE);
                }
            });
        }
        else {
            showError(getResources().getString(R.string.msg_get_data_error), true);
        }
    }

    /**
     * Chi tiết thông báo
     *
     * @param viewId 1: ReplyMessageActivity, 2: MailDetailActivity
     * @param position
     */
    @Override
    public void onClick(int viewId, int position) {
        // viewId 1 turns the notification into a MessagesJson (sender nick as author, message
        // text, date, ids) so ReplyMessageActivity can show the original message. Its like and
        // reply counters start at zero because the notification has no such values.
        if (viewId == 1) {
            Intent intent = new Intent(this, ReplyMessageActivity.class);
            MessagesJson messagesJson = new MessagesJson();
            NotifyAppsJson notifyAppsJson = listMessages.get(position);
            messagesJson.setCustomerId(notifyAppsJson.getCustomerId());
            messagesJson.setCustomerLotoId(notifyAppsJson.getCustomerLotoId());
            messagesJson.setMessageId(notifyAppsJson.getMessageId());
            messagesJson.setAuthor(notifyAppsJson.getSendCusNick());
            messagesJson.setMessageContent(notifyAppsJson.getNotifyMessage());
            messagesJson.setCreated(notifyAppsJson.getNotifyDate());
            messagesJson.setLikeCounter(0);
            messagesJson.setReplyCounter(0);
            intent.putExtra("MessagesJson", messagesJson);
            startActivity(intent);
        }
        else{
            // Any other viewId opens the detail screen. The whole row is passed under the
            // "NotifyAppsJson" key, which MailDetailActivity reads back as a Serializable.
            Intent intent = new Intent(this, MailDetailActivity.class);
            intent.putExtra("NotifyAppsJson", listMessages.get(position));
            startActivity(intent);
        }
    }

    /**
     * Hiển thị lỗi khi không lấy được dữ liệu từ server
     * @param msgError
     * @param enableTryClick
     */
    private void showError(String msgError, boolean enableTryClick){
        // Hides the list, progress bar and title so only the error text and, when enableTryClick
        // is true, the reload button stay visible; every caller here passes true. Any exception
        // while updating the views is caught and printed instead of crashing the callback.
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(enableTryClick ? View.VISIBLE : View.GONE);
            tvMessageError.setText(msgError);

            prgBar.setVisibility(View.GONE);
            pullToRefresh.setVisibility(View.GONE);
            title_txt.setVisibility(View.GONE);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
