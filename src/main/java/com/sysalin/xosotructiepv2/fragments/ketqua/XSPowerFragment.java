/*
 * Shows Power 6/55 draw results as a paged list that loads more pages as the user nears the end.
 * GetData asks the Vietlott service for one page. On success the callback appends the rows to
 * l_VietlottMegaPowers and calls BindData, which builds the adapter for the first page and later
 * only refreshes it. The scroll listener asks for pageIndex + 1, and the isLoading flag, shared by
 * all three, keeps only one request in flight. Reload clears everything and starts again from page
 * 1.
 */
package com.sysalin.xosotructiepv2.fragments.ketqua;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.ketqua.PowerAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.VietlotService;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.VietlottMegaPower;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XSPowerFragment extends Fragment implements View.OnClickListener {
    Context mContext;
    VietlotService m_VietlotService;
    /**
     * Given to PowerAdapter when it is built, so it has to be set before the first BindData; the
     * first-page callback sets it to the first row received.
     */
    VietlottMegaPower next_VietlottMegaPower = new VietlottMegaPower();
    List<VietlottMegaPower> l_VietlottMegaPowers = new ArrayList<>();
    String LotteryName = "Power655";
    /**
     * Pages are 1-based. pageIndex holds the last page that was loaded and bound, not the one
     * being requested.
     */
    int startPageIndex = 1;
    int pageIndex = startPageIndex;
    int pageSize = 20;

    // UI
    RecyclerView rcvLotteries;
    ContentLoadingProgressBar pbLoading;
    LinearLayout layoutError;
    Button btnReload;
    PowerAdapter m_PowerAdapter;
    AdView adView, adView3, adView6, adView9;

    /**
     * Set just before a request is queued and cleared in both callbacks. This stops the scroll
     * listener from firing the same page request many times while one is still pending.
     */
    boolean isLoading = false;
    LinearLayoutManager layoutManager;
    /**
     * Number of rows left below the last visible one at which the next page is fetched.
     */
    int lastVisibleItem, totalItemCount, visibleThreshold = 3;
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalItemCount = layoutManager.getItemCount();
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            Log.e("OnScroll", totalItemCount + " - " + lastVisibleItem);
            // Example: with 20 rows loaded and row 17 the last visible, 20 <= 17 + 3, so page 2 is
            // requested. When row 16 is the last visible, 20 > 19 and nothing is requested.
            if (pageIndex >= startPageIndex && !isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                GetData(pageIndex + 1);
            }
        }
    };

    public XSPowerFragment() {

    }

    public static XSPowerFragment newInstance() {
        XSPowerFragment fragment = new XSPowerFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xspower, container, false);
        InitComponents(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is fetched only once the view exists, because GetData and its callback
        // touch the views set up in InitComponents.
        GetData(startPageIndex);
    }

    public void InitComponents(View view) {
        rcvLotteries = view.findViewById(R.id.rcvLotteries);
        pbLoading = view.findViewById(R.id.pbLoading);
        layoutError = view.findViewById(R.id.layoutError);
        btnReload = view.findViewById(R.id.btnReload);
        btnReload.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvLotteries.setLayoutManager(layoutManager);

        m_VietlotService = APIService.getVietlotService();

        // All four ad views are built once per view and passed to every PowerAdapter created for
        // the first page.
        adView = AdViewHelper.getAdView(mContext, 2);
        adView3 = AdViewHelper.getAdView(mContext, 2);
        adView6 = AdViewHelper.getAdView(mContext, 2);
        adView9 = AdViewHelper.getAdView(mContext, 2);
    }

    public void BindData() {
        // pageIndex has already been set to the page just received, so this branch runs for page 1
        // only. Later pages were appended to the same list the adapter holds, so a refresh is
        // enough.
        if (pageIndex == startPageIndex) {
            m_PowerAdapter = new PowerAdapter(mContext,
                    l_VietlottMegaPowers,
                    next_VietlottMegaPower,
                    adView,
                    adView3,
                    adView6,
                    adView9);

            rcvLotteries.setAdapter(m_PowerAdapter);

            // Paging starts only after the first page is shown. onClick removes this listener
            // before reloading so it is never added twice.
            rcvLotteries.addOnScrollListener(mOnScrollListener);

            pbLoading.hide();
            layoutError.setVisibility(View.GONE);
            rcvLotteries.setVisibility(View.VISIBLE);
        } else {
            m_PowerAdapter.notifyDataSetChanged();
        }
    }

    public void ShowError() {
        rcvLotteries.setVisibility(View.GONE);
        pbLoading.hide();
        layoutError.setVisibility(View.VISIBLE);
    }

    public void GetData(final int pIndex) {
        // This first-page UI switch happens before the isLoading check, so it applies even when
        // the request that follows is skipped.
        if (pIndex == startPageIndex) {
            layoutError.setVisibility(View.GONE);
            rcvLotteries.setVisibility(View.GONE);
            pbLoading.show();
        }

        if (isLoading) return;

        isLoading = true;

        String Autho = SecurityHelper.MakeAuthorization();
        m_VietlotService.getLotteryKQPageMegaPower(Autho, LotteryName, pIndex, pageSize).enqueue(new Callback<ResponseObj<List<VietlottMegaPower>>>() {
            @Override
            public void onResponse(Call<ResponseObj<List<VietlottMegaPower>>> call, Response<ResponseObj<List<VietlottMegaPower>>> response) {
                String msg = "";
                if (response.isSuccessful()) {
                    ResponseObj<List<VietlottMegaPower>> resp = response.body();
                    if (resp.getStatus() == 1) {
                        if (resp.getData() != null && resp.getData().size() > 0) {
                            // New rows are appended, never replaced. Only the reload in onClick
                            // empties the list.
                            l_VietlottMegaPowers.addAll(resp.getData());

                            // pageIndex still holds the previous value here, so this test reads
                            // the field as it was before this response.
                            if (pageIndex == 1 && l_VietlottMegaPowers.size() > 0) {
                                next_VietlottMegaPower = l_VietlottMegaPowers.get(0);
                            }

                            // The field advances only after a non-empty page arrives. A failed or
                            // empty page leaves it unchanged, so the next scroll retries the same
                            // page number.
                            pageIndex = pIndex;

                            BindData();
                        } else {
                            // An empty page marks the end of the data, so scroll paging stops
                            // until a reload adds the listener again.
                            rcvLotteries.removeOnScrollListener(mOnScrollListener);
                        }
                    } else {
                        msg = resp.getMessage();
                    }
                } else {
                    msg = mContext.getResources().getString(R.string.msg_get_data_error);
                }

                pbLoading.hide();
                isLoading = false;

                // msg stays empty on success and on an empty page, so the error layout appears
                // only for an HTTP failure or a status other than 1 that came with a message.
                if (!msg.isEmpty())
                    ShowError();
            }

            @Override
            public void onFailure(Call<ResponseObj<List<VietlottMegaPower>>> call, Throwable t) {
                pbLoading.hide();
                isLoading = false;
                ShowError();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnReload) {
            // Paging state is reset before the fetch so that BindData sees page 1 again, rebuilds
            // the adapter and adds the listener back.
            rcvLotteries.removeOnScrollListener(mOnScrollListener);
            l_VietlottMegaPowers.clear();
            pageIndex = startPageIndex;
            GetData(startPageIndex);
        }
    }
}
