/*
 * Shows lottery number statistics for one chosen filter: a province, a weekday or a zodiac day,
 * picked by the integer passed in the launching intent. onCreate runs initUI, which reads the
 * intent, picks defaults and wires the two spinners and the buttons, then runs getData at once.
 * getData sends one Retrofit request for the current mode and filter. On success it stores the
 * response and the values it was sent with, then calls bindViews. bindViews flattens the response
 * into typed rows for TKTanSuatAdapter. The submit and reload buttons call getData again, and the
 * isLoading flag drops any call made while a request is still pending.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import android.content.Intent;
import android.os.Bundle;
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
import com.sysalin.xosotructiepv2.objects.ListLotoItNhieu;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.locals.ConGiap;
import com.sysalin.xosotructiepv2.objects.locals.DateOfWeekObject;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.objects.locals.TKTanSuatDataRow;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.Calendar.VNMDate;
import com.sysalin.xosotructiepv2.utils.Calendar.VietCalendar;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThongKeLotoVeNhieuItActivity extends BaseAppCompatActivity {

    private LotoStatisticsService lotoStatisticsService;
    private Toolbar toolbar;
    private RecyclerView rvViews;
    private Button btnSubmit, btnReload;
    private ContentLoadingProgressBar pbLoading;
    private LinearLayout viewError;
    private Spinner spProvince, spRolling;
    private TextView tvMessageError, tvLableTP;
    private LinearLayoutManager layoutManager;
    /**
     * Set when a request is sent and cleared in both Retrofit callbacks, so repeated taps on
     * submit or reload while waiting send nothing.
     */
    private boolean isLoading = false;
    private LinearLayout myAdviewContainer;
    private TKTanSuatAdapter adapter;
    /**
     * Last successful response body, read by bindViews.
     */
    private ListLotoItNhieu mListLotoItNhieu;
    private List<TKTanSuatDataRow> lTKTanSuatDataRows;
    /**
     * Filter values taken from the spinners. mLotteryId is used only in province mode; mSoLanQuay
     * is the draw count sent in every mode.
     */
    private int mLotteryId = 0, mSoLanQuay = 0;
    private List<ProvinceObject> lProvinceObjects = new ArrayList<>();
    private List<DateOfWeekObject> lDateOfWeeks = new ArrayList<>();
    private List<ConGiap> lConGiaps = new ArrayList<>();
    private List<String> rollnumber;
    private String strTitle = "";
    private int TypeView = 1;//1.Theo tỉnh, 2.Theo thứ, 3.Theo ngày con giáp
    private ProvinceObject provinceSelect;
    /**
     * Draw count and province that the shown data was actually fetched with. They are copied in
     * onResponse, so the province-mode titles stay right even if the spinners change while a
     * request is pending.
     */
    private int mBoundSoLanQuay = 0;
    private ProvinceObject mBoundProvince;
    private DateOfWeekObject mDateOfWeekObject;
    private ConGiap mConGiap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initUI, because initUI looks up views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thong_ke_loto_ve_nhieu_it);
        initUI();
        // Runs before the spinner listeners have fired, so it relies on the defaults that initUI
        // assigns directly rather than on spinner callbacks.
        getData();
    }

    private void initUI() {
        // Any exception in the steps below stops the rest of the setup here; it is only printed.
        try {
            Intent intent = getIntent();
            if (intent.hasExtra("ARG_TITLE")) {
                strTitle = intent.getStringExtra("ARG_TITLE");
            }
            if (intent.hasExtra("ARG_TYPEVIEWCAU")) {
                // The extra's own default is 1, so a missing or absent value keeps province mode.
                TypeView = intent.getIntExtra("ARG_TYPEVIEWCAU", 1);
            }
            lotoStatisticsService = APIService.getLotoStatisticsService();
            tvLableTP = (TextView) findViewById(R.id.tvLableTP);
            if (TypeView == 1) {
                tvLableTP.setText("Tỉnh/TP");
                // The first province is chosen in code, not through the spinner callback, because
                // getData runs straight after initUI. The list must not be empty, or get(0) throws
                // and the rest of the setup is skipped.
                lProvinceObjects = ProvinceHelper.getProvinceListAllOrder(this, null);
                mLotteryId = lProvinceObjects.get(0).getProvinceId();
                provinceSelect = lProvinceObjects.get(0);
            } else if (TypeView == 2) {
                tvLableTP.setText("Thứ");
                lDateOfWeeks = DateOfWeekObject.getList();
            } else if (TypeView == 3) {
                tvLableTP.setText("Ngày");
                lConGiaps = ConGiap.getList();
            }
            // Each entry of this string array must parse as an integer. The first entry is the
            // default draw count, matching the spinner's initial position 0.
            rollnumber = Arrays.asList(getResources().getStringArray(R.array.tktansuat_solanquay));
            mSoLanQuay = Integer.parseInt(rollnumber.get(0));

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(strTitle);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }

            rvViews = (RecyclerView) findViewById(R.id.rvViews);
            myAdviewContainer = (LinearLayout) findViewById(R.id.myAdviewContainer);
            spRolling = (Spinner) findViewById(R.id.spRolling);
            spProvince = (Spinner) findViewById(R.id.spProvince);
            btnSubmit = (Button) findViewById(R.id.btnSubmit);
            pbLoading = (ContentLoadingProgressBar) findViewById(R.id.pbLoading);
            viewError = (LinearLayout) findViewById(R.id.viewError);
            tvMessageError = (TextView) findViewById(R.id.tvMessageError);
            btnReload = (Button) findViewById(R.id.btnReload);
            // Shown by showError only when a retry is offered; it resends with the current
            // filters.
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });

            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvViews.setLayoutManager(layoutManager);
            DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecor.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
            rvViews.addItemDecoration(itemDecor);
            // The ad container is filled by the helper; the third argument is passed as it stands.
            AdViewHelper.setupAdView(myAdviewContainer, this, 1);

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });

            // Must follow the mode-specific list loading above, since the spinner entries are
            // built from whichever list this mode filled.
            addItemsOnSpinner();
            // The selected position indexes the same list that addItemsOnSpinner used for this
            // mode, so both must keep the same order.
            spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (TypeView == 1) {
                        mLotteryId = lProvinceObjects.get(parent.getSelectedItemPosition()).getProvinceId();
                        provinceSelect = lProvinceObjects.get(parent.getSelectedItemPosition());
                    } else if (TypeView == 2) {
                        mDateOfWeekObject = lDateOfWeeks.get(parent.getSelectedItemPosition());
                    } else if (TypeView == 3) {
                        mConGiap = lConGiaps.get(parent.getSelectedItemPosition());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spRolling.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Looks up the text at the selected position and parses it. For example, if
                    // the second array entry is "30", selecting it sets mSoLanQuay to 30.
                    mSoLanQuay = Integer.parseInt(rollnumber.get(parent.getSelectedItemPosition()));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            if (TypeView == 2) {
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so today's index is
                // one less. On a Wednesday it returns 4, which selects index 3. This works only if
                // DateOfWeekObject.getList() is ordered Sunday first and has seven entries.
                int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                // Assigned directly as well as through setSelection, because the selection
                // callback has not run yet when onCreate calls getData.
                mDateOfWeekObject = lDateOfWeeks.get(dayOfWeek - 1);
                spProvince.setSelection(dayOfWeek - 1);
            } else if (TypeView == 3) {
                Calendar calendar = Calendar.getInstance();
                Date date = new Date();
                calendar.setTime(date);
                // Solar date parts. Calendar.MONTH is zero-based, hence the +1.
                int sngay = calendar.get(Calendar.DATE);
                int sthangam = calendar.get(Calendar.MONTH) + 1;
                int snamam = calendar.get(Calendar.YEAR);

                // Lunar date for today. Both the lunar and the solar triples are passed to
                // getCanChiInfo in the order it is called with here.
                VNMDate vnmDate = VietCalendar.convertSolar2LunarInVietnamese(date);
                int sngayam = vnmDate.getDayOfMonth();
                int sthangduong = vnmDate.getMonth();
                int snamduong = vnmDate.getYear();
                String[] info = VietCalendar.getCanChiInfo(sngayam, sthangduong, snamduong, sngay, sthangam, snamam);
                // Takes the second space-separated word of the first info entry and looks for a
                // ConGiap whose description equals it. If none matches, mConGiap stays null until
                // the user picks an entry.
                String canchi = info[0].split(" ")[1];
                for (int i = 0; i < lConGiaps.size(); i++) {
                    if (lConGiaps.get(i).getDesc().equals(canchi)) {
                        mConGiap = lConGiaps.get(i);
                        spProvince.setSelection(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills spProvince with labels from the list for the current mode; any other TypeView leaves
     * it empty. spRolling always gets the raw draw-count strings.
     */
    private void addItemsOnSpinner() {
        List<String> lists = new ArrayList<>();
        if (TypeView == 1) {
            for (int i = 0; i < lProvinceObjects.size(); i++) {
                lists.add(lProvinceObjects.get(i).getProvinceName());
            }
        } else if (TypeView == 2) {
            for (int i = 0; i < lDateOfWeeks.size(); i++) {
                lists.add(lDateOfWeeks.get(i).getNameDate());
            }
        } else if (TypeView == 3) {
            for (int i = 0; i < lConGiaps.size(); i++) {
                lists.add(lConGiaps.get(i).getDesc());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.row_spinner_textview, lists);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProvince.setAdapter(adapter);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.row_spinner_textview, rollnumber);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRolling.setAdapter(adapter2);
    }

    /**
     * Without a network connection it only shows the retry error and sends nothing. With a
     * connection, a call made while isLoading is true does nothing.
     */
    private void getData() {
        try {
            if (UIViewHelper.checkNetwork(this)) {
                if (!isLoading) {
                    isLoading = true;
                    pbLoading.show();
                    // Hides any earlier error so it does not stay over the new load.
                    viewError.setVisibility(View.GONE);
                    // A fresh authorization value is built for each request.
                    String authorization = SecurityHelper.MakeAuthorization();
                    // Captured at send time so the callback records the filters this request used,
                    // not whatever the spinners hold when it returns.
                    final int reqSoLanQuay = mSoLanQuay;
                    final ProvinceObject reqProvince = provinceSelect;
                    Call<ResponseObj<ListLotoItNhieu>> call = null;
                    if (TypeView == 1) {
                        call = lotoStatisticsService.getLotteryTKLauChuaVeItNhieu(authorization, mLotteryId, mSoLanQuay);
                    } else if (TypeView == 2) {
                        call = lotoStatisticsService.getLotteryTKVeItNhieuDayOfWeekMB(authorization, mSoLanQuay, mDateOfWeekObject.getDateOfWeek());
                    } else if (TypeView == 3) {
                        call = lotoStatisticsService.getLotteryTKVeItNhieuDayChiNameMB(authorization, mSoLanQuay, mConGiap.getName());
                    }
                    call.enqueue(new Callback<ResponseObj<ListLotoItNhieu>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<ListLotoItNhieu>> call, Response<ResponseObj<ListLotoItNhieu>> response) {
                            String error = "";
                            if (response.isSuccessful()) {
                                ResponseObj<ListLotoItNhieu> obj = response.body();
                                // Only status 1 counts as data. Any other status shows the
                                // server's message instead, and an empty or null message shows
                                // nothing.
                                if (obj.getStatus() == 1) {
                                    mListLotoItNhieu = obj.getData();
                                    mBoundSoLanQuay = reqSoLanQuay;
                                    mBoundProvince = reqProvince;
                                    bindViews();
                                } else {
                                    error = obj.getMessage();
                                }
                            } else {
                                error = getString(R.string.msg_get_data_error);
                            }
                            // Progress and the loading flag are reset on every response, good or
                            // bad, so the next submit can send again.
                            pbLoading.hide();
                            isLoading = false;
                            if (error != null && !error.isEmpty()) {
                                showError(error, true);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<ListLotoItNhieu>> call, Throwable t) {
                            pbLoading.hide();
                            isLoading = false;
                            showError(getString(R.string.msg_get_data_error), true);
                        }
                    });
                }
            } else {
                showError(getString(R.string.msg_no_internet), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the row list from scratch and replaces the adapter. With a null response the list
     * stays empty and the screen is cleared. Row codes 1, 6, 7 and 8 are read by TKTanSuatAdapter.
     */
    private void bindViews() {
        try {
            lTKTanSuatDataRows = new ArrayList<>();
            if (mListLotoItNhieu != null) {
                //Tiêu đề số về nhiều nhất
                if (TypeView == 1) {
                    // Only province mode uses the bound values. Weekday and zodiac titles read the
                    // current mSoLanQuay and selection, so they can differ from what was fetched
                    // if the spinners changed.
                    lTKTanSuatDataRows.add(new TKTanSuatDataRow(1, "Các số về nhiều nhất trong " + mBoundSoLanQuay + " lần quay Xổ số " + mBoundProvince.getProvinceName()));
                } else if (TypeView == 2) {
                    lTKTanSuatDataRows.add(new TKTanSuatDataRow(1, "Các số về nhiều nhất trong " + mSoLanQuay + " lần quay Xổ số Miền Bắc ngày " + mDateOfWeekObject.getNameDate()));
                } else if (TypeView == 3) {
                    lTKTanSuatDataRows.add(new TKTanSuatDataRow(1, "Các số về nhiều nhất trong " + mSoLanQuay + " lần quay Xổ số Miền Bắc ngày " + mConGiap.getDesc()));
                }

                // Each section is a code 1 title, one code 6 row with no data, then one code 7 row
                // per entry. For example, in province mode with 3 frequent and 2 rare numbers, the
                // list holds 3 + 5 + 4 + 2 = 14 rows.
                lTKTanSuatDataRows.add(new TKTanSuatDataRow(6, null));
                // getListVeNhieu() is read again on every pass, so it must return the same list
                // each time.
                for (int i = 0; i < mListLotoItNhieu.getListVeNhieu().size(); i++) {
                    lTKTanSuatDataRows.add(new TKTanSuatDataRow(7, mListLotoItNhieu.getListVeNhieu().get(i)));
                }
                //Tiêu đề các số về ít
                if (TypeView == 1) {
                    lTKTanSuatDataRows.add(new TKTanSuatDataRow(1, "Các số về ít nhất trong " + mBoundSoLanQuay + " lần quay Xổ số " + mBoundProvince.getProvinceName()));
                } else if (TypeView == 2) {
                    lTKTanSuatDataRows.add(new TKTanSuatDataRow(1, "Các số về ít nhất trong " + mSoLanQuay + " lần quay Xổ số Miền Bắc ngày " + mDateOfWeekObject.getNameDate()));
                } else if (TypeView == 3) {
                    lTKTanSuatDataRows.add(new TKTanSuatDataRow(1, "Các số về ít nhất trong " + mSoLanQuay + " lần quay Xổ số Miền Bắc ngày " + mConGiap.getDesc()));
                }

                lTKTanSuatDataRows.add(new TKTanSuatDataRow(6, null));
                for (int i = 0; i < mListLotoItNhieu.getListVeIt().size(); i++) {
                    lTKTanSuatDataRows.add(new TKTanSuatDataRow(7, mListLotoItNhieu.getListVeIt().get(i)));
                }
                //chỉ khi lấy theo tỉnh mới có các số chưa về
                if (TypeView == 1) {
                    //Tiêu đề các số chưa về
                    lTKTanSuatDataRows.add(new TKTanSuatDataRow(1, "Các số chưa về trong " + mBoundSoLanQuay + " lần quay Xổ số " + mBoundProvince.getProvinceName()));
                    // Only the first element of getListChuaVe becomes a single code 8 row. An
                    // empty list throws, and the catch block then skips setting the adapter.
                    lTKTanSuatDataRows.add(new TKTanSuatDataRow(8, mListLotoItNhieu.getListChuaVe().get(0)));
                }
            }
            // A new adapter each time, so the RecyclerView keeps nothing from an earlier result.
            adapter = new TKTanSuatAdapter(this, lTKTanSuatDataRows);
            rvViews.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hasTry chooses whether the reload button shows. The progress bar is hidden here too, because
     * the no-network path calls this without having shown it.
     */
    private void showError(String message, boolean hasTry) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(hasTry ? View.VISIBLE : View.GONE);
            tvMessageError.setText(message);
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
