/*
 * Shows a paged, pull-to-refresh list of forum notification messages for the signed-in account and
 * opens the message thread for a tapped item. onCreate builds the list in initComponents, prepares
 * the interstitial ad and, when the network check passes, starts a ProgressTask for page 0.
 * Reaching the bottom of the list advances pageIndex and fetches the next page. Pulling from the
 * top fetches page 0 and prepends items not already near the top. Each task loads into
 * tmpNotifyAppsArray on a worker thread and merges it into array on the main thread, with
 * isLoading, isEnd, pageIndex, savedPageIndex and firstLoading shared by onScroll, the refresh
 * listener and the task.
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
import com.torberel.libforum.objects.base.NotifyMessagesJson;
import com.torberel.libforum.objects.imp.NotifyMessagesJsonImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.NotifyMessageAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.discussion.activity.MessageByParent;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.util.ArrayList;

public class Account_Mail_Inbox_FromForum extends Activity implements View.OnClickListener,
        AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener
{
    private PullToRefreshListView listInbox;
    private TextView lblTitle;
    private TextView lblInboxCounter;
    private TextView lblNickName;
    private ListView listView;

    /**
     * Items shown by arrayAdapter; only onPostExecute changes them, on the main thread, then
     * notifyDataSetChanged redraws.
     */
    private ArrayList<NotifyMessagesJson> array;
    private NotifyMessageAdapter arrayAdapter;

    View headerView, footerView;

    String Identifier = "", customerId="", customerNickname="";

    /**
     * Zero-based page of the latest request: onScroll increments it, a refresh sets it to 0, and a
     * failed fetch rolls it back.
     */
    int pageIndex = 0;
    int rowsAmount = 10;
    /**
     * Page reached by scrolling before a pull-to-refresh, restored once that refresh ends.
     */
    int savedPageIndex = 0;
    /**
     * 1 lets onScroll ask for another page. Any page shorter than rowsAmount, refresh pages
     * included, sets it to 0.
     */
    int isEnd = 1;
    /**
     * True from onPreExecute until onPostExecute. It keeps scroll and refresh from
     * running two tasks at once.
     */
    boolean isLoading = false;
    /**
     * Stays true until the first pull-to-refresh. While true, pageIndex 0 means the initial load,
     * the only fetch that shows the dialog; after that, pageIndex 0 in onPostExecute means a
     * refresh.
     */
    boolean firstLoading = true;

    private InterstitialAd mInterstitialAd;
    /**
     * Static and so shared across instances; set in onCreate before onResume uses it.
     */
    private static Tracker mTracker;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            // position - 1 maps list position 1 to array index 0, which assumes one row precedes
            // the data rows.
            NotifyMessagesJson mNotifyApp = array.get(position - 1);
            Intent messageByParentActivity = new Intent(Account_Mail_Inbox_FromForum.this, MessageByParent.class);
            // Every item opens a thread under the same fixed topicId; only parentId, the item's
            // message id, differs.
            messageByParentActivity.putExtra("topicId", "42");
            messageByParentActivity.putExtra("parentId", mNotifyApp.getMessageId());
            startActivity(messageByParentActivity);
        }
    };

    /**
     * Each doInBackground replaces this reference rather than filling the list; onPostExecute
     * reads it on the main thread, where AsyncTask makes the worker's write visible.
     */
    ArrayList<NotifyMessagesJson> tmpNotifyAppsArray = new ArrayList<NotifyMessagesJson>();
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.account_mail_inbox);

        Identifier = DeviceUtility.getClientIdentifier(this);
        customerNickname = PreferenceUtility.readString(Account_Mail_Inbox_FromForum.this, "thamkhaoxs_account_nickname", "");
        customerId = PreferenceUtility.readString(Account_Mail_Inbox_FromForum.this, "thamkhaoxs_account_id", "0");

        initComponents();
        // Ad setup comes before the first fetch here. The ad loads in the background, and
        // onBackPressed shows it only once loaded.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener(){
            public void onAdLoaded(){

            }
        });
        // Without network only a toast appears and no initial fetch starts.
        if(!DeviceUtility.checkNetworkEnable(this, true))
        {
            makeToast(getString(R.string.msgCheckNetworkConnect));
        }
        else
        {
            // With firstLoading true and pageIndex 0, onPreExecute shows this dialog.
            ProgressDialog progress = new ProgressDialog( this );
            new ProgressTask(progress).execute();
        }

        // Any extra is treated as a launch from a notification; cancel removes only a notification
        // posted under this same id.
        if (getIntent().getExtras() != null) {
            // Clear the account notification
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(6969);
        }


        ImageView homeLogo = (ImageView) findViewById(R.id.homeLogo);
        homeLogo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent I = new Intent(Account_Mail_Inbox_FromForum.this, MainNewActivity.class);
                // CLEAR_TOP reuses an existing main screen and drops activities above it; finish
                // closes this screen too.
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
        // Runs when the last visible row reaches totalItemCount. Example: 10 rows, first visible 3
        // and 7 visible gives 10 <= 10, so the next page is requested unless a fetch is running or
        // isEnd is 0.
        if( totalItemCount <= firstVisibleItem + visibleItemCount &&
                !isLoading && isEnd == 1){
            pageIndex++;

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
            // proceeds either way.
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
     * The list uses onItemClickListener, registered in initComponents, not this method.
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
            lblInboxCounter = (TextView) findViewById(R.id.lblInboxCounter);
            lblNickName = (TextView) findViewById(R.id.lblNickName);
            listInbox = (PullToRefreshListView) findViewById(R.id.listInbox);

            // Only pulls from the top refresh; older pages arrive through onScroll.
            listInbox.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listInbox.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    // A pull during a running fetch is closed immediately with onRefreshComplete,
                    // so the indicator does not spin without a task to end it.
                    if (!isLoading) {
                        firstLoading = false;
                        // Kept so onPostExecute can return to the scrolled page after page 0 is
                        // fetched again.
                        savedPageIndex = pageIndex;
                        pageIndex = 0;

                        ProgressDialog progress = new ProgressDialog( Account_Mail_Inbox_FromForum.this );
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
            // The loading footer stays hidden until a full page arrives; isSelectable false keeps
            // taps on it from reaching the listener.
            footerView = inflater.inflate(R.layout.listview_loading, null, false);
            footerView.setVisibility(View.GONE);
            listView.addFooterView(footerView, null, false);

            array = new ArrayList<NotifyMessagesJson>();
            // The adapter shares array, so merges in onPostExecute appear after
            // notifyDataSetChanged.
            arrayAdapter = new NotifyMessageAdapter(this, R.layout.account_mail_inbox_customview, array);
            listView.setAdapter(arrayAdapter);
            listView.setOnScrollListener(this);

            lblNickName.setText(customerNickname);
        } catch (Exception e) {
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
            // A screen view is sent on each resume; any error is only printed.
            mTracker.setScreenName("Image~Account_Mail_Inbox_FromForum");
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
            // Scroll fetches have pageIndex above 0 and refreshes have firstLoading false, so
            // neither shows the dialog.
            if(firstLoading && pageIndex == 0) {
                dialog.setMessage(getString(R.string.msgloading));
                dialog.show();
            }
            // execute runs this on the calling thread before returning, so the flag is already set
            // when onScroll or onRefresh next checks it.
            isLoading = true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            if (success) {
                // Once the first refresh has happened, pageIndex 0 marks a refresh. Walking the
                // page backwards and inserting at 0 keeps server order. Example: fetched [N1, N2,
                // O1] onto [O1, O2] skips O1, then gives [N2, O1, O2] and finally [N1, N2, O1,
                // O2].
                if(pageIndex == 0 && !firstLoading) {
                    // Refresh: prepend only items not already at the top of the list
                    for(int i=tmpNotifyAppsArray.size()-1; i>=0; i--) {
                        NotifyMessagesJson mNotifyApp = tmpNotifyAppsArray.get(i);

                        boolean isExists = false;
                        // The duplicate check covers only the first rowsAmount entries, and these
                        // include items inserted earlier in this loop.
                        for(int j=0; j<rowsAmount && j<array.size(); j++) {
                            if(array.get(j).getNotifyMessageId() == mNotifyApp.getNotifyMessageId()) {
                                isExists = true;
                                break;
                            }
                        }
                        if(!isExists) {
                            array.add(0, mNotifyApp);
                        }
                    }
                    // Restores the scrolled page after the merge; for example, savedPageIndex 3
                    // makes the next scroll fetch page 4.
                    pageIndex = savedPageIndex;
                }
                else {
                    // Initial and scroll loads append the page in server order.
                    for(int i=0; i<tmpNotifyAppsArray.size(); i++) {
                        array.add(tmpNotifyAppsArray.get(i));
                    }
                }

                // Refreshes count here too: a full page shows the footer and sets isEnd to 1, and
                // a shorter one hides it and stops paging. Example: 10 items give 1, while 7 or 0
                // items give 0.
                if(tmpNotifyAppsArray.size() == rowsAmount) {
                    footerView.setVisibility(View.VISIBLE);
                    isEnd = 1;
                }
                else {
                    footerView.setVisibility(View.GONE);
                    isEnd = 0;
                }

                arrayAdapter.notifyDataSetChanged();
            }
            else {
                // Undoes the page change of the failed fetch. A refresh returns to savedPageIndex,
                // a scroll fetch steps back one so the next scroll retries it, and the initial
                // page stays at 0. Example: failing page 3 leaves 2.
                pageIndex = (pageIndex == 0 && !firstLoading) ? savedPageIndex : Math.max(pageIndex - 1, 0);
                makeToast(getString(R.string.connect_err));
            }
            // Cleared after success or failure, so later scrolls and refreshes can start.
            isLoading = false;
            if(dialog.isShowing()) {
                dialog.dismiss();
            }
            // Ends the pull indicator after every fetch, refresh or not.
            listInbox.onRefreshComplete();
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            boolean result = false;
            try {
                // Builds the request from app config through Util. pageIndex and rowsAmount are
                // read on the worker thread while isLoading stops the main thread from changing
                // them.
                JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Account_Mail_Inbox_FromForum.this);

                tmpNotifyAppsArray = NotifyMessagesJsonImp.GetByCustomerPaging(
                        Account_Mail_Inbox_FromForum.this,
                        Config.FORUM_SERVICES_HOSTDOMAIN(),
                        mJsonRequest,
                        pageIndex,
                        rowsAmount);
                // Reached only if the fetch returned; any exception leaves result false and
                // tmpNotifyAppsArray as before.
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
