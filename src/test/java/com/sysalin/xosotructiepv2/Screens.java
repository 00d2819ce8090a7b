package com.sysalin.xosotructiepv2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * What a screen shows: waits for the stand-in server's answers to reach the main thread, reads the
 * texts of views and of a list's rows, and taps what shows a text.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * Runs the main looper, and its clock 20 ms a turn, until the condition holds (the screens'
     * calls answer on it); fails after about ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        if (!turns(1000, condition)) fail("the screen did not show its data");
    }

    /** Likewise until what shown gives holds part, and returns it; fails with what it gave. */
    public static String waitFor(Supplier<String> shown, String part) throws InterruptedException {
        if (!turns(1000, () -> shown.get().contains(part))) fail("waited for \"" + part + "\" in:\n" + shown.get());
        return shown.get();
    }

    /** Lets answers that are on their way arrive (for checking that something did not happen). */
    public static void settle() throws InterruptedException {
        turns(30, () -> false);
    }

    private static boolean turns(int turns, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < turns; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /** The visible texts under a view (a grid's cells too), in layout order, joined by "|". */
    public static String texts(View view) {
        return String.join("|", shown(view));
    }

    /**
     * The visible, non-empty texts under a view in layout order: of a list (AdapterView) every row
     * as its adapter binds it, of a pager only its current page.
     */
    public static List<String> shown(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> cells = (AdapterView<?>) view;
            for (int i = 0; i < cells.getAdapter().getCount(); i++) out.addAll(shown(cells.getAdapter().getView(i, null, cells)));
        } else {
            for (View child : children(view)) out.addAll(shown(child));
        }
        return out;
    }

    /** The views under view that a user can see: of a pager of fragments only the current page. */
    private static List<View> children(View view) {
        List<View> out = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (!(view instanceof ViewPager) || current(child)) out.add(child);
        }
        return out;
    }

    /** Whether a pager's page is the current one: the fragment its adapter made visible (a page of plain views counts). */
    private static boolean current(View page) {
        try {
            return FragmentManager.findFragment(page).isMenuVisible();
        } catch (IllegalStateException noFragment) {
            return true;
        }
    }

    /** The visible TextView under view with exactly this text (of a pager only its current page), or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        for (View child : children(view)) {
            TextView found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the text, or the row that holds it. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " is not shown in " + texts(root), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Asserts that shown (a screen's texts) holds part. */
    public static void shows(String shown, String part) {
        assertTrue(shown, shown.contains(part));
    }

    /** The activity's whole window, as texts, find and tap read it. */
    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The page a WebView was last given, or "". */
    public static String html(WebView view) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(view).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    /** Every row of the list as its adapter binds it, one text per row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView));
        }
        return rows;
    }

    /** Binds the list's row at a position, as the list would show it, and taps it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View tap(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        return holder.itemView;
    }

    /** A row that showed one position, bound again to another as scrolling reuses it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View reused(RecyclerView list, int shown, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(shown));
        adapter.bindViewHolder(holder, shown);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Lays the list out as a screen would and taps a row (for rows that ask the list their position). */
    public static void tapLaidOut(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A test data file from src/test/resources. */
    public static String resource(String name) throws Exception {
        try (InputStream in = Screens.class.getResourceAsStream("/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Sets the default time zone so that the wall clock, which the app reads, shows hour:minute now
     * (draw windows and live hours). TimeZone.setDefault(null) gives the machine's zone back.
     */
    public static void clockAt(int hour, int minute) {
        // A "GMT+hh:mm" zone, which java.time reads too (the stand-in server's dates), a whole number of minutes off.
        long offset = Math.floorMod(hour * 60L + minute - System.currentTimeMillis() / 60_000L % 1440, 1440);
        long minutes = offset > 720 ? offset - 1440 : offset;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
    }
}
