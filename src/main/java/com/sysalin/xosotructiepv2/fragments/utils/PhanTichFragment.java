/*
 * Shows a paged list of articles for one category, with pull-to-refresh, loading of the next page
 * once the end of the list is fully in view, and an error panel with a reload button. The category
 * id arrives through the arguments. onCreateView wires up the list, its scroll and refresh
 * listeners, and requests page 1. getData calls the article service asynchronously: page 1
 * replaces the list and its adapter, and later pages are appended. The isLoading flag, shared by
 * the scroll listener and the response callback, keeps the scroll listener from asking for another
 * page while one is pending.
 */
package com.sysalin.xosotructiepv2.fragments.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.utils.ArticleCustomAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.objects.Article;
import com.sysalin.xosotructiepv2.objects.Category;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhanTichFragment extends Fragment {
    private List<Article> listArticle = new ArrayList<>();
    private ProgressBar prgBar;
    private SwipeRefreshLayout pullToRefresh;
    private RecyclerView lvArticle;
    private ArticleCustomAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LinearLayout viewError;
    private Button btnReload;
    private TextView tvMessageError;
    private Context mContext;
    /**
     * Last page the scroll listener has asked for; each further scroll-triggered load adds one.
     */
    private int pageIndex = 1;
    /**
     * Number of articles asked for in each request.
     */
    private int pageSize = 10;
    /**
     * Set before each scroll-triggered request and before the first load; cleared after a
     * successful HTTP response.
     */
    private boolean isLoading = false;
    private int categoryId = 0;
    /**
     * Page that pull-to-refresh starts again from.
     */
    private int pageIndexStart = 1;
    private AppCompatActivity myAppCompatActivity;

    public PhanTichFragment() {
        // Required empty public constructor
    }

    /**
     * The id is stored under "CategoryId" and read back in onCreate; without arguments categoryId
     * stays 0.
     */
    public static PhanTichFragment newInstance(int cateId) {
        PhanTichFragment fragment = new PhanTichFragment();
        Bundle args = new Bundle();
        args.putInt("CategoryId", cateId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getInt("CategoryId");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException when the fragment attaches.
        myAppCompatActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_phantich, container, false);
        prgBar = (ProgressBar) view.findViewById(R.id.prgLoading);
        lvArticle = (RecyclerView) view.findViewById(R.id.listViewArticle);
        pullToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pullToRefresh);
        lvArticle.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        lvArticle.setLayoutManager(layoutManager);
        // The adapter is given listArticle itself, so changes to that list appear after
        // notifyDataSetChanged.
        adapter = new ArticleCustomAdapter(mContext, listArticle);
        lvArticle.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(lvArticle.getContext(), RecyclerView.VERTICAL);
        // Set before the first request so the scroll listener does not ask for page 2 before page
        // 1 has arrived.
        isLoading = true;

        viewError = (LinearLayout) view.findViewById(R.id.viewError);
        tvMessageError = (TextView) view.findViewById(R.id.tvMessageError);
        btnReload = (Button) view.findViewById(R.id.btnReload);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload asks for page 1 again.
                getData(categoryId, 1, pageSize);
            }
        });

        getData(categoryId, 1, pageSize);

        lvArticle.addItemDecoration(dividerItemDecoration);

        lvArticle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires when the last article is fully visible and no request is pending; with 10
                // articles loaded, full visibility of position 9 requests page 2.
                if (!isLoading && (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == listArticle.size() - 1)) {
                    isLoading = true;
                    pageIndex++;
                    getData(categoryId, pageIndex, pageSize);
                }
            }
        });
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again from the first page means the next scroll-triggered load asks for
                // page 2 once more.
                pageIndex = pageIndexStart;
                getData(categoryId, pageIndexStart, pageSize);
                // The request is asynchronous, so these two lines redraw the current list and stop
                // the refresh spinner at once, before the new data arrives.
                adapter.notifyDataSetChanged();
                pullToRefresh.setRefreshing(false);
            }
        });

        return view;
    }

    /**
     * The pageIndex parameter hides the field of the same name and is final so the callback can
     * tell a first page from a later one.
     */
    private void getData(int typeId, final int pageIndex, int pageSize) {
        if (UIViewHelper.checkNetwork(mContext)) {
            viewError.setVisibility(View.GONE);
            prgBar.setVisibility(View.VISIBLE);
            // Brings back the list container that an earlier showError hid.
            pullToRefresh.setVisibility(View.VISIBLE);
            Log.d("cateId", "" + typeId);
            String authenticationCode = SecurityHelper.MakeAuthorization();

            Call<ResponseObj<Category>> getDataService = APIService.getArticleDataService().getArticleByCate(authenticationCode, typeId, pageIndex, pageSize);
            getDataService.enqueue(new Callback<ResponseObj<Category>>() {
                @Override
                public void onResponse(Call<ResponseObj<Category>> call, Response<ResponseObj<Category>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj<Category> data = response.body();
                        if (data != null) {
                            // Page 1 replaces the contents: its first article is marked type 1,
                            // and a new adapter and layout manager are installed. An empty or
                            // missing first page leaves the old list as it was.
                            if (pageIndex == 1) {
                                List<Article> articleList =  data.getData().getArticleList();
                                if (articleList != null && articleList.size() > 0) {
                                    articleList.get(0).setType(1);
                                    // The first page replaces whatever was loaded before
                                    listArticle.clear();
                                    listArticle.addAll(articleList);
                                    adapter = new ArticleCustomAdapter(mContext, listArticle);
                                    adapter.setMyAppCompatActivity(myAppCompatActivity);
                                    lvArticle.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    lvArticle.setLayoutManager(new LinearLayoutManager(mContext));
                                }
                            } else {
                                // Later pages are appended to the list; a null list adds nothing
                                // but still triggers a redraw.
                                List<Article> moreArticles = data.getData().getArticleList();
                                if (moreArticles != null) {
                                    listArticle.addAll(moreArticles);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Cleared only after an HTTP success. After a failed status or a transport
                        // failure, the scroll listener asks for no more pages until a later
                        // request succeeds, such as a reload or a refresh.
                        isLoading = false;
                    } else {
                        // An unsuccessful status is only logged; no error panel appears and the
                        // list stays as it was.
                        Log.d("BBB", response.message());
                    }
                    prgBar.setVisibility(View.INVISIBLE);
                    // Shows the list for every response outcome.
                    lvArticle.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(Call<ResponseObj<Category>> call, Throwable t) {
                    Log.d("BBB", t.toString());
                    // A transport failure hides the list container behind the error panel and
                    // shows its reload button.
                    showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
                    prgBar.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
        }
    }

    /**
     * Replaces the list with the error panel; tryAgain decides whether the reload button shows.
     * Any exception while updating the views is printed instead of thrown.
     */
    private void showError(String message, boolean tryAgain) {
        try {
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(tryAgain ? View.VISIBLE : View.GONE);
            tvMessageError.setText(message);
            prgBar.setVisibility(View.GONE);
            pullToRefresh.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
