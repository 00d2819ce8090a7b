/*
 * Shows statistics on long-absent loto numbers ("lô gan") for one lottery and date, passed in as
 * fragment arguments. newInstance packs the lottery id, date, name and XemLai flag; onCreate
 * unpacks them. Once the view is built, getData makes one authorized request to
 * LotoStatisticsService, and bindViews fills the title, the note and the list from the LotoGanList
 * it returns. Every failure path goes through showError, whose reload button simply calls getData
 * again, while isLoading keeps only one request pending.
 */
package com.sysalin.xosotructiepv2.fragments.logans;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.logans.ThongKeLoGanAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.objects.LotoGan;
import com.sysalin.xosotructiepv2.objects.LotoGanList;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThongKeLoGanFragment extends Fragment {
    private Context mContext;

    // UI
    private TextView tvMessageError;
    private TextView tvDateView;
    private TextView tvNote;
    private Button btnReload;
    private ContentLoadingProgressBar pbLoading;
    private RecyclerView rvViews;
    private LinearLayout viewError;

    private LinearLayoutManager layoutManager;
    private ThongKeLoGanAdapter adapter;

    private LotoStatisticsService lotoStatisticsService;
    private LotoGanList mLotoGanList;

    private AppCompatActivity myAppCompatActivity;

    /**
     * These defaults apply when no arguments were supplied. An empty date makes getData show an
     * error without making any request.
     */
    private int mLotteryId = 0;
    private String mLotteryName = "";
    private String mDateRequest = "";
    /**
     * Sent unchanged as the last parameter of the statistics request.
     */
    private int XemLai = 0;

    private boolean isLoading = false;

    // Loto Gans list
    private List<LotoGan> lLotoGans = new ArrayList<>();

    public ThongKeLoGanFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go into a Bundle rather than fields, so onCreate can read them back after the
     * framework recreates the fragment.
     */
    public static ThongKeLoGanFragment newInstance(int LotteryID, String DateRequest, String LotteryName, int XemLai) {
        ThongKeLoGanFragment fragment = new ThongKeLoGanFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_LOTTERYID", LotteryID);
        args.putInt("ARG_XEMLAI", XemLai);
        args.putString("ARG_DATEVIEW", DateRequest);
        args.putString("ARG_LOTTERYNAME", LotteryName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the host activity that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mLotteryId = getArguments().getInt("ARG_LOTTERYID", 0);
            XemLai = getArguments().getInt("ARG_XEMLAI", 0);
            mDateRequest = getArguments().getString("ARG_DATEVIEW");
            mLotteryName = getArguments().getString("ARG_LOTTERYNAME");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_thong_ke_lo_gan, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires the host to be an AppCompatActivity. Any other host throws a
        // ClassCastException during attach.
        myAppCompatActivity = ((AppCompatActivity) context);
    }

    private void initUI(View view) {
        //initService
        lotoStatisticsService = APIService.getLotoStatisticsService();
        tvNote = view.findViewById(R.id.tvNote);
        pbLoading = view.findViewById(R.id.pbLoading);
        viewError = view.findViewById(R.id.viewError);
        tvMessageError = view.findViewById(R.id.tvMessageError);
        btnReload = view.findViewById(R.id.btnReload);
        // Reload runs the whole getData path again, including the date and network checks, so it
        // gives the same error if the cause persists.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        tvDateView = view.findViewById(R.id.tvDateView);
        rvViews = view.findViewById(R.id.rvViews);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvViews.setLayoutManager(layoutManager);
        // A vertical divider drawn from R.drawable.divider goes between rows. It is added once
        // here, because initUI runs once per view.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
        rvViews.addItemDecoration(dividerItemDecoration);
    }

    private void getData() {
        try {
            // The date is checked first, so a missing date shows the generic data error even when
            // there is no network.
            if (mDateRequest.isEmpty()) {
                String sMsgError = mContext.getResources().getString(R.string.msg_get_data_error);
                showError(sMsgError, true);
                return;
            } else if (UIViewHelper.checkNetwork(mContext)) {
                // The guard comes after the network check, so a reload tap while offline still
                // shows the no-internet message.
                if (isLoading) return;

                isLoading = true;

                pbLoading.show();
                viewError.setVisibility(View.GONE);

                final String sAuthorization = SecurityHelper.MakeAuthorization();
                lotoStatisticsService.getLotteryTKLoGanLotoCapLoto_LanQuay(sAuthorization, mLotteryId, mDateRequest, XemLai).enqueue(new Callback<ResponseObj<LotoGanList>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<LotoGanList>> call, Response<ResponseObj<LotoGanList>> response) {
                        String sMsgError = "";
                        if (response.isSuccessful()) {
                            ResponseObj<LotoGanList> resp = response.body();
                            if (resp.getStatus() == 1) {
                                // The response is kept in a field because bindViews takes no
                                // parameters and reads mLotoGanList directly.
                                mLotoGanList = resp.getData();
                                bindViews();
                            } else {
                                sMsgError = resp.getMessage();
                            }
                        } else {
                            sMsgError = mContext.getResources().getString(R.string.msg_get_data_error);
                        }

                        // Runs after every response, success or not, so the progress bar never
                        // stays up and the next reload is not blocked by isLoading.
                        pbLoading.hide();
                        isLoading = false;

                        // The error shows only if an HTTP failure set the message, or the status
                        // was not 1 and the server sent a non-empty message.
                        if (!sMsgError.isEmpty()) {
                            showError(sMsgError, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<LotoGanList>> call, Throwable t) {
                        pbLoading.hide();
                        isLoading = false;

                        String sMsgError = mContext.getResources().getString(R.string.msg_get_data_error);
                        showError(sMsgError, true);
                    }
                });
            } else {
                String sMsgError = mContext.getResources().getString(R.string.msg_no_internet);
                showError(sMsgError, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        try {
            // Without a lottery name the title is generic. For example, a name "Miền Bắc" with
            // date "01/02" gives "Lô gan Miền Bắc ngày 01/02".
            if (mLotteryName.isEmpty()) {
                tvDateView.setText("Thống kê Lô gan ngày " + mLotoGanList.getDateView());
            } else {
                tvDateView.setText("Lô gan " + mLotteryName + " ngày " + mLotoGanList.getDateView());
            }

            // Data counts as present if either the single-number list or the pair list has rows.
            // Both must be null or empty for the no-data note.
            if (((mLotoGanList.getListLoto() != null && mLotoGanList.getListLoto().size() > 0)
                    || (mLotoGanList.getListCapLoto() != null && mLotoGanList.getListCapLoto().size() > 0))) {
                // On API 24 (N) and higher, fromHtml needs a mode flag, and COMPACT is used. Older
                // devices use the one-argument form, which was later deprecated.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    tvNote.setText(Html.fromHtml(mContext.getResources().getString(R.string.note_logan), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvNote.setText(Html.fromHtml(mContext.getResources().getString(R.string.note_logan)));
                }

                adapter = new ThongKeLoGanAdapter(mLotoGanList, mContext);
                rvViews.setAdapter(adapter);
                rvViews.setVisibility(View.VISIBLE);
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    tvNote.setText(Html.fromHtml(mContext.getResources().getString(R.string.note_logan_nodata), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvNote.setText(Html.fromHtml(mContext.getResources().getString(R.string.note_logan_nodata)));
                }
                // With no rows, only the title and the no-data note stay on screen. No adapter is
                // set in this case.
                rvViews.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress bar is hidden here too, because the date and network error paths call this
     * without any request having shown it.
     */
    private void showError(String message, boolean isShowReload) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(isShowReload ? View.VISIBLE : View.GONE);
            tvMessageError.setText(message);
            pbLoading.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
