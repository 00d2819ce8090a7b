/*
 * Shows a paged list of cycle statistics for one two-character loto number, fetched from
 * LotoStatisticsService and appended to a RecyclerView as the user scrolls. The number comes from
 * the ARG_LOTO extra or from the text field and submit button, and each new query restarts at
 * StartPage and replaces the list. getData blocks overlapping requests with isLoading, records the
 * last full page in PageIndex, and hands the list to bindViews. PageIndex becomes -1 once a short
 * or rejected page ends paging. The scroll listener reads PageIndex to decide whether to fetch
 * another page, and errors are only shown for the first page.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.activities.MainActivity;
import com.sysalin.xosotructiepv2.adapters.thongkes.LotoChuKyAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotoStatisticsService;
import com.sysalin.xosotructiepv2.objects.LotoMBChuKy;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TKLotoTheoChuKyActivity extends BaseAppCompatActivity {
    private Toolbar toolbar;
    private TextView tvTitleView;
    private RecyclerView rvViews;
    private LinearLayout myAdviewContainer;
    private LotoStatisticsService lotoStatisticsService;
    /**
     * Loto number being queried; defaults to "00" and is replaced by the ARG_LOTO extra or by text
     * accepted from etLoto. onCreate and the reload button only request data while it has exactly
     * two characters.
     */
    private String mLoto = "00";
    private List<LotoMBChuKy> lLotoMBChuKys;
    private LotoChuKyAdapter lotoChuKyAdapter;
    /**
     * Pages are numbered from StartPage (0), and each request asks for PageSize rows.
     */
    private int StartPage = 0;
    private int PageSize = 20;
    /**
     * Last page that came back full. Example: pages 0 and 1 return 20 rows each, so PageIndex is 1
     * and the next scroll loads page 2; if page 2 returns 7 rows, PageIndex becomes -1 and paging
     * stops.
     */
    private int PageIndex = 0;
    private LinearLayoutManager layoutManager;

    private EditText etLoto;
    private Button btnSubmit;

    private ContentLoadingProgressBar pbLoading;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;

    /**
     * Set while a request is in flight so repeated scroll events and button taps cannot start a
     * second one; both callbacks clear it.
     */
    private boolean isLoading = false;
    /**
     * Prefetch distance: the next page is requested once the last visible position is within this
     * many items of the end.
     */
    private int visibleThreshold = 3;
    private int lastVisibleItem, totalItemCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkloto_theo_chu_ky);
        Intent i = getIntent();
        if (i.hasExtra("ARG_LOTO"))
            mLoto = i.getStringExtra("ARG_LOTO");
        initUI();
        if (mLoto.length() == 2) getData(StartPage);
    }

    private void initUI() {
        lotoStatisticsService = APIService.getLotoStatisticsService();
        etLoto = findViewById(R.id.etLoto);
        btnSubmit = findViewById(R.id.btnSubmit);
        tvTitleView = findViewById(R.id.tvTitleView);
        etLoto.setText(mLoto);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_tk_loto_theo_chuky));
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
                // Reload always restarts from the first page, which rebuilds the list.
                if (mLoto.length() == 2) getData(StartPage);
            }
        });

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvViews.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable glyphDrawable = ContextCompat.getDrawable(this, R.drawable.divider);
        itemDecoration.setDrawable(glyphDrawable);
        rvViews.addItemDecoration(itemDecoration);
        AdViewHelper.setupAdView(myAdviewContainer, this, 1);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only text accepted by StringHelper.isLoto replaces mLoto. The request always
                // starts again at StartPage, so onResponse discards the old rows.
                if (StringHelper.isLoto(etLoto.getText().toString().trim())) {
                    mLoto = etLoto.getText().toString().trim();
                    UIViewHelper.hideKeyboard(TKLotoTheoChuKyActivity.this);
                    getData(StartPage);
                }
            }
        });
        initScrollListener();
    }

    private void initScrollListener() {
        rvViews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 rows loaded (positions 0 to 19), a last visible position of 17
                // gives 20 <= 17 + 3, so page PageIndex + 1 is requested.
                if (!isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    if (UIViewHelper.checkNetwork(TKLotoTheoChuKyActivity.this)) {
                        // PageIndex is -1 after the final page, so this test fails and no further
                        // page is requested.
                        if (PageIndex >= StartPage)
                            getData(PageIndex+1);
                    }
                }
            }
        });
    }

    private void getData(final int page) {
        try {
            if (UIViewHelper.checkNetwork(this)) {
                if (!isLoading) {
                    isLoading = true;
                    // The spinner and the error view only cover the first page; later pages load
                    // silently below the rows already shown.
                    if (page == StartPage) pbLoading.show();
                    viewError.setVisibility(View.GONE);
                    String Authorization = SecurityHelper.MakeAuthorization();
                    lotoStatisticsService.getLotterySCLotoChuKy(Authorization, mLoto, PageSize, page).enqueue(new Callback<ResponseObj<List<LotoMBChuKy>>>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseObj<List<LotoMBChuKy>>> call, @NonNull Response<ResponseObj<List<LotoMBChuKy>>> response) {
                            String ErrMessage = "";
                            if (response.isSuccessful()) {
                                ResponseObj<List<LotoMBChuKy>> result = response.body();
                                if (result.getStatus() == 1) {
                                    // A first-page result starts a new list and later pages are
                                    // appended to it, so a new query and pagination share this one
                                    // list.
                                    if (page == StartPage) lLotoMBChuKys = new ArrayList<>();
                                    lLotoMBChuKys.addAll(result.getData());
                                    bindViews();
                                    // A full page means more rows may exist. A shorter page, such
                                    // as 13 of 20, marks the end.
                                    if (result.getData().size() == PageSize)
                                        PageIndex = page;
                                    else PageIndex = -1;
                                } else {
                                    PageIndex = -1;
                                    ErrMessage = result.getMessage();
                                }
                            } else ErrMessage = getString(R.string.msg_get_data_error);
                            // Cleared before any UI work so the next scroll event can request
                            // another page.
                            isLoading = false;
                            // Only first-page problems are reported. An unsuccessful HTTP reply
                            // for a later page leaves PageIndex unchanged, so scrolling near the
                            // end asks for that page again.
                            if (page == StartPage) {
                                pbLoading.hide();
                                if (ErrMessage != null && !ErrMessage.isEmpty()) showError(ErrMessage, true);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseObj<List<LotoMBChuKy>>> call, @NonNull Throwable t) {
                            pbLoading.hide();
                            isLoading = false;
                            if (page == StartPage) {
                                // Only a failed first page stops paging; a failed later page keeps
                                // PageIndex, so the next scroll retries the same page.
                                PageIndex = -1;
                                showError(getString(R.string.msg_get_data_error), true);
                            }
                        }
                    });
                }
            } else showError(getString(R.string.msg_no_internet), true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindViews() {
        try {
            // The title shows the queried number inserted into the title_loto_chuky_desc format
            // string.
            String strTitle = String.format(getString(R.string.title_loto_chuky_desc), mLoto);
            tvTitleView.setText(strTitle);
            if (lLotoMBChuKys != null) {
                // A new adapter is made when none exists or when the list holds exactly one page,
                // as it does right after a query returns a full first page of 20. Otherwise, for
                // example at 40 rows, the existing adapter gets the list and redraws every row.
                if (lotoChuKyAdapter == null || lLotoMBChuKys.size() == PageSize) {
                    lotoChuKyAdapter = new LotoChuKyAdapter(lLotoMBChuKys, this);
                    rvViews.setAdapter(lotoChuKyAdapter);
                } else {
                    lotoChuKyAdapter.setlLotoMBChuKys(lLotoMBChuKys);
                    lotoChuKyAdapter.notifyDataSetChanged();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the message, shows the reload button only when canReload is true, and hides the
     * spinner.
     */
    private void showError(String message, boolean canReload) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(canReload ? View.VISIBLE : View.GONE);
            tvMessageError.setText(message);
            pbLoading.hide();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_go_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.actionGoHomeTop) {
            goHome();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void goHome() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the current task, so MainActivity starts
            // as its only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button.
        onBackPressed();
        return true;
    }
}
