/*
 * Shows the detail screen for one loto: it reads the lottery id, loto, count and isXemLai from the
 * launching Intent, fetches the detail in a background task, then builds one titled block of
 * "position" buttons per group and shows the service's HTML in a WebView. Clicking a position
 * button starts a second background task that fetches the HTML for that position only and loads it
 * into the same WebView. The two tasks and the click listener share mChiTietLotoNhieuCauImp:
 * ProgressTask creates it, and bindData, the listener and LoadHtmlProgressTask read or update it
 * later. oldButton holds the currently highlighted button. onCreate must find the views
 * (initComponents) before it sets up the WebView or starts loading, because both use those fields.
 */
package com.sysalin.xosotructiepv2.vipservices.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.vipservices.objects.base.ChiTietLotoNhieuCau;
import com.torberel.liblotteries.vipservices.objects.base.LotoCoCau;
import com.torberel.liblotteries.vipservices.objects.imp.ChiTietLotoNhieuCauImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

public class Vip_ChiTiet_LotoNhieuCau extends Activity {
    private int lotteryId;
    private String loto;
    private int soLuong;
    /**
     * Passed unchanged to both service calls; it is 0 when the extra is absent.
     */
    private int isXemLai;

    private ScrollView mainScroll;
    private TextView lblLotteryName, lblLotteryDate, lblLoto, lblNote;
    private LinearLayout layoutPositions;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Currently highlighted position button; null until bindData creates the first one, and
     * btnListener dereferences it without a null check.
     */
    private Button oldButton;
    /**
     * Replaced on each initial load from the background thread of ProgressTask; read on the UI
     * thread only after that task's onPostExecute.
     */
    private ChiTietLotoNhieuCauImp mChiTietLotoNhieuCauImp;
    private ICSAdsView icsAds;

    /**
     * Static, so it is shared by every instance of this screen and reassigned by each onCreate.
     */
    private static Tracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vip_chitiet_lotonhieucau);

        Intent intent = super.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Missing extras fall back to 0 here, or leave loto null.
            this.lotteryId = bundle.getInt("lotteryId", 0);
            this.soLuong = bundle.getInt("soLuong", 0);
            this.loto = bundle.getString("loto");
			this.isXemLai = bundle.getInt("isXemLai", 0);
        }
        // A default keeps the substring calls in bindData from hitting a null loto; "00" rotated
        // is "00", so the label shows it once.
        if (this.loto == null)
            this.loto = "00";

        // Must come before loadWebViewContent and loadData, which both use the view fields filled
        // here.
        initComponents();

        // load web
        loadWebViewContent();

        // check network
        if (DeviceUtility.checkNetworkEnable(this, true)) {
            // Loads only when the network check passes; otherwise only a toast is shown and the
            // screen stays empty.
            loadData();
        } else {
            UIUtility.makeToast(
                    this,
                    getResources().getString(
                            R.string.msgCheckNetworkConnect));
        }

        ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
        homeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent newActivity = new Intent(Vip_ChiTiet_LotoNhieuCau.this, MainNewActivity.class);
                // CLEAR_TOP drops any activities stacked above an existing MainNewActivity;
                // finish() then closes this screen as well.
                newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(newActivity);
                finish();
            }
        });

        // load ads
        this.icsAds = (ICSAdsView) findViewById(R.id.icsAds);
        // The default of 1 means ads are shown when the preference was never written.
        if (PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1) == 1)
            this.icsAds.bindAds(Config.ads);
        else
            this.icsAds.offAds();

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Any failure while sending the screen view is caught and printed, so analytics never
            // stops the screen from resuming.
            mTracker.setScreenName("Image~Vip_ChiTiet_LotoNhieuCau");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadData() {
        try {
            // The dialog is handed to the task, which shows it in onPreExecute and dismisses it in
            // onPostExecute.
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage(getString(R.string.msgloading));
            new ProgressTask(progress).execute();
        } catch (Exception e) {
            Log.e("Vip_DanhSachCau", e.toString());
        }
    }

    public void initComponents() {
        this.mainScroll = (ScrollView) findViewById(R.id.mainScroll);
        // Text View
        this.lblLotteryName = (TextView) findViewById(R.id.lblLotteryName);
        this.lblLotteryDate = (TextView) findViewById(R.id.lblLotteryDate);
        this.lblLoto = (TextView) findViewById(R.id.lblLoto);

        this.layoutPositions = (LinearLayout) findViewById(R.id.layoutPositions);

        // web view
        this.webView = (WebView) findViewById(R.id.webView);

        // spiner
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);

        this.lblNote = (TextView) findViewById(R.id.lblNote);
    }

    public void bindData() {
        try {
            // An empty list only shows a toast; a null list throws, and the outer catch logs it,
            // so no views are built either way.
            if (this.mChiTietLotoNhieuCauImp.arrayChiTietLotoNhieuCau.size() <= 0) {
                UIUtility.makeToast(
                        this,
                        getResources().getString(
                                R.string.msgNoResult));
            } else {
                this.lblLotteryName.setText(this.mChiTietLotoNhieuCauImp.TenLoaiCau);
                this.lblLotteryDate.setText(getString(R.string.DuLieuChoNgay) + " " + this.mChiTietLotoNhieuCauImp.DuLieuChoNgay);

                // Builds the loto with its two halves swapped: "12" gives "21", which differs, so
                // the label reads "12, 21"; "33" gives "33", so it reads "33" alone.
                String tmpLoto = this.loto.substring(1) + this.loto.substring(0, 1);
                if(!tmpLoto.equals(this.loto))
                    tmpLoto = this.loto + ", " + tmpLoto;
                this.lblLoto.setText("Loto " + tmpLoto + " " + getString(R.string.Co) + " " + this.soLuong + " " + getString(R.string.Cau));
                this.lblNote.setText(getString(R.string.ClickDeXemCau));

                // init positions
                int screenWidth = DeviceUtility.getScreenWidthDP(this);
                // Each button gets a 52dp width (60 minus this margin) plus an 8dp left margin.
                int button_margin_left = 8;
                // init dimension
                int width = 60; // dp
                int height = 36; // dp
                // Buttons per row, from the screen width in dp: a 360dp screen gives 360 / 68 = 5.
                // Below 68dp this is 0, snRec never matches it after incrementing, and every
                // button in a group goes in one row.
                int childInRow = screenWidth / (width + button_margin_left);

                // Convert DP to pixels
                DisplayMetrics dm = this.getResources().getDisplayMetrics();
                // Layout params take pixels, so the dp sizes are converted with the display
                // density (for example, 60dp at density 2.0 becomes 120px).
                int widthPixels = Math.round(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, width, dm));
                int heightPixels = Math.round(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, height, dm));
                int button_margin_left_pixels = Math.round(TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                button_margin_left, dm));

                LinearLayout mainLayout = new LinearLayout(this);
                mainLayout.setOrientation(LinearLayout.VERTICAL);

                for (int i = 0; i < this.mChiTietLotoNhieuCauImp.arrayChiTietLotoNhieuCau
                        .size(); i++) {
                    ChiTietLotoNhieuCau mChiTietLotoNhieuCau = this.mChiTietLotoNhieuCauImp.arrayChiTietLotoNhieuCau
                            .get(i);

                    // title Do Dai Cau
                    TextView lblDoDaiCau = new TextView(this);
                    lblDoDaiCau.setText(" + " + getString(R.string.Cau) + " "
                            + mChiTietLotoNhieuCau.getDoDaiCau() + " " + getString(R.string.Ngay));
                    lblDoDaiCau.setTextColor(getResources().getColor(
                            R.color.black));
                    LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // These margins are raw pixels, not converted from dp.
                    textViewParams.setMargins(0, 5, 0, 0);
                    lblDoDaiCau.setLayoutParams(textViewParams);
                    mainLayout.addView(lblDoDaiCau);

                    // Row : add buttons
                    // and children : add button
                    LinearLayout childLayout = new LinearLayout(this);
                    childLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    childLayoutParams.setMargins(0, 10, 0, 0);
                    childLayout.setLayoutParams(childLayoutParams);

                    // Counts buttons in the current row; it resets when a row fills so the next
                    // row starts empty.
                    int snRec = 0;
                    for (int j = 0; j < mChiTietLotoNhieuCau
                            .getArrayLotoCoCau().size(); j++) {

                        snRec = snRec + 1;
                        LotoCoCau mLotoCoCau = mChiTietLotoNhieuCau
                                .getArrayLotoCoCau().get(j);

                        Button lblLoto = new Button(this);

                        // The first button created starts highlighted and becomes oldButton, so
                        // btnListener always has a previous button to restore once any button
                        // exists.
                        if (this.oldButton == null) {
                            lblLoto.setBackgroundResource(R.drawable.loto_button_ve);
                            this.oldButton = lblLoto;
                        } else
                            lblLoto.setBackgroundResource(R.drawable.loto_button);
                        lblLoto.setText(getString(R.string.ViTri) + " " + (j + 1));
                        lblLoto.setTextSize(11);
                        lblLoto.setTextColor(getResources().getColor(
                                R.color.black));

                        LinearLayout.LayoutParams lblLotoParams = new LinearLayout.LayoutParams(
                                widthPixels - button_margin_left_pixels,
                                heightPixels);
                        lblLotoParams.setMargins(button_margin_left_pixels, 0, 0, 0);
                        lblLoto.setLayoutParams(lblLotoParams);
                        lblLoto.setPadding(0, 0, 0, 0);
                        lblLoto.setGravity(Gravity.CENTER);
                        lblLoto.setOnClickListener(btnListener);

                        // Encodes the group index and the position index in the view id, for
                        // example group 2, position 3 gives 20003. btnListener decodes it, which
                        // works only while a group has fewer than 10000 positions.
                        lblLoto.setId(i * 10000 + j);

                        // add row
                        childLayout.addView(lblLoto);

                        // A full row is attached and a fresh row with the same 10px top margin is
                        // started.
                        if (snRec == childInRow) {
                            snRec = 0;

                            mainLayout.addView(childLayout);
                            childLayout = new LinearLayout(this);
                            childLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            childLayoutParams.setMargins(0, 10, 0, 0);
                            childLayout.setLayoutParams(childLayoutParams);
                        }
                    }

                    // Attaches the last, partly filled row: with 7 buttons and 5 per row, the
                    // first row is flushed inside the loop and snRec ends at 2, so the second row
                    // is added here.
                    if (snRec > 0) {
                        mainLayout.addView(childLayout);
                    }
                }
                // The generated block is added once per successful load; the WebView then shows
                // the detail HTML the service returned with the initial data.
                this.layoutPositions.addView(mainLayout);

                // load now html
                this.webView.loadDataWithBaseURL(null, this.mChiTietLotoNhieuCauImp.htmlChiTiet,
                        "text/html", "utf-8", null);
            }
        } catch (Exception e) {
            Log.e("Vip_DanhSachCau", e.toString());
        }
    }

    public void loadWebViewContent() {
        try {

            // JavaScript is turned on so that scripts in the HTML from the service can run.
            this.webView.getSettings().setJavaScriptEnabled(true); // enable
            // javascript
            this.webView
                    .setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY); // scrollbar
            // style
            this.webView.setWebViewClient(new WebViewClient() {
                // Keeps followed links inside this WebView instead of handing them to another app.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                // Also fires after loadDataWithBaseURL content finishes loading: it swaps the
                // spinner for the WebView and scrolls the outer ScrollView back to the top.
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    mainScroll.smoothScrollTo(0, 0);
                }

                // On a load error, the page is replaced with a red connection-error message, and
                // the WebView is made visible even though onPageFinished may not have run.
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {

                    progressBar.setVisibility(View.GONE);

                    webView.loadDataWithBaseURL(
                            null,
                            "<center><font color='red' font-size='16px'>" + getString(R.string.connect_err)
                                    + "</font></center>", "text/html",
                            "utf-8", null);
                    webView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            Log.e("Vip_ChiTiet_LotoNhieu", e.toString());
        }
    }

    /**
     * Performs the initial load: it fetches all groups and the first HTML on a background thread,
     * then binds them on the UI thread.
     */
    private class ProgressTask extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog dialog;

        public ProgressTask(ProgressDialog progress) {
            this.dialog = progress;
        }

        @Override
        protected void onPreExecute() {
            try {
                this.dialog.setMessage(getString(R.string.msgloading));
                this.dialog.show();
            } catch (Exception e) {
                Log.i("error", "error show");
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // On failure, only an error message is put in the WebView; no buttons are built.
                if (result)
                    bindData();
                else
                    webView.loadDataWithBaseURL(null, "<center><font color='#ccc'>"
                            + getString(R.string.connect_err) + "</font></center>", "text/html", "utf-8", null);

                // Dismisses the dialog only if it is still showing, then drops the reference; an
                // exception here is caught and logged.
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                    this.dialog = null;
                }
            } catch (Exception e) {
                Log.i("error", "error dissmis");
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Stays true unless the request throws; the result does not check the data that came
            // back.
            Boolean result = true;
            try {
                // A new instance is created for each load, so a failed request still leaves a
                // fresh object whose list bindData never reads.
                mChiTietLotoNhieuCauImp = new ChiTietLotoNhieuCauImp();
                JsonRequest mJsonRequest = Util
                        .CopyFromConfigToJsonRequest(Vip_ChiTiet_LotoNhieuCau.this);
                mChiTietLotoNhieuCauImp.LoadFromService(Vip_ChiTiet_LotoNhieuCau.this,
                        Config.VIP_SERVICES_HOSTDOMAIN(), mJsonRequest, lotteryId, loto, isXemLai);

            } catch (Exception e) {
                result = false;
                Log.e("l_ExchangeRate", "error", e);
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Reloads just the HTML for one clicked position into the existing mChiTietLotoNhieuCauImp,
     * leaving the button layout untouched.
     */
    private class LoadHtmlProgressTask extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog dialog;

        public LoadHtmlProgressTask(ProgressDialog progress) {
            this.dialog = progress;
        }

        @Override
        protected void onPreExecute() {
            try {
                this.dialog.setMessage(getString(R.string.msgloading));
                this.dialog.show();
            } catch (Exception e) {
                Log.i("error", "error show");
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                if (result)
                    webView.loadDataWithBaseURL(null,
                            mChiTietLotoNhieuCauImp.htmlChiTiet,
                            "text/html", "utf-8", null);
                else
                    webView.loadDataWithBaseURL(null, "<center><font color='#ccc'>"
                            + getString(R.string.connect_err) + "</font></center>", "text/html", "utf-8", null);

                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                    this.dialog = null;
                }
            } catch (Exception e) {
                Log.i("error", "error dissmis");
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            Boolean result = true;
            try {
                JsonRequest mJsonRequest = Util
                        .CopyFromConfigToJsonRequest(Vip_ChiTiet_LotoNhieuCau.this);
                // The params order is lotteryId, loto, viTri1, viTri2, doDaiCau, isXemLai, as
                // built in btnListener. Every param except params[1] is parsed with
                // Integer.valueOf, so a non-numeric value throws, and the task returns false.
                mChiTietLotoNhieuCauImp.LoadHtmlChiTietCauWithXemLai(Vip_ChiTiet_LotoNhieuCau.this,
                        Config.VIP_SERVICES_HOSTDOMAIN(), mJsonRequest,
                        Integer.valueOf(params[0]), params[1],
                        Integer.valueOf(params[2]), Integer.valueOf(params[3]),
                        Integer.valueOf(params[4]), Integer.valueOf(params[5]));

            } catch (Exception e) {
                result = false;
                Log.e("l_ExchangeRate", "error", e);
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    private View.OnClickListener btnListener = new View.OnClickListener() {
        public void onClick(View view) {

            // Clicking the already highlighted button does nothing, because the ids match.
            if (oldButton.getId() != view.getId()) {

                // recover old
                oldButton.setBackgroundResource(R.drawable.loto_button);

                // button id = group index * 10000 + position index
                int buttonIndex = view.getId() / 10000;
                ChiTietLotoNhieuCau mChiTietLotoNhieuCau = mChiTietLotoNhieuCauImp.arrayChiTietLotoNhieuCau
                        .get(buttonIndex);

                // The remainder gives the position within the group: for id 20003, group 2 above
                // and position 3 here.
                buttonIndex = view.getId() % 10000;
                LotoCoCau mLotoCoCau = mChiTietLotoNhieuCau
                        .getArrayLotoCoCau().get(buttonIndex);

                // The clicked button becomes the highlighted one, so the next click can restore
                // its normal background.
                oldButton = (Button) view;
                oldButton
                        .setBackgroundResource(R.drawable.loto_button_ve);

                // chay vong tron
                webView.loadDataWithBaseURL(
                        null,
                        "<center><font color='#ccc'>" + getString(R.string.msgloading) + "</font></center>",
                        "text/html", "utf-8", null);

                // load html
                ProgressDialog progress = new ProgressDialog(Vip_ChiTiet_LotoNhieuCau.this);
                progress.setMessage(getString(R.string.msgloading));
                // The listener puts a loading message in the WebView first; the fetched HTML then
                // replaces it, or an error message does if the task fails.
                new LoadHtmlProgressTask(progress).execute(lotteryId + "", mLotoCoCau.getLoto(), mLotoCoCau.getViTri1() + "", mLotoCoCau.getViTri2() + "", mChiTietLotoNhieuCau.getDoDaiCau() + "", isXemLai + "");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view together with the activity.
        this.icsAds.adsDestroy();
    }
}
