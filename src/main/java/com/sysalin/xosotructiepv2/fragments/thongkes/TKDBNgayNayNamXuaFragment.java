/*
 * Loads a list of DBNamXua records for one date and shows it as a vertical list with dividers. The
 * date arrives as a dd/MM/yyyy string argument and is parsed in onCreate. initUI compares it with
 * today to set the label text. getData sends it as yyyy-MM-dd and binds the returned list through
 * bindViews, while failures and no network go to showError with a reload button. The isLoading
 * flag, shared by getData and its callbacks, keeps one request at a time.
 */
package com.sysalin.xosotructiepv2.fragments.thongkes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkes.TKGiaiDBAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.objects.DBNamXua;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TKDBNgayNayNamXuaFragment extends Fragment {

    /**
     * Bundle key written by newInstance and read in onCreate.
     */
    private static final String ARG_DATEVIEW = "ARG_DATEVIEW";

    private Context mContext;
    private AppCompatActivity mAppCompatActivity;

    /**
     * Kept in dd/MM/yyyy form so initUI can compare it as text with today's date string in the
     * same pattern.
     */
    private String strDateView = "";
    /**
     * Parsed copy of strDateView; getData formats it again for the request.
     */
    private Date dateView;
    private boolean isLoading = false;
    private LotoStatisticsService lotoStatisticsService;

    // controller
    private List<DBNamXua> lDBNamXuas;
    private TextView tvLabelLoto;
    private TKGiaiDBAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView rvViews;
    private ContentLoadingProgressBar pbLoading;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;

    public TKDBNgayNayNamXuaFragment() {
        // Required empty public constructor
    }

    /**
     * dateView is expected in dd/MM/yyyy, because onCreate parses it with that pattern.
     */
    public static TKDBNgayNayNamXuaFragment newInstance(String dateView) {
        TKDBNgayNayNamXuaFragment fragment = new TKDBNgayNayNamXuaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATEVIEW, dateView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, strDateView stays empty and dateView stays unset.
            strDateView = getArguments().getString(ARG_DATEVIEW);
            dateView = DateTimeHelper.stringToDate(strDateView,"dd/MM/yyyy");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rMain = inflater.inflate(R.layout.fragment_t_k_d_b_ngay_nay_nam_xua, container, false);
        initUI(rMain);
        return rMain;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getData runs here rather than in onCreateView, after initUI has found the views it uses.
        getData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be an AppCompatActivity; otherwise this cast throws ClassCastException
        // during attach.
        mAppCompatActivity = (AppCompatActivity) context;
    }


    /**
     * Finds the views and the service that getData and showError need, and wires the reload button
     * back to getData.
     */
    private void initUI(View view) {
        try {
            // get service
            lotoStatisticsService = APIService.getLotoStatisticsService();

            tvLabelLoto = (TextView) view.findViewById(R.id.tvLabelLoto);
            String strCurrdate = DateTimeHelper.getCurrDateStr("dd/MM/yyyy");
            // check ngay hien tai = ngay xem thi thay doi giao dien tu
            if (strCurrdate.equals(strDateView)) {
                tvLabelLoto.setText("Dữ liệu được thống kê từ năm 2006 đến nay");
            } else {
                tvLabelLoto.setText("Dữ liệu được thống kê từ năm 2006 đến ngày " + strDateView);
            }
            pbLoading = (ContentLoadingProgressBar) view.findViewById(R.id.pbLoading);

            // init control error
            viewError = (LinearLayout) view.findViewById(R.id.viewError);
            tvMessageError = (TextView) view.findViewById(R.id.tvMessageError);
            btnReload = (Button) view.findViewById(R.id.btnReload);
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
            // ------ recycler view
            rvViews = (RecyclerView) view.findViewById(R.id.rvViews);
            // Cấu hình layout manager
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvViews.setLayoutManager(layoutManager);

            // A vertical divider drawn with R.drawable.divider separates the rows.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
            rvViews.addItemDecoration(dividerItemDecoration);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing while a request is pending; otherwise it shows progress, hides any earlier
     * error and sends the chosen date.
     */
    private void getData() {
        try {
            if (UIViewHelper.checkNetwork(mContext)) {
                if (!isLoading) {

                    isLoading = true;
                    pbLoading.show();
                    viewError.setVisibility(View.GONE);

                    final String token = SecurityHelper.MakeAuthorization();
                    // The same date goes to the server reformatted from the dd/MM/yyyy argument
                    // into yyyy-MM-dd.
                    Call<ResponseObj<List<DBNamXua>>> call = lotoStatisticsService
                            .getLotteryTKDBNamXua(token, DateTimeHelper.getDateTimeString(dateView, "yyyy-MM-dd"));
                    call.enqueue(new Callback<ResponseObj<List<DBNamXua>>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<List<DBNamXua>>> call, Response<ResponseObj<List<DBNamXua>>> response) {
                            String strError = "";
                            if (response.isSuccessful()) {
                                ResponseObj<List<DBNamXua>> responseObj = response.body();
                                // Status 1 is the only success. Other statuses show the server's
                                // message, or the generic error text if that message is null or
                                // empty.
                                if(responseObj.getStatus() == 1) {
                                    lDBNamXuas = responseObj.getData();
                                    bindViews();
                                } else {
                                    strError = responseObj.getMessage();
                                    if (strError == null || strError.isEmpty()) {
                                        strError = mContext.getString(R.string.msg_get_data_error);
                                    }
                                }

                            } else {
                                strError = mContext.getString(R.string.msg_get_data_error);
                            }

                            // Cleared after binding so a later reload can start a new request.
                            pbLoading.hide();
                            isLoading = false;
                            // An empty strError means the list was bound. An empty server message
                            // is replaced by the generic error text.
                            if (!strError.isEmpty()) {
                                showError(strError,true);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<List<DBNamXua>>> call, Throwable t) {
                            // Transport failures show the generic error with reload, whatever the
                            // throwable was.
                            pbLoading.hide();
                            isLoading = false;
                            String strError = mContext.getString(R.string.msg_get_data_error);
                            showError(strError, true);
                        }
                    });
                }
            } else {
                // Without a network no request starts and isLoading stays false, so reload retries
                // right away.
                String strError = getString(R.string.msg_no_internet);
                showError(strError, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new adapter from lDBNamXuas on each successful load, replacing whatever list was
     * shown before.
     */
    private void bindViews() {
        try {
            adapter = new TKGiaiDBAdapter(lDBNamXuas);
            rvViews.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shared by every failure path; it also hides the progress bar, and visibleButton decides
     * whether reload is offered.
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
}
