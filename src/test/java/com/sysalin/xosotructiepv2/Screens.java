package com.sysalin.xosotructiepv2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/**
 * What a screen shows: waits for the stand-in server's answers to reach the main thread, and reads
 * the texts of views and of a list's rows.
 */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until the condition holds (the screens' calls answer on it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("the screen did not show its data");
    }

    /** The visible texts under a view (a grid's cells too), in layout order, joined by "|". */
    public static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join("|", out);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> cells = (AdapterView<?>) view;
            for (int i = 0; i < cells.getAdapter().getCount(); i++) collect(cells.getAdapter().getView(i, null, cells), out);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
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
