/*
 * Shows the provinces of one region, or of one chosen date, as a tappable list and opens a result
 * screen for the tapped row. onCreate reads groupid, state and Date from the launching intent,
 * sets the title, prepares the interstitial and banner ads, and calls DoSearch to fill the array
 * that the list adapter is built over. goSubactivity later reads that same array and the same
 * groupid, state and date fields to choose the target screen and its extras. The options menu ends
 * the screen with result code 1 or 2 for the caller.
 */
package com.sysalin.xosotructiepv2.lottery.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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
import com.torberel.libapputility.objects.base.AdsJson;
import com.torberel.liblotteries.object.base.ViewLotteries;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.ketqua.KQDaiChiTietActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaDaiTheoNgayActivity;
import com.sysalin.xosotructiepv2.adapter.ListLotteryProvinceAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;
import com.sysalin.xosotructiepv2.xstt.async.AsyncAdsGetinfo;
import com.sysalin.xosotructiepv2.xstt.async.AsyncGetProvinceByDate;

import java.util.ArrayList;
import java.util.List;

public class LotteryByRegion extends Activity {

    private String groupid = "";
    /**
     * 1 means a chosen date, which changes the title, the province query and the screen opened on
     * tap; any other value uses each province's latest draw.
     */
    private int state = 0;
    /**
     * Raw Date extra in MM-dd-yyyy form; it is reformatted into dateStr for display and into
     * yyyy-MM-dd for the date result screen.
     */
    private String date = "";
    private String dateStr = "";
    private ListLotteryProvinceAdapter arrayAdapter;
    private TextView tvTitle;
    private InterstitialAd mInterstitialAd;
    /**
     * DoSearch clears and refills this list in place, then calls notifyDataSetChanged on the
     * adapter built over it; goSubactivity indexes it by tapped position.
     */
    private List<ViewLotteries> array;
    /**
     * Static, so shared by every instance; each onCreate reassigns it from the application's
     * default tracker.
     */
    private static Tracker mTracker;
    private ProgressDialog pd;
    private ICSAdsView icsAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lotterybyregion);

        Intent i = super.getIntent();
        Bundle bun = i.getExtras();
        // groupid must be present here, because it is compared below before DoSearch's fallback to
        // 1 can run.
        groupid = bun.getString("groupid");
        state = bun.getInt("state", 0);

        date = bun.getString("Date");
        // The Date extra is month-first; dateStr holds the day-first form used in the title and in
        // each row's open time.
        dateStr = DateTimeUtility.convertDateTimeFormat(date,
                "MM-dd-yyyy", "dd-MM-yyyy");

        tvTitle = (TextView) findViewById(R.id.title);
        // The region 2 and 3 titles take priority over state, so the date title appears only for
        // other groupids when state is 1.
        if (groupid.equals("2")) {
            tvTitle.setText(getResources().getString(R.string.text_MN_result));
        } else if (groupid.equals("3")) {
            tvTitle.setText(getResources().getString(R.string.text_MT_result));
        } else if (state == 1) {
            tvTitle.setText(getResources().getString(R.string.lottery_date_text) +  dateStr);

        } else {
            tvTitle.setText(getResources().getString(R.string.lottery_today_text));
        }

        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));


        // Load the ad and attach a listener
        requestNewInterstitial();
        // The listener is attached after loadAd has already been called and its onAdLoaded does
        // nothing; load state is only checked later through isLoaded in onBackPressed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });


        // The list, adapter and progress dialog must exist before DoSearch, which clears and fills
        // the list and shows the dialog.
        array = new ArrayList<>();
        arrayAdapter = new ListLotteryProvinceAdapter(this, R.layout.customviewgroup, array);
        ListView list = (ListView) findViewById(R.id.listLotteryByRegion);
        list.setAdapter(arrayAdapter);
        list.setOnItemClickListener(onItemClickListener);
        pd = new ProgressDialog(this);
        DoSearch();

        // ads service
        icsAds = (ICSAdsView) findViewById(R.id.icsAds);
        // Captured before the default is filled in, so the refresh below runs only when no ads
        // info existed on entry; otherwise the existing Config.ads is bound straight away.
        boolean noAdsInfo = Config.ads == null;
        if (Config.ads == null) {
            // Default ads info uses flag 1 and the google partner, and the stored
            // thamkhaoxs_ADS_FLAG is set to 1, the value completeTask treats as ads on.
            Config.ads = new AdsJson();
            Config.ads.setAdFlag((byte) 1);
            Config.ads.setAdvPartnerName("google");
            PreferenceUtility.writeInteger(this, "thamkhaoxs_ADS_FLAG", 1);
        }

        if (noAdsInfo) {
            updateServiceAds();
        } else
            icsAds.bindAds(Config.ads);
        ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
        homeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent newActivity = new Intent(LotteryByRegion.this, MainNewActivity.class);
                // These flags start MainNewActivity in a fresh task and clear the existing one;
                // finish also closes this screen.
                newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(newActivity);
                finish();
            }
        });
        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // Assigned after DoSearch and the ads setup; onResume sends the screen view with it.
        mTracker = application.getDefaultTracker();

    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Any exception from tracking is printed and ignored, so resuming the screen never
            // fails because of analytics.
            mTracker.setScreenName("Image~" + "LotteryByRegion");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Runs AsyncAdsGetinfo, and once it completes binds Config.ads if the stored
     * thamkhaoxs_ADS_FLAG is 1 (also the default when unset) or turns ads off for any other value.
     */
    private void updateServiceAds() {
        new AsyncAdsGetinfo() {
            @Override
            protected void completeTask() {
                if (PreferenceUtility.readInteger(LotteryByRegion.this, "thamkhaoxs_ADS_FLAG", 1) == 1)
                    icsAds.bindAds(Config.ads);
                else
                    icsAds.offAds();
            }

        }.execute(this);
    }

    @Override
    public void onBackPressed() {
        // The interstitial shows only when it has loaded and Util.displayAd allows it; back
        // navigation goes ahead either way.
        if (mInterstitialAd.isLoaded() && Util.displayAd(this)) {
            mInterstitialAd.show();
        }
        super.onBackPressed();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        icsAds.adsDestroy();
        super.onDestroy();
    }

    // Go screen Lottery Detail
    public void goSubactivity(int position) {
        try {
            // position indexes the same array the list displays; an out-of-range index or any
            // other exception is logged and no screen opens.
            ViewLotteries m_LotteryProvince = array.get(position);
            // The newer screens: one province on the chosen date (state 1), else its latest draws.
            Intent i = new Intent(this, state == 1 ? KetQuaDaiTheoNgayActivity.class : KQDaiChiTietActivity.class);

            if (state == 1) {
                // xo so ngay
                i.putExtra("LOTID", (int) m_LotteryProvince.getLotteryId());
                i.putExtra("LOTNAME", m_LotteryProvince.getLotteryName());
                i.putExtra("state", 1);
                i.putExtra("DATE_TO_SERVER", DateTimeUtility.convertDateTimeFormat(date, "MM-dd-yyyy", "yyyy-MM-dd"));

            } else if (groupid.equals("1")) {
                // mien bac
                i.putExtra("LOTTERY_NAME", getResources().getString(R.string.text_MB_result));
            } else {
                // mien trung, nam
                i.putExtra("LOTTERY_ID", (int) m_LotteryProvince.getLotteryId());
                // Other regions pass the tapped row's id and name, while the groupid 1 branch
                // above passes only the northern-region title because its single row carries
                // nothing but id 1.
                i.putExtra("LOTTERY_NAME", m_LotteryProvince.getLotteryName());
            }

            startActivityForResult(i, 1);
        } catch (Exception e) {
            Log.i(getClass().getSimpleName(), e.toString());
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            goSubactivity(position);
        }
    };

    protected void DoSearch() {
        try {

            // groupid is read again from the intent here and falls back to 1 when it is missing.
            Intent it = getIntent();
            Bundle bun = it.getExtras();
            if (bun != null) {
                groupid = bun.getString("groupid");
            }
            if (groupid == null) {
                groupid = "1";
            }

            // The northern region needs no query: one placeholder row with lottery id 1 stands for
            // it.
            if (groupid.equals("1")) {
                array.clear();
                ViewLotteries m_LotteryProvince = new ViewLotteries();
                m_LotteryProvince.setLotteryId((short) 1);
                array.add(m_LotteryProvince);
                arrayAdapter.notifyDataSetChanged();
            } else {
                array.clear();;
                // When state is 1 the query's first argument is 1 rather than groupid; date is
                // passed in its raw MM-dd-yyyy form.
                String s = this.state == 1 ? "1" : groupid;
                new AsyncGetProvinceByDate(this) {
                    @Override
                    protected void taskPreExcute() {
                        pd.setMessage(getString(R.string.msgloading));
                        pd.show();
                    }

                    @Override
                    protected void taskPostExcute(List<ViewLotteries> result) {
                        // Each result row gets its name prefixed with Xổ số and an open time of
                        // open_date_text plus dateStr when state is 1, or plus the row's own
                        // getDateLatest value otherwise.
                        if (pd.isShowing())
                            pd.dismiss();
                        // A null result leaves the list empty and shows the msgCheckNetworkConnect
                        // toast, while an empty list just refreshes with no rows.
                        if (result != null) {

                            for (int i = 0; i < result.size(); i++) {
                                if (state == 1) {
                                    ViewLotteries m_LotteryProvince = result.get(i);
                                    m_LotteryProvince.setOpenPrizeTime(getResources().getString(R.string.open_date_text) +
                                            dateStr);
                                    m_LotteryProvince.setLotteryName("Xổ số " + m_LotteryProvince.getLotteryName());
                                    array.add(m_LotteryProvince);

                                } else {
                                    ViewLotteries m_LotteryProvince = result.get(i);
                                    m_LotteryProvince.setOpenPrizeTime(getResources().getString(R.string.open_date_text) +
                                            m_LotteryProvince.getDateLatest());
                                    m_LotteryProvince.setLotteryName("Xổ số " + m_LotteryProvince.getLotteryName());
                                    array.add(m_LotteryProvince);
                                }

                            }
                            arrayAdapter.notifyDataSetChanged();
                        } else
                            Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect,
                                    Toast.LENGTH_LONG).show();

                    }
                }.execute(s,date);

            }

        } catch (Exception ex) {
            // Any exception while starting the search is logged and also shown as an error dialog
            // with the same message.
            Log.i(getClass().getSimpleName(), ex.toString());
            Dialog dlg = new AlertDialog.Builder(this).setIcon(R.drawable.error)
                    .setTitle("KQXS")
                    .setPositiveButton("OK", null)
                    .setMessage(getResources().getString(R.string.msgCheckNetworkConnect))
                    .create();
            dlg.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.lottery_by_region_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result = true;
        // Back returns result code 1 and exit returns 2 to the caller; other items return false so
        // default menu handling applies.
        switch (menuItem.getItemId()) {
            case R.id.lottery_by_region_menu_item_back:
                setResult(1);
                finish();
                break;
            case R.id.lottery_by_region_menu_item_exit:
                setResult(2);
                finish();
                break;
            default:
                result = false;
        }
        return result;
    }
}
