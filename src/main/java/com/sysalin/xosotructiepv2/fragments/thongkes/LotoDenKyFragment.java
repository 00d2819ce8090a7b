/*
 * Shows one of two loto cycle statistics, chosen by a view-type argument. onCreate reads the
 * arguments, onCreateView calls initUI to find the views and the statistics service, and
 * onViewCreated calls getData, which sends a Retrofit request for a LotoChuKyObject. On success,
 * bindViews turns the parenthesised markers in each result into HTML font tags, fills the heading
 * from the open date and hands the object to a LotoDenKyAdapter. An empty list, a failed call or
 * no network goes to showError instead. The isLoading flag, shared by getData and its callbacks,
 * blocks a second request while one is pending.
 */
package com.sysalin.xosotructiepv2.fragments.thongkes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.thongkes.TKLotoTheoChuKyActivity;
import com.sysalin.xosotructiepv2.adapters.thongkes.GridViewLotoDenKyAdapter;
import com.sysalin.xosotructiepv2.adapters.thongkes.LotoDenKyAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.objects.LotoChuKy;
import com.sysalin.xosotructiepv2.objects.LotoChuKyObject;
import com.sysalin.xosotructiepv2.objects.LotoResult;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is the adapter's click handler, so bindViews can pass this to LotoDenKyAdapter and
 * item taps reach onClickLotoDenKy.
 */
public class LotoDenKyFragment extends Fragment implements GridViewLotoDenKyAdapter.LotoDenKyClickHandler {

    /**
     * newInstance writes these bundle keys and onCreate reads them, so both must keep the same
     * strings.
     */
    private static final String ARG_TYPEVIEW_LOTODENKY = "ARG_TYPEVIEW_LOTODENKY";
    private static final String ARG_SOLANQUAYXEMLAI = "ARG_SOLANQUAYXEMLAI";

    private Context mContext;
    private AppCompatActivity mAppCompatActivity;

    private int mLotteryId = 0;
    /**
     * Mode selector compared with ConstantHelper.LOTO_DENKY and LOTO_DENKY_MAX; onCreate defaults
     * it to LOTO_DENKY when the argument is absent. A value matching neither builds no request in
     * getData, which then shows the generic error.
     */
    private int TypeView = 0;
    /**
     * Sent unchanged as the last argument of both service calls.
     */
    private int mSolanquayxemlai = 0;
    /**
     * Stays 0 unless the mode is LOTO_DENKY_MAX, where onViewCreated sets it to 30; only the max
     * request sends it.
     */
    private int mSolanquay = 0;
    private LotoChuKyObject mLotoChuKyObject;
    /**
     * Set when a request starts and cleared in both callbacks, so taps on reload during a pending
     * call do nothing.
     */
    private boolean isLoading = false;
    /**
     * Format resource for the empty-list message in bindViews; getData resets it for the current
     * mode before each request, so the initial value only matters if bindViews runs without a
     * request.
     */
    private int idStringMsgNullData = R.string.msg_null_loto_denky_gancucdai;

    private TextView tvDateView;
    private RecyclerView rvViews;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;
    private LotoStatisticsService lotoStatisticsService;
    private LinearLayoutManager layoutManager;
    private LotoDenKyAdapter lotoDenKyAdapter;
    private ContentLoadingProgressBar pbLoading;

    public LotoDenKyFragment() {
        // Required empty public constructor
    }

    public static LotoDenKyFragment newInstance(int type_view, int solanquayxemlai) {
        LotoDenKyFragment fragment = new LotoDenKyFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPEVIEW_LOTODENKY, type_view);
        args.putInt(ARG_SOLANQUAYXEMLAI, solanquayxemlai);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            TypeView = getArguments().getInt(ARG_TYPEVIEW_LOTODENKY, ConstantHelper.LOTO_DENKY);
            mSolanquayxemlai = getArguments().getInt(ARG_SOLANQUAYXEMLAI, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rMain = inflater.inflate(R.layout.fragment_loto_den_ky, container, false);
        initUI(rMain);
        return rMain;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be an AppCompatActivity; otherwise this cast throws ClassCastException
        // during attach.
        mAppCompatActivity = (AppCompatActivity) context;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mSolanquay must be set before getData runs, because the max request reads it when the
        // call is built.
        if (TypeView == ConstantHelper.LOTO_DENKY_MAX) {
            mSolanquay = 30;
        }
        getData();
    }

    /**
     * Double parentheses are replaced before single ones. For example, "((12))" becomes a red font
     * tag around 12 and "(34)" a blue one. Reversing the order would turn "((" into two blue
     * opening tags. Null or empty input is returned unchanged.
     */
    private String checkGetTailHtml(String datavalue) {
        try {
            if (datavalue!=null && !datavalue.isEmpty()) {
                datavalue = datavalue.replace("((", "<font color='red'>");
                datavalue = datavalue.replace("))", "</font>");

                datavalue = datavalue.replace("(", "<font color='blue'>");
                datavalue = datavalue.replace(")", "</font>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return datavalue;
    }

    private void bindViews() {
        try {
            if (mLotoChuKyObject != null) {

                if (mLotoChuKyObject.getLotoResults() != null &&
                        mLotoChuKyObject.getLotoResults().size() > 0) {
                    // Lòng ghép thành Html to String
                    List<LotoResult> lotoResults = mLotoChuKyObject.getLotoResults();
                    for (int i = 0; i < lotoResults.size(); i++) {
                        // Only values containing "(" are rewritten. The list is changed in place,
                        // so a later rebind of the same object finds no markers left.
                        if (lotoResults.get(i).getDataValue().contains("(")) {
                            lotoResults.get(i).setDataValue(checkGetTailHtml(lotoResults.get(i).getDataValue()));
                        }
                    }
                    mLotoChuKyObject.setLotoResults(lotoResults);
                }
                // Any mode other than LOTO_DENKY gets the gancucdai title; the open date fills the
                // format placeholder.
                String strFormat = mContext.getResources().getString(TypeView == ConstantHelper.LOTO_DENKY ?
                        R.string.title_loto_denky_chukygan : R.string.title_loto_denky_gancucdai);
                String textview = String.format(strFormat, mLotoChuKyObject.getDateOpen());
                tvDateView.setText(textview);
                // An empty or missing lotos list shows a message with no reload button, since the
                // request itself succeeded.
                if (mLotoChuKyObject.getLotos() == null || mLotoChuKyObject.getLotos().size() == 0) {
                    String strMsgView = String.format(getString(idStringMsgNullData), mLotoChuKyObject.getDateOpen());
                    showError(strMsgView, false);
                } else {
                    viewError.setVisibility(View.GONE);

                    // The screen width in pixels is passed to the adapter.
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    mAppCompatActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int width = displayMetrics.widthPixels;

                    // bindGridView
                    lotoDenKyAdapter = new LotoDenKyAdapter(mLotoChuKyObject, mContext, this, width);
                    // A fresh adapter is attached on every successful load, replacing the previous
                    // one.
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    rvViews.setLayoutManager(layoutManager);
                    rvViews.setAdapter(lotoDenKyAdapter);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks the network first, then starts at most one request at a time. The request is chosen
     * by TypeView and its result is handled on the callback.
     */
    private void getData() {
        try {

            if (UIViewHelper.checkNetwork(mContext)) {

                if (!isLoading) {
                    isLoading = true;
                    pbLoading.show();
                    viewError.setVisibility(View.GONE);

                    // A new authorization token is made for each request.
                    String token = SecurityHelper.MakeAuthorization();
                    Call<ResponseObj<LotoChuKyObject>> call = null;
                    if (TypeView == ConstantHelper.LOTO_DENKY) {
                        idStringMsgNullData = R.string.msg_null_loto_denky_chukigan;
                        call = lotoStatisticsService.getLotterySCLotoChuKyVeCao(token, mSolanquayxemlai);
                    } else if (TypeView == ConstantHelper.LOTO_DENKY_MAX) {
                        idStringMsgNullData = R.string.msg_null_loto_denky_gancucdai;
                        call = lotoStatisticsService.getLotterySCLotoChuKyVeCaoMax(token, mSolanquay, mSolanquayxemlai);
                    }

                    // call is null only when TypeView matched neither mode; the error shown then
                    // has a reload button, and isLoading stays true.
                    if (call != null) {
                        call.enqueue(new Callback<ResponseObj<LotoChuKyObject>>() {
                            @Override
                            public void onResponse(Call<ResponseObj<LotoChuKyObject>> call, Response<ResponseObj<LotoChuKyObject>> response) {
                                String strError = "";
                                if (response.isSuccessful()) {
                                    ResponseObj<LotoChuKyObject> responseObj = response.body();
                                    // Status 1 is the only success. For any other status the
                                    // server's message is shown, or the generic error text if that
                                    // message is null or empty.
                                    if (responseObj.getStatus() == 1) {
                                        mLotoChuKyObject = responseObj.getData();
                                        bindViews();
                                    } else {
                                        strError = responseObj.getMessage();
                                        if (strError == null || strError.isEmpty()) {
                                            strError = mContext.getResources().getString(R.string.msg_get_data_error);
                                        }
                                    }
                                } else {
                                    strError = mContext.getResources().getString(R.string.msg_get_data_error);
                                }
                                // Hiding the progress bar and clearing isLoading after bindViews
                                // lets the reload button start a new request.
                                pbLoading.hide();
                                isLoading = false;
                                // An empty strError means the data was bound. An empty server
                                // message is replaced by the generic error text.
                                if (!strError.isEmpty()) {
                                    showError(strError, true);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseObj<LotoChuKyObject>> call, Throwable t) {
                                // Transport failures show the generic error with reload, whatever
                                // the throwable was.
                                pbLoading.hide();
                                isLoading = false;
                                String strError = mContext.getResources().getString(R.string.msg_get_data_error);
                                showError(strError, true);
                            }
                        });
                    } else {
                        String strError = mContext.getResources().getString(R.string.msg_get_data_error);
                        showError(strError, true);
                    }
                }
            } else {
                // Without a network the request is never started and isLoading is left unchanged,
                // so reload can retry at once.
                String strError = mContext.getResources().getString(R.string.msg_no_internet);
                showError(strError, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Must run before getData, which uses pbLoading, viewError and lotoStatisticsService.
     * onCreateView calls it before onViewCreated calls getData.
     */
    private void initUI(View view) {
        try {
            viewError = (LinearLayout) view.findViewById(R.id.viewError);
            tvMessageError = (TextView) view.findViewById(R.id.tvMessageError);
            btnReload = (Button) view.findViewById(R.id.btnReload);
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
            tvDateView = (TextView) view.findViewById(R.id.tvDateView);
            rvViews = (RecyclerView) view.findViewById(R.id.rvViews);
            pbLoading = (ContentLoadingProgressBar) view.findViewById(R.id.pbLoading);
            // Cấu hình layout manager
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvViews.setLayoutManager(layoutManager);

            lotoStatisticsService = APIService.getLotoStatisticsService();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shared by every failure path; it also hides the progress bar, so callers need not do so.
     */
    private void showError(String messageDisplay, boolean visibleButton) {
        try {

            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(visibleButton ? View.VISIBLE : View.GONE);
            tvMessageError.setText(messageDisplay);
            pbLoading.hide();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClickLotoDenKy(LotoChuKy lotoChuKy) {
        try {
            Intent intent = new Intent(mContext, TKLotoTheoChuKyActivity.class);
            intent.putExtra("ARG_LOTO", lotoChuKy.getLotoNumber());
            mAppCompatActivity.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
