/*
 * Shows one ad slot that switches between hidden, an image ad or a text link rendered in a
 * WebView, and a Google AdMob banner. Callers pass an AdsJson to bindAds(AdsJson), which picks a
 * mode and stores it in AdsMode; the private bindAds() then applies that mode to the three
 * inflated child views. The child views are looked up in initView, which every constructor runs
 * first. The host must call adsDestroy when it is done so both the AdView and the WebView are
 * released.
 */
package com.sysalin.xosotructiepv2.utilities.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torberel.libapputility.objects.base.AdsJson;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;

@SuppressLint("SetJavaScriptEnabled")
public class ICSAdsView extends LinearLayout {
    private Context context = null;

    /**
     * Values held in AdsMode: bindAds(AdsJson) picks one and the private bindAds() shows the
     * children that match it.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ICSIMAGE = 1;
    public static final int MODE_ICSTEXT = 2;
    public static final int MODE_ADMOB = 3;

    private AdsJson ads;
    /**
     * Starts at 0, which is MODE_NONE, until offAds or bindAds(AdsJson) sets it.
     */
    private int     AdsMode;
    private TextView icstxtView;
    private AdView   admobView;
    private WebView  icsAdsView;

    public ICSAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ICSAdsView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * AdsMode still has its default MODE_NONE here, so the bindAds() call hides the view until
     * bindAds(AdsJson) chooses a mode.
     */
    public ICSAdsView(Context context, AdsJson ads) {
        super(context);
        this.context = context;
        this.ads = ads;
        initView();
        bindAds();
    }

    /**
     * Inflates ics_advs with this view as the parent and keeps the three children. It must run
     * before any bindAds call, because those calls use the children without null checks.
     */
    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.ics_advs, this, true);
        admobView = (AdView)findViewById(R.id.admobView);
        icsAdsView = (WebView)findViewById(R.id.icsAdsView);
        icstxtView = (TextView)findViewById(R.id.icstxtView);
        icsAdsView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Hides the whole slot but leaves the stored ads object as it is.
     */
    public void offAds() {
        AdsMode = MODE_NONE;
        bindAds();
    }

    /**
     * Needs getAdFlag() == 1 to show anything. Partner "google" goes to AdMob only if the OS check
     * passes. Any other partner gets the image mode when the image is non-empty and is not the
     * text "null"; otherwise it gets the text mode.
     */
    public void bindAds(AdsJson ads) {
        this.ads = ads;
        if (this.ads != null && this.ads.getAdFlag() == 1) {
            if (this.ads.getAdvPartnerName().equals("google")) {
                // AdMob is only shown from Android 2.3 on; the release string is padded to a six-digit number
                int osVersionNo = 220000;
                // If parsing throws, osVersionNo keeps 220000, which is below the 230000 cutoff,
                // so no AdMob ad is shown.
                try {
                    String osVersion = Build.VERSION.RELEASE;
                    osVersion = osVersion.replace(".", "");
                    if (osVersion != null && osVersion.length() > 0) {
                        int index = 0;
                        // Example: "4.4.2" becomes "442" and the scan stops at index 2, so no
                        // substring is taken. Padding gives "442000", which is at least 230000, so
                        // MODE_ADMOB is chosen. "2.2.1" gives 221000 and MODE_NONE.
                        while (index < osVersion.length() - 1 && "0123456789".contains("" + osVersion.charAt(index))) {
                            index += 1;
                        }
                        if (index > 0 && index < osVersion.length() - 1) {
                            osVersion = osVersion.substring(0, index);
                        }
                        while (osVersion.length() < 6) {
                            osVersion += "0";
                        }
                        osVersionNo = Integer.valueOf(osVersion);
                    }
                } catch (Exception e) {
                }
                Log.e("OSVersion", "" + osVersionNo);
                if (osVersionNo >= 230000) {
                    AdsMode = MODE_ADMOB;
                } else {
                    AdsMode = MODE_NONE;
                }
            } else {
                // The literal "null" is treated like a missing image, so such ads fall back to
                // text.
                if (this.ads.getAdImage() != null && !this.ads.getAdImage().equals("") && !this.ads.getAdImage().equals("null")) {
                    AdsMode = MODE_ICSIMAGE;
                } else {
                    AdsMode = MODE_ICSTEXT;
                }
            }
        } else {
            AdsMode = MODE_NONE;
        }
        bindAds();
    }

    @SuppressWarnings("deprecation")
    private void bindAds() {
        // Any exception while applying the mode is printed and swallowed, and the visibility may
        // then be only partly updated.
        try {
            if (AdsMode == MODE_NONE) {
                setVisibility(GONE);
                admobView.setVisibility(GONE);
                icsAdsView.setVisibility(GONE);
            } else if (AdsMode == MODE_ICSIMAGE) {
                setVisibility(VISIBLE);
                admobView.setVisibility(GONE);
                icsAdsView.setVisibility(VISIBLE);
                icsAdsView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                icsAdsView.setVerticalScrollBarEnabled(false);
                String htmlstr = "";
                htmlstr += "<html>";
                htmlstr += "<body style=\"padding:0;margin:0;\">";
                htmlstr += "<a style=\"width:100&#37;;height:100&#37;;\" href=\"\"><img src=\"" + TextUtils.htmlEncode(ads.getAdImage()) + "\" style=\"width:100&#37;;height:100&#37;;\" /></a>";
                htmlstr += "</body>";
                htmlstr += "</html>";
                icsAdsView.loadData(htmlstr, "text/html", "UTF-8");
                // The WebView is sized only after the page has loaded, using the same size that
                // calAdsSize gives the text mode.
                icsAdsView.setWebViewClient(new WebViewClient() {
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        android.view.ViewGroup.LayoutParams params = view
                                .getLayoutParams();
                        int[] adsSize = calAdsSize();
                        params.width = adsSize[0];
                        params.height = adsSize[1];
                        view.setLayoutParams(params);
                        view.requestLayout();
                    }
                });
                icstxtView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DeviceUtility.checkNetworkEnable(context, true)) {
                            Uri uri = Uri.parse(ads.getAdLink());
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(context,
                                    getResources().getString(R.string.msgCheckNetworkConnect),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else if (AdsMode == MODE_ICSTEXT) {
                setVisibility(VISIBLE);
                admobView.setVisibility(GONE);
                icsAdsView.setVisibility(VISIBLE);
                icsAdsView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                icsAdsView.setVerticalScrollBarEnabled(false);
                // Text mode sets the size right away instead of waiting for the page to finish
                // loading.
                android.view.ViewGroup.LayoutParams params = icsAdsView.getLayoutParams();
                int[] adsSize = calAdsSize();
                params.width = adsSize[0];
                params.height = adsSize[1];
                icsAdsView.setLayoutParams(params);
                String htmlstr = "";
                htmlstr += "<html>";
                htmlstr += "<body>";
                // String.valueOf turns a null link or description into the text "null"; both
                // values are HTML-escaped before they go into the markup.
                htmlstr += "<a href=\"" + TextUtils.htmlEncode(String.valueOf(ads.getAdLink())) + "\">" + TextUtils.htmlEncode(String.valueOf(ads.getAdDesc())) + "</a>";
                htmlstr += "</body>";
                htmlstr += "</html>";
                icsAdsView.loadData(htmlstr, "text/html", "UTF-8");
            } else if (AdsMode == MODE_ADMOB) {
                setVisibility(VISIBLE);
                admobView.setVisibility(VISIBLE);
                icsAdsView.setVisibility(GONE);
                // A new request is built on every bind, so binding AdMob again loads a fresh ad.
                admobView.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each view is null-checked; call this from the host's onDestroy, as News_Article does.
     */
    public void adsDestroy() {
        if (admobView != null) {
            admobView.destroy();
        }
        if (icsAdsView != null) {
            icsAdsView.destroy();
        }
    }

    /**
     * Width is the first entry of getScreenSizePixel, capped at 320, and height is 50; both go
     * through convertDpToPixel. Example: a first entry of 720 is capped to 320 and then converted,
     * and 50 is converted the same way.
     */
    private int[] calAdsSize() {
        int[] adsSize = new int[2];
        int[] screensize = UIUtility.getScreenSizePixel(context);
        adsSize[0] = (screensize[0] < 320 ? screensize[0] : 320);
        adsSize[1] = 50;
        adsSize[0] = (int)UIUtility.convertDpToPixel(adsSize[0], context);
        adsSize[1] = (int)UIUtility.convertDpToPixel(adsSize[1], context);
        return adsSize;
    }
}
