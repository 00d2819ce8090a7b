/*
 * Shows the app's terms of use in a WebView loaded from an address built by ServerSetting.http,
 * with a toolbar whose back arrow closes the screen. The page is requested only when UIViewHelper
 * reports a network connection. Otherwise a no-internet toast is shown and the WebView is left
 * without content.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.utils.ServerSetting;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

public class TermUsingAppActivity extends BaseAppCompatActivity {

    private Toolbar toolbar;
    private WebView term_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term);

        toolbar = (Toolbar) findViewById(R.id.toolbarLogin);
        TextView mTitle= toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's back arrow simply finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        term_content=(WebView)findViewById(R.id.term_content);
        // JavaScript is switched on before loadUrl so the page's scripts run on the first load.
        term_content.getSettings().setJavaScriptEnabled(true);
        if(UIViewHelper.checkNetwork(this)){
            term_content.loadUrl(ServerSetting.http("https://results.example/live.htm"));
        }
        else Toast.makeText(this, getResources().getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
    }
}
