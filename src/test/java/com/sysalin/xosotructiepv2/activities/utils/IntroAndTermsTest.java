/*
 * Tests two screens that need no extras: the about text shown by IntroAppActivity, and the terms
 * page that TermUsingAppActivity loads into a WebView from an address passed through
 * ServerSetting.http.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import static com.sysalin.xosotructiepv2.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.utils.ServerSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about screen and the terms page, as the drawer opens them. */
@RunWith(RobolectricTestRunner.class)
public class IntroAndTermsTest {
    @Test
    public void theIntroTellsWhatTheAppDoes() {
        IntroAppActivity activity = Robolectric.buildActivity(IntroAppActivity.class).setup().get();
        // Reads every text on the screen from the decor view down.
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Giới thiệu|"));
        assertTrue(shown, shown.contains("9. Dễ dàng tra cứu Sổ mơ để tìm ra các cặp số tương ứng."));
        // The expected text contains a literal newline between the two lines.
        assertTrue(shown, shown.contains("Copyright (C) 2014 \nEmail: contact@lottery.example"));
    }

    @Test
    public void theTermsPageComesFromTheServerSetting() {
        TermUsingAppActivity activity = Robolectric.buildActivity(TermUsingAppActivity.class).setup().get();
        assertTrue(texts(activity.findViewById(R.id.toolbarLogin)).contains("Điều khoản sử dụng"));
        // The WebView loads the address as rewritten by ServerSetting.http, not the original.
        assertEquals(ServerSetting.http("https://results.example/live.htm"), shadowOf((WebView) activity.findViewById(R.id.term_content)).getLastLoadedUrl());
        // The rewritten address points at the local loopback host, so the page never comes from
        // the network.
        assertTrue(ServerSetting.http("https://results.example/live.htm").startsWith("http://127.0.0.1:"));
    }
}
