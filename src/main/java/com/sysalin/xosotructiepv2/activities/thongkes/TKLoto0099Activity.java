/*
 * Fetches loto appearance statistics for a chosen province, draw count and prize type from
 * LotoStatisticsService and lists them in a RecyclerView through TKTanSuatAdapter. initUI sets
 * defaults from the first province and the first draw count, fills both spinners and links them
 * and the radio group to fields that hold the current choice. getData runs on create, on submit
 * and on reload; it sends those fields in a Retrofit call, with isLoading allowing one call at a
 * time. Status 1 leads to bindViews, which builds the rows; other outcomes lead to showError.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.sysalin.xosotructiepv2.objects.LotosItem;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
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

public class TKLoto0099Activity extends BaseAppCompatActivity {
    private Toolbar toolbar;

    private RecyclerView rvViews;
    private LinearLayout myAdviewContainer;

    private Spinner spRolling;
    private Spinner spProvince;
    private Button btnSubmit;
    private RadioGroup rdGroupType;
    private RadioButton rdAll;
    private RadioButton rdDB;
    private ContentLoadingProgressBar pbLoading;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;

    private LinearLayoutManager layoutManager;
    private TKTanSuatAdapter adapter;
    private List<TKTanSuatDataRow> lTKTanSuatDataRows;
    /**
     * Prize type ids sent to the service: 0 counts all prizes, 1 only the special prize, chosen
     * through the radio group.
     */
    private int PRIZE_TYPE_ALL = 0;
    private int PRIZE_TYPE_DB = 1;

    /**
     * Set when a request is sent and cleared in both callbacks; while set, getData does nothing,
     * so repeated taps do not stack requests.
     */
    private boolean isLoading = false;

    private LotoStatisticsService lotoStatisticsService;
    private int mLotteryId = 0;
    private int mSoLanQuay = 0;
    private List<String> rollnumber;
    private List<LotosItem> lLotosItems;
    private List<ProvinceObject> lProvinceObjects = new ArrayList<>();

    /**
     * Bar width inputs in pixels: screen width, the loto column (30 dp converted in initUI), and
     * the percent column width, which initUI overwrites with a measurement.
     */
    private int ScreenWidth = 0;
    private int LotoSizeWpx = 30;
    private int MaxContentPercent = 100;
    private int PrizeTypeId = 0;
    private String strTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkloto_0099);
        initUI();
        getData();
    }

    private void initUI() {
        try {
            Intent intent = this.getIntent();
            if (intent.hasExtra("ARG_TITLE")) {
                strTitle = intent.getStringExtra("ARG_TITLE");
            }

            DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            ScreenWidth = metrics.widthPixels;
            LotoSizeWpx = UIViewHelper.convertDPToPix(this.LotoSizeWpx, this);
            // Measures a sample of the longest percent label so the space left for bars leaves
            // room for it.
            MaxContentPercent = UIViewHelper.getWidthTextMaxTK(this, "100.00% (0000 lượt)");

            lotoStatisticsService = APIService.getLotoStatisticsService();

            lProvinceObjects = ProvinceHelper.getProvinceListAllOrder(this, null);
            // The first province is the default; an empty list throws here and the catch skips the
            // rest of the setup.
            mLotteryId = lProvinceObjects.get(0).getProvinceId();

            provinceSelect = lProvinceObjects.get(0);
            // Draw counts come as strings from a resource array, and each must parse as an int,
            // because both here and in the spinner listener the chosen entry is passed to
            // parseInt.
            rollnumber = Arrays.asList(getResources().getStringArray(R.array.tktansuat_solanquay));
            mSoLanQuay = Integer.parseInt(rollnumber.get(0));
            PrizeTypeId = PRIZE_TYPE_ALL;

            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(strTitle);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }

            rvViews = findViewById(R.id.rvViews);
            myAdviewContainer = findViewById(R.id.myAdviewContainer);

            spRolling = findViewById(R.id.spRolling);
            spProvince = findViewById(R.id.spProvince);
            btnSubmit = findViewById(R.id.btnSubmit);

            rdGroupType = findViewById(R.id.rdGroupType);
            rdAll = findViewById(R.id.rdAll);
            rdDB = findViewById(R.id.rdDB);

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

            DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecor.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
            rvViews.addItemDecoration(itemDecor);


            AdViewHelper.setupAdView(myAdviewContainer, this, 1);

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });

            // Spinner adapters are set before the listeners, and the province names are in the
            // same order as lProvinceObjects, so a spinner position indexes that list directly.
            addItemsOnSpinner();
            spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                    // Stores both the id sent to the service and the whole object used later for
                    // the heading name.
                    mLotteryId = lProvinceObjects.get(parent.getSelectedItemPosition()).getProvinceId();
                    provinceSelect = lProvinceObjects.get(parent.getSelectedItemPosition());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            spRolling.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                    mSoLanQuay = Integer.parseInt(rollnumber.get(parent.getSelectedItemPosition()));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });



            rdGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // A cleared group (id -1) matches no case, so the previous prize type stays.
                    switch (i) {
                        case R.id.rdAll:
                            PrizeTypeId = PRIZE_TYPE_ALL;
                            break;

                        case R.id.rdDB:
                            PrizeTypeId = PRIZE_TYPE_DB;
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the province names in list order; the draw-count spinner shows the rollnumber strings
     * unchanged.
     */
    private void addItemsOnSpinner() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < lProvinceObjects.size(); i++) {
            list.add(lProvinceObjects.get(i).getProvinceName());
        }
        ArrayAdapter provinceAdapter = new ArrayAdapter(this, R.layout.row_spinner_textview, list);
        provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProvince.setAdapter(provinceAdapter);

        ArrayAdapter rollingAdapter = new ArrayAdapter(this, R.layout.row_spinner_textview, rollnumber);
        rollingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRolling.setAdapter(rollingAdapter);
    }

    /**
     * Only sends when there is a network and no call is running; a call made while loading returns
     * silently.
     */
    private void getData() {
        try {
            if (UIViewHelper.checkNetwork(this)) {
                if (!isLoading) {
                    isLoading = true;
                    pbLoading.show();
                    viewError.setVisibility(View.GONE);

                    String authorization = SecurityHelper.MakeAuthorization();
                    // Copies the current choice at send time so the heading matches this request
                    // even if the spinners change before the reply arrives.
                    requestedProvince = provinceSelect;
                    requestedSoLanQuay = mSoLanQuay;
                    lotoStatisticsService.getLotteryTKLoto0099(authorization, mLotteryId, mSoLanQuay, PrizeTypeId).enqueue(new Callback<ResponseObj<List<LotosItem>>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<List<LotosItem>>> call, Response<ResponseObj<List<LotosItem>>> response) {
                            String msg = "";
                            // msg stays empty only when the status is 1; a failed HTTP status or
                            // empty body gives the generic error, and any other status shows the
                            // server's message.
                            if (response.isSuccessful()) {
                                ResponseObj<List<LotosItem>> responestr = response.body();
                                if (responestr == null) {
                                    msg = getString(R.string.msg_get_data_error);
                                } else if (responestr.getStatus() == 1) {
                                    lLotosItems = responestr.getData();
                                    bindViews();
                                } else {
                                    msg = responestr.getMessage();
                                }
                            } else {
                                msg = getString(R.string.msg_get_data_error);
                            }
                            // Cleared after every response, whatever the outcome, so the next
                            // submit can send again.
                            pbLoading.hide();
                            isLoading = false;
                            // A non-1 status with a null or empty server message shows no error,
                            // and the old list stays on screen.
                            if (msg != null && !msg.isEmpty()) {
                                showError(msg, true);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<List<LotosItem>>> call, Throwable t) {
                            String msg = getString(R.string.msg_get_data_error);
                            pbLoading.hide();
                            isLoading = false;
                            showError(msg,true);
                        }
                    });
                }
            } else {
                // Offline, no request is sent; the error view with its reload button appears
                // instead.
                showError(getString(R.string.msg_no_internet), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * provinceSelect follows the spinner; requestedProvince and requestedSoLanQuay hold the values
     * of the last request sent, for the heading.
     */
    private ProvinceObject provinceSelect;
    private ProvinceObject requestedProvince;
    private int requestedSoLanQuay = 0;

    private void bindViews() {
        try {

            // The row list and adapter are rebuilt on every call; with a null item list, the new
            // adapter gets an empty list and the view is cleared.
            lTKTanSuatDataRows = new ArrayList<>();
            if (lLotosItems != null) {
                // Starting at 1 keeps the divisor below non-zero when the list is empty or every
                // counter is 0. Example: screen 1080 px, loto column 90 px, percent column 250 px:
                // (1080 - 90 - 250 - 10) / 20 = 36.5 px per unit when the top counter is 20.
                int maxCounter = 1;
                // The heading uses the province and draw count that were sent with the request.
                TKTanSuatDataRow rowItem1 = new TKTanSuatDataRow(1, "Thống kê xuất hiện trong " + requestedSoLanQuay + " lần quay Xổ số " + requestedProvince.getProvinceName());
                lTKTanSuatDataRows.add(rowItem1);
                TKTanSuatDataRow rowItem = new TKTanSuatDataRow(2, "Loto - Xuất hiện");
                lTKTanSuatDataRows.add(rowItem);

                for (int i = 0; i < lLotosItems.size(); i++) {
                    if (lLotosItems.get(i).getCounter() > maxCounter) {
                        maxCounter = lLotosItems.get(i).getCounter();
                    }
                }
                // Width of one occurrence unit, from the space left beside the loto and percent columns
                float WidthItem = (float) (ScreenWidth - LotoSizeWpx - MaxContentPercent - 10) / (float) maxCounter;
                for (int i = 0; i < lLotosItems.size(); i++) {
                    // Row type 5 carries the item and the shared unit width; types 1 and 2 above
                    // are the title and column header.
                    TKTanSuatDataRow rowItem2 = new TKTanSuatDataRow(5, lLotosItems.get(i), WidthItem);
                    lTKTanSuatDataRows.add(rowItem2);
                }
            }
            adapter = new TKTanSuatAdapter(this, lTKTanSuatDataRows);
            rvViews.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every caller passes true, so the reload button is always shown; it also hides the progress
     * bar, which clears it on the offline path.
     */
    private void showError(String msg, boolean isTryAgain) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(!isTryAgain ? View.GONE : View.VISIBLE);
            tvMessageError.setText(msg);
            pbLoading.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
