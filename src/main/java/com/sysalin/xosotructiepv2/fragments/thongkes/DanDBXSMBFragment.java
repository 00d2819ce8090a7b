/*
 * Shows one month as a calendar grid of weeks, filling each day with the GiaiDB value fetched from
 * the statistics API. onCreate derives the month from how many months back the page index points,
 * and onViewCreated builds the empty grid, binds it, then requests the month's DBByDay list. When
 * the response arrives, bindView copies each day's GiaiDB into the matching grid cell and
 * refreshes the adapter. The isLoading flag keeps reload taps from sending overlapping requests.
 * EventBus messages on the main thread switch the adapter's number display mode.
 */
package com.sysalin.xosotructiepv2.fragments.thongkes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkes.DanDBWeekXSMBAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.objects.DBByDay;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.locals.EBMessageEvent;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DanDBXSMBFragment extends Fragment {

    private RecyclerView rvViews;
    private LinearLayoutManager layoutManager;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;
    private ContentLoadingProgressBar pbLoading;

    /**
     * ShowMonth is 1-based; both are only set when arguments exist, and they label the adapter's
     * month.
     */
    int ShowMonth, ShowYear;

    //adapter
    private DanDBWeekXSMBAdapter adapter;

    private Context mContext;

    //api services
    private LotoStatisticsService lotoStatisticsService;

    //models
    private List<DBByDay> lDBByDays = new ArrayList<>();
    /**
     * Counts months back from the current month, not weeks: 0 is this month, 2 in March gives
     * January.
     */
    private int mPageWeek = 0;
    /**
     * Display mode passed to the adapter; EventBus messages can replace it later.
     */
    private int mShowNumber = 1;

    /**
     * Set before a request is enqueued and cleared in both callbacks, so getData ignores calls
     * while a request is pending.
     */
    private boolean isLoading = false;
    private AppCompatActivity mAppCompatActivity;
    //event bus
    private EventBus eventBus = EventBus.getDefault();

    /**
     * mBeginDate and mEndDate are the first and last day of the shown month and bound the API
     * query.
     */
    private Date mBeginDate;
    private Date mEndDate;

    /**
     * Each inner list is one week of seven cells, with null for cells outside the month.
     */
    private List<List<DBByDay>> lWeekDBByDays = new ArrayList<>();
    /**
     * Maps column index to Calendar.DAY_OF_WEEK values (Sunday is 1), so columns run Monday
     * through Sunday.
     */
    private Integer[] dayOfWeeks = {2, 3, 4, 5, 6, 7, 1};

    public DanDBXSMBFragment() {
        // Required empty public constructor
    }

    public static DanDBXSMBFragment newInstance(int pageWeek, int showNumber) {
        DanDBXSMBFragment fragment = new DanDBXSMBFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_PAGEINDEX", pageWeek);
        args.putInt("ARG_SHOWNUMBER", showNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mPageWeek = getArguments().getInt("ARG_PAGEINDEX", 0);
            mShowNumber = getArguments().getInt("ARG_SHOWNUMBER", 1);

            Calendar c = Calendar.getInstance();
            // Moving to day 1 before subtracting months keeps the result on the first of the
            // target month.
            c.set(Calendar.DATE, 1);
            c.add(Calendar.MONTH, -1 * mPageWeek);

            ShowYear = c.get(Calendar.YEAR);
            ShowMonth = c.get(Calendar.MONTH) + 1;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dan_db_xsmb, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mAppCompatActivity = (AppCompatActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        genInforMonthCalendar();
        bindView();
        getData();
    }

    private void showError(String strError, boolean isRefresh) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(isRefresh ? View.VISIBLE : View.GONE);
            tvMessageError.setText(strError);
            pbLoading.hide();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initUI(View view) {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        eventBus.register(this);

        viewError = view.findViewById(R.id.viewError);
        tvMessageError = view.findViewById(R.id.tvMessageError);
        btnReload = view.findViewById(R.id.btnReload);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        rvViews = view.findViewById(R.id.rvViews);
        pbLoading = view.findViewById(R.id.pbLoading);

        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvViews.setLayoutManager(layoutManager);

        lotoStatisticsService = APIService.getLotoStatisticsService();
    }

    // Builds the month grid as rows of seven days (Monday first), with null for empty cells
    private void genInforMonthCalendar() {
        try {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DATE, 1);
            c.add(Calendar.MONTH, -1 * mPageWeek);
            mBeginDate = c.getTime();

            // Adding one month and then subtracting one day gives the month's last day: February 1
            // becomes March 1, then February 28 or 29.
            Calendar e = Calendar.getInstance();
            e.setTime(mBeginDate);
            e.add(Calendar.MONTH, 1);
            e.add(Calendar.DATE, -1);

            mEndDate = e.getTime();

            // maxDay is the number of days in the month and decides when the grid is complete.
            int maxDay = c.getActualMaximum(Calendar.DATE);
            lWeekDBByDays = new ArrayList<>();
            int NumbDay = 0;

            boolean isExit = false;
            // Example: a 30-day month starting on Wednesday gives a first row of null, null, 1 to
            // 5, then full weeks, and a last row of 27 to 30 followed by three nulls.
            do {
                List<DBByDay> mDBByDays = new ArrayList<>();
                for (int i = 1; i <= 7; i++) {
                    // Before day 1 is placed, each cell is null until the column's weekday matches
                    // the first of the month.
                    if (NumbDay == 0)
                        if (dayOfWeeks[i - 1] == c.get(Calendar.DAY_OF_WEEK)) {
                            NumbDay = 1;
                            DBByDay mDBByDay = new DBByDay();
                            mDBByDay.setDateName(1 + "");
                            mDBByDay.setDayOfWeek(dayOfWeeks[i - 1]);
                            mDBByDays.add(mDBByDay);
                        } else
                            mDBByDays.add(null);
                    else {
                        // Once maxDay is reached, the remaining cells of the row stay null.
                        if (NumbDay > 0 && NumbDay < maxDay) {
                            NumbDay++;
                            DBByDay mDBByDay = new DBByDay();
                            mDBByDay.setDateName(NumbDay + "");
                            mDBByDay.setDayOfWeek(dayOfWeeks[i - 1]);
                            mDBByDays.add(mDBByDay);
                        } else
                            mDBByDays.add(null);

                    }

                    // The loop ends after the row that holds the last day, so the grid has four to
                    // six rows.
                    if (NumbDay == maxDay)
                        isExit = true;
                }
                lWeekDBByDays.add(mDBByDays);
            } while (!isExit);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Without a network, only the error view with a reload button is shown and no request is made.
     */
    private void getData() {
        try {
            if (UIViewHelper.checkNetwork(mContext)) {
                if (!isLoading) {
                    isLoading = true;
                    pbLoading.show();
                    viewError.setVisibility(View.GONE);

                    String authorization = SecurityHelper.MakeAuthorization();
                    Call<ResponseObj<List<DBByDay>>> call;
                    // Queries the month's date range as yyyy-MM-dd strings.
                    call = lotoStatisticsService.getLotteryTKDBTungNgay(authorization, 0, 0,
                            DateTimeHelper.getDateTimeString(mBeginDate, "yyyy-MM-dd"), DateTimeHelper.getDateTimeString(mEndDate, "yyyy-MM-dd"));

                    call.enqueue(new Callback<ResponseObj<List<DBByDay>>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<List<DBByDay>>> call, Response<ResponseObj<List<DBByDay>>> response) {
                            String error = "";
                            if (response.isSuccessful()) {
                                ResponseObj<List<DBByDay>> res = response.body();
                                // Status 1 means success; any other status shows the server
                                // message, or the generic error when the message is empty.
                                if (res.getStatus().intValue() == 1) {
                                    lDBByDays = res.getData();
                                    bindView();
                                } else {
                                    error = res.getMessage();
                                    if (error == null || error.isEmpty())
                                        error = mContext.getResources().getString(R.string.msg_get_data_error);
                                }
                            } else
                                error = mContext.getResources().getString(R.string.msg_get_data_error);

                            pbLoading.hide();
                            isLoading = false;
                            // The error string stays empty only on success, so the error view
                            // appears for every failed response.
                            if (!error.isEmpty())
                                showError(error, true);
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<List<DBByDay>>> call, Throwable t) {
                            pbLoading.hide();
                            isLoading = false;
                            showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
                        }
                    });
                }
            } else
                showError(mContext.getResources().getString(R.string.msg_no_internet), true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The first call, from onViewCreated, runs with an empty lDBByDays and shows the bare grid;
     * the call after a successful response fills in values.
     */
    private void bindView() {
        try {
            if (lDBByDays != null && lDBByDays.size() > 0)
                if (lWeekDBByDays != null && lWeekDBByDays.size() > 0) {
                    for (int i = 0; i < lWeekDBByDays.size(); i++) {
                        List<DBByDay> mDBByDays = lWeekDBByDays.get(i);
                        for (int j = 0; j < mDBByDays.size(); j++) {
                            if (mDBByDays.get(j) != null) {
                                // Cells are matched to server rows by day number; a day with no
                                // row keeps its GiaiDB unset.
                                DBByDay mDBByDay = getDBByDay(mDBByDays.get(j).getDateName());
                                if (mDBByDay != null)
                                    mDBByDays.get(j).setGiaiDB(mDBByDay.getGiaiDB());
                            }
                        }
                        lWeekDBByDays.set(i, mDBByDays);
                    }
                }

            // The adapter is created once; later calls hand it the updated grid and reattach it if
            // the list holds a different adapter.
            if (adapter == null) {
                adapter = new DanDBWeekXSMBAdapter(ShowYear, ShowMonth, lWeekDBByDays, mContext, mShowNumber);
                rvViews.setAdapter(adapter);
            } else {
                adapter.setlWeekDBByDays(lWeekDBByDays);
                if (rvViews.getAdapter() != adapter)
                    rvViews.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses the first two characters of each server dateName as a number, so "05" gives "5" and
     * matches the grid's unpadded day name. A parse failure ends the search and returns null.
     */
    private DBByDay getDBByDay(String dateName) {
        try {
            if (lDBByDays != null && lDBByDays.size() > 0) {
                for (int i = 0; i < lDBByDays.size(); i++)
                    if (dateName.equals((Integer.parseInt(lDBByDays.get(i).getDateName().substring(0, 2))) + ""))
                        return lDBByDays.get(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Ignores other message types, and refreshes the adapter only when the display mode actually
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBMessageEvent event) {
        if (event.MessateTypeId == ConstantHelper.EVENT_BUS_MESSAGE_TYPE_SHOW_NUMBER_DB_CHANGE) {
            if (mShowNumber != event.ResultViewType) {
                mShowNumber = event.ResultViewType;
                adapter.setShowNumber(mShowNumber);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initUI, which unregisters first so that a re-created view
        // does not register twice.
        eventBus.unregister(this);
    }
}
