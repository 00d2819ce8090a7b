/*
 * Shows a paged screen of loto numbers, where each page comes from a VIP web service and stays
 * cached in memory, and lets the user move to older pages. isXemLai is the page offset: 0 is the
 * newest page and each step back adds one. Swipes, the previous and next arrows and the first load
 * all set isXemLai and then call loadData. loadData runs ProgressTask, which reads the page from
 * arrayLotoDenKyImp or fetches it, then calls bindData to lay out the loto buttons and the
 * optional head/tail list. A response with status "3" opens a dialog that leads to the top-up
 * screen.
 */
package com.sysalin.xosotructiepv2.vipservices.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.libapputility.objects.base.AdsJson;
import com.torberel.liblotteries.object.base.Loto;
import com.torberel.liblotteries.vipservices.objects.base.LotoSoVoiCucDai;
import com.torberel.liblotteries.vipservices.objects.imp.LotoSoVoiCucDaiImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.account.activity.Accounts;
import com.sysalin.xosotructiepv2.adapter.Vip_LotoHeadTailAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;
import com.sysalin.xosotructiepv2.xstt.async.AsyncAdsGetinfo;

import java.util.ArrayList;

/**
 * The activity is its own touch listener, so swipes on main_layout, listView and (when there is no
 * result list) root_layout all go to onTouch.
 */
public class Vip_LotoDenKySoVoiCucDai extends Activity implements OnTouchListener {

    private TextView lblLotteryName;
    private TextView lblLotteryDate;
    private LinearLayout lotoLayout;
    private LinearLayout resultLayout;
    private ICSAdsView icsAds;
    /**
     * Page offset from the newest page. It never goes below 0 through swipes, because onTouch
     * checks it and btnNext is hidden while it is 0.
     */
    private int isXemLai = 0;
    private LotoSoVoiCucDaiImp mLotoDenKyImp;
    /**
     * Cache of loaded pages indexed by isXemLai. Pages are only appended in order, so index n
     * always holds offset n.
     */
    private ArrayList<LotoSoVoiCucDaiImp> arrayLotoDenKyImp;
    private ScrollView scrollMain;
    private ListView listView;
    private Vip_LotoHeadTailAdapter arrayAdapter;
    private ArrayList<Loto> array;
    private ViewFlipper viewFlipper;
    private LinearLayout main_layout;
    private float oldTouchValue;
    private ImageView btnPrevious;
    private ImageView btnNext;

    /**
     * Static, so it is shared by every instance of this screen. It is set in onCreate before
     * onResume reads it.
     */
    private static Tracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vip_lotodenky);
        arrayLotoDenKyImp = new ArrayList<LotoSoVoiCucDaiImp>();
        mLotoDenKyImp = new LotoSoVoiCucDaiImp();
        initComponent();

        // If the network is off, only a toast is shown and the lists stay empty until the user
        // swipes or taps an arrow, which triggers loadData again.
        if (DeviceUtility.checkNetworkEnable(this, true))
        {
            loadData();
        } else {
            UIUtility.makeToast(Vip_LotoDenKySoVoiCucDai.this, getResources().getString(R.string.msgCheckNetworkConnect));
        }

        //Home button
        ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
        homeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent newActivity = new Intent(Vip_LotoDenKySoVoiCucDai.this, MainNewActivity.class);
                // Clearing the task makes the main screen the only activity left, so Back from it
                // does not return here.
                newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(newActivity);
                finish();
            }
        });

        //Init banner Advertisement
        icsAds = (ICSAdsView) findViewById(R.id.icsAds);

        // With no ad configuration loaded, this falls back to flag 1 with partner "google" and
        // stores the flag, then fetches the server's ads info before binding the banner.
        boolean noAdsInfo = Config.ads == null;
        if (Config.ads == null)
        {
            Config.ads = new AdsJson();
            Config.ads.setAdFlag((byte) 1);
            Config.ads.setAdvPartnerName("google");
            PreferenceUtility.writeInteger(this, "thamkhaoxs_ADS_FLAG", 1);
        }
        // noAdsInfo is taken before Config.ads is filled in, so the fallback object created above
        // does not stop the server fetch.
        if (noAdsInfo)
            updateServiceAds();
        else
            icsAds.bindAds(Config.ads);

        //Get tracker
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The tracker must be set here, because onResume runs right after onCreate and uses it.
        mTracker = application.getDefaultTracker();
    }

    /**
     * Fetches the ads info in the background. When it finishes, the stored flag decides whether to
     * show the banner or turn ads off, and a missing flag counts as 1 (show).
     */
    private void updateServiceAds() {
        new AsyncAdsGetinfo() {
            protected void completeTask()
            {
                if (PreferenceUtility.readInteger(Vip_LotoDenKySoVoiCucDai.this, "thamkhaoxs_ADS_FLAG", 1) == 1)
                    icsAds.bindAds(Config.ads);
                else
                    icsAds.offAds();
            };
        }.execute(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Send data to google analytic
        try {
            // Any failure while sending the screen view is printed and ignored, so analytics
            // problems never stop the screen from resuming.
            mTracker.setScreenName("Image~" + Vip_LotoDenKySoVoiCucDai.class.getSimpleName());
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Must run before loadData, because bindData writes into these views and into the adapter's
     * backing list.
     */
    public void initComponent() {
        scrollMain = (ScrollView) findViewById(R.id.scrollMain);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        // The touch listener on main_layout and listView lets a swipe anywhere over the content
        // change the page.
        main_layout.setOnTouchListener(this);
        lblLotteryName = (TextView) findViewById(R.id.lblLotteryName);
        lblLotteryDate = (TextView) findViewById(R.id.lblLotteryDate);
        lotoLayout = (LinearLayout) findViewById(R.id.lotoLayout);
        resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnTouchListener(this);
        array = new ArrayList<Loto>();
        // The adapter holds a reference to array, so bindData refreshes the list by changing array
        // in place and calling notifyDataSetChanged.
        arrayAdapter = new Vip_LotoHeadTailAdapter(Vip_LotoDenKySoVoiCucDai.this, R.layout.vip_lotoheadtail_customview, array);
        listView.setAdapter(arrayAdapter);
        listView.setCacheColorHint(Color.WHITE);

        btnPrevious = (ImageView) findViewById(R.id.btnPrevious);
        btnNext = (ImageView) findViewById(R.id.btnNext);
        btnPrevious.setOnClickListener(btnListener);
        btnNext.setOnClickListener(btnListener);
    }

    /**
     * One listener serves the two arrows and every loto button built in bindData. Loto buttons are
     * told apart by their id, which is their index in arrayLotoSoVoiCucDai.
     */
    private OnClickListener btnListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Previous moves one page older: isXemLai goes from 0 to 1, and the page is loaded
            // from the cache or fetched.
            if (v.getId() == R.id.btnPrevious)
            {
                isXemLai++;

                viewFlipper.setInAnimation(Vip_LotoDenKySoVoiCucDai.this, R.anim.view_transition_in_right);
                viewFlipper.setOutAnimation(Vip_LotoDenKySoVoiCucDai.this, R.anim.view_transition_out_right);
                viewFlipper.showPrevious();

                loadData();
            } else if (v.getId() == R.id.btnNext) {
                // No bounds check here. bindData hides btnNext while isXemLai is 0, so it can only
                // be pressed on older pages.
                isXemLai--;

                viewFlipper.setInAnimation(Vip_LotoDenKySoVoiCucDai.this, R.anim.view_transition_in_left);
                viewFlipper.setOutAnimation(Vip_LotoDenKySoVoiCucDai.this, R.anim.view_transition_out_left);
                viewFlipper.showNext();

                loadData();
            } else {
                // The id is the index set by btnLoto.setId(i) in bindData, so it points back into
                // the currently bound page's list.
                int buttonId = v.getId();
                LotoSoVoiCucDai mLotoDenKy = mLotoDenKyImp.arrayLotoSoVoiCucDai.get(buttonId);

                Intent i = new Intent(Vip_LotoDenKySoVoiCucDai.this, Vip_ThongKeLotoTheoChuKy.class);
                i.putExtra("loto", mLotoDenKy.getLoto());
                startActivity(i);
            }
        }
    };

    /**
     * A new dialog is made for each load. Any exception while starting the task is logged and
     * nothing is loaded.
     */
    public void loadData() {
        try {
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage(getString(R.string.msgloading));
            new ProgressTask(progress).execute();
        } catch (Exception e) {
            Log.e("Vip_DanhSachCau", e.toString());
        }
    }

    /**
     * Loads one page off the UI thread and then hands it to the activity. The dialog is shown in
     * onPreExecute and dismissed in onPostExecute.
     */
    private class ProgressTask extends AsyncTask<String, Void, Boolean> {

        private ProgressDialog dialog;
        /**
         * Holds the page until onPostExecute, which puts it into mLotoDenKyImp on the UI thread.
         */
        private LotoSoVoiCucDaiImp loaded;

        public ProgressTask(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        protected void onPreExecute() {
            try {
                dialog.setMessage(getString(R.string.msgloading));
                dialog.show();
            } catch (Exception e) {
                Log.i("error", "error show");
            }
        }

        /**
         * success is false only when doInBackground threw. In that case a connection-error toast
         * is shown and the bound page is left unchanged.
         */
        protected void onPostExecute(final Boolean success) {

            try {
                if (success) {
                    mLotoDenKyImp = loaded;
                    // Status "3" returns before the cache step, so this response is never cached
                    // and the next load of the same offset asks the service again.
                    if (mLotoDenKyImp.mMsgResponse.getStatus().equals("3")) {
                        dialog.dismiss();
                        showChargingDialog();
                        return;
                    }
                    // The page is added only when it is the next offset in sequence. For example,
                    // with size 2 and isXemLai 2 it becomes index 2, and a page read back from the
                    // cache (isXemLai below size) is not added again.
                    if (isXemLai == arrayLotoDenKyImp.size())
                        arrayLotoDenKyImp.add(isXemLai, mLotoDenKyImp);
                    bindData();
                } else {
                    UIUtility.makeToast(Vip_LotoDenKySoVoiCucDai.this, getResources().getString(R.string.connect_err));
                }

                // On the status "3" path the dialog has already been dismissed, and this code is
                // not reached.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            } catch (Exception e) {
                Log.i("error", "error dissmis");
            }

            if (isXemLai == 0 && arrayLotoDenKyImp.size() <= 1) {
            }
        }

        /**
         * Runs in the background and reads isXemLai as it is when the task starts executing.
         */
        protected Boolean doInBackground(final String... args) {
            try {
                // The page is loaded into this task and assigned to mLotoDenKyImp in onPostExecute,
                // where bindData, the loto button clicks and the charging dialog read it.
                loaded = new LotoSoVoiCucDaiImp();
                // A cached offset is reused with no network call, so moving back and forth between
                // seen pages does not fetch again.
                if (isXemLai < arrayLotoDenKyImp.size())
                    loaded = arrayLotoDenKyImp.get(isXemLai);
                else
                {
                    JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Vip_LotoDenKySoVoiCucDai.this);
                    // Fetches the page for the current offset. Any exception thrown here makes the
                    // task return false.
                    loaded.LoadFromService(Vip_LotoDenKySoVoiCucDai.this,
                            Config.VIP_SERVICES_HOSTDOMAIN(),
                            mJsonRequest, 60, isXemLai);
                }
                return true;
            } catch (Exception e) {
                Log.e("l_ExchangeRate", "error", e);
            }
            return false;
        }

        protected void onProgressUpdate(Void... progress) {
        }
    }

    //Show charging dialog
    public void showChargingDialog()
    {
        // Set title, icon, can not cancel properties.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Vip_LotoDenKySoVoiCucDai.this);
        // Uses the result message of the status "3" response as the dialog text. The dialog cannot
        // be dismissed without choosing a button, and both buttons close this screen.
        alertDialogBuilder.setTitle(getString(R.string.ThongBao));

        // Setting Dialog Message
        alertDialogBuilder.setMessage(mLotoDenKyImp.mMsgResponse.getResultmsg())
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Add_Balance_Title), new DialogInterface.OnClickListener() {
                    // Opens the accounts screen to add balance and finishes this one, so Back does
                    // not return to the blocked page.
                    public void onClick(final DialogInterface dialog, final int id) {
                        Intent accountsIntent = new Intent(Vip_LotoDenKySoVoiCucDai.this, Accounts.class);
                        startActivity(accountsIntent);
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.btnCancel), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        finish();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Redraws the page held in mLotoDenKyImp. If the page has no loto entries, only a toast is
     * shown, and the header, result list and arrow state are left as they were.
     */
    public void bindData() {
        try {
            lotoLayout.removeAllViews();
            if (mLotoDenKyImp.arrayLotoSoVoiCucDai.size() <= 0) {
                UIUtility.makeToast(Vip_LotoDenKySoVoiCucDai.this, getResources().getString(R.string.msgNoResult));
            } else {
                //Header
                lblLotteryName.setText(getString(R.string.XSMB));
                lblLotteryDate.setText(getString(R.string.LotoDenKyCucDaiDesc) + " " + mLotoDenKyImp.DuLieuChoNgay);
                //Set Button value
                int screenWidth = DeviceUtility.getScreenWidthDP(this);
                // Buttons per row come from the screen width in dp. For example, 360 dp gives 6
                // buttons, which take 6×50 + 5×10 = 350 dp.
                int numOfButtons = screenWidth / 60;
                int marginLeft = 10;
                int widthInDp = 50;
                int heightInDp = 36;
                //Chuyển đổi đơn vị từ DP -> PX
                Resources r = getResources();
                DisplayMetrics dm = r.getDisplayMetrics();
                // Sizes are given in dp and turned into pixels for the current density. At a
                // density of 2.0, 50 dp becomes 100 px.
                int widthInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthInDp, dm));
                int heightInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightInDp, dm));
                int marginLeftInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, dm));

                int i = 0;
                int count = 0;
                //Tạo loto Layout
                LinearLayout buttonLayout = new LinearLayout(Vip_LotoDenKySoVoiCucDai.this);
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so the row gap is 10 px whatever the density.
                linearParams.setMargins(0, 10, 0, 0);
                buttonLayout.setLayoutParams(linearParams);
                //Thêm button vào Loto Layout
                for (i = 0; i < mLotoDenKyImp.arrayLotoSoVoiCucDai.size(); i++) {
                    count++;
                    LotoSoVoiCucDai mLotoDenKy = mLotoDenKyImp.arrayLotoSoVoiCucDai.get(i);
                    Button btnLoto = new Button(this);

                    // A button whose getTongSoDaVe is above 0 gets a different background.
                    if (mLotoDenKy.getTongSoDaVe() > 0)
                        btnLoto.setBackgroundResource(R.drawable.loto_button_ve);
                    else
                        btnLoto.setBackgroundResource(R.drawable.loto_button);
                    btnLoto.setText(mLotoDenKy.getLoto());
                    // A positive getVeGiaiDacBiet turns the text red and bold. Otherwise the text
                    // is black.
                    if (mLotoDenKy.getVeGiaiDacBiet() > 0) {
                        btnLoto.setTextColor(getResources().getColor(R.color.red));
                        btnLoto.setTypeface(null, Typeface.BOLD);
                    } else
                        btnLoto.setTextColor(getResources().getColor(R.color.black));

                    linearParams = new LinearLayout.LayoutParams(widthInPx, heightInPx);
                    // count restarts at 0 for each row, so the first button of every row has no
                    // left margin.
                    if (count > 1)
                        linearParams.setMargins(marginLeftInPx, 0, 0, 0);
                    btnLoto.setLayoutParams(linearParams);
                    btnLoto.setPadding(0, 0, 0, 0);
                    btnLoto.setOnClickListener(btnListener);
                    // The list index becomes the view id that btnListener uses to find the clicked
                    // entry.
                    btnLoto.setId(i);

                    buttonLayout.addView(btnLoto);
                    //Kiểm tra số lượng button trong 1 Horizontal linear layout
                    //Nếu đủ thì add ra và tạo linear mới
                    if (count == numOfButtons) {
                        // The full row is attached and a new one is started with the same row
                        // layout params. With 6 per row and 14 entries, this gives rows of 6, 6
                        // and then 2.
                        count = 0;
                        lotoLayout.addView(buttonLayout);

                        buttonLayout = new LinearLayout(Vip_LotoDenKySoVoiCucDai.this);
                        linearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        linearParams.setMargins(0, 10, 0, 0);
                        buttonLayout.setLayoutParams(linearParams);
                    }
                }
                // Attaches the last, partly filled row. When the count divides evenly, count is 0
                // and no empty row is added.
                if (count > 0)
                    lotoLayout.addView(buttonLayout);

                //Bind Data
                if (mLotoDenKyImp.hasResult) {
                    // array is refilled in place because the adapter holds a reference to it.
                    array.clear();
                    for (int j=0; j<mLotoDenKyImp.arrayLotos.size(); j++)
                        array.add(mLotoDenKyImp.arrayLotos.get(j));
                    arrayAdapter.notifyDataSetChanged();
                    UIUtility.setListViewHeightBasedOnChildren(listView);
                    resultLayout.setVisibility(View.VISIBLE);
                    // While the result list is shown, root_layout stops taking swipes, and
                    // main_layout and listView still handle them. Without results, root_layout
                    // handles swipes again.
                    LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root_layout);
                    rootLayout.setOnTouchListener(null);
                } else {
                    resultLayout.setVisibility(View.GONE);
                    LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root_layout);
                    rootLayout.setOnTouchListener(this);
                }

                // The newest page has nothing after it, so the next arrow is hidden there.
                if (isXemLai == 0)
                    btnNext.setVisibility(View.GONE);
                else
                    btnNext.setVisibility(View.VISIBLE);
                scrollMain.smoothScrollTo(0, 0);
            }

        } catch (Exception e) {
            Log.e("Vip_DanhSachCau", e.toString());
        }
    }

    /**
     * Reads a horizontal swipe from its down and up (or cancel) points. A move of more than 20 px
     * counts as a swipe. It always returns true so the gesture keeps being delivered.
     */
    @Override
    public boolean onTouch(View view, final MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Saves the start X, so the X at up or cancel can be compared with it.
                    oldTouchValue = event.getX();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    float currentX = event.getX();

                    // Handling long swipe
                    if ((MotionEvent.ACTION_UP == event.getAction() && currentX - oldTouchValue > 20) || (MotionEvent.ACTION_CANCEL == event.getAction() && currentX - oldTouchValue > 20)) {
                        // Finger moved right by more than 20 px, which goes one page older. For
                        // example, down at 100 and up at 130 makes isXemLai go from 0 to 1. There
                        // is no upper limit on this offset.
                        viewFlipper.setInAnimation(Vip_LotoDenKySoVoiCucDai.this, R.anim.view_transition_in_right);
                        viewFlipper.setOutAnimation(Vip_LotoDenKySoVoiCucDai.this, R.anim.view_transition_out_right);
                        viewFlipper.showPrevious();
                        isXemLai++;
                        loadData();
                    }

                    // Finger moved left by more than 20 px, which goes one page newer. This
                    // happens only while isXemLai is above 0, so swiping left on the newest page
                    // does nothing.
                    if ((MotionEvent.ACTION_UP == event.getAction() && oldTouchValue - currentX > 20) || (MotionEvent.ACTION_CANCEL == event.getAction() && oldTouchValue - currentX > 20))
                    {
                        if (isXemLai > 0) {
                            viewFlipper.setInAnimation(Vip_LotoDenKySoVoiCucDai.this, R.anim.view_transition_in_left);
                            viewFlipper.setOutAnimation(Vip_LotoDenKySoVoiCucDai.this, R.anim.view_transition_out_left);
                            viewFlipper.showNext();
                            isXemLai--;
                            loadData();
                        }
                    }
                // The up and cancel case falls through to here and stops, so no other case runs.
                default:
                    break;
            }

            // if you return false, these actions will not be recorded
            return true;
        } catch (Exception ex) {
            Log.i(this.getClass().getSimpleName(), ex.toString());
        }

        return true;
    }

    /**
     * Releases the banner ad's resources when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        icsAds.adsDestroy();
    }
}
