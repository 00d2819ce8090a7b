/*
 * Tests the statistics menu opened with a "Title" extra. The first test checks the toolbar, the
 * row count and where the sections fall, then taps an item. Robolectric records the intent a tap
 * would start instead of starting it, and getNextStartedActivity reads that intent, or gives null
 * when none was sent.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The statistics menu, as the home grid opens it ("TK", with the item's name as "Title"). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsMenuTest {
    private MainThongKeActivity open() {
        // The "Title" extra becomes the action bar title.
        Intent intent = new Intent().putExtra("Title", "Thống kê XS");
        return Robolectric.buildActivity(MainThongKeActivity.class, intent).setup().get();
    }

    @Test
    public void listsBothSectionsAndOpensTheTappedStatisticWithItsName() {
        MainThongKeActivity menu = open();
        RecyclerView list = menu.findViewById(R.id.rvViews);

        List<String> rows = Screens.rows(list);
        assertEquals("Thống kê XS", menu.getSupportActionBar().getTitle().toString());
        // The 23 rows include the section titles, such as "Thống kê loto" at row 0.
        assertEquals(23, rows.size());
        assertEquals("Thống kê loto", rows.get(0));
        assertEquals("Tần suất loto", rows.get(2));
        assertEquals("Thống kê giải đặc biệt", rows.get(15));
        assertEquals("Hai số cuối giải đặc biệt", rows.get(22));

        // Row 4 opens TKLoto0099Activity and passes the row's own name as ARG_TITLE.
        Screens.tap(list, 4);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(TKLoto0099Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("Thống kê loto từ 00 đến 99", started.getStringExtra("ARG_TITLE"));
    }

    @Test
    public void codesSharingAScreenSendTheirViewAndSectionTitlesOpenNothing() {
        MainThongKeActivity menu = open();
        RecyclerView list = menu.findViewById(R.id.rvViews);

        Screens.tap(list, 0);
        // Tapping a section title starts nothing, so no intent is recorded.
        assertNull(shadowOf(menu).getNextStartedActivity());

        // Row 6 is "Thống kê đầu" (code 5), row 11 "Loto về nhiều, về ít theo thứ" (code 13).
        Screens.tap(list, 6);
        // Codes that share a screen tell it which view to show through an extra. The head row
        // sends "Dau" as ARG_TYPENAME.
        Intent head = shadowOf(menu).getNextStartedActivity();
        assertEquals(TKTongDauDuoiActivity.class.getName(), head.getComponent().getClassName());
        assertEquals("Dau", head.getStringExtra("ARG_TYPENAME"));
        Screens.tap(list, 11);
        Intent weekday = shadowOf(menu).getNextStartedActivity();
        assertEquals(ThongKeLotoVeNhieuItActivity.class.getName(), weekday.getComponent().getClassName());
        // The default 0 differs from the expected 2, so a missing extra fails the check.
        assertEquals(2, weekday.getIntExtra("ARG_TYPEVIEWCAU", 0));
    }
}
