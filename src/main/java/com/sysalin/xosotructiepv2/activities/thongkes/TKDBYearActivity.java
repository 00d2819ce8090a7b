/*
 * Shows special-prize statistics for one province and one year as a table of months against days.
 * onCreate builds the views and sends a first request for the first province and the newest year.
 * After that, the spinners only record the selection; a request is sent only from the submit or
 * reload button. getData copies the selection into dataProvince and dataYear, and on success
 * bindViews rebuilds tbMain from the returned list. Changing the radio group re-renders the list
 * already held, under a new typeView, without a network call.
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.customviews.TableMainLayout;
import com.sysalin.xosotructiepv2.objects.LotteryNumberSpecial;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TKDBYearActivity extends AppCompatActivity {

    //region ------------ CONTROLS
    private ActionBar actionBar = null;
    private LotoStatisticsService lotoStatisticsService;
    private ContentLoadingProgressBar pbLoading;
    private Toolbar toolbar;
    private TextView tvTitleContent;
    private TableMainLayout     tbMain;
    private RadioGroup rdShowType;

    private LinearLayout    viewError;
    private TextView        tvMessageError;
    private Button          btnReload;
    private LinearLayout    btnSubmit;
    private LinearLayout myAdviewContainer;
    private Spinner spProvince, spYears;
    //endregion ------------------------

    //region ------------- VARIABLE
    private boolean isLoading = false;
    /**
     * Same order as the province spinner's adapter, so a spinner position is also an index into
     * this list.
     */
    private List<ProvinceObject> lProvinceObjects = new ArrayList<>();
    private ProvinceObject provinceSelect;
    /**
     * Year strings, newest first; these back the year spinner directly, so positions match indexes
     * here.
     */
    private List<String> lYears = new ArrayList<>();
    /**
     * Changed by the spinner listener but read only when getData runs, so picking a year alone
     * fetches nothing.
     */
    private String yearSelected;
    // Province and year of the request last sent; bindViews labels and lays out the result with these.
    private ProvinceObject dataProvince;
    private String dataYear;
    // 21 = all, 22 = 2 numbers, 23 = head, 24 = tail
    private int typeView = 21;

    private ArrayList<String> headerArr = new ArrayList<>();
    /**
     * Holds the list from the last successful response; refreshViewByType re-renders from it
     * without another request.
     */
    private List<LotteryNumberSpecial> lotteryNumberSpecials = new ArrayList<>();
    //endregion -----------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkdb_year);

        // initUI must come first because getData reads provinceSelect, yearSelected and the
        // progress and error views that initUI sets.
        initUI();
        getData();
    }

    private void initUI(){
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("TK giải đặc biệt theo năm");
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

        spProvince = findViewById(R.id.spProvince);
        spYears = findViewById(R.id.spYears);

        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });

        // get(0) below assumes the helper returns at least one province; that first entry is the
        // default selection.
        lProvinceObjects = ProvinceHelper.getProvinceListAllOrder(this, null);
        provinceSelect = lProvinceObjects.get(0);

        int beginYear = 2005;
        int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        // Counts down from the current year to 2005 inclusive, so the list holds (current year −
        // 2004) entries with the current year at index 0.
        for(int i=maxYear;i>=beginYear;i--){
            lYears.add(i+"");
        }
        yearSelected=lYears.get(0);

        // Runs only after both lists are filled, because the adapters are built from them.
        addItemsOnSpinner();

        spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position is read back from the spinner and used as an index into
                // lProvinceObjects; this relies on addItemsOnSpinner adding the names in list
                // order.
                int idx = parent.getSelectedItemPosition();
                provinceSelect = lProvinceObjects.get(idx);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spYears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                int idx = parent.getSelectedItemPosition();
                yearSelected = lYears.get(idx);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        rdShowType = findViewById(R.id.rdShowType);
        rdShowType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch redraws only when the type actually changes, so checking the already
                // active button does no work.
                switch (checkedId){
                    case R.id.rd2Number:
                        if(typeView != 22){
                            typeView = 22;
                            refreshViewByType();
                        }
                        break;
                    case R.id.rdAll:
                        if(typeView != 21){
                            typeView = 21;
                            refreshViewByType();
                        }
                        break;
                    case R.id.rdHead:
                        if(typeView != 23){
                            typeView = 23;
                            refreshViewByType();
                        }
                        break;
                    case R.id.rdTail:
                        if(typeView != 24){
                            typeView = 24;
                            refreshViewByType();
                        }
                        break;
                }
            }
        });

        tvTitleContent = findViewById(R.id.tvTitleContent);
    }

private void addItemsOnSpinner() {

    // Names are added in the order of lProvinceObjects, which keeps spinner position i and list
    // index i pointing at the same province.
    List<String> listProvinces = new ArrayList<>();
    for(int i=0; i<lProvinceObjects.size();i++){
        listProvinces.add(lProvinceObjects.get(i).getProvinceName());
    }

    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
            R.layout.row_spinner_textview, listProvinces);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spProvince.setAdapter(adapter);

    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
            R.layout.row_spinner_textview, lYears);
    adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spYears.setAdapter(adapter2);
}

    private void getData(){
        try {
            // With no network the error panel and reload button are shown and no request is made;
            // isLoading is left as it was.
            if(!UIViewHelper.checkNetwork(this)){
                showError(getString(R.string.msg_no_internet),true);
                return;
            }
            if(!isLoading)
            {
                isLoading = true;
                // The selection is copied at send time so the title and the table's year match
                // this request even if the user moves the spinners before the reply arrives.
                dataProvince = provinceSelect;
                dataYear = yearSelected;

                String auth = SecurityHelper.MakeAuthorization();
                viewError.setVisibility(View.GONE);
                pbLoading.show();
                // Every yearSelected value comes from lYears, which is built from integers, so the
                // parse gets a plain number.
                lotoStatisticsService.getLotteryTKTKDBTheoNam(auth,
                        provinceSelect.getProvinceId(),Integer.parseInt(yearSelected))
                        .enqueue(new Callback<ResponseObj<List<LotteryNumberSpecial>>>() {
                            @Override
                            public void onResponse(Call<ResponseObj<List<LotteryNumberSpecial>>> call, Response<ResponseObj<List<LotteryNumberSpecial>>> response) {

                                String error = "";
                                // An unsuccessful HTTP reply gives the generic error text; on a
                                // successful one, status 1 means the data is bound, and any other
                                // status shows the server's message.
                                if(response.isSuccessful()){
                                    ResponseObj<List<LotteryNumberSpecial>> rs = response.body();
                                    if(rs.getStatus() == 1){
                                        lotteryNumberSpecials = rs.getData();
                                        bindViews();
                                    }
                                    else {
                                        error = rs.getMessage();
                                    }
                                }
                                else{
                                    error = getString(R.string.msg_get_data_error);
                                }
                                // The flag is cleared after the result is handled, so the next
                                // submit or reload is accepted.
                                isLoading = false;
                                // error stays empty only on the status-1 path, so the error panel
                                // appears only for failed replies.
                                if(!error.isEmpty())
                                    showError(error,true);
                            }

                            @Override
                            public void onFailure(Call<ResponseObj<List<LotteryNumberSpecial>>> call, Throwable t) {
                                // Transport failures, such as no connection or a timeout, hide the
                                // progress bar and show the generic error with the reload button.
                                pbLoading.hide();
                                isLoading = false;
                                showError(getString(R.string.msg_get_data_error),true);
                            }
                        });
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole table for the requested province and year. The header is one label column
     * followed by twelve month columns, T1 to T12, so 13 in all.
     */
    private void bindViews(){
        try {

            tvTitleContent.setText("TK giải Đặc biệt XS "+dataProvince.getProvinceName()+" năm "+dataYear);
            // An empty list shows a toast and clears the table instead of building headers for
            // data that isn't there.
            if(lotteryNumberSpecials != null && lotteryNumberSpecials.size()<=0){
                showToast( getString(R.string.msg_get_data_null));
                tbMain.clearTableAll();
                pbLoading.hide();
                return;
            }

            pbLoading.show();
            viewError.setVisibility(View.GONE);
            // The header list is rebuilt on every bind rather than appended to, so repeated
            // requests do not stack extra columns.
            headerArr = new ArrayList<>();
            headerArr.add("Tháng/\nNgày");
            for (int i = 1;i<=12;i++){
                headerArr.add("T"+i);
            }

            tbMain.clearTableAll();
            // One width slot per header, which is 13 here.
            tbMain.headerCellsWidth = new int[headerArr.size()];
            tbMain.headers = headerArr.toArray(new String[headerArr.size()]);
            // Data, year and display type are all handed to the table before any of the build
            // calls below, which read them.
            tbMain.setLotteryNumberSpecials(lotteryNumberSpecials);
            tbMain.setYearTKLoto(Integer.parseInt(dataYear));
            tbMain.setTypeViewLoto(typeView);

            // The table's build calls run in this fixed sequence after its inputs are set.
            tbMain.addTableRowLotoYearToTableAB();
            tbMain.resizeHeaderHeight();
            tbMain.getTableRowHeaderCellWidth();
            tbMain.generateLotoYearTableCD();
            tbMain.resizeBodyTableRowHeight();
            pbLoading.hide();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Re-renders the rows already built by bindViews under the new typeView; it sends no request.
     */
    private void refreshViewByType(){
        try {

            // Before any reply has arrived the list is still the empty initial list, so switching
            // type only shows the toast and clears the table.
            if(lotteryNumberSpecials != null && lotteryNumberSpecials.size()<=0){
                showToast( getString(R.string.msg_get_data_null));
                tbMain.clearTableAll();
                return;
            }

            pbLoading.show();
            // The new type must reach the table before the refresh call that draws with it.
            tbMain.setTypeViewLoto(typeView);
            tbMain.refreshLotoYearTableCD();
            pbLoading.hide();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void showToast(String message){
        try {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * Shows the error panel with the given text, shows or hides the reload button, and stops the
     * progress bar; every caller here passes true.
     */
    private void showError(String error, boolean showBtnReload){
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(showBtnReload ? View.VISIBLE : View.GONE);
            tvMessageError.setText(error);
            pbLoading.hide();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }
}
