/*
 * Shows how often each value in two lists (the getListDau and getListDuoi lists) was counted,
 * split into special-prize (DB) and loto counters, for one province over a chosen number of draws.
 * onCreate runs initUI, which loads the province and draw-count choices, wires the spinners and
 * buttons, and then getData runs with the first entry of each list. getData sends one Retrofit
 * request at a time, using isLoading as the guard. On success it stores the response and the
 * parameters the request used, and bindViews turns them into one flat list of typed rows for a new
 * TKTanSuatAdapter. Spinner changes only update fields; data is fetched again only through the
 * submit or reload buttons.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.sysalin.xosotructiepv2.adapters.thongkes.TKTanSuatAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.TanXuat;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.objects.locals.TKTanSuatDataRow;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TKTanSuatXuatHienActivity extends BaseAppCompatActivity {

    private Toolbar toolbar;
    /**
     * Holds the data from the last response whose status was 1; failed or rejected requests leave
     * the previous value in place.
     */
    private TanXuat mTanXuat;
    private RecyclerView rvViews;

    private Spinner spProvince, spRolling;
    private Button btnSubmit;

    private ContentLoadingProgressBar pbLoading;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;
    private LinearLayout myAdviewContainer;

    /**
     * Set to true just before the request is enqueued and reset in both Retrofit callbacks; while
     * it is true, getData does nothing, so repeated taps on submit or reload cannot start
     * overlapping requests.
     */
    private boolean isLoading = false;

    /**
     * These follow the current spinner selections and are read when a request is built, not when
     * results are drawn.
     */
    private int mLotteryId = 0, mSoLanQuay = 0;

    private List<ProvinceObject> lProvinceObjects = new ArrayList<>();
    private List<TKTanSuatDataRow> lTKTanSuatDataRows;
    private List<String> rollnumber;
    private TKTanSuatAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * These three pixel values size the bar scale in bindViews; the defaults are overwritten in
     * initUI.
     */
    private int ScreenWidth = 0;
    private int LotoSizeWpx = 30;
    private int MaxContentPercent = 100;

    private LotoStatisticsService lotoStatisticsService;

    private String strTitle = "";
    private ProvinceObject provinceSelect;
    /**
     * Copies of the parameters of the request whose data is in mTanXuat, so the section titles
     * match the shown data even if the spinners have been changed since.
     */
    private int mBoundSoLanQuay = 0;
    private ProvinceObject mBoundProvince;
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the action bar that the up navigation was handled here.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tktan_suat_xuat_hien);

        initUI();
        // The first fetch uses the defaults that initUI took from the first province and the first
        // draw count.
        getData();
    }

    private void initUI() {
        // All setup runs in one try block, so an exception part way through only prints a stack
        // trace and leaves any later fields unassigned.
        try{
            Intent intent = getIntent();
            if(intent.hasExtra("ARG_TITLE")){
                strTitle = intent.getStringExtra("ARG_TITLE");
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            ScreenWidth = displayMetrics.widthPixels;
            // The 30dp cell is converted to pixels, and MaxContentPercent is measured as the pixel
            // width of the widest label that is expected beside a bar.
            LotoSizeWpx = UIViewHelper.convertDPToPix(30,this);
            MaxContentPercent = UIViewHelper.getWidthTextMaxTK(this,"100.00% (0000 lượt)");

            lotoStatisticsService = APIService.getLotoStatisticsService();

            //Get list provinces
            lProvinceObjects = ProvinceHelper.getProvinceListAllOrder(this,null);
            // The first province is the default selection, so the list must not be empty;
            // otherwise get(0) throws and the catch below ends setup.
            mLotteryId = lProvinceObjects.get(0).getProvinceId();
            provinceSelect = lProvinceObjects.get(0);

            //Get list rolling number
            String[] rollingArr = getResources().getStringArray(R.array.tktansuat_solanquay);
            rollnumber = Arrays.asList(rollingArr);
            // Draw counts come from a string array resource and are parsed as ints here and in the
            // spinner listener, so every entry must be numeric.
            mSoLanQuay = Integer.parseInt(rollnumber.get(0));

            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(strTitle);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null){
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }

            rvViews = findViewById(R.id.rvViews);
            myAdviewContainer = findViewById(R.id.myAdviewContainer);

            spRolling = findViewById(R.id.spRolling);
            spProvince = findViewById(R.id.spProvince);
            btnSubmit = findViewById(R.id.btnSubmit);

            pbLoading = findViewById(R.id.pbLoading);
            viewError = findViewById(R.id.viewError);
            tvMessageError = findViewById(R.id.tvMessageError);
            btnReload = findViewById(R.id.btnReload);
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });

            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvViews.setLayoutManager(layoutManager);
            DividerItemDecoration itemDecor = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
            itemDecor.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
            rvViews.addItemDecoration(itemDecor);

            AdViewHelper.setupAdView(myAdviewContainer,this, 1);

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getData();
                }
            });

            // This must run after lProvinceObjects and rollnumber are filled, because the spinner
            // adapters are built from those lists.
            addItemsOnSpinner();

            spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                    // The spinner position maps directly to an index in lProvinceObjects because
                    // addItemsOnSpinner builds the names from that list in the same order; the id
                    // and the province object are updated together, so they stay consistent.
                    mLotteryId = lProvinceObjects.get(parent.getSelectedItemPosition()).getProvinceId();
                    provinceSelect = lProvinceObjects.get(parent.getSelectedItemPosition());
                }
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            spRolling.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                    mSoLanQuay = Integer.parseInt(rollnumber.get(parent.getSelectedItemPosition()));
                }
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds the province names in the same order as lProvinceObjects and uses the rollnumber
     * strings as they are, so each spinner position equals a list index.
     */
    private void addItemsOnSpinner(){
        List<String> provinces = new ArrayList<>();
        for(int i=0;i<lProvinceObjects.size();i++){
            provinces.add(lProvinceObjects.get(i).getProvinceName());
        }
        ArrayAdapter<String> adapterProvinces = new ArrayAdapter<>(this,R.layout.row_spinner_textview,provinces);
        adapterProvinces.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProvince.setAdapter(adapterProvinces);

        ArrayAdapter<String> adapterRollNumber = new ArrayAdapter<>(this,R.layout.row_spinner_textview,rollnumber);
        adapterRollNumber.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRolling.setAdapter(adapterRollNumber);
    }

    private void getData() {
        try{
            if(UIViewHelper.checkNetwork(this)){
                if(!isLoading) {
                    isLoading = true;
                    pbLoading.show();
                    viewError.setVisibility(View.GONE);
                    // A new authorization value is made for every request.
                    String mAuthorization = SecurityHelper.MakeAuthorization();
                    // The selection is captured in final locals so that the callback records what
                    // this request actually asked for, even if the user changes the spinners
                    // before the response arrives.
                    final int reqSoLanQuay = this.mSoLanQuay;
                    final ProvinceObject reqProvince = provinceSelect;
                    Call<ResponseObj<TanXuat>> call = lotoStatisticsService.getLotteryTKTanSuatDauDuoi(mAuthorization, this.mLotteryId, this.mSoLanQuay);
                    call.enqueue(new Callback<ResponseObj<TanXuat>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<TanXuat>> call, Response<ResponseObj<TanXuat>> response) {
                            String errorMsg = "";
                            // There are three outcomes. HTTP success with status 1 binds the data.
                            // HTTP success with any other status takes the server's message. A
                            // non-successful HTTP response uses the generic error string.
                            if (response.isSuccessful()) {
                                ResponseObj<TanXuat> resultObj = response.body();
                                if(resultObj.getStatus() == 1) {
                                    mTanXuat = resultObj.getData();
                                    mBoundSoLanQuay = reqSoLanQuay;
                                    mBoundProvince = reqProvince;
                                    bindViews();
                                }else{
                                    errorMsg = resultObj.getMessage();

                                }
                            }
                            else{
                                errorMsg = getString(R.string.msg_get_data_error);
                            }

                            // The loader is hidden and the busy flag is cleared on every response
                            // path, so another request can start afterwards.
                            pbLoading.hide();
                            isLoading = false;
                            // An empty errorMsg means the data was bound. A status other than 1
                            // with a null or empty server message also ends here without showing
                            // an error.
                            if(errorMsg != null && !errorMsg.isEmpty()){
                                showError(errorMsg, true);
                            }
                        }
                        @Override
                        public void onFailure(Call<ResponseObj<TanXuat>> call, Throwable t) {
                            pbLoading.hide();
                            isLoading = false;
                            // Covers requests that never produced a response, such as connection
                            // or parsing failures; the same generic message and reload button are
                            // shown.
                            showError(getString(R.string.msg_get_data_error), true);
                        }
                    });
                }
            }
            else{
                // With no network, no request is made and isLoading is left unchanged; the reload
                // button lets the user try again.
                showError(getString(R.string.msg_no_internet), true);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole row list from mTanXuat in this order: a DB title, a header, the DB rows
     * for getListDau, a header, and the DB rows for getListDuoi. The same five-part sequence then
     * follows for loto. Type 1 rows are titles, type 2 rows are headers, type 3 rows carry a DB
     * scale and type 4 rows carry a loto scale.
     */
    private void bindViews() {
        try{
            // A new list is built on every bind; if mTanXuat is null, the adapter gets an empty
            // list and the screen is cleared.
            lTKTanSuatDataRows = new ArrayList<>();
            if(mTanXuat != null) {
                // The title reads the roll count and province that the loaded request used.
                TKTanSuatDataRow rowTitle = new TKTanSuatDataRow(1, "TK giải ĐB trong " + mBoundSoLanQuay + " lần quay Xổ số " + mBoundProvince.getProvinceName());
                lTKTanSuatDataRows.add(rowTitle);
                List<TKTanSuatDataRow> lTKTanSuatDataRowDauDB = new ArrayList<>();
                List<TKTanSuatDataRow> lTKTanSuatDataRowDauLoTo = new ArrayList<>();

                List<TKTanSuatDataRow> lTKTanSuatDataRowDuoiDB = new ArrayList<>();
                List<TKTanSuatDataRow> lTKTanSuatDataRowDuoiLoTo = new ArrayList<>();

                // Each maximum starts at 1 rather than 0, so the divisions below never divide by
                // zero, even when a list is empty or all its counters are 0.
                int iMaxCounterDau_DB = 1, iMaxCounterDau_LOTO = 1;
                for(int i = 0; i< mTanXuat.getListDau().size(); i++){
                    if(mTanXuat.getListDau().get(i).getDBCounter() > iMaxCounterDau_DB){
                        iMaxCounterDau_DB = mTanXuat.getListDau().get(i).getDBCounter();
                    }
                    if(mTanXuat.getListDau().get(i).getLotoCounter() > iMaxCounterDau_LOTO){
                        iMaxCounterDau_LOTO = mTanXuat.getListDau().get(i).getLotoCounter();
                    }
                }

                int iMaxCounterDuoi_DB = 1, iMaxCounterDuoi_LOTO = 1;
                for(int i = 0; i< mTanXuat.getListDuoi().size(); i++){
                    if(mTanXuat.getListDuoi().get(i).getDBCounter() > iMaxCounterDuoi_DB){
                        iMaxCounterDuoi_DB = mTanXuat.getListDuoi().get(i).getDBCounter();
                    }
                    if(mTanXuat.getListDuoi().get(i).getLotoCounter() > iMaxCounterDuoi_LOTO){
                        iMaxCounterDuoi_LOTO = mTanXuat.getListDuoi().get(i).getLotoCounter();
                    }
                }

                // Each scale is pixels per occurrence: the width left after the cell, the label
                // and a 10px margin, divided by the largest counter. For example, with a width of
                // 1080, a cell of 90 and a label of 300, 680px remain; with a maximum of 17 that
                // gives 40px, so a counter of 17 times 40 fills exactly the 680px.
                float fDenta = (float)(ScreenWidth- LotoSizeWpx- MaxContentPercent - 10)/iMaxCounterDau_DB;
                float fDentaDuoiDB = (float)(ScreenWidth-LotoSizeWpx-MaxContentPercent - 10)/iMaxCounterDuoi_DB;

                // Each of the four sections gets its own scale, so its own largest counter always
                // spans the full remaining width, regardless of the other sections.
                float fDentaLOTO = (float)(ScreenWidth-LotoSizeWpx-MaxContentPercent - 10)/iMaxCounterDau_LOTO;
                float fDentaDuoiLOTO = (float)(ScreenWidth-LotoSizeWpx-MaxContentPercent - 10)/iMaxCounterDuoi_LOTO;

                // Each source element produces two rows that share the same object: a type 3 row
                // with the DB scale and a type 4 row with the loto scale, which go into separate
                // sections.
                for (int i = 0; i< mTanXuat.getListDau().size(); i++) {
                    TKTanSuatDataRow row = new TKTanSuatDataRow(3, mTanXuat.getListDau().get(i), fDenta);
                    lTKTanSuatDataRowDauDB.add(row);
                    TKTanSuatDataRow row1 = new TKTanSuatDataRow(4, mTanXuat.getListDau().get(i), fDentaLOTO);
                    lTKTanSuatDataRowDauLoTo.add(row1);
                }

                for (int i = 0; i< mTanXuat.getListDuoi().size(); i++) {
                    TKTanSuatDataRow row = new TKTanSuatDataRow(3, mTanXuat.getListDuoi().get(i), fDentaDuoiDB);
                    lTKTanSuatDataRowDuoiDB.add(row);
                    TKTanSuatDataRow row1 = new TKTanSuatDataRow(4, mTanXuat.getListDuoi().get(i), fDentaDuoiLOTO);
                    lTKTanSuatDataRowDuoiLoTo.add(row1);
                }

                // The two header texts are reused unchanged in both the DB and the loto halves.
                TKTanSuatDataRow rowDau = new TKTanSuatDataRow(2,"Đầu - Lần xuất hiện");
                lTKTanSuatDataRows.add(rowDau);

                lTKTanSuatDataRows.addAll(lTKTanSuatDataRowDauDB);

                TKTanSuatDataRow rowDuoi = new TKTanSuatDataRow(2,"Đuôi - Lần xuất hiện");
                lTKTanSuatDataRows.add(rowDuoi);

                lTKTanSuatDataRows.addAll(lTKTanSuatDataRowDuoiDB);
                // Starts the loto half with the same draw count and province that the DB title
                // uses.
                TKTanSuatDataRow row1 = new TKTanSuatDataRow(1, "TK Loto trong " + mBoundSoLanQuay + " lần quay Xổ số " + mBoundProvince.getProvinceName());
                lTKTanSuatDataRows.add(row1);

                TKTanSuatDataRow rowDau1 = new TKTanSuatDataRow(2,"Đầu - Lần xuất hiện");
                lTKTanSuatDataRows.add(rowDau1);

                lTKTanSuatDataRows.addAll(lTKTanSuatDataRowDauLoTo);

                TKTanSuatDataRow rowDuoi1 = new TKTanSuatDataRow(2,"Đuôi - Lần xuất hiện");
                lTKTanSuatDataRows.add(rowDuoi1);

                lTKTanSuatDataRows.addAll(lTKTanSuatDataRowDuoiLoTo);
            }
            // A new adapter is set on each bind instead of updating the existing one, so the
            // previous rows are replaced entirely.
            adapter = new TKTanSuatAdapter(this,lTKTanSuatDataRows);
            rvViews.setAdapter(adapter);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Shows the error panel and shows or hides the reload button according to isShowTryAgain. It
     * also hides the loader, which covers the no-network path where nothing else hides it.
     */
    private void showError(String errorMsg, boolean isShowTryAgain){
        try{
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(isShowTryAgain ? View.VISIBLE : View.GONE);
            tvMessageError.setText(errorMsg);
            pbLoading.hide();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
