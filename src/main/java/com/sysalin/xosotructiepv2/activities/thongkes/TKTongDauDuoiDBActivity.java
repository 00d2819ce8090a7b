/*
 * Shows, for one chosen province, how often each head, tail and total value of the special prize
 * has appeared, plus optional "gan" tables, fetched from a statistics web service. onCreate runs
 * initUI, which builds the toolbar, list, ad slot, error panel and a province spinner preset to
 * the first province, and then starts getDateLoto. getDateLoto sends an asynchronous Retrofit
 * request for the selected province. A status-1 reply is stored and flattened by PrepareData into
 * typed row models for the adapter; any other outcome goes to showError. The shared isLoading flag
 * allows one request at a time, and only PrepareData's finally block or showError clear it.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkes.TKDauDuoiTongDBAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.TKDauDuoiTongGiaiDB;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.objects.locals.RowListDataViewModel;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reload is the only click this activity handles itself, so it is the listener for btnReload
 * alone.
 */
public class TKTongDauDuoiDBActivity extends AppCompatActivity implements View.OnClickListener {

    private ActionBar actionBar = null;

    //UI Views
    private Toolbar toolbar;
    private RecyclerView rvViews;
    private LinearLayoutManager layoutManager;

    /**
     * Set when a request starts and cleared when it ends; getDateLoto skips new requests and the
     * spinner reverts user choices while it is true.
     */
    private boolean isLoading = false;
    private LotoStatisticsService lotoStatisticsService;
    private LinearLayout myAdviewContainer;
    private TKDauDuoiTongDBAdapter adapter;
    private ContentLoadingProgressBar pbLoading;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;
    private Spinner spProvince;


    private ProvinceObject provinceSelect;//Tỉnh được chọn
    /**
     * Filled from the server reply just before PrepareData reads it, so PrepareData must only run
     * after a successful response.
     */
    private TKDauDuoiTongGiaiDB mTKDauDuoiTongGiaiDB;//Kết quả trả về
    /**
     * Nothing in this class reassigns it, so every request sends 0 as the roll-number argument.
     */
    private int mRollNumber = 0;
    /**
     * Set only by a real touch on the spinner, so selection callbacks caused by setting the
     * adapter or by setSelection do not start a reload on their own.
     */
    private boolean isTouchSP = false;

    /**
     * Danh sách tỉnh đầy đủ
     */
    private List<ProvinceObject> lProvinceObjects = new ArrayList<>();

    /**
     * PrepareData replaces it with a fresh list on every run; the adapter then receives that new
     * list.
     */
    private List<RowListDataViewModel> listDataViewModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tktong_dau_duoi_dbactivity);
        initUI();
        // initUI must run first because getDateLoto needs pbLoading, provinceSelect and
        // lotoStatisticsService to be set.
        getDateLoto();


    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btnReload:
                    // Reload simply repeats the request; if one is still loading, getDateLoto
                    // ignores the click.
                    getDateLoto();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button, so this screen returns to whatever
        // opened it.
        onBackPressed();
        return true;
    }

    private void initUI() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Thống kê Tổng Đầu Đuôi giải Đặc Biệt\n");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }



        rvViews = findViewById(R.id.rvViews);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvViews.setLayoutManager(layoutManager);

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));

        rvViews.addItemDecoration(mDividerItemDecoration);

        // The service has to exist before getDateLoto is called from onCreate or from the spinner.
        lotoStatisticsService = APIService.getLotoStatisticsService();

        /*-------------------------------------------------------------------------------
         * - Quảng cáo
         *     + myAdviewContainer: LinearLayout dùng để gắn quảng cáo vào
         *     + AdViewHelper.setupAdView: Thiết lập quảng cáo
         *         -------------------------------------------------------------------------------*/
        myAdviewContainer = findViewById(R.id.myAdviewContainer);
        AdViewHelper.setupAdView(myAdviewContainer, this, 1);

        pbLoading = findViewById(R.id.pbLoading);
        viewError = findViewById(R.id.viewError);
        tvMessageError = findViewById(R.id.tvMessageError);

        btnReload = findViewById(R.id.btnReload);
        btnReload.setOnClickListener(this);//Sự kiện Click

        //----------------------------------------------------
        spProvince = findViewById(R.id.spProvince);

        // The first entry becomes the default selection, so this list is assumed to hold at least
        // one province.
        lProvinceObjects = ProvinceHelper.getProvinceListAllOrder(null);
        provinceSelect = lProvinceObjects.get(0);//Chọn sẵn một đối tượng đầu tiên

        // Spinner entries are built in the same order as lProvinceObjects, which lets a spinner
        // position be used directly as a list index.
        this.addItemsOnSpinner();

        spProvince.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                isTouchSP = true;
                // Returning false leaves the touch unconsumed, so the spinner still opens its
                // dropdown normally.
                return false;
            }
        });

        spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Selections that did not follow a touch are ignored, so the initial selection
                // made when the adapter is attached does not trigger a second request.
                if (isTouchSP) {
                    if (!isLoading) {
                        // The position maps straight into lProvinceObjects because
                        // addItemsOnSpinner kept the same order.
                        provinceSelect = lProvinceObjects.get(adapterView.getSelectedItemPosition());
                        getDateLoto();
                    } else {
                        // While a request is in flight, the spinner is moved back to the province
                        // being loaded, found by indexOf, so the shown name matches the data that
                        // will arrive.
                        spProvince.setSelection(lProvinceObjects.indexOf(provinceSelect));
                    }
                    // The flag is cleared after one handled selection, so a later callback needs a
                    // new touch before it can act.
                    isTouchSP = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /***
     * Thiết lập dữ liệu cho list Tỉnh
     */
    private void addItemsOnSpinner() {
        // Only the display names go to the ArrayAdapter; the province objects themselves stay in
        // lProvinceObjects at the same indices.
        List<String> listProvinceName = new ArrayList<String>();

        for (int i = 0; i < lProvinceObjects.size(); i++) {
            listProvinceName.add(lProvinceObjects.get(i).getProvinceName());
        }


        // The closed spinner uses the app's row layout, while the open dropdown uses the
        // platform's standard dropdown item.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.row_spinner_textview, listProvinceName);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProvince.setAdapter(dataAdapter);

    }


    /****
     * Chuẩn bị dữ liệu hiển thị lên Adapter
     */
    private void PrepareData() {
        // Rows are told apart by typeId: 3 is a section title, 1 the frequency column header, 2 a
        // frequency row, 4 a gan group header and 5 a gan row; the adapter picks a layout from
        // this value.
        try {
            listDataViewModels = new ArrayList<>();

            List<String> listTemp;
            RowListDataViewModel rowModel;

            rowModel = new RowListDataViewModel();
            rowModel.setTypeId(3);
            rowModel.setTitle("Thống kê tần suất xuất hiện tổng, đầu, đuôi giải Đặc biệt Xổ số "
                    + provinceSelect.getProvinceName());
            listDataViewModels.add(rowModel);


            //Tiêu đề cột
            rowModel = new RowListDataViewModel();
            listTemp = new ArrayList<>();
            listTemp.add("Đầu");
            listTemp.add("Lần xuất hiện");
            listTemp.add("Đuôi");
            listTemp.add("Lần xuất hiện");
            listTemp.add("Tổng");
            listTemp.add("Lần xuất hiện");

            rowModel.setTypeId(1);
            rowModel.setData(listTemp);
            listDataViewModels.add(rowModel);


            //Dữ liệu thống kê
            int sizeS = mTKDauDuoiTongGiaiDB.getReportsSpecialHead().size();
            int sizeL = mTKDauDuoiTongGiaiDB.getReportsSpecialTail().size();
            int sizeT = mTKDauDuoiTongGiaiDB.getReportsSpecialTotal().size();
            //Max size
            int maxSize = Math.max(sizeT, Math.max(sizeL, sizeS));

            for (int i = 0; i < maxSize; i++) {
                //Dòng dữ liệu
                rowModel = new RowListDataViewModel();
                listTemp = new ArrayList<>();

                // Each column pair is either filled or padded with two empty strings, so every
                // data row always has six cells lined up under the six header labels.
                if (i < sizeS) {
                    listTemp.add(mTKDauDuoiTongGiaiDB.getReportsSpecialHead().get(i).getLoto());
                    listTemp.add(mTKDauDuoiTongGiaiDB.getReportsSpecialHead().get(i).getCounter() + " lần");
                } else {
                    listTemp.add("");
                    listTemp.add("");
                }
                if (i < sizeL) {
                    listTemp.add(mTKDauDuoiTongGiaiDB.getReportsSpecialTail().get(i).getLoto());
                    listTemp.add(mTKDauDuoiTongGiaiDB.getReportsSpecialTail().get(i).getCounter() + " lần");
                } else {
                    listTemp.add("");
                    listTemp.add("");
                }
                if (i < sizeT) {
                    listTemp.add(mTKDauDuoiTongGiaiDB.getReportsSpecialTotal().get(i).getLoto());
                    listTemp.add(mTKDauDuoiTongGiaiDB.getReportsSpecialTotal().get(i).getCounter() + " lần");
                } else {
                    listTemp.add("");
                    listTemp.add("");
                }

                rowModel.setTypeId(2);
                rowModel.setData(listTemp);
                listDataViewModels.add(rowModel);

            }

            //-------------------------------
            //Thống kê gan giải đặc biệt


            int countGanHead = mTKDauDuoiTongGiaiDB.getGanSpecialsHead() == null ? 0 : mTKDauDuoiTongGiaiDB.getGanSpecialsHead().size();//Gan giải đặc biệt đầu 2 số cuối
            int countGanTail = mTKDauDuoiTongGiaiDB.getGanSpecialsTail() == null ? 0 : mTKDauDuoiTongGiaiDB.getGanSpecialsTail().size();//Gan giải đặc biệt đuôi 2 số cuối
            int countGanSum = mTKDauDuoiTongGiaiDB.getGanSpecialsSum() == null ? 0 : mTKDauDuoiTongGiaiDB.getGanSpecialsSum().size();//Gan giải đặc biệt tổng 2 số cuối

            // The gan section title is added only when at least one of the three gan groups has
            // entries.
            if (countGanHead > 0 || countGanTail > 0 || countGanSum > 0) {
                rowModel = new RowListDataViewModel();
                rowModel.setTypeId(3);
                rowModel.setTitle("Thống kê gan giải đặc biệt Xổ số " + provinceSelect.getProvinceName());
                listDataViewModels.add(rowModel);
            }


            //Gan giải đặc biệt đầu 2 số cuối
            if (countGanHead > 0) {
                rowModel = new RowListDataViewModel();
                listTemp = new ArrayList<>();

                rowModel.setTypeId(4);
                listTemp.add("Đầu 2 số cuối ĐB");
                listTemp.add("Lần chưa về");
                listTemp.add("Về gần nhất");
                listTemp.add("Gan cực đại");

                rowModel.setData(listTemp);
                listDataViewModels.add(rowModel);
                for (int i = 0; i < countGanHead; i++) {
                    rowModel = new RowListDataViewModel();
                    listTemp = new ArrayList<>();

                    rowModel.setTypeId(5);
                    listTemp.add(mTKDauDuoiTongGiaiDB.getGanSpecialsHead().get(i).getLoto());
                    listTemp.add(mTKDauDuoiTongGiaiDB.getGanSpecialsHead().get(i).getCounter() + " lần");
                    listTemp.add(mTKDauDuoiTongGiaiDB.getGanSpecialsHead().get(i).get_AppearLatestDay());
                    listTemp.add(mTKDauDuoiTongGiaiDB.getGanSpecialsHead().get(i).getMaxCounter() + " lần");

                    rowModel.setData(listTemp);
                    listDataViewModels.add(rowModel);
                }

            }

            //Gan giải đặc biệt đuôi 2 số cuối
            if (countGanTail > 0) {
                rowModel = new RowListDataViewModel();
                listTemp = new ArrayList<>();

                rowModel.setTypeId(4);
                listTemp.add("Cuối 2 số cuối ĐB");
                listTemp.add("Lần chưa về");
                listTemp.add("Về gần nhất");
                listTemp.add("Gan cực đại");

                rowModel.setData(listTemp);
                listDataViewModels.add(rowModel);
                for (int i = 0; i < countGanTail; i++) {
                    rowModel = new RowListDataViewModel();
                    listTemp = new ArrayList<>();

                    rowModel.setTypeId(5);
                    listTemp.add(mTKDauDuoiTongGiaiDB.getGanSpecialsTail().get(i).getLoto());
                    listTemp.add(mTKDauDuoiTongGiaiDB.getGanSpecialsTail().get(i).getCounter() + " lần");
                    listTemp.add(mTKDauDuoiTongGiaiDB.getGanSpecialsTail().get(i).get_AppearLatestDay());
                    listTemp.add(mTKDauDuoiTongGiaiDB.getGanSpecialsTail().get(i).getMaxCounter() + " lần");

                    rowModel.setData(listTemp);
                    listDataViewModels.add(rowModel);
                }

            }

            //Gan giải đặc biệt tổng 2 số cuối
            if (countGanSum > 0) {
                rowModel = new RowListDataViewModel();
                listTemp = new ArrayList<>();

                rowModel.setTypeId(4);
                listTemp.add("Tổng 2 số cuối ĐB");
                listTemp.add("Lần chưa về");
                listTemp.add("Về gần nhất");
                listTemp.add("Gan cực đại");

                rowModel.setData(listTemp);
                listDataViewModels.add(rowModel);
                for (int i = 0; i < countGanSum; i++) {
                    rowModel = new RowListDataViewModel();
                    listTemp = new ArrayList<>();

                    rowModel.setTypeId(5);
                    listTemp.add(mTKDauDuoiTongGiaiDB.getGanSpecialsSum().get(i).getLoto());
                    listTemp.add(mTKDauDuoiTongGiaiDB.getGanSpecialsSum().get(i).getCounter() + " lần");
                    listTemp.add(mTKDauDuoiTongGiaiDB.getGanSpecialsSum().get(i).get_AppearLatestDay());
                    listTemp.add(mTKDauDuoiTongGiaiDB.getGanSpecialsSum().get(i).getMaxCounter() + " lần");

                    rowModel.setData(listTemp);
                    listDataViewModels.add(rowModel);
                }

            }

            // The first successful load creates and attaches the adapter; later loads swap in the
            // new list and redraw the whole list.
            if (adapter == null) {
                adapter = new TKDauDuoiTongDBAdapter(listDataViewModels, this);
                rvViews.setAdapter(adapter);
            } else {
                adapter.setListDataViewModels(listDataViewModels);
                adapter.notifyDataSetChanged();
            }
            // Hides any error panel left over from an earlier failed attempt now that data is
            // shown.
            viewError.setVisibility(View.GONE);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            isLoading = false;
            pbLoading.hide();
        }
    }



    /***********************************************************************************************
     Lấy dữ liệu thống kê tổng, đầu, đuôi giải đặc biệt
     ***********************************************************************************************/
    private void getDateLoto() {
        try {
            // Without a connection no request is made and the error panel with its reload button
            // is shown at once.
            if (UIViewHelper.checkNetwork(this)) {//Có Internet
                // Allows only one request at a time; a repeated call while loading does nothing at
                // all.
                if (!isLoading) {//Chưa gọi load trước đó
                    isLoading = true;
                    // A new authorization is made for each request.
                    String authorization = SecurityHelper.MakeAuthorization();
                    // The progress bar is shown before the call is queued, and PrepareData or
                    // showError hides it again.
                    pbLoading.show();

                    // The roll number, province id and lottery group id all come from the current
                    // state, so changing provinceSelect before calling this picks the province
                    // that gets loaded.
                    Call<ResponseObj<TKDauDuoiTongGiaiDB>> call = lotoStatisticsService.TKDauDuoiTongGiaiDB(authorization, mRollNumber, provinceSelect.getProvinceId(), provinceSelect.getLotteryGroupId());
                    // enqueue returns at once; Retrofit on Android delivers onResponse and
                    // onFailure on the main thread, which lets them touch views directly.
                    call.enqueue(new Callback<ResponseObj<TKDauDuoiTongGiaiDB>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<TKDauDuoiTongGiaiDB>> call, Response<ResponseObj<TKDauDuoiTongGiaiDB>> response) {
                            String errorMessage = "";
                            if (response.isSuccessful()) {
                                // A successful HTTP reply is assumed to carry a body here.
                                ResponseObj<TKDauDuoiTongGiaiDB> result = response.body();
                                // Status 1 means data is present; any other status shows the
                                // server's own message instead.
                                if (result.getStatus() == 1) {//->Thấy dữ liệu
                                    mTKDauDuoiTongGiaiDB = result.getData();
                                    PrepareData();
                                } else {
                                    errorMessage = result.getMessage();
                                }
                            } else {
                                // An HTTP error status shows the generic data-error text rather
                                // than any message from the body.
                                errorMessage = getString(R.string.msg_get_data_error);
                            }

                            // errorMessage stays empty on the data path, so the error panel
                            // appears only when a message was set above.
                            if (!errorMessage.isEmpty()) {//Có lỗi
                                showError(errorMessage,true);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<TKDauDuoiTongGiaiDB>> call, Throwable t) {
                            // Covers network failures and replies that could not be converted,
                            // using the same generic message as an HTTP error.
                            showError(getString(R.string.msg_get_data_error),true);
                        }
                    });
                }
            } else {
                showError(getString(R.string.msg_no_internet),true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /***
     * Nếu có lỗi thì hiện các control lên
     * Nếu Hide() progressloading thì phải gán isloading = false
     * @param errorMessage
     */
    private void showError(String errorMessage, boolean showTryAgain) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(showTryAgain ? View.VISIBLE : View.GONE);
            tvMessageError.setText(errorMessage);
            pbLoading.hide();
            isLoading = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
