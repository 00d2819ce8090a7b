/*
 * Shows the signed-in customer's lottery-book entries as a paged list and sums a computed income
 * for them. getData asks the account service for one page by customerId. Page 1 (pageIndexStart)
 * replaces listMessages and clears listRawMoney, while later pages append to both. After each
 * page, setupList turns every entry's raw day-win value into a money amount using the DT_ and DD_
 * points from PreferenceUtility, fills the two total labels, and hands the rebuilt list to the
 * adapter. Loads start in onCreate, and again on scrolling near the end, on pull-to-refresh, from
 * the reload button, and five seconds after returning from AddLotoActivity.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.adapters.accounts.LotoHandBookItemAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.objects.LotoBookTypesJson;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LotoHandBookActivity extends BaseAppCompatActivity {
    private Toolbar toolbar;
    private ProgressBar prgBar;
    private LinearLayoutManager layoutManager;
    private ImageButton setting_btn;
    private TextView total_txt,today_txt;
    private LinearLayout myAdviewContainer,title_layout,viewError;
    private RecyclerView listViewMail;
    private LotoHandBookItemAdapter adapter;
    private SwipeRefreshLayout pullToRefresh;
    private FloatingActionButton addLoto;
    /**
     * Entries fetched so far, in server order; listRawMoney holds their original day-win strings
     * at the same indexes.
     */
    private ArrayList<LotoBookTypesJson> listMessages = new ArrayList<>();
    private ArrayList<LotoBookTypesJson> listData = new ArrayList<>();
    /**
     * setupList overwrites each entry's day-win field with the computed money, so restoring the
     * raw value from here by index stops a later pass from computing on an already computed
     * amount.
     */
    private ArrayList<String> listRawMoney = new ArrayList<>();
    private int customerId;
    private TextView tvMessageError;
    private Button btnReload;
    //Pager
    private int pageIndexStart = 1;
    /**
     * Last page that came back non-empty; it stays -1 until one does. An empty or failed page
     * leaves it unchanged, so the next scroll trigger asks for the same page again.
     */
    private int pageIndexCurr = -1;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * How many rows from the end the scroll listener starts requesting the next page.
     */
    private int visibleThreshold = 5;
    /**
     * Set when a next-page request is issued and cleared in both callbacks, so scrolling starts at
     * most one paging request at a time.
     */
    private boolean isLoading = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loto_hand_book);

        toolbar = findViewById(R.id.toolbarLogin);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setting_btn = toolbar.findViewById(R.id.setting_btn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //load
        total_txt = findViewById(R.id.total_txt);
        today_txt = findViewById(R.id.today_txt);
        title_layout = findViewById(R.id.title_layout);
        listViewMail = findViewById(R.id.listViewMail);
        pullToRefresh = findViewById(R.id.pullToRefresh);
        addLoto = findViewById(R.id.addLoto);
        prgBar = findViewById(R.id.prgLoading);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listViewMail.setLayoutManager(layoutManager);

        adapter = new LotoHandBookItemAdapter(this, listMessages);
        listViewMail.setAdapter(adapter);
        // Read once here; every getData call sends this value.
        customerId = PreferenceUtility.getUser(this).getCustomerId();

        viewError = findViewById(R.id.viewError);
        tvMessageError = (TextView) findViewById(R.id.tvMessageError);
        btnReload = (Button) findViewById(R.id.btnReload);
        // Retry reloads page 1 and sets up the ad container again; myAdviewContainer is assigned
        // at the end of onCreate, before any click can arrive.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(1);
                AdViewHelper.setupAdView(myAdviewContainer, LotoHandBookActivity.this, 1);
            }
        });
        getData(1);
        listViewMail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 items loaded and the last visible at position 15, 20 <= 15 + 5
                // holds, so page pageIndexCurr + 1 is requested.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold) ) {
                    getData(pageIndexCurr + 1);
                    isLoading = true;
                }
            }
        });
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1 and stops the spinner at once without waiting for the reply;
                // notifyDataSetChanged here only redraws the data already held.
                getData(pageIndexStart);
                adapter.notifyDataSetChanged();
                pullToRefresh.setRefreshing(false);
            }
        });
        addLoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LotoHandBookActivity.this, AddLotoActivity.class);
                // Request code 2 is the one onActivityResult checks before scheduling the delayed
                // reload.
                startActivityForResult(intent, 2);
            }
        });
        setting_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LotoHandBookActivity.this, LotoTypeSettingActivity.class);
                startActivity(intent);
            }
        });
        myAdviewContainer =  findViewById(R.id.adView);
        AdViewHelper.setupAdView(myAdviewContainer, this, 1);
    }
    /**
     * Fetches one page for customerId. With no network it shows the error view and makes no call;
     * otherwise it shows the progress bar and enqueues the request, whose Retrofit callbacks run
     * on the main thread.
     */
    private void getData(final int pageIndex) {
        if (UIViewHelper.checkNetwork(this)) {
            viewError.setVisibility(View.GONE);
            prgBar.setVisibility(View.VISIBLE);
            pullToRefresh.setVisibility(View.VISIBLE);
            String authorization = SecurityHelper.MakeAuthorization();
                Call<ResponseObj<List<LotoBookTypesJson>>> objCall = APIService.getAccountService().getLotoBookTypes_GetListByCustomerId(authorization, customerId, pageIndex);
                objCall.enqueue(new Callback<ResponseObj<List<LotoBookTypesJson>>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<List<LotoBookTypesJson>>> call, Response<ResponseObj<List<LotoBookTypesJson>>> response) {
                        isLoading = false;
                        if (response.isSuccessful()) {
                            ResponseObj<List<LotoBookTypesJson>> result = response.body();
                            // Only a status of 1 with a non-empty list changes the data; any other
                            // successful reply keeps the current list and just hides the progress
                            // bar.
                            if (result.getStatus() == 1 && result.getData() != null && result.getData().size() > 0) {
                                pageIndexCurr = pageIndex;
                                // Page 1 replaces the list and restarts listRawMoney, so the raw
                                // values stay aligned by index with listMessages.
                                if (pageIndex == pageIndexStart) {
                                    listMessages = (ArrayList<LotoBookTypesJson>) result.getData();
                                    listRawMoney.clear();
                                } else {
                                    listMessages.addAll(result.getData());
                                }
                                // The raw strings are captured here, before setupList overwrites
                                // them on these same objects.
                                for (LotoBookTypesJson item : result.getData()) {
                                    listRawMoney.add(item.getDayWinMoney());
                                }
                                adapter.setListData(setupList(listMessages));
                                adapter.notifyDataSetChanged();
                            }
                            prgBar.setVisibility(View.GONE);
                            pullToRefresh.setVisibility(View.VISIBLE);
                            title_layout.setVisibility(View.VISIBLE);
                        } else {
                            // A non-2xx HTTP reply shows the same error view as a network failure.
                            showError(getResources().getString(R.string.msg_get_data_error), true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<List<LotoBookTypesJson>>> call, Throwable t) {
                        isLoading = false;
                        showError(getResources().getString(R.string.msg_get_data_error), true);
                        prgBar.setVisibility(View.GONE);
                    }
                });
        } else {
            showError(getResources().getString(R.string.msg_get_data_error), true);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the code used to start AddLotoActivity; resultCode is not checked, so any return
        // triggers the reload.
        if (requestCode == 2) {
            // The no-argument Handler posts to the looper of the calling thread, here the main
            // thread, and runs the page-1 reload after 5000 ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // this method will be running on UI thread
                    getData(pageIndexStart);
                    adapter.notifyDataSetChanged();
                }
            }, 5000);

        }
    }
    /**
     * Computes each entry's money, keeps a running total and a today sum, writes both labels, and
     * returns the same entry objects in a new list. Empty input returns an empty list and leaves
     * the labels unchanged.
     */
    private ArrayList<LotoBookTypesJson> setupList(ArrayList<LotoBookTypesJson> listtmp){
        ArrayList<LotoBookTypesJson> list = new ArrayList<>();
        // Today's date as dd-MM-yyyy. An entry counts toward today only when its createdDate
        // string is exactly equal to this.
        String todayday = DateTimeHelper.getCurrDateStr("dd-MM-yyyy");
        double total = 0 , today = 0;
        if(listtmp.size() > 0)
        {
            // The total label uses the first entry's date as the end of the range and the last
            // entry's as the start.
            String ngaycuoi = listtmp.get(0).getCreatedDate();
            String ngaydau = listtmp.get(listtmp.size() - 1).getCreatedDate();

            // an unknown type gets an amount of 0
            for (int i = 0 ; i < listtmp.size() ;i++){
                int money = 0;
                LotoBookTypesJson tmp = listtmp.get(i);
                // Restores the raw day-win string from listRawMoney at the same index before
                // parsing, which relies on both lists having the same length and order.
                tmp.setDayWinMoney(listRawMoney.get(i));
                switch (tmp.getLotoTypeName()){
                    case "Loto":
                        // money = (int)(parsed day-win × DT point − bet × DD point), truncated
                        // toward zero. Example: day-win "3", DT_Loto 80, bet 10 and DD_Loto 23
                        // give 240 − 230 = 10. The other cases differ only in their key pair.
                        // Float.parseFloat throws NumberFormatException on a non-numeric string.
                        money = (int) ((Float.parseFloat(tmp.getDayWinMoney())*PreferenceUtility.getLotoPoint(this,"DT_Loto"))-(tmp.getBetLotoType()*PreferenceUtility.getLotoPoint(this,"DD_Loto")));
                        total+=money;
                        if(TextUtils.equals(tmp.getCreatedDate(), todayday))
                        today+=money;
                        break;
                    case "Dac biet":
                        money = (int) ((Float.parseFloat(tmp.getDayWinMoney())*PreferenceUtility.getLotoPoint(this,"DT_ĐB"))-(tmp.getBetLotoType()*PreferenceUtility.getLotoPoint(this,"DD_ĐB")));
                        total+=money;
                        if(TextUtils.equals(tmp.getCreatedDate(), todayday))
                        today+=money;
                        break;
                    case "Bach thu":
                        money = (int) ((Float.parseFloat(tmp.getDayWinMoney())*PreferenceUtility.getLotoPoint(this,"DT_Bachthu"))-(tmp.getBetLotoType()*PreferenceUtility.getLotoPoint(this,"DD_Bachthu")));
                        total+=money;
                        if(TextUtils.equals(tmp.getCreatedDate(), todayday))
                        today+=money;
                        break;
                    case "Xien 2":
                        // "Xien 2" reads the DT_Xien and DD_Xien keys, which carry no digit.
                        money = (int) ((Float.parseFloat(tmp.getDayWinMoney())*PreferenceUtility.getLotoPoint(this,"DT_Xien"))-(tmp.getBetLotoType()*PreferenceUtility.getLotoPoint(this,"DD_Xien")));
                        total+=money;
                        if(TextUtils.equals(tmp.getCreatedDate(), todayday))
                            today+=money;
                        break;
                    case "Xien 3":
                        money = (int) ((Float.parseFloat(tmp.getDayWinMoney())*PreferenceUtility.getLotoPoint(this,"DT_Xien3"))-(tmp.getBetLotoType()*PreferenceUtility.getLotoPoint(this,"DD_Xien3")));
                        total+=money;
                        if(TextUtils.equals(tmp.getCreatedDate(), todayday))
                            today+=money;
                        break;
                    case "Xien 4":
                        money = (int) ((Float.parseFloat(tmp.getDayWinMoney())*PreferenceUtility.getLotoPoint(this,"DT_Xien4"))-(tmp.getBetLotoType()*PreferenceUtility.getLotoPoint(this,"DD_Xien4")));
                        total+=money;
                        if(TextUtils.equals(tmp.getCreatedDate(), todayday))
                            today+=money;
                        break;
                }
                // The entry's day-win field now holds the computed money as text, and this is what
                // the adapter receives.
                tmp.setDayWinMoney(""+money);
                list.add(tmp);

            }
            total_txt.setVisibility(View.VISIBLE);
            today_txt.setVisibility(View.VISIBLE);
            // total and today are doubles, so the strings passed to StringHelper.formatVn carry a
            // decimal part, such as "10.0".
            total_txt.setText("Tổng thu nhập từ ngày "+ngaydau+" đến ngày "+ngaycuoi+": "+ StringHelper.formatVn(""+total));
            today_txt.setText("Tổng thu nhập hôm nay: "+StringHelper.formatVn(""+today));
        }
        return list;
    }
    /**
     * Replaces the list, title and progress bar with the error view, and isShowTryAgain decides
     * whether the reload button shows. Exceptions from these view calls are caught and printed.
     */
    private void showError(String message, boolean isShowTryAgain) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(isShowTryAgain ? View.VISIBLE : View.GONE);
            tvMessageError.setText(message);
            prgBar.setVisibility(View.GONE);
            pullToRefresh.setVisibility(View.GONE);
            title_layout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
