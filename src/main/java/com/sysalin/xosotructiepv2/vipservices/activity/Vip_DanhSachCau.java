/*
 * Shows, for the lottery and pattern type given in the launching intent, the number patterns for
 * one day offset, and lets the user step to older offsets (up to 13) or back to the newest by
 * swiping or with the two arrow buttons. Each step changes isXemLai and then calls loadData, whose
 * ProgressTask either reuses the result cached in arrayCauLotoImp at that offset or fetches it
 * from the VIP service, then passes it to bindData to rebuild the rows of number buttons. A
 * service status of "3" shows the balance dialog instead of the list. Tapping a number button
 * opens the detail screen for that pattern.
 */
package com.sysalin.xosotructiepv2.vipservices.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.vipservices.objects.base.CauLoto;
import com.torberel.liblotteries.vipservices.objects.base.LotoCoCau;
import com.torberel.liblotteries.vipservices.objects.imp.CauLotoImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.account.activity.Accounts;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.util.ArrayList;

/**
 * Implements OnTouchListener so that swipes on main_layout drive the day navigation; initComponent
 * attaches the listener.
 */
public class Vip_DanhSachCau extends Activity implements View.OnTouchListener {
    /**
     * X position of the last ACTION_DOWN, compared with the X of the following up or cancel event
     * to decide the swipe direction.
     */
    private float oldTouchValue;
    private ScrollView scrollMain;
    private int lotteryId = 0;
    private int typeId = 0;
    /**
     * When above zero, every service request asks for one offset further back than isXemLai.
     */
    private int coNhieuCau = 0;
    private TextView lblLotteryName;
    private TextView lblLotteryDate;
    /**
     * The result currently shown; doInBackground replaces it before each load, and bindData,
     * showChargingDialog and the button listener read it.
     */
    private CauLotoImp mCauLotoImp;
    /**
     * Per-offset cache: the entry at index n holds the result for isXemLai == n. This stays true
     * because an entry is only appended when isXemLai equals the list size.
     */
    private ArrayList<CauLotoImp> arrayCauLotoImp;
    private LinearLayout main_layout;
    private ImageView btnPrevious;
    private ImageView btnNext;
    private ViewFlipper viewFlipper;

    /**
     * Static, so it is shared by all instances; onCreate sets it before onResume uses it.
     */
    private static Tracker mTracker;
    /**
     * Current day offset, with 0 the newest. The arrow buttons and swipes keep it between 0 and
     * 13, and it always starts at 0.
     */
    private int isXemLai = 0;
    private ICSAdsView icsAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vip_danhsachcau);
        Intent in = super.getIntent();
        Bundle bun = in.getExtras();
        if (bun != null) {
            lotteryId = bun.getInt("lotteryId", 0);
            typeId = bun.getInt("typeId", 0);
            // The "isXemLai" extra goes into coNhieuCau, not into the isXemLai field.
            coNhieuCau = bun.getInt("isXemLai", 0);
        }
        Log.d("isXemLai",""+isXemLai);
        arrayCauLotoImp = new ArrayList<>();
        mCauLotoImp = new CauLotoImp();
        // Views must be bound before loadData, because the task's onPostExecute calls bindData,
        // which writes to them.
        initComponent();

        // Without a network only a toast is shown and nothing is loaded; later navigation calls
        // loadData without repeating this check.
        if (DeviceUtility.checkNetworkEnable(this, true)) {
            this.loadData();
        } else {
            UIUtility.makeToast(this, this.getResources().getString(R.string.msgCheckNetworkConnect));
        }
        ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent newActivity = new Intent(Vip_DanhSachCau.this, MainNewActivity.class);
                // These flags clear the existing task so the main screen starts alone, and this
                // activity is finished as well.
                newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(newActivity);
                finish();
            }
        });
        icsAds = (ICSAdsView) findViewById(R.id.icsAds);
        // Ads are shown unless the stored flag is something other than 1; a missing flag counts as
        // 1.
        if (PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1) == 1) {
            icsAds.bindAds(Config.ads);
        } else {
            icsAds.offAds();
        }
        AnalyticsApplication application =
                (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Any exception from the tracker is only logged, so analytics cannot stop the screen
            // from resuming.
            mTracker.setScreenName("Image~Vip_DanhSachCau");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initComponent() {
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        // Swipes are detected only on main_layout, the container that bindData fills.
        main_layout.setOnTouchListener(this);
        scrollMain = (ScrollView) findViewById(R.id.scrollMain);
        lblLotteryName = (TextView) findViewById(R.id.lblLotteryName);
        lblLotteryDate = (TextView) findViewById(R.id.lblLotteryDate);
        btnPrevious = (ImageView) findViewById(R.id.btnPrevious);
        btnNext = (ImageView) findViewById(R.id.btnNext);
        // Both arrows share btnListener with the number buttons, which tells them apart by view
        // id.
        btnPrevious.setOnClickListener(btnListener);
        btnNext.setOnClickListener(btnListener);
    }

    /**
     * Each call creates a new dialog and a new task, so every navigation step shows its own
     * progress dialog.
     */
    public void loadData() {
        try {
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage(getString(R.string.msgloading));
            new ProgressTask(progress).execute();
        } catch (Exception e) {
            Log.e(".loadData", e.toString());
        }
    }

    /**
     * Shown when the service answers with status "3", using the message text from that response.
     * It is not cancelable, so the user must pick one of the two buttons, and both end this
     * activity.
     */
    public void showChargingDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.ThongBao));
        alertDialogBuilder.setMessage(mCauLotoImp.mMsgResponse.getResultmsg()).setCancelable(false)
                .setPositiveButton(getString(R.string.Add_Balance_Title),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // open the account screen and close current activity
                                Intent newActivity = new Intent(Vip_DanhSachCau.this,
                                        Accounts.class);
                                startActivity(newActivity);
                                finish();

                            }
                        })
                .setNegativeButton(getString(R.string.btnCancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // close the dialog box and the activity
                                dialog.cancel();
                                finish();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Rebuilds main_layout from mCauLotoImp. Patterns are listed from the last list entry to the
     * first, each as a length label followed by rows of number buttons wrapped to the screen
     * width. Errors are only logged, leaving whatever views were already added.
     */
    public void bindData() {
        try {
            LotoCoCau mLotoCoCau;
            main_layout.removeAllViews();
            lblLotteryName.setText(mCauLotoImp.TenLoaiCau);
            lblLotteryDate.setText(getString(R.string.DuLieuChoNgay) + " " + mCauLotoImp.DuLieuChoNgay);
            // With no patterns only a toast is shown; the cleared layout stays empty and the arrow
            // visibility is left as it was.
            if (mCauLotoImp.arrayCauLoto != null && mCauLotoImp.arrayCauLoto.size() > 0) {
                int screenWidth = DeviceUtility.getScreenWidthDP(this);
                int marginLeft = 8;
                int buttonWidth = 50;
                int buttonHeight = 36;
                // Buttons per row come from the screen width in dp divided by one button plus its
                // left margin: a 360 dp screen gives 360 / 58 = 6.
                int numOfButtons = screenWidth / (buttonWidth + marginLeft);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // The dp sizes are converted to pixels because LayoutParams and setMargins take
                // pixels.
                int widthInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonWidth, dm));
                int heightInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonHeight, dm));
                int marginLeftInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, dm));

                LinearLayout buttonLayout;
                CauLoto mCauLoto;
                TextView lblDoDaiCau;
                LinearLayout.LayoutParams params, params1, params2, params3;
                Button btnLoto;
                int count = 0;
                // Iterates backwards, so the last pattern in the response appears at the top. i
                // stays the pattern's real list index, which the button id encodes.
                for (int i = mCauLotoImp.arrayCauLoto.size() - 1; i >= 0; i--) {
                    mCauLoto = mCauLotoImp.arrayCauLoto.get(i);
                    lblDoDaiCau = new TextView(this);
                    lblDoDaiCau.setText(" + "
                            + getString(R.string.BienDoCau)
                            + ": " + mCauLoto.getDoDaiCau() + " " + getString(R.string.Ngay));
                    lblDoDaiCau.setTextColor(getResources().getColor(R.color.black));
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 10, 0, 0);
                    lblDoDaiCau.setLayoutParams(params);
                    main_layout.addView(lblDoDaiCau);

                    buttonLayout = new LinearLayout(this);
                    buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                    params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params1.setMargins(0, 10, 0, 0);
                    buttonLayout.setLayoutParams(params1);
                    // count is the number of buttons in the current row; it restarts for every
                    // pattern, so each pattern begins on a new row.
                    count = 0;
                    for (int j = 0; j < mCauLoto.getArrayLotoCoCau().size(); j++) {
                        count++;
                        mLotoCoCau = mCauLoto.getArrayLotoCoCau().get(j);
                        btnLoto = new Button(this);
                        // A highlighted background when TongSoDaVe is above zero and red bold text
                        // when VeGiaiDacBiet is above zero; the two are set independently, so a
                        // number can show both.
                        if (mLotoCoCau.getTongSoDaVe() > 0) {
                            btnLoto.setBackgroundResource(R.drawable.loto_button_ve);
                        } else {
                            btnLoto.setBackgroundResource(R.drawable.loto_button);
                        }
                        btnLoto.setText(mLotoCoCau.getLoto());

                        if (mLotoCoCau.getVeGiaiDacBiet() > 0) {
                            btnLoto.setTextColor(getResources().getColor(R.color.red));
                            btnLoto.setTypeface(null, Typeface.BOLD);
                        } else {
                            btnLoto.setTextColor(getResources().getColor(R.color.black));
                        }
                        params2 = new LinearLayout.LayoutParams(widthInPx, heightInPx);
                        // The first button of a row gets half the left margin.
                        if (count > 1) {
                            params2.setMargins(marginLeftInPx, 0, 0, 0);
                        } else {
                            params2.setMargins(marginLeftInPx / 2, 0, 0, 0);
                        }
                        btnLoto.setLayoutParams(params2);
                        btnLoto.setPadding(0, 0, 0, 0);
                        btnLoto.setOnClickListener(btnListener);
                        // Encodes the pattern index and the position in its list so the listener
                        // can recover both. For example, pattern 2 and number 5 give 20005,
                        // decoded as 20005 / 10000 = 2 and 20005 % 10000 = 5. The decoding holds
                        // only while j stays below 10000.
                        btnLoto.setId(i * 10000 + j);

                        buttonLayout.addView(btnLoto);
                        // A full row is added at once and a fresh row is started. If the list
                        // length is an exact multiple of numOfButtons, that fresh row stays empty
                        // with count 0, so the check after the loop skips it.
                        if (count == numOfButtons) {
                            count = 0;
                            main_layout.addView(buttonLayout);
                            buttonLayout = new LinearLayout(this);
                            params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params3.setMargins(0, 10, 0, 0);
                            buttonLayout.setLayoutParams(params3);
                        }
                    }
                    if (count > 0) {
                        main_layout.addView(buttonLayout);
                    }
                }
                TextView lblHuongDan = new TextView(this);
                lblHuongDan.setText(Html.fromHtml("<font color='red'><i>"
                        + getString(R.string.ClickDeXemCau) + "</i></font>"));
                lblHuongDan.setTextColor(getResources().getColor(R.color.black));
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 20, 0, 50);
                lblHuongDan.setLayoutParams(params);
                main_layout.addView(lblHuongDan);
                // Scrolls back to the top so a newly shown day does not open at the previous day's
                // scroll position.
                scrollMain.scrollTo(0, 0);
                // Next is hidden at the newest offset and Previous at the oldest, 13, matching the
                // limits that the listener and swipes enforce.
                if (isXemLai == 0) {
                    btnNext.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.VISIBLE);
                }
                if (isXemLai == 13) {
                    btnPrevious.setVisibility(View.GONE);
                } else {
                    btnPrevious.setVisibility(View.VISIBLE);
                }
            } else {
                UIUtility.makeToast(this, getString(R.string.KhongCoCau));
            }
        } catch (Exception e) {
            Log.e(".bindData", e.toString());
        }

    }

    /**
     * Always returns true, consuming the gesture from ACTION_DOWN on, so main_layout keeps
     * receiving the later up or cancel event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    oldTouchValue = event.getX();
                    break;
                // Cancel is handled like up, so a gesture taken over by the enclosing ScrollView
                // still counts. For cancel the move must exceed 20 px, while for up any difference
                // in X is enough.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float currentX = event.getX();
                    // swipe to the right: go back one day
                    if ((event.getAction() == MotionEvent.ACTION_UP && oldTouchValue < currentX || (event.getAction() == MotionEvent.ACTION_CANCEL && (currentX - oldTouchValue > 20))) && isXemLai < 13) {
                        viewFlipper.setInAnimation(this, R.anim.view_transition_in_right);
                        viewFlipper.setOutAnimation(this, R.anim.view_transition_out_right);
                        viewFlipper.showPrevious();
                        // The offset is changed before loadData because the task reads isXemLai to
                        // choose the cache entry or the service offset.
                        isXemLai++;
                        loadData();
                    }

                    // swipe to the left: go forward one day
                    if ((event.getAction() == MotionEvent.ACTION_UP && oldTouchValue > currentX) || (event.getAction() == MotionEvent.ACTION_CANCEL && (oldTouchValue - currentX > 20))) {
                        // At offset 0 a left swipe does nothing, as there is no newer day.
                        if (isXemLai > 0) {
                            viewFlipper.setInAnimation(this, R.anim.view_transition_in_left);
                            viewFlipper.setOutAnimation(this, R.anim.view_transition_out_left);
                            viewFlipper.showNext();

                            isXemLai--;
                            loadData();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            Log.i(this.getClass().getSimpleName(), e.toString());
        }
        return true;
    }

    /*
     * *********************************************************************************************
     * ******************** Process Methods ********************
     * *********************************************************************************************
     */
    private class ProgressTask extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog dialog;

        public ProgressTask(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        protected Boolean doInBackground(final String... arg) {
            try {
                // The previous result is replaced before either the cache lookup or the fetch.
                mCauLotoImp = new CauLotoImp();
                if(isXemLai < arrayCauLotoImp.size()) { // Nếu lần load ko lần đầu thì load trong mảng
                    mCauLotoImp = arrayCauLotoImp.get(isXemLai);
                }else {
                    // The request fields are filled from the app configuration.
                    JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Vip_DanhSachCau.this);

                    int isXemLaiNhieuCau;
                    // For example, with coNhieuCau 1 and isXemLai 0 the service is asked for
                    // offset 1; with coNhieuCau 0 it is asked for offset 0.
                    if (coNhieuCau > 0) {
                        isXemLaiNhieuCau = isXemLai + 1;
                    } else {
                        isXemLaiNhieuCau = isXemLai;
                    }
                    mCauLotoImp.LoadFromService(Vip_DanhSachCau.this, Config.VIP_SERVICES_HOSTDOMAIN(), mJsonRequest, lotteryId, typeId, isXemLaiNhieuCau);
                }
            } catch (final Exception e) {
                Log.e("l_ExchangeRate", "error", e);
                return false;
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {
            try {
                dialog.setMessage(getString(R.string.msgloading));
                dialog.show();
            } catch (final Exception e) {
                Log.i("error", "error show");
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            try {
                if (success) {
                    // Status "3" skips both caching and binding; the dialog is dismissed here
                    // because the early return bypasses the dismissal below.
                    if (mCauLotoImp.mMsgResponse.getStatus().equals("3")) {
                        dialog.dismiss();
                        showChargingDialog();
                        return;
                    } else if (isXemLai == arrayCauLotoImp.size()) { // cache the newly loaded day
                        arrayCauLotoImp.add(isXemLai, mCauLotoImp);
                    }
                    bindData();
                } else {
                    UIUtility.makeToast(Vip_DanhSachCau.this, getResources()
                            .getString(R.string.connect_err));
                }
                // Reached after both success and failure, so the progress dialog closes in either
                // case.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            } catch (final Exception ex) {
                Log.i("error", "error dissmis" + ex.getMessage());
            }
            if (isXemLai == 0 && arrayCauLotoImp.size() <= 1) {
            }
        }
    }

    /**
     * Shared by both arrows and every number button. The arrows are matched by resource id, and
     * any other id is decoded as a pattern button.
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnPrevious) {
                // Previous moves one offset older, up to 13, and Next one offset newer, down to 0.
                // The offset changes before loadData so the task uses the new value.
                if (isXemLai < 13) {
                    isXemLai++;
                    viewFlipper.setInAnimation(Vip_DanhSachCau.this, R.anim.view_transition_in_right);
                    viewFlipper.setOutAnimation(Vip_DanhSachCau.this, R.anim.view_transition_out_right);
                    viewFlipper.showPrevious();
                    loadData();
                }
            } else if (v.getId() == R.id.btnNext) {
                if (isXemLai > 0) {
                    isXemLai--;
                    viewFlipper.setInAnimation(Vip_DanhSachCau.this, R.anim.view_transition_in_left);
                    viewFlipper.setOutAnimation(Vip_DanhSachCau.this, R.anim.view_transition_out_left);
                    viewFlipper.showNext();
                    loadData();
                }
            } else {
                try {
                    // Lấy giá trị từ ButtomId
                    // Id của Button sẽ được tính bằng công thức ViTriCau*10000 + ViTriTrongList
                    // => Cắt chuổi hoặc cắt theo số 10000 để lấy id thứ tự button
                    int buttomId = v.getId();
                    int viTriCau = buttomId / 10000;
                    CauLoto mCauLoto = mCauLotoImp.arrayCauLoto.get(viTriCau);
                    int vitri = buttomId % 10000;
                    LotoCoCau mLotoCoCau = mCauLoto.getArrayLotoCoCau().get(vitri);

                    // The current offset is passed under "isXemLai", the same key this screen
                    // reads in onCreate.
                    Intent i = new Intent(Vip_DanhSachCau.this, Vip_ChiTietCau.class);
                    i.putExtra("tenLoaiCau", mCauLotoImp.TenLoaiCau);
                    i.putExtra("duLieuChoNgay", mCauLotoImp.DuLieuChoNgay);
                    i.putExtra("loto", mLotoCoCau.getLoto());
                    i.putExtra("doDaiCau", mCauLoto.getDoDaiCau());
                    i.putExtra("vitri1", mLotoCoCau.getViTri1());
                    i.putExtra("vitri2", mLotoCoCau.getViTri2());
                    i.putExtra("typeId", typeId);
                    i.putExtra("lotteryId", lotteryId);
                    i.putExtra("isXemLai", isXemLai);
                    startActivity(i);
                } catch (IndexOutOfBoundsException ex) {
                    Log.i("", "" + ex.getMessage());
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view's resources when the activity is destroyed.
        icsAds.adsDestroy();
    }
}
