/*
 * Fetches the per-number CustomerChoiceLoto list for one play date from the server, caches it as
 * JSON in a DataPageEntity through DataPageListViewModel, and shows all 100 two-digit numbers in a
 * RecyclerView through KetNhieuAdapter. onActivityCreated first builds UrlPage and the view model,
 * subscribes to the cached row, and then starts the network call. The server result is saved and
 * bound; the cached row is bound only while the error view is showing. prepareData pads the list
 * to 00–99, picks the highest win total for the header, and derives up to four win-total
 * thresholds for the adapter. isLoading stops the reload button from starting a second request
 * while one is running.
 */
package com.sysalin.xosotructiepv2.fragments.sokets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.sokets.KetNhieuAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotteryCustomerLotoService;
import com.sysalin.xosotructiepv2.db.entity.DataPageEntity;
import com.sysalin.xosotructiepv2.db.viewmodel.DataPageListViewModel;
import com.sysalin.xosotructiepv2.objects.CustomerChoiceLoto;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KetNhieuFragment extends Fragment {
    private Context mContext;
    private AppCompatActivity myAppCompatActivity;
    private Button btnReload;

    private ContentLoadingProgressBar pbLoading; //Thanh chạy khi load dữ liệu
    private LinearLayout viewError;
    private TextView tvMessageError;

    private RecyclerView rvViews;
    private LinearLayoutManager layoutManager;
    private KetNhieuAdapter adapter;

    /**
     * Play date read from ARG_DATEVIEW. An empty value makes getData_FromServer show an error and
     * return; the same string goes into the request, the cache URL and the date label.
     */
    private String mPlayDate = "";
    private boolean isLoading = false; //Trạng thái load dữ liệu, true là đang load dữ liệu
    private LotteryCustomerLotoService lotteryCustomerLotoService;

    private TextView tvLoto1;
    private TextView tvLoto2;
    private TextView tvSoKetCount1;
    private TextView tvSoKetCount2;
    private TextView tvDateView;
    private ImageView ivBtnHelp;

    /**
     * Win-total cut-offs computed by prepareData, at most four, passed to KetNhieuAdapter;
     * replaced on each prepareData run that has data.
     */
    private List<Integer> lTop4WinTotals = new ArrayList<>();
    /**
     * Current data for the date, from the server or from cached JSON; null until one of them
     * arrives. Whether it is non-empty decides whether showError shows the error view or binds
     * instead.
     */
    private List<CustomerChoiceLoto> lCustomerChoiceLotos;
    /**
     * All 100 numbers 00–99 in number order: real entries where the data has them,
     * CustomerChoiceLoto(vl) placeholders otherwise. This is the adapter's list.
     */
    private List<CustomerChoiceLoto> lCustomerChoiceLoto100s;
    /**
     * Entry with the largest win total, shown in both header slots.
     */
    private CustomerChoiceLoto mCustomerChoiceLotoTop;

    public KetNhieuFragment() {
        // Required empty public constructor
    }

    /**
     * The date string is stored under ARG_DATEVIEW and read back in onCreate; the pager passes it
     * as dd-MM-yyyy, and it is put into URLs unchanged.
     */
    public static KetNhieuFragment newInstance(String playDate) {
        KetNhieuFragment fragment = new KetNhieuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_DATEVIEW", playDate);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (getArguments()!=null){
            mPlayDate = getArguments().getString("ARG_DATEVIEW");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View rootView = inflater.inflate(R.layout.fragment_ket_nhieu, container,false);
         initUI(rootView);

        return rootView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be an AppCompatActivity, otherwise this cast throws ClassCastException.
        myAppCompatActivity = (AppCompatActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // UrlPage is built first because it keys the cached row in the view model factory and is
        // written into new rows by saveData. The view model must exist before the server call at
        // the end, since a successful response calls viewModel.insert.
        try{
            //subscribe data cục bộ
            UrlPage = APIService.baseUrl + "LotteryCustomerLoto/CustomerChoiceLotos_GetTopLoto/" + mPlayDate + "/0";
            DataPageListViewModel.Factory factory = new DataPageListViewModel.Factory(getActivity().getApplication(),UrlPage);
            viewModel = ViewModelProviders.of(KetNhieuFragment.this, factory).get(DataPageListViewModel.class);
            subscribeUi(viewModel.getDataPages());
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // Called after the subscription, so cached data already parsed by the observer can be
        // bound by showError if the request fails.
        getData_FromServer();
    }

    private DataPageListViewModel viewModel;
    private void subscribeUi(LiveData<List<DataPageEntity>> liveData){
        try {
            //Update the list when the data changes
            liveData.observe(getViewLifecycleOwner(), new Observer<List<DataPageEntity>>() {
                @Override
                public void onChanged(@Nullable List<DataPageEntity> dataPageEntities) {
                    try {
                        if (dataPageEntities != null && dataPageEntities.size() > 0) {
                            try {
                                // Keeping the loaded row lets saveData update it, because its id
                                // is above zero, instead of building a new row.
                                dataPageLoto = dataPageEntities.get(0);
                                Type listType = new TypeToken<List<CustomerChoiceLoto>>() {}.getType();
                                // The cached JSON replaces lCustomerChoiceLotos each time the
                                // observed list delivers a row.
                                lCustomerChoiceLotos = new Gson().fromJson(dataPageLoto.getDataPage(), listType);

                                //Nếu dữ liệu server không có, dùng dữ liệu cục bộ
                                if (viewError.getVisibility()==View.VISIBLE) {
                                    bindViews();
                                }
                            } catch (Exception e) {e.printStackTrace();}
                        }
                    } catch (Exception e) {e.printStackTrace();}
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void getData_FromServer(){
        try {
            //Nếu mPlayDate rỗng, fragmetn ko có dữ liệu
            if (mPlayDate.isEmpty()) {
                showError(mContext.getResources().getString(R.string.msg_get_data_error),true);
                return;
            }

            // Without a connection no request is made, and showError gets the no-internet message;
            // it still binds any data already loaded.
            if (UIViewHelper.checkNetwork(mContext)) {
                //Kiểm tra trạng thái Tải dữ liệu
                //Nếu đang tải, không thực hiện lệnh tiếp theo
                if (isLoading) {
                    return;
                }

                // Set before the call and cleared in both callbacks, so a reload tap while a
                // request is in flight returns early.
                isLoading = true;

                //Ẩn thông báo lỗi, hiện Thanh tải
                pbLoading.show();
                viewError.setVisibility(View.GONE);

                String authorization = SecurityHelper.MakeAuthorization();
                Call<ResponseObj<List<CustomerChoiceLoto>>> call = lotteryCustomerLotoService.getLotteryCustomerLotoCustomerChoiceLotos_GetTopLoto(
                        authorization, mPlayDate);
                call.enqueue(new Callback<ResponseObj<List<CustomerChoiceLoto>>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<List<CustomerChoiceLoto>>> call, Response<ResponseObj<List<CustomerChoiceLoto>>> response) {
                        String error = "";
                        if (response.isSuccessful()) {
                            ResponseObj<List<CustomerChoiceLoto>> rp = response.body();
                            int status = rp.getStatus();
                            if (status == 1) { //Thành công
                                lCustomerChoiceLotos = rp.getData();
                                // Saved before binding; saveData serializes the raw server list,
                                // and bindViews then pads that same list to 100 entries.
                                saveData();

                                bindViews();
                            } else {
                                // A non-success status leaves lCustomerChoiceLotos unchanged and
                                // shows the server's message through showError.
                                error = rp.getMessage();
                            }
                        } else {
                            // An HTTP error status gets the generic data error message.
                            error = mContext.getResources().getString(R.string.msg_get_data_error);
                        }

                        pbLoading.hide();
                        isLoading = false;

                        // error stays empty only on status 1, or when the server sends an empty
                        // message, so only those cases skip showError.
                        if (!error.isEmpty()) {
                            showError(error,true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<List<CustomerChoiceLoto>>> call, Throwable t) {
                        pbLoading.hide();
                        isLoading = false;

                        // Network or conversion failure; showError still binds any list already
                        // loaded from the cache.
                        showError(mContext.getResources().getString(R.string.msg_get_data_error),true);
                    }
                });
            } else {
                //Hiện thông báo lỗi
                showError(mContext.getResources().getString(R.string.msg_no_internet),true);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private DataPageEntity dataPageLoto = null;
    private String UrlPage="";

    /**
     * Serializes lCustomerChoiceLotos to JSON and passes it to viewModel.insert. A new row is
     * built only when no cached row was loaded (null or id <= 0), stamped with today's date as
     * dd/MM/yyyy and with UrlPage. Otherwise only the JSON of the loaded row changes, and its id,
     * date and URL stay the same.
     */
    private void saveData(){
        try{

            Gson gson = new Gson();
            String strData = gson.toJson(lCustomerChoiceLotos);
            if (!strData.isEmpty()){
                //Nếu dữ liệu lấy từ server k rỗng, ghi dữ liệu xuống sqlite

                if (dataPageLoto == null || dataPageLoto.getId() <= 0) {
                    dataPageLoto = new DataPageEntity();
                    dataPageLoto.setCrDate(DateTimeHelper.getCurrDateStr("dd/MM/yyyy"));
                    dataPageLoto.setPageUrl(UrlPage);
                    dataPageLoto.setDataPage(strData);
                }else {
                    dataPageLoto.setDataPage(strData);
                }

                viewModel.insert(dataPageLoto);
            }
        }catch (Exception ex){ex.printStackTrace();}
    }

    private void initUI(View rootView){
        try {
            lotteryCustomerLotoService = APIService.getLotteryCustomerLotoService();

            pbLoading = (ContentLoadingProgressBar) rootView.findViewById(R.id.pbLoading);
            viewError = (LinearLayout) rootView.findViewById(R.id.viewError);
            tvMessageError = rootView.findViewById(R.id.tvMessageError);
            btnReload = (Button) rootView.findViewById(R.id.btnReload);

            // Reload goes through the same isLoading guard, so repeated taps during a request do
            // nothing.
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getData_FromServer();
                }
            });

            rvViews = (RecyclerView) rootView.findViewById(R.id.rvViews);
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvViews.setLayoutManager(layoutManager);

            tvLoto1 = (TextView)rootView.findViewById(R.id.tvLoto1);
            tvLoto2 = (TextView)rootView.findViewById(R.id.tvLoto2);
            tvSoKetCount1 = (TextView)rootView.findViewById(R.id.tvSoKetCount1);
            tvSoKetCount2 = (TextView)rootView.findViewById(R.id.tvSoKetCount2);
            tvDateView = (TextView) rootView.findViewById(R.id.tvDateView);

            ivBtnHelp = (ImageView) rootView.findViewById(R.id.ivBtnHelp);
            ivBtnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHelp();
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    //Lấy CustomerChoiceLoto trong list theo số loto
    private CustomerChoiceLoto getCustomerChoiceLoto(String vlLoto){
        // Linear scan that returns the first entry whose number string equals vlLoto exactly, so
        // it relies on two-digit strings such as "07". It returns null for a null or empty list or
        // when nothing matches.
        CustomerChoiceLoto obj = null;
        try {
            if (lCustomerChoiceLotos !=null && lCustomerChoiceLotos.size()>0) {
                for (CustomerChoiceLoto b : lCustomerChoiceLotos) {
                    if (b.getLotoNumber().equals(vlLoto)) {
                        obj = b;
                        break;
                    }
                }
            }

        }catch (Exception ex){ex.printStackTrace();}

        return obj;
    }

    /**
     * Builds lCustomerChoiceLoto100s, mCustomerChoiceLotoTop and lTop4WinTotals from
     * lCustomerChoiceLotos. With an empty list it does nothing, so earlier results stay in place.
     */
    private void prepareData(){
        try {
            if (lCustomerChoiceLotos.size() > 0) {
                lCustomerChoiceLoto100s = new ArrayList<>();
                mCustomerChoiceLotoTop = null;
                List<Integer> lWinTotals = new ArrayList<>();
                List<CustomerChoiceLoto> lCustomerChoiceLotosSorted = new ArrayList<>();

                // Numbers are zero-padded to two digits (5 becomes "05") to match getLotoNumber;
                // each lookup scans the whole list.
                for (int i = 0; i < 100; i++) {
                    String vl = "";
                    if (i < 10) {
                        vl = "0" + i;
                    } else {
                        vl = "" + i;
                    }

                    CustomerChoiceLoto b = getCustomerChoiceLoto(vl);
                    // A number missing from the data gets a placeholder, so the adapter always
                    // receives exactly 100 entries.
                    if (b == null) {
                        b = new CustomerChoiceLoto(vl);
                    }

                    lCustomerChoiceLoto100s.add(b);

                    // Strict > keeps the earliest number on a tie: if 12 and 47 share the highest
                    // total, 12 is shown.
                    if (mCustomerChoiceLotoTop != null) {
                        if (b.getWinTotal() > mCustomerChoiceLotoTop.getWinTotal()) {
                            mCustomerChoiceLotoTop = b;
                        }
                    } else {
                        mCustomerChoiceLotoTop = b;
                    }

                    lWinTotals.add(b.getWinTotal());
                    lCustomerChoiceLotosSorted.add(b);
                }

                // Sorts a separate copy using CustomerChoiceLoto's own ordering;
                // lCustomerChoiceLoto100s keeps number order for display.
                Collections.sort(lCustomerChoiceLotosSorted);

                if (mCustomerChoiceLotoTop != null) {
                    tvLoto1.setText(mCustomerChoiceLotoTop.getLotoNumber());
                    tvLoto2.setText(mCustomerChoiceLotoTop.getLotoNumber());
                    tvSoKetCount1.setText("" + mCustomerChoiceLotoTop.getWinTotal());
                    tvSoKetCount2.setText("" + mCustomerChoiceLotoTop.getWinTotal());

                    // Header colour is red for a special prize, blue for a match and black
                    // otherwise; a special prize wins over a match.
                    if (mCustomerChoiceLotoTop.getIsSpecialPrize()==1){
                        tvLoto1.setTextColor(Color.argb(255, 204, 0, 0));
                        tvLoto2.setTextColor(Color.argb(255, 204, 0, 0));
                    }else if (mCustomerChoiceLotoTop.getIsMatched()==1) {
                        tvLoto1.setTextColor(Color.argb(255, 0, 0, 204));
                        tvLoto2.setTextColor(Color.argb(255, 0, 0, 204));
                    }else {
                        tvLoto1.setTextColor(Color.BLACK);
                        tvLoto2.setTextColor(Color.BLACK);
                    }
                }

                tvDateView.setText("Ngày " + mPlayDate);

                //đặt giá trị Top 4
                lTop4WinTotals = new ArrayList<>();
                // Threshold walk: start one above the first sorted total, count entries strictly
                // below the current threshold, and on every fifth counted entry record its total
                // as the new threshold. With sorted totals 9,8,7,7,6,5,5,4,4,3,… all of the first
                // five are below 10, so 6 is recorded. Counting restarts and takes 5,5,4,4,3, so 3
                // is recorded next. Entries equal to the threshold are not counted.
                int top4 = lCustomerChoiceLotosSorted.get(0).getWinTotal() + 1;
                int tmpCount = 0;
                for (int i = 0; i < 100; i++) {
                    CustomerChoiceLoto b= lCustomerChoiceLotosSorted.get(i);
                    if (b.getWinTotal() < top4){
                        tmpCount += 1;
                    }

                    if (tmpCount==5){
                        top4 = lCustomerChoiceLotosSorted.get(i).getWinTotal();
                        lTop4WinTotals.add(lCustomerChoiceLotosSorted.get(i).getWinTotal());

                        // Stops at four values. Fewer are kept if the 100 entries run out first,
                        // for example when many totals are equal.
                        if (lTop4WinTotals.size()==4){
                            break;
                        }


                        tmpCount = 0;
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
            showError(mContext.getResources().getString(R.string.msg_get_data_error),true);
        }
    }

    /**
     * Recomputes everything and sets a new adapter on every call. Hiding the error view here also
     * stops the cache observer from binding again later.
     */
    private void bindViews(){
        try{
            prepareData();

            viewError.setVisibility(View.GONE);
            adapter = new KetNhieuAdapter(lCustomerChoiceLoto100s, mContext, lTop4WinTotals);
            rvViews.setAdapter(adapter);
        }catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * Binds instead whenever a non-empty list is already loaded, so the error view appears only
     * when there is nothing to show. showTryButton sets the reload button's visibility, and every
     * caller in this class passes true.
     */
    private void showError(String error, boolean showTryButton){
        try {
            //Nếu có dữ liệu, bindViews
            //Ngược lại hiện thông báo lỗi
            if (lCustomerChoiceLotos != null && lCustomerChoiceLotos.size() > 0) {
                bindViews();
            }else {
                viewError.setVisibility(View.VISIBLE);
                btnReload.setVisibility(showTryButton ? View.VISIBLE : View.GONE);
                tvMessageError.setText(error);

                pbLoading.hide();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Opens the guide layout in a dialog. The full-width size is applied after show(), and a tap
     * on viewButton inside the layout dismisses the dialog.
     */
    private void showHelp(){
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.view_guide_loto_report, null);
            alertDialogBuilder.setView(dialogView);
            LinearLayout viewButton = (LinearLayout) dialogView.findViewById(R.id.viewButton);

            final AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }catch (Exception ex){ex.printStackTrace();}
    }
}
