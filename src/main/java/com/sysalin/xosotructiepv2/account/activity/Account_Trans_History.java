/*
 * Shows the signed-in customer's payment transactions one page at a time in a pull-to-refresh
 * list. onCreate reads the "TypeId" extra to pick the header labels and reads the stored account
 * id. It then builds the list and, if the network is up, starts a ProgressTask for page 0. Each
 * pull from the list end raises pageIndex and runs another task: doInBackground fetches rowsAmount
 * rows into the shared tmpTransactionsArray, and onPostExecute appends them to array or steps
 * pageIndex back after an empty or failed page. isLoading stops fetches from overlapping, an
 * interstitial ad may show on back press, and onResume sends a screen view to the analytics
 * tracker.
 */
package com.sysalin.xosotructiepv2.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import com.torberel.libpayment.objects.base.PaymentTransactionsJson;
import com.torberel.libpayment.objects.imp.PaymentTransactionsJsonImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.TransactionAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.util.ArrayList;

public class Account_Trans_History extends Activity implements
        View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    // region Variables
    String customerId = "";
    /**
     * Taken from the "TypeId" extra, defaulting to 0 when absent; 2 selects the card-payment
     * labels and every other value selects the SMS labels.
     */
    int type;
    private TextView lblTransCounter;
    private TextView lblPrefix;
    private TextView lblStatus;
    private TextView lblTitle;
    private PullToRefreshListView listTransactions;
    private TransactionAdapter arrayAdapter;
    private ArrayList<PaymentTransactionsJson> array;
    /**
     * Zero-based page number sent with each request; rowsAmount below is the page size.
     */
    int pageIndex = 0;
    int rowsAmount = 10;
    /**
     * Set in onPreExecute and cleared in onPostExecute; the refresh listener ignores pulls while
     * it is true.
     */
    boolean isLoading = false;
    private ListView listView;
    View headerView;
    /**
     * Holds only the most recently fetched page: doInBackground clears and then replaces it, and
     * onPostExecute copies it into array.
     */
    ArrayList<PaymentTransactionsJson> tmpTransactionsArray = new ArrayList<PaymentTransactionsJson>();

    private InterstitialAd mInterstitialAd;
    // endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.account_trans_history);

        Intent i = super.getIntent();
        Bundle bun = i.getExtras();
        if (bun != null) {
            type = bun.getInt("TypeId", 0);
        }
        customerId = PreferenceUtility.readString(Account_Trans_History.this, "thamkhaoxs_account_id", "0");
        initComponents();

        // Create the interstitial.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(
                R.string.interstitialAd_publisher_ID));

        // Loading starts here so the ad may be ready by the time the user presses back.
        requestNewInterstitial();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });

        if (type == 2) {
            lblPrefix.setText(getString(R.string.PaymentContent));
            lblTitle.setText(getString(R.string.NapXuQuaTheLog_Title));
        } else {
            lblStatus.setText(getString(R.string.SDT));
            lblTitle.setText(getString(R.string.NapXuQuaSMSLog_Title));
        }
        //Requesting data from server
        if (DeviceUtility.checkNetworkEnable(Account_Trans_History.this, true)) {
            // The dialog is handed to the task, which shows it only when pageIndex is 0.
            ProgressDialog progress = new ProgressDialog(this);
            new ProgressTask(progress).execute();
        } else {
            makeToast(getString(R.string.msgCheckNetworkConnect));
        }

        // add click event to homeImage
        ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
        homeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent newActivity = new Intent(Account_Trans_History.this, MainNewActivity.class);
                // CLEAR_TOP drops activities stacked above the main screen, so the user returns to
                // it instead of piling up copies.
                newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(newActivity);
                finish();
            }
        });

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // Stored in the static mTracker, which onResume reads on every return to this screen.
        mTracker = application.getDefaultTracker();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The ad shows only when it has finished loading and Util.displayAd allows it; back
        // navigation goes ahead either way.
        if (mInterstitialAd.isLoaded() && Util.displayAd(Account_Trans_History.this)) {
            mInterstitialAd.show();
        }
        super.onBackPressed();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    private void makeToast(String message) {
        Toast.makeText(Account_Trans_History.this, message, Toast.LENGTH_LONG)
                .show();
    }

    private void initComponents() {
        try {
            lblTransCounter = (TextView) findViewById(R.id.lblTransCounter);
            lblPrefix = (TextView) findViewById(R.id.lblPrefix);
            lblStatus = (TextView) findViewById(R.id.lblStatus);
            lblTitle = (TextView) findViewById(R.id.lblTitle);

            listTransactions = (PullToRefreshListView) Account_Trans_History.this
                    .findViewById(R.id.listTransactions);

            // PULL_FROM_END fires onRefresh when the user pulls past the bottom of the list, so a
            // refresh here means "load the next page".
            listTransactions.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            listTransactions
                    .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                        @Override
                        public void onRefresh(
                                PullToRefreshBase<ListView> refreshView) {
                            if (!isLoading) {
                                // The page is advanced before the task starts. For example, after
                                // page 0 has loaded, a pull sets pageIndex to 1 and requests the
                                // next 10 rows.
                                pageIndex = pageIndex + 1;

                                ProgressDialog progress = new ProgressDialog(
                                        Account_Trans_History.this);
                                new ProgressTask(progress).execute();

                            } else {
                                // While a fetch is still running, the pull indicator is ended at
                                // once so that it does not stay stuck.
                                listTransactions.onRefreshComplete();
                            }
                        }
                    });

            listView = listTransactions.getRefreshableView();

            listView.setBackgroundResource(android.R.color.transparent);
            listView.setSelector(android.R.color.transparent);

            // Starts empty; onPostExecute appends each page to it and then notifies the adapter.
            array = new ArrayList<PaymentTransactionsJson>();
            arrayAdapter = new TransactionAdapter(this, R.layout.account_trans_history_customview, array);
            listView.setAdapter(arrayAdapter);
            // The scroll callbacks on this class are empty, so paging depends only on pulls.
            listView.setOnScrollListener(this);
        } catch (Exception e) {
            Log.e("Account_Trans_Histor", e.toString());
        }

    }

    private class ProgressTask extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog dialog;
        private String taskCode;

        public ProgressTask(ProgressDialog p) {
            dialog = p;
        }

        @Override
        protected void onPreExecute() {
            // Only the first page gets the blocking dialog; later pages rely on the pull
            // indicator.
            if (pageIndex == 0) {
                dialog.setMessage(getString(R.string.msgloading));
                dialog.show();
            }
            isLoading = true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            if (success) {
                // An empty first page produces the "no transactions" toast. An empty later page
                // steps pageIndex back, so after page 3 comes back empty pageIndex returns to 2
                // and the next pull requests page 3 again.
                if (tmpTransactionsArray.size() <= 0) {
                    if (pageIndex == 0)
                        makeToast(getString(R.string.No_Transaction_Found));
                    else
                        pageIndex = pageIndex - 1;
                } else {
                    for (int i = 0; i < tmpTransactionsArray.size(); i++) {
                        array.add(tmpTransactionsArray.get(i));
                    }

                    arrayAdapter.notifyDataSetChanged();
                }

                isLoading = false;

            } else {
                makeToast(getString(R.string.connect_err));
                // A failed page is rolled back the same way, so the next pull retries it.
                pageIndex = pageIndex - 1;
                isLoading = false;
            }
            // Later pages never showed the dialog, so dismissal is conditional.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Call onRefreshComplete when the list has been refreshed.
            listTransactions.onRefreshComplete();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Cleared first so that a failure before the assignment leaves no stale rows. In
                // that case onPostExecute takes the error branch and ignores the array anyway.
                tmpTransactionsArray.clear();

                // The request comes from the app configuration, with the parsed customer id added
                // before the call.
                JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Account_Trans_History.this);

                mJsonRequest.setCustomerId(Integer.valueOf(customerId));

                if (type == 1) {
                    tmpTransactionsArray = PaymentTransactionsJsonImp.GetByCustomerUsingPost(Account_Trans_History.this, Config.PAYMENT_SERVICES_HOSTDOMAIN(), mJsonRequest, pageIndex, rowsAmount);
                } else {
                    tmpTransactionsArray = PaymentTransactionsJsonImp.GetByCustomerUsingPost(Account_Trans_History.this, Config.PAYMENT_SERVICES_HOSTDOMAIN(), mJsonRequest, pageIndex, rowsAmount);
                }

                // Returns true even when the page is empty; onPostExecute checks the size to tell
                // an empty page from a page with rows.
                return true;
            } catch (Exception e) {
                // Any exception, including a failed customerId parse or a network error, becomes
                // false and triggers the error toast and the page rollback.
                Log.e("Loading SMS", "error", e);
                return false;
            }
        }
    }

    //--GOOGLE ANALYTICS
    private static Tracker mTracker;

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // The screen is reported as "Image~Account_Trans_History", the prefix plus the class's
            // simple name.
            mTracker.setScreenName("Image~" + Account_Trans_History.class.getSimpleName());
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //--GOOGLE ANALYTICS

}
