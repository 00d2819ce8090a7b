/*
 * Shows a paged, pull-to-refresh list of system notifications for the signed-in account and opens
 * a detail screen for a tapped item. onCreate reads the saved nickname, builds the list in
 * initComponents and, when the network check passes, starts a ProgressTask for page 0. Scrolling
 * to the bottom advances pageIndex and starts another task. A pull from the top sets pageIndex to
 * 0 and starts a task whose results are prepended without duplicates. Each task fetches into
 * tmpNotifyAppsArray on a worker thread and merges it into array on the main thread, while the
 * shared fields isLoading, isEnd, pageIndex and firstLoading decide when a fetch may start and how
 * its results merge.
 */
package com.sysalin.xosotructiepv2.account.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.handmark.pulltorefresh.PullToRefreshListView;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.libapputility.objects.base.NotifyAppsJson;
import com.torberel.libapputility.objects.imp.NotifyAppsJsonImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.NotifyAppAdapter;
import com.sysalin.xosotructiepv2.activities.accounts.MailDetailActivity;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.util.ArrayList;

public class Account_Mail_Inbox extends Activity implements View.OnClickListener,
        AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener
{
    private PullToRefreshListView listInbox;
    private TextView lblTitle;
    private TextView lblInboxCounter;
    private TextView lblNickName;
    private ListView listView;

    /**
     * Backing list held by arrayAdapter; only onPostExecute changes it, on the main thread,
     * followed by notifyDataSetChanged.
     */
    private ArrayList<NotifyAppsJson> array;
    private NotifyAppAdapter arrayAdapter;

    View headerView, footerView;

    String Identifier = "", customerId="", customerNickname="";

    /**
     * Zero-based page of the latest request: onScroll increments it before a fetch, a refresh sets
     * it to 0, and a failed scroll fetch steps it back.
     */
    int pageIndex = 0;
    int rowsAmount = 10;
    /**
     * Page reached by scrolling before a pull-to-refresh, restored when the refresh ends.
     */
    int refreshPageIndex = 0;
    /**
     * 1 while more pages may exist; set to 0 when a page returns fewer than rowsAmount items,
     * which stops onScroll from fetching again.
     */
    int isEnd = 1;
    /**
     * Set in onPreExecute and cleared in onPostExecute. While true, onScroll and
     * pull-to-refresh start no new task.
     */
    boolean isLoading = false;
    /**
     * Stays true until the first pull-to-refresh. While true, pageIndex 0 marks the initial load,
     * the only fetch that shows the progress dialog; once false, pageIndex 0 in onPostExecute
     * means a refresh.
     */
    boolean firstLoading = true;

    private InterstitialAd mInterstitialAd;
    /**
     * Static, so every instance of this activity shares it; assigned in onCreate and used in
     * onResume.
     */
    private static Tracker mTracker;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            // Subtracts one so list position 1 maps to array index 0, which assumes a single row
            // sits ahead of the data rows.
            NotifyAppsJson mNotifyApp = array.get(position - 1);
            Intent mailDetailActivity = new Intent(Account_Mail_Inbox.this, MailDetailActivity.class);
            // The whole item travels as an extra, so NotifyAppsJson has to be a type putExtra
            // accepts.
            mailDetailActivity.putExtra("NotifyAppsJson", mNotifyApp);
            startActivity(mailDetailActivity);
        }
    };

    /**
     * Each doInBackground replaces this reference rather than filling the list; onPostExecute
     * reads it on the main thread, where AsyncTask makes the worker's write visible.
     */
    ArrayList<NotifyAppsJson> tmpNotifyAppsArray = new ArrayList<NotifyAppsJson>();
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.account_mail_inbox);

        Identifier = DeviceUtility.getClientIdentifier(this);
        customerNickname = PreferenceUtility.readString(Account_Mail_Inbox.this, "thamkhaoxs_account_nickname", "");
        customerId = PreferenceUtility.readString(Account_Mail_Inbox.this, "thamkhaoxs_account_id", "0");

        initComponents();

        // Without network only the toast appears and no initial fetch starts here.
        if(!DeviceUtility.checkNetworkEnable(this, true))
        {
            makeToast(getString(R.string.msgCheckNetworkConnect));
        }
        else
        {
            // pageIndex is 0 and firstLoading is true at this point, so onPreExecute shows this
            // dialog.
            ProgressDialog progress = new ProgressDialog( this );
            new ProgressTask(progress).execute();
        }

        // Any extra is taken as a launch from a notification; cancel removes only a notification
        // posted under this same id.
        if (getIntent().getExtras() != null) {
            // Clear the account notification
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(6969);
        }

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));
        // The ad loads in the background; onBackPressed shows it only once loading has finished.
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener(){
            public void onAdLoaded(){

            }
        });
        ImageView homeLogo = (ImageView) findViewById(R.id.homeLogo);
        homeLogo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent I = new Intent(Account_Mail_Inbox.this, MainNewActivity.class);
                // CLEAR_TOP reuses an existing main screen and removes activities above it; finish
                // closes this screen as well.
                I.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(I);
                finish();
            }
        });

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Fires when the last visible row reaches the end of the adapter's items, unless a fetch
        // is running or isEnd is 0. Example: 12 rows, first visible 5 and 7 visible gives 12 <=
        // 12, so page pageIndex + 1 is requested.
        if( totalItemCount <= firstVisibleItem + visibleItemCount &&
                !isLoading && isEnd == 1){
            pageIndex++;

            // pageIndex is above 0 here, so onPreExecute leaves this dialog hidden.
            ProgressDialog progress = new ProgressDialog( this );
            new ProgressTask(progress).execute();
        }
    }
    //----------------------------------------------
    // if pressed back, display ad
    //----------------------------------------------
    @Override
    public void onBackPressed() {
        // Show interstitial ad
        if (mInterstitialAd.isLoaded()) {
            // The ad shows only when it has loaded and Util.displayAd allows it; the back press
            // goes ahead either way.
            if (Util.displayAd(this))
                mInterstitialAd.show();
        }

        super.onBackPressed();
    }
    //----------------------------------------------
    // Request new interstitial ad
    //----------------------------------------------
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * The list does not call this method; initComponents registers onItemClickListener instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void makeToast(String Message) {
        Toast.makeText(this, Message, Toast.LENGTH_LONG).show();
    }

    private void initComponents() {
        try {
            lblTitle = (TextView) findViewById(R.id.title);
            lblTitle.setText(getString(R.string.InboxFromSystem_Title));
            lblInboxCounter = (TextView) findViewById(R.id.lblInboxCounter);
            lblNickName = (TextView) findViewById(R.id.lblNickName);
            listInbox = (PullToRefreshListView) findViewById(R.id.listInbox);

            // Only a pull from the top refreshes; older pages come through onScroll.
            listInbox.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listInbox.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    // A pull during a running fetch is ended at once with onRefreshComplete, so
                    // the indicator does not keep spinning with no task to end it.
                    if (!isLoading) {
                        firstLoading = false;
                        refreshPageIndex = pageIndex;
                        pageIndex = 0;

                        ProgressDialog progress = new ProgressDialog( Account_Mail_Inbox.this );
                        new ProgressTask(progress).execute();
                    }
                    else {
                        listInbox.onRefreshComplete();
                    }
                }
            });

            listView = listInbox.getRefreshableView();
            listView.setBackgroundResource(android.R.color.transparent);
            listView.setSelector(android.R.color.transparent);
            listView.setOnItemClickListener(this.onItemClickListener);

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // The loading footer stays hidden until a full page arrives; passing false for
            // isSelectable keeps taps on it from reaching the listener.
            footerView = inflater.inflate(R.layout.listview_loading, null, false);
            footerView.setVisibility(View.GONE);
            listView.addFooterView(footerView, null, false);

            array = new ArrayList<NotifyAppsJson>();
            // The adapter holds this same list object, so merges into array show up after
            // notifyDataSetChanged.
            arrayAdapter = new NotifyAppAdapter (this, R.layout.account_mail_inbox_customview, array);
            listView.setAdapter(arrayAdapter);
            listView.setOnScrollListener(this);

            lblNickName.setText(customerNickname);
        } catch (Exception e) {
            // A setup failure is only logged, and onCreate carries on after it.
            Log.e("Account_Trans_History", e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        try
        {
            // Sends one screen view on each resume, including returns from the detail screen;
            // errors are only printed.
            mTracker.setScreenName("Image~Account_Mail_Inbox");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    private class ProgressTask extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog dialog;

        private String taskCode;

        public ProgressTask(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        protected void onPreExecute() {
            // Only the initial load shows a dialog; scroll and refresh fetches rely on the footer
            // and the pull indicator instead.
            if(firstLoading && pageIndex == 0) {
                dialog.setMessage(getString(R.string.msgloading));
                dialog.show();
            }
            // execute runs this on the calling thread before it returns, so the next onScroll or
            // onRefresh check already sees a fetch in progress.
            isLoading = true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // Example: after scrolling to page 3, a refresh stores 3 and fetches page 0. Here
            // isRefresh is true and pageIndex goes back to 3, so the next scroll asks for page 4.
            boolean isRefresh = pageIndex == 0 && !firstLoading;
            if (isRefresh) {
                pageIndex = refreshPageIndex;
            }
            if (success) {
                // Walking the fetched page backwards and inserting at 0 keeps server order.
                // Example: fetched [N1, N2, O1] onto a list starting [O1, O2]: O1 is found and
                // skipped, N2 gives [N2, O1, O2], then N1 gives [N1, N2, O1, O2].
                if(isRefresh) {
                    // Refresh: prepend only items not already at the top of the list
                    for(int i=tmpNotifyAppsArray.size()-1; i>=0; i--) {
                        NotifyAppsJson mNotifyApp = tmpNotifyAppsArray.get(i);

                        boolean isExists = false;
                        // Duplicates are looked for only among the first rowsAmount entries, and
                        // these include items inserted earlier in this loop.
                        for(int j=0; j<rowsAmount && j<array.size(); j++) {
                            if(array.get(j).getNotifyAppId() == mNotifyApp.getNotifyAppId()) {
                                isExists = true;
                                break;
                            }
                        }
                        if(!isExists) {
                            array.add(0, mNotifyApp);
                        }
                    }
                }
                else {
                    // Initial and scroll loads append the page at the end in server order.
                    for(int i=0; i<tmpNotifyAppsArray.size(); i++) {
                        array.add(tmpNotifyAppsArray.get(i));
                    }
                }

                // A page shorter than rowsAmount, empty included, ends paging. A full page shows
                // the loading footer and allows the next page. A refresh leaves paging as it was.
                if(!isRefresh && tmpNotifyAppsArray.size() == rowsAmount) {
                    footerView.setVisibility(View.VISIBLE);
                    isEnd = 1;
                }
                else if(!isRefresh) {
                    footerView.setVisibility(View.GONE);
                    isEnd = 0;
                }

                arrayAdapter.notifyDataSetChanged();
            }
            else {
                makeToast(getString(R.string.connect_err));
                // A failed scroll fetch steps back, so the next scroll asks for the same page
                // again. For example, failing page 3 leaves 2 and the next scroll retries 3. A
                // failed refresh has already restored its page above.
                if (!isRefresh && pageIndex > 0) {
                    pageIndex--;
                }
            }
            // Cleared after success and failure alike, so a failed fetch does not block later
            // scrolls or refreshes.
            isLoading = false;
            if(dialog.isShowing()) {
                dialog.dismiss();
            }
            // Runs after every fetch and ends the pull indicator whether or not this task came
            // from a refresh.
            listInbox.onRefreshComplete();
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            boolean result = false;
            try {
                // Request fields come from app config through Util. pageIndex and rowsAmount are
                // read on the worker thread, and isLoading keeps the main thread from changing
                // them meanwhile.
                JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Account_Mail_Inbox.this);
                tmpNotifyAppsArray = NotifyAppsJsonImp.GetByCustomerPaging(
                        Account_Mail_Inbox.this,
                        Config.ACCOUNT_SERVICES_HOSTDOMAIN(),
                        mJsonRequest,
                        pageIndex,
                        rowsAmount);
                // Reached only if the fetch returned; any exception leaves result false and
                // tmpNotifyAppsArray as it was.
                result = true;
            } catch (Exception e) {
                Log.e("Loading SMS", "error", e);
            }

            return result;
        }

        @Override
        protected void onProgressUpdate(final Void... v) {
        }
    }
}
