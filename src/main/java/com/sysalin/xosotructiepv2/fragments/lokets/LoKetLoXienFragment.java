/*
 * Lets a user submit a combination of two-digit numbers of type "2" (two fields) or "3" (three
 * fields), taken from the fragment arguments, and shows how many other people chose the same
 * combination. It also lists a report of combinations for that type. Input goes from the EditTexts
 * through postSoKet, which validates it locally with checkLoto and then calls xienLotosPost with
 * viewResultOnly 0 to submit or 1 to fetch statistics only; getData loads the report. Both network
 * calls share the isLoading flag and progress bar, and both pass their data to bindViews. Sent
 * combinations and the date they were sent are kept in preferences, and they are cleared when the
 * date changes.
 */
package com.sysalin.xosotructiepv2.fragments.lokets;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoKetLoXienFragment extends Fragment implements TextWatcher{

    /**
     * Set in onAttach and used for every preference read, toast and resource lookup. onAttach runs
     * before onCreateView, so initUI can rely on it.
     */
    private Context mContext;
    /**
     * Cast from the attached context, so the host must be an AppCompatActivity or onAttach throws;
     * it is used only to hide the keyboard.
     */
    private AppCompatActivity mAppCompatActivity;
    private EditText etLoto1, etLoto2, etLoto3;
    private TextView tvLoKetResult;
    private ContentLoadingProgressBar pbLoading;
    private RecyclerView rvViews;
    private LinearLayout viewError, viewLoKet3;
    private TextView tvMessageError;
    private Button btnReload, btnSubmit, btnPostLoKet;
    /**
     * Rows shown by the adapter: replaced by the report from getData, and reset to an empty list
     * after a successful post.
     */
    private List<LotoLoKet> lLotoLoKets;
    private ProvinceObject provinceSelect;
    /**
     * Set before a request is enqueued and cleared in its callback; while it is set, getData and
     * xienLotosPost do nothing, so a second tap during a request is dropped without feedback.
     */
    private boolean isLoading = false;
    private LinearLayoutManager layoutManager;
    private LoKetResultAdapter adapter;
    private LoKetListViewModel viewModel;
    private LotteryLoKetService lotteryLoKetService;
    private CustomersJson customersLogin = null;
    private int mCustomerId = 0;
    private AdView adView;
    private List<LotoLoKet> lLotoLoKetToDays;
    /**
     * "2" or "3" picks how many fields are validated, which preference key holds sent
     * combinations, and how many orderings are checked; postSoKet does nothing for any other
     * value.
     */
    private String TypeLoXien = "2";
    /**
     * Written by checkLoto, which empties it at the start of every call, so it holds the reason
     * from the most recent failing check, or an empty string when the last check passed.
     */
    private String invalidLoKetMessage = "";
    /**
     * A value above zero makes onViewCreated load the report at once; otherwise the report waits
     * for a submit or reload tap.
     */
    private int showResult = 0;

    /**
     * Stores both values in the arguments Bundle so onCreate can read them back when the fragment
     * is recreated.
     */
    public static LoKetLoXienFragment newInstance(String typeLoXien, int showResult) {
        Bundle args = new Bundle();
        args.putString("ARG_TYPENAME", typeLoXien);
        args.putInt("ARG_SHOW_RESULT", showResult);

        LoKetLoXienFragment fragment = new LoKetLoXienFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // Read without a default, so a Bundle missing this key replaces the "2" default with
            // whatever getString returns.
            TypeLoXien = getArguments().getString("ARG_TYPENAME");
            showResult = getArguments().getInt("ARG_SHOW_RESULT", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lo_ket_lo_xien, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With showResult at 0 the list stays empty until the user taps submit or reload.
        if(showResult > 0) {
            getData();
        }
    }

    /**
     * The whole setup runs in one try block, so an exception part way through leaves the views
     * after that point unbound and without listeners.
     */
    private void initUI(View view) {
        try {
            // Check if account is login
            customersLogin = PreferenceUtility.getUser(mContext);
            if (customersLogin != null) {
                // When no stored user is found, mCustomerId stays 0 and that value is sent in
                // every post.
                mCustomerId = customersLogin.getCustomerId();
            }

            // Fixed selection; its province id chooses the cutoff group in checkLoto and is sent
            // as the lottery id in both the post and the report request.
            provinceSelect = new ProvinceObject(0, "Miền Bắc", 1);

            lotteryLoKetService = APIService.getLotteryLoKetService();
            tvLoKetResult = view.findViewById(R.id.tvLoKetResult);
            rvViews = view.findViewById(R.id.rvViews);
            adView = view.findViewById(R.id.adView);

            etLoto1 = view.findViewById(R.id.etLoto1);
            etLoto2 = view.findViewById(R.id.etLoto2);
            etLoto3 = view.findViewById(R.id.etLoto3);
            viewLoKet3 = view.findViewById(R.id.viewLoKet3);

            // The same listener serves all three fields; afterTextChanged tells them apart to move
            // focus forward.
            etLoto1.addTextChangedListener(this);
            etLoto2.addTextChangedListener(this);
            etLoto3.addTextChangedListener(this);

            // The third field is shown only for type "3", which matches postSoKet reading loto3
            // only in that branch.
            viewLoKet3.setVisibility(TypeLoXien.equals("3") ? View.VISIBLE: View.GONE);

            btnSubmit = view.findViewById(R.id.btnSubmit);
            btnPostLoKet = view.findViewById(R.id.btnPostLoKet);
            pbLoading = view.findViewById(R.id.pbLoading);
            viewError = view.findViewById(R.id.viewError);
            tvMessageError = view.findViewById(R.id.tvMessageError);
            btnReload = view.findViewById(R.id.btnReload);
            // Retries the report request after an error shown by showError.
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });

            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvViews.setLayoutManager(layoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
            rvViews.addItemDecoration(dividerItemDecoration);

            // Submit reloads the report list; sending a combination is done only by btnPostLoKet.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });

            btnPostLoKet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postSoKet();
                }
            });
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mAppCompatActivity = (AppCompatActivity) context;
    }

    /**
     * Checks that each field passes StringHelper.isLoto and that the values differ, then posts the
     * combination joined with "-" in field order. If any local check fails, it still posts with
     * viewResultOnly 1, so the user sees the statistics but nothing is recorded. Invalid or
     * repeated input only shows a toast.
     */
    private void postSoKet() {
        try {

            String loto1 = etLoto1.getText().toString().trim();
            String loto2 = etLoto2.getText().toString().trim();
            String loto3 = etLoto3.getText().toString().trim();

            if(TypeLoXien.equals("2")) {
                if(StringHelper.isLoto(loto1) && StringHelper.isLoto(loto2)) {
                    if(loto1.equals(loto2)) {
                        showToast("Các số kết có 2 chữ số phải khác nhau");
                    } else {
                        // Both orders are checked because stored combinations are plain strings:
                        // with "34-12" already stored, typing 12 then 34 passes checkLoto("12-34")
                        // but fails checkLoto("34-12"). The || stops at the first failure, so
                        // invalidLoKetMessage keeps that failure's reason.
                        if(!checkLoto(loto1 +"-"+ loto2) || !checkLoto(loto2 +"-"+ loto1)) {
                            // The return only exits early; the failure reason is not shown as a
                            // toast here, only inside the result text that xienLotosPost builds.
                            xienLotosPost(loto1 + "-" + loto2,1);
                            return;
                        }else {
                            xienLotosPost(loto1 + "-" + loto2,0);
                        }
                    }
                } else {
                    showToast("Hãy nhập đầy đủ các số kết có 2 chữ số");
                }
            } else if(TypeLoXien.equals("3")) {
                if(StringHelper.isLoto(loto1) && StringHelper.isLoto(loto2) && StringHelper.isLoto(loto3)) {
                    if(loto1.equals(loto2) || loto2.equals(loto3) || loto1.equals(loto3)) {
                        showToast("Các số kết có 2 chữ số phải khác nhau");
                    } else {
                        // All six orders of three numbers are checked for the same reason as the
                        // two-number case, so any stored ordering of the same three numbers counts
                        // as already sent.
                        if(!checkLoto(loto1 +"-"+ loto2 +"-"+ loto3) ||
                                !checkLoto(loto1 +"-"+ loto3 +"-"+ loto2) ||
                                !checkLoto(loto2 +"-"+ loto1 +"-"+ loto3) ||
                                !checkLoto(loto2 +"-"+ loto3 +"-"+ loto1) ||
                                !checkLoto(loto3 +"-"+ loto1 +"-"+ loto2) ||
                                !checkLoto(loto3 +"-"+ loto2 +"-"+ loto1)) {
                            // Shown before the request so the reason appears at once; the response
                            // text repeats it above the statistics.
                            showToast(invalidLoKetMessage);
                            xienLotosPost(loto1 + "-" + loto2 + "-" + loto3,1);
                            return;
                        }else {
                            xienLotosPost(loto1 + "-" + loto2 + "-" + loto3,0);
                        }

                    }
                } else {
                    showToast("Hãy nhập đầy đủ các số kết có 2 chữ số");
                }
            }

        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns false and sets invalidLoKetMessage when the group's daily cutoff time has passed,
     * when five combinations of this type were already sent today, or when vlLoto appears in
     * today's stored list. The cutoff check returns before the daily reset below, so stored data
     * is not cleared after the cutoff.
     */
    private boolean checkLoto(String vlLoto) {
        try {
            invalidLoKetMessage = "";
            int groupId = ProvinceHelper.getGroupByLotteryId(provinceSelect.getProvinceId());
            // The group comes from the province id, and each group has its own stop time and
            // message; a group matching none of the three skips the time check.
            if(groupId == ConstantHelper.LOTTERY_GROUP_ID_MB) {
                if(DateTimeHelper.timeIsAfter(ConstantHelper.TIME_STOP_SENT_SOKET_MB)) {
                    invalidLoKetMessage = "Đã quá thời gian gửi xiên "+ TypeLoXien +" kết. Quý khách vui lòng gửi trước "+ ConstantHelper.TIME_STOP_SENT_SOKET_MB_MESS;
                    return false;
                }
            }
            else if(groupId == ConstantHelper.LOTTERY_GROUP_ID_MT) {
                if(DateTimeHelper.timeIsAfter(ConstantHelper.TIME_STOP_SENT_SOKET_MT)) {
                    invalidLoKetMessage = "Đã quá thời gian gửi xiên "+ TypeLoXien +" kết. Quý khách vui lòng gửi trước "+ ConstantHelper.TIME_STOP_SENT_SOKET_MT_MESS;
                    return false;
                }
            }
            else if(groupId == ConstantHelper.LOTTERY_GROUP_ID_MN) {
                if(DateTimeHelper.timeIsAfter(ConstantHelper.TIME_STOP_SENT_SOKET_MN)) {
                    invalidLoKetMessage = "Đã quá thời gian gửi xiên "+ TypeLoXien +" kết. Quý khách vui lòng gửi trước "+ ConstantHelper.TIME_STOP_SENT_SOKET_MN_MESS;
                    return false;
                }
            }
            
            // The saved date is compared with today's date as dd/MM/yyyy text. On a new day all
            // four stored lists are emptied and today is saved, so the limits below count only
            // today's entries.
            String dayloket = PreferenceUtility.readString(mContext, "key_ngayguiloketgannhat", "");
            String currDate = DateTimeHelper.getCurrDateStr("dd/MM/yyyy");
            if(!dayloket.equals(currDate)) {
                PreferenceUtility.writeString(mContext, "key_dacbietket", "");
                PreferenceUtility.writeString(mContext, "key_loket", "");
                PreferenceUtility.writeString(mContext, "key_xien2ket", "");
                PreferenceUtility.writeString(mContext, "key_xien3ket", "");
                PreferenceUtility.writeString(mContext, "key_ngayguiloketgannhat", currDate);
            }

            String xien2ketToday = PreferenceUtility.readString(mContext, "key_xien2ket", "");
            String xien3ketToday = PreferenceUtility.readString(mContext, "key_xien3ket", "");
            if(TypeLoXien.equals("2")) {
                // split on an empty string gives one element, so 0 or 1 stored entries both count
                // as 1. With four entries the count is 4 and another is allowed; after the fifth
                // is appended the count is 5 and further sends are refused.
                if(xien2ketToday.split(",").length >= 5) {
                    if(invalidLoKetMessage.equals("")) {
                        invalidLoKetMessage = "Bạn đã chọn quá 5 xiên 2 kết trong ngày.";
                    }
                    return false;
                }
                else if (xien2ketToday.contains(vlLoto)) {
                    if(invalidLoKetMessage.equals("")) {
                        invalidLoKetMessage ="Bạn đã gửi xiên 2 kết này trước đó.";
                    }
                    return false;
                }
            } else if(TypeLoXien.equals("3")) {
                if(xien3ketToday.split(",").length >= 5) {
                    if(invalidLoKetMessage.equals("")) {
                        invalidLoKetMessage = "Bạn đã chọn quá 5 xiên 3 kết trong ngày.";
                    }
                    return false;
                }
                else if (xien3ketToday.contains(vlLoto)) {
                    if(invalidLoKetMessage.equals("")) {
                        invalidLoKetMessage = "Bạn đã gửi xiên 3 kết này trước đó.";
                    }
                    return false;
                }
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
        // Also reached when any exception is caught above, which is printed and then treated as a
        // pass.
        return true;
    }

    /**
     * Sends the combination with the customer id, lottery id and type. With viewResultOnly 0 the
     * server is asked to record it; with 1 the call is used only for the shared statistics. On
     * status 1 the first returned item supplies the count and percentage shown in tvLoKetResult.
     */
    private void xienLotosPost(String vlLotoXien, int viewResultOnly) {
        try {
            if(UIViewHelper.checkNetwork(mContext)) {
                if(!isLoading) {
                    UIViewHelper.hideKeyboard(mAppCompatActivity);
                    isLoading = true;
                    pbLoading.show();

                    // A new authorization value is built for each request.
                    String auth = SecurityHelper.MakeAuthorization();
                    GuessLotoPost data = new GuessLotoPost();
                    data.setCustomerId(mCustomerId);
                    data.setLotteryId(provinceSelect.getProvinceId() + "");
                    data.setLotoNum(vlLotoXien);
                    data.setLotoType(TypeLoXien);
                    RequestObj requestObj = new RequestObj<>();
                    requestObj.setData(data);
                    lotteryLoKetService.xienLotosPost(auth, requestObj, viewResultOnly).enqueue(new Callback<ResponseObj<List<LotoLoKet>>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<List<LotoLoKet>>> call, Response<ResponseObj<List<LotoLoKet>>> response) {
                            String error = "";
                            if(response.isSuccessful()) {
                                ResponseObj<List<LotoLoKet>> result = response.body();
                                if(result.getStatus() == 1) {
                                    // Only the first element is read; the statistics text is built
                                    // from it.
                                    LotoLoKet lotoLoKet = result.getData().get(0);
                                    lLotoLoKets = new ArrayList<>();
                                    // bindViews hides tvLoKetResult, so it must run before the
                                    // result text is made visible again below, or the message
                                    // would stay hidden.
                                    bindViews();

                                    tvLoKetResult.setVisibility(View.VISIBLE);
                                    if(viewResultOnly == 0) {
                                        String mess = "Gửi xiên "+ TypeLoXien +" kết thành công!";
                                        // A non-empty server message replaces the default success
                                        // text.
                                        if(result.getMessage() != null && result.getMessage().length() > 0) {
                                            mess = result.getMessage();
                                        }

                                        tvLoKetResult.setText(mess
                                                + "\n\nSố người cùng kết số "+ lotoLoKet.getLoto() +" giống bạn là: "+ lotoLoKet.getCounter() +". Tỷ lệ: "+ lotoLoKet.getPercent() + "%");
                                    } else {
                                        // View-only results lead with the local failure reason
                                        // instead of a success message.
                                        tvLoKetResult.setText(invalidLoKetMessage
                                                + "\n\nSố người cùng kết xiên "+ lotoLoKet.getLoto() +" giống bạn là: "+ lotoLoKet.getCounter() +". Tỷ lệ: "+ lotoLoKet.getPercent() + "%");
                                    }

                                    // The string is appended as typed, in field order, after a
                                    // status-1 response to a real submission. The next check
                                    // then sees it as already sent.
                                    if(viewResultOnly == 0 && TypeLoXien.equals("2")) {
                                        String lastChecked = PreferenceUtility.readString(mContext, "key_xien2ket", "");
                                        String newChecked = "";
                                        if(lastChecked.length() > 0) {
                                            newChecked = lastChecked + ",";
                                        }
                                        newChecked += vlLotoXien;
                                        PreferenceUtility.writeString(mContext, "key_xien2ket", newChecked);
                                    } else if(viewResultOnly == 0 && TypeLoXien.equals("3")) {
                                        String lastChecked = PreferenceUtility.readString(mContext, "key_xien3ket", "");
                                        String newChecked = "";
                                        if(lastChecked.length() > 0) {
                                            newChecked = lastChecked + ",";
                                        }
                                        newChecked += vlLotoXien;
                                        PreferenceUtility.writeString(mContext, "key_xien3ket", newChecked);
                                    }
                                }
                                else {
                                    error = result.getMessage();
                                }
                            }
                            else {
                                // A non-2xx HTTP response shows the generic error; a 2xx response
                                // whose status is not 1 shows the server message instead.
                                error = mContext.getResources().getString(R.string.msg_get_data_error);
                            }

                            // The flag and progress bar are reset on every response path, so the
                            // next tap can start a new request.
                            pbLoading.hide();
                            isLoading = false;
                            if(!error.isEmpty()) {
                                showToast(error);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<List<LotoLoKet>>> call, Throwable t) {
                            pbLoading.hide();
                            isLoading = false;
                            showToast(mContext.getResources().getString(R.string.msg_get_data_error));
                        }
                    });
                }
            }
            else {
                showToast(getString(R.string.msg_no_internet));
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the report for the fixed province and current type and hands the list to bindViews;
     * errors go to the error panel with a reload button instead of a toast.
     */
    private void getData() {
        try {
            if(UIViewHelper.checkNetwork(mContext)) {
                if(!isLoading) {
                    UIViewHelper.hideKeyboard(mAppCompatActivity);
                    isLoading = true;
                    pbLoading.show();
                    // Hides any previous error panel before the new attempt.
                    viewError.setVisibility(View.GONE);

                    String auth = SecurityHelper.MakeAuthorization();
                    lotteryLoKetService.getXienLotosReport(auth, provinceSelect.getProvinceId(), TypeLoXien).enqueue(new Callback<ResponseObj<List<LotoLoKet>>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<List<LotoLoKet>>> call, Response<ResponseObj<List<LotoLoKet>>> response) {
                            String error = "";
                            if(response.isSuccessful()) {
                                ResponseObj<List<LotoLoKet>> result = response.body();
                                if(result.getStatus() == 1) {
                                    // The server list replaces the current one by reference and is
                                    // passed on to the adapter.
                                    lLotoLoKets = result.getData();
                                    bindViews();
                                }
                                else {
                                    error = result.getMessage();
                                }
                            }
                            else {
                                error = mContext.getResources().getString(R.string.msg_get_data_error);
                            }

                            pbLoading.hide();
                            isLoading = false;
                            if(!error.isEmpty()) {
                                // Uses the same message precedence as xienLotosPost, but shows it
                                // in the error panel with the reload button.
                                showError(error, true);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<List<LotoLoKet>>> call, Throwable t) {
                            pbLoading.hide();
                            isLoading = false;
                            showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
                        }
                    });
                }
            }
            else {
                // Without a network the panel is shown and no request is made.
                showError(mContext.getResources().getString(R.string.msg_no_internet), true);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Creates the adapter on the first call and attaches it to the RecyclerView; later calls pass
     * the new list and province to the same adapter and refresh it. The type given at creation is
     * not updated later, which matches TypeLoXien being set once in onCreate.
     */
    private void bindViews() {
        try {

            // Hides the submit result text so it does not stay on screen above a freshly loaded
            // report.
            tvLoKetResult.setVisibility(View.GONE);
            if(adapter != null) {
                adapter.setlLotoLoKets(lLotoLoKets);
                adapter.setProvinceObject(provinceSelect);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new LoKetResultAdapter(lLotoLoKets, provinceSelect, TypeLoXien);
                rvViews.setAdapter(adapter);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Also hides the progress bar, so callers that reach it without a request, such as the
     * no-network branch, leave no spinner showing.
     */
    private void showError(String mess, boolean isShowButton){
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(isShowButton ? View.VISIBLE : View.GONE);
            tvMessageError.setText(mess);
            pbLoading.hide();
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void showToast(String mess) {
        try {
            Toast.makeText(mContext, mess, Toast.LENGTH_SHORT).show();
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Moves focus to the next field once the edited field holds two characters. For type "3" the
     * first field moves to the second and the second to the third. For other types only the first
     * moves to the second, and the last field never moves focus.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if(TypeLoXien.equals("3")) {
            // The edited field is identified by comparing the hash code of each field's text with
            // that of the Editable passed in.
            if (etLoto1.getText().hashCode() == editable.hashCode()) {
                if (etLoto1.length() == 2)
                    etLoto2.requestFocus();
            } else if (etLoto2.getText().hashCode() == editable.hashCode()) {
                if (etLoto2.length() == 2)
                    etLoto3.requestFocus();
            }
        }
        else {
            if (etLoto1.getText().hashCode() == editable.hashCode()) {
                if (etLoto1.length() == 2)
                    etLoto2.requestFocus();
            }
        }
    }

}
