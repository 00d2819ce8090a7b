/*
 * Shows a statistics screen for the last two digits of a special lottery prize, for one province
 * and one date. The user picks the province in a spinner and the date in a picker, and each choice
 * calls getData, which sends both to LotoStatisticsService through Retrofit. A good reply is
 * stored in mTKHaiSoGiaiDB and passed to PrepareDataTask, whose background bindData turns it into
 * a flat list of typed row models. BindView then puts that list into the RecyclerView adapter. The
 * isLoading and isReloadPending flags are shared by all these steps, so only one request runs at a
 * time and extra triggers collapse into one follow-up request.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkes.TKDBDateAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.objects.DBGan;
import com.sysalin.xosotructiepv2.objects.LotteryReportData;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.TKHaiSoGiaiDB;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.objects.locals.TKGiaiDBNgayMaiViewModel;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen activity that listens for clicks itself, so the retry button in the error view routes
 * through onClick to getData.
 */
@SuppressWarnings("ALL")
public class TK2SoGiaiDBActivity  extends AppCompatActivity implements View.OnClickListener{
    private Toolbar toolbar;
    private RecyclerView rvViews;
    private TKDBDateAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * True from the moment a request is sent until its error path or BindView clears it. On
     * success it stays true while the background task builds rows, so a new request cannot overlap
     * that work.
     */
    private boolean isLoading = false;
    /**
     * Set when getData is called while isLoading is true. Whichever path ends the current load
     * checks it and calls getData once, so any number of calls during a load become a single extra
     * request.
     */
    private boolean isReloadPending = false;

    private LotoStatisticsService lotoStatisticsService;
    /**
     * Data part of the last successful reply; PrepareDataTask and BindView both read it.
     */
    private TKHaiSoGiaiDB mTKHaiSoGiaiDB;
    /**
     * Row list built by the last PrepareDataTask. BindView hands this reference to the adapter.
     */
    private List<TKGiaiDBNgayMaiViewModel> lTKGiaiDBNgayMaiViewModels;
    private LinearLayout myAdviewContainer;

    // UI
    private ContentLoadingProgressBar pbLoading;
    private Spinner spProvince;
    /**
     * Province sent with each request; its code also appears in the first section title.
     */
    private ProvinceObject provinceSelect;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;
    /**
     * Date sent with each request (as dd-MM-yyyy), shown in etDateFrom (as dd/MM/yyyy), and used
     * as dd/MM in the yearly section title.
     */
    private Date mFromDate;
    private TextView etDateFrom;
    /**
     * Kept so that any dialog still open is dismissed before a new one is shown.
     */
    private DatePickerDialog mDatePickerDialog;
    /**
     * Starts empty so addItemsOnSpinner cannot see null. InitUI replaces it, and spinner positions
     * index into it.
     */
    private List<ProvinceObject> lProvinceObjects = new ArrayList<>();

    /**
     * Called by PrepareDataTask.onPostExecute on the main thread right before BindView. It stores
     * the reference as given.
     */
    public void setlTKGiaiDBNgayMaiViewModels(List<TKGiaiDBNgayMaiViewModel> lTKGiaiDBNgayMaiViewModels) {
        this.lTKGiaiDBNgayMaiViewModels = lTKGiaiDBNgayMaiViewModels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tk2_so_giai_dbactivity);
        // InitUI must run first, because getData reads provinceSelect, mFromDate, viewError,
        // pbLoading and lotoStatisticsService, which InitUI assigns.
        InitUI();
        getData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave like the back button; returning true marks the event
        // as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        try{
            switch (v.getId()){
                // Reload retries with the current province and date, and getData queues it while
                // a request is running.
                case R.id.btnReload:{
                    getData();
                    break;
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void InitUI() {
        try {
            // toolbar
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("Thống kê 2 số cuối giải Đặc biệt");

            //set the Toolbar as ActionBar
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }

            rvViews = findViewById(R.id.rvViews);

            lotoStatisticsService = APIService.getLotoStatisticsService();
            myAdviewContainer = findViewById(R.id.myAdviewContainer);
            AdViewHelper.setupAdView(myAdviewContainer, this, 1);
            pbLoading = findViewById(R.id.pbLoading);
            spProvince = findViewById(R.id.spProvince);
            viewError = findViewById(R.id.viewError);
            tvMessageError = findViewById(R.id.tvMessageError);
            btnReload = findViewById(R.id.btnReload);
            btnReload.setOnClickListener(this);

            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvViews.setLayoutManager(layoutManager);

            // initial prioviceSelect
            lProvinceObjects = ProvinceHelper.getProvinceListAllOrder(null);
            // The first entry of the ordered province list is the default selection. An empty list
            // makes get(0) throw, and the surrounding catch then skips the rest of the setup,
            // including the date field and the spinner.
            provinceSelect = lProvinceObjects.get(0);

            // time default is now
            Calendar cal = Calendar.getInstance();
            // Today is both the default date and the latest day the picker allows.
            mFromDate = cal.getTime();

            etDateFrom = findViewById(R.id.etDateFrom);
            etDateFrom.setText(DateTimeHelper.getDateTimeString(mFromDate, "dd/MM/yyyy"));
            // The listener returns false, so the touch is not consumed. A single tap can deliver
            // several touch events, and showDatePicker dismisses any earlier dialog so only the
            // newest one stays open.
            etDateFrom.setOnTouchListener(new View.OnTouchListener() {
                // Show DatePickerDialog
                public boolean onTouch(View v, MotionEvent event) {
                    showDatePicker(etDateFrom);
                    return false;
                }
            });

            addItemsOnSpinner();
            // Android calls onItemSelected once the spinner is first laid out, so this also starts
            // a load right after the one from onCreate. While the first request is still running,
            // it is queued and runs once that request ends.
            spProvince.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The spinner position maps directly to lProvinceObjects, because
                    // addItemsOnSpinner adds the names in the same order.
                    provinceSelect = lProvinceObjects.get(arg0.getSelectedItemPosition());
                    getData();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the spinner with province names in list order, so that index i in the spinner is
     * lProvinceObjects.get(i).
     */
    private void addItemsOnSpinner() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < lProvinceObjects.size(); i++) {
            list.add(lProvinceObjects.get(i).getProvinceName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.row_spinner_textview, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spProvince.setAdapter(dataAdapter);
    }

    /**
     * Opens a date dialog set to the current mFromDate and limited to a fixed earliest day and
     * today. A chosen date updates mFromDate and the field text, then triggers a new load.
     */
    private void showDatePicker(final TextView editText) {

        try {
            // Closes a dialog left over from an earlier touch before creating a replacement.
            if (mDatePickerDialog != null) {
                mDatePickerDialog.dismiss();
            }
            final Calendar newCalendar = Calendar.getInstance();

            if (editText.getId() == R.id.etDateFrom) {
                newCalendar.setTime(mFromDate);
            }

            mDatePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    // Calendar months are zero-based, as is the DatePicker's monthOfYear, so the
                    // values pass straight through. The time of day stays at the current time.
                    newDate.set(year, monthOfYear, dayOfMonth);
                    String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(newDate.getTime());
                    if (editText.getId() == R.id.etDateFrom) {
                        mFromDate = newDate.getTime();
                        etDateFrom.setText(formattedDate);
                    }
                    // Whatever the branch above wrote, the field ends in dd/MM/yyyy form, the same
                    // form InitUI uses.
                    etDateFrom.setText(DateTimeHelper.getDateTimeString(mFromDate, "dd/MM/yyyy"));
                    // Loads with the new date. If a request is running, getData only sets
                    // isReloadPending and the load happens when that request ends.
                    getData();
                }

            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            Calendar minDate = Calendar.getInstance();
            // Fixed earliest selectable day; month argument 0 is January in Calendar.
            minDate.set(2006, 0, 1);
            if (editText.getId() == R.id.etDateFrom) {
                Calendar cal = Calendar.getInstance();
                newCalendar.setTime(mFromDate);
                mDatePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                // The maximum is the current moment, so future days cannot be picked.
                mDatePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
            }
            mDatePickerDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends one request for provinceSelect and mFromDate, or queues it while another is in flight.
     * The success path leaves isLoading set until BindView runs after the background task. Every
     * failure path clears it itself, hides the spinner, shows the error view and replays a queued
     * reload.
     */
    private void getData() {
        try{
            // Without a network, only the error view is shown. isLoading and isReloadPending are
            // left unchanged, so a load already running still finishes normally.
            if (UIViewHelper.checkNetwork(this)) {
                if (!isLoading) {
                    isLoading = true;
                    // This request covers any reload that was queued, so the flag is cleared
                    // before sending; triggers that arrive after this point set it again.
                    isReloadPending = false;
                    // A fresh authorization value is built for each request.
                    String authen = SecurityHelper.MakeAuthorization();
                    viewError.setVisibility(View.GONE);
                    pbLoading.show();

                    // The request uses dashes (dd-MM-yyyy) even though the field shows slashes.
                    // enqueue runs the call asynchronously, and Retrofit on Android delivers the
                    // callbacks on the main thread.
                    lotoStatisticsService.TKHaiSoCuoiGiaiDB(authen, provinceSelect.getProvinceId(), DateTimeHelper.getDateTimeString(mFromDate, "dd-MM-yyyy")).enqueue(new Callback<ResponseObj<TKHaiSoGiaiDB>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<TKHaiSoGiaiDB>> call, Response<ResponseObj<TKHaiSoGiaiDB>> response) {
                            String errorMsg = "";
                            if (response.isSuccessful()) {
                                ResponseObj<TKHaiSoGiaiDB> obj = response.body();
                                // Only status 1 counts as success. Any other status shows the
                                // server's message as the error.
                                if (obj.getStatus() == 1) {
                                    mTKHaiSoGiaiDB = obj.getData();
                                    // A success status with no data is treated as a load error.
                                    if (mTKHaiSoGiaiDB  == null) {
                                        errorMsg = getString(R.string.msg_get_data_error);
                                    } else {
                                        // Rows are built off the main thread. The task's
                                        // onPostExecute then calls BindView, which clears
                                        // isLoading, so this path does not clear it here.
                                        PrepareDataTask prepareDataTask = new PrepareDataTask(TK2SoGiaiDBActivity.this, mTKHaiSoGiaiDB);
                                        prepareDataTask.execute();
                                    }
                                }else{
                                    errorMsg = obj.getMessage();
                                }
                            } else {
                                errorMsg = getString(R.string.msg_get_data_error);
                            }

                            // An empty errorMsg means the background task has taken over and will
                            // end the load. Otherwise the load ends here.
                            if(!errorMsg.isEmpty()){
                                pbLoading.hide();
                                isLoading = false;
                                showError(errorMsg, true);
                                // Runs the single request queued while this one was in flight, now
                                // that isLoading is false.
                                if (isReloadPending) {
                                    getData();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<TKHaiSoGiaiDB>> call, Throwable t) {
                            pbLoading.hide();
                            isLoading = false;
                            showError(getString(R.string.msg_get_data_error), true);
                            if (isReloadPending) {
                                getData();
                            }
                        }
                    });
                } else {
                    // The current request stays in place; its end handler sends one more with
                    // whatever province and date are set by then.
                    isReloadPending = true;
                }
            } else {
                // Offline; the retry button is shown so the user can try again once connected.
                showError(getString(R.string.msg_no_internet), true);
            }
        }catch (Exception ex){
            ex.printStackTrace();;
        }
    }

    /**
     * Final step of a successful load, called on the main thread by PrepareDataTask. It creates
     * the adapter on first use and later swaps in the new list and refreshes all rows.
     */
    public void BindView(){
        try{
            bindData(mTKHaiSoGiaiDB);
            // The first load attaches a new adapter. Later loads reuse it through setDatas and
            // notifyDataSetChanged, so the scroll view keeps its adapter.
            if(adapter == null){
                adapter = new TKDBDateAdapter(lTKGiaiDBNgayMaiViewModels, this);
                rvViews.setAdapter(adapter);
            }else{
                adapter.setDatas(lTKGiaiDBNgayMaiViewModels);
                adapter.notifyDataSetChanged();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            showError(getString(R.string.msg_get_data_error), true);
        }finally {
            // Runs even when binding throws, so isLoading is always cleared and a queued reload
            // still fires.
            isLoading = false;
            pbLoading.hide();
            if (isReloadPending) {
                getData();
            }
        }
    }

    /**
     * Turns a reply into display rows in a fixed order. The order is: a title, the top up-to-four
     * numbers, the latest prize, every matching past draw, a count table of next-draw two-digit
     * endings, a digit table, same-weekday draws, and draws on this day and month in past years. A
     * null reply gives an empty list. An exception partway returns only the rows added before it.
     */
    private List<TKGiaiDBNgayMaiViewModel> bindData(TKHaiSoGiaiDB tkHaiSoGiaiDB){
        List<TKGiaiDBNgayMaiViewModel> tkGiaiDBNgayMaiViewModels = new ArrayList<>();
        if(tkHaiSoGiaiDB != null){
            try{
                // Server dates are parsed as dd/MM/yyyy; the weekday of the latest draw selects
                // the same-weekday subset below.
                Date nearDate = DateTimeHelper.stringToDate(tkHaiSoGiaiDB.getNearestDate(), "dd/MM/yyyy");
                int dayOfWeekNearDate = DateTimeHelper.getDayOfWeek(nearDate);
                String nearestday = DateTimeHelper.getWeekDayName(nearDate);
                String nearestNumberDB = tkHaiSoGiaiDB.getNearestSpecialPrize();

                List<DBGan> ganCounters = new ArrayList<>();
                //List day sau khi ra giai dac biet
                List<TKGiaiDBNgayMaiViewModel> lViewModelDateDB = new ArrayList<>();
                List<TKGiaiDBNgayMaiViewModel> lViewModelDateSameDB = new ArrayList<>();
                List<int[]> thongkeTanSuat = new ArrayList<>();
                // Each report entry pairs a past draw with the draw after it. One date row is
                // built per entry, and its next-draw number feeds the counters.
                for(LotteryReportData lotteryReportData : tkHaiSoGiaiDB.getReportData()){
                    // them moi ngay dac biet lien quan
                    int dayOfWeekItem = DateTimeHelper.getDayOfWeek(DateTimeHelper.stringToDate(lotteryReportData.getOpenDate(), "dd/MM/yyyy"));
                    TKGiaiDBNgayMaiViewModel tkDateDB = new TKGiaiDBNgayMaiViewModel();
                    tkDateDB.setTypeObj(TKGiaiDBNgayMaiViewModel.ROW_REPORT_DATE);
                    tkDateDB.setTitle1(lotteryReportData.getOpenDate());
                    tkDateDB.setAttributedStringTitle2(StringHelper.getLeftHighLighLoto(lotteryReportData.getLotteryNumber(), 2, "#D60404"));
                    tkDateDB.setTitle4(lotteryReportData.getNextOpenDate());
                    tkDateDB.setAttributedStringTitle3(StringHelper.getLeftHighLighLoto(lotteryReportData.getNextLotteryNumber(), 2, "#D60404"));
                    tkDateDB.setShowLineTop(true);
                    lViewModelDateDB.add(tkDateDB);
                    // The same row object goes into both lists. A later change to it, such as the
                    // bottom line set on the last same-weekday row, shows in both tables.
                    if(dayOfWeekItem == dayOfWeekNearDate){
                        lViewModelDateSameDB.add(tkDateDB);
                    }
                    //thong ke gan counter
                    String _nextLoto = lotteryReportData.getNextLotteryNumber();
                    if(_nextLoto.length() > 0) {
                        // Keeps the last two characters; a one-character number makes substring
                        // throw, which ends row building through the outer catch.
                        _nextLoto = _nextLoto.substring(_nextLoto.length() - 2);
                        if (_nextLoto.length() == 2) {
                            boolean isNew = true;
                            // Linear search over the existing counters, so each distinct ending
                            // has exactly one DBGan, with the matches stored in its max counter.
                            for(int i = 0; i < ganCounters.size(); i++){
                                if(ganCounters.get(i).getLotoNumber().equals(_nextLoto)){
                                    ganCounters.get(i).setGanMaxCounter(ganCounters.get(i).getGanMaxCounter() + 1);
                                    isNew = false;
                                    break;
                                }
                            }
                            if(isNew){
                                DBGan _gan = new DBGan();
                                _gan.setLotoNumber(_nextLoto);
                                _gan.setGanMaxCounter(1);
                                ganCounters.add(_gan);
                            }

                        }
                    }
                }

               //2 so cau lo "Đặc biệt"
                TKGiaiDBNgayMaiViewModel tkDateTitle = new TKGiaiDBNgayMaiViewModel();
                // The string carries an inline font tag, like the other attributed titles in this
                // method, so the province code appears in red.
                tkDateTitle.setAttributedStringTitle1("Hai số cuối giải Đặc biệt <font color='#D60404'>XS" + provinceSelect.getProvinceCode() + "</font> có xác suất về cao nhất trong ngày");
                tkDateTitle.setTypeObj(TKGiaiDBNgayMaiViewModel.SECTION_TITLE);
                tkGiaiDBNgayMaiViewModels.add(tkDateTitle);

                //sort
                 if(ganCounters.size() > 0){
                     // The order comes from DBGan's compareTo; the first entries after sorting
                     // fill the top-numbers row and also set the order of the count table below.
                     Collections.sort(ganCounters);
                     // Caps the top-numbers row at four columns. With three distinct endings, _max
                     // is 3 and only the first three titles are set.
                     int _max = 4;
                     if(ganCounters.size() >= _max){
                         _max = 4;
                     }else{
                         _max = ganCounters.size();
                     }
                     TKGiaiDBNgayMaiViewModel tkGanTitle = new TKGiaiDBNgayMaiViewModel();
                     TKGiaiDBNgayMaiViewModel tkGanValue = new TKGiaiDBNgayMaiViewModel();
                     tkGanTitle.setTypeObj(TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE_2);
                     tkGanValue.setTypeObj(TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE_3);

                     tkGanTitle.setTitle1("Số thứ nhất");
                     tkGanValue.setTitle1(ganCounters.get(0).getLotoNumber());
                     if(_max > 1){
                         tkGanTitle.setTitle2("Số thứ hai");
                         tkGanValue.setTitle2(ganCounters.get(1).getLotoNumber());
                     }
                     if(_max > 2){
                         tkGanTitle.setTitle3("Số thứ ba");
                         tkGanValue.setTitle3(ganCounters.get(2).getLotoNumber());
                     }
                     if(_max > 3){
                         tkGanTitle.setTitle4("Số thứ tư");
                         tkGanValue.setTitle4(ganCounters.get(3).getLotoNumber());
                     }

                     tkGanTitle.setShowLineTop(true);
                     tkGanValue.setShowLineTop(true);
                     tkGanValue.setShowLineBottom(true);
                     tkGiaiDBNgayMaiViewModels.add(tkGanTitle);
                     tkGiaiDBNgayMaiViewModels.add(tkGanValue);
                 }


                // dac biet ngay gan nhat
                TKGiaiDBNgayMaiViewModel tkDateTop = new TKGiaiDBNgayMaiViewModel();
                tkDateTop.setTitle1("Ngày " + tkHaiSoGiaiDB.getNearestDate() + ", giải Đặc biệt:");
                tkDateTop.setAttributedStringTitle2(StringHelper.getLeftHighLighLoto(tkHaiSoGiaiDB.getNearestSpecialPrize(), 2, "#D60404"));
                tkDateTop.setAttributedStringTitle3("Các kết quả mà ngày trước đó cũng có loto đặc biệt <font color='#D60404'>" + nearestNumberDB + "</font>");
                tkDateTop.setTypeObj(TKGiaiDBNgayMaiViewModel.VALUE_NUMBER_2);
                tkGiaiDBNgayMaiViewModels.add(tkDateTop);


                // neu co giai dac biet lien quan
                if(lViewModelDateDB.size() > 0){
                    //date lien quan
                    TKGiaiDBNgayMaiViewModel tkDateTitle2 = new TKGiaiDBNgayMaiViewModel();
                    tkDateTitle2.setTypeObj(TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE);
                    tkDateTitle2.setAttributedStringTitle1("Ngày xuất hiện loto ĐB <font color='#D60404'>" + nearestNumberDB + "</font>");
                    tkDateTitle2.setTitle3("Loto ĐB ngày tiếp theo");
                    tkGiaiDBNgayMaiViewModels.add(tkDateTitle2);

                    TKGiaiDBNgayMaiViewModel tkfooter = new TKGiaiDBNgayMaiViewModel();
                    tkfooter.setTypeObj(TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE);
                    tkfooter.setTitle1("Ngày");
                    tkfooter.setTitle2("Giải ĐB");
                    tkfooter.setTitle3("Giải ĐB");
                    tkfooter.setTitle4("Ngày");
                    tkfooter.setShowLineTop(true);
                    tkGiaiDBNgayMaiViewModels.add(tkfooter);
                    lViewModelDateDB.get(lViewModelDateDB.size() - 1).setShowLineBottom(true);
                    tkGiaiDBNgayMaiViewModels.addAll(lViewModelDateDB);
                }


                // The count and digit tables both depend on at least one two-digit ending having
                // been counted.
                if(ganCounters.size() > 0){
                    // số lần đã về - đầu
                    int [] dem0 = {0, 0, 0};
                    int [] dem1 = {1, 0, 0};
                    int [] dem2 = {2, 0, 0};
                    int [] dem3 = {3, 0, 0};
                    int [] dem4 = {4, 0, 0};
                    int [] dem5 = {5, 0, 0};
                    int [] dem6 = {6, 0, 0};
                    int [] dem7 = {7, 0, 0};
                    int [] dem8 = {8, 0, 0};
                    int [] dem9 = {9, 0, 0};
                    thongkeTanSuat.add(dem0);
                    thongkeTanSuat.add(dem1);
                    thongkeTanSuat.add(dem2);
                    thongkeTanSuat.add(dem3);
                    thongkeTanSuat.add(dem4);
                    thongkeTanSuat.add(dem5);
                    thongkeTanSuat.add(dem6);
                    thongkeTanSuat.add(dem7);
                    thongkeTanSuat.add(dem8);
                    thongkeTanSuat.add(dem9);


                    // dau cau lo
                    TKGiaiDBNgayMaiViewModel tkCLTitle = new TKGiaiDBNgayMaiViewModel();
                    tkCLTitle.setTypeObj(TKGiaiDBNgayMaiViewModel.SECTION_TITLE);
                    tkCLTitle.setAttributedStringTitle1("Thống kê tần suất loto đặc biệt sau khi giải ĐB xuất hiện <font color='#D60404'>" + nearestNumberDB + "</font>");
                    tkGiaiDBNgayMaiViewModels.add(tkCLTitle);
                    TKGiaiDBNgayMaiViewModel tkHeaderCL = new TKGiaiDBNgayMaiViewModel();
                    tkHeaderCL.setTypeObj(TKGiaiDBNgayMaiViewModel.HEAD_LOTO_REPORT_XH);
                    tkHeaderCL.setTitle1("Bộ số");
                    tkHeaderCL.setTitle2("Số lần");
                    tkHeaderCL.setTitle3("Bộ số");
                    tkHeaderCL.setTitle4("Số lần");
                    tkHeaderCL.setShowLineTop(true);
                    tkGiaiDBNgayMaiViewModels.add(tkHeaderCL);
                    // Two counters are shown per row, so the row count is size/2 rounded up. For
                    // example, 5 counters give 2 + 1 = 3 rows, and the last row fills only its
                    // left half.
                    int lenLoto = ganCounters.size() / 2 + ganCounters.size() % 2;
                    TKGiaiDBNgayMaiViewModel tkCLViewItem = new TKGiaiDBNgayMaiViewModel();
                    for (int i = 0; i < lenLoto; i++) {
                        // Left cell takes the even index and right cell the odd index, so sorted
                        // counters read left to right, then down.
                        DBGan _gan = ganCounters.get(2 * i);
                        int _head = Integer.parseInt(_gan.getLotoNumber().substring(0, 1));
                        int _end = Integer.parseInt(_gan.getLotoNumber().substring(1));
                        // Each distinct ending adds one to its first digit's head tally and one to
                        // its second digit's tail tally, not the number of times it occurred. For
                        // example, 45 appearing twice still adds 1 to digit 4 head and 1 to digit
                        // 5 tail. A non-digit character makes parseInt throw, ending row building.
                        thongkeTanSuat.get(_head)[1] = thongkeTanSuat.get(_head)[1] + 1;
                        thongkeTanSuat.get(_end)[2] = thongkeTanSuat.get(_end)[2] + 1;
                        tkCLViewItem = new TKGiaiDBNgayMaiViewModel();
                        tkCLViewItem.setTypeObj(TKGiaiDBNgayMaiViewModel.ROW_LOTO_REPORT_XH);
                        tkCLViewItem.setTitle1(_gan.getLotoNumber());
                        tkCLViewItem.setTitle2(_gan.getGanMaxCounter() + " lần");
                        tkCLViewItem.setTitle3("");
                        tkCLViewItem.setTitle4("");
                        // With an odd counter count, the final row has no right-hand entry and
                        // keeps the empty strings set above.
                        if ((2 * i + 1) < ganCounters.size()) {
                            _gan = ganCounters.get(2 * i + 1);
                            _head = Integer.parseInt(_gan.getLotoNumber().substring(0, 1));
                            _end = Integer.parseInt(_gan.getLotoNumber().substring(1));
                            thongkeTanSuat.get(_head)[1] = thongkeTanSuat.get(_head)[1] + 1;
                            thongkeTanSuat.get(_end)[2] = thongkeTanSuat.get(_end)[2] + 1;
                            tkCLViewItem.setTitle3(_gan.getLotoNumber());
                            tkCLViewItem.setTitle4(_gan.getGanMaxCounter() + " lần");
                        }
                        tkCLViewItem.setShowLineTop(true);
                        // Only the final row draws the closing bottom line of the table.
                        tkCLViewItem.setShowLineBottom((i == lenLoto - 1));
                        tkGiaiDBNgayMaiViewModels.add(tkCLViewItem);

                    }
                }
                // The list is filled only inside the counter branch above, so this table appears
                // exactly when that one does.
                if(thongkeTanSuat.size() > 0){
                    // thong ke cham - 2 so
                    TKGiaiDBNgayMaiViewModel tkCham = new TKGiaiDBNgayMaiViewModel();
                    tkCham.setTypeObj(TKGiaiDBNgayMaiViewModel.SECTION_TITLE);
                    tkCham.setTitle1("Thống kê chạm");
                    tkGiaiDBNgayMaiViewModels.add(tkCham);
                    TKGiaiDBNgayMaiViewModel tkHeaderCham = new TKGiaiDBNgayMaiViewModel();
                    tkHeaderCham.setTypeObj(TKGiaiDBNgayMaiViewModel.HEAD_LOTO_REPORT_CHAM);
                    tkHeaderCham.setTitle1("Số");
                    tkHeaderCham.setAttributedStringTitle2( "Đã về - <font color='" + "#D60404" + "'>Đầu</font>");
                    tkHeaderCham.setAttributedStringTitle3( "Đã về - <font color='" + "#D60404" + "'>Đuôi</font>");
                    tkHeaderCham.setAttributedStringTitle4( "Đã về - <font color='" + "#D60404" + "'>Tổng</font>");
                    tkHeaderCham.setShowLineTop(true);
                    tkGiaiDBNgayMaiViewModels.add(tkHeaderCham);
                    // Always ten rows, digits 0 to 9. The total column is head plus tail; for
                    // example, a digit with 2 as first digit and 1 as second digit shows 3.
                    for (int i = 0; i < 10; i++) {
                        int[] thongkeCham = thongkeTanSuat.get(i);
                        TKGiaiDBNgayMaiViewModel tkChamItem = new TKGiaiDBNgayMaiViewModel();
                        tkChamItem.setTypeObj(TKGiaiDBNgayMaiViewModel.ROW_LOTO_REPORT_CHAM);
                        tkChamItem.setTitle1(thongkeCham[0] + "");
                        tkChamItem.setTitle2(thongkeCham[1] + " lần");
                        tkChamItem.setTitle3(thongkeCham[2] + " lần");
                        tkChamItem.setTitle4((thongkeCham[1] + thongkeCham[2]) + " lần");
                        tkChamItem.setShowLineTop(true);
                        tkChamItem.setShowLineBottom(i == 9);
                        tkGiaiDBNgayMaiViewModels.add(tkChamItem);

                    }
                }

                // dac biet ngay
                if(lViewModelDateSameDB.size() > 0){
                    TKGiaiDBNgayMaiViewModel tkDateTitle3 = new TKGiaiDBNgayMaiViewModel();
                    tkDateTitle3.setTitle1("Ngày " + tkHaiSoGiaiDB.getNearestDate() + ", giải Đặc biệt:");
                    tkDateTitle3.setAttributedStringTitle2(StringHelper.getLeftHighLighLoto(tkHaiSoGiaiDB.getNearestSpecialPrize(), 2, "#D60404"));
                    // nearestday is the weekday name of the latest draw, and the rows below are
                    // the subset whose draw fell on that same weekday.
                    tkDateTitle3.setAttributedStringTitle3("Xem các kết quả đặc biệt đã về vào" + nearestday + " sau khi ra <font color='#D60404'>" + nearestNumberDB + "</font> vào ngày trước đó");
                    tkDateTitle3.setTypeObj(TKGiaiDBNgayMaiViewModel.VALUE_NUMBER_2);
                    tkGiaiDBNgayMaiViewModels.add(tkDateTitle3);

                    TKGiaiDBNgayMaiViewModel tkDateTitle1 = new TKGiaiDBNgayMaiViewModel();
                    tkDateTitle1.setTypeObj(TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE);
                    tkDateTitle1.setAttributedStringTitle1("Ngày xuất hiện loto ĐB <font color='#D60404'>" + nearestNumberDB + "</font>");
                    tkDateTitle1.setTitle3("Loto ĐB ngày tiếp theo - " + nearestday);
                    tkGiaiDBNgayMaiViewModels.add(tkDateTitle1);

                    TKGiaiDBNgayMaiViewModel tkfooter1 = new TKGiaiDBNgayMaiViewModel();
                    tkfooter1.setTypeObj(TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE);
                    tkfooter1.setTitle1("Ngày");
                    tkfooter1.setTitle2("Giải ĐB");
                    tkfooter1.setTitle4("Ngày");
                    tkfooter1.setTitle3("Giải ĐB");
                    tkfooter1.setShowLineTop(true);
                    tkGiaiDBNgayMaiViewModels.add(tkfooter1);
                    // This also marks that row object's bottom line in the earlier matching-draws
                    // table, because both lists hold the same instance.
                    lViewModelDateSameDB.get(lViewModelDateSameDB.size() - 1).setShowLineBottom(true);
                    tkGiaiDBNgayMaiViewModels.addAll(lViewModelDateSameDB);
                }


                // cac giai dac biet trong nam xua
                if(tkHaiSoGiaiDB.getNgayNayNamXua() != null && tkHaiSoGiaiDB.getNgayNayNamXua().size() > 0){
                    TKGiaiDBNgayMaiViewModel tkDateInYear = new TKGiaiDBNgayMaiViewModel();

                    // The title uses the selected date's day and month, not the latest draw date.
                    tkDateInYear.setTitle1("Các giải đặc biệt ngày " + DateTimeHelper.getDateTimeString(mFromDate, "dd/MM") + " hàng năm");
                    tkDateInYear.setTypeObj(TKGiaiDBNgayMaiViewModel.SECTION_TITLE);
                    tkGiaiDBNgayMaiViewModels.add(tkDateInYear);
                    List<LotteryReportData> mListData = tkHaiSoGiaiDB.getNgayNayNamXua();

                    int lengH = mListData.size();
                    // Two past-year draws per row, rounded up. For example, 7 entries give 3 + 1 =
                    // 4 rows, and the last row has only the left pair.
                    int loopNgayNay = lengH / 2 + lengH % 2;
                    TKGiaiDBNgayMaiViewModel mtmp = new TKGiaiDBNgayMaiViewModel();
                    for (int i = 0; i < loopNgayNay; i++) {
                        LotteryReportData mItemNgayNayNamXua = mListData.get(2 * i);
                        mtmp = new TKGiaiDBNgayMaiViewModel();
                        mtmp.setTypeObj(TKGiaiDBNgayMaiViewModel.ROW_LOTO_REPORT_NAM);
                        mtmp.setTitle1(mItemNgayNayNamXua.getOpenDate());
                        mtmp.setAttributedStringTitle2(StringHelper.getLeftHighLighLoto(mItemNgayNayNamXua.getLotteryNumber(), 2, "#D60404"));
                        if ((2 * i + 1) < mListData.size()) {
                            mItemNgayNayNamXua = mListData.get(2 * i + 1);
                            mtmp.setTitle3(mItemNgayNayNamXua.getOpenDate());
                            mtmp.setAttributedStringTitle4(StringHelper.getLeftHighLighLoto(mItemNgayNayNamXua.getLotteryNumber(), 2, "#D60404"));
                        }
                        mtmp.setShowLineTop(true);
                        mtmp.setShowLineBottom((i == loopNgayNay - 1));
                        tkGiaiDBNgayMaiViewModels.add(mtmp);
                    }
                }
                return tkGiaiDBNgayMaiViewModels;
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return tkGiaiDBNgayMaiViewModels;
    }

    /**
     * Shows the error panel with the message and hides the progress bar. showTry controls whether
     * the retry button is visible. It does not touch isLoading; callers clear that flag
     * themselves.
     */
    private void showError(String errorMsg, boolean showTry) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(showTry ? View.VISIBLE : View.GONE);
            tvMessageError.setText(errorMsg);
            pbLoading.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs bindData off the main thread, then hands the result back on the main thread. The task
     * keeps its own reference to the reply. bindData still reads provinceSelect and mFromDate from
     * the activity for the section titles, so a change made while the task runs shows up in those
     * titles.
     */
    class PrepareDataTask extends AsyncTask<Void, Void, List<TKGiaiDBNgayMaiViewModel>> {
        private List<TKGiaiDBNgayMaiViewModel> models;
        private TK2SoGiaiDBActivity activity;
        private TKHaiSoGiaiDB tkHaiSoGiaiDB;
        public PrepareDataTask(TK2SoGiaiDBActivity _activity, TKHaiSoGiaiDB _tkHaiSoGiaiDB) {
            activity = _activity;
            tkHaiSoGiaiDB = _tkHaiSoGiaiDB;
        }

        @Override
        protected List<TKGiaiDBNgayMaiViewModel> doInBackground(Void... voids) {
            // Runs on a background thread; it only builds model objects and does not touch any
            // view.
            return bindData(tkHaiSoGiaiDB);
        }

        @Override
        protected void onPostExecute(List<TKGiaiDBNgayMaiViewModel> listdata) {
            // Runs on the main thread after doInBackground. The list must be set before BindView,
            // because BindView passes lTKGiaiDBNgayMaiViewModels to the adapter.
            activity.setlTKGiaiDBNgayMaiViewModels(listdata);
            activity.BindView();
        }
    }
}
