/*
 * Shows a loto frequency table for a chosen province. A network call fetches the report, a
 * background task turns it into per-number totals and per-day counts, and bindViews lays them out
 * as 100 rows by 31 columns. initUI must run before getDateLoto, because the request reads the
 * service, the selected province and the date string that initUI sets up. The isLoading flag ties
 * the steps together: getDateLoto sets it, and only bindViews (in its finally block) or showError
 * clears it, so at most one request runs at a time. A reload starts from the error view's button
 * or from a user-driven spinner change.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.customviews.TanSuatTableMainLayout;
import com.sysalin.xosotructiepv2.objects.LotoHistory;
import com.sysalin.xosotructiepv2.objects.LotoHistoryYear;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.TKTanSuatLoto;
import com.sysalin.xosotructiepv2.objects.TanSuatLoto;
import com.sysalin.xosotructiepv2.objects.locals.CoupleLoto;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.objects.locals.SampleObject;
import com.sysalin.xosotructiepv2.objects.locals.TanSuatLotoRowColumnModel;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener only for the reload button; the spinner and dialog listeners are
 * anonymous classes.
 */
public class TKTanSuatLotoActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ActionBar actionBar = null;
    private LinearLayout myAdviewContainer;
    private LotoStatisticsService lotoStatisticsService;
    private ContentLoadingProgressBar pbLoading;
    /**
     * True from the moment a request is sent until bindViews finishes or showError runs; while
     * true, getDateLoto ignores new calls instead of queuing them.
     */
    private boolean isLoading = false;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;
    /**
     * Sent to the statistics service as its count argument on every request.
     */
    private int mRollNumber = 30;
    private TKTanSuatLoto mTKTanSuatLoto;
    private Spinner spProvince;
    private ProvinceObject provinceSelect;
    /**
     * Set by a touch on the spinner and cleared after the selection is handled, so selection
     * events the spinner fires by itself do not trigger a fetch.
     */
    private boolean isTouchSP = false;
    private TanSuatTableMainLayout tbMain;
    private ArrayList<String> headerArr = new ArrayList<>();
    /**
     * One list per table row; each inner list holds 31 cells, column 0 for the number and its
     * total, then one column per day.
     */
    private List<ArrayList<CoupleLoto>> totalRow = new ArrayList<>();
    /**
     * One row object per table row, built from totalRow and handed to the table view.
     */
    private List<SampleObject> sampleObjects = new ArrayList<>();
    /**
     * One entry per past day, from 1 day ago up to 30 days ago; filled by PrepareDataTask.
     */
    private List<LotoHistory> lData = new ArrayList<>();
    /**
     * 100 entries, indexed by loto number, each holding that number's summed count over the whole
     * report.
     */
    private List<LotoHistoryYear> LotoList = new ArrayList<>();
    /**
     * Computed once in initUI, so later reloads keep sending the date of the screen's first
     * opening.
     */
    private String mFromDate_str;
    private List<ProvinceObject> lProvinceObjects = new ArrayList<>();


    /**
     * Called by PrepareDataTask on the main thread just before bindViews reads the list.
     */
    public void setlData(List<LotoHistory> lData) {
        this.lData = lData;
    }

    /**
     * Set alongside setlData; bindViews reads both lists, so both must be set before it runs.
     */
    public void setLotoList(List<LotoHistoryYear> lotoList) {
        LotoList = lotoList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tktan_suat_loto);
        initUI();
        // Starts the first fetch; it relies on the views and the service that initUI has just
        // assigned.
        getDateLoto();
    }

    @Override
    public void onClick(View view) {
        try {
            // The reload button is the only view registered with this listener.
            if (view.getId() == R.id.btnReload) {
                getDateLoto();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_guide_tkts_cap_loto, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.actionShowGuide) {
            showGuide();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /*
     * Cac ham cua rieng Activity Nay ve cac xu ly khoi tao,hien thi,thuc hien xu ly
     */
    private void initUI() {
        //Setup Actionbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Thống kê Tần suất Loto");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The same service instance serves every later request from getDateLoto.
        lotoStatisticsService = APIService.getLotoStatisticsService();
        //Add view Quang cao
        myAdviewContainer = (LinearLayout) findViewById(R.id.myAdviewContainer);
        AdViewHelper.setupAdView(myAdviewContainer, this, 1);


        pbLoading = (ContentLoadingProgressBar) findViewById(R.id.pbLoading);
        viewError = (LinearLayout) findViewById(R.id.viewError);
        tvMessageError = (TextView) findViewById(R.id.tvMessageError);
        btnReload = (Button) findViewById(R.id.btnReload);
        btnReload.setOnClickListener(this);
        tbMain = (TanSuatTableMainLayout) findViewById(R.id.main_table);

        spProvince = (Spinner) findViewById(R.id.spProvince);
        // The first province in the returned order is the default, so the list must not be empty.
        lProvinceObjects = ProvinceHelper.getProvinceListAllOrder(null);
        provinceSelect = lProvinceObjects.get(0);
        // The spinner captions follow lProvinceObjects' order, which lets a spinner position be
        // used directly as a list index.
        addItemsOnSpinner();
        mFromDate_str = DateTimeHelper.getDateTimeString(Calendar.getInstance().getTime(), "dd-MM-yyyy");

        //Su kien touch Spinner Tinh
        spProvince.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the event unconsumed, so the spinner still opens its
                // dropdown.
                isTouchSP = true;
                return false;
            }
        });
        //Su kien chon Spinner Tinh
        spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // A selection without a prior touch (such as the initial one after setAdapter) is
                // skipped, which prevents a duplicate fetch at startup.
                if (isTouchSP) {
                    provinceSelect = lProvinceObjects.get(adapterView.getSelectedItemPosition());

                    getDateLoto();
                    // Cleared only after getDateLoto, so a later programmatic selection will not
                    // refetch.
                    isTouchSP = false;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void addItemsOnSpinner() {
        List<String> lCaption = new ArrayList<String>();
        for (int i = 0; i < lProvinceObjects.size(); i++) {
            lCaption.add(lProvinceObjects.get(i).getProvinceName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.row_spinner_textview, lCaption);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProvince.setAdapter(dataAdapter);
    }

    /**
     * Checks the network, then sends one request for the selected province, the stored date and
     * mRollNumber. On status 1 it hands the data to PrepareDataTask, which ends in bindViews.
     * Every other outcome goes through showError, which also clears isLoading. If a request is
     * already in flight the call does nothing, and no error is shown.
     */
    private void getDateLoto() {
        try {
            if (UIViewHelper.checkNetwork(this)) {
                if (!isLoading) {
                    isLoading = true;
                    String token = SecurityHelper.MakeAuthorization();

                    pbLoading.show();
                    // Hides any earlier error so only the progress bar shows while loading.
                    viewError.setVisibility(View.GONE);
                    Call<ResponseObj<TKTanSuatLoto>> resultCall = lotoStatisticsService.TKTanSuatLoto(token, provinceSelect.getProvinceId(), mFromDate_str, mRollNumber);
                    resultCall.enqueue(new Callback<ResponseObj<TKTanSuatLoto>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<TKTanSuatLoto>> call, Response<ResponseObj<TKTanSuatLoto>> response) {
                            String msg = "";
                            if (response.isSuccessful()) {
                                ResponseObj<TKTanSuatLoto> res = response.body();

                                // Status 1 means data came back; on this path msg stays empty and
                                // no error is shown here, because the loading state is cleared
                                // later by bindViews.
                                if (res.getStatus() == 1) {
                                    mTKTanSuatLoto = res.getData();

                                    // In ra giao diển
                                    new PrepareDataTask(TKTanSuatLotoActivity.this, mTKTanSuatLoto).execute();
                                } else {
                                    msg = res.getMessage();
                                    // Falls back to the generic error text when the server sends
                                    // no message.
                                    if (msg == null || msg.isEmpty()) {
                                        msg = getString(R.string.msg_get_data_error);
                                    }
                                }
                            } else {
                                msg = getString(R.string.msg_get_data_error);
                            }

                            // An empty msg marks the success path; any non-empty text means one of
                            // the failure branches ran.
                            if (!msg.isEmpty()) {
                                showError(msg, true);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<TKTanSuatLoto>> call, Throwable t) {
                            // Network or parsing failures show the same generic error with a
                            // reload button.
                            showError(getString(R.string.msg_get_data_error), true);
                        }
                    });
                }
            } else {
                // Offline: shows the error without touching isLoading, so a request already
                // running is not affected.
                showError(getString(R.string.msg_no_internet), true);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds 100 slots labelled "00" to "99" and adds every report entry's counter to the slot
     * whose number matches. The match is numeric, so an entry with loto number "07" adds to slot
     * "07" (index 7). Counts from different days for the same number are summed. On an exception
     * the list is returned as far as it was filled.
     */
    private List<LotoHistoryYear> getLotoList(TKTanSuatLoto tkTanSuatLoto) {
        List<LotoHistoryYear> lotoHistoryYearList = new ArrayList<>();
        try {
            for (int year = 0; year < 100; year++) {
                LotoHistoryYear newYearModel = new LotoHistoryYear();
                newYearModel.setCounter(0);
                newYearModel.setYear(String.format("%02d", year));
                lotoHistoryYearList.add(newYearModel);
            }
            for (int j = 0; j < lotoHistoryYearList.size(); j++) {
                LotoHistoryYear lotoHistoryYear = lotoHistoryYearList.get(j);
                List<TanSuatLoto> lTanSuatLoto = tkTanSuatLoto.getReportData();

                for (TanSuatLoto tanSuatLoto : lTanSuatLoto) {
                    // Both sides are parsed as integers, so zero padding does not affect the
                    // match.
                    if (Integer.parseInt(lotoHistoryYear.getYear()) == Integer.parseInt(tanSuatLoto.getLotoNumber())) {
                        LotoHistoryYear tempModel = lotoHistoryYearList.get(j);
                        tempModel.setCounter(tempModel.getCounter() + tanSuatLoto.getCounter());
                        lotoHistoryYearList.set(j, tempModel);
                    }

                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lotoHistoryYearList;
    }

    /**
     * Makes one LotoHistory for each of the 30 days before today, keyed "ddMMyyyy", with 100 zero
     * counters indexed by number. It then writes each report entry whose date matches that key
     * into the slot at its loto number.
     */
    private List<LotoHistory> getListDate(TKTanSuatLoto tkTanSuatLoto) {
        List<LotoHistory> lsCouples = new ArrayList<>();
        try {
            // Starts at 1, so today is not included; entry i-1 is i days ago.
            for (int i = 1; i < 31; i++) {
                String cDate = DateTimeHelper.getDateTimeString(DateTimeHelper.subtractDays(new Date(), i), "ddMMyyyy");
                LotoHistory lotoHistory = new LotoHistory();
                lotoHistory.setMMDD(cDate);
                lotoHistory.setYears(new ArrayList<LotoHistoryYear>());
                List<LotoHistoryYear> lotoHistoryYears = new ArrayList<>();
                for (int year = 0; year < 100; year++) {
                    LotoHistoryYear newYearModel = new LotoHistoryYear();
                    // Placeholder labels are unpadded ("7"); only slots with report data get the
                    // server's own number string.
                    newYearModel.setYear(year + "");
                    newYearModel.setCounter(0);
                    lotoHistoryYears.add(newYearModel);
                    lotoHistory.setYears(lotoHistoryYears);
                }
                lsCouples.add(lotoHistory);

            }
            for (int i = 0; i < lsCouples.size(); i++) {
                LotoHistory lotoHistoryDate = lsCouples.get(i);
                List<TanSuatLoto> lts = tkTanSuatLoto.getReportData();

                for (TanSuatLoto ts : lts) {
                    // Parses the entry's dd/MM/yyyy date and removes the slashes, which gives the
                    // same ddMMyyyy form as the day keys.
                    String curretDate = DateTimeHelper.getDateTimeString(DateTimeHelper.stringToDate(ts.get_dateView(), "dd/MM/yyyy"), "dd/MM/yyyy");
                    curretDate = curretDate.replace("/", "");
                    if (lotoHistoryDate.getMMDD().equals(curretDate)) {

                        // The loto number doubles as the list index, so it must parse to 0–99 or
                        // the set below throws and stops the fill.
                        int indexYear = Integer.parseInt(ts.getLotoNumber());

                        LotoHistoryYear lotoHistoryYear = new LotoHistoryYear();
                        lotoHistoryYear.setCounter(ts.getCounter());
                        lotoHistoryYear.setYear(ts.getLotoNumber());
                        List<LotoHistoryYear> lotoHistoryYearList = lsCouples.get(i).getYears();
                        LotoHistory tempHistory = lsCouples.get(i);
                        // Replaces the slot rather than adding to it; if the same number appears
                        // twice for one day, the later entry's counter is kept.
                        lotoHistoryYearList.set(indexYear, lotoHistoryYear);
                        tempHistory.setYears(lotoHistoryYearList);
                        lsCouples.set(i, tempHistory);
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lsCouples;
    }

    /**
     * Turns lData (30 days) and LotoList (100 totals) into the table. It builds a 100 × 31 cell
     * grid, the date headers and one SampleObject per row, then rebuilds tbMain. The finally block
     * ends the loading state whether or not this succeeds.
     */
    public void bindViews() {
        try {
            // An empty day list shows an error; the finally block then hides the progress bar
            // again.
            if (lData != null && lData.size() <= 0) {
                showError(getString(R.string.msg_get_data_error), true);
            } else {
                headerArr = new ArrayList<>();
                totalRow = new ArrayList<>();
                sampleObjects = new ArrayList<>();
                int rlColumn = lData.size();
                // The row count comes from the first day's slot list, which is 100 in every list
                // getListDate builds.
                int rlRow = lData.get(0).getYears().size();

                for (int i = 0; i < rlRow; i++) {
                    ArrayList<CoupleLoto> lstRow = new ArrayList<>();
                    // One extra column beyond the day count, for the number/total column.
                    for (int j = 0; j < rlColumn + 1; j++) {
                        CoupleLoto coupleLoto = new CoupleLoto();
                        lstRow.add(coupleLoto);
                    }
                    totalRow.add(lstRow);
                }


                // The first header labels the number column; each day header follows in lData
                // order, matching columns 1 to 30.
                headerArr.add("Bộ số");
                for (LotoHistory lotoHistory : lData) {
                    headerArr.add(getCrDate(lotoHistory.getMMDD()));
                }

                for (int i = 0; i < rlColumn; i++) {
                    if (i == 0) {
                        for (int j = 0; j < rlRow; j++) {
                            lData.get(0).getYears().get(j).getYear();
                            // Column 0 shows the number and its total from LotoList, while N, X
                            // and T are blank.
                            totalRow.get(j).get(i).setLoto(LotoList.get(j).getYear() + "");
                            totalRow.get(j).get(i).setC(LotoList.get(j).getCounter() + "");

                            totalRow.get(j).get(i).setN("");
                            totalRow.get(j).get(i).setX("");
                            totalRow.get(j).get(i).setT("");
                            totalRow.get(j).get(1).setLoto("");
                            // In the same pass, column 1 gets the first day's counter for this
                            // row.
                            totalRow.get(j).get(i + 1).setC(lData.get(0).getYears().get(j).getCounter() + "");


                        }
                    } else {
                        for (int j = 0; j < rlRow; j++) {
                            // For day i the counter goes into column i+1, because column 0 holds
                            // the number.
                            totalRow.get(j).get(i + 1).setLoto("");
                            totalRow.get(j).get(i + 1).setC(lData.get(i).getYears().get(j).getCounter() + "");
                        }
                    }

                }

                // Reads columns 0 to 30 directly, so each row needs 31 cells; fewer days would
                // throw and the error is only logged.
                for (int i = 0; i < totalRow.size(); i++) {
                    SampleObject total = new SampleObject();
                    total.setHeader0(totalRow.get(i).get(0));
                    total.setHeader1(totalRow.get(i).get(1));
                    total.setHeader2(totalRow.get(i).get(2));
                    total.setHeader3(totalRow.get(i).get(3));
                    total.setHeader4(totalRow.get(i).get(4));
                    total.setHeader5(totalRow.get(i).get(5));
                    total.setHeader6(totalRow.get(i).get(6));
                    total.setHeader7(totalRow.get(i).get(7));
                    total.setHeader8(totalRow.get(i).get(8));
                    total.setHeader9(totalRow.get(i).get(9));
                    total.setHeader10(totalRow.get(i).get(10));
                    total.setHeader11(totalRow.get(i).get(11));
                    total.setHeader12(totalRow.get(i).get(12));
                    total.setHeader13(totalRow.get(i).get(13));
                    total.setHeader14(totalRow.get(i).get(14));
                    total.setHeader15(totalRow.get(i).get(15));
                    total.setHeader16(totalRow.get(i).get(16));
                    total.setHeader17(totalRow.get(i).get(17));
                    total.setHeader18(totalRow.get(i).get(18));
                    total.setHeader19(totalRow.get(i).get(19));
                    total.setHeader20(totalRow.get(i).get(20));
                    total.setHeader30(totalRow.get(i).get(30));
                    total.setHeader21(totalRow.get(i).get(21));
                    total.setHeader22(totalRow.get(i).get(22));
                    total.setHeader23(totalRow.get(i).get(23));
                    total.setHeader24(totalRow.get(i).get(24));
                    total.setHeader25(totalRow.get(i).get(25));
                    total.setHeader26(totalRow.get(i).get(26));
                    total.setHeader27(totalRow.get(i).get(27));
                    total.setHeader28(totalRow.get(i).get(28));
                    total.setHeader29(totalRow.get(i).get(29));
                    total.setHeader30(totalRow.get(i).get(30));


                    sampleObjects.add(total);

                }
                // Clears the old table before the headers and rows are set again, so a reload does
                // not stack rows.
                this.tbMain.clearTableAll();

                tbMain.headers = headerArr.toArray(new String[headerArr.size()]);
                tbMain.addTableRowToTableA();
                tbMain.addTableRowToTableB();
                tbMain.resizeHeaderHeight();
                tbMain.getTableRowHeaderCellWidth();
                tbMain.setSampleObjects(sampleObjects);
                tbMain.generateTableC_AndTable_B();
                tbMain.resizeBodyTableRowHeight();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs after success or failure, so the screen is never stuck in the loading state
            // after bindViews.
            pbLoading.hide();
            isLoading = false;
        }
    }

    /**
     * Turns a "ddMMyyyy" key into a two-line header: the first two characters, a line break, then
     * the next two (day over month). A string shorter than 4 characters makes substring throw, and
     * the input is returned unchanged.
     */
    private String getCrDate(String strCDate) {
        try {
            String strDate = strCDate.substring(0, 2) + "\n" + strCDate.substring(2, 4);
            return strDate;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strCDate;
    }

    /**
     * Shows the error panel and also ends the loading state, so the reload button can start a new
     * request.
     */
    private void showError(String message, boolean isReload) {
        try {
            viewError.setVisibility(View.VISIBLE);
            // Every call in this class passes true, so the reload button is always visible with an
            // error.
            btnReload.setVisibility(isReload ? View.VISIBLE : View.GONE);
            tvMessageError.setText(message);

            pbLoading.hide();
            isLoading = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inflates the guide layout into a dialog, shows it at full width, and closes it when its
     * button area is tapped.
     */
    private void showGuide() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View _view = getLayoutInflater().inflate(R.layout.view_guide_tk_tansuat_loto, null);
        builder.setView(_view);
        LinearLayout viewButton = (LinearLayout) _view.findViewById(R.id.viewButton);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The width is set after show(), so full-width layout applies to the displayed window.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Does the grid computation off the main thread. doInBackground calls the outer class's
     * getLotoList and getListDate; onPostExecute passes both results to the activity and calls
     * bindViews on the main thread.
     */
    class PrepareDataTask extends AsyncTask<Void, Void, TanSuatLotoRowColumnModel> {
        private TanSuatLotoRowColumnModel tkTanSuatTableRowColumnModel;
        private TKTanSuatLotoActivity activity;
        private TKTanSuatLoto tanSuatLoto;

        public PrepareDataTask(TKTanSuatLotoActivity _activity, TKTanSuatLoto _tkTanSuatLoto) {
            super();
            activity = _activity;
            tanSuatLoto = _tkTanSuatLoto;
        }

        @Override
        protected TanSuatLotoRowColumnModel doInBackground(Void... voids) {
            // Both lists are built from the same report object; neither changes the activity's
            // fields until onPostExecute.
            List<LotoHistoryYear> lotoHistoryYearList = getLotoList(tanSuatLoto);
            List<LotoHistory> lotoHistoryList = getListDate(tanSuatLoto);
            TanSuatLotoRowColumnModel tkTanSuatTableRowColumnModel = null;
            tkTanSuatTableRowColumnModel = new TanSuatLotoRowColumnModel(lotoHistoryList, lotoHistoryYearList);
            return tkTanSuatTableRowColumnModel;
        }

        @Override
        protected void onPostExecute(TanSuatLotoRowColumnModel _tkTanSuatTableRowColumnModel) {
            // Both setters run before bindViews, which reads lData and LotoList together.
            activity.setlData(_tkTanSuatTableRowColumnModel.getLotoHistoryList());
            activity.setLotoList(_tkTanSuatTableRowColumnModel.getLotoHistoryYearList());
            activity.bindViews();
        }
    }

}
