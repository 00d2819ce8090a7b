/*
 * Looks up one lottery result for a chosen province and date and shows it inside flContentSearch.
 * newInstance and onCreate can preset a province id and a yyyy-MM-dd date. InitComponents then
 * builds the spinner, applies the preset or a default date, creates the date dialog and runs a
 * first getData. Changing the spinner or the dialog only updates provinceSelect and the date
 * fields, and a new request is sent only from the search or reload button. getData sends a group
 * request for province id 0 and a single-province request otherwise, and bindData swaps in a
 * KqmbNgayFragment for the result it finds.
 */
package com.sysalin.xosotructiepv2.fragments.ketqua;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotMsgService;
import com.sysalin.xosotructiepv2.objects.LotMsg;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class TraCuuTheoTinhFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {


    private static final String ARG_LOTID = "LOTID";
    private static final String ARG_DATE_TO_SERVER = "DATE_TO_SERVER";
    private static final String ARG_LOTNAME = "LOTNAME";

    //initView
    private List<ProvinceObject> lProvinceObjects = new ArrayList<>();
    /**
     * The province that the next getData queries. It is set from the list's first entry, from the
     * preset id, or from the spinner.
     */
    private ProvinceObject provinceSelect;

    String selectedLotteryName = "";
    /**
     * date holds the dd/MM/yyyy label shown in tvDate and used in not-found messages. dateToServer
     * holds the yyyy-MM-dd string sent with each request. Both are rebuilt together from day,
     * month and year.
     */
    String date = "";
    String dateToServer = "";
    /**
     * month is kept in the range 1 to 12 here. It is converted only where the Android date APIs
     * expect 0 to 11.
     */
    int day, month, year, hour, minutes;

    //Objects
    LotMsg m_LotMsg = new LotMsg();

    //Controls
    DatePickerDialog m_DatePickerDialog;
    Spinner spinnerLotteries;
    TextView tvDate;
    Button btnReload, btnSearch;
    ContentLoadingProgressBar pbLoading;
    LinearLayout layoutError;
    ImageView imgIconError;
    TextView tvMessage;
    FrameLayout flContent;

    int lotteryId = 0;
    /**
     * The last result fragment placed in flContentSearch; bindData replaces it each time a result
     * is found.
     */
    Fragment fragment;

    LotMsgService m_LotMsgService;

    Context mContext;

    /**
     * A lotteryId of 0 normally leaves the first province selected. A null or malformed
     * dateToServer falls back to the default date in InitComponents.
     */
    public static TraCuuTheoTinhFragment newInstance(int lotteryId, String dateToServer) {
        TraCuuTheoTinhFragment fragment = new TraCuuTheoTinhFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LOTID, lotteryId);
        args.putString(ARG_DATE_TO_SERVER, dateToServer);
        fragment.setArguments(args);
        return fragment;
    }

    public TraCuuTheoTinhFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lotteryId = getArguments().getInt(ARG_LOTID);
            dateToServer = getArguments().getString(ARG_DATE_TO_SERVER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tra_cuu_theo_tinh, container, false);
        InitComponents(view);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void InitComponents(View v) {
        m_LotMsgService = APIService.getLotMsgService();

        spinnerLotteries = (Spinner) v.findViewById(R.id.spinnerLotteries);
        tvDate = (TextView) v.findViewById(R.id.tvDate);
        btnSearch = (Button) v.findViewById(R.id.btnSearch);
        flContent = (FrameLayout) v.findViewById(R.id.flContentSearch);
        pbLoading = (ContentLoadingProgressBar) v.findViewById(R.id.pbLoading);
        layoutError = (LinearLayout) v.findViewById(R.id.layoutError);
        imgIconError = (ImageView) v.findViewById(R.id.imgIconError);
        tvMessage = (TextView) v.findViewById(R.id.tvMessage);
        btnReload = (Button) v.findViewById(R.id.btnReload);

        tvDate.setOnClickListener(this);
        btnReload.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        // The list must hold at least one entry, because index 0 becomes the default selection.
        lProvinceObjects = ProvinceHelper.getProvinceListAllOrder(null);
        provinceSelect = lProvinceObjects.get(0);
        addItemsOnSpinner();

        // With a preset id or date, the spinner and provinceSelect move to the matching province.
        // If no id matches, the first entry stays selected. A dateToServer in yyyy-MM-dd form
        // gives year, month 1 to 12, and day. A missing string or one without three parts falls back
        // to the default date.
        if (lotteryId > 0 || (dateToServer != null && dateToServer.length() > 0)) {
            // This compares against lotteryId even when only a date was preset, so an id of 0
            // selects a province whose id is 0, if one exists.
            for (int i = 0; i < lProvinceObjects.size(); i++) {
                if (lProvinceObjects.get(i).getProvinceId() == lotteryId) {
                    spinnerLotteries.setSelection(i);
                    provinceSelect = lProvinceObjects.get(i);
                    break;
                }
            }
        }
        String[] arr = (dateToServer != null) ? dateToServer.split("-") : new String[0];
        // Each of the three parts must be numeric. A string such as "a-b-c" has three parts, but
        // Integer.parseInt throws on it.
        if (arr.length == 3) {
            year = Integer.parseInt(arr[0]);
            month = Integer.parseInt(arr[1]);
            day = Integer.parseInt(arr[2]);
        } else {
            // The cut-off is 18:15 local time: at 18:14 the previous day is used, and at 18:15 the
            // current day.
            final Calendar c = Calendar.getInstance();
            hour = c.get(Calendar.HOUR_OF_DAY);
            minutes = c.get(Calendar.MINUTE);
            if (hour < 18 || (hour == 18 && minutes < 15)) // neu truoc 18h15 thi lay ket qua ngay hom truoc
                c.add(Calendar.DATE, -1);
            year = c.get(Calendar.YEAR);
            // Calendar months run from 0, so 1 is added to match the 1 to 12 range used everywhere
            // else in this class.
            month = c.get(Calendar.MONTH) + 1;
            day = c.get(Calendar.DAY_OF_MONTH);
        }
        date = "";
        // A single-digit day or month gets a leading zero: day 7 becomes "07" and day 15 stays
        // "15". dateToServer uses the same padding, so its parts always have two digits.
        date += (day < 10) ? "0" + day : day;
        date += "/";
        date += (month < 10) ? "0" + month : month;
        date += "/";
        date += year;
        dateToServer = year + "";
        dateToServer += "-";
        dateToServer += (month < 10) ? "0" + month : month;
        dateToServer += "-";
        dateToServer += (day < 10) ? "0" + day : day;
        tvDate.setText(date);
        // The dialog opens on the current fields and expects a 0-based month, hence month - 1. It
        // reports the picked date back through onDateSet.
        m_DatePickerDialog = new DatePickerDialog(mContext, R.style.DatePickerDialog, this, year, month - 1, day);
        spinnerLotteries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the spinner position straight into lProvinceObjects. This works because
                // addItemsOnSpinner builds the names in the same order. Selecting a province does
                // not fetch anything.
                provinceSelect = lProvinceObjects.get(adapterView.getSelectedItemPosition());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        // Loads the result for the preset or default province and date as soon as the view is
        // built.
        getData();
    }

    /**
     * Adds one name per province, index for index with lProvinceObjects, so spinner positions and
     * list indexes can be used interchangeably.
     */
    private void addItemsOnSpinner() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < lProvinceObjects.size(); i++) {
            list.add(lProvinceObjects.get(i).getProvinceName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.row_spinner_textview, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLotteries.setAdapter(dataAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReload:
                getData();
                break;
            case R.id.btnSearch:
                getData();
                break;
            case R.id.tvDate:
                // Picking a date only changes the fields; the results change on the next search or
                // reload.
                m_DatePickerDialog.show();
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        year = i;
        month = i1 + 1;
        day = i2;
        date = "";
        date += (day < 10) ? "0" + day : day;
        date += "/";
        date += (month < 10) ? "0" + month : month;
        date += "/";
        date += year;
        dateToServer = year + "";
        dateToServer += "-";
        dateToServer += (month < 10) ? "0" + month : month;
        dateToServer += "-";
        dateToServer += (day < 10) ? "0" + day : day;
        tvDate.setText(date);
    }

    public void bindData() {
        // A LotMsg whose lottery id is 0 or less is never shown. A found result replaces whatever
        // this fragment's child fragment manager holds in flContentSearch.
        if (m_LotMsg.getLotteryId() > 0) {
            // The view type always comes from the MB preference, whichever province was searched.
            fragment = KqmbNgayFragment.newInstance(1, m_LotMsg, 0, provinceSelect.getProvinceId(), null, PreferenceUtility.getMBResultViewType(mContext), false, false);
            // The transaction is committed asynchronously, while the container is made visible
            // straight away in the same pass.
            getChildFragmentManager().beginTransaction().replace(R.id.flContentSearch, fragment).commit();
            flContent.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
        }
    }

    public void getData() {
        try {
            // Hides the previous result and error before the request, so only the progress bar
            // shows while it runs.
            flContent.setVisibility(View.GONE);
            layoutError.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
            String Authorization = SecurityHelper.MakeAuthorization();
            // Captured now, so that not-found messages name the province that was queried even if
            // the spinner changes before the response arrives.
            selectedLotteryName = provinceSelect.getProvinceName();
            // Province id 0 sends the group request with group id 1, which returns a list. Any
            // other id asks for that province alone.
            if (provinceSelect.getProvinceId() == 0) {
                m_LotMsgService.getByGroupId(Authorization, 1, dateToServer, "current").enqueue(new Callback<ResponseObj<List<LotMsg>>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<List<LotMsg>>> call, Response<ResponseObj<List<LotMsg>>> response) {
                        String strError = "";
                        if (response.isSuccessful()) {
                            ResponseObj<List<LotMsg>> resultRes = response.body();
                            if (resultRes.getStatus() == 1) {
                                if (resultRes.getData() != null && resultRes.getData().size() > 0) {
                                    // Only the first entry of the returned list is shown.
                                    m_LotMsg = resultRes.getData().get(0);
                                    bindData();
                                } else {
                                    // Clears the previous result. The message uses the dd/MM/yyyy
                                    // label from date.
                                    m_LotMsg = new LotMsg();
                                    strError = "Không tìm thấy Kết quả Xổ số " + selectedLotteryName + " ngày " + date;
                                }
                            } else
                                strError = resultRes.getMessage();
                        } else {
                            strError = mContext.getResources().getString(R.string.msg_get_data_error);
                        }
                        pbLoading.hide();
                        if (!strError.isEmpty()) {
                            tvMessage.setText(strError);
                            layoutError.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<List<LotMsg>>> call, Throwable t) {
                        pbLoading.hide();
                        // tvMessage is not updated here, so it shows whatever text it last held.
                        layoutError.setVisibility(View.VISIBLE);
                    }
                });
            } else
                m_LotMsgService.getById(Authorization, provinceSelect.getProvinceId(), dateToServer, "current").enqueue(new Callback<ResponseObj<LotMsg>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<LotMsg>> call, Response<ResponseObj<LotMsg>> response) {
                        String strError = "";
                        if (response.isSuccessful()) {
                            ResponseObj<LotMsg> resultRes = response.body();
                            if (resultRes.getStatus() == 1) {
                                // A result counts as found only when its lottery code is
                                // non-empty. A successful response with an empty code follows the
                                // not-found branch.
                                if (resultRes.getData() != null && resultRes.getData().getLotteryCode() != null && resultRes.getData().getLotteryCode().length() > 0) {
                                    m_LotMsg = resultRes.getData();
                                    bindData();
                                } else {
                                    m_LotMsg = new LotMsg();
                                    strError = "Không tìm thấy Kết quả Xổ số " + selectedLotteryName + " ngày " + date;
                                }
                            } else
                                strError = resultRes.getMessage();
                        } else {
                            strError = mContext.getResources().getString(R.string.msg_get_data_error);
                        }
                        pbLoading.hide();
                        if (!strError.isEmpty()) {
                            tvMessage.setText(strError);
                            layoutError.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<LotMsg>> call, Throwable t) {
                        pbLoading.hide();
                        layoutError.setVisibility(View.VISIBLE);
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
