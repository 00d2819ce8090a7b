/*
 * Shows one news article fetched from the server, lets the reader change its text size, and routes
 * links inside it to the app's own result screens. onCreate binds the views, fills two ad slots,
 * reads the article id from the launching intent and calls getData. getData requests the article
 * asynchronously and, on success, stores the response and calls refreshContentArticleDetail, which
 * fills the title, the HTML body in a WebView, and two lists of related and newest articles. The
 * chosen size lives in the fontSize field and is saved through StringHelper, and each change
 * re-runs refreshContentArticleDetail so the body is rebuilt at the new size. Tapping a listed
 * article loads it into this same screen, and tapped body links go to checkUrl.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.KQDaiChiTietActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaActivity;
import com.sysalin.xosotructiepv2.activities.logans.MainThongKeLoGanActivity;
import com.sysalin.xosotructiepv2.adapters.utils.ArticleOtherAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.objects.Article;
import com.sysalin.xosotructiepv2.objects.ArticleDetail;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the font-size button, the area outside the font-size panel
 * and the four size options; onClick dispatches on the view id.
 */
public class ArticleDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView txtTitle, txtPublishTime, size1, size2, size3, size4, tvMessageError;
    private Button btnReload;
    private LinearLayout title_other, viewError, outsiteSettingFontSize, title_newest;
    private RelativeLayout containerSettingFontSize;
    private NestedScrollView scrollView;
    private WebView wvContent;
    private ListView lvArticleOther, lvNewest;
    private ProgressBar prgBar;
    /**
     * These two lists are replaced, not appended to, on each refresh with the lists from the
     * latest response. The item click listeners index into these same fields, so a tapped position
     * refers to the list the current adapter was built from.
     */
    private ArrayList<Article> listOther = new ArrayList<>();
    private ArrayList<Article> listNewest = new ArrayList<>();
    /**
     * Holds the last successful response body; it is null until one arrives, and
     * refreshContentArticleDetail then only resizes the title and time.
     */
    private ResponseObj<ArticleDetail> articleDetailResponse;
    private ImageButton share_btn, font_size_btn;
    private Article article;
    private ArticleDetailActivity mActivity;
    /**
     * Base text size for the article body. The value 18 holds only until onCreate reads the saved
     * size; the title is drawn 4 larger and the body CSS placeholders are filled from it.
     */
    private int fontSize = 18;

    /**
     * Bundle keys put on the intents that checkUrl builds for the result screens.
     */
    private static final String ARG_LOTTERY_ID = "LOTTERY_ID";
    private static final String ARG_LOTTERY_NAME = "LOTTERY_NAME";
    private static final String ARG_ACTIVE_TAB = "ACTIVE_TAB";
    /**
     * Top and bottom ad slots; setupAdView empties a slot before adding a new AdView, so calling
     * it again replaces the previous ad instead of stacking one more.
     */
    private LinearLayout myAdviewContainer, myAdviewContainerBottomArt;

    /**
     * Order matters here: every view is bound before a listener or getData can use it, and
     * fontSize is read from storage before setSelectFontSize highlights an option.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define every id looked up below, because findViewById returns null for a
        // missing id and the listener calls that follow would then throw.
        setContentView(R.layout.activity_article_detail);
        //init view
        toolbar = findViewById(R.id.toolbarLogin);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        // Registering the toolbar as the action bar first is what lets getSupportActionBar on the
        // next lines return it.
        setSupportActionBar(toolbar);
        //Back to parent
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow only closes this screen, returning to whatever launched it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txtTitle = (TextView) findViewById(R.id.txtArticleDetailTitle);
        txtPublishTime = (TextView) findViewById(R.id.txtArticleDetailPublishTime);
        wvContent = findViewById(R.id.wvArticleDetailContent);
        lvArticleOther = findViewById(R.id.lvArticleDetailOther);
        lvNewest = findViewById(R.id.lvArticleNewest);
        prgBar = findViewById(R.id.prgLoading);
        scrollView = findViewById(R.id.scrollView);
        font_size_btn = findViewById(R.id.fonsize_btn);
        share_btn = findViewById(R.id.share_btn);
        title_other = findViewById(R.id.title_other);
        title_newest = findViewById(R.id.title_newest);
        containerSettingFontSize = findViewById(R.id.containerSettingFontSize);
        outsiteSettingFontSize = findViewById(R.id.outsiteSettingFontSize);
        viewError = findViewById(R.id.viewError);
        tvMessageError = findViewById(R.id.tvMessageError);
        btnReload = findViewById(R.id.btnReload);

        myAdviewContainer = findViewById(R.id.myAdviewContainer);
        // The top slot goes through this class's own setupAdView with type 1, a standard banner,
        // while the bottom slot goes through AdViewHelper with type 2.
        setupAdView(myAdviewContainer, this, 1);

        myAdviewContainerBottomArt = findViewById(R.id.myAdviewContainerBottomArt);
        AdViewHelper.setupAdView(myAdviewContainerBottomArt, this, 2);
        mActivity = this;
        Intent intent = getIntent();
        if (intent != null) {
            // getIntExtra falls back to 0 when the extra is absent, and getData below is still
            // called with that id.
            articleId = intent.getIntExtra("ArticleId", 0);
        }
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload requests the id held in the articleId field, which is set only from the
                // launching intent; articles opened from the lists are fetched through getData's
                // parameter and leave the field unchanged.
                getData(articleId);
                // On reload both slots are rebuilt through AdViewHelper with type 2, unlike the
                // banner used for the top slot in onCreate.
                AdViewHelper.setupAdView(myAdviewContainer, ArticleDetailActivity.this, 2);
                AdViewHelper.setupAdView(myAdviewContainerBottomArt, ArticleDetailActivity.this, 2);
            }
        });
        // The font-size button, the outside area and, below, the four size labels all route to
        // this activity's onClick.
        font_size_btn.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        outsiteSettingFontSize.setOnClickListener(this);
        size1 = findViewById(R.id.size1);
        size2 = findViewById(R.id.size2);
        size3 = findViewById(R.id.size3);
        size4 = findViewById(R.id.size4);
        // Each option label is drawn at the size it selects, so the picker previews the four
        // choices.
        size1.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConstantHelper.FontSize_Aticle_1);
        size2.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConstantHelper.FontSize_Aticle_2);
        size3.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConstantHelper.FontSize_Aticle_3);
        size4.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConstantHelper.FontSize_Aticle_4);
        // The saved size is read before the highlight is set, so setSelectFontSize marks the
        // stored option. No article is loaded yet, so nothing else needs redrawing.
        fontSize = StringHelper.getFontSize(this);
        setSelectFontSize();
        size1.setOnClickListener(this);
        size2.setOnClickListener(this);
        size3.setOnClickListener(this);
        size4.setOnClickListener(this);
        lvArticleOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Loads the tapped article into this same activity; refreshContentArticleDetail
                // later scrolls back to the top.
                getData(listOther.get(position).getArticleId());
            }
        });
        lvNewest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getData(listNewest.get(position).getArticleId());
            }
        });
        // First fetch; content appears only once the asynchronous response arrives.
        getData(articleId);
    }

    /**
     * Id used by the Reload button; 0 when the intent carried no id.
     */
    int articleId = 0;

    /**
     * Fetches the article with the given id when UIViewHelper reports a network connection,
     * otherwise shows the error view with a Reload button. Retrofit delivers the callbacks on the
     * Android main thread, which is why they touch views directly. A non-successful HTTP status or
     * a failed call only logs and hides the spinner. The article shown before stays on screen, and
     * the error view is used only for the offline case.
     */
    public void getData(final int articleId) {
        if (UIViewHelper.checkNetwork(this)) {
            prgBar.setVisibility(View.VISIBLE);
            viewError.setVisibility(View.GONE);
            prgBar.setVisibility(View.VISIBLE);
            // Undoes a previous showError, which hides the scroll view, so a retry after being
            // offline brings the content area back.
            scrollView.setVisibility(View.VISIBLE);
            String authHeader = SecurityHelper.MakeAuthorization();
            // The id parameter, not the field, is sent, which is how list taps fetch other
            // articles.
            Call<ResponseObj<ArticleDetail>> call = APIService.getArticleDataService().getArticleDetail(authHeader, articleId);
            call.enqueue(new Callback<ResponseObj<ArticleDetail>>() {
                @Override
                public void onResponse(Call<ResponseObj<ArticleDetail>> call, Response<ResponseObj<ArticleDetail>> response) {
                    if (response.isSuccessful()) {
                        // refreshContentArticleDetail checks for null, so an empty body still
                        // resizes the title and time but leaves the content untouched.
                        articleDetailResponse = response.body();
                        refreshContentArticleDetail();
                    } else {
                        // Non-2xx responses only log the status message.
                        Log.d("BBB", response.message());
                    }
                    // INVISIBLE rather than GONE, so the spinner keeps its layout space.
                    prgBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<ResponseObj<ArticleDetail>> call, Throwable t) {
                    // Network or conversion failures likewise only log; no error view is shown for
                    // them.
                    Log.d("BBB", t.toString());
                    prgBar.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            // Offline: the error view replaces the content and offers Reload.
            showError(getResources().getString(R.string.msg_get_data_error), true);
        }
    }

    /**
     * Opens or closes the font-size panel, or applies one of four sizes. A size is applied only
     * when it differs from the current one: it is saved, fontSize is updated, the highlights are
     * recoloured and the article is re-rendered. Ids matched by no case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fonsize_btn:
                // The panel is opened here and closed only by tapping the area outside it; picking
                // a size leaves it open.
                containerSettingFontSize.setVisibility(View.VISIBLE);
                break;
            case R.id.outsiteSettingFontSize:
                containerSettingFontSize.setVisibility(View.GONE);
                break;
            case R.id.size1:
                if (fontSize != ConstantHelper.FontSize_Aticle_1) {
                    // The size is saved before re-rendering, so StringHelper.getFontSize in
                    // onCreate restores it on the next launch.
                    StringHelper.setFontSize(this, ConstantHelper.FontSize_Aticle_1);
                    fontSize = ConstantHelper.FontSize_Aticle_1;
                    setSelectFontSize();
                    refreshContentArticleDetail();
                }
                break;
            case R.id.size2:
                if (fontSize != ConstantHelper.FontSize_Aticle_2) {
                    StringHelper.setFontSize(this, ConstantHelper.FontSize_Aticle_2);
                    fontSize = ConstantHelper.FontSize_Aticle_2;
                    setSelectFontSize();
                    refreshContentArticleDetail();
                }
                break;
            case R.id.size3:
                if (fontSize != ConstantHelper.FontSize_Aticle_3) {
                    StringHelper.setFontSize(this, ConstantHelper.FontSize_Aticle_3);
                    fontSize = ConstantHelper.FontSize_Aticle_3;
                    setSelectFontSize();
                    refreshContentArticleDetail();
                }
                break;
            case R.id.size4:
                if (fontSize != ConstantHelper.FontSize_Aticle_4) {
                    StringHelper.setFontSize(this, ConstantHelper.FontSize_Aticle_4);
                    fontSize = ConstantHelper.FontSize_Aticle_4;
                    setSelectFontSize();
                    refreshContentArticleDetail();
                }
                break;
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent with the title as subject and the URL as body. It
     * then shows the system chooser, titled with a string resource, a space and the article title.
     */
    private void shareTextUrl(String title, String shareUrl) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // With this flag the chosen target is cleared from the task when the task is reset from
        // the launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        share.putExtra(Intent.EXTRA_TEXT, shareUrl);
        startActivity(Intent.createChooser(share, getString(R.string.title_share_article) + " " + title));
    }

    /**
     * Re-renders the screen from articleDetailResponse at the current fontSize. It is called after
     * each successful fetch and after each size change, and before any data arrives it only
     * changes the title and time sizes. Each call rebuilds the whole HTML page, both list adapters
     * and the WebView client from scratch.
     */
    public void refreshContentArticleDetail() {
        // Example: fontSize 18 gives a title of 22 and a time of 16, which the check below caps at
        // 14; fontSize 14 gives 18 and 12, and 12 is kept.
        int font_size_title = fontSize + 4;
        txtTitle.setTextSize(font_size_title);
        int font_size_publish_time = font_size_title - 6;
        // Only values above 14 pass both tests, so the time size never goes above 14.
        if (font_size_publish_time > 12 && font_size_publish_time > 14)
            font_size_publish_time = 14;
        txtPublishTime.setTextSize(font_size_publish_time);
        if (articleDetailResponse != null) {

            article = articleDetailResponse.getData().getArticle();
            // The category description of the loaded article becomes the action bar title.
            getSupportActionBar().setTitle(articleDetailResponse.getData().getCategory().getCategoryDesc());
            String content = article.getArticleContent();
            // The article HTML carries literal [FONT-SIZE] and [LINE_HEIGHT] markers. They are
            // filled on each render from the unchanged text in the response, so a later size
            // change still finds the markers to replace.
            content = content.replace("[FONT-SIZE]", "" + fontSize);
            // Line height is 1.3 times the size rounded up: 18 gives ceil(23.4) = 24, and 14 gives
            // ceil(18.2) = 19.
            content = content.replace("[LINE_HEIGHT]", "" + ((int) Math.ceil(fontSize * 1.3)));

            txtTitle.setText(article.getArticleTitle());
            txtPublishTime.setText(article.getPublishTimeFormat());
            // JavaScript is enabled so page scripts run. The bridge below becomes visible to them
            // as AndroidErrorReporter from the next page load, which the loadDataWithBaseURL call
            // further down performs.
            wvContent.getSettings().setJavaScriptEnabled(true);
            wvContent.addJavascriptInterface(new WebViewInterface(), "AndroidErrorReporter");
            wvContent.setVerticalScrollBarEnabled(false);
            wvContent.setHorizontalScrollBarEnabled(false);
            // Wraps the body in a minimal page. Its CSS caps every element at the view width,
            // makes tables full width and breaks long words, so the article fits the screen
            // without horizontal scrolling.
            String html =
                    "<!DOCTYPE html><html><head> <style type='text/css'>"
                            + "body{margin:0px; padding:10px;}" + "*{word-wrap: break-word;}"
                            + "table{width: 100% !important;}" + "*{max-width: 100% !important;}"
                            + ".content-about-entry{padding:0px !important;}p{padding: 8px 0; color: #333!important; text-indent: 0!important; margin: 0;}</style></head><body>"
                            + content + "</body></html>";
            // Loads the page from the string built above, declared as UTF-8 HTML.
            wvContent.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

            //Other Articles - LArticleSameCate
            listOther = (ArrayList<Article>) articleDetailResponse.getData().getLArticleSameCate();
            // The heading and list for same-category articles are shown only when the list has
            // entries.
            if (listOther != null && listOther.size() > 0) {
                ArticleOtherAdapter mAdapter = new ArticleOtherAdapter(this, android.R.layout.simple_list_item_1,
                        listOther);
                lvArticleOther.setAdapter(mAdapter);
                UIViewHelper.setListViewHeightBasedOnChildren(lvArticleOther);
                title_other.setVisibility(View.VISIBLE);
            } else {
                // Clearing the adapter removes rows left from the previous article when the new
                // one has none.
                lvArticleOther.setAdapter(null);
                title_other.setVisibility(View.GONE);
            }

            //Newest Articles - LArticleNewest
            listNewest = (ArrayList<Article>) articleDetailResponse.getData().getLArticleNewest();
            // Newest articles get the same handling as the related list above.
            if (listNewest != null && listNewest.size() > 0) {
                ArticleOtherAdapter mAdapter = new ArticleOtherAdapter(this, android.R.layout.simple_list_item_1,
                        listNewest);
                lvNewest.setAdapter(mAdapter);
                UIViewHelper.setListViewHeightBasedOnChildren(lvNewest);
                title_newest.setVisibility(View.VISIBLE);
            } else {
                lvNewest.setAdapter(null);
                title_newest.setVisibility(View.GONE);
            }


            // The scroll to the top happens now and again in onPageFinished, since the page
            // content lays out only after loading.
            scrollView.smoothScrollTo(0, 0);

            // A new client is set on each render and replaces the one set before.
            wvContent.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    System.out.println("your current url when webpage loading.." + url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    System.out.println("your current url when webpage loading.. finish" + url);
                    super.onPageFinished(view, url);
                    scrollView.smoothScrollTo(0, 0);
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    System.out.println("when you click on any interlink on webview that time you got url :-" + url);
                    checkUrl(url);
                    // Returning true keeps the WebView from navigating itself: each tapped link
                    // goes to checkUrl, and a link it does not match does nothing.
                    return true;

                }
            });
        }
    }

    /**
     * Colours the option matching fontSize with the accent colour and the other three white.
     * getColor(int) is used on API 23 and later, and plain green below it. A fontSize equal to
     * none of the four constants leaves all colours as they were. The case labels require the
     * ConstantHelper sizes to be compile-time int constants.
     */
    public void setSelectFontSize() {
        try {
            switch (fontSize) {
                case ConstantHelper.FontSize_Aticle_1:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        size1.setTextColor(getColor(R.color.colorAccent));
                    } else {
                        size1.setTextColor(Color.GREEN);
                    }
                    size2.setTextColor(getResources().getColor(android.R.color.white));
                    size3.setTextColor(getResources().getColor(android.R.color.white));
                    size4.setTextColor(getResources().getColor(android.R.color.white));
                    break;
                case ConstantHelper.FontSize_Aticle_2:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        size2.setTextColor(getColor(R.color.colorAccent));
                    } else {
                        size2.setTextColor(Color.GREEN);
                    }
                    size1.setTextColor(getResources().getColor(android.R.color.white));
                    size3.setTextColor(getResources().getColor(android.R.color.white));
                    size4.setTextColor(getResources().getColor(android.R.color.white));
                    break;
                case ConstantHelper.FontSize_Aticle_3:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        size3.setTextColor(getColor(R.color.colorAccent));
                    } else {
                        size3.setTextColor(Color.GREEN);
                    }
                    size1.setTextColor(getResources().getColor(android.R.color.white));
                    size2.setTextColor(getResources().getColor(android.R.color.white));
                    size4.setTextColor(getResources().getColor(android.R.color.white));
                    break;
                case ConstantHelper.FontSize_Aticle_4:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        size4.setTextColor(getColor(R.color.colorAccent));
                    } else {
                        size4.setTextColor(Color.GREEN);
                    }
                    size1.setTextColor(getResources().getColor(android.R.color.white));
                    size2.setTextColor(getResources().getColor(android.R.color.white));
                    size3.setTextColor(getResources().getColor(android.R.color.white));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the content for the error view: it sets the message, hides the spinner and the scroll
     * view, and shows Reload only when isTryAgain is true. The next online call to getData undoes
     * this by hiding the error view and showing the scroll view again.
     */
    private void showError(String msg, boolean isTryAgain) {
        try {
            viewError.setVisibility(View.VISIBLE);
            if (isTryAgain)
                btnReload.setVisibility(View.VISIBLE);
            else
                btnReload.setVisibility(View.GONE);
            tvMessageError.setText(msg);
            prgBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class WebViewInterface {

        @JavascriptInterface
        public void onError(String error) {

            // String.valueOf turns a null from the script into the text null, so the log always
            // receives a non-null message.
            Log.e("AndroidErrorReporter", String.valueOf(error));
        }
    }

    /**
     * Maps a tapped link to an app screen by testing it, in order, against fixed addresses. Region
     * pages open KetQuaActivity with ACTIVE_TAB set to MB, MT or MN, and one page opens
     * MainThongKeLoGanActivity. Each single-province page opens KQDaiChiTietActivity with that
     * lottery's id and display name. Two branches match by substring with contains and the rest by
     * exact equality, so a query string or trailing slash makes an exact-match link fall through.
     * The first match wins, and an unmatched URL starts nothing.
     */
    private void checkUrl(String url) {
        // Either of these two addresses opens the MB tab.
        if (url.equals("https://news-portal.example/xo-so-mien-bac/xsmb-p1.html") || url.equals("https://news-portal.example/xsmb-30-ngay.html")) {
            Intent intent = new Intent(ArticleDetailActivity.this, KetQuaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(ARG_ACTIVE_TAB, "MB");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-mien-trung/xsmt-p1.html")) {
            Intent intent = new Intent(ArticleDetailActivity.this, KetQuaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(ARG_ACTIVE_TAB, "MT");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-mien-nam/xsmn-p1.html")) {
            Intent intent = new Intent(ArticleDetailActivity.this, KetQuaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(ARG_ACTIVE_TAB, "MN");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/thong-ke-lo-gan.html")) {
            // This screen is started with no extras.
            Intent intent = new Intent(ArticleDetailActivity.this, MainThongKeLoGanActivity.class);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-phu-yen/xspy-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            // Each province branch differs only in the address, the id and the name, and a new
            // province needs its own branch carrying the same two extras.
            bundle.putInt(ARG_LOTTERY_ID, 33);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Phú Yên");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-hue/xstth-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 32);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Huế");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-binh-dinh/xsbdi-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 38);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Bình Định");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-quang-binh/xsqb-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 39);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Quảng Bình");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-quang-tri/xsqt-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 40);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Quảng Trị");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.contains("https://news-portal.example/xsmt")) {
            Intent intent = new Intent(ArticleDetailActivity.this, KetQuaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(ARG_ACTIVE_TAB, "MT");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-dak-lak/xsdlk-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 34);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Đắk Lắk");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-quang-nam/xsqna-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 35);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Quảng Nam");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-gia-lai/xsgl-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 42);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Gia Lai");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-ninh-thuan/xsnt-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 41);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Ninh Thuận");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-khanh-hoa/xskh-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 36);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Khánh Hòa");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-da-nang/xsdna-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 37);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Đà Nẵng");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-kon-tum/xskt-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 45);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Kon Tum");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-dak-nong/xsdno-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 44);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Đắk Nông");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-quang-ngai/xsqng-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 43);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Quảng Ngãi");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-tphcm/xshcm-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 14);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số TPHCM");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-dong-thap/xsdt-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 13);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Đồng Tháp");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-ca-mau/xscm-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 15);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Cà Mau");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-ben-tre/xsbtr-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 16);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Bến Tre");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-vung-tau/xsvt-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 10);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Vũng Tàu");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-bac-lieu/xsbl-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 17);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Bạc Liêu");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-dong-nai/xsdn-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 19);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Đồng Nai");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-can-tho/xsct-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 11);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Cần Thơ");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-soc-trang/xsst-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 18);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Sóc Trăng");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-tay-ninh/xstn-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 21);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Tây Ninh");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-an-giang/xsag-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 20);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số An Giang");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-binh-thuan/xsbth-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 22);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Bình Thuận");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-vinh-long/xsvl-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 23);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Vĩnh Long");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-binh-duong/xsbd-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 24);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Bình Dương");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-tra-vinh/xstv-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 25);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Trà Vinh");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-long-an/xsla-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 26);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Long An");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-binh-phuoc/xsbp-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 27);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Bình Phước");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-hau-giang/xshg-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 28);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Hậu Giang");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-tien-giang/xstg-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 30);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Tiền Giang");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-kien-giang/xskg-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 29);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Kiên Giang");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.equals("https://news-portal.example/xo-so-da-lat/xsdl-p1.html")) {
            //Display the detail screen
            Intent intent = new Intent(ArticleDetailActivity.this, KQDaiChiTietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_LOTTERY_ID, 31);
            bundle.putString(ARG_LOTTERY_NAME, "Xổ số Đà Lạt");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (url.contains("https://news-portal.example/xo-so-mien-nam/xsmn")) {
            Intent intent = new Intent(ArticleDetailActivity.this, KetQuaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(ARG_ACTIVE_TAB, "MN");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Runs only when PreferenceUtility.getShowAddFlag returns true. It builds a new AdView, picks
     * its size and unit id by AddType (1 is a banner, 2 a medium rectangle, 3 sets no size),
     * requests an ad and places the AdView as the only child of advContainer. Unit ids come from
     * preferences and fall back to string resources when the stored value is null or empty. Any
     * exception is printed, and the container keeps whatever state it had reached.
     */
    private void setupAdView(final LinearLayout advContainer, Context context, int AddType) {
        try {
            if (PreferenceUtility.getShowAddFlag(context)) {
                String addUnit;
                final AdView adView = new AdView(context);
                switch (AddType) {
                    case 1:
                        adView.setAdSize(AdSize.BANNER);
                        addUnit = PreferenceUtility.getAddUnitBannerId(context);
                        if (addUnit == null || addUnit.length() <= 0)
                            addUnit = context.getString(R.string.adunitid_banner);
                        break;
                    case 2:
                        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                        addUnit = PreferenceUtility.getAddUnitRectangleId(context);
                        if (addUnit == null || addUnit.length() <= 0)
                            addUnit = context.getString(R.string.adunitid_rectangle);
                        break;
                    case 3:
                        // Type 3 sets a unit id but no ad size on this AdView.
                        addUnit = PreferenceUtility.getAddUnitFullScreenId(context);
                        if (addUnit == null || addUnit.length() <= 0)
                            addUnit = context.getString(R.string.ad_unit_id_fullscreen);
                        break;
                    default:
                        addUnit = "";
                        break;
                }
                // The unit id is applied only when it is non-empty, so any unlisted AddType leaves
                // the AdView without one.
                if (addUnit != null && addUnit.length() > 0)
                    adView.setAdUnitId(addUnit);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (adView.getVisibility() != View.VISIBLE)
                            advContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (adView.getVisibility() == View.VISIBLE)
                            adView.getVisibility();
                    }
                });
                // Removing the old children first means repeated calls leave a single ad in the
                // slot.
                advContainer.removeAllViews();
                advContainer.addView(adView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
