/*
 * Shows a list of lottery draws in a RecyclerView and opens a result screen when one is tapped.
 * The draws depend on a type argument and a lottery group id. Types 0 and 1 ask the server for the
 * draws of today's or yesterday's weekday, type 2 for the newest draws, and type 3 for a given
 * date. Without a network, types 0 to 2 instead build placeholder entries from local province
 * data. Each load shows the progress bar, then either binds the list through BindData or shows an
 * error layout whose reload button runs GetData again.
 */
package com.sysalin.xosotructiepv2.fragments.ketqua;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.ketqua.KQDaiChiTietActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaDaiTheoNgayActivity;
import com.sysalin.xosotructiepv2.adapters.ketqua.HomNayAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotMsgService;
import com.sysalin.xosotructiepv2.objects.Lottery;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomNayFragment extends Fragment implements View.OnClickListener, HomNayAdapter.OnLotteryClickHandler {
    /**
     * Keys for the fragment's own arguments, written by newInstance and read back in onCreate; the
     * keys below name the extras handed to the activities opened in OnLotteryClick.
     */
    private static final String ARG_TYPE = "TYPE";
    private static final String ARG_GROUP = "GROUP";
    private static final String ARG_DATE = "DATE";
    private static final String ARG_LOTTERY_ID = "LOTTERY_ID";
    private static final String ARG_LOTTERY_NAME = "LOTTERY_NAME";
    private static final String ARG_LOTTERY_GROUP_ID = "LOTTERY_GROUP_ID";
    private static final String ARG_ACTIVE_TAB = "ACTIVE_TAB";
    /**
     * Extras keys for the by-date result screen; they are instance fields, but nothing here
     * assigns them after initialisation.
     */
    private String ARG_DATE_TO_SERVER = "DATE_TO_SERVER";
    private String ARG_LOTID = "LOTID";
    private String ARG_LOTNAME = "LOTNAME";

    /**
     * Selects both the data source in GetData and the target screen in OnLotteryClick; without
     * arguments the defaults type 0, group 0 and an empty date apply.
     */
    private int type = 0;
    private int lotteryGroupId = 0;
    /**
     * Only type 3 uses the date: it is sent to the server unchanged and forwarded to the by-date
     * screen.
     */
    private String date = "";

    Context mContext;
    RecyclerView rcvLotteries;
    HomNayAdapter m_HomNayAdapter;
    LinearLayoutManager layoutManager;
    ContentLoadingProgressBar pbLoading;
    LinearLayout layoutError;
    Button btnReload;

    /**
     * Replaced wholesale by each load, either with the server's list or with a freshly built local
     * list, and then handed to a new adapter in BindData.
     */
    List<Lottery> l_Lotteries = new ArrayList<>();

    LotMsgService m_LotMsgService;

    public HomNayFragment() {
    }

    /**
     * Stores the values in the argument bundle so that onCreate can read them back.
     */
    public static HomNayFragment newInstance(int type, int group, String date) {
        HomNayFragment fragment = new HomNayFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_GROUP, group);
        args.putString(ARG_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys fall back to the Bundle defaults, 0 for the ints and null for the date.
            this.type = getArguments().getInt(ARG_TYPE);
            this.lotteryGroupId = getArguments().getInt(ARG_GROUP);
            this.date = getArguments().getString(ARG_DATE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hom_nay, container, false);
        // Views and the service must be set up here, before onViewCreated calls GetData, because
        // GetData touches both straight away.
        InitComponents(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GetData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mContext is already set when InitComponents builds
        // the layout manager with it.
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void InitComponents(View v) {
        rcvLotteries = (RecyclerView) v.findViewById(R.id.rcvLotteries);
        pbLoading = (ContentLoadingProgressBar) v.findViewById(R.id.pbLoading);
        layoutError = (LinearLayout) v.findViewById(R.id.layoutError);
        btnReload = (Button) v.findViewById(R.id.btnReload);
        // The fragment is the click listener; onClick filters on the reload button's id.
        btnReload.setOnClickListener(this);

        this.layoutManager = new LinearLayoutManager(this.mContext);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvLotteries.setLayoutManager(this.layoutManager);

        // The service is fetched again on every view creation and is used by all the requests in
        // GetData.
        m_LotMsgService = APIService.getLotMsgService();
    }

    public void BindData() {
        // A new adapter is built on every successful load instead of updating the old one; it gets
        // the fragment as click handler and the type, so taps come back to OnLotteryClick.
        this.m_HomNayAdapter = new HomNayAdapter(this.mContext, this.l_Lotteries, this, this.type);
        rcvLotteries.setAdapter(this.m_HomNayAdapter);

        // Switches from the loading or error state to showing the list.
        pbLoading.hide();
        layoutError.setVisibility(View.GONE);
        rcvLotteries.setVisibility(View.VISIBLE);
    }

    public void ShowError() {
        rcvLotteries.setVisibility(View.GONE);

        pbLoading.hide();
        layoutError.setVisibility(View.VISIBLE);
    }

    public void GetData() {
        // Resets to the loading state: only the spinner is visible until a branch below binds data
        // or shows the error. A type above 3 matches no branch, so only the spinner stays visible.
        layoutError.setVisibility(View.GONE);
        rcvLotteries.setVisibility(View.GONE);
        pbLoading.show();

        // Negative types also land here and behave like type 0, since only type 1 shifts the date.
        if (type <= 1) {
            Calendar cal = Calendar.getInstance();
            if (type == 1) {
                cal.add(Calendar.DAY_OF_MONTH, -1);
            }
            // Calendar numbers the weekdays 1 for Sunday up to 7 for Saturday. For example, on a
            // Monday type 0 sends 2, while type 1 first moves back to Sunday and sends 1.
            int subType = cal.get(Calendar.DAY_OF_WEEK);

            // The network check decides between the server request and the local placeholder list.
            if (UIViewHelper.checkNetwork(this.mContext) == true) {
                // Get data from server
                String ah = SecurityHelper.MakeAuthorization();
                // Retrofit delivers these callbacks on the Android main thread, so they update the
                // views directly.
                m_LotMsgService.getOpenByWeekDay(ah, subType, this.lotteryGroupId).enqueue(new Callback<ResponseObj<List<Lottery>>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<List<Lottery>>> call, Response<ResponseObj<List<Lottery>>> response) {
                        String errMsg = "";

                        if (response.isSuccessful() == true) {
                            ResponseObj<List<Lottery>> result = response.body();
                            // Status 1 means the request succeeded, and its data replaces the
                            // list. Any other status shows the server's message, or the generic
                            // error text when that message is empty.
                            if (result.getStatus() == 1) {
                                l_Lotteries = result.getData();
                                BindData();
                            } else {
                                errMsg = result.getMessage();
                                if (errMsg.isEmpty()) {
                                    errMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                                }
                            }
                        } else {
                            // An HTTP error status is treated like a failed request and gets the
                            // generic error text.
                            errMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                        }

                        // This runs even after BindData has already hidden the spinner. The error
                        // layout appears only when errMsg is non-empty, and a non-1 status with an
                        // empty message falls back to the generic error text above.
                        pbLoading.hide();
                        if (errMsg.isEmpty() == false) {
                            ShowError();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<List<Lottery>>> call, Throwable t) {
                        pbLoading.hide();
                        ShowError();
                    }
                });
            } else {
                // Get from local data
                l_Lotteries = new ArrayList<>();
                List<ProvinceObject> l_Provinces = ProvinceHelper.getProvinceListByDateOfWeek_MNFirst(subType);
                for (int i = 0; i < l_Provinces.size(); i++) {
                    ProvinceObject m_Province = l_Provinces.get(i);
                    // The group is looked up from the province id so that the time label below can
                    // depend on it.
                    m_Province.setLotteryGroupId(ProvinceHelper.getGroupByLotteryId(m_Province.getProvinceId()));

                    Lottery m_Lottery = new Lottery();
                    m_Lottery.setLotteryId(m_Province.getProvinceId());
                    m_Lottery.setLotteryCode(m_Province.getProvinceCode());
                    m_Lottery.setLotteryName(m_Province.getProvinceName());
                    // Type 0 labels each draw with its group's time: "18h15" for the MB group,
                    // "16h15" for the MN group and "17h15" for any other. Type 1 uses "Hôm qua"
                    // for every entry. For example, an MN province today gets "16h15".
                    m_Lottery.setCrDateTime(this.type == 0 ? (m_Province.getLotteryGroupId() == ConstantHelper.LOTTERY_GROUP_ID_MB ? "18h15" : (m_Province.getLotteryGroupId() == ConstantHelper.LOTTERY_GROUP_ID_MN ? "16h15" : "17h15")) : "Hôm qua");
                    // The open prize time is set to the same label.
                    m_Lottery.setOpenPrizeTime(m_Lottery.getCrDateTime());
                    this.l_Lotteries.add(m_Lottery);
                }

                BindData();
                pbLoading.hide();
            }
        } else if (type == 2) {
            if (UIViewHelper.checkNetwork(this.mContext) == true) {
                // Get data from server
                String ah = SecurityHelper.MakeAuthorization();
                m_LotMsgService.getOpenNewest(ah, this.lotteryGroupId).enqueue(new Callback<ResponseObj<List<Lottery>>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<List<Lottery>>> call, Response<ResponseObj<List<Lottery>>> response) {
                        String errMsg = "";

                        if (response.isSuccessful() == true) {
                            ResponseObj<List<Lottery>> result = response.body();
                            if (result.getStatus() == 1) {
                                l_Lotteries = result.getData();
                                BindData();
                            } else {
                                errMsg = result.getMessage();
                                if (errMsg.isEmpty()) {
                                    errMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                                }
                            }
                        } else {
                            errMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                        }

                        pbLoading.hide();
                        if (errMsg.isEmpty() == false) {
                            ShowError();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<List<Lottery>>> call, Throwable t) {
                        pbLoading.hide();
                        ShowError();
                    }
                });
            } else {
                // Get from local data
                l_Lotteries = new ArrayList<>();
                // Offline, type 2 lists every province of the group with no weekday filter, and
                // uses "..." for both times because no draw time is known.
                List<ProvinceObject> l_Provinces = ProvinceHelper.getProvinceListAllById(this.lotteryGroupId);
                for (int i = 0; i < l_Provinces.size(); i++) {
                    ProvinceObject m_Province = l_Provinces.get(i);

                    Lottery m_Lottery = new Lottery();
                    m_Lottery.setLotteryId(m_Province.getProvinceId());
                    m_Lottery.setLotteryCode(m_Province.getProvinceCode());
                    m_Lottery.setLotteryName(m_Province.getProvinceName());
                    m_Lottery.setCrDateTime("...");
                    m_Lottery.setOpenPrizeTime("...");
                    this.l_Lotteries.add(m_Lottery);
                }

                BindData();
                pbLoading.hide();
            }
        } else if (type == 3) {
            // Get result lottery opened by date
            // Get data from server
            String ah = SecurityHelper.MakeAuthorization();
            // Type 3 has no offline branch: the request is sent whatever the network state, and a
            // failure ends in the error layout with its reload button.
            m_LotMsgService.getOpenByDay(ah, this.date, this.lotteryGroupId).enqueue(new Callback<ResponseObj<List<Lottery>>>() {
                @Override
                public void onResponse(Call<ResponseObj<List<Lottery>>> call, Response<ResponseObj<List<Lottery>>> response) {
                    String errMsg = "";

                    if (response.isSuccessful() == true) {
                        ResponseObj<List<Lottery>> result = response.body();
                        if (result.getStatus() == 1) {
                            l_Lotteries = result.getData();
                            BindData();
                        } else {
                            errMsg = result.getMessage();
                            if (errMsg.isEmpty()) {
                                errMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                            }
                        }
                    } else {
                        errMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                    }

                    pbLoading.hide();
                    if (errMsg.isEmpty() == false) {
                        ShowError();
                    }
                }

                @Override
                public void onFailure(Call<ResponseObj<List<Lottery>>> call, Throwable t) {
                    pbLoading.hide();
                    ShowError();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Only the reload button is handled, and it repeats the whole load for the current type.
        if (view.getId() == R.id.btnReload) {
            GetData();
        }
    }

    @Override
    public void OnLotteryClick(Lottery m_Lottery) {
        // The "MB" code is matched case-insensitively by upper-casing it first, and it takes a
        // separate route from the per-province draws.
        if (m_Lottery.getLotteryCode().toUpperCase().equals("MB") == true) {
            // For types 0 to 2 (and negative types), the MB entry opens the main results screen
            // with the MB tab active instead of a per-lottery detail.
            if (this.type <= 2) {
                Intent iActivity = new Intent(this.mContext, KetQuaActivity.class);
                Bundle iParam = new Bundle();
                iParam.putString(ARG_ACTIVE_TAB, "MB");
                iActivity.putExtras(iParam);
                startActivity(iActivity);
            } else if (this.type == 3) {
                // lịch sử kết quả xs miền bắc
                Intent iActivity = new Intent(this.mContext, KetQuaDaiTheoNgayActivity.class);
                Bundle iParam = new Bundle();
                // In the by-date screen the MB entry is identified by lottery id 0 together with
                // its name and the fragment's date.
                iParam.putInt(ARG_LOTID, 0);
                iParam.putString(ARG_LOTNAME, m_Lottery.getLotteryName());
                iParam.putString(ARG_DATE_TO_SERVER, this.date);
                iActivity.putExtras(iParam);
                startActivity(iActivity);
            }
        } else {
            // Any other lottery opens its detail screen by id and name for types 0 to 2; the date
            // is not passed there.
            if (this.type <= 2) {
                Intent iActivity = new Intent(this.mContext, KQDaiChiTietActivity.class);
                Bundle iParam = new Bundle();
                iParam.putInt(ARG_LOTTERY_ID, m_Lottery.getLotteryId());
                iParam.putString(ARG_LOTTERY_NAME, m_Lottery.getLotteryName());
                iActivity.putExtras(iParam);
                startActivity(iActivity);
            } else if (this.type == 3) {
                // For type 3, the by-date screen receives the lottery's own id, its name and the
                // date that was used for the request.
                Intent iActivity = new Intent(this.mContext, KetQuaDaiTheoNgayActivity.class);
                Bundle iParam = new Bundle();
                iParam.putInt(ARG_LOTID, m_Lottery.getLotteryId());
                iParam.putString(ARG_LOTNAME, m_Lottery.getLotteryName());
                iParam.putString(ARG_DATE_TO_SERVER, this.date);
                iActivity.putExtras(iParam);
                startActivity(iActivity);
            }
        }
    }
}
