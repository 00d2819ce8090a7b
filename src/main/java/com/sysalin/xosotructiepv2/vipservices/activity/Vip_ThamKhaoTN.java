/*
 * Shows one day's lottery contents for the region chosen by the GroupId extra, and pageIndex
 * counts days back from today. Buttons, swipes on the layout and list, and a swipe listener on the
 * recycler view all change pageIndex and call loadData. loadData works out the date and starts a
 * ProgressTask, which reuses a cached page or fetches a new one. The task then either shows the
 * charging dialog or calls bindData, which turns each entry into rows in arrayTK, a list shared by
 * both adapters. Tapping a row reaches onClick, which opens Vip_ChiTietCau for that row. onCreate
 * also sets up the ad banner and the analytics tracker.
 */
package com.sysalin.xosotructiepv2.vipservices.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torberel.libapputility.objects.base.AdsJson;
import com.torberel.liblotteries.object.base.CauXoso;
import com.torberel.liblotteries.object.base.Loto;
import com.torberel.liblotteries.vipservices.objects.base.ViewThamkhaoMNContents;
import com.torberel.liblotteries.vipservices.objects.imp.ViewThamkhaoMNContentsImp;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.account.activity.Accounts;
import com.sysalin.xosotructiepv2.adapter.Vip_ThamKhaoAdapter;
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

/**
 * Serves as the touch listener for main_layout and listViewTK, and as the click handler that
 * bindData passes into each new Vip_ThamKhaoRecycleViewAdapter.
 */
public class Vip_ThamKhaoTN extends Activity implements View.OnTouchListener,
        Vip_ThamKhaoRecycleViewAdapter.OnClickHandler
{
    private ListView listViewTK;
    private RecyclerView rvlistViewTK;
    private Vip_ThamKhaoAdapter arrayAdapterTK;
    /**
     * The one row list behind both arrayAdapterTK and every recycler adapter that bindData
     * creates, so clearing or filling it changes what both adapters show.
     */
    private ArrayList<Loto> arrayTK;
    /**
     * Page cache indexed by pageIndex. It is created in onCreate, only appended to in
     * onPostExecute and never cleared here, so fetched days last for the life of the activity.
     */
    private ArrayList<ViewThamkhaoMNContentsImp> arrayThamKhaoTNImp;
    private ViewFlipper viewFlipper;
    private RecyclerView.LayoutManager mLayoutManagerTK;
    private RecyclerView.Adapter mAdapterTK;
    private ImageView btnPrevious;
    private ImageView btnNext;
    private TextView lblLotteryName;
    private TextView lblLotteryDate;
    /**
     * The day for the current pageIndex, as "dd-MM-yyyy", written by loadData. bindData and
     * onClick read whatever the latest loadData call wrote.
     */
    private String date;
    /**
     * Never negative in the shown paths: it only drops by one when it is above 0.
     */
    private int pageIndex = 0;
    private TextView lblLotteryTitle;
    private LinearLayout main_layout;
    /**
     * X position saved on ACTION_DOWN and compared with the X at ACTION_UP or ACTION_CANCEL to
     * choose the swipe direction.
     */
    private float oldTouchValue;
    /**
     * The page now on screen, replaced in onPostExecute and read by bindData and
     * showChargingDialog.
     */
    private ViewThamkhaoMNContentsImp mThamKhaoTNImp;
    private int isXemLai;
    /**
     * Defaults to 2. When extras exist, Bundle.getInt returns 0 for a missing "GroupId" key.
     * bindData shows one region title for 2 and the other title for any other value.
     */
    private int groupId = 2;
    private DisplayMetrics displayMetrics;
    private ScrollView scrollMain;

    /**
     * Static, so it is shared by every instance. It is assigned near the end of onCreate and used
     * in onResume.
     */
    private static Tracker mTracker;

    private ICSAdsView icsAds;

    /**
     * Loads the page for the pageIndex current when the task was created off the UI thread,
     * serving it from arrayThamKhaoTNImp when that page was already fetched.
     */
    private class ProgressTask extends AsyncTask<String, Void, Boolean>
    {
        private ProgressDialog dialog;
        /**
         * The page index and date are captured when the task is built, so navigation that changes
         * pageIndex or date while the task runs does not change which page it loads or caches.
         */
        private final int taskPageIndex;
        private final String taskDate;
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask makes the worker thread's
         * writes visible to onPostExecute.
         */
        private ViewThamkhaoMNContentsImp result;

        public ProgressTask(ProgressDialog dialog)
        {
            this.dialog = dialog;
            this.taskPageIndex = pageIndex;
            this.taskDate = date;
        }

        @Override
        protected void onPreExecute()
        {
            try
            {
                dialog.setMessage(getString(R.string.msgloading));
                dialog.show();
            }
            catch (Exception e)
            {
                Log.i("error", "error show");
            }
        }

        @Override
        protected void onPostExecute(final Boolean success)
        {
            try
            {
                // The dialog is dismissed and dropped only while it is showing. Otherwise the
                // reference is kept.
                if (dialog.isShowing())
                {
                    dialog.dismiss();
                    dialog = null;
                }

                if (success)
                {
                    mThamKhaoTNImp = result;
                    // With status "3" the page is neither cached nor bound, and the charging
                    // dialog takes over. A null status throws here, and the catch below logs it,
                    // so nothing is bound.
                    if (mThamKhaoTNImp.getStatus().equals("3"))
                    {
                        showChargingDialog();
                    }
                    else
                    {
                        // A page is added only when its index equals the list size, so the cache
                        // holds pages 0..n-1 in order. A page past a gap left by a failed load is
                        // shown but not cached.
                        if (taskPageIndex == arrayThamKhaoTNImp.size())
                        {
                            arrayThamKhaoTNImp.add(taskPageIndex, mThamKhaoTNImp);
                        }
                        bindData();
                    }
                }
                else
                {
                    UIUtility.makeToast(Vip_ThamKhaoTN.this,
                            getResources().getString(R.string.connect_err));
                }
            }
            catch (Exception ex)
            {
                Log.i("error", "error dissmis");
            }

            if (pageIndex == 0 && arrayThamKhaoTNImp.size() <= 1)
            {
            }
        }

        protected void onProgressUpdate(Void... values)
        {
        }

        /**
         * Runs on a worker thread and writes this task's result, which onPostExecute then stores
         * in mThamKhaoTNImp on the UI thread.
         */
        @Override
        protected Boolean doInBackground(final String... args)
        {
            try
            {
                result = new ViewThamkhaoMNContentsImp();
                // A cache hit returns the stored page with no network call and reports success.
                if (taskPageIndex < arrayThamKhaoTNImp.size())
                {
                    result = arrayThamKhaoTNImp.get(taskPageIndex);
                }
                else
                {
                    // Only the separators change: "dd-MM-yyyy" becomes "ddMMyyyy", which is the
                    // form passed to the service.
                    String dateStr = DateTimeUtility.convertDateTimeFormat(
                            taskDate, "dd-MM-yyyy", "ddMMyyyy");
                    // The call returns a new object that replaces the empty placeholder. groupId
                    // is sent as its decimal string, so 2 is sent as "2".
                    result = result.thamKhaoXSMN(
                            Config.LOTTERY_SERVICES_HOSTDOMAIN(),
                            String.valueOf(groupId), dateStr,
                            Util.CopyFromConfigToJsonRequest(Vip_ThamKhaoTN.this));
                }

                return true;
            }
            catch (Exception e)
            {
                // Any exception, including a network or parse error, becomes false, and
                // onPostExecute shows the connection-error toast.
                Log.e("l_ExchangeRate", "error", e);
                return false;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Requesting a window feature has to happen before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// Remove title bar
        setContentView(R.layout.vip_thamkhaotn);
        displayMetrics = this.getResources().getDisplayMetrics();

        // Get bundle
        Intent in = super.getIntent();
        Bundle bun = in.getExtras();
        if (bun != null)
        {
            this.groupId = bun.getInt("GroupId");
        }

        // The cache and the placeholder page are created before loadData runs, because
        // ProgressTask reads the cache size and bindData reads the current page.
        arrayThamKhaoTNImp = new ArrayList<ViewThamkhaoMNContentsImp>();
        mThamKhaoTNImp = new ViewThamkhaoMNContentsImp();
        this.initComponent();

        // Without a network the first load is skipped and the page stays empty. Later navigation
        // calls loadData without this check.
        if (DeviceUtility.checkNetworkEnable(this, true))
        {
            loadData();
        }
        else
        {
            UIUtility.makeToast(this,
                    this.getResources().getString(R.string.msgCheckNetworkConnect));
        }

        ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
        homeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent newActivity = new Intent(Vip_ThamKhaoTN.this,
                        MainNewActivity.class);
                // These flags clear the current task, so MainNewActivity starts as the only
                // activity, and this activity finishes too.
                newActivity
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(newActivity);
                finish();
            }
        });
        icsAds = (ICSAdsView) findViewById(R.id.icsAds);
        // With no ads loaded yet, this falls back to flag 1 with partner "google" and stores the
        // same flag, then fetches the server's ads info before binding the banner.
        boolean noAdsInfo = Config.ads == null;
        if (Config.ads == null)
        {
            Config.ads = new AdsJson();
            Config.ads.setAdFlag((byte) 1);
            Config.ads.setAdvPartnerName("google");

            PreferenceUtility.writeInteger(Vip_ThamKhaoTN.this,
                    "thamkhaoxs_ADS_FLAG", 1);
        }
        // ADS
        if (noAdsInfo)
        {
            updateServiceAds();
        }
        else
        {
            icsAds.bindAds(Config.ads);
        }
        // Google Analytic
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // Assigned here so that onResume, which always runs after onCreate, can send the screen
        // view.
        mTracker = application.getDefaultTracker();
    }

    /**
     * Starts the ads-info request with this activity. When it completes, the stored
     * "thamkhaoxs_ADS_FLAG" is read with a default of 1: a 1 binds Config.ads to the banner, and
     * any other value turns ads off.
     */
    private void updateServiceAds()
    {
        AsyncAdsGetinfo taskAsyncAdsGetinfo = new AsyncAdsGetinfo()
        {
            @Override
            protected void completeTask()
            {
                int adsFlag = PreferenceUtility.readInteger(
                        Vip_ThamKhaoTN.this, "thamkhaoxs_ADS_FLAG", 1);
                if (adsFlag == 1)
                {
                    icsAds.bindAds(Config.ads);
                }
                else
                {
                    icsAds.offAds();
                }
            }
        };
        taskAsyncAdsGetinfo.execute(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            // Any failure while sending analytics is printed and does not affect the screen.
            mTracker.setScreenName("Image~Vip_ThamKhaoTN");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Looks up the views and wires navigation, so it must run after setContentView. On the
     * recycler view, swiping right moves to an older day and swiping left to a newer one, which
     * matches onTouch and the buttons.
     */
    public void initComponent()
    {
        scrollMain = (ScrollView) findViewById(R.id.scrollMain);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        main_layout.setOnTouchListener(this);

        lblLotteryName = (TextView) findViewById(R.id.lblLotteryName);
        lblLotteryDate = (TextView) findViewById(R.id.lblLotteryDate);
        lblLotteryTitle = (TextView) findViewById(R.id.title);

        // Array view
        listViewTK = (ListView) findViewById(R.id.listViewTK);
        listViewTK.setOnTouchListener(this);
        arrayTK = new ArrayList<Loto>();
        mLayoutManagerTK = new LinearLayoutManager(this);
        rvlistViewTK = (RecyclerView) findViewById(R.id.rvlistViewTK);
        rvlistViewTK.setHasFixedSize(true);
        rvlistViewTK.setLayoutManager(mLayoutManagerTK);
        rvlistViewTK.setOnTouchListener(new OnSwipeTouchListener(this)
        {
            public void onSwipeRight()
            {
                viewFlipper.setInAnimation(Vip_ThamKhaoTN.this,
                        R.anim.view_transition_in_right);
                viewFlipper.setOutAnimation(Vip_ThamKhaoTN.this,
                        R.anim.view_transition_out_right);
                // The older-day direction has no upper limit, and each swipe right loads the
                // previous day.
                viewFlipper.showPrevious();
                pageIndex++;
                loadData();
            }

            public void onSwipeLeft()
            {
                // Page 0 is today, so a left swipe there does nothing.
                if (pageIndex > 0)
                {
                    viewFlipper.setInAnimation(Vip_ThamKhaoTN.this,
                            R.anim.view_transition_in_left);
                    viewFlipper.setOutAnimation(Vip_ThamKhaoTN.this,
                            R.anim.view_transition_out_left);
                    viewFlipper.showNext();
                    pageIndex--;
                    loadData();
                }
            }

            public void onItemTouch(float newTouchX, float newTouchY)
            {

            }

            public void onItemLongTouch(float newTouchX, float newTouchY)
            {

            }
        });

        // Built over arrayTK, the same list that bindData later hands to each recycler adapter.
        arrayAdapterTK = new Vip_ThamKhaoAdapter(this,
                R.layout.vip_thamkhao_customview, arrayTK);
        listViewTK.setAdapter(arrayAdapterTK);
        listViewTK.setCacheColorHint(Color.WHITE);

        // button
        btnPrevious = (ImageView) findViewById(R.id.btnPrevious);
        btnNext = (ImageView) findViewById(R.id.btnNext);

        btnPrevious.setOnClickListener(btnListener);
        btnNext.setOnClickListener(btnListener);
    }

    /**
     * Previous means an older day (pageIndex + 1); Next means a newer day (pageIndex - 1) and does
     * nothing at page 0.
     */
    private View.OnClickListener btnListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (v.getId() == R.id.btnPrevious)
            {
                pageIndex++;
                viewFlipper.setInAnimation(Vip_ThamKhaoTN.this,
                        R.anim.view_transition_in_right);
                viewFlipper.setOutAnimation(Vip_ThamKhaoTN.this,
                        R.anim.view_transition_out_right);
                viewFlipper.showPrevious();
                loadData();
            }
            else if (v.getId() == R.id.btnNext && pageIndex > 0)
            {
                pageIndex--;
                viewFlipper.setInAnimation(Vip_ThamKhaoTN.this,
                        R.anim.view_transition_in_left);
                viewFlipper.setOutAnimation(Vip_ThamKhaoTN.this,
                        R.anim.view_transition_out_left);
                viewFlipper.showNext();
                loadData();
            }
        }
    };

    /**
     * Works out the date for pageIndex and starts a ProgressTask. Each call starts its own task
     * and dialog, and each task keeps the index and date it was built with.
     */
    @SuppressLint("SimpleDateFormat")
    public void loadData()
    {
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date today = new Date();
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(today);
            // Moves back pageIndex days from today. Page 0 is today and page 1 is yesterday, and
            // Calendar.add carries the change across month and year boundaries.
            mCalendar.add(Calendar.DAY_OF_MONTH, pageIndex * -1);
            today = mCalendar.getTime();
            date = sdf.format(today);

            // The dialog is built here but shown in the task's onPreExecute.
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage(getString(R.string.msgloading));
            new ProgressTask(progress).execute();
        }
        catch (Exception ex)
        {
            Log.e("Vip_DanhSachCau", ex.toString());
        }
    }

    /**
     * Shows the server's resultmsg for the current page. The dialog cannot be cancelled, so the
     * user must pick a button. Both buttons finish this activity, and the positive one first opens
     * Accounts.
     */
    public void showChargingDialog()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle(getString(R.string.ThongBao));

        // set dialog message
        alertDialogBuilder
                .setMessage(mThamKhaoTNImp.getResultmsg())
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Add_Balance_Title),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, final int id)
                            {
                                Intent accountsIntent = new Intent(
                                        Vip_ThamKhaoTN.this, Accounts.class);
                                startActivity(accountsIntent);
                                finish();
                            }
                        })
                .setNegativeButton(getString(R.string.btnCancel),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.cancel();
                                finish();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Clears arrayTK, sets a new recycler adapter over it, then fills it and notifies both
     * adapters. With an empty contents list only a toast appears: rows stay empty, and btnNext and
     * the scroll position are left as they were. A null list throws, and the error is logged.
     */
    public void bindData()
    {
        try
        {

            // groupId 2 picks the MienNam title, and any other value picks MienTrung.
            String title = getString(R.string.ThanKhaoXS)
                    + " "
                    + (groupId == 2 ? getString(R.string.MienNam)
                    : getString(R.string.MienTrung));

            lblLotteryName.setText(title);
            lblLotteryTitle.setText(title);
            // Shows the date with slashes, so "dd-MM-yyyy" is shown as "dd/MM/yyyy".
            lblLotteryDate.setText(getString(R.string.Ngay) + " " + date.replace("-", "/"));

            arrayTK.clear();

            mAdapterTK = new Vip_ThamKhaoRecycleViewAdapter(this, this,
                    R.layout.vip_thamkhao_customview, arrayTK, mThamKhaoTNImp,
                    displayMetrics, this);
            rvlistViewTK.setAdapter(mAdapterTK);
            if (mThamKhaoTNImp.getViewThamkhaoMNContentsList().size() <= 0)
            {
                UIUtility.makeToast(this,
                        this.getResources().getString(R.string.msgNoResult));
            }
            else
            {
                // Each entry adds a title row and six value rows. The first entry also adds a
                // guide row. With two entries: 7 + 1 + 7 rows, plus the closing row, makes 16.
                for (int i = 0; i < mThamKhaoTNImp.getViewThamkhaoMNContentsList().size(); i++)
                {
                    ViewThamkhaoMNContents mThamKhaoTN = mThamKhaoTNImp
                            .getViewThamkhaoMNContentsList().get(i);
                    // Add Title ThamKhao
                    arrayTK.add(new Loto("TK_TITLE",
                            getString(R.string.ThanKhaoXS) + " "
                                    + mThamKhaoTN.getLotteryName()));

                    // Add item
                    arrayTK.add(new Loto(
                            getString(R.string.ThanKhaoTN_Dau), mThamKhaoTN
                            .getHeadLotoPrize8()));
                    arrayTK.add(new Loto(
                            getString(R.string.ThanKhaoTN_Duoi), mThamKhaoTN
                            .getTailLotoSpecial()));
                    arrayTK.add(new Loto(
                            getString(R.string.ThanKhaoTN_DuoiDuoi),
                            mThamKhaoTN.getHeadTail()));
                    arrayTK.add(new Loto(
                            getString(R.string.ThanKhaoTN_Loto), mThamKhaoTN
                            .getLotos()));
                    arrayTK.add(new Loto(
                            getString(R.string.ThanKhaoTN_DacBiet),
                            mThamKhaoTN.getLotoSpecial()));
                    arrayTK.add(new Loto(
                            getString(R.string.ThanKhaoTN_SoDep),
                            mThamKhaoTN.getLotoBestChoice()));

                    // Add guide text
                    if (i == 0)
                    {
                        arrayTK.add(new Loto(
                                "GUIDE", getString(R.string.ClickDeXemCauTK)));
                    }
                }

                // A closing title row with empty text goes after the last entry.
                arrayTK.add(new Loto("TK_TITLE", ""));

                mAdapterTK.notifyDataSetChanged();
                arrayAdapterTK.notifyDataSetChanged();

                // NÚT
                if (pageIndex == 0)
                {
                    btnNext.setVisibility(View.GONE);
                }
                else
                {
                    btnNext.setVisibility(View.VISIBLE);
                }

                scrollMain.smoothScrollTo(0, 0);
            }
        }
        catch (Exception ex)
        {
            Log.e("Vip_DanhSachCau", ex.toString());
        }
    }

    /**
     * ACTION_UP counts any sideways movement, even one pixel, while ACTION_CANCEL needs more than
     * 20 pixels. From a down at X 100, an up at 101 is a right swipe, which raises pageIndex to an
     * older day; an up at 100 does nothing. Returning true consumes every event, so the touched
     * view's own touch handling does not run.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        try
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    oldTouchValue = event.getX();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    float currentX = event.getX();
                    if ((event.getAction() == MotionEvent.ACTION_UP && oldTouchValue < currentX)
                            || (event.getAction() == MotionEvent.ACTION_CANCEL && currentX
                            - oldTouchValue > 20))
                    {
                        /* Right Swipe */
                        viewFlipper.setInAnimation(this,
                                R.anim.view_transition_in_right);
                        viewFlipper.setOutAnimation(this,
                                R.anim.view_transition_out_right);
                        viewFlipper.showPrevious();
                        pageIndex++;
                        loadData();
                    }
                    // This condition is the mirror of the one above, so a single event never
                    // triggers both branches.
                    if ((event.getAction() == MotionEvent.ACTION_UP && oldTouchValue > currentX)
                            || (event.getAction() == MotionEvent.ACTION_CANCEL && oldTouchValue
                            - currentX > 20))
                    {
                        /* Left Swipe */
                        if (pageIndex > 0)
                        {
                            viewFlipper.setInAnimation(this,
                                    R.anim.view_transition_in_left);
                            viewFlipper.setOutAnimation(this,
                                    R.anim.view_transition_out_left);
                            viewFlipper.showNext();
                            pageIndex--;
                            loadData();
                        }
                    }
                    break;
            }
        }
        catch (Exception ex)
        {
            Log.i(getClass().getSimpleName(), ex.toString());
        }

        return true;
    }

    /**
     * Called by the recycler adapter when a row is tapped. It acts only for a non-null item with a
     * non-empty loto string, and opens the detail screen for the date from the latest loadData.
     */
    @Override
    public void onClick(CauXoso caucxoso, String regionName)
    {
        try
        {
            if (caucxoso != null && !caucxoso.getLoto().isEmpty())
            {
                // The MienBac name is used only when regionName is null or empty and the lottery
                // id is 0. Otherwise regionName is used as it is.
                String tenLoaiCau = ((regionName == null || regionName.isEmpty())
                        && caucxoso.getLotteryId() == 0 ?
                        getString(R.string.MienBac) :
                        regionName);
                // Truyen tham so thong qua intent
                Intent i = new Intent(Vip_ThamKhaoTN.this,
                        Vip_ChiTietCau.class);
                i.putExtra("tenLoaiCau", "Cầu Xổ Số " + tenLoaiCau);
                i.putExtra("duLieuChoNgay", date);
                i.putExtra("loto", caucxoso.getLoto());
                i.putExtra("doDaiCau", caucxoso.getLifeTimeId());
                i.putExtra("vitri1", caucxoso.getViTri1());
                i.putExtra("vitri2", caucxoso.getViTri2());
                i.putExtra("typeId", 1);
                i.putExtra("lotteryId", caucxoso.getLotteryId());
                // The detail screen receives the current pageIndex under the isXemLai key, so page
                // 0 gives 0.
                i.putExtra("isXemLai", pageIndex);
                startActivity(i);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Releases the ad view before the activity's own teardown.
        icsAds.adsDestroy();
        super.onDestroy();
    }
}
