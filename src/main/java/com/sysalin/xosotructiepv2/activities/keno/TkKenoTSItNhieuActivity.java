/*
 * Shows one lottery statistic, Keno or Mega, chosen by the TypeId extra, over a period the user
 * picks from a spinner: the last month, a From/To date range, or a number of most recent draws.
 * Each load runs GetData. IsValid turns the period into rollNos or into dateFrom and dateTo, and
 * GetData then dispatches on TypeId to a request method that enqueues an authorized Retrofit call.
 * A successful response is cached in a field and passed to a matching Bind method. That method
 * flattens it into typed TKKenoDataRow rows for the shared TKKenoAdapter, or fills a grid table
 * for the per-day Mega view. isLoading and isReloadPending guard against overlapping requests:
 * every bind, showError and showNotFound end by clearing isLoading and calling loadPending, which
 * replays any load asked for in the meantime.
 */
package com.sysalin.xosotructiepv2.activities.keno;

import android.app.DatePickerDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.keno.TKKenoAdapter;
import com.sysalin.xosotructiepv2.adapters.keno.TKKenoHandler;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowMegaItNhieuActionSortViewHolder;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.customviews.TanSuatMegaDateTableMainLayout;
import com.sysalin.xosotructiepv2.objects.KenoDauDuoiAppear;
import com.sysalin.xosotructiepv2.objects.KenoItNhieu;
import com.sysalin.xosotructiepv2.objects.KenoTKLNCL;
import com.sysalin.xosotructiepv2.objects.LotteryKeno;
import com.sysalin.xosotructiepv2.objects.LotteryKenoAppear;
import com.sysalin.xosotructiepv2.objects.MegaChanLe;
import com.sysalin.xosotructiepv2.objects.MegaDate;
import com.sysalin.xosotructiepv2.objects.MegaNumber;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.TKKenoDauDuoi;
import com.sysalin.xosotructiepv2.objects.TKKenoLonNhoChanLe;
import com.sysalin.xosotructiepv2.objects.TKMegaChanLe;
import com.sysalin.xosotructiepv2.objects.TKTanXuatMega;
import com.sysalin.xosotructiepv2.objects.locals.ActionItems;
import com.sysalin.xosotructiepv2.objects.locals.CoupleLoto;
import com.sysalin.xosotructiepv2.objects.locals.DataRowCD;
import com.sysalin.xosotructiepv2.objects.locals.SampleObject;
import com.sysalin.xosotructiepv2.objects.locals.TKKenoDataRow;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the Reload and Submit buttons and both date fields. It is
 * also the TKKenoHandler whose ItemSortClick and ItemCubeKeno the adapter's rows can call back.
 */
public class TkKenoTSItNhieuActivity extends AppCompatActivity implements View.OnClickListener, TKKenoHandler {
    Toolbar toolbar;
    RecyclerView rcvLotteries;
    ContentLoadingProgressBar pbLoading;
    LinearLayoutManager layoutManager;

    Button btnReload;
    ImageView imgErroIcon;
    TextView tvErrorMessage;
    LinearLayout layoutError;

    /**
     * True from the moment a request method enqueues its call until its bind, showError or
     * showNotFound runs. GetData and onClick read it so that no second request starts while one is
     * in flight.
     */
    boolean isLoading = false;
    // Set when a new period is chosen while a load runs; a load for it follows once it ends.
    // A repeated Submit or Reload tap during a load is dropped instead.
    boolean isReloadPending = false;
    //Variable
    String title = "";
    String nearestMessage = "";
    /**
     * Statistic kind, matched against the KENO_* and MEGA_* constants below. It defaults to 1
     * (KENO_TSITNHIEU) and is only assigned in getParams2, so it stays fixed for the activity's
     * life and every load and bind follows the same branch.
     */
    int TypeId = 1;
    /**
     * Number of most recent draws to cover. IsValid sets it to the period's action code for
     * draw-count periods, and to 0 for MONTH and DATE, which fill dateFrom and dateTo instead.
     */
    int rollNos = 0;
    /**
     * Extra key under which the caller passes TypeId; the title arrives under the separate literal
     * key read in getParams2.
     */
    public static String ARG_TYPE = "TYPE";
    //Statistic types
    public static final int
            KENO_TSITNHIEU = 1,
            KENO_CHANLE = 2,
            KENO_LONNHO = 3,
            KENO_TSBOSO = 4, KENO_DAUDUOI = 5,
            MEGA_CHANLE = 6,
            MEGA_TSITNHIEU = 8,
            MEGA_NGAY = 9;

    //Period types
    public static final int
            MONTH = 1,
            DATE = 14,
            ROLL5 = 5,
            ROLL1O = 10,
            ROLL30 = 30,
            ROLL50 = 50,
    ROLL100 = 100, ROLL150 = 150, ROLL200 = 200, ROLL250 = 250, ROLL300 = 300,
            ROLL350 = 350, ROLL400 = 400, ROLL500 = 500;

    /**
     * Earliest day the From picker allows. getParams2 points it at MIN_DATE_MEGA for TypeId 6 and
     * above and at MIN_DATE_KENO otherwise; it stays null when the intent carries no extras.
     */
    Date MIN_DATE;
    //Utils
    DatePickerDialog ChooseDateFrom, ChooseDateTo;
    /**
     * Current period from the spinner. It starts as the first entry of typeItems and is replaced
     * only when the user picks an entry by touch.
     */
    ActionItems typeItem;
    TextView etDateFrom;
    TextView etDateTo;
    Spinner spType;
    Button btnSubmit;
    /**
     * Set by the spinner's touch listener so onItemSelected can tell a user's pick from selection
     * events the spinner raises on its own, such as right after its adapter is set. It is cleared
     * after each handled pick.
     */
    boolean isTouchType = false;
    View lineTop;
    LinearLayout viewDate;
    /**
     * Request dates in dd-MM-yyyy, written by IsValid before every request. Both are empty strings
     * for draw-count periods, where rollNos carries the range instead.
     */
    String dateFrom = "";
    String dateTo = "";

    //API
    LotoStatisticsService lotoStatisticsService;

    //Data
    List<ActionItems> typeItems = new ArrayList<>();
    /**
     * Rows the adapter shows. Each bind replaces it with a fresh list whose typeId values mark the
     * kind of every row.
     */
    List<TKKenoDataRow> lTKKenoDataRows;
    /**
     * Created by the first successful bind and reused afterwards. Later binds hand it the new row
     * list and call notifyDataSetChanged instead of building a new adapter.
     */
    TKKenoAdapter tkKenoAdapter;

    /**
     * Last successful payload for each statistic kind. Each one is written in its request's
     * onResponse just before the matching bind reads it; mTKTanXuatMega is read again by
     * ItemSortClick without a new request.
     */
    KenoItNhieu mKenoItNhieu;
    TKKenoDauDuoi mTKKenoDauDuoi;
    TKKenoLonNhoChanLe mTKKenoLonNhoChanLe;
    TKMegaChanLe mTKMegaChanLe;
    TKTanXuatMega mTKTanXuatMega;
    /**
     * Per-date Mega values that BindTKTanSuatMegaNgay spreads over the grid table.
     */
    List<MegaDate> lMegaDates;

    //TBALE
    TanSuatMegaDateTableMainLayout tbMain;
    /**
     * Hold the picked From and To days. Both start at the current time, so before any pick the
     * From picker's upper bound and the To picker's opening day are both now.
     */
    Calendar calendarFrom = Calendar.getInstance();
    Calendar calendarTo = Calendar.getInstance();
    /**
     * Floors for MIN_DATE, each parsed once with the dd-MM-yyyy pattern.
     */
    Date MIN_DATE_KENO = DateTimeHelper.stringToDate("23-08-2020", "dd-MM-yyyy");
    Date MIN_DATE_MEGA = DateTimeHelper.stringToDate("20-07-2016", "dd-MM-yyyy");
    /**
     * Column titles of the per-day Mega table, rebuilt on every BindTKTanSuatMegaNgay call.
     */
    private ArrayList<String> headerArr = new ArrayList<>();
    private List<ArrayList<CoupleLoto>> totalRow = new ArrayList<>();
    private List<SampleObject> sampleObjects = new ArrayList<>();
    AdView adView;

    /****************************************************************/
    /*                        OVERRIDE                              */
    /****************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tk_keno_tsit_nhieu);
        // The order of these three calls matters. getParams2 must run before InitUI because the
        // toolbar reads title. InitUI must run before GetData because it sets typeItem and
        // lotoStatisticsService, which IsValid and the request methods use.
        getParams2();
        InitUI();
        GetData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Treats the toolbar's up arrow as a back press and reports the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReload:
            // Submit and Reload share one path. They check isLoading here rather than leaving it
            // to GetData, because GetData would mark the tap as a pending reload.
            case R.id.btnSubmit:
                if (!isLoading)
                    GetData();
                break;
            case R.id.etDateFrom:
                // Tapping either date field reopens its picker. Picking a From day chains into the
                // To picker, and picking a To day starts a load.
                showSelectDateFrom();
                break;
            case R.id.etDateTo:
                showSelectDateTo();
                break;
            default:
                break;
        }
    }

    /**
     * Rebinds the cached mTKTanXuatMega in the requested sort kind. No network request is made, so
     * the new order appears at once.
     */
    @Override
    public void ItemSortClick(int sortCol) {
        BindTKTanXuatMega(sortCol);
    }

    @Override
    public void ItemCubeKeno(LotteryKeno lotteryKeno) {
        // The exception is only logged, so a failed lookup of the rolling number leaves the screen
        // unchanged without a toast.
        try {
            Toast.makeText(this, "Kỳ #" + lotteryKeno.getRollingNo(), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /****************************************************************/
    /*                        FUNCTION                              */
    /****************************************************************/
    protected void getParams2() {
        /*
         * Get parameters from intent
         * */
        Bundle b = getIntent().getExtras();
        // Without extras, title stays empty, TypeId keeps 1 and MIN_DATE stays null.
        if (b != null) {
            title = b.getString("ARG_TITLE", "");
            TypeId = b.getInt(ARG_TYPE, 1);
            // Every TypeId from MEGA_CHANLE up, which covers the Mega kinds 6, 8 and 9, gets the
            // Mega floor; the Keno kinds 1 to 5 get the Keno floor.
            if (TypeId >= TkKenoTSItNhieuActivity.MEGA_CHANLE) {
                MIN_DATE = MIN_DATE_MEGA;
            } else {
                MIN_DATE = MIN_DATE_KENO;
            }
        }
    }

    private void InitUI() {
        try {
            // All of InitUI sits in one try block, so an exception at any step stops the rest of
            // the setup and is only logged.
            lotoStatisticsService = APIService.getLotoStatisticsService();
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(title);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }

            rcvLotteries = findViewById(R.id.rcvLotteries);
            pbLoading = findViewById(R.id.pbLoading);
            layoutError = findViewById(R.id.layoutError);
            btnReload = findViewById(R.id.btnReload);
            imgErroIcon = findViewById(R.id.imgErroIcon);
            tvErrorMessage = findViewById(R.id.tvErrorMessage);

            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcvLotteries.setLayoutManager(layoutManager);
            // Thin separators between list rows, drawn with the app's own divider drawable along
            // the vertical orientation.
            DividerItemDecoration decoration = new DividerItemDecoration(this, layoutManager.getOrientation());
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider);
            decoration.setDrawable(drawable);
            rcvLotteries.addItemDecoration(decoration);
            btnReload.setOnClickListener(this);

            adView = AdViewHelper.getAdView(this, 2);

            viewDate = findViewById(R.id.viewDate);
            etDateFrom = findViewById(R.id.etDateFrom);
            etDateFrom.setOnClickListener(this);
            etDateTo = findViewById(R.id.etDateTo);
            etDateTo.setOnClickListener(this);

            spType = findViewById(R.id.spType);
            spType.setOnItemSelectedListener(null);
            addItemsOnSpinner();
            // Returns false so the spinner still handles the touch and opens its dropdown. The
            // touch only flags that the next selection comes from the user.
            spType.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    isTouchType = true;
                    return false;
                }
            });
            spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (isTouchType) {
                        // The spinner position indexes typeItems directly, because
                        // addItemsOnSpinner filled the displayed names in the same order.
                        typeItem = typeItems.get(adapterView.getSelectedItemPosition());
                        CheckData();
                        // Cleared after CheckData so that a later selection raised without a touch
                        // is ignored.
                        isTouchType = false;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            btnSubmit = findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(this);

            // The date row starts hidden; CheckData shows it only when the DATE period is chosen.
            viewDate.setVisibility(View.GONE);

            // Table layout
            tbMain = findViewById(R.id.main_table);
            lineTop = findViewById(R.id.lineTop);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new dialog on every call, opening on calendarFrom. Its bounds run from MIN_DATE to
     * the current To day, so From can never be picked past To.
     */
    private void showSelectDateFrom() {
        ChooseDateFrom = new DatePickerDialog(TkKenoTSItNhieuActivity.this,
                R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Builds yyyy-MM-dd by hand. monthOfYear is zero-based, so 1 is added, and single
                // digits get a leading zero; monthOfYear 2 with dayOfMonth 5 gives the suffix
                // -03-05.
                String strDate = year + (monthOfYear + 1 < 10 ? "-0" : "-") + (monthOfYear + 1) + (dayOfMonth >= 10 ? "-" : "-0") + dayOfMonth;
                // The day is stored in calendarFrom and shown as dd/MM/yyyy, the form IsValid
                // expects when it reads the field back.
                calendarFrom.setTime(DateTimeHelper.stringToDate(strDate, "yyyy-MM-dd"));
                etDateFrom.setText(DateTimeHelper.getDateTimeString(calendarFrom.getTime(), "dd/MM/yyyy"));
                // Opens the To picker straight away, so its lower bound already uses the From day
                // just picked.
                showSelectDateTo();
            }
        }, calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH), calendarFrom.get(Calendar.DAY_OF_MONTH));
        ChooseDateFrom.setTitle("Từ ngày");
        ChooseDateFrom.getDatePicker().setMaxDate(calendarTo.getTime().getTime());
        ChooseDateFrom.getDatePicker().setMinDate(MIN_DATE.getTime());
        ChooseDateFrom.show();
    }

    /**
     * Bounds run from calendarFrom to now. A pick stores the day, updates the field and calls
     * GetData, which queues the load if another one is still running.
     */
    private void showSelectDateTo() {
        ChooseDateTo = new DatePickerDialog(TkKenoTSItNhieuActivity.this,
                R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String strDate = year + (monthOfYear + 1 < 10 ? "-0" : "-") + (monthOfYear + 1) + (dayOfMonth >= 10 ? "-" : "-0") + dayOfMonth;
                calendarTo.setTime(DateTimeHelper.stringToDate(strDate, "yyyy-MM-dd"));
                etDateTo.setText(DateTimeHelper.getDateTimeString(calendarTo.getTime(), "dd/MM/yyyy"));
                GetData();
            }
        }, calendarTo.get(Calendar.YEAR), calendarTo.get(Calendar.MONTH), calendarTo.get(Calendar.DAY_OF_MONTH));
        ChooseDateTo.setTitle("Đến ngày");
        ChooseDateTo.getDatePicker().setMaxDate(Calendar.getInstance().getTime().getTime());
        ChooseDateTo.getDatePicker().setMinDate(calendarFrom.getTime().getTime());
        ChooseDateTo.show();
    }

    /**
     * Fills the spinner with period names and resets typeItem to the first period. An empty list
     * from the helper would make get(0) throw, and InitUI's catch would only log it.
     */
    private void addItemsOnSpinner() {
        List<String> list = new ArrayList<>();
        typeItems = UIViewHelper.GetListTypeTKKeno();
        typeItem = typeItems.get(0);
        int size = typeItems.size();
        for (int i = 0; i < size; i++) {
            list.add(typeItems.get(i).getActionName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.row_spinner_textview, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(dataAdapter);
    }

    /**
     * Reacts to a period picked by the user. For DATE it only shows the date row and opens the
     * From picker, and the load waits until a To day is picked. Every other period loads at once.
     */
    private void CheckData() {
        if (typeItem.getActionCode() == DATE) {
            viewDate.setVisibility(View.VISIBLE);
            showSelectDateFrom();
        } else {
            viewDate.setVisibility(View.GONE);
            GetData();
        }
    }

    /**
     * Single entry point for every load. While a request runs it only records a pending reload,
     * which loadPending replays when that request settles. Otherwise IsValid fills rollNos,
     * dateFrom and dateTo, and the switch sends TypeId to its request method. KENO_TSITNHIEU and
     * KENO_TSBOSO share one endpoint and differ only in how they are bound; a TypeId without a
     * case does nothing.
     */
    private void GetData() {
        try {
            if (isLoading) {
                isReloadPending = true;
                return;
            }
            if (IsValid()) {
                switch (TypeId) {
                    case KENO_TSITNHIEU:
                    case KENO_TSBOSO:
                        GetDataKenoTSItNhieu();
                        break;
                    case KENO_CHANLE:
                        GetKenoChanLe();
                        break;
                    case KENO_LONNHO:
                        GetKenoLonNho();
                        break;
                    case KENO_DAUDUOI:
                        GetKenoDauDuoi();
                        break;
                    case MEGA_CHANLE:
                        GetTKMegaChanLe();
                        break;
                    case MEGA_TSITNHIEU:
                        GetTKTanXuatMega();
                        break;
                    case MEGA_NGAY:
                        GetTKTanXuatMegaNgay();
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns typeItem into request parameters. It returns false only when a DATE field is still
     * empty, after a toast asking for both days, or when an exception is thrown.
     */
    private boolean IsValid() {
        try {
            if (typeItem.getActionCode() == MONTH) {
                // MONTH runs from the same day of the previous month up to today, with no draw
                // count.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, -1);

                dateFrom = DateTimeHelper.getDateTimeString(calendar.getTime(), "dd-MM-yyyy");
                dateTo = DateTimeHelper.getCurrDateStr("dd-MM-yyyy");
                rollNos = 0;
            } else if (typeItem.getActionCode() == DATE) {
                // The fields hold the dd/MM/yyyy text written by the pickers; both are converted
                // to the dd-MM-yyyy form the requests take.
                dateFrom = etDateFrom.getText().toString();
                dateTo = etDateTo.getText().toString();
                if (dateFrom.isEmpty() || dateTo.isEmpty()) {
                    Toast.makeText(this, "Hãy nhập ngày bắt đầu và ngày kết thúc để xem thống kê", Toast.LENGTH_SHORT).show();
                    return false;
                }
                rollNos = 0;
                dateFrom = DateTimeHelper.convertDateTimeFormatforString(dateFrom, "dd/MM/yyyy", "dd-MM-yyyy");
                dateTo = DateTimeHelper.convertDateTimeFormatforString(dateTo, "dd/MM/yyyy", "dd-MM-yyyy");
            } else {
                dateFrom = "";
                dateTo = "";
                // Any other action code is itself the draw count, so ROLL30 asks for the last 30
                // draws with both dates empty.
                rollNos = typeItem.getActionCode();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }


    //KENO TẦN SUẤT ÍT NHIỀU
    private TKKenoDataRow GetRowMsg() {
        TKKenoDataRow kenoDataRow = new TKKenoDataRow();
        kenoDataRow.setTypeId(3);
        try {
            String title = "";
            switch (TypeId) {
                case KENO_TSITNHIEU:
                    title = "Thống kê xổ số Keno theo số kỳ về nhiều ít ";
                    break;
                case KENO_TSBOSO:
                    title = "Thống kê tần suất xuất hiện Keno theo bộ ";
                    break;
                case KENO_LONNHO:
                    title = "Thống kê xổ số Keno lớn nhỏ ";
                    break;
                case KENO_CHANLE:
                    title = "Thống kê xổ số Keno chẵn lẻ ";
                    break;
                case KENO_DAUDUOI:
                    title = "Thống kê xổ số Keno đầu đuôi ";
                    break;
                case MEGA_CHANLE:
                    title = "Thống kê tỷ lệ chẵn/lẻ của các bộ số XS Mega ";
                    break;
                case MEGA_TSITNHIEU:
                    title = "Thống kê số lần về của các cặp số XS Mega ";
                    break;
            }
            // rollNos above 0 marks a draw-count period, since IsValid sets it to 0 for both date
            // periods.
            if (rollNos > 0) {
                title += "của " + typeItem.getActionName();
            } else {
                if (dateFrom.equals(dateTo)) {
                    title += "của ngày " + dateFrom.replace("-", "/");
                } else {
                    if (TypeId == MEGA_CHANLE) {
                        // MEGA_CHANLE gets a {roll} marker in front of the range; BindTKMegaChanLe
                        // replaces it once the number of draws is known.
                        title += "{roll}" + "từ ngày " + dateFrom.replace("-", "/") + " đến ngày " + dateTo.replace("-", "/");
                    } else {
                        title += "từ ngày " + dateFrom.replace("-", "/") + " đến ngày " + dateTo.replace("-", "/");
                    }
                }
            }
            kenoDataRow.setTitle(title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return kenoDataRow;
    }

    /**
     * Turns mKenoItNhieu into adapter rows. KENO_TSITNHIEU gets a three-column title row and ten
     * typeId 2 rows pairing numbers with counts. KENO_TSBOSO gets one typeId 4 row carrying the
     * whole list, then one typeId 5 bar row per number. Exceptions are logged, and the finally
     * block always clears isLoading and replays any pending load.
     */
    private void BindDataKenoItNhieu() {
        try {
            rcvLotteries.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            /*
             * Header: Most apperance/ Lest appearance/ No appearance:
             * Row1 Most apperant (Keno number/Number appearance)
             * Row1 Least apperant (Keno number/Number appearance)
             * Row1 No apperant (Keno number/Number appearance)
             * */
            lTKKenoDataRows = new ArrayList<>();
            List<LotteryKenoAppear> tmpLArr = new ArrayList<>();
            TKKenoDataRow kenoDataRow = new TKKenoDataRow();

            //Row Messgae
            kenoDataRow = GetRowMsg();
            lTKKenoDataRows.add(kenoDataRow);

            if (TypeId == KENO_TSITNHIEU) {
                //Tittle: Most apperance	-	Lest appearance	-	No appearance
                TKKenoDataRow kenoTitleDataRow = new TKKenoDataRow();
                List<Object> dataObjs = new ArrayList<>();
                kenoTitleDataRow.setTypeId(1);
                dataObjs.add("Nhiều nhất");
                dataObjs.add("Ít nhất");
                dataObjs.add("Chưa về");
                kenoTitleDataRow.setData(dataObjs);
                lTKKenoDataRows.add(kenoTitleDataRow);

                // Each column fills on its own for exactly ten rows, so longer lists are cut at
                // ten and shorter ones leave blanks. Every row holds six strings: most, least and
                // not-yet-appeared, each as number then count. With three not-appeared numbers,
                // rows four to ten end in two empty strings.
                int max = mKenoItNhieu.getMostAppear().size(), min = mKenoItNhieu.getLeastAppear().size(), noAppear = mKenoItNhieu.getNotAppear().size();
                for (int i = 0; i < 10; i++) {
                    TKKenoDataRow kenoNumDataRow = new TKKenoDataRow();
                    kenoNumDataRow.setTypeId(2);
                    List<String> data = new ArrayList<>();
                    if (i < max) {
                        data.add(mKenoItNhieu.getMostAppear().get(i).getLotteryKenoNumber());//Keno Number
                        data.add(mKenoItNhieu.getMostAppear().get(i).getAppearCounter() + " lần");//appearance
                    } else {
                        data.add("");//Keno Number
                        data.add("");//appearance
                    }
                    if (i < min) {//Least appearance
                        data.add(mKenoItNhieu.getLeastAppear().get(i).getLotteryKenoNumber());
                        data.add(mKenoItNhieu.getLeastAppear().get(i).getAppearCounter() + " lần");
                    } else {
                        data.add("");//Keno Number
                        data.add("");//appearance
                    }
                    if (i < noAppear) {//No appearance
                        data.add(mKenoItNhieu.getNotAppear().get(i).getLotteryKenoNumber());
                        data.add(mKenoItNhieu.getNotAppear().get(i).getAppearCounter() + " lần");
                    } else {
                        data.add("");//Keno Number
                        data.add("");//appearance
                    }
                    kenoNumDataRow.setData(data);
                    lTKKenoDataRows.add(kenoNumDataRow);
                }
            } else if (TypeId == KENO_TSBOSO) {
                //Data KENO_TSBOSO
                TKKenoDataRow kenoTitleDataRow = new TKKenoDataRow();
                kenoTitleDataRow.setTypeId(4);
                // This row receives the whole appearance list as its data, ahead of the per-number
                // bar rows.
                kenoTitleDataRow.setData(mKenoItNhieu.getAllAppear());
                lTKKenoDataRows.add(kenoTitleDataRow);

                //Data all appearance
                int maxCount = 0, size = mKenoItNhieu.getAllAppear().size();
                // Longest bar in pixels: two-thirds of the screen width less 20dp. At 1080 px wide
                // and density 3 that is 720 - 60 = 660.
                float maxWD = UIViewHelper.GetWidthScreen(this) * 6 / 9 - UIViewHelper.convertDPToPix(20, this);
                for (int i = 0; i < size; i++) {
                    if (mKenoItNhieu.getAllAppear().get(i).getAppearCounter() > maxCount) {
                        maxCount = mKenoItNhieu.getAllAppear().get(i).getAppearCounter();
                    }
                }
                // Pixels per appearance, chosen so the most frequent number fills maxWD. With
                // maxWD 660 and maxCount 30, each appearance is 22 px.
                float evCW = maxWD / maxCount;
                for (int i = 0; i < size; i++) {
                    LotteryKenoAppear obj = mKenoItNhieu.getAllAppear().get(i);
                    TKKenoDataRow objDataRow = new TKKenoDataRow();
                    objDataRow.setTypeId(5);
                    objDataRow.setData(obj);
                    // Bar width is truncated to whole pixels, so a count of 15 at 22 px each
                    // becomes 330.
                    objDataRow.setDataOther((int) (obj.getAppearCounter() * evCW));
                    lTKKenoDataRows.add(objDataRow);
                }
            }

            // TypeId never changes, so every bind in one activity goes through the same
            // constructor branch here.
            if (tkKenoAdapter == null) {
                tkKenoAdapter = new TKKenoAdapter(lTKKenoDataRows, this);
                rcvLotteries.setAdapter(tkKenoAdapter);
            } else {
                tkKenoAdapter.setlTKKenoDataRows(lTKKenoDataRows);
                tkKenoAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs after success or after any exception, so the lock is always released and a load
            // queued meanwhile starts now.
            isLoading = false;
            loadPending();
        }
    }

    /**
     * Requests the few/many counts for the current rollNos, dateFrom and dateTo. With no network
     * it goes straight to showError. Otherwise it sets isLoading, shows the progress bar and
     * enqueues the call with a fresh authorization value. Retrofit on Android delivers the
     * callbacks on the main thread, where the view updates run.
     */
    private void GetDataKenoTSItNhieu() {
        try {
            if (UIViewHelper.checkNetwork(this)) {
                // Repeats GetData's guard so that a direct call cannot start a second request.
                if (isLoading) {
                    return;
                }
                isLoading = true;
                showLoading();
                String authorization = SecurityHelper.MakeAuthorization();
                Call<ResponseObj<KenoItNhieu>> call = lotoStatisticsService.TKKenoItNhieu(authorization, rollNos, dateFrom, dateTo);

                call.enqueue(new Callback<ResponseObj<KenoItNhieu>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<KenoItNhieu>> call, Response<ResponseObj<KenoItNhieu>> response) {
                        if (response.isSuccessful()) {
                            ResponseObj<KenoItNhieu> responseObj = response.body();
                            // Status 1 means success. Any other status, or an unsuccessful HTTP
                            // response, shows the connection error rather than the not-found
                            // message.
                            if (responseObj.getStatus() == 1) {
                                // Both binds for this payload read getAllAppear, so a missing or
                                // empty list is shown as not found instead of being bound.
                                if (responseObj.getData() != null && responseObj.getData().getAllAppear() != null && responseObj.getData().getAllAppear().size() > 0) {
                                    mKenoItNhieu = responseObj.getData();
                                    BindDataKenoItNhieu();
                                } else {
                                    showNotFound();
                                }
                            } else {
                                showError();
                            }
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<KenoItNhieu>> call, Throwable t) {
                        // showError clears the flag again and also replays a pending load.
                        isLoading = false;
                        showError();
                    }
                });
            } else {
                showError();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showError();
        }
    }



    //KENO TẦN SUẤT ĐẦU/ĐUÔI
    private void BindTKKenoDauDuoi() {
        try {
            rcvLotteries.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            lTKKenoDataRows = new ArrayList<>();
            List<KenoDauDuoiAppear> tmpLArr = new ArrayList<>();
            TKKenoDataRow kenoDataRow = new TKKenoDataRow();

            //Row Messgae
            kenoDataRow = GetRowMsg();
            lTKKenoDataRows.add(kenoDataRow);

            //Data all appearance
            int hSize = mTKKenoDauDuoi.getHead().size(), tsize = mTKKenoDauDuoi.getTail().size();
            float maxWD = UIViewHelper.GetWidthScreen(this) * 6 / 9 - UIViewHelper.convertDPToPix(20, this);


            int maxCount = 0;
            for (int i = 0; i < hSize; i++) {
                if (mTKKenoDauDuoi.getHead().get(i).getAppearCount() > maxCount) {
                    maxCount = mTKKenoDauDuoi.getHead().get(i).getAppearCount();
                }
            }
            for (int i = 0; i < tsize; i++) {
                if (mTKKenoDauDuoi.getTail().get(i).getAppearCount() > maxCount) {
                    maxCount = mTKKenoDauDuoi.getTail().get(i).getAppearCount();
                }
            }
            // Same two-thirds-of-screen-less-20dp width as the few/many bars, divided by the
            // shared maximum.
            float evCW = maxWD / maxCount;

            //Số đầu
            TKKenoDataRow kenoLNCLTitleDataRow = new TKKenoDataRow();
            List<String> cols = new ArrayList<>();
            kenoLNCLTitleDataRow.setTypeId(6);
            cols.add("Đầu số");
            kenoLNCLTitleDataRow.setData(cols);
            lTKKenoDataRows.add(kenoLNCLTitleDataRow);
            for (int i = 0; i < hSize; i++) {
                KenoDauDuoiAppear obj = mTKKenoDauDuoi.getHead().get(i);
                TKKenoDataRow objDataRow = new TKKenoDataRow();
                objDataRow.setTypeId(7);
                objDataRow.setData(obj);
                objDataRow.setDataOther((int) (obj.getAppearCount() * evCW));
                lTKKenoDataRows.add(objDataRow);
            }

            //Đuôi số
            kenoLNCLTitleDataRow = new TKKenoDataRow();
            cols = new ArrayList<>();
            kenoLNCLTitleDataRow.setTypeId(6);
            cols.add("Đuôi số");
            kenoLNCLTitleDataRow.setData(cols);
            lTKKenoDataRows.add(kenoLNCLTitleDataRow);
            for (int i = 0; i < tsize; i++) {
                KenoDauDuoiAppear obj = mTKKenoDauDuoi.getTail().get(i);
                TKKenoDataRow objDataRow = new TKKenoDataRow();
                objDataRow.setTypeId(7);
                objDataRow.setData(obj);
                objDataRow.setDataOther((int) (obj.getAppearCount() * evCW));
                lTKKenoDataRows.add(objDataRow);
            }

            if (tkKenoAdapter == null) {
                tkKenoAdapter = new TKKenoAdapter(lTKKenoDataRows, this);
                rcvLotteries.setAdapter(tkKenoAdapter);
            } else {
                tkKenoAdapter.setlTKKenoDataRows(lTKKenoDataRows);
                tkKenoAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Same closing step as every bind: release the lock and replay a queued load.
            isLoading = false;
            loadPending();
        }
    }

    /**
     * Same request flow as GetDataKenoTSItNhieu, against the head/tail endpoint. Only a null
     * payload counts as not found, so empty head and tail lists still bind and show just the
     * message and the two captions.
     */
    private void GetKenoDauDuoi() {
        try {
            if (UIViewHelper.checkNetwork(this)) {
                if (isLoading) {
                    return;
                }
                isLoading = true;
                showLoading();
                String authorization = SecurityHelper.MakeAuthorization();
                Call<ResponseObj<TKKenoDauDuoi>> call = lotoStatisticsService.TKKenoDauDuoi(authorization, rollNos, dateFrom, dateTo);

                call.enqueue(new Callback<ResponseObj<TKKenoDauDuoi>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<TKKenoDauDuoi>> call, Response<ResponseObj<TKKenoDauDuoi>> response) {
                        if (response.isSuccessful()) {
                            ResponseObj<TKKenoDauDuoi> responseObj = response.body();
                            if (responseObj.getStatus() == 1) {
                                if (responseObj.getData() != null) {
                                    mTKKenoDauDuoi = responseObj.getData();
                                    BindTKKenoDauDuoi();
                                } else {
                                    showNotFound();
                                }
                            } else {
                                showError();
                            }
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<TKKenoDauDuoi>> call, Throwable t) {
                        isLoading = false;
                        showError();
                    }
                });
            } else {
                showError();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showError();
        }
    }



    //KENO TẦN SUẤT LỚN/NHỎ, CHẴN/LẺ
    private void BindTKKenoLonNhoChanLe() {
        try {
            /*
             * Header: message
             * Row1 thống kê Keno/ Tỷ lệ
             * Row1 thống kê Keno/ Tỷ lệ
             * [11 kỳ mỗi dòng]
             * Row1 Keno
             * */
            lTKKenoDataRows = new ArrayList<>();
            List<LotteryKenoAppear> tmpLArr = new ArrayList<>();
            TKKenoDataRow kenoDataRow = new TKKenoDataRow();
            //Row Messgae
            kenoDataRow = GetRowMsg();
            lTKKenoDataRows.add(kenoDataRow);

            int screenWidth = UIViewHelper.GetWidthScreen(this);

            //Header
            TKKenoDataRow kenoLNCLTitleDataRow = new TKKenoDataRow();
            List<String> cols = new ArrayList<>();
            kenoLNCLTitleDataRow.setTypeId(8);
            cols.add("Loại");
            cols.add("Chi tiết");
            cols.add("Tỉ lệ");
            kenoLNCLTitleDataRow.setData(cols);
            lTKKenoDataRows.add(kenoLNCLTitleDataRow);

            // thống kê Keno/ Tỷ lệ
            int statSize = mTKKenoLonNhoChanLe.getStatistic().size();
            for (int r = 0; r < statSize; r++) {
                KenoTKLNCL obj = mTKKenoLonNhoChanLe.getStatistic().get(r);
                TKKenoDataRow objDataRow = new TKKenoDataRow();
                // Each statistic row carries label and rate as its data, and the description as
                // its extra value.
                objDataRow.setTypeId(9);
                List<String> rows = new ArrayList<>();
                rows.add(obj.getLabel());
                rows.add(obj.getRate());
                objDataRow.setData(rows);
                objDataRow.setDataOther(obj.getDesc());
                lTKKenoDataRows.add(objDataRow);
            }

            int size = mTKKenoLonNhoChanLe.getDetails().size();
            // Ceiling division. For 25 details, 25 / 11 = 2 plus 1 for the remainder of 3 gives 3
            // rows, the last holding 3 draws.
            int subS = size / 11 + (size % 11 > 0 ? 1 : 0);//11 kỳ mỗi dòng
            int idx = 0;

            List<TKKenoDataRow> lKenos = new ArrayList<>();
            for (int j = 0; j < subS; j++) {
                List<Object> subRow = new ArrayList<>();
                for (int r = 0; r < 11; r++) {
                    // idx keeps counting past size on the last row, but only existing draws are
                    // added, so the final row can be shorter than eleven.
                    if (idx < size) {
                        TKKenoDataRow objDataRow = new TKKenoDataRow();
                        objDataRow.setData(mTKKenoLonNhoChanLe.getDetails().get(idx));
                        // Each draw is paired with the statistic whose symbol matches its label,
                        // or with null when none does.
                        objDataRow.setDataOther(getKenoTKLNCL(mTKKenoLonNhoChanLe.getDetails().get(idx), TypeId));
                        subRow.add(objDataRow);
                    }
                    idx++;
                }
                TKKenoDataRow objDataRow = new TKKenoDataRow();
                objDataRow.setTypeId(10);
                objDataRow.setData(subRow);
                lTKKenoDataRows.add(objDataRow);
            }

            TKKenoDataRow objDataRow = new TKKenoDataRow();
            objDataRow.setTypeId(11);
            objDataRow.setData(mTKKenoLonNhoChanLe.getStatistic());
            // Width of one of eleven columns in pixels, using integer division; a 1080 px screen
            // gives 98.
            objDataRow.setDataOther(screenWidth / 11);
            lTKKenoDataRows.add(objDataRow);

            if (tkKenoAdapter == null) {
                // Built with the activity passed twice, as context and as TKKenoHandler.
                tkKenoAdapter = new TKKenoAdapter(lTKKenoDataRows, this, this);
                rcvLotteries.setAdapter(tkKenoAdapter);
            } else {
                tkKenoAdapter.setlTKKenoDataRows(lTKKenoDataRows);
                tkKenoAdapter.notifyDataSetChanged();
            }
            rcvLotteries.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            isLoading = false;
            loadPending();
        }
    }

    /**
     * Scans the statistics for the first entry whose symbol equals the draw's big/small label
     * under KENO_LONNHO, or its even/odd label under KENO_CHANLE. Any other type, no match, or an
     * exception such as a null symbol yields null.
     */
    private KenoTKLNCL getKenoTKLNCL(LotteryKeno obj, int type) {
        try {
            for (KenoTKLNCL kenoTKLNCL : mTKKenoLonNhoChanLe.getStatistic()) {
                if (type == KENO_LONNHO && kenoTKLNCL.getSymbol().equals(obj.getBigSmallLabel())) {
                    return kenoTKLNCL;
                }
                if (type == KENO_CHANLE && kenoTKLNCL.getSymbol().equals(obj.getEvenOddLabel())) {
                    return kenoTKLNCL;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Requests the big/small statistic with the usual flow. BindTKKenoLonNhoChanLe tells this case
     * apart from even/odd only by TypeId.
     */
    private void GetKenoLonNho() {
        try {
            if (UIViewHelper.checkNetwork(this)) {
                if (isLoading) {
                    return;
                }
                isLoading = true;
                showLoading();
                String authorization = SecurityHelper.MakeAuthorization();
                Call<ResponseObj<TKKenoLonNhoChanLe>> call = lotoStatisticsService.TKKenoLonNho(authorization, rollNos, dateFrom, dateTo);

                call.enqueue(new Callback<ResponseObj<TKKenoLonNhoChanLe>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<TKKenoLonNhoChanLe>> call, Response<ResponseObj<TKKenoLonNhoChanLe>> response) {
                        if (response.isSuccessful()) {
                            ResponseObj<TKKenoLonNhoChanLe> responseObj = response.body();
                            if (responseObj.getStatus() == 1) {
                                if (responseObj.getData() != null) {
                                    mTKKenoLonNhoChanLe = responseObj.getData();
                                    BindTKKenoLonNhoChanLe();
                                } else {
                                    showNotFound();
                                }
                            } else {
                                showError();
                            }
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<TKKenoLonNhoChanLe>> call, Throwable t) {
                        isLoading = false;
                        showError();
                    }
                });
            } else {
                showError();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showError();
        }
    }

    /**
     * Even/odd counterpart of GetKenoLonNho: same flow and same payload type, but a different
     * endpoint.
     */
    private void GetKenoChanLe() {
        try {
            if (UIViewHelper.checkNetwork(this)) {
                if (isLoading) {
                    return;
                }
                isLoading = true;
                showLoading();
                String authorization = SecurityHelper.MakeAuthorization();
                Call<ResponseObj<TKKenoLonNhoChanLe>> call = lotoStatisticsService.TKKenoChanLe(authorization, rollNos, dateFrom, dateTo);

                call.enqueue(new Callback<ResponseObj<TKKenoLonNhoChanLe>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<TKKenoLonNhoChanLe>> call, Response<ResponseObj<TKKenoLonNhoChanLe>> response) {
                        if (response.isSuccessful()) {
                            ResponseObj<TKKenoLonNhoChanLe> responseObj = response.body();
                            if (responseObj.getStatus() == 1) {
                                if (responseObj.getData() != null) {
                                    mTKKenoLonNhoChanLe = responseObj.getData();
                                    BindTKKenoLonNhoChanLe();
                                } else {
                                    showNotFound();
                                }
                            } else {
                                showError();
                            }
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<TKKenoLonNhoChanLe>> call, Throwable t) {
                        isLoading = false;
                        showError();
                    }
                });
            } else {
                showError();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showError();
        }
    }




    //MEGA TẦN SUẤT CHẴN LẺ
    private void BindTKMegaChanLe() {
        try {
            rcvLotteries.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            lTKKenoDataRows = new ArrayList<>();
            List<LotteryKenoAppear> tmpLArr = new ArrayList<>();
            TKKenoDataRow kenoDataRow = new TKKenoDataRow();

            //Row Messgae
            kenoDataRow = GetRowMsg();
            String title = kenoDataRow.getTitle();
            if(title.contains("{roll}")){
                // The marker becomes the number of by-date entries. With 12 entries, the title
                // reads "trong 12 lần quay, " right before the date range.
                title = title.replace("{roll}", "trong " + mTKMegaChanLe.getStatisticByDate().size() + " lần quay, ");
                kenoDataRow.setTitle(title);
            }
            lTKKenoDataRows.add(kenoDataRow);


            int rowCount = mTKMegaChanLe.getStatisticByNumber().size();
            if (rowCount > 0) {
                TKKenoDataRow kenoTitleDataRow = new TKKenoDataRow();
                List<Object> cols = new ArrayList<>();
                kenoTitleDataRow.setTypeId(12);
                cols.add("Bộ số");
                cols.add("Chẵn");
                cols.add("Lẻ");
                kenoTitleDataRow.setData(cols);
                lTKKenoDataRows.add(kenoTitleDataRow);

                for (int i = 0; i < rowCount; i++) {
                    MegaChanLe obj = mTKMegaChanLe.getStatisticByNumber().get(i);
                    TKKenoDataRow objDataRow = new TKKenoDataRow();
                    objDataRow.setTypeId(13);
                    List<Object> rowObjs = new ArrayList<>();
                    rowObjs.add(obj.getNumberLabel());
                    // Rates arrive as numeric strings, and each cell shows one rate over the sum
                    // of both: even 3 and odd 2 give 3/5 and 2/5. A non-numeric rate makes
                    // parseInt throw, which ends the bind before the adapter is updated.
                    rowObjs.add(obj.getEvenRate() + "/" + (Integer.parseInt(obj.getOddRate()) + Integer.parseInt(obj.getEvenRate())));
                    rowObjs.add(obj.getOddRate() + "/" + (Integer.parseInt(obj.getOddRate()) + Integer.parseInt(obj.getEvenRate())));
                    objDataRow.setData(rowObjs);
                    lTKKenoDataRows.add(objDataRow);
                }
            }

            rowCount = mTKMegaChanLe.getStatisticByDate().size();
            if (rowCount > 0) {
                /*
                 * Tittle: date/ Even and Odd of All bean
                 * Row1   date/ Even/ Odd
                 * Row2   date/ Even/ Odd
                 * */
                TKKenoDataRow kenoTitleDataRow = new TKKenoDataRow();
                List<Object> cols = new ArrayList<>();
                kenoTitleDataRow.setTypeId(12);
                cols.add("Ngày");
                cols.add("Chẵn");
                cols.add("Lẻ");
                kenoTitleDataRow.setData(cols);
                lTKKenoDataRows.add(kenoTitleDataRow);

                for (int i = 0; i < rowCount; i++) {
                    MegaChanLe obj = mTKMegaChanLe.getStatisticByDate().get(i);
                    TKKenoDataRow objDataRow = new TKKenoDataRow();
                    objDataRow.setTypeId(13);
                    List<Object> rowObjs = new ArrayList<>();
                    // The date is shown exactly as the server sent it.
                    rowObjs.add(obj.get_Date());
                    rowObjs.add(obj.getEvenRate() + "/" + (Integer.parseInt(obj.getOddRate()) + Integer.parseInt(obj.getEvenRate())));
                    rowObjs.add(obj.getOddRate() + "/" + (Integer.parseInt(obj.getOddRate()) + Integer.parseInt(obj.getEvenRate())));
                    objDataRow.setData(rowObjs);
                    lTKKenoDataRows.add(objDataRow);
                }
            }

            if (tkKenoAdapter == null) {
                tkKenoAdapter = new TKKenoAdapter(lTKKenoDataRows, this);
                rcvLotteries.setAdapter(tkKenoAdapter);
            } else {
                tkKenoAdapter.setlTKKenoDataRows(lTKKenoDataRows);
                tkKenoAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            isLoading = false;
            loadPending();
        }
    }

    /**
     * Same request flow as the Keno statistics, for the Mega even/odd payload; only a null payload
     * is treated as not found.
     */
    private void GetTKMegaChanLe() {
        try {
            if (UIViewHelper.checkNetwork(this)) {
                if (isLoading) {
                    return;
                }
                isLoading = true;
                showLoading();
                String authorization = SecurityHelper.MakeAuthorization();
                Call<ResponseObj<TKMegaChanLe>> call = lotoStatisticsService.TKMegaChanLe(authorization, rollNos, dateFrom, dateTo);

                call.enqueue(new Callback<ResponseObj<TKMegaChanLe>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<TKMegaChanLe>> call, Response<ResponseObj<TKMegaChanLe>> response) {
                        if (response.isSuccessful()) {
                            ResponseObj<TKMegaChanLe> responseObj = response.body();
                            if (responseObj.getStatus() == 1) {
                                if (responseObj.getData() != null) {
                                    mTKMegaChanLe = responseObj.getData();
                                    BindTKMegaChanLe();
                                } else {
                                    showNotFound();
                                }
                            } else {
                                showError();
                            }
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<TKMegaChanLe>> call, Throwable t) {
                        isLoading = false;
                        showError();
                    }
                });
            } else {
                showError();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showError();
        }
    }




    //MEGA TẦN SUẤT BỘ SỐ
    private void BindTKTanXuatMega(int sortKind) {
        try {
            /*
             * Header: message / sắp xếp
             * Header: Mega number/ Number apperance
             * Row1   Mega number/ Number appearance /Chart
             * Row2   Mega number/ Number appearance /Chart
             * Row1   ...
             * */
            lTKKenoDataRows = new ArrayList<>();
            // Only the title text of the message row is reused; the row itself is rebuilt here
            // with its own typeId and data.
            String title = GetRowMsg().getTitle();
            List<String> cols = new ArrayList<>();
            TKKenoDataRow kenoTitleDataRow = new TKKenoDataRow();
            TKKenoDataRow kenoDataRow = new TKKenoDataRow();

            //Row Messgae
            kenoDataRow.setTypeId(15);
            kenoDataRow.setData(sortKind);
            kenoDataRow.setTitle(title);
            lTKKenoDataRows.add(kenoDataRow);

            List<MegaNumber> numbers = mTKTanXuatMega.getNumberAppearCounter();
            int rowCount = numbers.size();
            if (rowCount > 0) {
                //Header: Mega number/ Number apperance
                kenoDataRow = new TKKenoDataRow();
                kenoDataRow.setTypeId(14);
                cols.add("Số");
                cols.add("Lần xuất hiện");
                kenoDataRow.setData(cols);
                lTKKenoDataRows.add(kenoDataRow);

                // Bar room is the full screen width less 172dp, wider than the two-thirds used by
                // the Keno bars.
                float maxWD = UIViewHelper.GetWidthScreen(this) - UIViewHelper.convertDPToPix(172, this);
                // 150: sort by number, 149: sort by appearance count descending
                if (sortKind == RowMegaItNhieuActionSortViewHolder.ORDER_BS) {
                    Collections.sort(numbers, new Comparator<MegaNumber>() {
                        @Override
                        public int compare(MegaNumber megaNumber, MegaNumber megaNumber2) {
                            // Compares as strings, so numbers come out in numeric order only when
                            // they have the same width: 05 sorts before 10, but 5 sorts after 10.
                            return megaNumber.getMegaNumber().compareToIgnoreCase(megaNumber2.getMegaNumber());
                        }
                    });
                } else if (sortKind == RowMegaItNhieuActionSortViewHolder.ORDER_TS) {
                    Collections.sort(numbers, new Comparator<MegaNumber>() {
                        @Override
                        public int compare(MegaNumber megaNumber, MegaNumber megaNumber2) {
                            // The arguments are swapped to sort by count in descending order.
                            // Equal counts keep their previous relative order, because
                            // Collections.sort is stable.
                            return Integer.valueOf(megaNumber2.getAppearCounter()).compareTo(megaNumber.getAppearCounter());
                        }
                    });
                }

                // One pass finds the largest count for bar scaling and the total for the
                // percentages.
                int maxCount = 0, sumCounter = 0;

                for (int i = 0; i < rowCount; i++) {
                    if (numbers.get(i).getAppearCounter() > maxCount) {
                        maxCount = numbers.get(i).getAppearCounter();
                    }
                    sumCounter += numbers.get(i).getAppearCounter();
                }
                // Pixels per appearance, so the most frequent number fills maxWD.
                float evCW = maxWD / maxCount;
                for (int i = 0; i < rowCount; i++) {
                    MegaNumber obj = numbers.get(i);
                    TKKenoDataRow objDataRow = new TKKenoDataRow();
                    objDataRow.setTypeId(16);
                    // Share of all appearances to two decimals, formatted in the device's default
                    // locale, followed by the raw count. A count of 3 out of 120 shows "2.50% (3
                    // lần)".
                    String perc = String.format("%.2f", obj.getAppearCounter() * 100f / sumCounter) + "%";
                    perc += " (" + obj.getAppearCounter() + " lần)";
                    List<Object> rows = new ArrayList<>();
                    rows.add(obj.getMegaNumber());
                    rows.add(perc);
                    objDataRow.setData(rows);
                    objDataRow.setDataOther((int) (obj.getAppearCounter() * evCW));
                    lTKKenoDataRows.add(objDataRow);
                }
            }

            if (tkKenoAdapter == null) {
                tkKenoAdapter = new TKKenoAdapter(lTKKenoDataRows, this, this);
                rcvLotteries.setAdapter(tkKenoAdapter);
            } else {
                tkKenoAdapter.setlTKKenoDataRows(lTKKenoDataRows);
                tkKenoAdapter.notifyDataSetChanged();
            }
            rcvLotteries.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            isLoading = false;
            loadPending();
        }
    }

    /**
     * Fetches Mega pair frequencies and binds them sorted by number first; a payload with an empty
     * counter list is shown as not found.
     */
    private void GetTKTanXuatMega() {
        try {
            if (UIViewHelper.checkNetwork(this)) {
                if (isLoading) {
                    return;
                }
                isLoading = true;
                showLoading();
                String authorization = SecurityHelper.MakeAuthorization();
                Call<ResponseObj<TKTanXuatMega>> call = lotoStatisticsService.TKTanXuatMega(authorization, rollNos, dateFrom, dateTo);

                call.enqueue(new Callback<ResponseObj<TKTanXuatMega>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<TKTanXuatMega>> call, Response<ResponseObj<TKTanXuatMega>> response) {
                        if (response.isSuccessful()) {
                            ResponseObj<TKTanXuatMega> responseObj = response.body();
                            if (responseObj.getStatus() == 1) {
                                if (responseObj.getData() != null && responseObj.getData().getNumberAppearCounter().size() > 0) {
                                    mTKTanXuatMega = responseObj.getData();
                                    BindTKTanXuatMega(RowMegaItNhieuActionSortViewHolder.ORDER_BS);
                                } else {
                                    showNotFound();
                                }
                            } else {
                                showError();
                            }
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<TKTanXuatMega>> call, Throwable t) {
                        isLoading = false;
                        showError();
                    }
                });
            } else {
                showError();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showError();
        }
    }



    //MEGA TẦN SUẤT NGÀY
    private void BindTKTanSuatMegaNgay() {
        try {
            /*
             * Header arr: bộ số/ dd/MM / dd/MM /...
             * Row1 .. Row45: one row per Mega number
             * */
            if (lMegaDates == null || lMegaDates.size() > 0) {
                int rowCount = lMegaDates.size();
                headerArr = new ArrayList<>();

                headerArr.add("Bộ số");//Number Mega

                List<DataRowCD> rows = new ArrayList<>();
                List<String> data;
                for (int i = 1; i <= 45; i++) {
                    // Labels are zero-padded to two digits, so 1 becomes 01.
                    rows.add(new DataRowCD(i < 10 ? "0" + i : "" + i, new ArrayList<>()));
                }

                for (int i = 0; i < rowCount; i++) {
                    //Header Date
                    headerArr.add(lMegaDates.get(i).get_Date_ddMM());

                    //Data
                    for (int j = 0; j < 45; j++) {
                        data = rows.get(j).getValueDs();
                        data.add(lMegaDates.get(i).getValue(j + 1) + "");
                        rows.get(j).setValueDs(data);
                    }
                }
                // The table is rebuilt from scratch through these calls in this order: clear,
                // headers, header rows, sizing, data, then body rows.
                tbMain.clearTableAll();
                // headerCellsWidth gets one slot per column before the header rows are built.
                tbMain.headerCellsWidth = new int[headerArr.size()];
                tbMain.headers = headerArr.toArray(new String[headerArr.size()]);
                tbMain.addTableRowToTableA();
                tbMain.addTableRowToTableB();
                tbMain.resizeHeaderHeight();
                tbMain.getTableRowHeaderCellWidth();
                tbMain.setDataRowCDs(rows);
                tbMain.generateTableC_AndTable_D();
                tbMain.resizeBodyTableRowHeight();
            }
            // Shows the top line and gives the table a bottom margin equal to the toolbar's layout
            // height.
            lineTop.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tbMain.getLayoutParams();
            param.setMargins(0, 0, 0, toolbar.getLayoutParams().height);
            tbMain.setLayoutParams(param);

            // Hides the list so that only the grid table and its top line are visible.
            rcvLotteries.setVisibility(View.GONE);
            tbMain.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            isLoading = false;
            loadPending();
        }
    }

    /**
     * Fetches the list of MegaDate entries for the period. A null or empty list is shown as not
     * found, so the bind always receives at least one date.
     */
    private void GetTKTanXuatMegaNgay() {
        try {
            if (UIViewHelper.checkNetwork(this)) {
                if (isLoading) {
                    return;
                }
                isLoading = true;
                showLoading();
                String authorization = SecurityHelper.MakeAuthorization();
                Call<ResponseObj<List<MegaDate>>> call = lotoStatisticsService.TKTanXuatMegaNgay(authorization, rollNos, dateFrom, dateTo);

                call.enqueue(new Callback<ResponseObj<List<MegaDate>>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<List<MegaDate>>> call, Response<ResponseObj<List<MegaDate>>> response) {
                        if (response.isSuccessful()) {
                            ResponseObj<List<MegaDate>> responseObj = response.body();
                            if (responseObj.getStatus() == 1) {
                                if (responseObj.getData() != null && responseObj.getData().size() > 0) {
                                    lMegaDates = responseObj.getData();
                                    BindTKTanSuatMegaNgay();
                                } else {
                                    showNotFound();
                                }
                            } else {
                                showError();
                            }
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<List<MegaDate>>> call, Throwable t) {
                        isLoading = false;
                        showError();
                    }
                });
            } else {
                showError();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showError();
        }
    }




    /**
     * Switches to the progress bar with the list and error view hidden. It does not change
     * isLoading; the request methods set that first.
     */
    protected void showLoading() {
        rcvLotteries.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the connection message with the error icon and the Reload button, then ends the load.
     * Clearing isLoading and replaying a pending reload here releases the lock after no network, a
     * bad status, onFailure or a thrown exception.
     */
    protected void showError() {
        rcvLotteries.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        imgErroIcon.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        tvErrorMessage.setText(getString(R.string.connect_error));
        isLoading = false;
        loadPending();
    }

    /**
     * Shows a not-found message ending with the activity title. The icon and Reload button are
     * hidden, so the user has to pick another period. It ends the load the same way showError
     * does.
     */
    protected void showNotFound() {
        rcvLotteries.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        imgErroIcon.setVisibility(View.GONE);
        btnReload.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        tvErrorMessage.setText("Không tìm thấy dữ liệu " + title);
        isLoading = false;
        loadPending();
    }

    /**
     * Clears the flag before calling GetData, so the replay happens once. If that replay fails at
     * once through showError, the flag is already false and no loop follows.
     */
    private void loadPending() {
        if (isReloadPending) {
            isReloadPending = false;
            GetData();
        }
    }
}
