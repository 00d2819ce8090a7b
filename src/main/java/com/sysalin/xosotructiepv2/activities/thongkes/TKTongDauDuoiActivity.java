/*
 * Loads DauDuoiLoto statistics for a chosen lottery group, province and date range, and lists them
 * in a RecyclerView. onCreate runs initView, then getData. initView reads the title and type from
 * the intent, defaults to group 1, its first province and the last month up to today, and wires
 * the spinners, date fields and buttons. Submit and Reload both call getData, which reads the
 * shared selection fields (LotteryGroupdId, provinceSelect, mFromDate, mToDate) at request time
 * and sends one request at a time. A successful response goes through bindViews into the adapter;
 * failures go through showError.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.activities.MainActivity;
import com.sysalin.xosotructiepv2.adapters.thongkes.TKTongDauDuoiAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.objects.DauDuoiLoto;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TKTongDauDuoiActivity extends BaseAppCompatActivity {

    private Toolbar toolbar;
    private ContentLoadingProgressBar pbLoading;
    private LinearLayout viewError, myAdviewContainer;
    private LinearLayoutManager layoutManager;
    private TextView tvMessageError;
    private Button btnReload;
    /**
     * Set true just before the request is queued and reset in both callbacks, so taps on Submit or
     * Reload while a request is pending are ignored.
     */
    private boolean isLoading = false;

    private RecyclerView rvViews;
    private TKTongDauDuoiAdapter adapter;

    private LotoStatisticsService lotoStatisticsService;
    /**
     * Holds the data from the last successful response with status 1; bindViews passes it to the
     * adapter.
     */
    private List<DauDuoiLoto> lDauDuoiLotos;

    private Spinner spGroup, spProvince;
    private Button btnSubmit;
    /**
     * Provinces of the current LotteryGroupdId, in the same order as the items of spProvince, so a
     * spinner position indexes straight into this list.
     */
    private List<ProvinceObject> lProvinceObjects = new ArrayList<>();
    private ProvinceObject provinceSelect;
    /**
     * Defaults to 1, which matches position 0 of spGroup in its listener, so the first load and
     * the first group item agree.
     */
    private int LotteryGroupdId = 1;
    private String strTitle = "";
    /**
     * Sent as the type parameter of the request and handed to the adapter when it is first
     * created; ARG_TYPENAME overrides it.
     */
    private String TypeName = "Tong"; //default
    private Date mFromDate, mToDate;
    private TextView etDateFrom, etDateTo;
    private DatePickerDialog mDatePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tktong_dau_duoi);
        initView();
        // initView must run first because getData reads the views, the service and provinceSelect
        // that it sets up.
        getData();
    }

    private void initView(){
        try{
            Intent intent = getIntent();
            if(intent.hasExtra("ARG_TITLE")){
                strTitle = intent.getStringExtra("ARG_TITLE");
            }
            if(intent.hasExtra("ARG_TYPENAME")){
                TypeName = intent.getStringExtra("ARG_TYPENAME");
            }

            DisplayMetrics display = new DisplayMetrics();
            WindowManager wm = getWindowManager();
            wm.getDefaultDisplay().getMetrics(display);
            lotoStatisticsService = APIService.getLotoStatisticsService();

            lProvinceObjects = ProvinceHelper.getProvinceListAllById(LotteryGroupdId);
            // Expects the helper to return at least one province; an empty list throws here and
            // the catch below ends initView early.
            provinceSelect = lProvinceObjects.get(0);

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(strTitle);
            setSupportActionBar(toolbar);
            if(getSupportActionBar()!=null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }

            this.rvViews = findViewById(R.id.rvViews);
            this.myAdviewContainer = findViewById(R.id.myAdviewContainer);
            this.spGroup = findViewById(R.id.spGroup);
            this.spProvince = findViewById(R.id.spProvince);
            this.btnSubmit = findViewById(R.id.btnSubmit);
//------- date --------------------------------------------------------------------------------------
            this.mToDate = new Date();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, -1);
            this.mFromDate = c.getTime();

            etDateFrom = findViewById(R.id.etDateFrom);
            etDateTo = findViewById(R.id.etDateTo);

            etDateTo.setText(DateTimeHelper.getDateTimeString(mToDate, "dd/MM/yyyy"));
            etDateFrom.setText(DateTimeHelper.getDateTimeString(mFromDate, "dd/MM/yyyy"));

            // onTouch runs for each touch event of a tap, not once per tap, which is why
            // showDatePicker dismisses any dialog already open. Returning false lets the TextView
            // still handle the event.
            etDateTo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // showDatePicker
                    showDatePicker(etDateTo);
                    return false;
                }
            });

            etDateFrom.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // showDatePicker
                    showDatePicker(etDateFrom);
                    return false;
                }
            });


            this.pbLoading = (ContentLoadingProgressBar)findViewById(R.id.pbLoading);
            this.viewError = (LinearLayout)findViewById(R.id.viewError);
            this.tvMessageError = (TextView)findViewById(R.id.tvMessageError);
            this.btnReload = (Button)findViewById(R.id.btnReload);
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retries with whatever group, province and dates are selected now.
                    getData();
                }
            });

            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvViews.setLayoutManager(layoutManager);
            DividerItemDecoration itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
            rvViews.addItemDecoration(itemDecorator);

            AdViewHelper.setupAdView(myAdviewContainer, this, 1);

            // btn Submit
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getData();
                }
            });

            // add item spinner
            addItemsOnSpinner();
            spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {

                    // The position is valid for lProvinceObjects because addItemsOnSpinner built
                    // the items from that list in the same order.
                    provinceSelect = lProvinceObjects.get(parent.getSelectedItemPosition());
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });

            spGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {

                    // Maps spinner position to group id: 0 to 1, 1 to 3, 2 to 2. Any other
                    // position keeps the previous id.
                    int pos = parent.getSelectedItemPosition();
                    switch (pos){
                        case 0:
                            LotteryGroupdId = 1;
                            break;
                        case 1:
                            LotteryGroupdId = 3;
                            break;
                        case 2:
                            LotteryGroupdId = 2;
                            break;
                    }
                    // The province list, the default selection and the spinner items are rebuilt
                    // together so that position and list index stay aligned for the new group.
                    lProvinceObjects = ProvinceHelper.getProvinceListAllById(LotteryGroupdId);
                    provinceSelect = lProvinceObjects.get(0);
                    addItemsOnSpinner();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    // add items into spinner dynamically
    private void addItemsOnSpinner() {

        // Names are added in list order; row i of the spinner is province i.
        List<String> list = new ArrayList<String>();
        for(int i=0; i<lProvinceObjects.size(); i++){
            list.add(lProvinceObjects.get(i).getProvinceName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.row_spinner_textview, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A new adapter replaces the old one each time, which drops the previous selection on
        // spProvince.
        spProvince.setAdapter(dataAdapter);
    }

    private void showDatePicker(final TextView editText){
        try{
            // Only one picker is kept open; a repeated touch replaces the earlier dialog.
            if(mDatePickerDialog != null){
                mDatePickerDialog.dismiss();
            }

            Calendar calendar = Calendar.getInstance();
            // The dialog opens on the current value of whichever field was touched.
            if(editText.getId() == R.id.etDateTo){
                calendar.setTime(mToDate);
            }else if(editText.getId() == R.id.etDateFrom){
                calendar.setTime(mFromDate);
            }
            mDatePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar myCalendar = Calendar.getInstance();
                    // set() changes only the date fields, so the stored Date keeps the clock time
                    // of the moment the pick was made.
                    myCalendar.set(year, monthOfYear, dayOfMonth);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String strDateSelect = sdf.format(myCalendar.getTime());
                    if(editText.getId() == R.id.etDateTo){
                        mToDate = myCalendar.getTime();
                        etDateTo.setText(strDateSelect);
                        // Keeps the range ordered: if the new end is before the start, the start
                        // moves to one month before the end. For example, with start 10 May and
                        // end picked as 1 May, the start becomes 1 April.
                        if(mToDate.compareTo(mFromDate) < 0){
                            Calendar c = Calendar.getInstance();
                            c.setTime(mToDate);
                            c.add(Calendar.MONTH, -1);
                            mFromDate = c.getTime();
                        }
                    }else if(editText.getId() == R.id.etDateFrom){
                        mFromDate = myCalendar.getTime();
                        etDateFrom.setText(strDateSelect);
                    }
                    // Both fields are rewritten in dd/MM/yyyy here, replacing the yyyy-MM-dd text
                    // set a few lines above.
                    etDateTo.setText(DateTimeHelper.getDateTimeString(mToDate, "dd/MM/yyyy"));
                    etDateFrom.setText(DateTimeHelper.getDateTimeString(mFromDate, "dd/MM/yyyy"));
                }

            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            Calendar cd = Calendar.getInstance();
            // 1 January 2006 is the earliest date either picker allows.
            cd.set(2006, 0,1);

            if(editText.getId() == R.id.etDateTo){
                mDatePickerDialog.getDatePicker().setMinDate(cd.getTimeInMillis());
                calendar.setTime(mFromDate);
                // The end date cannot be later than the current moment.
                mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            }else if(editText.getId() == R.id.etDateFrom){
                Calendar c = Calendar.getInstance();
                c.setTime(mToDate);
                calendar.setTime(mFromDate);

                mDatePickerDialog.getDatePicker().setMinDate(cd.getTimeInMillis());
                // The start date cannot pass the current end date, so a range picked through this
                // field stays ordered.
                mDatePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
            }
            mDatePickerDialog.show();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void getData(){
        try{
            // Without a network no request is made; the error view shows the no-internet message
            // with the Reload button.
            if(UIViewHelper.checkNetwork(this)){
                if(!isLoading){
                    isLoading = true;
                    pbLoading.show();
                    this.viewError.setVisibility(View.GONE);

                    // A fresh authorization value is built for every request.
                    String Authorization = SecurityHelper.MakeAuthorization();

                    // The request sends type, province id, group id and the two dates as
                    // yyyy-MM-dd; for example, 15 March 2024 is sent as 2024-03-15.
                    lotoStatisticsService.getLotteryTKTongDauDuoiNgay(Authorization, TypeName, provinceSelect.getProvinceId(),
                            LotteryGroupdId,
                            DateTimeHelper.getDateTimeString(mFromDate, "yyyy-MM-dd"),
                            DateTimeHelper.getDateTimeString(mToDate, "yyyy-MM-dd")
                    ).enqueue(new Callback<ResponseObj<List<DauDuoiLoto>>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<List<DauDuoiLoto>>> call, Response<ResponseObj<List<DauDuoiLoto>>> response) {
                            String message = "";
                            if (response.isSuccessful()){
                                ResponseObj<List<DauDuoiLoto>> responseObj = response.body();
                                // Status 1 means success. Any other status shows the server
                                // message, but only if it is non-empty; otherwise the progress bar
                                // simply hides and the old list stays.
                                if(responseObj.getStatus() == 1){
                                    lDauDuoiLotos = responseObj.getData();
                                    bindViews();
                                }else {
                                    message = responseObj.getMessage();
                                }
                            }else {
                                message = getString(R.string.msg_get_data_error);
                            }

                            // Runs after every outcome of a completed response, so the next Submit
                            // or Reload can send a request again.
                            pbLoading.hide();
                            isLoading = false;
                            if(message != null && !message.isEmpty()){
                                showError(message, true);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<List<DauDuoiLoto>>> call, Throwable t) {
                            // Transport failures, such as a timeout or no connection, end here
                            // with the generic error message and Reload.
                            pbLoading.hide();
                            isLoading = false;
                            showError(getString(R.string.msg_get_data_error), true);
                        }
                    });
                }
            }else {
                showError(getString(R.string.msg_no_internet), true);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void bindViews(){
        try{
            // After the first success the same adapter is reused and refreshed. TypeName is fixed
            // at creation, which is fine because it never changes after initView.
            if(adapter != null){
                adapter.setlDauDuoiLotos(lDauDuoiLotos);
                adapter.notifyDataSetChanged();
            }else {
                adapter = new TKTongDauDuoiAdapter(lDauDuoiLotos, TypeName);
                rvViews.setAdapter(adapter);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * showTry controls the Reload button; every call in this class passes true.
     */
    private void showError(String message, boolean showTry){
        try{
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(showTry ? View.VISIBLE : View.GONE);
            tvMessageError.setText(message);
            // Also hides the progress bar, so an error shown while loading never leaves the
            // spinner running.
            pbLoading.hide();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the home action that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_go_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        switch (menuItem.getItemId()) {
            case R.id.actionGoHomeTop:
                goHome();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    private void goHome(){
        try{
            Intent mIntent = new Intent(this, MainActivity.class);
            // CLEAR_TASK with NEW_TASK starts MainActivity as the root of a fresh task, removing
            // this screen and everything under it from the back stack.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back key instead of navigating to a declared
        // parent.
        this.onBackPressed();
        return true;
    }
}
