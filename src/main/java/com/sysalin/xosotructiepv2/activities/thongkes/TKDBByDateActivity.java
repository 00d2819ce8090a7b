/*
 * Shows a statistics screen for one province and one date. It shows the latest special-prize
 * result, a table laying earlier results (specials) beside the results that followed them
 * (nextSpecials), counts over nextSpecials, and earlier results for the same day and month.
 * onCreate builds the widgets and sends the first request; afterwards the reload button, the
 * province spinner and the date picker each call getData again. getData keeps one Retrofit request
 * in flight and hands a good response to PrepareDataTask, which runs bindData off the main thread
 * to build a flat list of typed view-model rows that BindView puts into the RecyclerView. The
 * fields isLoading, mCall and mTKGiaiDBNgayMai are shared by these steps so that results of
 * superseded requests are dropped.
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
import com.sysalin.xosotructiepv2.objects.LotteryHistory;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.TKGiaiDBNgayMai;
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
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only the reload button is registered with this class's onClick; the spinner, the date field and
 * the network callbacks get their own listeners.
 */
public class TKDBByDateActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private RecyclerView rvViews;
    private LinearLayoutManager layoutManager;
    private TKDBDateAdapter adapter;
    private LinearLayout myAdviewContainer;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;
    /**
     * True from sending a request until its rows are shown or it fails; getData checks it together
     * with mCall to decide whether a pending call must be cancelled first.
     */
    private boolean isLoading = false;
    private LotoStatisticsService lotoStatisticsService;
    private ContentLoadingProgressBar pbLoading;
    private Spinner spProvince;
    /**
     * Province whose id goes into the request and whose code goes into the report title; it starts
     * as the first entry of lProvinceObjects.
     */
    private ProvinceObject provinceSelect;
    /**
     * Kept in the same order as the spinner entries, so a spinner position indexes this list
     * directly.
     */
    private List<ProvinceObject> lProvinceObjects = new ArrayList<>();
    private DatePickerDialog mDatePickerDialog;
    /**
     * Report date; it starts as the current moment and is replaced by the date picker. It is sent
     * to the server as dd-MM-yyyy and shown as dd/MM/yyyy.
     */
    private Date mFromDate;
    private TextView etDateFrom;
    /**
     * Rows built by the latest accepted PrepareDataTask; set through the setter just before
     * BindView reads it.
     */
    private List<TKGiaiDBNgayMaiViewModel> lTKGiaiDBNgayMaiViewModels;
    /**
     * Upper bound on rows in the table that pairs specials with nextSpecials.
     */
    private int MAX_ROW_REPORT = 60;
    /**
     * Upper bound on rows in the same-day table; each row holds two entries, so up to 120 entries
     * can show.
     */
    private int MAX_ROW_REPORT_NAM = 60;
    /**
     * Response data of the current request. PrepareDataTask compares its own data with this
     * reference by identity to tell whether its rows are still wanted; getData sets it to null
     * when it cancels a call.
     */
    private TKGiaiDBNgayMai mTKGiaiDBNgayMai;
    /**
     * Kept so that a newer getData can cancel the pending request.
     */
    private Call<ResponseObj<TKGiaiDBNgayMai>> mCall;

    /**
     * Called from PrepareDataTask.onPostExecute on the main thread, right before BindView.
     */
    public void setlTKGiaiDBNgayMaiViewModels(List<TKGiaiDBNgayMaiViewModel> lTKGiaiDBNgayMaiViewModels) {
        this.lTKGiaiDBNgayMaiViewModels = lTKGiaiDBNgayMaiViewModels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // InitUI must run before getData, which reads provinceSelect, mFromDate, the service and
        // the views set up there.
        setContentView(R.layout.activity_tkdbby_date);
        InitUI();
        getData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {
        try {
            // The reload button repeats the request with the current province and date.
            switch (view.getId()) {
                case R.id.btnReload:
                    getData();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Finds the views, sets up the toolbar with an up button and the ad container, and gives the
     * province and date their start values. An exception anywhere here is printed and the rest of
     * the setup is skipped, so later fields can stay null.
     */
    private void InitUI() {
        try {
            //Widget
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("Thống kê giải ĐB ngày hôm sau");
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }

            rvViews = findViewById(R.id.rvViews);
            // Service used by getData for every request.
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
            //set view
            lProvinceObjects = ProvinceHelper.getProvinceListAllOrder(null);
            provinceSelect = this.lProvinceObjects.get(0);
            mFromDate = Calendar.getInstance().getTime();
            etDateFrom = (TextView) findViewById(R.id.etDateFrom);
            etDateFrom.setText(DateTimeHelper.getDateTimeString(mFromDate, "dd/MM/yyyy"));
            // Returns false so the view's own touch handling still runs; showDatePicker dismisses
            // any open picker first, so repeated touches leave one dialog.
            etDateFrom.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    showDatePicker(etDateFrom);
                    return false;
                }
            });
            // The spinner adapter is set before the listener below and lists provinces in the same
            // order as lProvinceObjects.
            addItemsOnSpinner();
            // A Spinner also reports its initial selection, so this can run just after onCreate's
            // getData. In that case the first request is cancelled and sent again.
            spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The position maps straight into lProvinceObjects because addItemsOnSpinner
                    // kept the same order.
                    provinceSelect = lProvinceObjects.get(adapterView.getSelectedItemPosition());
                    getData();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds one spinner entry per province name, in list order; rows use row_spinner_textview and
     * the drop-down uses the platform's simple item layout.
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
     * Opens a date picker for the given view, starting at mFromDate when that view is etDateFrom.
     * The chosen day replaces mFromDate and triggers a new request.
     */
    private void showDatePicker(final TextView editText) {
        try {
            // Dismisses the earlier dialog so repeated touches do not stack pickers.
            if (mDatePickerDialog != null) mDatePickerDialog.dismiss();
            Calendar newCalendar = Calendar.getInstance();
            if (editText.getId() == R.id.etDateFrom) {
                newCalendar.setTime(mFromDate);
            }
            mDatePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialog,
                    new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Calendar.getInstance keeps the current time of day, and set replaces
                            // only year, month and day. monthOfYear is zero-based, as Calendar
                            // expects, so it passes through unchanged.
                            Calendar newDate = Calendar.getInstance();
                            newDate.set(year, monthOfYear, dayOfMonth);
                            String strDate = (new SimpleDateFormat("yyyy-MM-dd")).format(newDate.getTime());
                            if (editText.getId() == R.id.etDateFrom) {
                                mFromDate = newDate.getTime();
                                etDateFrom.setText(strDate);
                            }
                            // Shows the picked date as dd/MM/yyyy, the same format InitUI uses.
                            etDateFrom.setText(DateTimeHelper.getDateTimeString(mFromDate, "dd/MM/yyyy"));
                            // Each chosen date starts a new request, cancelling any pending one.
                            getData();
                        }
                    }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

            Calendar newCalendarMin = Calendar.getInstance();
            // Month 0 is January, so the earliest date that can be picked is 1 January 2006; the
            // latest is the current moment from newCalendarDate.
            newCalendarMin.set(2006, 0, 1);
            if (editText.getId() == R.id.etDateFrom) {
                Calendar newCalendarDate = Calendar.getInstance();
                newCalendar.setTime(mFromDate);
                mDatePickerDialog.getDatePicker().setMinDate(newCalendarMin.getTimeInMillis());
                mDatePickerDialog.getDatePicker().setMaxDate(newCalendarDate.getTimeInMillis());
            }
            mDatePickerDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Sends the statistics request for provinceSelect and mFromDate. With no network it only shows
     * the error panel. On success with a last result the loading state stays on until BindView
     * ends it; the other outcomes hide the progress bar, clear isLoading and show the error with a
     * reload button.
     */
    private void getData() {
        try {
            if (UIViewHelper.checkNetwork(this)) {
                // isLoading stays true while PrepareDataTask runs, so this branch also supersedes
                // a response that is still being turned into rows; clearing mTKGiaiDBNgayMai makes
                // that task's result fail its identity check.
                if (isLoading && mCall != null) {
                    mCall.cancel();
                    mTKGiaiDBNgayMai = null;
                    isLoading = false;
                }
                if (!isLoading) {
                    isLoading = true;
                    // A new authorization value is made for each request.
                    String authorization = SecurityHelper.MakeAuthorization();
                    viewError.setVisibility(View.GONE);
                    pbLoading.show();
                    // The date is sent as dd-MM-yyyy, unlike the dd/MM/yyyy shown on screen.
                    mCall = lotoStatisticsService.TKGiaiDBNgayMai(authorization, provinceSelect.getProvinceId(), DateTimeHelper.getDateTimeString(mFromDate, "dd-MM-yyyy"));
                    mCall.enqueue(new Callback<ResponseObj<TKGiaiDBNgayMai>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<TKGiaiDBNgayMai>> call, Response<ResponseObj<TKGiaiDBNgayMai>> response) {
                            // A cancelled call belongs to a superseded request; returning keeps it
                            // from touching the progress bar, isLoading or the error panel, which
                            // now belong to the newer request.
                            if (call.isCanceled()) return;
                            // Stays empty only on the path that starts PrepareDataTask; any text
                            // here means the request failed and is shown below.
                            String msgError = "";
                            if (response.isSuccessful()) {
                                ResponseObj<TKGiaiDBNgayMai> responseObj = response.body();
                                if (responseObj == null)
                                    msgError = getString(R.string.msg_get_data_error);
                                else if (responseObj.getStatus() == 1) {
                                    // Only status 1 counts as success; any other status shows the
                                    // message the server returned.
                                    mTKGiaiDBNgayMai = responseObj.getData();
                                    // bindData reads getLastResult without a null check, so the
                                    // task starts only when it is present.
                                    if (mTKGiaiDBNgayMai != null && mTKGiaiDBNgayMai.getLastResult() != null) {
                                        PrepareDataTask task = new PrepareDataTask(TKDBByDateActivity.this, mTKGiaiDBNgayMai);
                                        task.execute();
                                    } else
                                        msgError = getString(R.string.msg_get_data_error);
                                } else
                                    msgError = responseObj.getMessage();
                            } else
                                msgError = getString(R.string.msg_get_data_error);
                            if (!msgError.isEmpty()) {
                                pbLoading.hide();
                                isLoading = false;
                                showError(msgError, true);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<TKGiaiDBNgayMai>> call, Throwable t) {
                            // Retrofit also reports cancellation through onFailure, so the same
                            // check keeps a superseded request silent here.
                            if (call.isCanceled()) return;
                            pbLoading.hide();
                            isLoading = false;
                            showError(getString(R.string.msg_get_data_error), true);
                        }
                    });


                }
            } else {
                // isLoading is left as it is, so a request already in flight can still finish and
                // be shown.
                showError(getString(R.string.msg_no_internet), true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Puts lTKGiaiDBNgayMaiViewModels into the RecyclerView: the first call creates and attaches
     * the adapter, later calls replace its data and redraw the whole list.
     */
    public void BindView() {
        try {
            bindData(mTKGiaiDBNgayMai);
            if (adapter==null){
                adapter = new TKDBDateAdapter(lTKGiaiDBNgayMaiViewModels, this);
                rvViews.setAdapter(adapter);
            }
            else {
                adapter.setDatas(lTKGiaiDBNgayMaiViewModels);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showError(getString(R.string.msg_get_data_error), true);
        } finally {
            // Runs even after an exception, so a stale isLoading cannot block the next getData.
            isLoading = false;
            pbLoading.hide();
        }

    }

    /**
     * Turns one response into the flat row list the adapter draws, each row tagged with a type
     * constant. Sections come in this order: a title, the last result, specials beside
     * nextSpecials, counts per loto over nextSpecials, head and tail digit counts, and the
     * same-day rows. Each section after the last result is skipped when its list is null or empty.
     * It runs on PrepareDataTask's background thread, reads provinceSelect and mFromDate for
     * titles, and returns the rows built so far if anything throws.
     */
    private List<TKGiaiDBNgayMaiViewModel> bindData(TKGiaiDBNgayMai TKGiaiDBNgayMai) {
        List<TKGiaiDBNgayMaiViewModel> mTKGiaiDBNgayMaiViewModels = new ArrayList<>();
        try {
            if (TKGiaiDBNgayMai != null) {
                TKGiaiDBNgayMaiViewModel obj = new TKGiaiDBNgayMaiViewModel();
                TKGiaiDBNgayMaiViewModel objTitle = new TKGiaiDBNgayMaiViewModel();
                // Strings given to the AttributedString setters embed font tags with the colour
                // #D60404 around highlighted parts; plain captions go through the Title setters.
                objTitle.setAttributedStringTitle1("Thống kê giải đặc biệt <font color='#D60404'>XS" + provinceSelect.getProvinceCode() + "</font> ngày hôm sau " + DateTimeHelper.getDateTimeString(mFromDate, "dd/MM/yyyy"));
                objTitle.setTypeObj(TKGiaiDBNgayMaiViewModel.SECTION_TITLE);
                mTKGiaiDBNgayMaiViewModels.add(objTitle);
                LotteryHistory lastResult = TKGiaiDBNgayMai.getLastResult();
                // lastResult is not null here because getData starts the task only when
                // getLastResult is present.
                String lotoLotteryNumber = lastResult.getLotoLotteryNumber();
                String dateLoto = lastResult.getDateCrDateTime();
                obj.setAttributedStringTitle1("Các kết quả ngày trước đó cũng có loto đặc biệt <font color='#D60404'>" + lotoLotteryNumber + "</font>");
                obj.setAttributedStringTitle2("Ngày <font color='#D60404'>" + dateLoto + "</font>, giải Đặc Biệt: ");
                obj.setAttributedStringTitle3(StringHelper.getLeftHighLighLoto(lastResult.getLotteryNumber(), 2, "#D60404"));
                obj.setTypeObj(TKGiaiDBNgayMaiViewModel.VALUE_NUMBER);
                mTKGiaiDBNgayMaiViewModels.add(obj);
                List<LotteryHistory> specials = TKGiaiDBNgayMai.getSpecials();
                List<LotteryHistory> nextSpecials = TKGiaiDBNgayMai.getNextSpecials();
                // A null nextSpecials counts as zero entries, which also skips the count and digit
                // sections below.
                int nextSpecialsCount = 0;
                if (nextSpecials != null) nextSpecialsCount = nextSpecials.size();
                // Two header rows come before the paired table: a caption row, then the column
                // names.
                if (specials != null && specials.size() > 0) {
                    obj = new TKGiaiDBNgayMaiViewModel();
                    obj.setTypeObj(TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE);
                    obj.setTitle1("Ngày xuất hiện Loto ĐB " + lotoLotteryNumber);
                    obj.setTitle3("Loto ĐB ngày tiếp theo");
                    obj.setShowLineTop(true);
                    mTKGiaiDBNgayMaiViewModels.add(obj);
                    obj = new TKGiaiDBNgayMaiViewModel();
                    obj.setTypeObj(TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE);
                    obj.setTitle1("Ngày");
                    obj.setTitle2("Giải ĐB");
                    obj.setTitle3("Giải ĐB");
                    obj.setTitle4("Ngày");
                    obj.setShowLineTop(true);
                    mTKGiaiDBNgayMaiViewModels.add(obj);
                    // The two lists are laid side by side by index, as many rows as the longer
                    // one, capped at MAX_ROW_REPORT. For example 45 specials and 70 nextSpecials
                    // give 70, cut to 60; rows 45 to 59 then fill only the right-hand columns.
                    int specialCount = specials.size();
                    int row = Math.max(specialCount, nextSpecialsCount);
                    row = Math.min(row, MAX_ROW_REPORT);
                    for (int i = 0; i < row; i++) {
                        LotteryHistory item = null;
                        LotteryHistory item2 = null;
                        if (i < specialCount) {

                            item = specials.get(i);
                        }
                        if (i < nextSpecialsCount) item2 = nextSpecials.get(i);

                        obj = new TKGiaiDBNgayMaiViewModel();
                        obj.setTypeObj(TKGiaiDBNgayMaiViewModel.ROW_REPORT_DATE);
                        if (item != null) {
                            obj.setTitle1(item.getDateCrDateTime());
                            obj.setAttributedStringTitle2(StringHelper.getLeftHighLighLoto(item.getLotteryNumber(), 2, "#D60404"));
                        }
                        if (item2 != null) {
                            obj.setTitle4(item2.getDateCrDateTime());
                            obj.setAttributedStringTitle3(StringHelper.getLeftHighLighLoto(item2.getLotteryNumber(), 2, "#D60404"));
                        }
                        obj.setShowLineTop(true);
                        // Only the final row draws a bottom line, closing the table.
                        obj.setShowLineBottom(i == row - 1);

                        mTKGiaiDBNgayMaiViewModels.add(obj);
                    }
                }
                // Counts over nextSpecials feed two tables: how often each loto appeared, and how
                // often each digit was its first or second character.
                if (nextSpecialsCount > 0) {

                    // Each DBGan holds one loto and, in ganMaxCounter, how many times it appeared
                    // in nextSpecials, kept in first-appearance order.
                    List<DBGan> DBGanList = new ArrayList<>();
                    // Ten rows of {digit, head count, tail count}, added in digit order so a digit
                    // is also its row's index.
                    List<int[]> DBChamList = new ArrayList<>();
                    int[] a = new int[3];
                    a[0] = 0;
                    a[1] = 0;
                    a[2] = 0;
                    DBChamList.add(a);
                    a = new int[3];
                    a[0] = 1;
                    a[1] = 0;
                    a[2] = 0;
                    DBChamList.add(a);
                    a = new int[3];
                    a[0] = 2;
                    a[1] = 0;
                    a[2] = 0;
                    DBChamList.add(a);
                    a = new int[3];
                    a[0] = 3;
                    a[1] = 0;
                    a[2] = 0;
                    DBChamList.add(a);
                    a = new int[3];
                    a[0] = 4;
                    a[1] = 0;
                    a[2] = 0;
                    DBChamList.add(a);
                    a = new int[3];
                    a[0] = 5;
                    a[1] = 0;
                    a[2] = 0;
                    DBChamList.add(a);
                    a = new int[3];
                    a[0] = 6;
                    a[1] = 0;
                    a[2] = 0;
                    DBChamList.add(a);
                    a = new int[3];
                    a[0] = 7;
                    a[1] = 0;
                    a[2] = 0;
                    DBChamList.add(a);
                    a = new int[3];
                    a[0] = 8;
                    a[1] = 0;
                    a[2] = 0;
                    DBChamList.add(a);
                    a = new int[3];
                    a[0] = 9;
                    a[1] = 0;
                    a[2] = 0;
                    DBChamList.add(a);
                    for (int i = 0; i < nextSpecialsCount; i++) {
                        LotteryHistory item = nextSpecials.get(i);
                        String loto = item.getLotoLotteryNumber();
                        // Each loto is read as a two-character digit string: "37" adds one to the
                        // head count of row 3 and the tail count of row 7. A null, shorter or
                        // non-digit value throws, and bindData then returns the rows built so far.
                        int leftNumberIndex = Integer.parseInt(loto.substring(0, 1));
                        int rightNumberIndex = Integer.parseInt(loto.substring(1));
                        DBChamList.get(leftNumberIndex)[1] = DBChamList.get(leftNumberIndex)[1] + 1;
                        DBChamList.get(rightNumberIndex)[2] = DBChamList.get(rightNumberIndex)[2] + 1;

                        // A loto not yet seen starts at 1 and a repeat adds 1; for example 37, 05,
                        // 37 give 37 with 2 and 05 with 1, in that order.
                        int index = getDBGanByLoto(DBGanList, loto);
                        if (index == -1) {
                            DBGan itemDBGan = new DBGan();
                            itemDBGan.setLotoNumber(loto);
                            itemDBGan.setGanMaxCounter(1);
                            DBGanList.add(itemDBGan);
                        } else {
                            int count = DBGanList.get(index).getGanMaxCounter();
                            count++;
                            DBGanList.get(index).setGanMaxCounter(count);
                        }

                    }

                    obj = new TKGiaiDBNgayMaiViewModel();
                    obj.setAttributedStringTitle1("Thống kê tần suất loto đặc biệt sau khi giải ĐB xuất hiện <font color='#D60404'>" + TKGiaiDBNgayMai.getLastResult().getLotoLotteryNumber() + "</font>");
                    obj.setTypeObj(TKGiaiDBNgayMaiViewModel.SECTION_TITLE);
                    mTKGiaiDBNgayMaiViewModels.add(obj);

                    obj = new TKGiaiDBNgayMaiViewModel();
                    obj.setTypeObj(TKGiaiDBNgayMaiViewModel.HEAD_LOTO_REPORT_XH);
                    obj.setTitle1("Bộ số");
                    obj.setTitle2("Số lần");
                    obj.setTitle3("Bộ số");
                    obj.setTitle4("Số lần");
                    obj.setShowLineTop(true);
                    mTKGiaiDBNgayMaiViewModels.add(obj);

                    // Two lotos per row, rounding up: 5 entries give 5/2 + 5%2 = 3 rows, and the
                    // last row (k = 4) has no partner, so its right cells stay empty strings.
                    int rowCount = DBGanList.size();

                    int row = rowCount / 2 + rowCount % 2;
                    for (int i = 0; i < row; i++) {
                        int k = i * 2;
                        DBGan item = DBGanList.get(k);
                        obj = new TKGiaiDBNgayMaiViewModel();
                        obj.setTypeObj(TKGiaiDBNgayMaiViewModel.ROW_LOTO_REPORT_XH);
                        obj.setTitle1(item.getLotoNumber());
                        obj.setTitle2(item.getGanMaxCounter() + " lần");
                        obj.setTitle3("");
                        obj.setTitle4("");
                        k++;
                        if (k < rowCount) {
                            item = DBGanList.get(k);
                            obj.setTitle3(item.getLotoNumber());
                            obj.setTitle4(item.getGanMaxCounter() + " lần");
                        }
                        obj.setShowLineTop(true);
                        obj.setShowLineBottom(i == row - 1);
                        mTKGiaiDBNgayMaiViewModels.add(obj);
                    }
                    // DBChamList holds ten rows here, so this section follows whenever
                    // nextSpecials has entries.
                    if (DBChamList.size() > 0) {
                        obj = new TKGiaiDBNgayMaiViewModel();
                        obj.setTitle1("Thống kê chạm");
                        obj.setTypeObj(TKGiaiDBNgayMaiViewModel.SECTION_TITLE);
                        mTKGiaiDBNgayMaiViewModels.add(obj);

                        obj = new TKGiaiDBNgayMaiViewModel();
                        obj.setTypeObj(TKGiaiDBNgayMaiViewModel.HEAD_LOTO_REPORT_CHAM);
                        obj.setTitle1("Số");
                        obj.setAttributedStringTitle2("Đã về - <font color='" + "#D60404" + "'>Đầu</font>");
                        obj.setAttributedStringTitle3("Đã về - <font color='" + "#D60404" + "'>Đuôi</font>");
                        obj.setAttributedStringTitle4("Đã về - <font color='" + "#D60404" + "'>Tổng</font>");
                        obj.setShowLineTop(true);
                        mTKGiaiDBNgayMaiViewModels.add(obj);

                        // item[1] + item[2] is added as integers before the text is appended; with
                        // only 37 drawn, row 3 shows 1, 0 and 1 and row 7 shows 0, 1 and 1. Row 9
                        // is last and closes the table.
                        for (int[] item : DBChamList) {
                            obj = new TKGiaiDBNgayMaiViewModel();
                            obj.setTypeObj(TKGiaiDBNgayMaiViewModel.ROW_LOTO_REPORT_CHAM);
                            obj.setTitle1("" + item[0]);
                            obj.setTitle2(item[1] + " lần");
                            obj.setTitle3(item[2] + " lần");
                            obj.setTitle4(item[1] + item[2] + " lần");
                            obj.setShowLineTop(true);
                            obj.setShowLineBottom(item[0] == 9);
                            mTKGiaiDBNgayMaiViewModels.add(obj);
                        }
                    }
                }
                // Same-day results are laid out two per row, first with second, third with fourth
                // and so on, at most MAX_ROW_REPORT_NAM rows.
                if (TKGiaiDBNgayMai.getThisDayInThePast() != null && TKGiaiDBNgayMai.getThisDayInThePast().size() > 0) {
                    obj = new TKGiaiDBNgayMaiViewModel();
                    obj.setTitle1("Các giải đặc biệt ngày " + DateTimeHelper.getDateTimeString(mFromDate, "dd/MM") + " hàng năm");
                    obj.setTypeObj(TKGiaiDBNgayMaiViewModel.SECTION_TITLE);
                    mTKGiaiDBNgayMaiViewModels.add(obj);

                    List<LotteryHistory> thisDayInThePast = TKGiaiDBNgayMai.getThisDayInThePast();
                    int rowCount = thisDayInThePast.size();
                    // For example 130 entries give 65 rows, cut to 60, so entries from index 120
                    // on are not shown.
                    int row = rowCount / 2 + rowCount % 2;
                    row = Math.min(row, MAX_ROW_REPORT_NAM);
                    for (int i = 0; i < row; i++) {
                        int k = i * 2;
                        LotteryHistory item = thisDayInThePast.get(k);
                        obj = new TKGiaiDBNgayMaiViewModel();
                        obj.setTypeObj(TKGiaiDBNgayMaiViewModel.ROW_LOTO_REPORT_NAM);
                        obj.setTitle1(item.getDateCrDateTime());
                        obj.setAttributedStringTitle2(StringHelper.getLeftHighLighLoto(item.getLotteryNumber(), 2, "#D60404"));
                        k++;
                        if (k < rowCount) {
                            LotteryHistory item2 = thisDayInThePast.get(k);
                            obj.setTitle3(item2.getDateCrDateTime());
                            obj.setAttributedStringTitle4(StringHelper.getLeftHighLighLoto(item2.getLotteryNumber(), 2, "#D60404"));
                        }
                        obj.setShowLineTop(true);
                        obj.setShowLineBottom(i == row - 1);
                        mTKGiaiDBNgayMaiViewModels.add(obj);
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mTKGiaiDBNgayMaiViewModels;

    }

    /**
     * Returns the index of the first entry whose loto equals LotoNumber, or -1 when the list is
     * empty or nothing matches; if a comparison throws, the exception is printed and -1 is
     * returned.
     */
    private int getDBGanByLoto(List<DBGan> DBGanList, String LotoNumber) {
        int result = -1;
        try {
            int count = DBGanList.size();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    if (DBGanList.get(i).getLotoNumber().equals(LotoNumber)) {
                        result = i;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }


    /**
     * Runs bindData away from the main thread for one response, then hands the rows to the
     * activity. It keeps the response it was given so onPostExecute can check that it is still the
     * current one.
     */
    class PrepareDataTask extends AsyncTask<Void, Void, List<TKGiaiDBNgayMaiViewModel>> {
        private List<TKGiaiDBNgayMaiViewModel> models;
        private TKDBByDateActivity activity;
        private TKGiaiDBNgayMai tkGiaiDBNgayMai;

        public PrepareDataTask(TKDBByDateActivity activity, TKGiaiDBNgayMai tkGiaiDBNgayMai) {
            this.activity = activity;
            this.tkGiaiDBNgayMai = tkGiaiDBNgayMai;
        }


        @Override
        protected List<TKGiaiDBNgayMaiViewModel> doInBackground(Void... voids) {
            // bindData reads provinceSelect and mFromDate when this runs, not when the request was
            // sent.
            return bindData(tkGiaiDBNgayMai);
        }

        @Override
        protected void onPostExecute(List<TKGiaiDBNgayMaiViewModel> tkGiaiDBNgayMaiViewModels) {
            // If getData has cancelled this request or a newer response has arrived,
            // mTKGiaiDBNgayMai no longer points at this task's data; the rows are dropped and the
            // newer request's loading state is left alone.
            if (tkGiaiDBNgayMai != activity.mTKGiaiDBNgayMai) return;
            activity.setlTKGiaiDBNgayMaiViewModels(tkGiaiDBNgayMaiViewModels);
            activity.BindView();
        }
    }

    /**
     * Shows the error panel with msg and hides the progress bar; allowTry decides whether the
     * reload button is visible. It does not change isLoading, so callers reset it where needed.
     */
    private void showError(String msg, boolean allowTry) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(allowTry ? View.VISIBLE : View.GONE);
            tvMessageError.setText(msg);
            pbLoading.hide();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
