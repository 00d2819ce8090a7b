/*
 * Binds AdsJson values parsed from JSON to ICSAdsView and checks its visibility and the HTML it
 * loads into the icsAdsView WebView. With AdFlag 1 and partner "ics", the view shows and admobView
 * is hidden. AdFlag 0 or a null binding hides the whole view.
 */
package com.sysalin.xosotructiepv2.utilities.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.sysalin.xosotructiepv2.R;
import com.torberel.libapputility.objects.base.AdsJson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older ad view shows the app's own ads (text or picture) and hides itself without an ad. */
@RunWith(RobolectricTestRunner.class)
public class ICSAdsViewTest {
    private static AdsJson ad(String json) throws Exception {
        AdsJson ads = new AdsJson();
        ads.parseAdsJson(new JSONObject(json));
        return ads;
    }

    @Test
    public void showsTheOwnAdAsTextOrPictureAndNothingWhenAdsAreOff() throws Exception {
        ICSAdsView view = new ICSAdsView(RuntimeEnvironment.getApplication());
        WebView web = view.findViewById(R.id.icsAdsView);

        view.bindAds(ad("{\"AdFlag\":1,\"AdvPartnerName\":\"ics\",\"AdLink\":\"http://ads.example/a?x=1&y=2\",\"AdDesc\":\"Xem <ngay>\"}"));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.admobView).getVisibility());
        // The link and the text are HTML-escaped: "&" becomes "&amp;" and "<ngay>" becomes
        // "&lt;ngay&gt;".
        assertTrue(shadowOf(web).getLastLoadData().data.contains("<a href=\"http://ads.example/a?x=1&amp;y=2\">Xem &lt;ngay&gt;</a>"));

        view.bindAds(ad("{\"AdFlag\":1,\"AdvPartnerName\":\"ics\",\"AdImage\":\"http://ads.example/a.png\"}"));
        // With AdImage and no AdDesc, the ad is an img tag with that source.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("<img src=\"http://ads.example/a.png\""));

        view.bindAds(ad("{\"AdFlag\":0,\"AdvPartnerName\":\"ics\",\"AdDesc\":\"Xem ngay\"}"));
        assertEquals(View.GONE, view.getVisibility());
        view.bindAds(null);
        assertEquals(View.GONE, view.getVisibility());
    }
}
