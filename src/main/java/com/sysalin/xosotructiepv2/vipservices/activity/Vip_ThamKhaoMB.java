/*
 * Shows northern-region lottery reference data for one day and lets the user page back one day at
 * a time. onCreate wires the views and calls loadData, which turns pageIndex (days before today)
 * into the date string and starts ProgressTask. In the background the task reuses the cached
 * contents for that page from arrayThamKhaoMBImp or fetches them through
 * ViewThamkhaoMBContentsImp.thamKhaoXSMB. On the UI thread it then caches and calls bindData, or
 * opens the top-up dialog when the status is "3". Swipes, touches and the two arrow buttons change
 * pageIndex and call loadData again, so pageIndex, date and mThamKhaoMBImp are state shared by
 * every step.
 */
package com.sysalin.xosotructiepv2.vipservices.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torberel.libapputility.objects.base.AdsJson;
import com.torberel.liblotteries.object.base.CauXoso;
import com.torberel.liblotteries.object.base.Loto;
import com.torberel.liblotteries.vipservices.objects.base.ViewThamkhaoContents;
import com.torberel.liblotteries.vipservices.objects.imp.ViewThamkhaoMBContentsImp;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.account.activity.Accounts;
import com.sysalin.xosotructiepv2.adapter.Vip_ThamKhaoRecycleViewAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.models.OnSwipeTouchListener;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;
import com.sysalin.xosotructiepv2.xstt.async.AsyncAdsGetinfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Vip_ThamKhaoMB extends Activity implements View.OnTouchListener, Vip_ThamKhaoRecycleViewAdapter.OnClickHandler {

    /**
     * Contents of the day on screen; doInBackground replaces it, then bindData and
     * showChargingDialog read it on the UI thread.
     */
    private ViewThamkhaoContents mThamKhaoMBImp;
    private TextView lblLotteryName, lblLotteryDate;

    private RecyclerView rvlistViewTK;
    private RecyclerView.Adapter mAdapterTK;
    private RecyclerView.LayoutManager mLayoutManagerTK;

    /**
     * Per-day cache whose list position equals pageIndex, so position 0 is today's contents.
     */
    private ArrayList<ViewThamkhaoContents> arrayThamKhaoMBImp;
    /**
     * array collects only the highlighted loto rows of the current day; arrayTK is the list the
     * RecyclerView adapter renders.
     */
    private ArrayList<Loto> array, arrayTK;

    private ImageView btnPrevious, btnNext;

    private DisplayMetrics displayMetrics;
    /**
     * Number of days before today that is shown; 0 is today, and the left-swipe and next-button
     * paths never take it below 0.
     */
    private int pageIndex = 0;
    /**
     * Day being shown as dd-MM-yyyy, written by loadData and read by the task, bindData and
     * onClick.
     */
    private String date;
    private ViewFlipper viewFlipper;
    /**
     * X coordinate saved on ACTION_DOWN so onTouch can compare it with the release point.
     */
    private float oldTouchValue;
    private LinearLayout main_layout;
    private ICSAdsView icsAds;

    private int isXemLai;
    private int lotteryId = 0;

    /**
     * Tail values wrapped in double parentheses, without duplicates, handed to the adapter;
     * arr_ve_loto holds those in single parentheses.
     */
    List<String> arr_ve_db = new ArrayList<>();
    List<String> arr_ve_loto = new ArrayList<>();

    private static Tracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vip_thamkhaomb);

        displayMetrics = getResources().getDisplayMetrics();
        arrayThamKhaoMBImp = new ArrayList<>();
        mThamKhaoMBImp = new ViewThamkhaoContents();

        initComponent();

        // Without a network nothing is loaded and only a toast is shown.
        if (DeviceUtility.checkNetworkEnable(this, true)) {
            loadData();
        } else {
            UIUtility.makeToast(this, getResources().getString(R.string.msgCheckNetworkConnect));
        }

        ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newActivity = new Intent(Vip_ThamKhaoMB.this, MainNewActivity.class);
                newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(newActivity);
                finish();
            }
        });
        icsAds = (ICSAdsView) findViewById(R.id.icsAds);
        // Read before the block below, because that block makes Config.ads non-null and the later
        // branch needs to know it was missing.
        boolean noAdsInfo = Config.ads == null;
        if (Config.ads == null) {
            Config.ads = new AdsJson();
            Config.ads.setAdFlag((byte) 1);
            Config.ads.setAdvPartnerName("google");
            // completeTask reads this same preference key back to decide whether to bind or switch
            // off the ads.
            PreferenceUtility.writeInteger(this, "thamkhaoxs_ADS_FLAG", 1);
        }
        if (noAdsInfo) {
            // With no ad info yet the ad data is fetched asynchronously; otherwise the ads already
            // in Config are bound at once.
            updateServiceAds();
        } else {
            icsAds.bindAds(Config.ads);
        }

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // Stored in the static field so onResume can report the screen view.
        mTracker = application.getDefaultTracker();

    }

    /**
     * Runs AsyncAdsGetinfo; when it completes, ads are bound if the stored flag reads 1 (also the
     * default when unset) and switched off otherwise.
     */
    private void updateServiceAds() {
        AsyncAdsGetinfo async = new AsyncAdsGetinfo() {
            @Override
            protected void completeTask() {
                if (PreferenceUtility.readInteger(Vip_ThamKhaoMB.this, "thamkhaoxs_ADS_FLAG", 1) == 1)
                    icsAds.bindAds(Config.ads);
                else
                    icsAds.offAds();
            }
        };
        async.execute(Vip_ThamKhaoMB.this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        try
        {
            // Any exception from tracking is caught so that a reporting failure cannot stop the
            // screen from resuming.
            mTracker.setScreenName("Image" + "~" + "Vip_ThamKhaoMB");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before loadData, since bindData and the task callbacks use the views and lists
     * created here.
     */
    public void initComponent() {

        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);

        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        main_layout.setOnTouchListener(this);

        lblLotteryName = (TextView) findViewById(R.id.lblLotteryName);
        lblLotteryDate = (TextView) findViewById(R.id.lblLotteryDate);

        array = new ArrayList<Loto>();
        arrayTK = new ArrayList<Loto>();

        mLayoutManagerTK = new LinearLayoutManager(this);
        rvlistViewTK = (RecyclerView) findViewById(R.id.rvlistViewTK);
        rvlistViewTK.setHasFixedSize(true);
        rvlistViewTK.setLayoutManager(mLayoutManagerTK);
        // On the list a right swipe moves to the older day and a left swipe to the newer one, and
        // only while pageIndex is above 0.
        rvlistViewTK.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onSwipeRight() {
                viewFlipper.setInAnimation(Vip_ThamKhaoMB.this, R.anim.view_transition_in_right);
                viewFlipper.setOutAnimation(Vip_ThamKhaoMB.this, R.anim.view_transition_out_right);
                viewFlipper.showPrevious();
                // There is no upper limit, so every right swipe fetches or reuses one more day
                // back.
                pageIndex++;
                loadData();
            }

            public void onSwipeLeft() {
                if (pageIndex > 0) {
                    viewFlipper.setInAnimation(Vip_ThamKhaoMB.this, R.anim.view_transition_in_left);
                    viewFlipper.setOutAnimation(Vip_ThamKhaoMB.this, R.anim.view_transition_out_left);
                    viewFlipper.showNext();
                    pageIndex--;
                    loadData();

                }
            }
            public void onItemTouch(float x, float y){}
            public void onItemLongTouch(float x, float y){}
        });

        btnPrevious = (ImageView) findViewById(R.id.btnPrevious);
        btnNext = (ImageView) findViewById(R.id.btnNext);

        btnPrevious.setOnClickListener(btnListener);
        btnNext.setOnClickListener(btnListener);

    }

    /**
     * Example: with pageIndex 3 the calendar goes back three days from today; Calendar handles
     * month and year boundaries before the date is formatted as dd-MM-yyyy.
     */
    public void loadData() {
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date today = new Date();
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(today);
            mCalendar.add(Calendar.DAY_OF_MONTH, pageIndex * (-1));
            today = mCalendar.getTime();

            date = sdf.format(today);

            // A new dialog is made for each load; ProgressTask shows it before the work and
            // dismisses it afterwards.
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage(getString(R.string.msgloading));
            new ProgressTask(progress).execute();

        } catch (Exception e) {
            Log.e("Vip_DanhSachCau", e.toString());
        }
    }

    /**
     * Reached when the server status is "3"; the dialog cannot be cancelled, shows the server's
     * message, and both buttons finish this activity, the positive one after opening Accounts.
     */
    public void showChargingDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(getString(R.string.ThongBao));

        // Setting Dialog Message
        alertDialogBuilder.setMessage(mThamKhaoMBImp.getResultmsg()).setCancelable(false)
                .setPositiveButton(getString(R.string.Add_Balance_Title), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent accountsIntent = new Intent(Vip_ThamKhaoMB.this, Accounts.class);
                        startActivity(accountsIntent);
                        finish();
                    }
                }).setNegativeButton(getString(R.string.btnCancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                finish();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

    }

    public void bindData() {
        try {

            lblLotteryName.setText(getString(R.string.ThanKhaoXS) + " " + getString(R.string.MienBac));
            // Turns dd-MM-yyyy into dd/MM/yyyy for display.
            lblLotteryDate.setText(getString(R.string.Ngay) + " " + date.replace("-", "/"));

            // An empty or null head counts as no data for the day and only shows a toast.
            if (mThamKhaoMBImp.getHead() != null && mThamKhaoMBImp.getHead().length() > 0) {

                arr_ve_db.clear();
                arr_ve_loto.clear();
                if(mThamKhaoMBImp.getLotoHLs() != null && mThamKhaoMBImp.getLotoHLs().size() > 0) {
                    for (int i = 0; i < mThamKhaoMBImp.getLotoHLs().size(); i++) {
                        // Example: a tail of "12 - ((34)) - (56)" loses its spaces and splits into
                        // "12", "((34))", "(56)"; "34" goes to arr_ve_db, "56" to arr_ve_loto, and
                        // "12" is skipped. The "((" test must come first, because a
                        // double-parenthesised value also contains "(".
                        String[] arrTail = mThamKhaoMBImp.getLotoHLs().get(i).getTail().replace(" ", "").split("-");
                        if(arrTail.length > 0){
                            for(String iTail : arrTail){
                                if(iTail.indexOf("((") > -1) {
                                    iTail = iTail.replace("((","").replace("))","");
                                    if(arr_ve_db.indexOf(iTail) < 0)
                                        arr_ve_db.add(iTail);
                                }
                                else if(iTail.indexOf("(") > -1) {
                                    iTail = iTail.replace("(","").replace(")","");
                                    if(arr_ve_loto.indexOf(iTail) < 0)
                                        arr_ve_loto.add(iTail);
                                }
                            }
                        }
                    }
                }

                // The adapter is attached before arrayTK is refilled; the notifyDataSetChanged
                // call at the end makes it render the new rows.
                mAdapterTK = new Vip_ThamKhaoRecycleViewAdapter(this, this, R.layout.vip_thamkhao_customview, arrayTK, mThamKhaoMBImp, displayMetrics, arr_ve_db, arr_ve_loto, this);
                rvlistViewTK.setAdapter(mAdapterTK);

                // Cleared so that binding again after paging does not stack one day's rows on
                // another's.
                arrayTK.clear();

                // Fixed summary rows, each pairing a label with one field of the contents;
                // "GUIDE", "KQLOTO" and "TK_TITLE" below are label-only marker rows placed between
                // the data rows.
                arrayTK.add(new Loto("Đầu", mThamKhaoMBImp.getHead()));
                arrayTK.add(new Loto("Đuôi", mThamKhaoMBImp.getTail()));
                arrayTK.add(new Loto("Tổng", mThamKhaoMBImp.getSumHT()));
                arrayTK.add(new Loto("Đặc biệt", mThamKhaoMBImp.getLotoSpecial()));

                arrayTK.add(new Loto("Loto", mThamKhaoMBImp.getLotos()));
                arrayTK.add(new Loto("Xiên", mThamKhaoMBImp.getLotoPair()));
                arrayTK.add(new Loto("Bạch thủ", mThamKhaoMBImp.getLotoOnly()));
                arrayTK.add(new Loto("GUIDE", getString(R.string.ClickDeXemCauTK)));

                // When there are highlighted rows they follow the KQLOTO marker and the root
                // layout stops handling touches; otherwise the root layout sends touches to
                // onTouch for swiping.
                if (mThamKhaoMBImp.getLotoHLs() != null && mThamKhaoMBImp.getLotoHLs().size() > 0) {

                    array.clear();
                    arrayTK.add(new Loto("KQLOTO", ""));
                    for (int i = 0; i < mThamKhaoMBImp.getLotoHLs().size(); i++) {
                        array.add(mThamKhaoMBImp.getLotoHLs().get(i));
                        arrayTK.add(mThamKhaoMBImp.getLotoHLs().get(i));
                    }
                    ((LinearLayout) findViewById(R.id.root_layout)).setOnTouchListener(null);
                    if (checkArrayResult(this.array)) {
                    }
                } else {
                    ((LinearLayout) findViewById(R.id.root_layout)).setOnTouchListener(this);
                }

                arrayTK.add(new Loto("TK_TITLE", ""));

                mAdapterTK.notifyDataSetChanged();

                // Today has no newer day, so the next arrow is hidden on page 0.
                if (this.pageIndex == 0) {
                    btnNext.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.VISIBLE);
                }
            } else {
                UIUtility.makeToast(this, getResources().getString(R.string.msgNoResult));
            }
        } catch (Exception e) {
            Log.e("Vip_DanhSachCau", e.toString());
        }
    }


    /**
     * Shows the dialog, loads the day off the UI thread, then binds or reports the result on the
     * UI thread.
     */
    private class ProgressTask extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog dialog;

        public ProgressTask(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        protected void onPreExecute() {

            try {
                this.dialog.setMessage(getString(R.string.msgloading));
                this.dialog.show();

            } catch (Exception error) {
                Log.i("error", "error show");
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            try {
                if (success) {
                    // Status "3" opens the top-up dialog and returns early, so that day is neither
                    // cached nor bound.
                    if (mThamKhaoMBImp.getStatus().equals("3")) {

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        showChargingDialog();
                        return;
                    }
                    // The cache is indexed by pageIndex. A day is cached only when it is the next
                    // index; a day beyond the end is bound but not cached.
                    if (pageIndex == arrayThamKhaoMBImp.size())
                        arrayThamKhaoMBImp.add(pageIndex, mThamKhaoMBImp);
                    bindData();
                } else {
                    // False from doInBackground means the fetch threw, so only a connection-error
                    // toast appears.
                    UIUtility.makeToast(Vip_ThamKhaoMB.this, getResources().getString(R.string.connect_err));
                }
            } catch (Exception error) {
                Log.i("error", "error dissmis");
            }

            // Reached after both success and failure, so the dialog is closed in either case.
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }

            if (pageIndex == 0 && arrayThamKhaoMBImp.size() <= 1) {
            }
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            try {

                // A day already cached is reused without a network call; otherwise the date is
                // reformatted from dd-MM-yyyy to ddMMyyyy and requested from the lottery service.
                if (pageIndex < arrayThamKhaoMBImp.size()) {
                    mThamKhaoMBImp = arrayThamKhaoMBImp.get(pageIndex);
                } else {
                    String dateStr = DateTimeUtility.convertDateTimeFormat(date, "dd-MM-yyyy", "ddMMyyyy");
                    mThamKhaoMBImp = ViewThamkhaoMBContentsImp.thamKhaoXSMB(Config.LOTTERY_SERVICES_HOSTDOMAIN(), String.valueOf(lotteryId), dateStr, Util.CopyFromConfigToJsonRequest(Vip_ThamKhaoMB.this));
                }
            } catch (Exception e) {
                // Any exception becomes false, which onPostExecute turns into a connection-error
                // toast.
                Log.e("l_ExchangeRate", "error", e);
                return false;
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }


    /**
     * Detects a horizontal swipe by comparing the X of ACTION_DOWN with the X at release and
     * consumes every event by returning true.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    oldTouchValue = event.getX();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:

                    float currentX = event.getX();
                    // On ACTION_UP any rightward movement counts, for example down at 100 and up
                    // at 101 moves one day back; on ACTION_CANCEL the movement must exceed 20
                    // pixels.
                    if ((event.getAction() == MotionEvent.ACTION_UP && oldTouchValue < currentX) || (event.getAction() == MotionEvent.ACTION_CANCEL && (currentX - oldTouchValue) > 20)) {
                        viewFlipper.setInAnimation(Vip_ThamKhaoMB.this, R.anim.view_transition_in_right);
                        viewFlipper.setOutAnimation(Vip_ThamKhaoMB.this, R.anim.view_transition_out_right);
                        viewFlipper.showPrevious();
                        pageIndex++;
                        loadData();
                    }
                    // Uses strict comparisons opposite to the ones above, so at most one of the
                    // two branches runs for one release, and only while pageIndex is above 0.
                    if (((event.getAction() == MotionEvent.ACTION_UP && oldTouchValue > currentX) || (event.getAction() == MotionEvent.ACTION_CANCEL && (oldTouchValue - currentX) > 20)) && pageIndex > 0) {
                        viewFlipper.setInAnimation(Vip_ThamKhaoMB.this, R.anim.view_transition_in_left);
                        viewFlipper.setOutAnimation(Vip_ThamKhaoMB.this, R.anim.view_transition_out_left);
                        viewFlipper.showNext();
                        pageIndex--;
                        loadData();
                    }

                    break;
            }
        } catch (Exception e)
        {
            Log.i(getClass().getSimpleName(),e.toString());
        }
        return true;
    }

    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnPrevious) {

                // The previous arrow has no limit and always goes one day further back.
                pageIndex++;
                viewFlipper.setInAnimation(Vip_ThamKhaoMB.this, R.anim.view_transition_in_right);
                viewFlipper.setOutAnimation(Vip_ThamKhaoMB.this, R.anim.view_transition_out_right);
                viewFlipper.showPrevious();
                loadData();
            } else if (v.getId() == R.id.btnNext && pageIndex > 0) {
                // Stops at page 0; bindData also hides btnNext there.
                pageIndex--;
                viewFlipper.setInAnimation(Vip_ThamKhaoMB.this, R.anim.view_transition_in_left);
                viewFlipper.setOutAnimation(Vip_ThamKhaoMB.this, R.anim.view_transition_out_left);
                viewFlipper.showNext();
                loadData();
            }
        }

    };

    /**
     * Opens the detail screen for a tapped item that has a loto value, falling back to the
     * northern-region name when no type is given; the current date and pageIndex are passed as
     * extras.
     */
    public void onClick(CauXoso cx, String type) {
        try {
            if (cx != null && !cx.getLoto().isEmpty()) {
                String tenLoaiCau = type;
                if (tenLoaiCau == null || tenLoaiCau.isEmpty())
                    tenLoaiCau = getString(R.string.MienBac);

                Intent i = new Intent(this, Vip_ChiTietCau.class);
                i.putExtra("tenLoaiCau", "Cầu Xổ Số " + tenLoaiCau);
                i.putExtra("duLieuChoNgay", date);
                i.putExtra("loto", cx.getLoto());
                i.putExtra("doDaiCau", cx.getLifeTimeId());
                i.putExtra("vitri1", cx.getViTri1());
                i.putExtra("vitri2", cx.getViTri2());
                i.putExtra("typeId", 1);
                i.putExtra("lotteryId", cx.getLotteryId());
                i.putExtra("isXemLai", pageIndex);

                startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when every row's tail is null or empty, and also for an empty list.
     */
    private boolean checkArrayResult(List<Loto> result) {
        for (int i = 0; i < result.size(); i++) {
            String tail = result.get(i).getTail();
            if (tail != null && tail.length() > 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Releases the ad view before the activity itself is destroyed.
        icsAds.adsDestroy();
        super.onDestroy();
    }
}
