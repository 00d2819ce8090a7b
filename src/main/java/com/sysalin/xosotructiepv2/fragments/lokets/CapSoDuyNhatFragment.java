/*
 * Lets a user submit a two-digit loto number for today's province and prize type, and shows how
 * many other people picked the same number and the report of numbers picked. initUI wires the
 * views to a shared state of selected province and PrizeTypeId. postSoKet runs checkLoto's local
 * rules and then calls guessLotosPost, either as a real submission or as a result-only lookup.
 * getData loads the report list. Both network calls share the isLoading flag and the progress bar.
 * Accepted numbers are kept per day in preferences, so the daily limit and the duplicate test hold
 * across restarts of the screen.
 */
package com.sysalin.xosotructiepv2.fragments.lokets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.lokets.LoKetResultAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotteryLoKetService;
import com.sysalin.xosotructiepv2.db.viewmodel.LoKetListViewModel;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.GuessLotoPost;
import com.sysalin.xosotructiepv2.objects.LotoLoKet;
import com.sysalin.xosotructiepv2.objects.RequestObj;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CapSoDuyNhatFragment extends Fragment {
    /**
     * The two prize-type codes sent to the service as LotoType and used for the report query.
     * PrizeTypeId is only ever set to one of these two fields or to its initial "2".
     */
    private String PRIZE_TYPE_ALL = "2";
    private String PRIZE_TYPE_DB = "1";
    private Context mContext;
    private AppCompatActivity mAppCompatActivity;
    private LoKetListViewModel viewModel;
    /**
     * Shared by getData and guessLotosPost: while a request is in flight, a further button press
     * is ignored rather than queued. Each callback clears it on success and on failure.
     */
    private boolean isLoading = false;
    private List<ProvinceObject> lProvinceObjects = new ArrayList<>();
    private Spinner spProvince;
    private EditText etLoto;
    private ProvinceObject provinceSelect;
    private Button btnSubmit, btnPostLoKet;
    private RecyclerView rvViews;
    private LinearLayoutManager layoutManager;
    private TextView tvLoKetResult;
    private LoKetResultAdapter adapter;
    private AdView adView;
    private RadioGroup rdGroupType;
    private RadioButton rdAll, rdDB;
    /**
     * lLotoLoKets is the list handed to the adapter; lLotoLoKetToDays is declared but never read
     * or written here.
     */
    private List<LotoLoKet> lLotoLoKets, lLotoLoKetToDays;
    private LotteryLoKetService lotteryLoKetService;
    private String PrizeTypeId = "2";
    private ContentLoadingProgressBar pbLoading;
    private LinearLayout viewError;
    private Button btnReload;
    private TextView tvMessageError;
    private CustomersJson customersLogin = null;
    private int mCustomerId = 0;
    /**
     * Filled by checkLoto with the reason a number was refused. guessLotosPost shows it above the
     * result when it runs in result-only mode.
     */
    private String invalidLoKetMessage = "";
    /**
     * Read from the arguments in onCreate; a value above zero makes the report load as soon as the
     * view exists.
     */
    private int showResult = 0;
    public CapSoDuyNhatFragment() {
    }

    /**
     * Puts the flag into the fragment's arguments rather than a field, so the framework keeps it
     * when it recreates the fragment.
     */
    public static CapSoDuyNhatFragment newInstance(int showResult) {
        Bundle args = new Bundle();
        args.putInt("ARG_SHOW_RESULT", showResult);
        CapSoDuyNhatFragment fragment = new CapSoDuyNhatFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showResult = getArguments().getInt("ARG_SHOW_RESULT", 0);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cap_so_duy_nhat, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so initUI has already bound pbLoading, viewError and the
        // selected province that getData needs.
        if(showResult>0){
            getData();
        }
    }

    /**
     * Needs mContext and mAppCompatActivity, which onAttach sets before the view is created. The
     * whole setup sits in one try, so an exception at any step skips all the wiring after it.
     */
    private void initUI(View view) {
        try {
            // With no saved user, mCustomerId stays 0 and that value is sent with any submission.
            customersLogin = PreferenceUtility.getUser(mContext);
            if (customersLogin != null)
                mCustomerId = customersLogin.getCustomerId();

            lotteryLoKetService = APIService.getLotteryLoKetService();
            // Only the provinces for today's weekday are offered. The first one is the default
            // until the spinner reports a selection, and the "all" prize type is the default to
            // match.
            lProvinceObjects = ProvinceHelper.getProvinceListByDateOfWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
            provinceSelect = lProvinceObjects.get(0);
            PrizeTypeId = PRIZE_TYPE_ALL;

            tvLoKetResult = (TextView) view.findViewById(R.id.tvLoKetResult);
            rvViews = (RecyclerView) view.findViewById(R.id.rvViews);
            adView = (AdView) view.findViewById(R.id.adView);
            //Views
            etLoto = view.findViewById(R.id.etLoto);
            spProvince = view.findViewById(R.id.spProvince);
            btnSubmit = view.findViewById(R.id.btnSubmit);
            btnPostLoKet = view.findViewById(R.id.btnPostLoKet);
            rdGroupType = view.findViewById(R.id.rdGroupType);
            rdAll = view.findViewById(R.id.rdAll);
            rdDB = view.findViewById(R.id.rdDB);
            //Views error
            pbLoading = view.findViewById(R.id.pbLoading);
            viewError = view.findViewById(R.id.viewError);
            tvMessageError = view.findViewById(R.id.tvMessageError);
            btnReload = view.findViewById(R.id.btnReload);
            // Reload, like the submit button below, simply runs getData again with the current
            // province and prize type.
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });

            //recycler view
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvViews.setLayoutManager(layoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
            rvViews.addItemDecoration(dividerItemDecoration);

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });

            // Submitting goes through postSoKet's validation. It does not call guessLotosPost
            // directly.
            btnPostLoKet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postSoKet();
                }
            });

            // The spinner's items are built in the same order as lProvinceObjects. The selection
            // listener below depends on that, because it maps a position straight back into that
            // list.
            addItemsOnSpinner();

            spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    provinceSelect = lProvinceObjects.get(parent.getSelectedItemPosition());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Only changes PrizeTypeId. Nothing is reloaded until the user presses submit or send.
            rdGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rdAll:
                            PrizeTypeId = PRIZE_TYPE_ALL;
                            break;
                        case R.id.rdDB:
                            PrizeTypeId = PRIZE_TYPE_DB;
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored here because initUI, the toasts and the preference calls all use mContext. The
        // cast assumes the host activity is an AppCompatActivity.
        mContext = context;
        mAppCompatActivity = (AppCompatActivity) context;
    }

    /**
     * Builds a parallel list of names. For example, provinces [A, B] give spinner rows "A", "B" at
     * positions 0 and 1.
     */
    private void addItemsOnSpinner() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < lProvinceObjects.size(); i++) {
            list.add(lProvinceObjects.get(i).getProvinceName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,
                R.layout.row_spinner_textview, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProvince.setAdapter(dataAdapter);
    }

    /**
     * A valid two-digit number is always sent. If checkLoto allows it, mode 0 makes a real
     * submission. If checkLoto refuses it, mode 1 still asks the server for the counts, and
     * invalidLoKetMessage is shown with them instead of the success text. Any other input only
     * gets a toast.
     */
    private void postSoKet() {
        try {
            String loto = etLoto.getText().toString().trim();
            if (StringHelper.isLoto(loto)) {
                if (checkLoto(loto)) {
                    guessLotosPost(loto, 0);
                } else
                    guessLotosPost(loto, 1);
            } else
                showToast("Hãy nhập số kết có 2 chữ số");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false with a message in invalidLoKetMessage when the send time has passed or the
     * daily rules are broken. Otherwise it returns true. The time check runs first, so the daily
     * reset below is skipped when the cutoff has already passed.
     */
    private boolean checkLoto(String vlLoto) {
        try {
            invalidLoKetMessage = "";
            // The province's group picks which cutoff constant applies. A group other than 1, 2 or
            // 3 has no time limit here.
            int lotteryId = ProvinceHelper.getGroupByLotteryId(provinceSelect.getProvinceId());
            //Kiểm tra giờ được gửi lô kết
            if (lotteryId == 1) {
                if (DateTimeHelper.timeIsAfter(ConstantHelper.TIME_STOP_SENT_SOKET_MB)) {
                    invalidLoKetMessage = "Đã quá thời gian gửi lô kết. Quý khách vui lòng gửi trước " + ConstantHelper.TIME_STOP_SENT_SOKET_MB_MESS;
                    return false;
                }
            } else if (lotteryId == 3) {
                if (DateTimeHelper.timeIsAfter(ConstantHelper.TIME_STOP_SENT_SOKET_MT)) {
                    invalidLoKetMessage = "Đã quá thời gian gửi lô kết. Quý khách vui lòng gửi trước " + ConstantHelper.TIME_STOP_SENT_SOKET_MT_MESS;
                    return false;
                }
            } else if (lotteryId == 2) {
                //Kiểm tra giờ được gửi lô kết
                if (DateTimeHelper.timeIsAfter(ConstantHelper.TIME_STOP_SENT_SOKET_MN)) {
                    invalidLoKetMessage = "Đã quá thời gian gửi lô kết. Quý khách vui lòng gửi trước " + ConstantHelper.TIME_STOP_SENT_SOKET_MN_MESS;
                    return false;
                }
            }
            //Lấy giá trị từ settings
            String ngayguiloketgannhat = PreferenceUtility.readString(mContext, "key_ngayguiloketgannhat", "");
            String currDate = DateTimeHelper.getCurrDateStr("dd/MM/yyyy");
            if (!ngayguiloketgannhat.equals(currDate)) {
                PreferenceUtility.writeString(mContext, "key_dacbietket", "");
                PreferenceUtility.writeString(mContext, "key_loket", "");
                PreferenceUtility.writeString(mContext, "key_xien2ket", "");
                PreferenceUtility.writeString(mContext, "key_xien3ket", "");
                PreferenceUtility.writeString(mContext, "key_ngayguiloketgannhat", currDate);
            }
            String loketdacbiet = PreferenceUtility.readString(mContext, "key_dacbietket", "");
            String loketthuong = PreferenceUtility.readString(mContext, "key_loket", "");
            // Each prize type has its own list, so the same number can be sent once as DB and once
            // as "all" on the same day.
            if (PrizeTypeId == PRIZE_TYPE_DB) {
                // An empty list still splits into one element. With "" the length is 1, and with
                // "11,22,33,44" it is 4, so both pass. With five stored numbers the length is 5
                // and the number is refused, which allows exactly five per day.
                if (loketdacbiet.split(",").length >= 5) {
                    invalidLoKetMessage = "Bạn đã chọn quá 5 số kết trong ngày.";
                    return false;
                }
                // A substring test on the comma-joined list. Entries are two digits and separated
                // by commas, so in "12,34" it matches "12" or "34" but not "23".
                if (loketdacbiet.contains(vlLoto)) {
                    invalidLoKetMessage = "Bạn đã gửi số kết này trước đó.";
                    return false;
                }

            } else if (PrizeTypeId == PRIZE_TYPE_ALL) {
                if (loketthuong.split(",").length >= 5) {
                    invalidLoKetMessage = "Bạn đã chọn quá 5 số kết trong ngày.";
                    return false;
                }
                if (loketthuong.contains(vlLoto)) {
                    invalidLoKetMessage = "Bạn đã gửi số kết này trước đó.";
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * viewResultOnly is passed to the service as is. 0 records the number, 1 only returns the
     * counts. In both modes the list view is emptied and the text result takes its place.
     */
    private void guessLotosPost(String vlLoto, int viewResultOnly) {
        try {
            if (UIViewHelper.checkNetwork(mContext)) {
                // Also fires on a second tap while a submission is pending; that tap does nothing
                // and shows no message.
                if (!isLoading) {
                    UIViewHelper.hideKeyboard(mAppCompatActivity);
                    isLoading = true;
                    pbLoading.show();
                    String auth = SecurityHelper.MakeAuthorization();
                    GuessLotoPost guessLotoPost = new GuessLotoPost();
                    guessLotoPost.setCustomerId(mCustomerId);
                    guessLotoPost.setLotteryId(provinceSelect.getProvinceId() + "");
                    guessLotoPost.setLotoNum(vlLoto);
                    guessLotoPost.setLotoType(PrizeTypeId);
                    RequestObj<GuessLotoPost> request = new RequestObj<>();
                    request.setData(guessLotoPost);
                    // The callback runs after the request finishes and touches views and mContext.
                    // A response that arrives after the view is gone would reach views that are no
                    // longer shown.
                    lotteryLoKetService.guessLotosPost(auth, request, viewResultOnly).enqueue(new Callback<ResponseObj<List<LotoLoKet>>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<List<LotoLoKet>>> call, Response<ResponseObj<List<LotoLoKet>>> response) {
                            String errorMsg = "";
                            if(response.isSuccessful()){
                                ResponseObj<List<LotoLoKet>> responseObj = response.body();
                                if(responseObj.getStatus()==1){
                                    // Only the first element is read. It carries the number, how
                                    // many people chose it and their percentage.
                                    LotoLoKet lotoLoKet = responseObj.getData().get(0);
                                    lLotoLoKets = new ArrayList<>();
                                    // bindViews hides tvLoKetResult, so it is made visible again
                                    // on the next line, after the empty list has been bound.
                                    bindViews();
                                    tvLoKetResult.setVisibility(View.VISIBLE);
                                    if(viewResultOnly==0)
                                        tvLoKetResult.setText((responseObj.getMessage() != null && responseObj.getMessage().length() > 0 ? responseObj.getMessage() : "Gửi số kết thành công!") + "\n\nSố người cùng kết số " + lotoLoKet.getLoto() + " giống bạn là: " + lotoLoKet.getCounter() + ". Tỷ lệ: " + lotoLoKet.getPercent() + "%");
                                    else
                                        tvLoKetResult.setText(invalidLoKetMessage + "\n\nSố người cùng kết số " + lotoLoKet.getLoto() + " giống bạn là: " + lotoLoKet.getCounter() + ". Tỷ lệ: " + lotoLoKet.getPercent() + "%");

                                    // In mode 0 the number goes into the list that checkLoto reads
                                    // for the current prize type, which keeps the daily count and
                                    // the duplicate test in step with what was accepted.
                                    if(viewResultOnly==0 && PrizeTypeId==PRIZE_TYPE_DB){
                                        String loketdacbiet = PreferenceUtility.readString(mContext, "key_dacbietket", "");
                                        if(loketdacbiet.length()>0)
                                            loketdacbiet+=",";
                                        loketdacbiet+=vlLoto;
                                        PreferenceUtility.writeString(mContext, "key_dacbietket", loketdacbiet);
                                    }else if(viewResultOnly==0 && PrizeTypeId==PRIZE_TYPE_ALL){
                                        String loketthuong = PreferenceUtility.readString(mContext, "key_loket", "");
                                        if(loketthuong.length()>0)
                                            loketthuong+=",";
                                        loketthuong+=vlLoto;
                                        PreferenceUtility.writeString(mContext, "key_loket", loketthuong);
                                    }
                                }else
                                    errorMsg = responseObj.getMessage();
                            }else {
                                errorMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                            }
                            pbLoading.hide();
                            isLoading = false;

                            // errorMsg stays empty on success. A status other than 1 shows the
                            // server's message, and an HTTP failure shows the generic error
                            // string.
                            if(!errorMsg.isEmpty())
                                showToast(errorMsg);
                        }

                        // A transport failure leaves the saved lists unchanged, so the same number
                        // can be sent again and will not count toward the limit.
                        @Override
                        public void onFailure(Call<ResponseObj<List<LotoLoKet>>> call, Throwable t) {
                            pbLoading.hide();
                            isLoading = false;
                            showToast(mContext.getResources().getString(R.string.msg_get_data_error));
                        }
                    });
                }
            } else {
                showToast(getString(R.string.msg_no_internet));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the report for the selected province and PrizeTypeId and hands it to bindViews.
     * Unlike guessLotosPost, it reports problems in the error panel with a reload button instead
     * of a toast.
     */
    private void getData() {
        try {
            if (UIViewHelper.checkNetwork(mContext)) {
                if (!isLoading) {
                    UIViewHelper.hideKeyboard(mAppCompatActivity);
                    isLoading = true;
                    pbLoading.show();
                    // Hides any earlier error before the new request, so a successful reload
                    // leaves only the list on screen.
                    viewError.setVisibility(View.GONE);
                    String auth = SecurityHelper.MakeAuthorization();
                    lotteryLoKetService.getGuessLotosReport(auth, provinceSelect.getProvinceId(), PrizeTypeId).enqueue(new Callback<ResponseObj<List<LotoLoKet>>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<List<LotoLoKet>>> call, Response<ResponseObj<List<LotoLoKet>>> response) {
                            String errMsg = "";
                            if (response.isSuccessful()) {
                                ResponseObj<List<LotoLoKet>> responseObj = response.body();
                                if (responseObj.getStatus() == 1) {
                                    lLotoLoKets = responseObj.getData();
                                    bindViews();
                                } else
                                    errMsg = responseObj.getMessage();
                            } else {
                                errMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                            }
                            pbLoading.hide();
                            isLoading = false;
                            // The panel is shown only when a message was set. A status other than
                            // 1 uses the server's text, and an HTTP error uses the generic string.
                            if (!errMsg.isEmpty())
                                showError(errMsg, true);
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<List<LotoLoKet>>> call, Throwable t) {
                            pbLoading.hide();
                            isLoading = false;
                            showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
                        }
                    });
                }
            } else {
                showError(mContext.getResources().getString(R.string.msg_no_internet), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the adapter once and after that only swaps its list and province, so the RecyclerView
     * and its divider stay in place. It always hides the text result, which is why guessLotosPost
     * shows it again after calling this.
     */
    private void bindViews() {
        try {
            tvLoKetResult.setVisibility(View.GONE);
            if (adapter!=null) {
                adapter.setlLotoLoKets(lLotoLoKets);
                adapter.setProvinceObject(provinceSelect);
                adapter.notifyDataSetChanged();
            } else {
                // The first bind creates the adapter with the current province. Later binds pass
                // the province again because the user may have changed it since.
                adapter = new LoKetResultAdapter(lLotoLoKets, provinceSelect, "1");
                rvViews.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also hides the progress bar, because showError can be called without a request having
     * started, as in the no-network case of getData.
     */
    private void showError(String message, boolean showReload) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(showReload ? View.VISIBLE : View.GONE);
            tvMessageError.setText(message);
            pbLoading.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each message shows as its own short toast. mContext is the one set in onAttach.
     */
    private void showToast(String message) {
        try {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
