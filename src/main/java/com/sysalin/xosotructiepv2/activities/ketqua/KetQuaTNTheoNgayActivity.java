/*
 * Fetches and shows the results of one region group for one day. onCreate reads the date text,
 * group id and group name from the intent and sets the toolbar title, then calls getData to ask
 * the LotMsg service for that group and date. The Retrofit callback switches between three panels:
 * the progress bar, an error layout with a reload button, and the content frame. On success the
 * result list is wrapped in a GroupLotMsg and handed to a KqmnNgayFragment. isLoading stops a
 * reload tap from starting a second request while one is pending.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.fragments.ketqua.KqmnNgayFragment;
import com.sysalin.xosotructiepv2.objects.GroupLotMsg;
import com.sysalin.xosotructiepv2.objects.LotMsg;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KetQuaTNTheoNgayActivity extends AppCompatActivity implements View.OnClickListener, KqmnNgayFragment.OnChangeResultDisplayTypeListener {

    private String date;
    private int day;
    private int month;
    private int year;
    private String ARG_DATE_TO_SERVER = "DATE_TO_SERVER";
    private String ARG_LOTGROUP_ID = "LOTGROUP_ID";
    private String ARG_LOTGROUP_NAME = "LOTGROUP_NAME";
    private int lotteryGroupId;
    private String lotteryGroupName;
    private String dateToServer;

    private Fragment fragment;

    ContentLoadingProgressBar pbLoading;
    LinearLayout layoutError;
    Button btnReload;
    Toolbar toolbar;
    FrameLayout flContent;

    boolean isLoading = false;
    /**
     * Starts empty and is replaced by the response list. showContent reads its first element, so
     * it runs only after a non-empty list has been stored.
     */
    List<LotMsg> l_LotMsg = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ket_qua_tntheo_ngay);
        GetParams2();
        InitComponents();

        getData();
    }
    protected void GetParams2(){
        Bundle parameters = getIntent().getExtras();
        if(parameters!=null){
            dateToServer = parameters.getString(ARG_DATE_TO_SERVER, "");
            lotteryGroupId = parameters.getInt(ARG_LOTGROUP_ID, 0);
            lotteryGroupName = parameters.getString(ARG_LOTGROUP_NAME, "");

            if(dateToServer.length()>0){
                String[] tempDateSplit = dateToServer.split("-");
                if(tempDateSplit.length==3){
                    // Only reorders the parts and does not pad them, so year-month-day text
                    // becomes day/month/year with each part written as it came.
                    date = tempDateSplit[2]+"/"+tempDateSplit[1]+"/"+tempDateSplit[0];
                }
            }
        }
    }

    public void InitComponents (){
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        pbLoading = (ContentLoadingProgressBar) findViewById(R.id.pbLoading);
        layoutError = (LinearLayout) findViewById(R.id.layoutError);
        btnReload = (Button) findViewById(R.id.btnReload);
        btnReload.setOnClickListener(this);
        flContent = (FrameLayout) findViewById(R.id.flContent);

        // Uses the date built in GetParams2. If the date text was missing or did not split into
        // three parts, date is still null and concatenation writes "null" into the title.
        toolbar.setTitle("XS " + lotteryGroupName + " ngày " + date );
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * Each of the three show methods makes exactly one of the progress bar, error layout and
     * content frame visible and hides the other two.
     */
    protected void showLoading(){
        layoutError.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
        flContent.setVisibility(View.GONE);
    }

    protected void showError(){
        layoutError.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        flContent.setVisibility(View.GONE);
    }

    protected void showContent(){
        layoutError.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        flContent.setVisibility(View.VISIBLE);

        GroupLotMsg m_GroupLotMsg = new GroupLotMsg();
        // The group's lottery date comes from the first result's CrDateTime, and the whole list
        // becomes the group's results.
        m_GroupLotMsg.setLotteryDate(l_LotMsg.get(0).getCrDateTime());
        m_GroupLotMsg.setlLotteryResult(l_LotMsg);

        // commitAllowingStateLoss lets the transaction go through when the network response
        // arrives after the activity state has been saved; plain commit would throw
        // IllegalStateException in that case.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.flContent, KqmnNgayFragment.newInstance(
                                                            m_GroupLotMsg,
                                                            lotteryGroupId,
                                                            this,
                                                            0, false, false)
                                                            )
                .commitAllowingStateLoss();
    }

    protected void getData(){
        // Ignores calls while a request is in flight, for example repeated taps on reload.
        if(isLoading) return;

        showLoading();
        // Set before the request is queued and cleared at the start of both callbacks, so every
        // way the request ends allows a later retry.
        isLoading=true;

        // A fresh authorization value is made for each request.
        String authorization = SecurityHelper.MakeAuthorization();
        APIService.getLotMsgService()
                .getByGroupId(authorization, lotteryGroupId, dateToServer, "current")
                .enqueue(new Callback<ResponseObj<List<LotMsg>>>() {
            @Override
            public void onResponse(Call<ResponseObj<List<LotMsg>>> call, Response<ResponseObj<List<LotMsg>>> response) {
                isLoading=false;
                if(response.isSuccessful()){
                    ResponseObj<List<LotMsg>> res = response.body();
                    // Only status 1 with at least one result counts as success. Anything else, an
                    // HTTP error or a network failure shows the error panel with its reload button.
                    if(res.getStatus()==1 && !res.getData().isEmpty()){
                        l_LotMsg = res.getData();
                        showContent();
                    }
                    else{
                        showError();
                    }
                }
                else{
                    showError();
                }
            }

            @Override
            public void onFailure(Call<ResponseObj<List<LotMsg>>> call, Throwable t) {
                isLoading=false;
                showError();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onChangeResultDisplayType(GroupLotMsg m_GroupLotMsg, int LayoutType) {

    }

    @Override
    public void onOnDemoMNComplete() {

    }

    @Override
    public void onClick(View v) {
        // Retries the same group and date. The isLoading guard in getData still applies.
        if(v.getId()==R.id.btnReload){
            getData();
        }
    }
}
