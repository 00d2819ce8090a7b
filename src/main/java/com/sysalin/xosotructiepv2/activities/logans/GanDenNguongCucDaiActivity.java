/*
 * Fetches a list of LoGanMax records from the loto statistics service and shows them in a vertical
 * RecyclerView, with a progress bar while loading and an error panel with a reload button on
 * failure. onCreate sets up the views and the service first, then starts one request through
 * getData. The isLoading flag is shared by getData and both Retrofit callbacks so that only one
 * request runs at a time. A successful reply replaces the list and rebuilds the adapter in
 * bindViews. Every failure path goes through showError.
 */
package com.sysalin.xosotructiepv2.activities.logans;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.adapters.logans.LoGanMaxAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.objects.LoGanMax;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GanDenNguongCucDaiActivity extends BaseAppCompatActivity {

    private Toolbar toolbar;
    private LinearLayout myAdviewContainer;
    private RecyclerView rvViews;
    private ContentLoadingProgressBar pbLoading;
    private LinearLayout viewError;
    private Button btnReload;
    private TextView tvMessageError;
    private LinearLayoutManager layoutManager;
    private LoGanMaxAdapter adapter;
    private List<LoGanMax> lLoGanMaxs;
    private LotoStatisticsService lotoStatisticsService;
    /**
     * True from the moment a request is queued until one of its callbacks runs; getData ignores
     * calls while it is set, so repeated reload taps do not start parallel requests.
     */
    private boolean isLoading = false;
    /**
     * Sent unchanged as the second argument of every getLotterySCLotoGanMax request.
     */
    private int LANQUAY_MAX = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gan_den_nguong_cuc_dai);
        // initUI must run before getData, because getData uses lotoStatisticsService and the
        // progress and error views that initUI assigns.
        initUI();
        getData();
    }

    private void initUI() {
        try {
            lotoStatisticsService = APIService.getLotoStatisticsService();
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(R.string.title_logan_max);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
            rvViews = findViewById(R.id.rvViews);
            myAdviewContainer = findViewById(R.id.myAdviewContainer);
            pbLoading = findViewById(R.id.pbLoading);
            viewError = findViewById(R.id.viewError);
            tvMessageError = findViewById(R.id.tvMessageError);
            btnReload = findViewById(R.id.btnReload);
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvViews.setLayoutManager(layoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
            rvViews.addItemDecoration(dividerItemDecoration);
            // The ad is placed in its own container, separate from the list.
            AdViewHelper.setupAdView(myAdviewContainer, this, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void getData() {
        try {
            // Offline, no request is made and the no-internet message is shown with the reload
            // button, so the user can try again once connected.
            if (UIViewHelper.checkNetwork(this)) {
                if (!isLoading) {
                    isLoading = true;
                    pbLoading.show();
                    // Hides any earlier error so that only the progress bar shows during the new
                    // attempt.
                    viewError.setVisibility(View.GONE);
                    // A fresh authorization value is built for each request rather than reused.
                    final String authorization = SecurityHelper.MakeAuthorization();
                    lotoStatisticsService.getLotterySCLotoGanMax(authorization, LANQUAY_MAX).enqueue(new Callback<ResponseObj<List<LoGanMax>>>() {
                        @Override
                        public void onResponse(Call<ResponseObj<List<LoGanMax>>> call, Response<ResponseObj<List<LoGanMax>>> response) {
                            // Stays empty only on the success path; a non-empty value at the end
                            // means an error must be shown.
                            String errMsg = "";
                            if (response.isSuccessful()) {
                                ResponseObj<List<LoGanMax>> rs = response.body();
                                // Only status 1 counts as success; any other status is an error
                                // even though the HTTP call itself succeeded.
                                if (rs.getStatus() == 1) {
                                    lLoGanMaxs = rs.getData();
                                    bindViews();
                                } else {
                                    errMsg = rs.getMessage();
                                    // A missing or blank server message falls back to the generic
                                    // error text, so the panel never shows an empty message.
                                    if (errMsg == null || errMsg.isEmpty()) {
                                        errMsg = getString(R.string.msg_get_data_error);
                                    }
                                }
                            } else {
                                errMsg = getString(R.string.msg_get_data_error);
                            }
                            // Retrofit on Android delivers callbacks on the main thread, so the
                            // views can be updated directly here. The flag is cleared on every
                            // outcome, so a later reload can run.
                            pbLoading.hide();
                            isLoading = false;
                            if (!errMsg.isEmpty()) {
                                showError(errMsg, true);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObj<List<LoGanMax>>> call, Throwable t) {
                            // Network or parsing failures end the same way as a failed response:
                            // loading is cleared and the generic error with the reload button is
                            // shown.
                            pbLoading.hide();
                            isLoading = false;
                            showError(getString(R.string.msg_get_data_error), true);
                        }
                    });
                }
            } else {
                showError(getString(R.string.msg_no_internet), true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindViews() {
        try {
            // A new adapter is built on each successful load instead of updating the old one, so
            // the list always matches the latest reply.
            adapter = new LoGanMaxAdapter(this, lLoGanMaxs);
            rvViews.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showError(String message, boolean isShowBtn) {
        try {
            // The reload button shows only when isShowBtn is true; this class always passes true.
            // The progress bar is hidden here as well, so an error never leaves it spinning.
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(isShowBtn ? View.VISIBLE : View.GONE);
            tvMessageError.setText(message);
            pbLoading.hide();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }
}
