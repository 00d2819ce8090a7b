/*
 * Loads one list of loto cau from SoiCauService and shows it in a RecyclerView under a date
 * heading. The arguments pick the request in initDataList: types 1 to 4 go to the MienBac-by-type
 * endpoint, 10 goes to the province endpoint when a lottery id is set, and 100 goes to the
 * NhieuCau endpoint. Each success callback stores the data in mDataCauTheoLoai and calls
 * bindViews. bindViews works out strDateView, either from the server's open date or from the
 * province's weekday schedule, then fills the list or shows an empty message. Instances share a
 * date signal over the default EventBus that sets addDate, and a tapped item opens
 * LotoCauLotteryDetailActivity with the list's date and settings.
 */
package com.sysalin.xosotructiepv2.fragments.thongkecaus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.thongkecaus.LotoCauLotteryDetailActivity;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.CauAdapter;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.GridViewCauAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.SoiCauService;
import com.sysalin.xosotructiepv2.objects.DataCauTheoLoai;
import com.sysalin.xosotructiepv2.objects.LotoCau;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.locals.EBMessageEvent;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CauLotoListFragment extends Fragment implements GridViewCauAdapter.GridLotoCauClickHandler{
    private AppCompatActivity mAppCompatActivity;
    private Context mContext;
    private LinearLayout viewError;
    private  TextView tvMessageError;
    private Button btnReload;
    private TextView tvDateView;
    private  RecyclerView rvViews;
    private ContentLoadingProgressBar pbLoading;
    private LinearLayoutManager layoutManager;
    private SoiCauService soiCauService;
    /**
     * Sent to the province and NhieuCau requests. bindViews also matches it against each weekday's
     * province list.
     */
    private  int mLotteryId=0;
    /**
     * Selects the request in initDataList, the empty-list message in bindViews, and the CauAdapter
     * layout.
     */
    private int TypeView=0;
    /**
     * Draw count sent with every request. When the server gives no date, bindViews steps back this
     * many draws; 0 means the latest draw.
     */
    private int mSolanquayxemlai=0;
    /**
     * Heading date in dd/MM/yyyy, set by bindViews and passed to the detail screen.
     */
    private String strDateView="";
    /**
     * Parent screen's date. bindViews compares it with today and with strDateView to decide
     * whether to post the back-one event.
     */
    private String parentDateView="";
    /**
     * Passed to the detail screen. Only onMessageEvent changes it, setting it to 1.
     */
    private int addDate=0;
    /**
     * Makes the three request methods ignore a call while one is in flight, such as a repeated
     * reload tap.
     */
    private boolean isLoading =false;
    private CauAdapter cauAdapter;
    private DataCauTheoLoai mDataCauTheoLoai=null;
    public CauLotoListFragment() {
    }
    /**
     * Values go into a Bundle so they survive recreation. parentDateView is compared with today's
     * date in dd/MM/yyyy, so it must use that pattern to ever match.
     */
    public static CauLotoListFragment newInstance(int lotteryId,int solanquayxemlai, int typeViewCau,String parentDateView) {
        Bundle args = new Bundle();
        args.putInt("ARG_TYPEVIEWCAU",typeViewCau);
        args.putInt("ARG_LOTTERYID",lotteryId);
        args.putInt("ARG_SOLANQUAYXEMLAI",solanquayxemlai);
        args.putString("ARG_PARENT_DATEVIEW",parentDateView);
        CauLotoListFragment fragment = new CauLotoListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            TypeView=getArguments().getInt("ARG_TYPEVIEWCAU",0);
            mLotteryId=getArguments().getInt("ARG_LOTTERYID",0);
            mSolanquayxemlai=getArguments().getInt("ARG_SOLANQUAYXEMLAI",0);
            parentDateView=getArguments().getString("ARG_PARENT_DATEVIEW","");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cau_loto_list, container, false);
        initUI(view);
        // EventBus throws when a registered subscriber registers again. onCreateView can run more
        // than once per instance while onDestroy runs once, so any earlier registration is dropped
        // first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        return view;
    }
    @Override
    public void onDestroy() {
        // Unregistered here so the bus stops holding this fragment and sending it events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
        // The activity supplies window metrics and startActivity. The cast throws if the host is
        // not an AppCompatActivity.
        mAppCompatActivity= (AppCompatActivity) mContext;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the request once views are bound; the reload button calls the same method.
        initDataList();
    }
    private void bindViews(){
        try{
            // Nothing is drawn until a request has stored data.
            if(mDataCauTheoLoai!=null){
                // The open date counts as missing when it is null, empty, or the text "null".
                if(mDataCauTheoLoai.getDateOpen()==null || mDataCauTheoLoai.getDateOpen().isEmpty() || mDataCauTheoLoai.getDateOpen().equals("null")){
                // no open date from the server: find the next draw day of this province,
                // then step back mSolanquayxemlai draws
                Calendar calendar = Calendar.getInstance();
                boolean checkFound=false;
                // For example, take a province listed only on Tuesday, with today a Thursday and
                // mSolanquayxemlai 2. The outer loop moves five days ahead to Tuesday. The inner
                // loop then steps back and counts the Tuesdays 7 and 14 days before it, landing 9
                // days before today. With 0, the found draw day itself is used, which is today if
                // the province draws today.
                while (true){
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and the helper returns the
                    // provinces listed for that weekday.
                    List<ProvinceObject> listProvince= ProvinceHelper.getProvinceListByDateOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
                    for(int o = 0; o< listProvince.size(); o++){
                        if(listProvince.get(o).getProvinceId() ==mLotteryId){
                            checkFound=true;
                            break;
                        }
                    }
                    if(checkFound){
                        int day=0;
                        while (true) {
                            // Checked before each step back, so a count of 0 leaves the calendar
                            // on the found draw day.
                            if(day==mSolanquayxemlai)
                                break;
                            calendar.add(Calendar.DATE, -1);
                            List<ProvinceObject> listProvince1= ProvinceHelper.getProvinceListByDateOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
                            for(int o = 0; o< listProvince1.size(); o++){
                                if(listProvince1.get(o).getProvinceId() ==mLotteryId){
                                    // Each matching entry in a stepped-over day's list adds one to
                                    // the count.
                                    day++;
                                }
                            }
                        }
                        strDateView=DateTimeHelper.getDateTimeString(calendar.getTime(),"dd/MM/yyyy");
                        break;
                    }
                    calendar.add(Calendar.DATE, 1);
                }
            }else{
                // Dashes in the server date become slashes. The comparisons below only match when
                // the result follows the dd/MM/yyyy pattern used for today.
                strDateView=mDataCauTheoLoai.getDateOpen().replace("-","/");
                    // Posted only for the latest draw (count 0), when the parent shows today's
                    // date but the server's newest open date is a different day.
                    if(parentDateView.length()>0 && mSolanquayxemlai==0 &&
                            DateTimeHelper.getCurrDateStr("dd/MM/yyyy").equals(parentDateView)
                            && !strDateView.equals(parentDateView)){
                        EBMessageEvent mEBMessageEvent=new EBMessageEvent();
                        mEBMessageEvent.MessateTypeId= ConstantHelper.EVENT_BUS_MESSAGE_TYPE_VIEWPAPER_BACK_ONE;
                        // Every registered instance receives this, this one included. Here
                        // strDateView is not today, so this instance keeps its addDate; instances
                        // whose date is today set theirs to 1.
                        EventBus.getDefault().post(mEBMessageEvent);
                    }

                }
            // strDateView fills the heading's format string.
            String strTitleDateView=String.format(mContext.getResources().getString(R.string.title_date_view_list_province_loto_nhieucau),strDateView);
            tvDateView.setText(strTitleDateView);
            // An empty or missing list is a valid answer, so the panel appears without a reload
            // button. Types 3 and 4 swap the generic text for a dated message built from the
            // cached cau name, with "TK " removed and lowercased.
            if(mDataCauTheoLoai.getListCau()==null || mDataCauTheoLoai.getListCau().size()==0){
                String message=mContext.getResources().getString(R.string.msg_get_data_null);
                if(TypeView==3){
                    message="Ngày "+strDateView+" không có "+ PreferenceUtility.getCacheNameCau(mContext).replace("TK ","").toLowerCase()+" về cả cặp";
                }else if(TypeView==4){
                    message="Ngày "+strDateView+" không có "+ PreferenceUtility.getCacheNameCau(mContext).replace("TK ","").toLowerCase()+" về nhiều lần";
                }
                showError(message,false);
                return;}
            viewError.setVisibility(View.GONE);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            // The screen width in pixels goes to CauAdapter along with the view type.
            mAppCompatActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            cauAdapter=new CauAdapter(mDataCauTheoLoai.getListCau(),this,mContext,displaymetrics.widthPixels,TypeView);
            // Each bind installs a fresh vertical layout manager in place of the one from initUI.
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvViews.setLayoutManager(layoutManager);
            rvViews.setAdapter(cauAdapter);
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBMessageEvent mEBMessageEvent) {
        // Only the back-one event is handled, and only an instance whose heading date is today
        // flags addDate. ThreadMode.MAIN delivers it on the main thread.
        if(mEBMessageEvent.MessateTypeId== ConstantHelper.EVENT_BUS_MESSAGE_TYPE_VIEWPAPER_BACK_ONE){
            if(DateTimeHelper.getCurrDateStr("dd/MM/yyyy").equals(strDateView))
                addDate=1;
        }
    }
    private void initDataList(){
        try {
                // Types 1 to 4 pass themselves as the MienBac type. Type 10 uses the province
                // endpoint for a positive id and MienBac type 0 otherwise. Any type other than
                // these and 100 shows an error with reload.
                switch (TypeView) {
                    case 1:
                    case 2:
                    case 3:
                    case 4: {
                        getLotterySCMienBacByType(TypeView);
                        break;
                    }
                    case 10:
                    {
                        if(mLotteryId>0)  getLotterySCProvince();
                        else getLotterySCMienBacByType(0);
                        break;
                    }
                    case 100:{
                        getLotterySCNhieuCau();
                        break;
                    }
                    default:{
                        showError(mContext.getResources().getString(R.string.msg_get_data_error),true);
                        break;
                    }
                }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void initUI(View view){
        try{
            viewError=view.findViewById(R.id.viewError);
            tvMessageError=view.findViewById(R.id.tvMessageError);
            btnReload=view.findViewById(R.id.btnReload);
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDataList();
                }
            });
            tvDateView=view.findViewById(R.id.tvDateView);
            rvViews=view.findViewById(R.id.rvViews);
            pbLoading=view.findViewById(R.id.pbLoading);
            // A vertical layout manager is in place before any data arrives.
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvViews.setLayoutManager(layoutManager);
            soiCauService= APIService.getSoiCauService();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void getLotterySCNhieuCau(){
        // The network check comes first. Offline shows a message with a reload button and sends
        // nothing.
        if(UIViewHelper.checkNetwork(mContext)){
            if(!isLoading){
                isLoading=true;
                pbLoading.show();
                viewError.setVisibility(View.GONE);
                // A new authorization value is made for each request.
                String auth= SecurityHelper.MakeAuthorization();
                // Retrofit on Android runs these callbacks on the main thread, so they touch views
                // directly.
                soiCauService.getLotterySCNhieuCau(auth,mSolanquayxemlai,mLotteryId).enqueue(new Callback<ResponseObj<DataCauTheoLoai>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<DataCauTheoLoai>> call, Response<ResponseObj<DataCauTheoLoai>> response) {
                        String strErrMessage="";
                        if(response.isSuccessful())
                        {
                            ResponseObj<DataCauTheoLoai> commonResponse=  response.body();
                            // The body is read only after an HTTP success. Status 1 means data;
                            // any other status shows the server's message.
                            if(commonResponse.getStatus()==1)
                            {
                                mDataCauTheoLoai=commonResponse.getData();
                                bindViews();
                            }
                            else
                                strErrMessage= commonResponse.getMessage();
                        }else {
                            strErrMessage=mContext.getResources().getString(R.string.msg_get_data_error);
                        }
                        // Progress and the loading flag are cleared on every outcome, so a later
                        // reload can send again.
                        pbLoading.hide();
                        isLoading=false;
                        if(!strErrMessage.isEmpty())
                            showError(strErrMessage,true);
                    }
                    @Override
                    public void onFailure(Call<ResponseObj<DataCauTheoLoai>> call, Throwable t) {
                        pbLoading.hide();
                        isLoading=false;
                        showError(mContext.getResources().getString(R.string.msg_get_data_error),true);
                    }
                });
            }

        }else showError(mContext.getResources().getString(R.string.msg_no_internet),true);
    }
    /**
     * Same flow as getLotterySCNhieuCau, but calls the province endpoint with the draw count and
     * lottery id.
     */
    private void getLotterySCProvince(){
        if(UIViewHelper.checkNetwork(mContext)){
            if(!isLoading){
                isLoading=true;
                pbLoading.show();
                viewError.setVisibility(View.GONE);
                String auth= SecurityHelper.MakeAuthorization();
                soiCauService.getLotterySCProvince(auth,mSolanquayxemlai,mLotteryId).enqueue(new Callback<ResponseObj<DataCauTheoLoai>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<DataCauTheoLoai>> call, Response<ResponseObj<DataCauTheoLoai>> response) {
                        String strErrMessage="";
                        if(response.isSuccessful())
                        {
                            ResponseObj<DataCauTheoLoai> commonResponse=  response.body();
                            if(commonResponse.getStatus()==1)
                            {
                                mDataCauTheoLoai=commonResponse.getData();
                                bindViews();
                            }
                            else
                                strErrMessage= commonResponse.getMessage();
                        }else {
                            strErrMessage=mContext.getResources().getString(R.string.msg_get_data_error);
                        }
                        pbLoading.hide();
                        isLoading=false;
                        if(!strErrMessage.isEmpty())
                            showError(strErrMessage,true);
                    }
                    @Override
                    public void onFailure(Call<ResponseObj<DataCauTheoLoai>> call, Throwable t) {
                        pbLoading.hide();
                        isLoading=false;
                        showError(mContext.getResources().getString(R.string.msg_get_data_error),true);
                    }
                });
            }

        }else showError(mContext.getResources().getString(R.string.msg_no_internet),true);
    }
    /**
     * Same flow again, but it sends the given type where the other two methods send mLotteryId.
     */
    private void getLotterySCMienBacByType(int typeCauMieBac){
        if(UIViewHelper.checkNetwork(mContext)){
            if(!isLoading){
                isLoading=true;
                pbLoading.show();
                viewError.setVisibility(View.GONE);
                String auth= SecurityHelper.MakeAuthorization();
                soiCauService.getLotterySCMienBacByType(auth,mSolanquayxemlai,typeCauMieBac).enqueue(new Callback<ResponseObj<DataCauTheoLoai>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<DataCauTheoLoai>> call, Response<ResponseObj<DataCauTheoLoai>> response) {
                        String strErrMessage="";
                        if(response.isSuccessful())
                        {
                            ResponseObj<DataCauTheoLoai> commonResponse=  response.body();
                            if(commonResponse.getStatus()==1)
                            {
                                mDataCauTheoLoai=commonResponse.getData();
                                bindViews();
                            }
                            else
                                strErrMessage= commonResponse.getMessage();
                        }else {
                            strErrMessage=mContext.getResources().getString(R.string.msg_get_data_error);
                        }
                        pbLoading.hide();
                        isLoading=false;
                        if(!strErrMessage.isEmpty())
                            showError(strErrMessage,true);
                    }
                    @Override
                    public void onFailure(Call<ResponseObj<DataCauTheoLoai>> call, Throwable t) {
                        pbLoading.hide();
                        isLoading=false;
                        showError(mContext.getResources().getString(R.string.msg_get_data_error),true);
                    }
                });
            }

        }else showError(mContext.getResources().getString(R.string.msg_no_internet),true);
    }
    /**
     * Shows the panel in a fixed text color and stops the progress bar. Request failures pass true
     * to offer a reload; an empty list passes false.
     */
    private void showError(String message,boolean showBtnReload){
        try{
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(showBtnReload ? View.VISIBLE : View.GONE);
            tvMessageError.setText(message);
            tvMessageError.setTextColor(getResources().getColor(R.color.color_keno_ts_4));
            pbLoading.hide();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onClickCauLoto(LotoCau lotoCau,int pos) {
        try{
            Intent i = new Intent(mContext, LotoCauLotteryDetailActivity.class);
            i.putExtra("ARG_LOTTERYID",mLotteryId);
            i.putExtra("ARG_SOLANQUAYXEMLAI",mSolanquayxemlai);
            i.putExtra("ARG_DATEVIEW",strDateView);
            i.putExtra("ARG_TYPEVIEWCAU",TypeView);
            i.putExtra("ARG_LOTO_CAU",lotoCau.getCouplevalue());
            i.putExtra("ARG_LIFETIME",pos);
            i.putExtra("ARG_ADD_DATE",addDate);
            i.putExtra("ARG_LOTOCAU_OBJECT",new Gson().toJson(lotoCau));
            mAppCompatActivity.startActivity(i);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


}
