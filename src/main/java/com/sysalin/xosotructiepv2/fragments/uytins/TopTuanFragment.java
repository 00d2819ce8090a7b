/*
 * Shows a paged, vertically scrolling list of customer loto point entries for one date range
 * passed in as arguments, loading more pages from the loto service as the user nears the end.
 * onViewCreated requests the start page, and getData checks the dates, the network and the
 * isLoading flag before sending the request. A successful start-page response replaces the list
 * and later pages append to it, then bindViews either builds the adapter and scroll listener or
 * just notifies the existing adapter. Any failure goes through showError, which shows the reload
 * panel and empties the rows shown. Tapping a row opens the history screen for that customer.
 */
package com.sysalin.xosotructiepv2.fragments.uytins;

import android.content.Context;
import android.content.Intent;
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
import com.sysalin.xosotructiepv2.activities.sokets.CustomerHistoryChoiseLotoActivity;
import com.sysalin.xosotructiepv2.adapters.uytins.UyTinAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotteryCustomerLotoService;
import com.sysalin.xosotructiepv2.objects.CustomerLotoPoints;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopTuanFragment extends Fragment implements UyTinAdapter.CustomerLotoHandler {
    private RecyclerView rvViews;
    private LinearLayoutManager layoutManager;
    //--------------------------------------------------//
    private UyTinAdapter adapter;
    private Context mContext;
    private AppCompatActivity myAppCompatActivity;
    private LotteryCustomerLotoService lotteryCustomerLotoService;
    private ContentLoadingProgressBar pbLoading;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;
    /**
     * Set from the arguments in onCreate; getData refuses to load and shows an error while either
     * is empty.
     */
    private String mBeginDate = "",mEndDate="";
    private int mPageIndex=-1;
    /**
     * Set true just before a request is sent and back to false in both callbacks, so scrolling or
     * reload cannot start a second request while one is pending.
     */
    private boolean isLoading = false;
    //--------------------------------------------------//
    private List<CustomerLotoPoints> lCustomerLotoPoints = new ArrayList<>();
    /**
     * Loading starts once the last visible position is within visibleThreshold of the item count;
     * e.g. 20 items and last visible position 17 gives 20 <= 17 + 3, so the next page is
     * requested.
     */
    private int visibleThreshold = 3, lastVisibleItem, totalItemCount;
    /**
     * Last page that loaded successfully; it changes only on a status-1 response, so a failed page
     * keeps the same number and is asked for again on the next scroll.
     */
    private int pageIndex = 0;
    private int startPageIndex = 0;
    //--------------------------------------------------//
    //---------------------------------LOAD MORE ITEM ON RECYCLEVIEW--------------------------------------//
    private void initScrollListener() {
        // Clearing first keeps listeners from stacking up each time the start page is bound again,
        // for example after a reload.
        rvViews.clearOnScrollListeners();
        rvViews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Requests the next page only when no load is running, the end of the list is near
                // and the network is up.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold) && UIViewHelper.checkNetwork(mContext)) {
                    //End of list
                    if(pageIndex>=startPageIndex){
                        //Load more
                        getData(pageIndex+1);
                    }
                }
            }
        });
    }
    /**
     * The arguments are read back in onCreate under the same keys.
     */
    public static TopTuanFragment newInstance(String bDate,String eDate,int pageIndex) {
        Bundle args = new Bundle();
        args.putString("ARG_BDATE", bDate);
        args.putString("ARG_EDATE", eDate);
        args.putInt("ARG_PAGEINDEX", pageIndex);
        TopTuanFragment fragment = new TopTuanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mBeginDate = getArguments().getString("ARG_BDATE");
            mEndDate = getArguments().getString("ARG_EDATE");
            // Falls back to -1 when the page index key is absent.
            mPageIndex = getArguments().getInt("ARG_PAGEINDEX",-1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_tuan, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the first page only after initUI has found the views, because getData shows the
        // progress bar and the error panel.
        getData(startPageIndex);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires the host to be an AppCompatActivity, otherwise a ClassCastException is
        // thrown; the activity is later used to start the history screen.
        myAppCompatActivity = (AppCompatActivity) context;
    }
    private void initUI(View view) {
        lotteryCustomerLotoService = APIService.getLotteryCustomerLotoService();
        //=================================================================================================================//
        pbLoading = view.findViewById(R.id.pbLoading);
        viewError = view.findViewById(R.id.viewError);
        tvMessageError = view.findViewById(R.id.tvMessageError);
        btnReload = view.findViewById(R.id.btnReload);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload always restarts from the first page, so a successful reply replaces the
                // whole list.
                getData(startPageIndex);
            }
        });
        //=================================================================================================================//
        rvViews = view.findViewById(R.id.rvViews);
        // mContext is set in onAttach, which runs before onCreateView, so it is available here.
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvViews.setLayoutManager(layoutManager);

        //set divider
        DividerItemDecoration itemDecorator = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
        rvViews.addItemDecoration(itemDecorator);
    }
    private void getData(int currentPage) {
        try {
            // Without both dates no request is made; the error panel with its reload button is
            // shown instead.
            if(mBeginDate.isEmpty() || mEndDate.isEmpty())
            {
                showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
                return;
            }

            if (UIViewHelper.checkNetwork(mContext)) {
                if(isLoading)
                    return;
                isLoading = true;
                pbLoading.show();
                viewError.setVisibility(View.GONE);
                String sAuth = SecurityHelper.MakeAuthorization();
                // The page number is sent to the service as a string, e.g. page 2 as "2".
                lotteryCustomerLotoService.getLotteryCustomerLotoCustomerLotoPoints_GetListPaging(sAuth,mBeginDate,mEndDate, currentPage + "").enqueue(new Callback<ResponseObj<List<CustomerLotoPoints>>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<List<CustomerLotoPoints>>> call, Response<ResponseObj<List<CustomerLotoPoints>>> response) {
                        String msMsgError = "";
                        if (response.isSuccessful()) {
                            ResponseObj<List<CustomerLotoPoints>> obj = response.body();
                            if (obj.getStatus() == 1) {
                                // The page is recorded only on success; bindViews compares it with
                                // startPageIndex to decide between rebuilding and notifying.
                                pageIndex = currentPage;
                                // Example: page 0 returns 20 rows and replaces the list, then page
                                // 1 returns 20 more and the list grows to 40.
                                if (pageIndex == startPageIndex)
                                    lCustomerLotoPoints = obj.getData();
                                else
                                    lCustomerLotoPoints.addAll(obj.getData());
                                //Bind view
                                bindViews();
                            } else
                                msMsgError = obj.getMessage();
                        } else
                            msMsgError = mContext.getResources().getString(R.string.msg_get_data_error);
                        // Runs for both a successful and a failed HTTP reply so the spinner stops
                        // and later loads are allowed again.
                        pbLoading.hide();
                        isLoading = false;
                        // An error is shown for a failed HTTP reply or a status other than 1, but
                        // not when the server sends an empty message.
                        if (!msMsgError.isEmpty())
                            showError(msMsgError, true);
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<List<CustomerLotoPoints>>> call, Throwable t) {
                        pbLoading.hide();
                        isLoading = false;
                        // A network failure stops loading and shows the generic error with a
                        // reload button.
                        showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
                    }
                });
            } else {
                // With no network no request is made and isLoading is left unchanged.
                showError(mContext.getResources().getString(R.string.msg_no_internet), true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindViews() {
        try {
            // On the start page a new adapter is built from the current list; the load-more
            // listener is attached only when that page has rows, so an empty first page never
            // triggers paging.
            if (pageIndex == startPageIndex) {
                adapter = new UyTinAdapter(lCustomerLotoPoints, this, mContext);
                rvViews.setAdapter(adapter);
                if (lCustomerLotoPoints.size() > 0)
                    initScrollListener();
            } else {
                // Later pages keep the adapter built on the start page and only ask it to redraw.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showError(String msgError, boolean isRetry) {
        try {
            viewError.setVisibility(View.VISIBLE);
            // isRetry decides whether the reload button shows; every call in this class passes
            // true.
            btnReload.setVisibility(!isRetry ? View.GONE : View.VISIBLE);
            tvMessageError.setText(msgError);
            pbLoading.hide();
            // Empties the list and rebinds so old rows are no longer shown next to the error
            // message.
            if (lCustomerLotoPoints.size() > 0 || (adapter != null && adapter.getItemCount() > 0)) {
                lCustomerLotoPoints.clear();
                bindViews();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClickCustomerLotoItem(CustomerLotoPoints customerLotoPoints) {
        try {
            Intent intent = new Intent(mContext, CustomerHistoryChoiseLotoActivity.class);
            // A null item sends customer id 0 to the history screen.
            intent.putExtra("ARG_CUSTOMERID", customerLotoPoints!=null?customerLotoPoints.getCustomerId():0);
            myAppCompatActivity.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
