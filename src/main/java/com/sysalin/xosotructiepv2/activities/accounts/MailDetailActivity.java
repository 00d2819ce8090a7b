/*
 * Shows one notification passed in from the mail list: the title and time go into text views, and
 * the HTML body is wrapped in a small stylesheet and rendered in a WebView. onCreate binds the
 * views and makes the toolbar's back arrow close the screen. It then reads the Serializable
 * "NotifyAppsJson" extra and calls getNotifDetail, which needs that object to be set, and finally
 * sets up the ad container below the content.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.objects.NotifyAppsJson;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;

/**
 * Chi tiết thông báo (trả lời phòng, từ hệ thống)
 */
public class MailDetailActivity extends BaseAppCompatActivity {

    private ProgressBar prgBar;
    private TextView txtTitle;
    private TextView txtPublishTime;
    private WebView wvContent;
    private Toolbar toolbar;

    private NotifyAppsJson notifyAppsJson;

    private LinearLayout myAdviewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_detail);
        // The layout reuses the toolbarLogin id for this screen's toolbar, so the lookup must use
        // that id.
        toolbar = (Toolbar) findViewById(R.id.toolbarLogin);
        TextView title_txt = (TextView)toolbar.findViewById(R.id.toolbar_title);
        prgBar = (ProgressBar) findViewById(R.id.prgLoading);
        txtTitle = (TextView) findViewById(R.id.txtArticleDetailTitle);
        txtPublishTime = (TextView) findViewById(R.id.txtArticleDetailPublishTime);
        wvContent = (WebView) findViewById(R.id.wvArticleDetailContent);

        // Registering the toolbar as the action bar must happen before getSupportActionBar() is
        // used on the next line, or that call has no bar to return.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Bundle extras = getIntent().getExtras();
        // When the activity starts with no extras at all, getNotifDetail is skipped,
        // notifyAppsJson stays null, and the title, time and content stay as the layout left them.
        if (extras != null){
            notifyAppsJson = (NotifyAppsJson)extras.getSerializable("NotifyAppsJson");

            getNotifDetail();
        }

        myAdviewContainer = (LinearLayout) findViewById(R.id.myAdviewContainer);
        AdViewHelper.setupAdView(myAdviewContainer, this,1);
    }

    /**
     * Load thông báo lên màn hình
     */
    private void getNotifDetail(){
        // Reads notifyAppsJson directly, so it may only be called after onCreate has assigned that
        // field from the intent.
        txtTitle.setText(notifyAppsJson.getNotifyTitle());
        txtPublishTime.setText(notifyAppsJson.getNotifyTime());

        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.addJavascriptInterface(new WebViewInterface(), "AndroidErrorReporter");
        wvContent.setVerticalScrollBarEnabled(false);
        wvContent.setHorizontalScrollBarEnabled(false);

        StringBuilder sb = new StringBuilder();

        sb.append("<!DOCTYPE html>");
        // The stylesheet pads the body by 10px, breaks long words and caps every element, tables
        // included, at 100% width, so wide server HTML fits the screen without sideways scrolling;
        // that is why both scroll bars are turned off above.
        sb.append("<html><head> <style type='text/css'>body{margin:0px; padding:10px;}*{word-wrap: break-word;}table{width: 100% !important;}*{max-width: 100% !important;}.content-about-entry{padding:0px !important;}p{padding: 8px 0; color: #333!important; text-indent: 0!important; margin: 0;}</style></head><body>");
        // The notification body is inserted as raw HTML between the head and the closing tags, so
        // markup in the content is rendered, not shown as text.
        sb.append(notifyAppsJson.getNotifyContent());
        sb.append("</body></html>");

        // The page is built in memory and passed as a string, with the MIME type and UTF-8
        // encoding given explicitly, so no network URL is loaded.
        wvContent.loadDataWithBaseURL("",sb.toString(), "text/html", "UTF-8", "");
    }

    public class WebViewInterface {
        @JavascriptInterface
        public void onError(String error) {
            throw new Error(error);
        }
    }
}
