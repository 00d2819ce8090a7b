/*
 * Shows VietlottMax4D results as a paged list that grows as the user scrolls, using the same
 * request and bind cycle as the other result screens. Each request sends LotteryName along with
 * the page number and pageSize. The callback appends rows, records the page in pageIndex and calls
 * BindData, which builds the adapter for the first page and only notifies it afterwards. A reload
 * does not empty the list up front. Instead, the old rows are replaced only when a non-empty first
 * page comes back, and isLoading keeps requests from overlapping.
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
import com.sysalin.xosotructiepv2.adapters.ketqua.Max4DAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.VietlotService;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.VietlottMax4D;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XSMax4DFragment extends Fragment implements View.OnClickListener {
    Context mContext;
    VietlotService m_VietlotService;
    /**
     * Holds every page received so far. It is cleared only when a non-empty first page arrives.
     */
    List<VietlottMax4D> l_VietlottMax4Ds = new ArrayList<>();
    Max4DAdapter m_Max4DAdapter;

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
     * Sent with every request to name the results the service should return.
     */
    String LotteryName = "Max4D";
    /**
     * Rows from the end that trigger the next page. With 10 rows and a last visible position of 7,
     * 10 <= 7 + 3, so page 2 is fetched.
     */
    int visibleThreshold = 3;
    int startPageIndex = 1;
    /**
     * Last page that returned rows. It only advances inside onResponse.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Set when a request is queued and cleared in both callbacks. GetData returns early while it
     * is true.
     */
    boolean isLoading = false;
    public static XSMax4DFragment newInstance() {
        XSMax4DFragment fragment = new XSMax4DFragment();
        return fragment;
    }

    public XSMax4DFragment() {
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
        View view = inflater.inflate(R.layout.fragment_xsmax4_d, container, false);
        InitComponents(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requested after InitComponents so that the views and the service GetData uses already
        // exist.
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

        // Three ad views are built with the same argument and handed to the adapter with the data
        // on the first bind.
        adView = AdViewHelper.getAdView(mContext, 2);
        adView2 = AdViewHelper.getAdView(mContext, 2);
        adView3 = AdViewHelper.getAdView(mContext, 2);
    }

    public void BindData() {
        // Page 1 creates and attaches the adapter and registers the listener. Later pages only
        // notify the existing adapter.
        if (pageIndex == startPageIndex) {
            m_Max4DAdapter = new Max4DAdapter(mContext, l_VietlottMax4Ds, adView, adView2, adView3);
            rcvLotteries.setAdapter(m_Max4DAdapter);
            // onResponse removes the listener just before a first-page bind, so it is registered
            // only once even after reloads.
            rcvLotteries.addOnScrollListener(mOnScrollListener);

            pbLoading.hide();
            layoutError.setVisibility(View.GONE);
            rcvLotteries.setVisibility(View.VISIBLE);
        } else {
            m_Max4DAdapter.notifyDataSetChanged();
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
            // onScrolled fires repeatedly. Only the isLoading check stops the same next page from
            // being requested many times.
            if (pageIndex >= startPageIndex && !isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                GetData(pageIndex + 1);
            }
        }
    };

    public void GetData(final int page) {
        // Only the first page hides the list and shows the spinner. Later pages load under the
        // rows already shown.
        if (page == startPageIndex) {
            layoutError.setVisibility(View.GONE);
            rcvLotteries.setVisibility(View.GONE);
            pbLoading.show();
        }

        // Checked after the spinner step, so a first-page call during a pending request shows the
        // spinner without queuing anything.
        if (isLoading) return;

        isLoading = true;
        String Authorization = SecurityHelper.MakeAuthorization();
        // Retrofit delivers these callbacks on the Android main thread, so views can be changed
        // here.
        m_VietlotService.getLotteryKQPageMax4D(Authorization, LotteryName, page, pageSize).enqueue(new Callback<ResponseObj<List<VietlottMax4D>>>() {
            @Override
            public void onResponse(Call<ResponseObj<List<VietlottMax4D>>> call, Response<ResponseObj<List<VietlottMax4D>>> response) {
                // Stays empty unless the request or the server status fails. Any non-empty value
                // leads to ShowError.
                String ErrMsg = "";
                if (response.isSuccessful()) {
                    ResponseObj<List<VietlottMax4D>> responseObj = response.body();
                    if (responseObj.getStatus() == 1) {
                        if (responseObj.getData() != null && responseObj.getData().size() > 0) {
                            // Clearing only after a non-empty first page means a failed or empty
                            // reload keeps the earlier rows in the list. Removing the listener
                            // here prevents a duplicate when BindData adds it again.
                            if (page == startPageIndex) {
                                l_VietlottMax4Ds.clear();
                                rcvLotteries.removeOnScrollListener(mOnScrollListener);
                            }
                            l_VietlottMax4Ds.addAll(responseObj.getData());
                            // Must be set before BindData, which picks the first-page path from
                            // it.
                            pageIndex = page;

                            BindData();
                        } else {
                            // An empty or missing page marks the end of the results. Scrolling
                            // stops requesting more, and no error is shown.
                            rcvLotteries.removeOnScrollListener(mOnScrollListener);
                        }
                    } else {
                        ErrMsg = responseObj.getMessage();
                    }
                } else {
                    ErrMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                }

                // The spinner is hidden in every outcome.
                pbLoading.hide();
                if (!ErrMsg.isEmpty()) {
                    ShowError();
                }

                isLoading = false;
            }

            @Override
            public void onFailure(Call<ResponseObj<List<VietlottMax4D>>> call, Throwable t) {
                // Runs when the call could not complete, such as a network failure. Clearing
                // isLoading allows a later reload.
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
            // Unlike a plain refresh, this keeps the current rows until the new page 1 succeeds
            // and replaces them in onResponse.
            GetData(startPageIndex);
        }
    }
}
