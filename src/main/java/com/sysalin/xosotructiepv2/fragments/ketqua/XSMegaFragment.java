/*
 * Shows VietlottMegaPower results for the product named by LotteryName as a paged list that loads
 * more rows as the user scrolls. GetData requests 20 rows per page. Its callback appends them,
 * records the page and calls BindData. On the first page, the first row is also copied to
 * next_VietlottMegaPower, and the adapter receives it beside the full list and four ad views.
 * isLoading stops overlapping requests. A reload keeps the old rows until a non-empty first page
 * replaces them.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.ketqua.MegaAdapter;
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

public class XSMegaFragment extends Fragment implements View.OnClickListener {
    Context mContext;
    VietlotService m_VietlotService;
    /**
     * Starts as an empty object. It is replaced by the first row of page 1 before the adapter is
     * built, so each first-page bind passes the newest value.
     */
    VietlottMegaPower next_VietlottMegaPower = new VietlottMegaPower();
    /**
     * Holds every page received so far. It is cleared only when a non-empty first page arrives.
     */
    List<VietlottMegaPower> l_VietlottMegaPowers = new ArrayList<>();
    MegaAdapter m_MegaAdapter;

    RecyclerView rcvLotteries;
    ContentLoadingProgressBar pbLoading;
    LinearLayout layoutError;
    Button btnReload;
    LinearLayoutManager layoutManager;

    AdView adView;
    /**
     * Together with adView, four ad views go to the adapter.
     */
    AdView adView3, adView6, adView9;

    int totalItemCount;
    int lastVisibleItem;
    /**
     * Sent with every request to choose which results the service returns.
     */
    String LotteryName = "Mega645";
    /**
     * Rows from the end that trigger loading. With 20 rows and a last visible position of 17, 20
     * <= 17 + 3, so page 2 is requested.
     */
    int visibleThreshold = 3;
    int startPageIndex = 1;
    /**
     * Last page that returned rows. The scroll listener asks for the one after it.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Set when a request is queued and cleared in both callbacks. GetData returns early while it
     * is true.
     */
    boolean isLoading = false;

    public static XSMegaFragment newInstance() {
        XSMegaFragment fragment = new XSMegaFragment();
        return fragment;
    }

    public XSMegaFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_xsmega, container, false);
        InitComponents(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after InitComponents, because GetData needs the views and the service set up
        // there.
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

        // Each ad view is built with the same argument. All four are passed together to the
        // adapter constructor.
        adView = AdViewHelper.getAdView(mContext, 2);
        adView3 = AdViewHelper.getAdView(mContext, 2);
        adView6 = AdViewHelper.getAdView(mContext, 2);
        adView9 = AdViewHelper.getAdView(mContext, 2);
    }

    public void BindData() {
        // A first-page result builds a new adapter, which also picks up the current
        // next_VietlottMegaPower. Later pages only notify the existing one.
        if (pageIndex == startPageIndex) {
            m_MegaAdapter = new MegaAdapter(mContext, l_VietlottMegaPowers, next_VietlottMegaPower, adView, adView3, adView6, adView9);
            rcvLotteries.setAdapter(m_MegaAdapter);
            // Removing first keeps a reload, which rebuilds the adapter, from registering the
            // listener a second time.
            rcvLotteries.removeOnScrollListener(mOnScrollListener);
            rcvLotteries.addOnScrollListener(mOnScrollListener);

            pbLoading.hide();
            layoutError.setVisibility(View.GONE);
            rcvLotteries.setVisibility(View.VISIBLE);
        } else {
            m_MegaAdapter.notifyDataSetChanged();
        }
    }

    public void ShowError() {
        rcvLotteries.setVisibility(View.GONE);
        pbLoading.hide();
        layoutError.setVisibility(View.VISIBLE);
    }

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalItemCount = layoutManager.getItemCount();
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            Log.e("OnScroll", totalItemCount + " - " + lastVisibleItem);
            // onScrolled fires repeatedly. The isLoading check limits loading to one request per
            // page.
            if (pageIndex >= startPageIndex && !isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                GetData(pageIndex + 1);
            }
        }
    };

    public void GetData(final int page) {
        // Only the first page swaps the list for the spinner. Later pages load beneath the rows
        // already shown.
        if (page == startPageIndex) {
            layoutError.setVisibility(View.GONE);
            rcvLotteries.setVisibility(View.GONE);
            pbLoading.show();
        }

        // Checked after the spinner step, so a first-page call during a pending request shows the
        // spinner without queuing.
        if (isLoading) return;

        isLoading = true;
        String Authorization = SecurityHelper.MakeAuthorization();
        // Retrofit delivers these callbacks on the Android main thread, so views can be changed
        // here.
        m_VietlotService.getLotteryKQPageMegaPower(Authorization, LotteryName, page, pageSize).enqueue(new Callback<ResponseObj<List<VietlottMegaPower>>>() {
            @Override
            public void onResponse(Call<ResponseObj<List<VietlottMegaPower>>> call, Response<ResponseObj<List<VietlottMegaPower>>> response) {
                // Stays empty unless the request or the server status fails. A non-empty value
                // leads to ShowError.
                String ErrMsg = "";
                if (response.isSuccessful()) {
                    ResponseObj<List<VietlottMegaPower>> responseObj = response.body();
                    if (responseObj.getStatus() == 1) {
                        if (responseObj.getData() != null && responseObj.getData().size() > 0) {
                            // Clearing only once a non-empty first page arrives keeps the old rows
                            // if a reload fails or comes back empty.
                            if (page == startPageIndex) {
                                l_VietlottMegaPowers.clear();
                            }
                            l_VietlottMegaPowers.addAll(responseObj.getData());
                            // Set before BindData, which uses it to pick the first-page path.
                            pageIndex = page;

                            // pageIndex 1 is the first page here because startPageIndex is 1. The
                            // row taken is the first one of that page.
                            if (pageIndex == 1 && l_VietlottMegaPowers.size() > 0) {
                                next_VietlottMegaPower = l_VietlottMegaPowers.get(0);
                            }
                            BindData();
                        } else {
                            // An empty or missing page ends the paging. The listener is removed,
                            // and no error is shown.
                            rcvLotteries.removeOnScrollListener(mOnScrollListener);
                        }
                    } else {
                        ErrMsg = responseObj.getMessage();
                    }
                } else {
                    ErrMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                }

                pbLoading.hide();
                // Cleared before ShowError so the reload button can start a new request right
                // away.
                isLoading = false;
                if (ErrMsg.length() > 0) {
                    ShowError();
                }
            }

            @Override
            public void onFailure(Call<ResponseObj<List<VietlottMegaPower>>> call, Throwable t) {
                // Runs when the call could not complete, such as a network failure. It leaves
                // whatever rows were loaded in the list.
                pbLoading.hide();
                isLoading = false;
                ShowError();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnReload) {
            // Reload does not clear the list here. onResponse replaces it once the new page 1 has
            // rows.
            GetData(startPageIndex);
        }
    }
}
