/*
 * Shows a "this day in past years" statistic for the Northern lottery: loto or special-prize
 * results for one day and month, across the years the server returns, in a two-part scrolling
 * table. A date picker and two radio groups drive it. getData sends the day and month to the
 * statistics service and caches both returned lists, the special-prize list and the loto list,
 * keyed by "dd/MM". bindViews then builds the whole table from the active list. Switching the
 * prize type reuses a cached list when the key still matches. Switching the sort order only calls
 * refreshTable, which reloads the body rows and makes no request.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.customviews.TableMainLayout;
import com.sysalin.xosotructiepv2.objects.LotoHistory;
import com.sysalin.xosotructiepv2.objects.LotoHistoryYear;
import com.sysalin.xosotructiepv2.objects.LotoNgayNayNamXua;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LotoNgayNayNamXuaActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ActionBar actionBar = null;
    private LinearLayout myAdviewContainer,viewError;
    private ContentLoadingProgressBar pbLoading;
    private TextView tvMessageError;
    private Button btnReload;
    /**
     * Set just before a request is sent and cleared in both callbacks; while it is true, further
     * getData calls do nothing, so repeated taps cannot stack requests.
     */
    private boolean isLoading = false;
    private DatePickerDialog mDatePickerDialog;
    private Date mDateView=new Date();
    /**
     * Holds the selected date; every request, title and cache key reads day and month from here,
     * so the year picked never reaches the server.
     */
    Calendar viewCalendar = Calendar.getInstance();
    private Button btnSubmit;
    private RadioGroup rdLotoType, rdShowType;
    private RadioButton rdDB, rdLoto;

    /**
     * The last reply's data; each successful load replaces it.
     */
    private LotoNgayNayNamXua lotoNgayNayNamXua;
    private LotoStatisticsService lotoStatisticsService;
    private ArrayList<String> headerArr = new ArrayList<>();
    private TextView tvTitleContent;
    private TableMainLayout tbMain;
    private TextView tvDateView;
    /**
     * The list shown in the table; it holds the same reference as lLotoHistories or lDBHistories,
     * chosen by lotoType.
     */
    private List<LotoHistory> lotoHistories = new ArrayList<>();
    private List<LotoHistory> lLotoHistories = new ArrayList<>();
    private List<LotoHistory> lDBHistories = new ArrayList<>();
    /**
     * Cache key: the "dd/MM" that lLotoHistories and lDBHistories were fetched for. Empty until
     * the first getData.
     */
    private String strDateView = "";
    /**
     * Counts replies that carried data; it is only compared with zero, to run the first-load
     * visibility check once.
     */
    private int firstLoad = 0;
    private int lotoType = 2; //1: DB, 2: loto.
    private int showType = 2;//1: standard,2 sort

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI must run before getData, which uses pbLoading, viewError and
        // lotoStatisticsService, all assigned in initUI.
        setContentView(R.layout.activity_loto_ngay_nay_nam_xua);
        initUI();
        getData();
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        //Set toolbar title
        toolbar.setTitle("TK Loto ngày này năm xưa");
        //set toolbar as action bar
        setSupportActionBar(toolbar);
        //get support action bar
        if (getSupportActionBar() != null) {
            //display back arrow button in action bar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            //enable back button
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        lotoStatisticsService = APIService.getLotoStatisticsService();
        //Init Adview
        myAdviewContainer = findViewById(R.id.myAdviewContainer);
        AdViewHelper.setupAdView(myAdviewContainer, this, 1);
        //View loading
        pbLoading = findViewById(R.id.pbLoading);
        //View data load error
        viewError = findViewById(R.id.viewError);
        tvMessageError = findViewById(R.id.tvMessageError);
        btnReload = findViewById(R.id.btnReload);
        //Reload data button
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        //Init Main Table
        tbMain = findViewById(R.id.main_table);

        //Init DateView
        tvDateView = findViewById(R.id.tvDateView);
        // mDateView starts as the current date, so the first load asks for today's day and month.
        tvDateView.setText(DateTimeHelper.getDateTimeString(mDateView , "dd/MM/yyyy"));
        //Action onClick Date edit box
        tvDateView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A touch listener fires for each event of a touch, such as down and up;
                // showDatePicker dismisses any open dialog first, so only one stays visible.
                showDatePicker();
                // Returning false leaves the event unconsumed, so the view still handles it
                // normally.
                return false;
            }
        });
        //Init Button Refresh
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        //Init Lotto Type RadioButton
        rdDB=findViewById(R.id.rdDB);
        rdLoto=findViewById(R.id.rdLoto);
        rdLotoType = findViewById(R.id.rdLotoType);
        rdLotoType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // The flow will come here when
            // any of the radio buttons in the radioGroup
            // has been clicked

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case acts only when the type really changes, so re-checking the current
                // option does no work.
                switch (checkedId) {
                    case R.id.rdDB:
                        if(lotoType != 1){
                            lotoType = 1;
                            // A type switch reuses the list cached by the last load and makes no
                            // request. A new request is made when that list is empty or was loaded
                            // for another day and month.
                            if(lDBHistories != null && lDBHistories.size()>0 && strDateView.equals(DateTimeHelper.getDateTimeString(viewCalendar.getTime(),"dd/MM"))){
                                // Both fields now share one list; refreshTable swaps it into the
                                // existing table without rebuilding the header.
                                lotoHistories = lDBHistories;
                                refreshTable();
                            }else{
                                getData();
                            }
                        }
                        break;
                    case R.id.rdLoto:
                        if(lotoType != 2){
                            lotoType = 2;
                            if(lLotoHistories != null && lLotoHistories.size()>0 && strDateView.equals(DateTimeHelper.getDateTimeString(viewCalendar.getTime(),"dd/MM"))){
                                lotoHistories = lLotoHistories;
                                refreshTable();
                            }else{
                                getData();
                            }
                        }
                        break;
                }
            }
        });
        //Init ShowType RadioButton
        rdShowType = findViewById(R.id.rdShowType);
        rdShowType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // The flow will come here when
            // any of the radio buttons in the radioGroup
            // has been clicked

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdPosition:
                        // The sort order changes only the display, so the loaded list is reused
                        // and no request is made.
                        if(showType != 1) {
                            showType = 1;
                            refreshTable();
                        }
                        break;
                    case R.id.rdMaxToMin:
                        if(showType != 2) {
                            showType = 2;
                            refreshTable();
                        }
                        break;
                }
            }
        });


        //Init Title
        tvTitleContent = findViewById(R.id.tvTitleContent);

    }


    private void showDatePicker() {
        try {
            // Keeps a single dialog when touches arrive in quick succession.
            if (mDatePickerDialog != null) mDatePickerDialog.dismiss();
            mDatePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // Only the calendar and the label change here; no data is fetched until
                    // btnSubmit or a type switch calls getData.
                    viewCalendar.set(year, monthOfYear, dayOfMonth);
                    mDateView = viewCalendar.getTime();
                    tvDateView.setText(DateTimeHelper.getDateTimeString(mDateView , "dd/MM/yyyy"));
                }
            }, viewCalendar.get(Calendar.YEAR),
                    viewCalendar.get(Calendar.MONTH),
                    viewCalendar.get(Calendar.DATE));
            Calendar c = Calendar.getInstance();
            // Calendar months are zero-based, so 0 is January; the picker is limited to dates from
            // 1 January 2005 up to now.
            c.set(2005,0,1);
            mDatePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            mDatePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //get loto statistics for this day in past years
    private void getData() {
        try {
            // Without a network no request is sent and the error panel with a reload button is
            // shown.
            if (UIViewHelper.checkNetwork(this)) {
                if (!isLoading) {
                    isLoading = true;
                    pbLoading.show();
                    viewError.setVisibility(View.GONE);

                    String authorization = SecurityHelper.MakeAuthorization();

                    // The key is day and month only: 15/03/2020 and 15/03/2021 both give "15/03",
                    // so changing just the year keeps the cache.
                    String strCheckDate = DateTimeHelper.getDateTimeString(viewCalendar.getTime(),"dd/MM");
                    // A new day or month empties both caches before sending, so a type switch
                    // during or after a failed load cannot show lists from the old date.
                    if(!strDateView.equals(strCheckDate)){
                        strDateView = strCheckDate;
                        lDBHistories = new ArrayList<>();
                        lLotoHistories = new ArrayList<>();
                    }
                    // Calendar.MONTH is zero-based, hence the +1: March gives 2 and is sent as 3.
                    lotoStatisticsService.getLotteryTKLotoNgayNayNamXua(authorization,
                        0, viewCalendar.get(Calendar.DAY_OF_MONTH),
                        viewCalendar.get(Calendar.MONTH) + 1)
                        .enqueue(new Callback<ResponseObj<LotoNgayNayNamXua>>() {
                            @Override
                            public void onResponse(Call<ResponseObj<LotoNgayNayNamXua>> call, Response<ResponseObj<LotoNgayNayNamXua>> response) {
                                String strMessage = "";
                                if (response.isSuccessful()) {
                                    ResponseObj<LotoNgayNayNamXua> objRes = response.body();
                                    // A status other than 1 counts as a server-side refusal; the
                                    // reply's own message is shown.
                                    if (objRes.getStatus() == 1) {
                                        lotoNgayNayNamXua = objRes.getData();
                                        // Both lists are stored on every successful reply, so a
                                        // later type switch for the same date needs no request.
                                        lDBHistories = lotoNgayNayNamXua.getDacBiet();
                                        lLotoHistories = lotoNgayNayNamXua.getLoto();
                                        // This runs only on the first reply that carries data.
                                        // firstLoad is raised only when the status is 1, so
                                        // the Đặc biệt option is shown or hidden once, by the
                                        // first reply that carries data.
                                        if(firstLoad == 0) {
                                            if (lDBHistories == null || lDBHistories.size() == 0) {
                                                rdDB.setVisibility(View.GONE);
                                            } else if (rdDB.getVisibility() != View.VISIBLE) {
                                                rdDB.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // Picks the list that matches the radio selection at the
                                        // time the reply arrives.
                                        lotoHistories = lotoType == 2 ? lLotoHistories : lDBHistories;
                                        firstLoad++;
                                        // bindViews hides the progress bar on success, or shows an
                                        // error if the chosen list is empty.
                                        bindViews();
                                    } else {
                                        strMessage = objRes.getMessage();
                                    }
                                } else {
                                    strMessage = getString(R.string.msg_get_data_error);
                                }
                                // The flag is cleared before any error is shown, so the reload
                                // button can start a new request at once.
                                isLoading = false;
                                if (!strMessage.isEmpty())
                                    showError(strMessage, true);
                            }

                            @Override
                            public void onFailure(Call<ResponseObj<LotoNgayNayNamXua>> call, Throwable t) {
                                // The failure path must hide the progress bar itself, because
                                // neither bindViews nor showError runs before it on this path.
                                pbLoading.hide();
                                isLoading = false;
                                showError(getString(R.string.msg_get_data_error), true);
                            }
                        });
                      }
            } else {
                showError(getString(R.string.msg_no_internet), true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        try {
            // The title shows only day and month, matching what was requested.
            tvTitleContent.setText("Thống kê "+(lotoType==1?"giải Đặc biệt":"Loto")+" Xổ Số Miền Bắc ngày "+DateTimeHelper.getDateTimeString(viewCalendar.getTime() ,"dd/MM"));
            // An empty or null list is shown as a load error, and showError clears the table.
            if (lotoHistories != null && lotoHistories.size()>0) {
                pbLoading.show();
                viewError.setVisibility(View.GONE);
                // Header layout: a blank label column, "Tổng", then one column per year. The years
                // come from the first row only, so all rows must list the same years in the same
                // order.
                headerArr = new ArrayList<>();
                headerArr.add("");
                headerArr.add("Tổng");
                for(LotoHistoryYear lotoXMHistDay:lotoHistories.get(0).getYears())
                    headerArr.add(lotoXMHistDay.getYear());

                tbMain.clearTableAll();
                // One width slot per header column: with 10 years, 10 + 2 = 12.
                tbMain.headerCellsWidth = new int[lotoHistories.get(0).getYears().size() + 2];
                tbMain.headers = headerArr.toArray(new String[headerArr.size()]);
                tbMain.setLotoHistories(lotoHistories);

                // showType 1 or 2 is passed as set by rdShowType: 1 is rdPosition and 2 is
                // rdMaxToMin.
                tbMain.setTypeViewLoto(showType);

                // The header and first-column rows are added and measured before the body tables
                // are generated; the body rows are resized only after that.
                tbMain.addTableRowNNNXToTableA();
                tbMain.addTableRowNNNXToTableB();
                tbMain.resizeHeaderHeight();
                tbMain.getTableRowHeaderCellWidth();


                tbMain.generateNNNXTableCAndTableD();
                tbMain.resizeBodyTableRowHeight();
                pbLoading.hide();
            } else {
                showError(getString(R.string.msg_get_data_error), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the title and reloads the body of the existing table with the current list and sort
     * order. It relies on an earlier bindViews having built the header and columns for the same
     * years, and it never touches them.
     */
    private void refreshTable() {
        try {
            tvTitleContent.setText("Thống kê "+(lotoType==1?"giải Đặc biệt":"Loto")+" Xổ Số Miền Bắc ngày "+DateTimeHelper.getDateTimeString(viewCalendar.getTime() ,"dd/MM"));
            if (lotoHistories != null && lotoHistories.size() > 0) {

                tbMain.setTypeViewLoto(showType);
                tbMain.setLotoHistories(lotoHistories);

                // Only the body tables are refreshed; the header and column widths stay as
                // bindViews set them.
                tbMain.refreshNNNXTableCD();
                pbLoading.hide();
            } else {
                showError(getString(R.string.msg_get_data_error), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Short toast; any exception from creating or showing it is printed and ignored.
     */
    private void showToast(String msg) {
        try {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any error empties the table, even one built from cached data, and shows the message panel in
     * its place; showTry decides whether the reload button appears.
     */
    private void showError(String strError, boolean showTry) {
        try {
            tbMain.clearTableAll();
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(showTry ? View.VISIBLE : View.GONE);
            tvMessageError.setText(strError);
            pbLoading.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as the back button; returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }

}
