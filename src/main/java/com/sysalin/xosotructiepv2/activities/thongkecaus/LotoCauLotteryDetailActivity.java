/*
 * Shows the detail of a lottery number pattern ("cau") for one province or for the northern draw.
 * It reads its settings from the launching Intent, sets the toolbar title, then fetches data from
 * SoiCauService and shows HTML returned by the server in a WebView. getData picks one of three
 * request paths from TypeView: 100 loads a list of patterns into the RecyclerView and then the
 * detail of the first one; 10 with a province id loads the detail of the pattern passed in; every
 * other case loads the northern detail by type. The three request methods share the isLoading
 * flag, so only one request runs at a time. Tapping a pattern in the list calls onClickCauLoto,
 * which changes the selection and fetches that pattern's detail.
 */
package com.sysalin.xosotructiepv2.activities.thongkecaus;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.activities.MainActivity;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.GridViewCauAdapter;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.ViTriNhieuCauAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.SoiCauService;
import com.sysalin.xosotructiepv2.objects.LotoCau;
import com.sysalin.xosotructiepv2.objects.NhieuCauLoto;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's click handler so that rows of ViTriNhieuCauAdapter can report which
 * pattern and pattern length the user picked.
 */
public class LotoCauLotteryDetailActivity extends BaseAppCompatActivity  implements GridViewCauAdapter.GridLotoCauClickHandler{

    private Toolbar toolbar;
    private ActionBar actionBar= null;
    private TextView tvCauDetailNote,tvTitleViewCau,tvDateView,tvLotoShow;
    private LinearLayout myAdviewContainer;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;
    /**
     * Shown when a request starts. It is hidden by errors, by failures, by showError, or by the
     * WebViewClient once a page finishes loading.
     */
    private ContentLoadingProgressBar pbLoading;
    private RecyclerView rvViews;
    private LinearLayoutManager layoutManager;
    private WebView wvDataCau;

    /**
     * Set to true before each request and cleared in its callbacks. While it is true, any of the
     * three request methods returns without doing anything, and this includes taps on the list.
     */
    private boolean isLoading = false;
    /**
     * Province id. The value 0 is treated as the northern draw, both for the title and for the
     * type sent by getLotterySCMienBacChiTietByType.
     */
    private int mLotteryId = 0;
    /**
     * The loto number being analysed. Unless TypeView is 1, its reverse is also shown in the
     * heading when the reverse differs.
     */
    private String mLoto = "";
    /**
     * Comes from the Intent, but getData recomputes it whenever a province id and a view date are
     * both known. It is sent with every request.
     */
    private int mSolanxemlai = 0;
    private String strDateView;
    /**
     * Chooses both the title and the request path. Values 1 to 4 pick a northern title entry, 10
     * picks a single pattern and 100 picks the multi-pattern list.
     */
    private int TypeView =0;
    private int mLifeTime =0;
    /**
     * Result of getLotterySCTKCauByLoto, read only by bindViews.
     */
    private NhieuCauLoto mNhieuCauLoto = null;
    /**
     * The pattern and length sent to getLotterySCCauChiTiet. They come from the Intent object for
     * TypeView 10, from the first list row in bindViews, or from a tap.
     */
    private LotoCau lotoCauSelected = null;
    private int lifeTimeSelected = -1;
    /**
     * Pattern decoded from the JSON extra. It stays null when that extra is missing, empty or
     * cannot be parsed.
     */
    private LotoCau mLotoCau = null;
    private int fromThamKhao = 0;
    /**
     * When positive, the draw-day search in getData starts from tomorrow instead of today.
     */
    private int addDate = 0;

    private SoiCauService soiCauService;

    private ViTriNhieuCauAdapter adapter;

    /**
     * The order matters: Intent values must be read before initUI builds the title from TypeView
     * and before getData picks a request path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loto_cau_lottery_detail);
        getDataIntent();
        initUI();
        getData();
    }

    /**
     * Get data
     */
    private void getData(){
        try{
            // Example of the heading text: mLoto "27" reverses to "72", which gives "27, 72"; "33"
            // reverses to itself, so only "33" is shown. With TypeView 1, mLoto is always shown
            // alone.
            String mLotoReserve = mLoto;
            StringBuilder builder = new StringBuilder(mLoto);
            mLotoReserve = builder.reverse().toString();
            String lotoSearch = TypeView==1? mLoto: ((!mLotoReserve.equals(mLoto))?mLoto + ", " + mLotoReserve: mLoto);

            //Xác định số lần xem lại của tỉnh trong ngày
            if(mLotteryId>0 && strDateView != null && strDateView.length()>0){
                // Recounts mSolanxemlai from the calendar. It first looks for the first day, from
                // the start day onward, whose weekday list in ProvinceHelper contains this
                // province.
                boolean isExist = false;
                Calendar mCal = Calendar.getInstance();
                if(addDate>0){
                    mCal.add(Calendar.DATE, 1);
                }
                // Moves forward one day at a time until the province appears in that weekday's
                // list.
                while (!isExist){
                    List<ProvinceObject> lProvinceObjects = ProvinceHelper.getProvinceListByDateOfWeek(mCal.get(Calendar.DAY_OF_WEEK));
                    for(int i=0;i<lProvinceObjects.size();i++){
                        if(lProvinceObjects.get(i).getProvinceId()==mLotteryId){
                            isExist = true;
                            break;
                        }
                    }
                    if(!isExist){
                        mCal.add(Calendar.DATE, 1);
                    }
                }
                if(isExist){
                    mSolanxemlai = 0;
                    String strCurDate = DateTimeHelper.getDateTimeString(mCal.getTime(),"dd/MM/yyyy");
                    // Walks backwards from that draw day and counts each day whose weekday
                    // includes the province. It stops when the formatted date equals strDateView,
                    // and that day itself is not counted. Example: the province draws on Tuesdays,
                    // the start day is a Tuesday and strDateView is two Tuesdays earlier. The
                    // start day counts 1, the previous Tuesday counts 2, then the loop stops, so
                    // the count is 2. The comparison is by string, so strDateView must use the
                    // dd/MM/yyyy form.
                    while (!strCurDate.equals(strDateView)){
                        //xác định xem ngày đó có quay xố kqxs k
                        List<ProvinceObject> lProvinceObjects = ProvinceHelper.getProvinceListByDateOfWeek(mCal.get(Calendar.DAY_OF_WEEK));
                        for(int i=0;i<lProvinceObjects.size();i++){
                            if(lProvinceObjects.get(i).getProvinceId()==mLotteryId){
                                mSolanxemlai++;
                                break;
                            }
                        }
                        mCal.add(Calendar.DATE, -1);
                        strCurDate = DateTimeHelper.getDateTimeString(mCal.getTime(),"dd/MM/yyyy");
                    }
                }
            }
            // View-all mode: only the list request starts here. Its detail request follows from
            // bindViews once the list arrives.
            if(TypeView == 100){
                getLotterySCTKCauByLoto();
                String lotoTitle = String.format(getString(R.string.title_loto_show_desc),lotoSearch,""+mLifeTime);
                tvLotoShow.setText(lotoTitle);
                tvLotoShow.setTypeface(tvLotoShow.getTypeface(), Typeface.BOLD);
            }
            else{
                // Single province pattern: the pattern from the Intent becomes the selection, so
                // the detail request does not need the list.
                if(TypeView == 10 && mLotteryId>0){
                    String dateViewTitle = String.format(getString(R.string.title_date_view_list_province_loto_nhieucau), this.strDateView);
                    tvDateView.setText(dateViewTitle);
                    lotoCauSelected = mLotoCau;
                    lifeTimeSelected = mLifeTime;
                    getLotterySCCauChiTiet();
                    String lotoTitle = String.format(getString(R.string.title_soicau_loto_show_desc), ""+ mLifeTime, lotoSearch);
                    tvLotoShow.setText(lotoTitle);
                    tvLotoShow.setTypeface(tvLotoShow.getTypeface(), Typeface.NORMAL);
                }
                else{
                    //Xem chi tiet cau mien bac
                    String dateViewTitle = String.format(getString(R.string.title_date_view_list_province_loto_nhieucau), this.strDateView);
                    tvDateView.setText(dateViewTitle);
                    // The northern detail request reads positions from mLotoCau, so it depends on
                    // ARG_LOTOCAU_OBJECT having been passed.
                    getLotterySCMienBacChiTietByType();

                    String lotoTitle = String.format(getString(R.string.title_soicau_loto_show_desc), ""+ mLifeTime, lotoSearch);
                    tvLotoShow.setText(lotoTitle);
                    tvLotoShow.setTypeface(tvLotoShow.getTypeface(), Typeface.NORMAL);
                }
            }
        }
        catch (Exception ex){
            // Exceptions are only printed, and the screen keeps whatever it was already showing.
            ex.printStackTrace();
        }
    }

    /***
     * Lấy data từ Intent
     */
    private void getDataIntent(){
        // Each extra is read only when present, so a missing one keeps its field default: 0, an
        // empty loto, a null date or a null pattern.
        try{
            Intent intent = getIntent();
            if(intent.hasExtra("ARG_LOTTERYID")){
                mLotteryId = intent.getIntExtra("ARG_LOTTERYID",0);
            }
            if(intent.hasExtra("ARG_LOTO_CAU")){
                mLoto = intent.getStringExtra("ARG_LOTO_CAU");
            }
            if(intent.hasExtra("ARG_DATEVIEW")){
                strDateView = intent.getStringExtra("ARG_DATEVIEW");
            }
            if(intent.hasExtra("ARG_SOLANQUAYXEMLAI")){
                mSolanxemlai = intent.getIntExtra("ARG_SOLANQUAYXEMLAI",0);
            }
            if(intent.hasExtra("ARG_TYPEVIEWCAU")){
                TypeView = intent.getIntExtra("ARG_TYPEVIEWCAU",0);
            }
            if(intent.hasExtra("ARG_LIFETIME")){
                mLifeTime = intent.getIntExtra("ARG_LIFETIME",0);
            }
            if(intent.hasExtra("ARG_FROM_THAMKHAO")){
                fromThamKhao = intent.getIntExtra("ARG_FROM_THAMKHAO",0);
            }
            if(intent.hasExtra("ARG_ADD_DATE")){
                addDate = intent.getIntExtra("ARG_ADD_DATE",0);
            }
            // The pattern arrives as JSON and is parsed with Gson. A parse failure is caught here,
            // after all the other extras have already been read.
            if(intent.hasExtra("ARG_LOTOCAU_OBJECT")){
                try{
                    String strJson = intent.getStringExtra("ARG_LOTOCAU_OBJECT");
                    if(!strJson.isEmpty()){
                        Gson gson = new Gson();
                        mLotoCau = gson.fromJson(strJson,LotoCau.class);
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /***
     * Khởi tạo UI
     */
    private void initUI(){
        // The service is fetched here because getData runs after initUI and every request method
        // uses it.
        soiCauService = APIService.getSoiCauService();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        actionBar = getSupportActionBar();
        String strTitle ="";
        // Titles for TypeView 1 to 4 are taken by index from this array, with the cached pattern
        // name replacing "Vị trí" or "vị trí". A TypeView outside the listed cases leaves the
        // title empty.
        List<String> lTitleMBs = Arrays.asList(getResources().getStringArray(R.array.lActionSoiCauMBs));
        switch (TypeView){
            case 1: {/*One*/
                strTitle = lTitleMBs.get(1).replace("Vị trí",PreferenceUtility.getCacheNameCau(this)).replace("vị trí",PreferenceUtility.getCacheNameCau(this));
                break;
            }
            case 2: {/*Two*/
                strTitle = lTitleMBs.get(2).replace("Vị trí",PreferenceUtility.getCacheNameCau(this)).replace("vị trí",PreferenceUtility.getCacheNameCau(this));
                break;
            }
            case 3: {/*Three*/
                strTitle = lTitleMBs.get(3).replace("Vị trí",PreferenceUtility.getCacheNameCau(this)).replace("vị trí",PreferenceUtility.getCacheNameCau(this));
                break;
            }
            case 4: {/*Four*/
                strTitle = lTitleMBs.get(4).replace("Vị trí",PreferenceUtility.getCacheNameCau(this)).replace("vị trí",PreferenceUtility.getCacheNameCau(this));
                break;
            }
            case 10: {
                // Province 0 uses the generic title. Otherwise the cached name is followed by the
                // province name, falling back to the generic title when ProvinceHelper does not
                // know the id.
                if(mLotteryId == 0) {//Mien Bac
                    strTitle = getString(R.string.title_soicau).replace("Vị trí",PreferenceUtility.getCacheNameCau(this)).replace("vị trí",PreferenceUtility.getCacheNameCau(this));
                }
                else{
                    ProvinceObject mProvinceObject = ProvinceHelper.getProviceById(mLotteryId);
                    if(mProvinceObject != null){
                        strTitle = PreferenceUtility.getCacheNameCau(this) + " " + mProvinceObject.getProvinceName();
                    }else{
                        strTitle = getString(R.string.title_soicau).replace("Vị trí",PreferenceUtility.getCacheNameCau(this)).replace("vị trí",PreferenceUtility.getCacheNameCau(this));
                    }
                }
                break;
            }
            case 100: {//View all
                strTitle = getString(R.string.title_view_nhieucau).replace("Vị trí",PreferenceUtility.getCacheNameCau(this)).replace("vị trí",PreferenceUtility.getCacheNameCau(this));
                break;
            }
        }

        actionBar.setTitle(strTitle);
        viewError = findViewById(R.id.viewError);
        tvMessageError = findViewById(R.id.tvMessageError);

        btnReload = findViewById(R.id.btnReload);
        // Reload runs the whole of getData again, including the draw-count recount and the choice
        // of request path.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        tvCauDetailNote = findViewById(R.id.tvCauDetailNote);
        String textNote = getString(R.string.note_cau_detail);
        // FROM_HTML_MODE_COMPACT exists only from Android N, so older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvCauDetailNote.setText(Html.fromHtml(textNote, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvCauDetailNote.setText(Html.fromHtml(textNote));
        }
        tvCauDetailNote.setVisibility(View.GONE);
        tvTitleViewCau = findViewById(R.id.tvTitleViewCau);
        tvDateView = findViewById(R.id.tvDateView);
        tvLotoShow = findViewById(R.id.tvLotoShow);
        pbLoading = findViewById(R.id.pbLoading);
        rvViews = findViewById(R.id.rvViews);
        myAdviewContainer = findViewById(R.id.myAdviewContainer);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvViews.setLayoutManager(layoutManager);

        tvTitleViewCau.setText(PreferenceUtility.getCacheNameCau(this) + " chi tiết");
        wvDataCau = findViewById(R.id.wvDataCau);

        WebSettings webSettings = wvDataCau.getSettings();
        // JavaScript is turned on for the server-supplied HTML that bindViewDetail loads into this
        // view.
        webSettings.setJavaScriptEnabled(true);

        // Hides the spinner once a page finishes loading. The success paths of the request
        // callbacks leave the spinner visible, so this is where it goes away after a successful
        // load.
        wvDataCau.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                if(pbLoading.getVisibility()==View.VISIBLE){
                    pbLoading.hide();
                }
            }
        });

        /**
         * Admob view
         */
        AdViewHelper.setupAdView(myAdviewContainer, this , 1);
    }

    /***
     * Xac dinh loai cau va thuc hien thong ke
     */
    private void getLotterySCTKCauByLoto(){
        // Loads the list of patterns for mLoto and, on success, passes it to bindViews. Without a
        // network connection it shows the error panel with a reload button instead.
        try{
            if(UIViewHelper.checkNetwork(this)) {
                if (!isLoading) {
                    isLoading = true;
                    pbLoading.show();
                    viewError.setVisibility(View.GONE);
                    // SecurityHelper builds a fresh authorization value for each request.
                    String authorization = SecurityHelper.MakeAuthorization();
                    soiCauService.getLotterySCTKCauByLoto(authorization, mLotteryId, mLoto, mSolanxemlai).enqueue(new Callback<ResponseObj<NhieuCauLoto>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<NhieuCauLoto>> call, Response<ResponseObj<NhieuCauLoto>> response) {
                            // Reset before binding so the follow-up detail request is not blocked
                            isLoading = false;
                            String msgError = "";
                            // Status 1 means data is present. Any other status shows the server
                            // message, or a default text when that message is empty.
                            if (response.isSuccessful()) {
                                ResponseObj<NhieuCauLoto> mResponseObj = response.body();
                                if (mResponseObj.getStatus() == 1) {
                                    mNhieuCauLoto = mResponseObj.getData();
                                    bindViews();
                                } else {
                                    msgError = mResponseObj.getMessage();
                                    if (msgError == null || msgError.isEmpty()) {
                                        msgError = getString(R.string.msg_get_data_error);
                                    }
                                }
                            } else {
                                msgError = getString(R.string.msg_get_data_error);
                            }
                            // On success, msgError stays empty, so the spinner is left for the
                            // detail request and the WebView to hide.
                            if (!msgError.isEmpty()) {
                                showError(msgError, true);
                                pbLoading.hide();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<NhieuCauLoto>> call, Throwable t) {
                            pbLoading.hide();
                            isLoading = false;
                            showError(getString(R.string.msg_get_data_error),true);
                        }
                    });
                }
            }
            else{
                showError(getString(R.string.msg_no_internet),true);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /***
     * Thong ke mien bac
     */
    private void getLotterySCMienBacChiTietByType(){
        // Fetches the northern detail HTML using the positions in mLotoCau. TypeView is sent as
        // the type, except that TypeView 10 with province 0 is sent as 0. Errors appear as toasts
        // rather than in the error panel, so the page already shown stays visible.
        try{
            if(UIViewHelper.checkNetwork(this)) {
                if (!isLoading) {
                    isLoading = true;
                    pbLoading.show();
                    viewError.setVisibility(View.GONE);
                    String authorization = SecurityHelper.MakeAuthorization();
                    soiCauService.getLotterySCMienBacChiTietByType(authorization, mLoto,mLotoCau.getPositionOne(),mLotoCau.getPositionTwo(),mLifeTime,mSolanxemlai,(TypeView==10 && mLotteryId==0)?0:TypeView).enqueue(new Callback<ResponseObj<String>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<String>> call, Response<ResponseObj<String>> response) {
                            String msg = "";
                            if (response.isSuccessful()) {
                                ResponseObj<String> responseObj = response.body();
                                if (responseObj.getStatus() == 1) {
                                    bindViewDetail(responseObj.getData());
                                } else {
                                    msg = responseObj.getMessage();
                                }
                            } else {
                                msg = getString(R.string.msg_get_data_error);
                            }
                            // The flag is cleared whether binding happened or not, so that a later
                            // reload or tap can send a request.
                            isLoading = false;
                            if (msg != null && !msg.isEmpty()) {
                                showToastError(msg);
                                pbLoading.hide();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<String>> call, Throwable t) {
                            pbLoading.hide();
                            isLoading = false;
                            showToastError(getString(R.string.msg_get_data_error));
                        }
                    });
                }
            }
            else{
                showToastError(getString(R.string.msg_no_internet));
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /***
     * Bind Views
     */
    private void bindViews(){
        // Fills the date and title headings from the list result and builds the adapter with the
        // screen width in pixels. It then selects the first pattern of the first row, so that
        // pattern's detail loads straight away.
        try{
            if(mNhieuCauLoto!= null) {
                String dateViewTitle = String.format(getString(R.string.title_date_view_list_province_loto_nhieucau), mNhieuCauLoto.getDuLieuChoNgay());
                tvDateView.setText(dateViewTitle);
                tvTitleViewCau.setText(mNhieuCauLoto.getTenLoaiCau());

                if (mNhieuCauLoto.getItemsResponse() != null && mNhieuCauLoto.getItemsResponse().size() != 0) {
                    viewError.setVisibility(View.GONE);
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    adapter = new ViTriNhieuCauAdapter(mNhieuCauLoto.getItemsResponse(),this,this,metrics.widthPixels);
                    // A new vertical layout manager is attached together with the new adapter.
                    layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvViews.setLayoutManager(layoutManager);
                    rvViews.setAdapter(adapter);
                    // Needs the first row to hold at least one pattern. An exception here is
                    // caught below, and no detail is loaded.
                    lotoCauSelected = mNhieuCauLoto.getItemsResponse().get(0).getDanhSachCau().get(0);
                    lifeTimeSelected = mNhieuCauLoto.getItemsResponse().get(0).getDoDaiCau();
                    getLotterySCCauChiTiet();
                } else {
                    // An empty list shows the error without a reload button.
                    showError(getString(R.string.msg_get_data_null), false);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /***
     * Lay chi tiet cau
     */
    private void getLotterySCCauChiTiet(){
        // Fetches the detail HTML for the current selection, lotoCauSelected and lifeTimeSelected,
        // for mLotteryId. It is shared by the TypeView 10 path, bindViews and list taps.
        try{
            if(UIViewHelper.checkNetwork(this)) {
                if (!isLoading) {
                    isLoading = true;
                    pbLoading.show();
                    viewError.setVisibility(View.GONE);
                    String authorization = SecurityHelper.MakeAuthorization();
                    soiCauService.getLotterySCCauChiTiet(authorization,mLotteryId,mLoto,lotoCauSelected.getPositionOne(),lotoCauSelected.getPositionTwo(),lifeTimeSelected,mSolanxemlai).enqueue(new Callback<ResponseObj<String>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<String>> call, Response<ResponseObj<String>> response) {
                            String msg = "";
                            // On success the HTML goes to the WebView, and the spinner is hidden
                            // by onPageFinished rather than here.
                            if (response.isSuccessful()) {
                                ResponseObj<String> responseObj = response.body();
                                if (responseObj.getStatus() == 1) {
                                    bindViewDetail(responseObj.getData());
                                } else {
                                    msg = responseObj.getMessage();
                                }
                            } else {
                                msg = getString(R.string.msg_get_data_error);
                            }
                            isLoading = false;
                            if (msg != null && !msg.isEmpty()) {
                                showToastError(msg);
                                pbLoading.hide();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<String>> call, Throwable t) {
                            pbLoading.hide();
                            isLoading = false;
                            showToastError(getString(R.string.msg_get_data_error));
                        }
                    });
                }
            }
            else{
                showToastError(getString(R.string.msg_no_internet));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /***
     * Bind Views Detail
     * @param htmlResult
     */
    private void bindViewDetail(String htmlResult){
        try{
            // Loads the HTML string with no base URL. The WebViewClient set in initUI hides the
            // spinner when loading finishes.
            wvDataCau.loadDataWithBaseURL(null,htmlResult,"text/html", "UTF-8","");
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Xử lý show lỗi
     * @param msgError
     */
    private void showError(String msgError, boolean isVisibleReload){
        try{
            // The reload button appears only when the caller passes true. That is the case for
            // network and server errors, but not for an empty list.
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(isVisibleReload?View.VISIBLE:View.GONE);
            tvMessageError.setText(msgError);
            pbLoading.hide();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Lỗi dạng toast
     * @param errorMessage
     */
    private void showToastError(String errorMessage){
        try{
            // Short toast for errors on the detail requests, so the page already shown stays on
            // screen.
            Toast.makeText(this,errorMessage,Toast.LENGTH_SHORT).show();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The toolbar's Up button behaves like Back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the go-home action to the toolbar.
        getMenuInflater().inflate(R.menu.menu_go_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionGoHomeTop) {
            goHome();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void goHome(){
        try{
            // Clearing the task makes MainActivity the only activity instead of stacking it above
            // this screen.
            Intent it = new Intent(this,MainActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(it);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /***
     * On Click detail cau loto
     * @param LotoCau
     * @param lifeTime
     */
    @Override
    public void onClickCauLoto(LotoCau LotoCau, int lifeTime) {
        // Stores the tapped pattern and length, passes them to the adapter so its rows can show
        // the selection, and then requests that pattern's detail.
        try {
            lotoCauSelected = LotoCau;
            lifeTimeSelected = lifeTime;
            adapter.setLifeTimeSelected(lifeTimeSelected);
            adapter.setLotoCauSelected(lotoCauSelected);
            // Rebinds getItemCount()-2 rows starting at position 0, so the last two rows are not
            // refreshed. Example: with 7 rows, rows 0 to 4 rebind.
            adapter.notifyItemRangeChanged(0,adapter.getItemCount() -2);
            // If a request is still running, isLoading makes this return at once. The selection
            // changes, but the page shown does not.
            getLotterySCCauChiTiet();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
