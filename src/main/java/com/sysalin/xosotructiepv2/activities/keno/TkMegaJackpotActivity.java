/*
 * Shows a Mega 6/45 jackpot chart for a chosen date range. The user picks From and To dates, the
 * range goes to the statistics service, and each returned day becomes a table row with a bar sized
 * by its rate. Control runs from onCreate through InitUI to GetData, which validates the dates,
 * checks the network and enqueues a Retrofit call whose callback ends in BindData, showNotFound or
 * showError. Each of those three clears isLoading and calls loadPending, so dates changed during a
 * load cause one follow-up load. The text fields hold dd/MM/yyyy text, while dateFrom and dateTo
 * hold the dash form sent to the server.
 */
package com.sysalin.xosotructiepv2.activities.keno;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.objects.MegaBieuDoJackpot;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.locals.TKKenoDataRow;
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

/**
 * Acts as its own click listener so the reload button, submit button and both date fields share
 * one dispatch in onClick.
 */
public class TkMegaJackpotActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;

    /**
     * True from showLoading until a result, empty or error view is shown; onClick uses it to
     * ignore taps, and GetData uses it to defer a load.
     */
    boolean isLoading = false;
    // Set when new dates are picked while a load runs; a load for them follows once it ends.
    // A repeated Submit or Reload tap during a load is dropped instead.
    boolean isReloadPending = false;

    RecyclerView rcvLotteries;

    LinearLayoutManager layoutManager;
    TKKenoAdapter tkKenoAdapter;
    LotoStatisticsService lotoStatisticsService;
    ContentLoadingProgressBar pbLoading;
    Button btnReload;
    ImageView imgErroIcon;
    LinearLayout layoutError;
    TextView tvErrorMessage;
    /**
     * Shown as the toolbar title and appended to the not-found message.
     */
    String title = "Biểu đồ Jackpot";
    String nearestMessage = "";

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tk_mega_jackpot);
        // InitUI must run before GetData, because GetData reads the date fields and the service
        // reference that InitUI sets up.
        InitUI();
        GetData();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReload:
                if (!isLoading)
                    GetData();
                break;
            // Tapping the From field opens the From picker, which then opens the To picker, so
            // picking a From date leads straight into picking a To date.
            case R.id.etDateFrom:
                showSelectDateFrom();
                break;
            case R.id.etDateTo:
                showSelectDateTo();
                break;
            case R.id.btnSubmit:
                if (!isLoading)
                    GetData();
                break;
                default:
                    break;
        }
    }

    /**
     * Wires views, the list layout and click listeners, then fills both date fields with a default
     * range; any exception is printed and the rest of the setup is skipped.
     */
    private void InitUI() {
        try {
            lotoStatisticsService = APIService.getLotoStatisticsService();
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(title);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
            rcvLotteries = (RecyclerView) findViewById(R.id.rcvLotteries);
            //find progressbar
            pbLoading = (ContentLoadingProgressBar) findViewById(R.id.pbLoading);
            layoutError = (LinearLayout) findViewById(R.id.layoutError);
            btnReload = (Button) findViewById(R.id.btnReload);
            imgErroIcon = (ImageView) findViewById(R.id.imgErroIcon);
            tvErrorMessage = (TextView) findViewById(R.id.tvErrorMessage);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcvLotteries.setLayoutManager(layoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(TkMegaJackpotActivity.this, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
            rcvLotteries.addItemDecoration(dividerItemDecoration);
            btnReload.setOnClickListener(this);
            adView = AdViewHelper.getAdView(this, 2);
            viewDate = findViewById(R.id.viewDate);
            etDateFrom = findViewById(R.id.etDateFrom);
            etDateFrom.setOnClickListener(this);
            etDateTo = findViewById(R.id.etDateTo);
            etDateTo.setOnClickListener(this);
            btnSubmit = findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(this);

            viewDate.setVisibility(View.VISIBLE);
            calendarTo = Calendar.getInstance();
            dateTo = DateTimeHelper.getCurrDateStr("dd/MM/yyyy");
            // The default range runs from one month before today to today; Calendar.add pins the
            // day, so from the 31st it lands on the 30th of a 30-day month.
            calendarFrom = Calendar.getInstance();
            calendarFrom.add(Calendar.MONTH, -1);
            dateFrom = DateTimeHelper.getDateTimeString(calendarFrom.getTime(), "dd/MM/yyyy");
            etDateFrom.setText(dateFrom);
            etDateTo.setText(dateTo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    LinearLayout viewDate;
    DatePickerDialog ChooseDateFrom, ChooseDateTo;
    TextView etDateFrom, etDateTo;
    Button btnSubmit;
    /**
     * Earliest date the From picker lets the user choose.
     */
    Date MIN_DATE = DateTimeHelper.stringToDate("20-07-2016", "dd-MM-yyyy");
    //Chọn ngày bắt đầu
    private void showSelectDateFrom() {
        // The picker opens on calendarFrom's current year, month and day, so it reopens on the
        // last chosen From date.
        ChooseDateFrom = new DatePickerDialog(TkMegaJackpotActivity.this, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, so one is added and single digits are padded:
                // month index 8 with day 7 gives the suffix -09-07, while day 15 stays -15.
                String date = year + (month + 1 < 10 ? "-0" : "-") + (month + 1) + (day < 10 ? "-0" : "-") + day;
                calendarFrom.setTime(DateTimeHelper.stringToDate(date, "yyyy-MM-dd"));
                etDateFrom.setText(DateTimeHelper.getDateTimeString(calendarFrom.getTime(), "dd/MM/yyyy"));
                showSelectDateTo();
            }
        }, calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH), calendarFrom.get(Calendar.DATE));
        ChooseDateFrom.setTitle("Từ ngày");

        // Capping From at the current To date keeps From no later than To.
        ChooseDateFrom.getDatePicker().setMaxDate(calendarTo.getTime().getTime());
        ChooseDateFrom.getDatePicker().setMinDate(MIN_DATE.getTime());
        ChooseDateFrom.show();
    }

    Calendar calendarFrom = Calendar.getInstance(), calendarTo = Calendar.getInstance();

    //Chọn ngày kết thúc
    private void showSelectDateTo() {
        ChooseDateTo = new DatePickerDialog(TkMegaJackpotActivity.this, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String date = year + (month + 1 < 10 ? "-0" : "-") + (month + 1) + (day < 10 ? "-0" : "-") + day;
                calendarTo.setTime(DateTimeHelper.stringToDate(date, "yyyy-MM-dd"));
                etDateTo.setText(DateTimeHelper.getDateTimeString(calendarTo.getTime(), "dd/MM/yyyy"));
                // This calls GetData directly rather than through onClick's isLoading check, so
                // during a running load it only marks a reload as pending.
                GetData();
            }
        }, calendarTo.get(Calendar.YEAR), calendarTo.get(Calendar.MONTH), calendarTo.get(Calendar.DATE));
        ChooseDateTo.setTitle("Đến ngày");

        // To may range from the chosen From date up to today.
        ChooseDateTo.getDatePicker().setMaxDate(Calendar.getInstance().getTime().getTime());
        ChooseDateTo.getDatePicker().setMinDate(calendarFrom.getTime().getTime());
        ChooseDateTo.show();
    }

    /**
     * Reads both date fields on every load and converts them to the dash form the service takes;
     * it returns false with a toast if either is empty, and returns false if conversion throws.
     */
    private boolean IsValid() {
        try {
            dateFrom = etDateFrom.getText().toString();
            dateTo = etDateTo.getText().toString();

            if (dateFrom.isEmpty() || dateTo.isEmpty()) {
                Toast.makeText(TkMegaJackpotActivity.this, "Hãy nhập ngày bắt đầu và ngày kết thúc để xem thống kê", Toast.LENGTH_SHORT).show();
                return false;
            }

            // The roll number is reset to 0 before each request and passed to the service
            // unchanged.
            rollNos = 0;
            // Turns display text such as 05/09/2020 into 05-09-2020.
            dateFrom = DateTimeHelper.convertDateTimeFormatforString(dateFrom, "dd/MM/yyyy", "dd-MM-yyyy");
            dateTo = DateTimeHelper.convertDateTimeFormatforString(dateTo, "dd/MM/yyyy", "dd-MM-yyyy");
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    List<MegaBieuDoJackpot> lMegaBieuDoJackpots;
    List<TKKenoDataRow> lTKKenoDataRows;

    int rollNos = 0;
    String dateFrom = "", dateTo = "";

    /**
     * Builds the title row of type 3; when both dates match it names a single day, otherwise the
     * range, turning dashes back into slashes for display.
     */
    private TKKenoDataRow GetRowMsg() {
        TKKenoDataRow tkKenoDataRow = new TKKenoDataRow();
        tkKenoDataRow.setTypeId(3);
        try {
            String txtDr = dateFrom.equals(dateTo) ? ("Thống kê Jackpot XS Mega 6/45 của ngày " + (dateFrom.replace("-", "/")))
                    : ("Thống kê Jackpot XS Mega 6/45 từ ngày " + (dateFrom.replace("-", "/")) + " đến ngày " + (dateTo.replace("-", "/")));

            tkKenoDataRow.setTitle( txtDr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tkKenoDataRow;
    }

    private void BindData() {
        try {
            lTKKenoDataRows = new ArrayList<TKKenoDataRow>();

            List<String> strDatas = new ArrayList<String>();
            TKKenoDataRow tkKenoDataRow = new TKKenoDataRow();

            TKKenoDataRow tkKenoDataRowMsg = GetRowMsg();
            // The title row always comes first, so an empty result list still shows the title and
            // nothing else.
            lTKKenoDataRows.add(tkKenoDataRowMsg);

            int count = lMegaBieuDoJackpots.size();
            if (count > 0){
                tkKenoDataRow = new TKKenoDataRow();
                strDatas = new ArrayList<>();
                // A type 17 row carries the three column headings; the data rows below it use type
                // 18.
                tkKenoDataRow.setTypeId(17);
                strDatas.add("Ngày");
                strDatas.add("Jackpot");
                strDatas.add("Biểu đồ");
                tkKenoDataRow.setData(strDatas);
                lTKKenoDataRows.add(tkKenoDataRow);

                // Free width for the bars is the screen width minus 252dp converted to pixels.
                float width = UIViewHelper.GetWidthScreen(TkMegaJackpotActivity.this) - UIViewHelper.convertDPToPix(252, TkMegaJackpotActivity.this);
                float maxRate = 0.0f;
                // Finds the largest rate, starting from 0, so the bar scale can be fitted to it.
                for (int i=0; i< count; i++){
                    if(maxRate < lMegaBieuDoJackpots.get(i).get_rate())
                        maxRate = lMegaBieuDoJackpots.get(i).get_rate();
                }

                // pixels per rate unit, so the largest rate fills the free width
                float rate = width / maxRate;

                for (int i=0; i< count; i++){
                    MegaBieuDoJackpot megaBieuDoJackpot = lMegaBieuDoJackpots.get(i);
                    tkKenoDataRow = new TKKenoDataRow();
                    tkKenoDataRow.setTypeId(18);
                    strDatas = new ArrayList<>();
                    strDatas.add(megaBieuDoJackpot.get_Date_ddMMyyyy());
                    // Groups digits with the default locale's separator, for example 1234567
                    // becomes 1,234,567 in an English locale.
                    strDatas.add(String.format("%,d", megaBieuDoJackpot.getJackpotValue()));
                    // Only a literal .00 is removed: 45.00 shows as 45%, while 45.50 stays 45.50%.
                    strDatas.add(megaBieuDoJackpot.getRate().replace(".00","") + "%");
                    tkKenoDataRow.setData(strDatas);
                    // Bar length in pixels: with 300px of free width and a top rate of 60 the
                    // scale is 5, so a rate of 30 gives a 150px bar and the top rate fills all
                    // 300px.
                    int veiw = (int)(megaBieuDoJackpot.get_rate() * rate);
                    tkKenoDataRow.setDataOther(veiw);
                    lTKKenoDataRows.add(tkKenoDataRow);
                }
            }

            // The adapter is created once and reused afterwards, with its row list swapped and the
            // whole list redrawn.
            if (tkKenoAdapter == null) {
                tkKenoAdapter = new TKKenoAdapter(lTKKenoDataRows, TkMegaJackpotActivity.this);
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
            // Running in finally clears the loading flag and starts any pending load even if
            // building the rows throws.
            isLoading = false;
            loadPending();
        }
    }

    private void GetData() {
        try {
            // IsValid runs before the loading check, so dateFrom and dateTo are refreshed from the
            // text fields even when this call is only deferred.
            if (!IsValid())
                return;

            if (!UIViewHelper.checkNetwork(TkMegaJackpotActivity.this)) {
                showError();
                return;
            }

            // A load already in flight is not cancelled; the request is recorded and made again by
            // loadPending once the current one ends.
            if (isLoading) {
                isReloadPending = true;
                return;
            }

            isLoading = true;
            showLoading();
            // A fresh authorization token is made for each request.
            final String token = SecurityHelper.MakeAuthorization();

            this.lotoStatisticsService.TKMegaBieuDoJackpot(token, rollNos, dateFrom, dateTo)
                    .enqueue(new Callback<ResponseObj<List<MegaBieuDoJackpot>>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<List<MegaBieuDoJackpot>>> call, Response<ResponseObj<List<MegaBieuDoJackpot>>> response) {
                            // Only status 1 with non-null data is bound; a null list shows the
                            // not-found view, and a failed HTTP status or any other status shows
                            // the connection error.
                            if (response.isSuccessful()) {
                                ResponseObj<List<MegaBieuDoJackpot>> data = response.body();
                                if (data.getStatus() == 1) {
                                    if (data.getData() != null) {
                                        lMegaBieuDoJackpots = data.getData();
                                        BindData();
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
                        public void onFailure(Call<ResponseObj<List<MegaBieuDoJackpot>>> call, Throwable t) {
                            // A network failure or a response that cannot be parsed ends here and
                            // shows the connection error with a reload button.
                            isLoading = false;
                            showError();
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
            showError();
        }
    }

    /**
     * Hides the list and error panel and shows the spinner while a request runs.
     */
    protected void showLoading() {
        rcvLotteries.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
        isLoading = true;
    }

    /**
     * Shows the connection error message with its icon and a reload button, then runs any pending
     * load.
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
     * Unlike showError, this hides the icon and reload button, since reloading the same range
     * would return the same empty result.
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
     * The flag is cleared before GetData, so if GetData fails again and calls showError,
     * loadPending finds nothing pending and the calls do not loop; a load that is still running
     * sets the flag again.
     */
    private void loadPending() {
        if (isReloadPending) {
            isReloadPending = false;
            GetData();
        }
    }
}
