/*
 * Shows a paged list of the current day's customer loto entries, loaded from a remote service and
 * cached as JSON in a local data-page store, so a stored copy can be shown when loading fails.
 * onActivityCreated builds the cache key URL, subscribes to the cached LiveData and requests the
 * first page. Each successful response appends to lCustomerLotosJsons, writes the whole list back
 * through saveData, updates PageIndex and then rebinds or refilters the adapter. A scroll listener
 * asks for the next page near the end of the list, gated by isLoading and PageIndex.
 * filterCustomer and clearFilter let a host narrow the shown rows by nick without changing the
 * loaded list.
 */
package com.sysalin.xosotructiepv2.fragments.sokets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.sokets.ReplyCustomerLotoActivity;
import com.sysalin.xosotructiepv2.adapters.sokets.LoKetAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotteryCustomerLotoService;
import com.sysalin.xosotructiepv2.db.entity.DataPageEntity;
import com.sysalin.xosotructiepv2.db.viewmodel.DataPageListViewModel;
import com.sysalin.xosotructiepv2.objects.CustomerLotosJson;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoKetFragment extends Fragment implements LoKetAdapter.LoKetCustomerHandler {
    private AdView adView;
    private Context mContext;
    private AppCompatActivity myAppCompatActivity;

    private LotteryCustomerLotoService lotteryCustomerLotoService;
    private LoKetAdapter adapter;

    private RecyclerView rvViews;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;
    private ContentLoadingProgressBar pbLoading;
    private CustomersJson customersLogin = null;

    /**
     * Read from the stored user in initUI and used only inside UrlPage, the cache key; the network
     * call in getData is not given this id.
     */
    private int mCustomerLoginId = 0;

    /**
     * StartPage is the first page number and marks first-page behaviour (progress bar, list reset,
     * error view); PageSize is compared with each page's result size to decide whether another
     * page may exist.
     */
    private int StartPage = 0;
    private int PageSize = 20;
    /**
     * Holds the last page that came back full, or -1 once a short page, an error or cached data
     * has been shown; -1 is below StartPage, so the scroll listener stops asking for pages.
     */
    private int PageIndex = 0;

    private LinearLayoutManager layoutManager;
    private int totalItemCount;
    private int lastVisibleItem;
    private boolean isLoading = false;
    /**
     * Example: with 20 loaded items and the last visible position at 17, 20 <= 17 + 3 holds and
     * the next page is requested.
     */
    private int visibleThreshold = 3;

    // SEARCH
    private String keyWord = "";
    private DataPageListViewModel viewModel;
    /**
     * Identifies this customer's cached row; it must be set before saveData runs, because a new
     * row stores it as its page URL.
     */
    private String UrlPage = "";

    // OFFLINE
    private DataPageEntity dataPageLoto = null;
    /**
     * The full list loaded so far, shared by paging, caching, filtering and binding; the cache
     * observer can replace it with a copy read back from storage.
     */
    private List<CustomerLotosJson> lCustomerLotosJsons;

    public static LoKetFragment newInstance() {

        Bundle args = new Bundle();

        LoKetFragment fragment = new LoKetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lo_ket, container, false);
        // onAttach runs before onCreateView, so mContext is already set when initUI reads
        // preferences and builds views.
        initUI(view);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        myAppCompatActivity = (AppCompatActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try
        {
            // Runs after onCreateView, so mCustomerLoginId has been set by initUI; the view model
            // must exist before the first response, since saveData calls viewModel.insert.
            UrlPage = APIService.baseUrl + "LotteryCustomerLoto/CustomerLotos_GetListByPlayDate/date/"
                    + StartPage + "/" + mCustomerLoginId ;

            DataPageListViewModel.Factory factory = new DataPageListViewModel.Factory(
                    getActivity().getApplication(), UrlPage);

            viewModel = ViewModelProviders.of(this, factory)
                    .get(DataPageListViewModel.class);
            subscribeUi(viewModel.getDataPages());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Called even if the view model setup threw; saveData then fails inside its own catch and
        // the list is still shown.
        getData(StartPage);
    }

    private void subscribeUi(LiveData<List<DataPageEntity>> liveData) {
        try {
            liveData.observe(getViewLifecycleOwner(), new Observer<List<DataPageEntity>>() {
                @Override
                public void onChanged(@Nullable List<DataPageEntity> dataPageEntities) {
                    try {
                        // Fires for the initial stored rows and again after each insert made by
                        // saveData. Every time, the first row replaces the in-memory list, but the
                        // list is bound only while the error view is showing, that is after a
                        // failed load.
                        if (dataPageEntities != null && dataPageEntities.size() > 0) {

                            try {
                                dataPageLoto = dataPageEntities.get(0);

                                Type tArrayList = new TypeToken<List<CustomerLotosJson>>(){}.getType();
                                lCustomerLotosJsons = (new Gson()).fromJson(dataPageLoto.getDataPage(), tArrayList);
                                if (viewError.getVisibility() == View.VISIBLE) {
                                    // Setting PageIndex to -1 keeps the scroll listener from
                                    // paging on top of a cached copy.
                                    PageIndex = -1;
                                    bindViews();
                                }
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            });
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void initUI(View view) {
        customersLogin = PreferenceUtility.getUser(mContext);

        adView = view.findViewById(R.id.adView);

        lotteryCustomerLotoService = APIService.getLotteryCustomerLotoService();

        // Needs a stored user; a null result from getUser throws here.
        mCustomerLoginId = customersLogin.getCustomerId();

        pbLoading = view.findViewById(R.id.pbLoading);
        viewError = view.findViewById(R.id.viewError);
        tvMessageError = view.findViewById(R.id.tvMessageError);

        btnReload = view.findViewById(R.id.btnReload);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload restarts from the first page, which rebuilds the list from scratch in
                // onResponse.
                getData(StartPage);
            }
        });

        rvViews = view.findViewById(R.id.rvViews);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvViews.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
        rvViews.addItemDecoration(itemDecorator);

        initScrollListener();
    }

    private void initScrollListener() {
        rvViews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (UIViewHelper.checkNetwork(mContext)) {
                        // Only a page that came back full (PageIndex >= StartPage) lets the next
                        // page be requested.
                        if (PageIndex >= StartPage)
                            getData(PageIndex + 1);
                    }
                }
            }
        });
    }

    private void getData(final int page) {
        try {
            if (UIViewHelper.checkNetwork(mContext)) {
                if (!isLoading) {
                    isLoading = true;
                    // Only the first page shows the progress bar; later pages load silently under
                    // the existing rows.
                    if(page == StartPage) pbLoading.show();
                    viewError.setVisibility(View.GONE);

                    String authorization = SecurityHelper.MakeAuthorization();
                    // The request sends today's date as dd-MM-yyyy, the page number and a fixed 0.
                    Call<ResponseObj<List<CustomerLotosJson>>> call = lotteryCustomerLotoService.getLotteryCustomerLotoCustomerLotos_GetListByPlayDate(authorization,
                            DateTimeHelper.getCurrDateStr("dd-MM-yyyy"),
                            page, 0);
                    call.enqueue(new Callback<ResponseObj<List<CustomerLotosJson>>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<List<CustomerLotosJson>>> call, Response<ResponseObj<List<CustomerLotosJson>>> response) {
                            String msgError = "";
                            if (response.isSuccessful()) {
                                ResponseObj<List<CustomerLotosJson>> responseObj = response.body();
                                if (responseObj.getStatus() == 1) {
                                    // A new list on the first page keeps a reload from duplicating
                                    // rows; later pages append.
                                    if (page == StartPage) lCustomerLotosJsons = new ArrayList<>();
                                    lCustomerLotosJsons.addAll(responseObj.getData());
                                    // The whole accumulated list is cached, not just this page.
                                    saveData();

                                    // Example: 20 rows on page 2 sets PageIndex to 2, so scrolling
                                    // asks for page 3; 7 rows sets -1 and paging stops.
                                    if (responseObj.getData().size() == PageSize) {
                                        PageIndex = page;
                                    } else {
                                        PageIndex = -1;
                                    }

                                    // With an active keyword, appended pages are re-filtered so
                                    // the adapter keeps showing only matches.
                                    if (page > StartPage && !keyWord.isEmpty()){
                                        searchCustomer();
                                    } else {
                                        bindViews();
                                    }
                                } else {
                                    PageIndex = -1;
                                    msgError = responseObj.getMessage();
                                }
                            } else {
                                PageIndex = -1;
                                msgError = mContext.getResources().getString(R.string.msg_get_data_error);
                            }
                            // isLoading is cleared on every response so later scrolls can load
                            // again; errors on pages after the first change PageIndex but show no
                            // error view.
                            isLoading = false;
                            if(page == StartPage){
                                pbLoading.hide();
                                if (!msgError.isEmpty()) {
                                    showError(msgError, true);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<List<CustomerLotosJson>>> call, Throwable t) {
                            // Unlike onResponse, a failure on any page hides progress and shows
                            // the error view.
                            pbLoading.hide();
                            isLoading = false;
                            PageIndex = -1;
                            showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
                        }
                    });
                }
            } else {
                // Without network the error view is shown and isLoading is left unchanged.
                showError(mContext.getResources().getString(R.string.msg_no_internet), true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // SAVE CUSTOMER LOTO LIST
    private void saveData() {
        try
        {
            String jSon = (new Gson()).toJson(lCustomerLotosJsons);
            if (!jSon.isEmpty()) {
                // A row without a positive id gets a fresh entity with date and URL; an existing
                // row only has its data replaced before being passed to insert.
                if (dataPageLoto == null || dataPageLoto.getId() <= 0) {
                    dataPageLoto = new DataPageEntity();
                    dataPageLoto.setCrDate(DateTimeHelper.getCurrDateStr("dd/MM/yyyy"));
                    dataPageLoto.setPageUrl(UrlPage);
                    dataPageLoto.setDataPage(jSon);
                } else {
                    dataPageLoto.setDataPage(jSon);
                }
                // INSERT DATABASE
                viewModel.insert(dataPageLoto);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    public void filterCustomer(String keyWord){
        try
        {
            // The keyword is kept so that pages loaded later are filtered the same way.
            this.keyWord = keyWord;
            Log.e("filterCustomer", keyWord);
            searchCustomer();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void searchCustomer(){
        if (!this.keyWord.isEmpty()){
            List<CustomerLotosJson> newList = new ArrayList<>();
            for(CustomerLotosJson item : this.lCustomerLotosJsons){
                // Matching is a case-sensitive substring test on the nick; the loaded list itself
                // is never changed, only the adapter's copy is replaced.
                if (item.getCustomerNick().contains(this.keyWord))
                    newList.add(item);
            }
            if (this.adapter != null){
                this.adapter.setlCustomerLotosJsons(newList);
                this.adapter.notifyDataSetChanged();
            }
        }
        else{
            // An empty keyword puts the full loaded list back in the adapter.
            clearFilter();
        }
    }

    public void clearFilter(){
        try
        {
            if (this.adapter != null){
                this.adapter.setlCustomerLotosJsons(this.lCustomerLotosJsons);
                this.adapter.notifyDataSetChanged();
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void bindViews() {
        try
        {

            // The adapter is reused only once more than one page is loaded. Example: 20 rows after
            // page 1 gives 20 > 20 false, so a new adapter is set; 40 rows after page 2 reuses it.
            if (this.adapter != null && this.lCustomerLotosJsons.size() > this.PageSize){
                this.adapter.setlCustomerLotosJsons(this.lCustomerLotosJsons);
                this.adapter.notifyDataSetChanged();
            } else{
                this.adapter = new LoKetAdapter(this.lCustomerLotosJsons, mContext, this);
                rvViews.setAdapter(this.adapter);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void showError(String msg, boolean visibleButton) {
        try{
            viewError.setVisibility(View.VISIBLE);
            // Every caller in this class passes true, so the reload button always shows with the
            // message.
            btnReload.setVisibility(visibleButton ? View.VISIBLE : View.GONE);
            tvMessageError.setText(msg);
            pbLoading.hide();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    public void onClickCustomerItem(CustomerLotosJson customerLotosJson) {
        try {
            Intent intent = new Intent(mContext, ReplyCustomerLotoActivity.class);
            Gson gson = new Gson();
            // The tapped item is passed as JSON under the ARG_CUSTOMERLOTOJSON extra, so the
            // opened screen must parse it back from that key.
            String customerLotosJsonString = gson.toJson(customerLotosJson);

            intent.putExtra("ARG_CUSTOMERLOTOJSON", customerLotosJsonString);
            myAppCompatActivity.startActivity(intent);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
