/*
 * A WebView that each constructor configures the same way, with JavaScript enabled and a default
 * WebChromeClient, and that renders HTML strings passed to loadHtml.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class CauDetailWebView extends WebView {
    public CauDetailWebView(Context context) {
        super(context);
        initDefaultSetting();
    }

    public CauDetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultSetting();
    }

    public CauDetailWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultSetting();
    }

    public CauDetailWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDefaultSetting();
    }

    /**
     * Called from all four constructors, so the view behaves the same whether it is built in code
     * or inflated from XML.
     */
    private void initDefaultSetting(){
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient());
    }

    /**
     * Renders the string as UTF-8 HTML; with an empty base URL, relative references in the markup
     * have nothing to resolve against.
     */
    public void loadHtml(String html){
        loadDataWithBaseURL("", html,"text/html", "UTF-8", "");
    }
}
