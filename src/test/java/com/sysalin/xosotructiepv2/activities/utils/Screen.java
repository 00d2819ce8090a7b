package com.sysalin.xosotructiepv2.activities.utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

/**
 * What the utilities tests share: waiting until the stand-in's answer reaches the screen, the text
 * a screen shows, and the test data under src/test/resources/utilities.
 */
final class Screen {
    private Screen() {
    }

    /** Runs the main looper (and lets background work go on) until what is shown holds part. */
    static void waitFor(Supplier<String> shown, String part) throws InterruptedException {
        waitFor(shown, part, false);
    }

    /** Likewise, until what is shown is all of whole. */
    static void waitForAll(Supplier<String> shown, String whole) throws InterruptedException {
        waitFor(shown, whole, true);
    }

    private static void waitFor(Supplier<String> shown, String text, boolean whole) throws InterruptedException {
        for (int i = 0; i < 500 && !holds(shown.get(), text, whole); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(text + " not shown; shown: " + shown.get(), holds(shown.get(), text, whole));
    }

    private static boolean holds(String shown, String text, boolean whole) {
        return whole ? shown.equals(text) : shown.contains(text);
    }

    /** The page a WebView was last given, or "". */
    static String html(WebView view) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(view).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    /** The text of every shown TextView under view, one a line. */
    static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), sb);
    }

    static String data(String name) throws IOException {
        try (InputStream in = Screen.class.getResourceAsStream("/utilities/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
