/*
 * Fetches special-prize statistics for a chosen month and year from the loto statistics service
 * and lays them out in a TableMainLayout, with one column per day of that month. The spinners only
 * record the chosen month position and year. Nothing loads until onCreate, the submit button or
 * the reload button calls getData. getData allows one asynchronous request at a time, guarded by
 * isLoading. On success it stores the list together with the month and year that were requested,
 * then calls bindViews to rebuild the table. A radio group switches typeView between 11 and 12 and
 * redraws the data already held, without a new request. Failures and a missing network show the
 * error panel with a reload button.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.customviews.TableMainLayout;
import com.sysalin.xosotructiepv2.objects.LotteryNumberSpecial;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TKDBMonthActivity extends BaseAppCompatActivity {

    private Toolbar toolbar = null;
    private ActionBar actionBar = null;
    private LotoStatisticsService lotoStatisticsService;
    private ContentLoadingProgressBar pbLoading;
    private TextView tvTitleContent, tvMessageError;
    private Button btnReload;
    private LinearLayout viewError;
    private LinearLayout btnSubmit;

    /**
     * True while a request is in flight. getData returns early while it is set, and both callbacks
     * clear it.
     */
    private boolean isLoading = false;
    private Spinner spMonths, spYears;
    /**
     * Zero-based month position, numbered the same as Calendar.MONTH. The request adds 1 to it.
     */
    private int monthSelected = 0;
    /**
     * Year text taken from lYears; it is parsed to an int for the request and for the table.
     */
    private String yearSelected;
    // Month and year of the data currently held in lotteryNumberSpecials.
    private int dataMonth = 0;
    private String dataYear;
    private List<String> lYears = new ArrayList<>();
    private RadioGroup rdShowType;
    private LinearLayout myAdviewContainer = null;
    private TableMainLayout tbMain;
    // 11 = all numbers, 12 = last two digits
    private int typeView = 11;
    private ArrayList<String> headerArr = new ArrayList<>();
    /**
     * The last successful result. It starts empty and is replaced, not merged, on each successful
     * load.
     */
    private List<LotteryNumberSpecial> lotteryNumberSpecials = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tk_db_month);

        initUI();

        // The first load uses the defaults set in initUI: the current month and the first year in
        // lYears.
        getData();
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("TK giải đặc biệt theo tháng");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        lotoStatisticsService = APIService.getLotoStatisticsService();

        myAdviewContainer = findViewById(R.id.myAdviewContainer);
        AdViewHelper.setupAdView(myAdviewContainer, this, 1);

        pbLoading = findViewById(R.id.pbLoading);
        viewError = findViewById(R.id.viewError);
        tvMessageError = findViewById(R.id.tvMessageError);

        btnReload = findViewById(R.id.btnReload);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });

        tbMain = findViewById(R.id.main_table);

        spMonths = findViewById(R.id.spMonths);
        spYears = findViewById(R.id.spYears);

        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });

        Calendar calStart = Calendar.getInstance();
        // Years run from 2005 through the current year inclusive. If the current year were 2010,
        // that gives six entries at positions 0 to 5.
        for (int i = 2005; i <= calStart.get(Calendar.YEAR); i++) {
            lYears.add("" + i);
        }
        // The default year is the first entry, 2005, not the current year.
        yearSelected = lYears.get(0);
        monthSelected = calStart.get(Calendar.MONTH);

        addItemsOnSpinner();

        // The spinner position is the Calendar.MONTH value, so the current month's zero-based
        // index selects its entry.
        spMonths.setSelection(monthSelected);

        spMonths.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The listener only records the choice; the user must press submit, which calls
                // getData, to load it.
                monthSelected = adapterView.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spYears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                yearSelected = lYears.get(adapterView.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        rdShowType = findViewById(R.id.rdShowType);
        rdShowType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch redraws only when the type actually changes, so checking the
                // already-selected button does no work.
                switch (checkedId) {
                    case R.id.rd2Number:
                        if (typeView != 12) {
                            typeView = 12;
                            refreshViewByType();
                        }
                        break;
                    case R.id.rdAll:
                        if (typeView != 11) {
                            typeView = 11;
                            refreshViewByType();
                        }
                        break;

                }
            }
        });
        tvTitleContent = findViewById(R.id.tvTitleContent);
    }

    // add items into spinner dynamically
    private void addItemsOnSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.row_spinner_textview, lYears);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spYears.setAdapter(adapter);
    }

    private void getData() {
        try {
            if (UIViewHelper.checkNetwork(this)) {
                if (isLoading)
                    return;

                isLoading = true;

                String AuthValue = SecurityHelper.MakeAuthorization();
                pbLoading.show();

                viewError.setVisibility(View.GONE);

                // Month and year are copied into finals when the request is made. The callback
                // then labels the data with what was asked for, even if the spinners change before
                // the reply arrives.
                final int reqMonth = monthSelected;
                final String reqYear = yearSelected;
                // The month is sent 1-based, so position 0 goes out as 1 and position 11 as 12.
                // The second argument is fixed at 0.
                Call<ResponseObj<List<LotteryNumberSpecial>>> getDataAPI = lotoStatisticsService.getLotteryTKTKDBTheoThang(AuthValue, 0, Integer.parseInt(reqYear), reqMonth + 1);
                getDataAPI.enqueue(new Callback<ResponseObj<List<LotteryNumberSpecial>>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<List<LotteryNumberSpecial>>> call, Response<ResponseObj<List<LotteryNumberSpecial>>> response) {
                        String errMsg = "";
                        if (response.isSuccessful()) {
                            ResponseObj<List<LotteryNumberSpecial>> responseObj = response.body();
                            // Status 1 means success. Any other status puts the server's message
                            // in the error panel.
                            if (responseObj.getStatus() == 1) {
                                lotteryNumberSpecials = responseObj.getData();
                                dataMonth = reqMonth;
                                dataYear = reqYear;
                                bindViews();
                            } else {
                                errMsg = responseObj.getMessage();
                            }
                        } else {
                            errMsg = getString(R.string.msg_get_data_error);
                        }

                        // isLoading is cleared before the error check, so the reload button can
                        // start a new request.
                        isLoading = false;

                        if (!errMsg.isEmpty()) {
                            showError(errMsg, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<List<LotteryNumberSpecial>>> call, Throwable t) {
                        // Transport failures hide the progress bar here. On the response path,
                        // bindViews or showError hides it instead.
                        pbLoading.hide();

                        isLoading = false;

                        showError(getString(R.string.msg_get_data_error), true);
                    }
                });
            } else {
                // With no network, the error panel shows at once and isLoading is left untouched.
                showError(getString(R.string.msg_no_internet), true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showToast(String msg) {
        try {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void refreshViewByType() {
        try {
            // Redraws the table already built, using the new typeView. An empty list shows a toast
            // and clears the table instead.
            if (lotteryNumberSpecials != null && lotteryNumberSpecials.size() <= 0) {
                showToast(getString(R.string.msg_get_data_null));

                tbMain.clearTableAll();
            } else {
                pbLoading.show();

                tbMain.setTypeViewLoto(typeView);
                tbMain.refreshLotoMonthTableCD();
                pbLoading.hide();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindViews() {
        try {
            // The title uses dataMonth and dataYear, the values saved with the data, with the
            // month converted to 1-based for display.
            tvTitleContent.setText("TK giải ĐB XSMB Tháng " + (dataMonth + 1) + " từ Năm " + dataYear);

            if (lotteryNumberSpecials != null && lotteryNumberSpecials.size() <= 0) {
                showToast(getString(R.string.msg_get_data_null));

                tbMain.clearTableAll();
                pbLoading.hide();
            } else {
                viewError.setVisibility(View.GONE);
                pbLoading.show();

                // The first header is the row-label column, followed by one numbered column per
                // day.
                headerArr = new ArrayList<>();
                headerArr.add("Ngày/\nNăm");
                // February always gets 29 columns so leap years fit
                int iDays = 29;
                // For other months, find the last day: set day 1 of the loaded month and year,
                // step forward a month, then back a day. E.g. position 3 (April) gives May 1, then
                // April 30, so 30 columns.
                if (dataMonth != 1) {
                    Calendar calStart = Calendar.getInstance();
                    calStart.set(Integer.parseInt(dataYear), dataMonth, 1);
                    calStart.add(Calendar.MONTH, 1);
                    calStart.add(Calendar.DATE, -1);
                    iDays = calStart.get(Calendar.DAY_OF_MONTH);
                }

                for (int i = 1; i <= iDays; i++) {
                    headerArr.add("" + i);
                }

                tbMain.clearTableAll();
                // The width array has one slot per header, including the label column. For
                // example, 30 days give 31 slots.
                tbMain.headerCellsWidth = new int[headerArr.size()];
                tbMain.headers = headerArr.toArray(new String[headerArr.size()]);
                // Data, year, month and type are all set on the table before the build calls that
                // follow.
                tbMain.setLotteryNumberSpecials(lotteryNumberSpecials);
                tbMain.setYearTKLoto(Integer.parseInt(dataYear));
                tbMain.setMonthTKLoto(dataMonth);
                tbMain.setTypeViewLoto(typeView);

                // The build steps run in this order: add rows, resize the header height, read the
                // header cell widths, generate the day grid, then resize the body row heights.
                tbMain.addTableRowLotoMonthToTableAB();
                tbMain.resizeHeaderHeight();
                tbMain.getTableRowHeaderCellWidth();
                tbMain.generateLotoMonthTableCD();
                tbMain.resizeBodyTableRowHeight();
                pbLoading.hide();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showError(String msg, boolean visibleBtnTry) {
        try {
            // Shows the error panel. The reload button appears only when visibleBtnTry is true,
            // and every caller in this class passes true.
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(visibleBtnTry ? View.VISIBLE : View.GONE);
            tvMessageError.setText(msg);
            pbLoading.hide();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
