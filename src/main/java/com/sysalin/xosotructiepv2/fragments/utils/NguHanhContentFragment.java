/*
 * Fetches and shows the NguHanh content for one birth date and one viewing date in a WebView, with
 * a progress bar and an error panel that has a reload button. The two dates arrive as fragment
 * arguments set by newInstance and are read back in onCreate, before onCreateView binds the views
 * and starts the first request through getData. getData calls the utilities service
 * asynchronously. A usable reply is wrapped in a small styled HTML page and loaded into the
 * WebView. An unsuccessful HTTP status, a transport failure or no network switch to the error
 * panel through showError.
 */
package com.sysalin.xosotructiepv2.fragments.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.objects.Article;
import com.sysalin.xosotructiepv2.objects.NguHanh;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NguHanhContentFragment extends Fragment {
    private List<Article> listArticle = new ArrayList<>();
    private ProgressBar prgBar;
    private LinearLayout viewError;
    private Button btnReload;
    private TextView tvMessageError;
    private WebView wvContent;
    private Context mContext;
    private AppCompatActivity myAppCompatActivity;
    private String birthDayStr="";
    private String dateView="";

    public NguHanhContentFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings are stored under the keys "BirthDay" and "DateView", which onCreate must read
     * back with the same keys; NguHanhFragment passes both in year-month-day order.
     */
    public static NguHanhContentFragment newInstance(String birthDayStr, String dateView) {
        NguHanhContentFragment fragment = new NguHanhContentFragment();
        Bundle args = new Bundle();
        args.putString("BirthDay",birthDayStr);
        args.putString("DateView",dateView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both dates keep their empty-string defaults and are sent to the
        // service as they are.
        if (getArguments() != null) {
            birthDayStr = getArguments().getString("BirthDay");
            dateView = getArguments().getString("DateView");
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
        View view = inflater.inflate(R.layout.fragment_nguhanh_content, container, false);
        prgBar = (ProgressBar) view.findViewById(R.id.prgLoading);
        wvContent = (WebView) view.findViewById(R.id.wvNguHanh);
        viewError = (LinearLayout) view.findViewById(R.id.viewError);
        tvMessageError = (TextView) view.findViewById(R.id.tvMessageError);
        btnReload = (Button) view.findViewById(R.id.btnReload);
        // Reload reruns the whole request, so it checks the network again and shows the WebView
        // and progress bar again.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // The first request starts as soon as the views exist, and again each time the view is
        // recreated.
        getData();
        return view;
    }

    private void getData(){
        // With no network nothing is requested and the error panel appears at once.
        if(UIViewHelper.checkNetwork(mContext)){

            // Hides an error panel left by an earlier attempt and shows the WebView and spinner
            // while the asynchronous call is pending.
            viewError.setVisibility(View.GONE);
            wvContent.setVisibility(View.VISIBLE);
            prgBar.setVisibility(View.VISIBLE);

            // A new authorization value is built for each request.
            String authenticationCode = SecurityHelper.MakeAuthorization();
            Call<ResponseObj<NguHanh>> getDataService = APIService.getUtilsService().getNguHanh(authenticationCode,birthDayStr,dateView);
            getDataService.enqueue(new Callback<ResponseObj<NguHanh>>() {
                @Override
                public void onResponse(Call<ResponseObj<NguHanh>> call, Response<ResponseObj<NguHanh>> response) {
                    if (response.isSuccessful()){
                        ResponseObj<NguHanh>  data = response.body();
                        // A successful status with an empty body loads nothing but still falls
                        // through to hide the progress bar.
                        if(data!=null){

                            // JavaScript is enabled so page scripts can reach the bridge
                            // registered under the name AndroidErrorReporter, whose onError only
                            // logs.
                            wvContent.getSettings().setJavaScriptEnabled(true);
                            wvContent.addJavascriptInterface(new WebViewInterface(), "AndroidErrorReporter");
                            wvContent.setVerticalScrollBarEnabled(false);
                            wvContent.setHorizontalScrollBarEnabled(false);

                            // The server's HTML fragment from getKetQua goes inside a body whose
                            // styles wrap long words and cap every element, tables included, at
                            // the view width, so the content does not need to scroll sideways.
                            String stringHtml = "<!DOCTYPE html><html>" +
                                    "<head> " +
                                    "<style type='text/css'>" +
                                    "body{margin:0px; padding:10px;}" +
                                    "*{word-wrap: break-word;}"+
                                    "table{width: 100% !important;}" +
                                    "*{max-width: 100% !important;}" +
                                    ".content-about-entry{padding:0px !important;}" +
                                    "p{padding: 8px 0; color: #333!important; text-indent: 0!important; margin: 0;}"+
                                    "</style>" +
                                    "</head>" +
                                    "<body>" +
                                    data.getData().getKetQua() +
                                    "</body>" +
                                    "</html>";
                            // The HTML string is rendered directly with an empty base URL and
                            // UTF-8 encoding rather than fetched from a URL.
                            wvContent.loadDataWithBaseURL("",stringHtml, "text/html", "UTF-8", "");

                            // The client is attached after the load call; its page callbacks only
                            // print the URLs involved.
                            wvContent.setWebViewClient(new WebViewClient() {
                                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                    super.onPageStarted(view, url, favicon);
                                    System.out.println("your current url when webpage loading.." + url);

                                }

                                public void onPageFinished(WebView view, String url) {
                                    System.out.println("your current url when webpage loading.. finish" + url);
                                    super.onPageFinished(view, url);

                                }

                                @Override
                                public void onLoadResource(WebView view, String url) {
                                    super.onLoadResource(view, url);
                                }

                                // Returning true stops taps on links inside the content from
                                // navigating the WebView.
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    System.out.println("when you click on any interlink on webview that time you got url :-" + url);
                                    return true;
                                }
                            });
                        }
                    }else {
                        Log.d("BBB", response.message());
                        // An unsuccessful HTTP status hides the WebView behind the error panel and
                        // shows its reload button.
                        showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
                    }

                    // Runs for every response outcome, so the spinner does not stay up once the
                    // server has answered.
                    prgBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<ResponseObj<NguHanh>> call, Throwable t) {
                    // A transport failure shows the error panel with its reload button.
                    Log.d("BBB", t.toString());
                    prgBar.setVisibility(View.INVISIBLE);
                    showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
                }
            });
        }else{
            showError(mContext.getResources().getString(R.string.msg_get_data_error), true);
        }
    }

    /**
     * Replaces the content with the error panel; tryAgain decides whether the reload button shows.
     * Any exception while updating the views is printed instead of thrown.
     */
    private void showError(String message, boolean tryAgain){
        try{
            viewError.setVisibility(View.VISIBLE);
            btnReload.setVisibility(tryAgain? View.VISIBLE:View.GONE);
            tvMessageError.setText(message);
            prgBar.setVisibility(View.GONE);
            wvContent.setVisibility(View.GONE);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    private class WebViewInterface {
        @JavascriptInterface
        public void onError(String error) {
            Log.d("BBB", String.valueOf(error));
        }
    }
}
