/*
 * Shows a searchable list of dream entries, trying a locally stored copy before the network.
 * onCreate wires the views, the search filter and the reload button, then calls getDream, which
 * runs getDreamAsyncTask to read the cached JSON for the page URL. A non-empty cache goes straight
 * to bindData. An empty cache triggers getData when a connection exists, and otherwise shows the
 * error panel. getData calls the API and hands a non-empty list to saveData, which writes the JSON
 * back to the cache, and then to bindData. The task, callback and bind steps share listDream and
 * dataPage.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.adapters.utils.DreamAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.db.AppDatabase;
import com.sysalin.xosotructiepv2.db.entity.DataPageEntity;
import com.sysalin.xosotructiepv2.db.viewmodel.DataPageListViewModel;
import com.sysalin.xosotructiepv2.objects.Dream;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Somo
 */
public class DreamsBookActivity extends BaseAppCompatActivity  {

    private SearchView seachDataView;
    private ContentLoadingProgressBar prgBar;
    private RecyclerView listDreams;
    private LinearLayout viewError;
    private TextView tvMessageError;
    private Button btnReload;
    private LinearLayout myAdviewContainer;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private DreamAdapter adapter;
    /**
     * Replaced as a whole by the network callback and by the cache task, never edited in place;
     * bindData then passes the current instance to the adapter.
     */
    private ArrayList<Dream> listDream = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Both values feed the cache key and the API request alike, so the cache key reads
     * "LotteryTK/Dream/1/10000".
     */
    private int pageIndex = 1, pageSize = 10000;
    /**
     * Stays empty until getDream builds the key; saveData stores whatever value it holds at that
     * moment as the row's page URL.
     */
    private String UrlPage = "";
    private AppDatabase mDb = null;
    private DataPageListViewModel viewModel;
    /**
     * Filled by the cache task when a stored row exists, so a later saveData overwrites that row's
     * JSON instead of creating a second entity.
     */
    private DataPageEntity dataPage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_somo);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbarLogin);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The "Title" extra is optional; a missing or empty value keeps the title the layout
        // already shows.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("Title", "");
            if (title.length() > 0) {
                toolbar_title.setText(title);
            }
        }

        seachDataView = findViewById(R.id.seachDataView);
        prgBar = findViewById(R.id.prgLoading);
        listDreams = findViewById(R.id.listDreams);
        viewError = findViewById(R.id.viewError);
        tvMessageError = findViewById(R.id.tvMessageError);
        btnReload = findViewById(R.id.btnReload);
        myAdviewContainer =  findViewById(R.id.myAdviewContainer);

        listDreams.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listDreams.setLayoutManager(layoutManager);

        adapter = new DreamAdapter(DreamsBookActivity.this, listDream);
        listDreams.setAdapter(adapter);

        // Both submit and every keystroke run the same filter, so the list narrows while typing;
        // returning false leaves the SearchView's own default handling in place.
        seachDataView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d("onQueryTextSubmit", query);
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                Log.d("onQueryTextChange", query);
                adapter.getFilter().filter(query);
                return false;
            }
        });

        AdViewHelper.setupAdView(myAdviewContainer, DreamsBookActivity.this, 1);

        // Reload goes straight to the network through getData and skips the cache, then sets up
        // the ad container again.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
                AdViewHelper.setupAdView(myAdviewContainer, DreamsBookActivity.this, 1);
            }
        });

        // The database handle is passed to the cache task, and the view model is what saveData
        // inserts through.
        mDb = AppDatabase.getInstance(getApplicationContext());
        DataPageListViewModel.Factory factory = new DataPageListViewModel.Factory(
                getApplication(), UrlPage);
        viewModel = ViewModelProviders.of(this, factory)
                .get(DataPageListViewModel.class);

        // Loading always starts from the cache; the network is reached only from the task's
        // empty-result branch or the reload button.
        getDream();
    }

    /**
     * Function that get db data offline
     */
    private void getDream() {
        try {
            viewError.setVisibility(View.GONE);
            prgBar.setVisibility(View.VISIBLE);
            listDreams.setVisibility(View.VISIBLE);
            seachDataView.setVisibility(View.VISIBLE);
            // With pageIndex 1 and pageSize 10000 the key is "LotteryTK/Dream/1/10000", which is
            // both the lookup key and the URL later saved with the data.
            UrlPage = "LotteryTK/Dream/" + pageIndex + "/" + pageSize;
            new getDreamAsyncTask(mDb).execute(UrlPage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An empty string writes nothing. An id above zero marks a row read from the database, which
     * is reused; otherwise a new entity gets today's date in dd/MM/yyyy and the current UrlPage.
     * Both paths end in the same insert call.
     */
    private void saveData(String jsonData) {
        try {
            if (!jsonData.isEmpty()) {
                if (dataPage != null && dataPage.getId() > 0)
                    dataPage.setDataPage(jsonData);
                else {
                    this.dataPage = new DataPageEntity();
                    this.dataPage.setCrDate(DateTimeHelper.getCurrDateStr("dd/MM/yyyy"));
                    this.dataPage.setPageUrl(UrlPage);
                    this.dataPage.setDataPage(jsonData);
                }
                viewModel.insert(this.dataPage);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Function Get list of dreams from the API
     */
    private void getData() {

        // Without a connection no request is made and the error panel appears with the reload
        // button.
        boolean isNetwork = UIViewHelper.checkNetwork(DreamsBookActivity.this);

        if (isNetwork) {
            viewError.setVisibility(View.GONE);
            prgBar.setVisibility(View.VISIBLE);
            listDreams.setVisibility(View.VISIBLE);
            seachDataView.setVisibility(View.VISIBLE);
            // A fresh authorization value is built for each request and passed to the service call
            // with the page index and size.
            String authorization = SecurityHelper.MakeAuthorization();
            Call<ResponseObj<List<Dream>>> call = APIService.getUtilsService().getAllDream(authorization,
                    pageIndex, pageSize);
            Callback<ResponseObj<List<Dream>>> callback = new Callback<ResponseObj<List<Dream>>>() {
                @Override
                public void onResponse(Call<ResponseObj<List<Dream>>> call, Response<ResponseObj<List<Dream>>> response) {
                    // Data is bound only when the status is 1 and the list is non-empty. An HTTP
                    // error shows the error panel; otherwise the current list stays on screen and
                    // only the progress bar is hidden.
                    if (response.isSuccessful()) {
                        ResponseObj<List<Dream>> responseObj = response.body();
                        if (responseObj.getStatus() == 1) {
                            if (responseObj.getData() != null && responseObj.getData().size() > 0) {
                                listDream = (ArrayList<Dream>) responseObj.getData();
                                // The list is stored as Gson JSON, which is the same form the
                                // cache task parses back with its TypeToken.
                                saveData(new Gson().toJson(responseObj.getData()));
                                bindData();
                            }
                        }
                        // Reached on every successful HTTP reply, including a status other than 1
                        // or an empty list, so in those cases only the spinner disappears.
                        prgBar.setVisibility(View.GONE);
                    } else {
                        showError(getResources().getString(R.string.msg_get_data_error), true);
                    }
                }

                @Override
                public void onFailure(Call<ResponseObj<List<Dream>>> call, Throwable t) {
                    Log.d("BBB", t.toString());
                    prgBar.setVisibility(View.GONE);
                    showError(getResources().getString(R.string.msg_get_data_error), true);
                }
            };

            call.enqueue(callback);
        } else {
            showError(getResources().getString(R.string.msg_get_data_error), true);
        }
    }

    /**
     * Function Bind data to listDreams View
     */
    private void bindData() {
        try {
            viewError.setVisibility(View.GONE);
            prgBar.setVisibility(View.GONE);
            listDreams.setVisibility(View.VISIBLE);
            seachDataView.setVisibility(View.VISIBLE);
            // Before the adapter sees the list, each item gets the result of
            // StringHelper.unsignVietnamese on its name, lower-cased, as its unsigned name.
            for (int i = 0; i < listDream.size(); i++) {
                listDream.get(i).setDreamNameUnsigned(StringHelper.unsignVietnamese(listDream.get(i).getDreamName()).toLowerCase());
            }
            // The adapter receives the new list reference, and notifyDataSetChanged redraws all
            // rows because no finer change is tracked.
            adapter.setListData(listDream);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Function Show Message Error Fullscreen
     *
     * @param msg      string error content
     * @param isReload is reload Button
     */
    private void showError(String msg, boolean isReload) {
        // Hides the list, search box and spinner so only the message shows; isReload decides
        // whether the reload button appears.
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(isReload ? View.VISIBLE : View.GONE);
            tvMessageError.setText(msg);

            prgBar.setVisibility(View.GONE);
            seachDataView.setVisibility(View.GONE);
            listDreams.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load data async task
     */
    public class getDreamAsyncTask extends AsyncTask<String, Void, ArrayList<Dream>> {
        String urlPage;
        AppDatabase mAppDatabase;

        getDreamAsyncTask(AppDatabase appDatabase) {
            mAppDatabase = appDatabase;
        }

        @Override
        protected ArrayList<Dream> doInBackground(final String... params) {
            // Only the first parameter is read; getDream always passes exactly one key.
            urlPage = params[0];
            ArrayList<Dream> listDreams = new ArrayList<>();

            try {
                // Only the first matching row is used, even if the query returns more.
                List<DataPageEntity> lstDataPage = mAppDatabase.dataPageDAO().loadDataPages2(urlPage);
                if (lstDataPage != null && lstDataPage.size() > 0) {
                    // Written to the activity's field so saveData later updates this same row.
                    dataPage = lstDataPage.get(0);
                    // The TypeToken keeps the ArrayList<Dream> element type, which a plain class
                    // literal would lose to erasure.
                    Type resultType = new TypeToken<ArrayList<Dream>>() {
                    }.getType();
                    listDreams = new Gson().fromJson(dataPage.getDataPage(), resultType);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return listDreams;
        }

        @Override
        protected void onPostExecute(ArrayList<Dream> list) {
            // Runs on the UI thread, so it can touch the views and listDream directly.
            if (list.size() > 0) {
                listDream = list;
                bindData();
            } else {
                // An empty cache leads to a network load when a connection is present, and to
                // the error panel otherwise.
                boolean isNetwork = UIViewHelper.checkNetwork(DreamsBookActivity.this);
                if (isNetwork)
                    getData();
                else
                    showError(getResources().getString(R.string.msg_get_data_error), true);
            }
        }
    }
}
