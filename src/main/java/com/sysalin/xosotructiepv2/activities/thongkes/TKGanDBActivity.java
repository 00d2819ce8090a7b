/*
 * Fetches a DBGanList for the chosen province and today's date and shows it in a vertical
 * RecyclerView through TKGanDBAdapter. onCreate loads the provinces and picks the first, builds
 * the views, then sends the first request. After that, a province the user picks on the spinner
 * triggers a fetch at once. isLoading prevents overlapping requests. Each callback compares the
 * province it asked for with the current selection and fetches again if they differ, so the
 * selection made last is always the one fetched in the end.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.adapters.thongkes.TKGanDBAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.objects.DBGanList;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TKGanDBActivity extends BaseAppCompatActivity {

    //region ------------ CONTROLS
    private LotoStatisticsService lotoStatisticsService;
    private LinearLayoutManager layoutManager;
    private ContentLoadingProgressBar   pbLoading;
    private Toolbar toolbar;
    private Spinner spProvince;
    private RecyclerView rvViews;
    private LinearLayout    viewError;
    private TextView        tvMessageError;
    private TKGanDBAdapter      adapter;
    private LinearLayout myAdviewContainer;
    private Button          btnReload;
    //endregion ------------------------

    //region ---------------- VARIABLE
    private boolean     isTouch = false;
    /**
     * True from sending a request until its callback runs; getData ignores calls while it is set.
     */
    private boolean     isLoading = false;
    /**
     * Taken from the ARG_TITLE extra; it stays empty when the extra is absent.
     */
    private String      strTitle = "";
    private List<ProvinceObject> lProvinceObjects = new ArrayList<>();
    private ProvinceObject provinceSelect;
    /**
     * The last data received; bindViews hands it to the adapter.
     */
    private DBGanList mDBGanList;
    //endregion --------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkgan_db);

        // Loaded before initUI because addItemsOnSpinner reads this list; the first entry is the
        // default province.
        lProvinceObjects = ProvinceHelper.getProvinceListAllOrder(this, null);
        provinceSelect = lProvinceObjects.get(0);

        initUI();
        getData();
    }

    private void initUI(){
        try {
            Intent intent = getIntent();
            // The extra is optional; without it the toolbar gets the empty default title.
            if(intent.hasExtra("ARG_TITLE"))
            {
                strTitle    = intent.getStringExtra("ARG_TITLE");
            }
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(strTitle);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }

            lotoStatisticsService = APIService.getLotoStatisticsService();
            spProvince  =findViewById(R.id.spProvince);
            myAdviewContainer = findViewById(R.id.myAdviewContainer);
            pbLoading = findViewById(R.id.pbLoading);
            viewError   = findViewById(R.id.viewError);
            tvMessageError  = findViewById(R.id.tvMessageError);
            btnReload   = findViewById(R.id.btnReload);
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getData();
                }
            });

            rvViews = findViewById(R.id.rvViews);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvViews.setLayoutManager(layoutManager);

            // Draws a divider between rows using the app's own drawable instead of the default
            // one.
            DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecor.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
            rvViews.addItemDecoration(itemDecor);

            AdViewHelper.setupAdView(myAdviewContainer, this, 1);
            addItemsOnSpinner();
            // Only react to selections made by the user, not the initial one
            spProvince.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    isTouch = true;
                    return false;
                }
            });
            spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    if(isTouch)
                    {
                        // The spinner position matches the lProvinceObjects index because
                        // addItemsOnSpinner adds the names in list order.
                        int idx = parent.getSelectedItemPosition();
                        provinceSelect=lProvinceObjects.get(idx);
                        // While a request is in flight, getData returns at once; that request's
                        // callback then fetches the newly selected province.
                        getData();
                        // Reset after handling, so the next selection again needs a touch before
                        // it fetches.
                        isTouch = false;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void addItemsOnSpinner() {

        // Names follow lProvinceObjects order so spinner positions map straight to list indexes.
        List<String> listProvinces = new ArrayList<>();
        for(int i=0; i<lProvinceObjects.size();i++){
            listProvinces.add(lProvinceObjects.get(i).getProvinceName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.row_spinner_textview, listProvinces);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProvince.setAdapter(adapter);


    }

    private void getData(){
        try {
            // Offline, the error panel and reload button are shown and isLoading is left as it
            // was.
            if(!UIViewHelper.checkNetwork(this)){
                showError(getString(R.string.msg_no_internet),true);
                return;
            }
            if(!isLoading)
            {
                isLoading = true;
                pbLoading.show();
                viewError.setVisibility(View.GONE);

                String auth = SecurityHelper.MakeAuthorization();
                // Captured at send time so the callback can tell whether the user picked another
                // province while this request was in flight.
                final ProvinceObject requestedProvince = provinceSelect;
                // The request sends the province id and today's date formatted as yyyy-MM-dd.
                lotoStatisticsService.getLotteryTKGanDBTongDauDuoi(auth,
                        provinceSelect.getProvinceId(),
                        DateTimeHelper.getCurrDateStr("yyyy-MM-dd"))
                        .enqueue(new Callback<ResponseObj<DBGanList>>() {
                            @Override
                            public void onResponse(Call<ResponseObj<DBGanList>> call, Response<ResponseObj<DBGanList>> response) {

                                String error = "";
                                // An unsuccessful HTTP reply gives the generic error; on a
                                // successful one, status 1 binds the data and any other status
                                // shows the server's message.
                                if(response.isSuccessful()){
                                    ResponseObj<DBGanList> rs = response.body();
                                    if(rs.getStatus()==1){
                                        mDBGanList = rs.getData();
                                        bindViews();
                                    }else{
                                        error = rs.getMessage();
                                    }
                                }
                                else{
                                    error = getString(R.string.msg_get_data_error);
                                }

                                // The spinner is hidden and the flag cleared before the check
                                // below, otherwise the follow-up getData would return at once
                                // while isLoading is still true.
                                pbLoading.hide();
                                isLoading = false;
                                // If the selection changed meanwhile, a new request goes out and
                                // this reply's error is not shown. For example, if the user picks
                                // province B while A loads, A's data is bound first, then B is
                                // fetched.
                                if(requestedProvince != provinceSelect){
                                    getData();
                                    return;
                                }
                                if(!error.isEmpty())
                                    showError(error,true);
                            }

                            @Override
                            public void onFailure(Call<ResponseObj<DBGanList>> call, Throwable t) {
                                pbLoading.hide();
                                isLoading = false;
                                // Same catch-up as in onResponse: a failure for a province that is
                                // no longer selected starts a fetch for the current one and shows
                                // no error.
                                if(requestedProvince != provinceSelect){
                                    getData();
                                    return;
                                }
                                showError(getString(R.string.msg_get_data_error),true);
                            }
                        });
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void bindViews(){
        try {
            // The first bind creates and attaches the adapter; later binds swap its data and call
            // notifyDataSetChanged, which redraws all rows.
            if(adapter==null)
            {
                adapter = new TKGanDBAdapter(mDBGanList,this);
                rvViews.setAdapter(adapter);
            }else{
                adapter.setmDBGanList(mDBGanList);
                adapter.notifyDataSetChanged();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Shows the error panel with the message, toggles the reload button, and stops the progress
     * bar; every caller here passes true.
     */
    private void showError(String error, boolean showBtnReload){
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(showBtnReload ? View.VISIBLE : View.GONE);
            tvMessageError.setText(error);
            pbLoading.hide();
        }catch (Exception ex){ex.printStackTrace();}
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }
}
