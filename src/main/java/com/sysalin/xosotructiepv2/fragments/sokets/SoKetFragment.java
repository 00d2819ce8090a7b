/*
 * Shows a paged list of one customer's loto entries from a remote service, a header with that
 * customer's point total, and, for the logged-in customer, a dialog to submit new numbers. The
 * viewed customer id comes from the fragment arguments, and 0 falls back to the logged-in customer
 * read from preferences. onViewCreated starts getData for the first page, which also fires
 * getPosition for the header. Scrolling near the end asks for the next page, while the shared
 * isLoading flag stops requests from overlapping and PageIndex stops paging once a page comes back
 * short. Submissions come back from the dialog through onSentSoket and are posted by sendSoKet.
 */
package com.sysalin.xosotructiepv2.fragments.sokets;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.accounts.LoginActivity;
import com.sysalin.xosotructiepv2.activities.accounts.UpdateNickNameActivity;
import com.sysalin.xosotructiepv2.activities.sokets.ReplyCustomerLotoActivity;
import com.sysalin.xosotructiepv2.adapters.sokets.SoKetAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotteryCustomerLotoService;
import com.sysalin.xosotructiepv2.db.entity.DataPageEntity;
import com.sysalin.xosotructiepv2.db.viewmodel.DataPageListViewModel;
import com.sysalin.xosotructiepv2.objects.CustomerLotoPoints;
import com.sysalin.xosotructiepv2.objects.CustomerLotosJson;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.RequestObj;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as handler for both the list adapter, which calls onClickCustomerItem, and the form dialog,
 * which calls onSentSoket.
 */
public class SoKetFragment extends Fragment implements SoKetAdapter.CustomerHandler, FormSoKetDialogFragment.FormSoKetHandler{
    private Context mContext;
    private AppCompatActivity myAppCompatActivity;
    /**
     * Id of the customer stored in preferences, or 0 when nobody is logged in; initUI and onResume
     * both refresh it.
     */
    private int mCustomerLoginId = 0;
    private CustomersJson customersLogin = null;
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARG_CUSTOMERID = "ARG_CUSTOMERID";

    /**
     * Customer whose entries and points are requested; a value of 0 is replaced by the logged-in
     * id in getDataUI.
     */
    private int mCustomerViewId = 0;
    /**
     * List given to the adapter: a first-page response replaces it, later pages append to it, and
     * a successful send or today's saved entry is put at index 0.
     */
    private List<CustomerLotosJson> lCustomerLotosJsons;
    private List<CustomerLotosJson> lCustomerLotosJsons_Save;

    private DataPageListViewModel viewModelLoto;
    private LotteryCustomerLotoService lotteryCustomerLotoService;

    private CountDownTimer countDownTimer;
    private TextView tvMessageError, tvCustomerView, tvCustomerPoint;
    private LinearLayout viewError;
    private ContentLoadingProgressBar pbLoading;
    private Button btnReload;
    private RecyclerView rvViews;
    private SoKetAdapter adapter;
    private LinearLayoutManager layoutManager;
    private FloatingActionButton actionAddSoKet;
    private AdView adView;

    /**
     * Index of the first page. A request for this page resets the list, reloads the points header,
     * shows the full-screen spinner and reports errors in the error panel instead of a toast.
     */
    private int StartPage = 0;
    private int PageSize = 20;
    /**
     * Index of the last page that came back full, or -1 once a page is short or fails. The scroll
     * listener only loads more while it is at least StartPage; for example, a 20-item page 0
     * leaves it at 0, so page 1 is requested next.
     */
    private int PageIndex = 0;
    /**
     * Shared by getData and sendSoKet, so while either request is in flight a new call to either
     * is ignored; every callback path clears it.
     */
    private boolean isLoading = false;

    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Item distance from the end that triggers the next page: with 20 items and position 17 as the
     * last visible one, 20 <= 17 + 3 holds and a load starts.
     */
    private int visibleThreshold = 3;

    private CustomerLotoPoints viewCustomerLotoPoint = null;
    /**
     * Entry the logged-in customer already sent today, read from preferences in bindViews; later
     * first-page loads put it back at the top when the server list does not start with it.
     */
    private CustomerLotosJson loginCustomerLotosJsonsToDay = null;

    private String UrlPageLoto = "";
    private String UrlPageCustomerPos = "";
    private DataPageEntity dataPageLoto = null;
    private DataPageEntity dataPageCustomerPos = null;
    private String mCustomerNick = "";
    /**
     * Target name set by startActivityForUser and passed to the login screen as ARG_TYPENAME.
     */
    private String ActivityName = "";
    /**
     * Last clicked item as JSON, kept so openLoginForm can still pass it on after the permission
     * dialog.
     */
    private String jsonData = "";
    /**
     * Last dialog shown by showAlertSoKet; sendSoKet dismisses it after a successful post.
     */
    FormSoKetDialogFragment formSoKetDialogFragment = null;

    public SoKetFragment() {
    }

    /**
     * Pass 0 to show the logged-in customer's own list.
     */
    public static SoKetFragment newInstance(int customerId) {
        SoKetFragment fragment = new SoKetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CUSTOMERID, customerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments the viewed id stays 0, which also means the logged-in customer.
        if (getArguments() != null) {
            mCustomerViewId = getArguments().getInt(ARG_CUSTOMERID, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_so_ket, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        myAppCompatActivity = (AppCompatActivity)context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDataUI();
    }

    private void getDataUI(){
        try {
            // Runs after initUI has read the login id, so a 0 argument resolves to the current
            // user.
            if(mCustomerViewId == 0) mCustomerViewId = this.mCustomerLoginId;
            getData(StartPage);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Uses the child fragment manager, and passes this fragment as handler so the dialog reports
     * back through onSentSoket.
     */
    private void showAlertSoKet(){
        formSoKetDialogFragment = FormSoKetDialogFragment.newInstance(this);
        FragmentManager manager = getChildFragmentManager();
        formSoKetDialogFragment.show(manager, "SOKET");
    }

    @Override
    public void onResume() {
        super.onResume();
        customersLogin = PreferenceUtility.getUser(mContext);
        mCustomerLoginId = customersLogin != null ? customersLogin.getCustomerId() : 0;
        mCustomerNick = customersLogin != null ? customersLogin.getNickName() : "";
    }

    private void initUI(View view){
        try {
            customersLogin = PreferenceUtility.getUser(mContext);
            mCustomerLoginId = customersLogin != null ? customersLogin.getCustomerId() : 0;
            mCustomerNick = customersLogin != null ? customersLogin.getNickName() : "";

            actionAddSoKet = (FloatingActionButton) view.findViewById(R.id.actionAddSoKet);
            // Hidden until bindViews decides the viewer may submit.
            actionAddSoKet.setVisibility(View.GONE);

            adView = (AdView)view.findViewById(R.id.adView);

            lotteryCustomerLotoService = APIService.getLotteryCustomerLotoService();
            tvCustomerView = (TextView)view.findViewById(R.id.tvCustomerView);
            tvCustomerPoint = (TextView)view.findViewById(R.id.tvCustomerPoint);
            pbLoading = (ContentLoadingProgressBar) view.findViewById(R.id.pbLoading);
            viewError = (LinearLayout)view.findViewById(R.id.viewError);
            tvMessageError = view.findViewById(R.id.tvMessageError);
            btnReload = view.findViewById(R.id.btnReload);
            // Reload always restarts at the first page, which also resets the list and paging
            // state on success.
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getData(StartPage);
                }
            });

            rvViews = (RecyclerView) view.findViewById(R.id.rvViews);
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvViews.setLayoutManager(layoutManager);

            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
            rvViews.addItemDecoration(mDividerItemDecoration);

            // Must follow setLayoutManager, because the listener reads positions from
            // layoutManager.
            initScrollListener();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void initScrollListener(){
        rvViews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Loads more only when nothing is loading and the last visible item is within
                // visibleThreshold of the end.
                if(!isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))){
                    // When offline, scrolling does nothing and shows no message.
                    if(UIViewHelper.checkNetwork(mContext)) {
                        // PageIndex of -1 means the last page was short or failed, so paging stops
                        // until a first-page load succeeds with a full page.
                        if (PageIndex >= StartPage) {
                            getData(PageIndex + 1);
                        }
                    }
                }
            }
        });
    }

    private void getData(int page) {
        try {
            // The points header is reloaded only on first-page requests, and before the isLoading
            // check, so it is requested even when the page call itself is skipped.
            if(page == StartPage) getPosition();
            if (UIViewHelper.checkNetwork(mContext)) {
                // A call while another request is running returns without any message.
                if (!isLoading) {
                    isLoading = true;
                    // Only a first-page load shows the full-screen spinner; later pages load
                    // without it.
                    if(page == StartPage) pbLoading.show();
                    viewError.setVisibility(View.GONE);
                    String sAuthorization = SecurityHelper.MakeAuthorization();

                    CustomerLotosJson para = new CustomerLotosJson();
                    para.setCustomerId(mCustomerViewId);

                    RequestObj<CustomerLotosJson> requestObj = new RequestObj<>();
                    requestObj.setData(para);
                    requestObj.setPageSize(PageSize);
                    requestObj.setPageIndex(page);

                    Call<ResponseObj<List<CustomerLotosJson>>> call = null;
                    call = lotteryCustomerLotoService.getLotteryCustomerLotoCustomerLotos_GetByCustomerPaging_Post(sAuthorization, requestObj);
                    call.enqueue(new Callback<ResponseObj<List<CustomerLotosJson>>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<List<CustomerLotosJson>>> call, Response<ResponseObj<List<CustomerLotosJson>>> response) {
                            String errorMsg = "";
                            if (response.isSuccessful()) {
                                ResponseObj<List<CustomerLotosJson>> responseObj = response.body();
                                if (responseObj.getStatus() == 1) {        //Status =1 is Success!
                                    // A new list on the first page lets a reload replace the old
                                    // rows rather than append to them.
                                    if(page == StartPage) {
                                        lCustomerLotosJsons = new ArrayList<>();
                                    }
                                    lCustomerLotosJsons.addAll(responseObj.getData());

                                    // Today's saved entry is pinned on top when the first page is
                                    // empty or its first item has another play date. It is only
                                    // set by an earlier bindViews, so it takes effect on reloads
                                    // after the first load.
                                    if(page == StartPage && loginCustomerLotosJsonsToDay !=null
                                            && (lCustomerLotosJsons.size() == 0 || ( lCustomerLotosJsons.size() > 0 && !lCustomerLotosJsons.get(0).getPlayDate().equals(loginCustomerLotosJsonsToDay.getPlayDate())))
                                    ){
                                        lCustomerLotosJsons.add(0, loginCustomerLotosJsonsToDay);
                                    }

                                    bindViews();

                                    // A full page means more may follow; for example 20 of 20
                                    // keeps the page index, while 7 of 20 sets -1 and ends paging.
                                    if(responseObj.getData().size() == PageSize)
                                        PageIndex = page;
                                    else
                                        PageIndex = -1;

                                } else {
                                    // A non-success status also ends paging.
                                    PageIndex = -1;
                                    errorMsg = responseObj.getMessage();
                                    if (errorMsg == null || errorMsg.isEmpty()) {
                                        errorMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                                    }
                                }
                            } else {
                                PageIndex = -1;
                                errorMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                            }
                            // Cleared on every response path so later pages and sends can run
                            // again.
                            isLoading = false;
                            // Only a first-page load hides the spinner and shows the panel with
                            // its reload button; for later pages the message is not shown.
                            if(page == StartPage) {
                                pbLoading.hide();
                                if (!errorMsg.isEmpty()) {
                                    showError(errorMsg, true);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<List<CustomerLotosJson>>> call, Throwable t) {
                            // A transport failure on the first page shows the error panel, while
                            // on a later page it shows a toast.
                            pbLoading.hide();
                            isLoading = false;
                            PageIndex = -1;
                            if(page == StartPage) {
                                showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
                            }else{
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.msg_get_data_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            } else {
                // When offline, the first page gets the error panel with a reload button and later
                // pages get a toast.
                if (page == StartPage)
                    showError(mContext.getResources().getString(R.string.msg_no_internet), true);
                else
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the adapter while the list still fits in one page and refreshes the existing one
     * otherwise. With PageSize 20, a 20-row first page rebuilds it, while 40 rows after page 1, or
     * 21 after a send, only refresh it.
     */
    private void bindViews()
    {
        try {
            pbLoading.hide();
            if(adapter == null || lCustomerLotosJsons.size() <= PageSize) {
                adapter = new SoKetAdapter(lCustomerLotosJsons, mContext, this);
                rvViews.setAdapter(adapter);

                // The add button and form only appear when viewing one's own list and the
                // preference check accepts the current list.
                if(mCustomerViewId == mCustomerLoginId && PreferenceUtility.checkShowFormSoKet(mContext, lCustomerLotosJsons) ){
                    // Without a nickname the nickname screen opens right away. The button's
                    // listener checks again at click time, so once onResume has picked up a new
                    // nickname a click opens the form.
                    if(mCustomerNick == null || mCustomerNick.length() == 0) {
                        actionAddSoKet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mCustomerNick == null || mCustomerNick.length() == 0){
                                    Intent intent = new Intent(mContext, UpdateNickNameActivity.class);
                                    startActivity(intent);
                                }
                                else
                                    showAlertSoKet();
                            }
                        });
                        startActivity(new Intent(mContext, UpdateNickNameActivity.class));
                    }else{
                        // With a nickname the form opens at once, and the button reopens it later.
                        showAlertSoKet();
                        actionAddSoKet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showAlertSoKet();
                            }
                        });
                    }
                    actionAddSoKet.setVisibility(View.VISIBLE);
                }else{
                    // When no form is offered on one's own list, today's sent entry is loaded so
                    // the next first-page load can pin it on top.
                    if(mCustomerViewId == mCustomerLoginId) {
                        //Lấy dữ liệu số kết đã gửi nếu có
                        loginCustomerLotosJsonsToDay = PreferenceUtility.SoKetSentedgetDataToDay(mContext);

                    }
                    actionAddSoKet.setVisibility(View.GONE);
                }
            }else{
                // Keeps the scroll position while appended pages are shown.
                adapter.setlCustomerLotosJsons(lCustomerLotosJsons);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the viewed customer's points; on success they are cached and shown, and on failure
     * the header keeps its old text.
     */
    private void getPosition() {
        try {
            if (UIViewHelper.checkNetwork(mContext)) {
                String sAuthorization = SecurityHelper.MakeAuthorization();
                Call<ResponseObj<CustomerLotoPoints>> call = null;
                call = lotteryCustomerLotoService.getLotteryCustomerLotoCustomerLotoPoints_GetCustomerRank(sAuthorization, "date", "date", mCustomerViewId);
                call.enqueue(new Callback<ResponseObj<CustomerLotoPoints>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<CustomerLotoPoints>> call, Response<ResponseObj<CustomerLotoPoints>> response) {

                        if (response.isSuccessful()) {
                            ResponseObj<CustomerLotoPoints> responseObj = response.body();
                            if (responseObj.getStatus() == 1) {        //Status =1 is Success!
                                viewCustomerLotoPoint = responseObj.getData();
                                //Lưu dữ liệu vào local
                                saveDataUserPosition();
                                //Bind dữ liệu lên màn hình
                                bindCustomerInfo();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<CustomerLotoPoints>> call, Throwable t) {

                    }
                });
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Serializes the points with Gson. A cached record with a positive id gets only its data
     * replaced; otherwise a new record is built, stamped with today's date in dd/MM/yyyy and the
     * page URL. Either way the record goes to the view model's insert.
     */
    private void saveDataUserPosition() {
        try {
            Gson gson = new Gson();
            String dataJson = gson.toJson(viewCustomerLotoPoint);
            if(!dataJson.isEmpty()) {
                if(dataPageCustomerPos != null && dataPageCustomerPos.getId() > 0){
                    dataPageCustomerPos.setDataPage(dataJson);
                }else {
                    dataPageCustomerPos = new DataPageEntity();
                    dataPageCustomerPos.setCrDate(DateTimeHelper.getCurrDateStr("dd/MM/yyyy"));
                    dataPageCustomerPos.setPageUrl(UrlPageCustomerPos);
                    dataPageCustomerPos.setDataPage(dataJson);
                }
                viewModelLoto.insert(dataPageCustomerPos);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Shows the nickname line only for another customer's list when the response has a non-zero
     * customer id. The points text is passed through Html.fromHtml, using the compact-mode
     * overload from API 24 (N) up and the one-argument form below that.
     */
    private void bindCustomerInfo(){
        try {
            if (viewCustomerLotoPoint != null) {
                if (viewCustomerLotoPoint.getCustomerId() != 0 && mCustomerViewId != mCustomerLoginId) {
                    tvCustomerView.setVisibility(View.VISIBLE);
                    tvCustomerView.setText("Tài khoản: " + viewCustomerLotoPoint.getCustomerNick());
                } else {
                    tvCustomerView.setVisibility(View.GONE);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvCustomerPoint.setText(Html.fromHtml("Số điểm hiện tại: " + viewCustomerLotoPoint.getPointTotal() + " Điểm", Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvCustomerPoint.setText(Html.fromHtml("Số điểm hiện tại: " + viewCustomerLotoPoint.getPointTotal() + " Điểm"));
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The reload button is shown or hidden by isShowBtn; the spinner is always hidden.
     */
    private void showError(String message, boolean isShowBtn){
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(isShowBtn ? View.VISIBLE : View.GONE);
            tvMessageError.setText(message);
            pbLoading.hide();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    @Override
    public void onClickCustomerItem(CustomerLotosJson customerLotosJson) {
        try {
            Intent intent = new Intent(mContext, ReplyCustomerLotoActivity.class);
            Gson gson = new Gson();
            jsonData = gson.toJson(customerLotosJson);
            intent.putExtra("ARG_CUSTOMERLOTOJSON", jsonData);
            if (mCustomerLoginId > 0) {
                myAppCompatActivity.startActivity(intent);
            } else {
                startActivityForUser(intent, "ReplyCustomerLotoActivity");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Starts the target at once only when a stored user has getNotIdentifierChecked above 0.
     * Otherwise it saves the target name and goes on to the permission check, which ends on the
     * login screen.
     */
    private void startActivityForUser(Intent intent, String activityName){
        try {
            CustomersJson user = PreferenceUtility.getUser(myAppCompatActivity);
            if ( user != null && user.getNotIdentifierChecked() > 0) {
                startActivity(intent);
            } else {
                ActivityName = activityName;
                checkPermisson();
            }}catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void checkPermisson(){
        // Goes straight to login if READ_PHONE_STATE is granted or the device runs API 29 or
        // later; otherwise a non-cancelable dialog explains first.
        if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= 29) {
            openLoginForm();
        }else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext, 3);
            alertDialogBuilder.setTitle(getString(R.string.READ_PHONE_STATE_title));
            AlertDialog alertDialog =  alertDialogBuilder
                    .setMessage(getString(R.string.READ_PHONE_STATE_msg))
                    .setCancelable(false)
                    .setPositiveButton("Tiếp tục", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            String[] permissions = {Manifest.permission.READ_PHONE_STATE};
                            // Request code 1 is the one handled in onRequestPermissionsResult.
                            requestPermissions(permissions, 1);
                        }
                    })
                    .setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancelling only closes the dialog; the user stays on the list and no
                            // login opens.
                            dialog.dismiss();
                        }
                    }).create();
            alertDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 1 the login form opens whether or not the permission was granted, since
        // grantResults is not read.
        switch (requestCode){
            case 1:
                openLoginForm();
                break;
        }
    }

    /**
     * Passes the saved target name and item JSON so the login screen gets the same data the reply
     * screen would have.
     */
    private void openLoginForm(){
        try {
            Intent intent = new Intent(myAppCompatActivity, LoginActivity.class);
            intent.putExtra("ARG_TYPENAME", ActivityName);
            intent.putExtra("ARG_CUSTOMERLOTOJSON", jsonData);
            startActivity(intent);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /*----------------------- Send SoKet Code  ----------------------- */
    private void sendSoKet(RequestObj<CustomerLotosJson> customerLotosJsonRequestObj) {
        // Posts one entry. It shares isLoading with paging, so a send made while a page is loading
        // is dropped without a message.
        try {
            if (UIViewHelper.checkNetwork(mContext)) {
                if (!isLoading) {
                    isLoading = true;
                    viewError.setVisibility(View.GONE);
                    String sAuthorization = SecurityHelper.MakeAuthorization();

                    Call<ResponseObj<CustomerLotosJson>> call = null;
                    call = lotteryCustomerLotoService.postLotteryForumCustomerLotosPost(sAuthorization, customerLotosJsonRequestObj);
                    call.enqueue(new Callback<ResponseObj<CustomerLotosJson>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<CustomerLotosJson>> call, Response<ResponseObj<CustomerLotosJson>> response) {
                            String errorMsg = "";
                            if (response.isSuccessful()) {
                                ResponseObj<CustomerLotosJson> responseObj = response.body();
                                // On success it shows the server message, closes the dialog, saves
                                // the entry as today's sent one, puts it first in the list and
                                // rebinds, which may also hide the add button.
                                if (responseObj.getStatus() == 1) {        //Status =1 is Success!
                                    Toast.makeText(mContext, responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                                    if(formSoKetDialogFragment != null)
                                        formSoKetDialogFragment.dismiss();
                                    //Cập nhật số kết lên màn hình và lưu lại số kết đã gửi
                                    PreferenceUtility.saveSoKetSentedData(mContext, responseObj.getData());
                                    lCustomerLotosJsons.add(0, responseObj.getData());
                                    bindViews();
                                } else {
                                    // On a server-side failure the dialog stays open and the
                                    // server's message, if any, is shown as a toast.
                                    errorMsg = responseObj.getMessage();
                                }
                            } else {
                                errorMsg = mContext.getResources().getString(R.string.msg_post_data_error);
                            }
                            isLoading = false;
                            pbLoading.hide();
                            if (errorMsg != null && !errorMsg.isEmpty()) {
                                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<CustomerLotosJson>> call, Throwable t) {
                            pbLoading.hide();
                            isLoading = false;
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.msg_post_data_error), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex){
            ex.printStackTrace();
            // Any exception while building or queuing the request still shows the post-error
            // toast.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.msg_post_data_error), Toast.LENGTH_SHORT).show();
        }
    }
    /*----------------------- End Sent SoKet Code  ----------------------- */

    @Override
    public void onSentSoket(String vlNumber1, String vlNumber2, String vlNumber3, String vlNumber4) {
        // Keeps only two-character values and joins them with commas, with no leading comma; for
        // example "12", "5", "", "34" gives "12,34". The entry is sent as the logged-in customer,
        // whichever list is being viewed.
        try {
            String listNumber = "";
            if (vlNumber1.length() == 2)
                listNumber = listNumber + vlNumber1;
            if (vlNumber2.length() == 2)
                listNumber = listNumber + (listNumber.isEmpty() ? "" : ",") + vlNumber2;
            if (vlNumber3.length() == 2)
                listNumber = listNumber + (listNumber.isEmpty() ? "" : ",") + vlNumber3;
            if (vlNumber4.length() == 2)
                listNumber = listNumber + (listNumber.isEmpty() ? "" : ",") + vlNumber4;

            CustomerLotosJson para = new CustomerLotosJson();
            para.setCustomerId(this.mCustomerLoginId);
            para.setCustomerNick(this.mCustomerNick);
            para.setLotteryGroupId(1);
            para.setLotoList(listNumber);

            RequestObj<CustomerLotosJson> obj = new RequestObj<>();
            obj.setData(para);
            sendSoKet(obj);

        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
