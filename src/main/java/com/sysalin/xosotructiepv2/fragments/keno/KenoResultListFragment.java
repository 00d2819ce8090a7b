/*
 * Shows a paged list of keno draw results in a RecyclerView, with a timer head row at position 0
 * when LIVE_KENO_STATUS is 1. GetData requests a page through KenoPage, and PrepareData turns the
 * draws into row models, creating the adapter on page one and appending rows for later pages that
 * the scroll listener requests. InitTimer refreshes the head every second. Once the head's open
 * time passes, it calls GetDataLive, and BindDataLive then either keeps polling through
 * countDownTimerLive or reveals the drawn numbers one by one through countDownTimerBind.
 * lLotteryKenos, rowListDataViewModels, modelHead and the isLoading, isLoadingLive, isLive and
 * isShowLive flags are state shared by all of these paths, so they must stay consistent with each
 * other.
 */
package com.sysalin.xosotructiepv2.fragments.keno;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.keno.KenoAdapter;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowKenoTimerHeadValueViewHolder;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.VietlotService;
import com.sysalin.xosotructiepv2.customviews.BasicApp;
import com.sysalin.xosotructiepv2.objects.LotteryKeno;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.XSHomeData;
import com.sysalin.xosotructiepv2.objects.locals.RowListDataViewModel;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener, and only the reload button is handled.
 */
public class KenoResultListFragment extends Fragment implements View.OnClickListener {
    /**
     * The argument Bundle is empty, and nothing in this class reads from it.
     */
    public static KenoResultListFragment newInstance() {
        KenoResultListFragment fragment = new KenoResultListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    Context mContext;
    RecyclerView rcvLotteries;
    ContentLoadingProgressBar pbLoading;
    LinearLayout layoutError;
    Button btnReload;
    KenoAdapter mKenoAdapter;
    /**
     * lLotteryKenos holds the raw draws in display order. On page one it can also hold a generated
     * next draw at index 0, and BindDataLive and SetDataHead push new entries onto its front.
     */
    List<LotteryKeno> lLotteryKenos = new ArrayList<>();
    /**
     * These are the rows handed to the adapter. When live mode is on, row 0 is modelHead and the
     * draw rows start at index 1.
     */
    List<RowListDataViewModel> rowListDataViewModels = new ArrayList<>();

    // layout LazyLoading
    LinearLayoutManager layoutManager;
    /**
     * A next page is requested once the last visible position comes within 3 of the item count.
     */
    int visibleThreshold = 3;
    int startPageIndex = 1;
    /**
     * pageIndex is the last page that returned data. The scroll listener asks for pageIndex + 1.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * isLoading allows only one page request at a time. isLoadingLive does the same for the live
     * detail request.
     */
    boolean isLoading = false;
    boolean isLoadingLive = false;
    /**
     * isLive is true while the numbers are being revealed, and InitTimer leaves the head alone
     * during that time. isShowLive marks that the switch to live has already been made for the
     * current head draw.
     */
    boolean isLive = false;
    boolean isShowLive = false;
    /**
     * 7 × 60 × 1000 = 420000 ms is how long polling lasts. At the default 30000 ms interval, that
     * gives about 14 polls.
     */
    long MAX_SECOND_LIVE_RECALL = (60 * 7) * 1000;
    /**
     * InitUI replaces this default with the configured interval in seconds × 1000.
     */
    long SECOND_LIVE_RECALL = 30000;
    /**
     * This is the delay between revealing each drawn number. For 20 numbers the reveal takes 20 ×
     * 2000 = 40000 ms.
     */
    long SECOND_LIVE_BIND = 2000;

    /**
     * The value 1 turns on the head row and the one-second timer. InitUI can override it from the
     * home config.
     */
    int LIVE_KENO_STATUS = 1;

    // api communication
    VietlotService m_VietlotService;

    // ADS
    AdView adView, adView2, adView3;

    // Data
    XSHomeData xsHomeData;

    // Data
    private RowListDataViewModel<LotteryKeno> modelHead;

    /**
     * This holds the rolling number of the draw whose live detail is being polled.
     */
    private int RollingNoLive = 0;

    // timer
    private Timer timer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept for the layout manager, drawables, resources and the adapter.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keno_result_list, container, false);

        InitUI(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onResume runs next while the rows are still empty and calls GetData again. The isLoading
        // guard drops that second request.
        GetData(startPageIndex);
    }

    @Override
    public void onResume() {
        // Existing rows only need the countdown restarted when live is on; otherwise the first page
        // is fetched.
        if (rowListDataViewModels != null && rowListDataViewModels.size() > 0) {
            // This restarts the one-second Timer that onPause cancelled. The rows that were
            // already loaded are kept as they are.
            if (LIVE_KENO_STATUS == 1) InitTimer();
        } else {
            GetData(startPageIndex);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Only the one-second Timer stops on pause. The polling and reveal CountDownTimers keep
        // running until onDestroy.
        if (timer != null) timer.cancel();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (timer != null) timer.cancel();
        // Stopping polling also sets countDownTimerLive to null.
        StopTimeReCallLiveData();
        if (countDownTimerBind != null) countDownTimerBind.cancel();

        super.onDestroy();
    }

    private void InitUI(View view) {
        try {
            rcvLotteries = view.findViewById(R.id.rcvLotteries);
            pbLoading = view.findViewById(R.id.pbLoading);
            layoutError = view.findViewById(R.id.layoutError);
            btnReload = view.findViewById(R.id.btnReload);
            btnReload.setOnClickListener(this);

            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // mOnScrollListener reads this layout manager to find the last visible position.
            rcvLotteries.setLayoutManager(layoutManager);

            DividerItemDecoration divider = new DividerItemDecoration(
                    mContext, DividerItemDecoration.VERTICAL);
            divider.setDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.divider));
            rcvLotteries.addItemDecoration(divider);

            // This service supplies both KenoPage, used for pages, and KenoDetail, used for a
            // single live draw.
            m_VietlotService = APIService.getVietlotService();

            adView = AdViewHelper.getAdView(mContext, 2);
            adView2 = AdViewHelper.getAdView(mContext, 2);
            adView3 = AdViewHelper.getAdView(mContext, 2);
            // Get Data Config
            xsHomeData = BasicApp.getHomeData();

            // Without home data, the defaults stay in place: live on and a 30000 ms interval. For
            // example, an interval of 20 seconds becomes 20000 ms.
            if (xsHomeData != null) {
                LIVE_KENO_STATUS = xsHomeData.getKenoLiveStatus();
                SECOND_LIVE_RECALL = xsHomeData.getKenoLiveIntervalInSeconds() * 1000;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A new polling timer is built only when none exists. Because of this, repeated calls from
     * BindDataLive while the result is still not ready do not stack timers.
     */
    private void StartTimeReCallLiveData() {
        Log.e("x", "StartTimeReCallLiveData");
        if (countDownTimerLive == null) {
            countDownTimerLive = new CountDownTimer(MAX_SECOND_LIVE_RECALL, SECOND_LIVE_RECALL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // CountDownTimer delivers a first tick right after start(), so the first poll
                    // is not delayed by a full interval.
                    Log.e("onTick", "ReCallLiveData " + millisUntilFinished);
                    // call api live
                    LotteryKeno lotteryKeno = modelHead.getData();
                    // Polling skips once the head draw's status is 1. GetDataLive also drops calls
                    // while a request is still in flight.
                    if (lotteryKeno.getStatusId() != 1) {
                        GetDataLive(RollingNoLive);
                    }
                }

                @Override
                public void onFinish() {
                }
            }.start();
        }
    }

    CountDownTimer countDownTimerLive;
    CountDownTimer countDownTimerBind;

    private void StopTimeReCallLiveData() {
        if (countDownTimerLive != null) {
            countDownTimerLive.cancel();
        }
        // Setting this to null lets the next StartTimeReCallLiveData create a fresh timer.
        countDownTimerLive = null;
    }

    private void InitTimer() {
        // Cancelling first keeps a single Timer running, whether this is called from PrepareData
        // or from onResume.
        if (timer != null) timer.cancel();

        // The Handler is bound to the thread that calls InitTimer. Each tick of the background
        // Timer thread posts its UI work through it.
        final Handler handler = new Handler();
        timer = new Timer(false);
        TimerTask handlerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean isBindDataUI = false;

                        // update UI data head next
                        if (!isLive) {
                            LotteryKeno lotteryKeno = modelHead.getData();
                            // This is the number of seconds until the head draw opens. A negative
                            // value means it has already opened.
                            int secondTime = DateTimeHelper.timeSecondBefore(lotteryKeno.get_OpenDateTime());

                            // check call live data
                            if (secondTime < 0 && !isShowLive) {// go to call live data
                                isShowLive = true;

                                // dataOther is the last completed draw held beside the head. When
                                // it is newer than the draw in row 1, it is inserted as the new
                                // row 1.
                                if (modelHead.getDataOther() != null) {
                                    LotteryKeno lotteryKenoNext = (LotteryKeno) modelHead.getDataOther();

                                    // Row 1 is the newest draw row directly under the head.
                                    LotteryKeno lotteryKenoNextCurrent = (LotteryKeno) rowListDataViewModels.get(1).getData();

                                    if (lotteryKenoNext.getRollingNo() > lotteryKenoNextCurrent.getRollingNo()) {
                                        String s = lotteryKenoNextCurrent.get_OpenDate();
                                        RowListDataViewModel rowListDataViewModel = new RowListDataViewModel();
                                        rowListDataViewModel.setTypeId(RowListDataViewModel.KENO_ROW);

                                        // If the new row has the same open date as the old row 1,
                                        // it takes over the date title. For example, with row 1 =
                                        // #100 on date D and dataOther = #101 on date D, row 1's
                                        // title is cleared and #101 is inserted with D's title.
                                        if (s.equals(lotteryKenoNext.get_OpenDate())) {
                                            rowListDataViewModels.get(1).setTitle("");
                                            mKenoAdapter.setKenoDataViewModels(rowListDataViewModels);
                                            mKenoAdapter.notifyItemChanged(1);
                                        }

                                        rowListDataViewModel.setTitle(StringHelper.getDateWithDayOfWeek(lotteryKenoNext.get_OpenDateTime()));
                                        rowListDataViewModel.setDescription(
                                                StringHelper.getTimeWithDayOfWeek(lotteryKenoNext.get_OpenDateTime()) + " - Kỳ #" + lotteryKenoNext.getRollingNo());
                                        rowListDataViewModel.setData(lotteryKenoNext);
                                        rowListDataViewModels.add(1, rowListDataViewModel);

                                        mKenoAdapter.setKenoDataViewModels(rowListDataViewModels);
                                        mKenoAdapter.notifyItemInserted(1);
                                    }

                                }

                                // The head draw is now due, so its live detail is requested. The
                                // head then shows the live state with a zeroed countdown.
                                RollingNoLive = modelHead.getData().getRollingNo();
                                GetDataLive(RollingNoLive);
                                modelHead.setStatusId(RowListDataViewModel.ROW_STATUS_LIVE);
                                modelHead.setTitle(GetTimeCountdown(modelHead.getData()));
                                // dataOther is cleared so this draw is not inserted a second time.
                                modelHead.setDataOther(null);

                                isBindDataUI = true;
                            } else if (secondTime >= 0) {// bind data head
                                // While the countdown runs, the head is rebuilt from lLotteryKenos
                                // every second so its title shows the remaining time.
                                SetDataHead(null);
                                isBindDataUI = true;
                            }
                        }

                        if (isBindDataUI) {
                            // The head row is replaced in place. If its view holder is currently
                            // bound, it is rebound directly; otherwise the adapter is told that
                            // row 0 changed.
                            rowListDataViewModels.set(0, modelHead);

                            mKenoAdapter.setKenoDataViewModels(rowListDataViewModels);
                            RowKenoTimerHeadValueViewHolder mRowKenoTimerHeadValueViewHolder = mKenoAdapter.getmRowKenoTimerHeadValueViewHolder();

                            if (mRowKenoTimerHeadValueViewHolder != null) {
                                mRowKenoTimerHeadValueViewHolder.BindUI(modelHead);
                            } else {
                                mKenoAdapter.notifyItemChanged(0);
                            }
                        }
                    }
                });
            }
        };

        // The first run starts with no delay, and later runs follow every 1000 ms.
        timer.schedule(handlerTask, 0, 1000);
    }

    /**
     * Turns one page of draws into rows. On page one it also builds the head; on later pages it
     * appends rows and notifies the adapter of the inserted range.
     */
    private void PrepareData(int pageIndex, List<LotteryKeno> lotteryKenos) {
        try {
            int positionStart = 0;
            int positionInsert = -1;

            // Page one, whether first loaded or reloaded, starts both lists from scratch.
            if (pageIndex == startPageIndex) {// init
                lLotteryKenos = new ArrayList<>();
                rowListDataViewModels = new ArrayList<>();

                // add head
                if (lotteryKenos.size() > 0 && LIVE_KENO_STATUS == 1) {
                    LotteryKeno lotteryKenoHead = lotteryKenos.get(0);

                    // This builds the draw after the newest server draw. Its open time comes from
                    // GetDateNextKeno, and its rolling number is one higher, so #100 gives #101.
                    LotteryKeno lotteryKenoHeadNext = new LotteryKeno();
                    lotteryKenoHeadNext.setStatusId(0);

                    // set time
                    String dateStrNext = DateTimeHelper.getDateTimeString(
                            UIViewHelper.GetDateNextKeno(lotteryKenoHead.get_OpenDateTime()),
                            "yyyy-MM-dd'T'HH:mm:ss");

                    lotteryKenoHeadNext.setOpenDateTime(dateStrNext);

                    // set rolling no
                    lotteryKenoHeadNext.setRollingNo(lotteryKenoHead.getRollingNo()+1);

                    // check live data
                    int secondTime = DateTimeHelper.timeSecondBefore(lotteryKenoHead.get_OpenDateTime());
                    // If the newest server draw has already opened, the generated draw becomes
                    // index 0 and the head. The server draw moves to index 1 and is kept as
                    // dataOther, so the list rows start at index 2.
                    if (secondTime < 0) {
                        lotteryKenos.add(0, lotteryKenoHeadNext);
                        positionStart = 2;

                        SetDataHead(lotteryKenos);
                        modelHead.setDataOther(lotteryKenos.get(1));
                    } else {
                        // If the newest server draw is still in the future, it becomes the head
                        // itself, and the rows start at index 1.
                        positionStart = 1;

                        SetDataHead(lotteryKenos);
                    }

                    rowListDataViewModels.add(modelHead);
                }
            } else {// add next page
                // For later pages, a trailing load-more row is removed before appending.
                // positionInsert is then the item count after that removal.
                int sizeRow = rowListDataViewModels.size();

                // remove the trailing progress row (type 4)
                if (sizeRow > 0 &
                        rowListDataViewModels.get(sizeRow - 1).getTypeId() == RowListDataViewModel.KENO_ROW_LOAD_MORE) {
                    rowListDataViewModels.remove(sizeRow - 1);
                    mKenoAdapter.setKenoDataViewModels(rowListDataViewModels);
                    mKenoAdapter.notifyItemRemoved(sizeRow - 1);
                }

                positionInsert = mKenoAdapter.getItemCount();
            }

            this.pageIndex = pageIndex;

            // dateTime0 starts from the open date of the last draw already held. A new page's
            // first row gets a date title only when its date differs, so a page that continues
            // date D adds no new title.
            String dateTime0 = "";
            int sizePage0 = lLotteryKenos.size();
            if (sizePage0 > 0) {
                LotteryKeno lotteryKeno0 = lLotteryKenos.get(sizePage0 - 1);

                dateTime0 = lotteryKeno0.get_OpenDate();
            }

            // The whole page is appended, including any generated draw, so that SetDataHead(null)
            // can later read index 0.
            lLotteryKenos.addAll(lotteryKenos);

            int sizePage = lotteryKenos.size();

            // Entries before positionStart are already represented by the head, so they get no row
            // of their own.
            for (int i = positionStart; i < sizePage; i++) {
                LotteryKeno lotteryKeno = lotteryKenos.get(i);

                RowListDataViewModel dataRow = new RowListDataViewModel();
                dataRow.setTypeId(RowListDataViewModel.KENO_ROW);

                // A date title is set only on the first row of each open date. The rows after it
                // on the same date carry only a description.
                if (!dateTime0.equals(lotteryKeno.get_OpenDate())) {
                    dateTime0 = lotteryKeno.get_OpenDate();
                    dataRow.setTitle(StringHelper.getDateWithDayOfWeek(lotteryKeno.get_OpenDateTime()));
                }

                dataRow.setDescription(
                        StringHelper.getTimeWithDayOfWeek(lotteryKeno.get_OpenDateTime()) + " - Kỳ #" + lotteryKeno.getRollingNo());
                dataRow.setData(lotteryKeno);

                rowListDataViewModels.add(dataRow);
            }

            if (this.pageIndex == startPageIndex) {
                // The adapter, scroll listener and timer are set up only on page one.
                mKenoAdapter = new KenoAdapter(mContext, rowListDataViewModels);
                rcvLotteries.setAdapter(mKenoAdapter);
                rcvLotteries.addOnScrollListener(mOnScrollListener);

                pbLoading.hide();
                layoutError.setVisibility(View.GONE);
                rcvLotteries.setVisibility(View.VISIBLE);

                if (LIVE_KENO_STATUS == 1) {
                    InitTimer();
                }
            } else {
                mKenoAdapter.setKenoDataViewModels(rowListDataViewModels);
                // positionStart is 0 for later pages, so sizePage equals the number of rows that
                // were just appended.
                mKenoAdapter.notifyItemRangeInserted(positionInsert, sizePage);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void GetData(int pageIndex) {
        // The progress view is shown for page one before the isLoading check, so it also appears
        // when the request itself is dropped.
        if (pageIndex == startPageIndex) {
            layoutError.setVisibility(View.GONE);
            rcvLotteries.setVisibility(View.GONE);

            pbLoading.show();
        }

        if (isLoading) return;

        isLoading = true;

        String mAuthorization = SecurityHelper.MakeAuthorization();

        Call<ResponseObj<List<LotteryKeno>>> call = this.m_VietlotService.KenoPage(mAuthorization, pageIndex, pageSize);
        call.enqueue(new Callback<ResponseObj<List<LotteryKeno>>>() {

            @Override
            public void onResponse(Call<ResponseObj<List<LotteryKeno>>> call, Response<ResponseObj<List<LotteryKeno>>> response) {
                String strErrorMsg = "";

                if (response.isSuccessful()) {
                    ResponseObj<List<LotteryKeno>> responseObj = response.body();

                    if (responseObj.getStatus() == 1) {

                        if (responseObj.getData() != null && responseObj.getData().size() > 0) {
                            // pageIndex advances only when a page comes back with data.
                            KenoResultListFragment.this.pageIndex = pageIndex;

                            PrepareData(pageIndex, responseObj.getData());
                        } else {
                            // An empty page ends paging by removing the scroll listener.
                            rcvLotteries.removeOnScrollListener(mOnScrollListener);
                        }
                    } else {
                        // A status other than 1 counts as an error, and the message only triggers
                        // ShowError.
                        strErrorMsg = responseObj.getMessage();
                    }
                } else {
                    strErrorMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                }

                pbLoading.hide();

                if (!strErrorMsg.isEmpty()) {
                    ShowError();
                }

                // The flag is cleared only after PrepareData has run, so scrolling during the bind
                // cannot request the same page twice.
                isLoading = false;
            }

            @Override
            public void onFailure(Call<ResponseObj<List<LotteryKeno>>> call, Throwable t) {
                pbLoading.hide();
                ShowError();

                isLoading = false;
            }
        });
    }

    private void BindDataLive(final  LotteryKeno lotteryKeno) {
        // Reveals a live draw. Status 0 means the numbers are not ready yet, so polling continues;
        // any other status stops polling and starts the reveal once.
        try {
            Log.e("xy", new Gson().toJson(lotteryKeno));
            if (lotteryKeno.getStatusId() == 0) {
                StartTimeReCallLiveData();
            } else {
                StopTimeReCallLiveData();

                if (!isLive) {
                    // For example, 20 numbers × 2000 ms gives a 40000 ms reveal.
                    int totalCount = lotteryKeno.get_lNumbers().size();
                    long total = SECOND_LIVE_BIND * totalCount;

                    // Putting the draw at the front of lLotteryKenos lets SetDataHead(null) in
                    // onFinish treat it as the latest draw.
                    lLotteryKenos.add(0, lotteryKeno);

                    countDownTimerBind = new CountDownTimer(total, SECOND_LIVE_BIND) {
                        @Override
                        public void onTick(long l) {
                            // max is the number of whole intervals still left. As it falls, 20 -
                            // max rises; for example, l = 30000 gives max 15, so positions 0 to 5
                            // are shown.
                            int max = (int) (l / SECOND_LIVE_BIND);

                            ShowNumber(lotteryKeno.get_lNumbers(), 20-max);
                        }

                        @Override
                        public void onFinish() {
                            // onFinish shows all 20 positions and rebuilds the head from the
                            // revealed draw. It then clears both flags so InitTimer resumes
                            // counting down to the next draw.
                            isShowLive = false;
                            ShowNumber(lotteryKeno.get_lNumbers(), 20);
                            SetDataHead(null);
                            isLive = false;
                        }
                    }.start();

                    // This is set in the same call that starts the timer, before any tick arrives,
                    // so InitTimer skips the head from now on.
                    isLive = true;
                }
            }
        } catch (Exception ex ) {
            ex.printStackTrace();
        } finally {
            // Every path out of BindDataLive frees GetDataLive for the next call.
            isLoadingLive = false;
        }
    }

    /**
     * @param PositionMax last position that is revealed
     */
    private void ShowNumber(List<String> lValues, int PositionMax) {
        // Slot i shows its number when i is at most PositionMax and within the list; the rest show
        // their icon instead. With PositionMax 5 and 20 values, slots 0 to 5 show numbers and
        // slots 6 to 19 show icons. Nothing happens when the head holder is not bound or the list
        // is empty.
        try {
            RowKenoTimerHeadValueViewHolder mRowKenoTimerHeadValueViewHolder = mKenoAdapter.getmRowKenoTimerHeadValueViewHolder();

            int MaxNumberFlipThePage = 20;

            int countItem = (lValues != null) ? lValues.size() :0;
            if (mRowKenoTimerHeadValueViewHolder != null && countItem > 0) {
                for (int i = 0; i < MaxNumberFlipThePage; i++) {
                    if (i <= PositionMax && i < countItem) {
                        mRowKenoTimerHeadValueViewHolder.tvValues.get(i).setVisibility(View.VISIBLE);
                        mRowKenoTimerHeadValueViewHolder.tvValues.get(i).setText(lValues.get(i));
                        mRowKenoTimerHeadValueViewHolder.vIcons.get(i).setVisibility(View.GONE);
                    } else {
                        mRowKenoTimerHeadValueViewHolder.tvValues.get(i).setVisibility(View.INVISIBLE);
                        mRowKenoTimerHeadValueViewHolder.vIcons.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void GetDataLive(final int rollingNo) {
        // Only one detail request runs at a time. isLoadingLive is cleared on each failure branch
        // or in BindDataLive's finally block.
        if (isLoadingLive) return;

        isLoadingLive = true;
        Log.e("x", "CallLive");

        String mAuthorization = SecurityHelper.MakeAuthorization();
        Call<ResponseObj<LotteryKeno>> call = this.m_VietlotService.KenoDetail(mAuthorization, rollingNo);
        call.enqueue(new Callback<ResponseObj<LotteryKeno>>() {

            @Override
            public void onResponse(Call<ResponseObj<LotteryKeno>> call, Response<ResponseObj<LotteryKeno>> response) {

                try {
                    if (response.isSuccessful()) {
                        ResponseObj<LotteryKeno> responseObj = response.body();

                        if (responseObj.getStatus() == 1) {

                            LotteryKeno lotteryKeno = responseObj.getData();

                            BindDataLive(lotteryKeno);
                        } else {
                            // Non-1 statuses and failed responses just clear the flag, and the
                            // next polling tick tries again.
                            isLoadingLive = false;
                        }
                    } else {
                        isLoadingLive = false;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    isLoadingLive = false;
                }
            }

            @Override
            public void onFailure(Call<ResponseObj<LotteryKeno>> call, Throwable t) {
                isLoadingLive = false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        switch (viewId) {
            case R.id.btnReload:
                // Reload always starts over from page one, which resets the rows and the adapter.
                GetData(startPageIndex);
                break;
            default:
                break;
        }
    }

    /**
     * The list is hidden and the error layout holding the reload button is shown.
     */
    public void ShowError() {
        rcvLotteries.setVisibility(View.GONE);
        pbLoading.hide();
        layoutError.setVisibility(View.VISIBLE);
    }

    int lastVisibleItem;
    int totalItemCount;

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dX, int dY) {
            super.onScrolled(recyclerView, dX, dY);
            // For example, 12 items with the last visible position at 9 gives 12 <= 9 + 3, so page
            // pageIndex + 1 is requested.
            totalItemCount = layoutManager.getItemCount();
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            Log.e("OnScroll", totalItemCount + " - " + lastVisibleItem);

            if (pageIndex >= startPageIndex && !isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                int nextPage = pageIndex + 1;
                GetData(nextPage);
            }
        }
    };

    private LotteryKeno GetLotteryKenoNext() {
        // Builds the draw that follows lLotteryKenos[0], with status 0, the next open time and a
        // rolling number one higher. For an empty list it returns a LotteryKeno on which none of
        // these setters were called.
        LotteryKeno lotteryKenoHeadNext = new LotteryKeno();
        try {
            if (lLotteryKenos != null && lLotteryKenos.size() > 0) {
                LotteryKeno lotteryKenoHead = lLotteryKenos.get(0); // first item data

                lotteryKenoHeadNext.setStatusId(0);

                // set time
                String dateStrNext = DateTimeHelper.getDateTimeString(
                        UIViewHelper.GetDateNextKeno(lotteryKenoHead.get_OpenDateTime()),
                        "yyyy-MM-dd'T'HH:mm:ss");

                lotteryKenoHeadNext.setOpenDateTime(dateStrNext);

                // set rolling no
                lotteryKenoHeadNext.setRollingNo(lotteryKenoHead.getRollingNo() + 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return lotteryKenoHeadNext;
    }

    /**
     * @param lotteryKenos item 0 next
     */
    private void SetDataHead(List<LotteryKeno> lotteryKenos) {
        // With a null argument, the head is taken from lLotteryKenos. If its first draw has status
        // 1, a generated next draw is pushed onto the front of lLotteryKenos itself, and the
        // completed draw becomes the dataOther candidate when it has already opened.
        LotteryKeno lotteryKenoModelHeadNext = null;
        if (lotteryKenos == null) {
            List<LotteryKeno> lotteryKenoList = lLotteryKenos;
            if (lotteryKenoList.get(0).getStatusId() == 1) {//status = 1
                LotteryKeno lotteryKenoHead = lotteryKenoList.get(0);
                LotteryKeno lotteryKenoHeadNext = new LotteryKeno();
                lotteryKenoHeadNext.setStatusId(0);

                // set time
                String dateStrNext = DateTimeHelper.getDateTimeString(
                        UIViewHelper.GetDateNextKeno(lotteryKenoHead.get_OpenDateTime()),
                        "yyyy-MM-dd'T'HH:mm:ss");

                lotteryKenoHeadNext.setOpenDateTime(dateStrNext);

                // set rolling no
                lotteryKenoHeadNext.setRollingNo(lotteryKenoHead.getRollingNo() + 1);

                int now = DateTimeHelper.timeSecondBefore(lotteryKenoHead.get_OpenDateTime());

                lotteryKenoList.add(0, lotteryKenoHeadNext);
                if (now < 0) {
                    lotteryKenoModelHeadNext = lotteryKenoList.get(1);
                }
            }
            lotteryKenos = lotteryKenoList;
        }

        // modelHead is created once and reused, so row 0 always refers to the same object.
        if (modelHead == null) {
            modelHead = new RowListDataViewModel<LotteryKeno>();
            modelHead.setTypeId(RowListDataViewModel.KENO_HEAD_TIMER);
        }

        modelHead.setData(lotteryKenos.get(0));

        int now = DateTimeHelper.timeSecondBefore(
                modelHead.getData().get_OpenDateTime());
        // The head shows live status when its draw is 8 to 10 minutes away or already past; for
        // example, 540 s gives live and 300 s gives countdown. In countdown, dataOther is the
        // candidate or, for a status-0 head, lotteryKenos[1].
        if ((now <= 10 * 60 && now >= 8 * 60) || now <= 0) {
            modelHead.setStatusId(RowListDataViewModel.ROW_STATUS_LIVE);
        } else {
            modelHead.setStatusId(RowListDataViewModel.ROW_STATUS_COUNTDOWN);

            if (lotteryKenoModelHeadNext == null && lotteryKenos.get(0).getStatusId() == 0) {
                lotteryKenoModelHeadNext = lotteryKenos.get(1);
            }

            modelHead.setDataOther(lotteryKenoModelHeadNext);
        }

        modelHead.setTitle(GetTimeCountdown(modelHead.getData()));
    }

    private String GetTimeCountdown(LotteryKeno lotteryKeno) {
        Log.e("x", lotteryKeno.getOpenDateTime());
        // For example, 3725 s gives hour 1, then min 2 from the remaining 125, then 5 seconds,
        // producing "01 giờ 02 phút 05 giây". The hour part is left out when it is 0.
        int now = DateTimeHelper.timeSecondBefore(
                lotteryKeno.get_OpenDateTime());
        Log.e("x", now + "");
        if (now > 0) {
            int hour = now / 3600;
            now = now - (3600 * hour);
            int min = now / 60;
            now = now - (min * 60);
            String timer = (hour > 0 ? (hour < 10 ? "0" : "") + hour + " giờ " : "")
                    + (min < 10 ? "0" : "") + min + " phút "
                    + (now < 10 ? "0" : "") + now + " giây";

            return timer;
        } else {
            // Zero or negative time returns a fixed zeroed minutes-and-seconds text.
            return "00 phút 00 giây";
        }
    }
}
