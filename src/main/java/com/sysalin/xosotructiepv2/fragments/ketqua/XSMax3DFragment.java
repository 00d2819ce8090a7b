/*
 * Shows the VietlottMax3D results as a paged list that keeps loading as the user scrolls. Once the
 * view exists, GetData requests a page. Its callback appends the rows to l_VietlottMax3Ds and
 * calls BindData, which builds the adapter for the first page and only refreshes it for later
 * pages. The scroll listener asks for pageIndex + 1 as the end nears, and isLoading stops a second
 * request while one is pending. Any error hides the list and shows a layout whose reload button
 * starts again from the first page.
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
import com.sysalin.xosotructiepv2.adapters.ketqua.Max3DAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.VietlotService;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.VietlottMax3D;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XSMax3DFragment extends Fragment implements View.OnClickListener {
    Context mContext;
    VietlotService m_VietlotService;
    /**
     * Holds every page received so far. It is handed to the adapter when the first page binds, and
     * later pages are appended to it before notifyDataSetChanged.
     */
    List<VietlottMax3D> l_VietlottMax3Ds = new ArrayList<>();
    Max3DAdapter m_Max3DAdapter;

    RecyclerView rcvLotteries;
    ContentLoadingProgressBar pbLoading;
    LinearLayout layoutError;
    Button btnReload;
    LinearLayoutManager layoutManager;

    AdView adView;
    AdView adView2;
    AdView adView3;

    int totalItemCount;
    int lastVisibleItem;
    /**
     * Rows from the end at which the next page is requested. With 10 rows (positions 0 to 9), a
     * last visible position of 7 gives 10 <= 7 + 3, so page 2 is fetched.
     */
    int visibleThreshold = 3;
    int startPageIndex = 1;
    /**
     * Last page that returned rows. It only advances in onResponse, so the scroll listener always
     * asks for the page after it.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Set when a request is queued and cleared in both callbacks. GetData returns early while it
     * is true.
     */
    boolean isLoading = false;
    public static XSMax3DFragment newInstance() {
        XSMax3DFragment fragment = new XSMax3DFragment();
        return fragment;
    }

    public XSMax3DFragment() {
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
        View view = inflater.inflate(R.layout.fragment_xsmax3_d, container, false);
        InitComponents(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first request comes after InitComponents has found the views, because GetData
        // touches layoutError, rcvLotteries and pbLoading at once.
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

        // GetData uses this service, so it must not run before InitComponents.
        m_VietlotService = APIService.getVietlotService();

        // Three ad views are built with the same argument and passed to the adapter with the data
        // when page 1 binds.
        adView = AdViewHelper.getAdView(mContext, 2);
        adView2 = AdViewHelper.getAdView(mContext, 2);
        adView3 = AdViewHelper.getAdView(mContext, 2);
    }

    public void BindData() {
        // Only the first page creates and attaches the adapter, registers the scroll listener and
        // shows the list. Later pages just notify the same adapter that the list grew.
        if (pageIndex == startPageIndex) {
            m_Max3DAdapter = new Max3DAdapter(mContext, l_VietlottMax3Ds, adView, adView2, adView3);
            rcvLotteries.setAdapter(m_Max3DAdapter);
            // The listener is added only after page 1 has rows, so scrolling cannot ask for page 2
            // first. onClick removes it before a reload, which keeps it from being registered
            // twice.
            rcvLotteries.addOnScrollListener(mOnScrollListener);

            pbLoading.hide();
            layoutError.setVisibility(View.GONE);
            rcvLotteries.setVisibility(View.VISIBLE);
        } else {
            m_Max3DAdapter.notifyDataSetChanged();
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
            // Example: with 20 rows loaded and position 17 the last visible, 20 <= 17 + 3, so the
            // next page is requested.
            totalItemCount = layoutManager.getItemCount();
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            Log.e("OnScroll", totalItemCount + " - " + lastVisibleItem);
            // onScrolled fires many times during one scroll. The isLoading check is what limits
            // this to one request per page.
            if (pageIndex >= startPageIndex && !isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                GetData(pageIndex + 1);
            }
        }
    };

    public void GetData(final int page) {
        // Only the first page swaps the list for the spinner. Later pages load while the current
        // rows stay on screen.
        if (page == startPageIndex) {
            layoutError.setVisibility(View.GONE);
            rcvLotteries.setVisibility(View.GONE);
            pbLoading.show();
        }

        // This guard comes after the spinner step. A repeated first-page call during a pending
        // request still shows the spinner but queues nothing.
        if (isLoading) return;

        isLoading = true;
        String Authorization = SecurityHelper.MakeAuthorization();
        // Retrofit delivers these callbacks on the Android main thread, so they can update views
        // directly.
        m_VietlotService.getLotteryKQPageMax3D(Authorization, page, pageSize).enqueue(new Callback<ResponseObj<List<VietlottMax3D>>>() {
            @Override
            public void onResponse(Call<ResponseObj<List<VietlottMax3D>>> call, Response<ResponseObj<List<VietlottMax3D>>> response) {
                // Stays empty on success. Any non-empty value leads to ShowError below.
                String ErrMsg = "";
                if (response.isSuccessful()) {
                    ResponseObj<List<VietlottMax3D>> responseObj = response.body();
                    if (responseObj.getStatus() == 1) {
                        if (responseObj.getData() != null && responseObj.getData().size() > 0) {
                            l_VietlottMax3Ds.addAll(responseObj.getData());
                            // Set before BindData, because BindData uses it to tell the first page
                            // from later ones.
                            pageIndex = page;

                            BindData();
                        } else {
                            // A missing or empty page is treated as the end of the list. The
                            // listener is removed so scrolling stops asking for more, and no error
                            // is shown.
                            rcvLotteries.removeOnScrollListener(mOnScrollListener);
                        }
                    } else {
                        ErrMsg = responseObj.getMessage();
                    }
                } else {
                    ErrMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                }

                // The spinner is hidden in every outcome, including an empty last page.
                pbLoading.hide();
                if (!ErrMsg.isEmpty()) {
                    ShowError();
                }

                isLoading = false;
            }

            @Override
            public void onFailure(Call<ResponseObj<List<VietlottMax3D>>> call, Throwable t) {
                // Runs when the request could not complete, such as a network failure. Clearing
                // isLoading lets a reload start.
                pbLoading.hide();
                ShowError();

                isLoading = false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnReload) {
            // Reload drops every loaded row and detaches the listener. BindData adds it again once
            // page 1 arrives.
            l_VietlottMax3Ds.clear();
            rcvLotteries.removeOnScrollListener(mOnScrollListener);
            GetData(startPageIndex);
        }
    }
}
