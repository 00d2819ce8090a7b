package com.sysalin.xosotructiepv2;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What a screen shows, read as a user sees it, and the wait for the stand-in server's answers. */
public final class ScreenText {
    private ScreenText() {
    }

    /** The text of every shown TextView under root, one a line. */
    public static String of(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Runs the main looper (and its clock) until done holds; the answers come from another thread. */
    public static void waitUntil(View root, BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out; the screen shows:\n" + of(root));
    }

    /** Waits for text to show, then returns all that shows. */
    public static String waitFor(View root, String text) {
        waitUntil(root, () -> of(root).contains(text));
        return of(root);
    }

    /** Asserts that shown (a screen's text) holds text. */
    public static void shows(String shown, String text) {
        assertTrue(shown, shown.contains(text));
    }

    /** Clicks the list row that shows text. */
    public static void clickRow(View root, String text) {
        View row = find(root, text);
        while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        if (row == null) fail("no row shows " + text);
        row.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
