/*
 * Tests LotteryByRegion, which lists provinces and opens a result screen when a row is tapped. The
 * list comes either from a region's latest-draws answer or from one date's answer. The extras
 * groupid, state and Date choose the mode. Each test reads the title, the list texts and the
 * intent that a tap starts.
 */
package com.sysalin.xosotructiepv2.lottery.activity;

import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.activities.ketqua.KQDaiChiTietActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaDaiTheoNgayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The provinces of a region (latest draws) or of a day, each opening the newer result screens. */
@RunWith(RobolectricTestRunner.class)
public class LotteryByRegionTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * State 0 lists a region's latest draws; state 1 lists one day, with Date given month first.
     */
    private static LotteryByRegion open(String groupId, int state, String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotteryByRegion.class)
                .putExtra("groupid", groupId).putExtra("state", state).putExtra("Date", date);
        return Robolectric.buildActivity(LotteryByRegion.class, intent).setup().get();
    }

    @Test
    public void listsARegionsProvincesAndOpensOnesDraws() throws Exception {
        standIn.put("LotteryService/GetLotteryListLatest/2.json", "[{\"LotteryId\":14,\"LotteryName\":\"TP.HCM\",\"LotteryGroupId\":2,\"DateLatest\":\"06/05/2024\"},"
                + "{\"LotteryId\":15,\"LotteryName\":\"Cà Mau\",\"LotteryGroupId\":2,\"DateLatest\":\"06/05/2024\"}]");
        LotteryByRegion activity = open("2", 0, null);
        ListView list = activity.findViewById(R.id.listLotteryByRegion);

        assertEquals("Kết quả xổ số Miền Nam", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Each province makes a name row and a date row; the list is compared whole, so its order
        // follows the answer.
        waitFor(() -> texts(list).equals("Xổ số TP.HCM|Mở thưởng ngày 06/05/2024|Xổ số Cà Mau|Mở thưởng ngày 06/05/2024"));
        // Position 1 is Cà Mau; its LotteryId and its name, prefixed with "Xổ số ", reach
        // KQDaiChiTietActivity.
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(KQDaiChiTietActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(15, opened.getIntExtra("LOTTERY_ID", 0));
        assertEquals("Xổ số Cà Mau", opened.getStringExtra("LOTTERY_NAME"));
    }

    @Test
    public void theNorthIsOneRowAndADayOpensTheProvinceOnThatDay() throws Exception {
        // Group 1 needs no registered answer: its single row is present at once, without waiting.
        LotteryByRegion north = open("1", 0, null);
        ListView one = north.findViewById(R.id.listLotteryByRegion);
        assertEquals(1, one.getAdapter().getCount());
        one.performItemClick(null, 0, 0);
        Intent mb = shadowOf(north).getNextStartedActivity();
        assertEquals("Kết quả xổ số Miền Bắc", mb.getStringExtra("LOTTERY_NAME"));
        // The north row passes only the region title, with no LOTTERY_ID.
        assertFalse(mb.hasExtra("LOTTERY_ID"));

        standIn.put("LotteryService/GetLotteryByDate/05-07-2024.json", "[{\"LotteryId\":14,\"LotteryName\":\"TP.HCM\",\"LotteryGroupId\":2}]");
        // 05-07-2024 is month first: the title shows 07-05-2024, and the tapped row sends
        // 2024-05-07 as DATE_TO_SERVER with province 14 as LOTID.
        LotteryByRegion day = open("0", 1, "05-07-2024");
        ListView list = day.findViewById(R.id.listLotteryByRegion);
        assertEquals("Kết quả xổ số ngày 07-05-2024", ((TextView) day.findViewById(R.id.title)).getText().toString());
        waitFor(() -> texts(list).equals("Xổ số TP.HCM|Mở thưởng ngày 07-05-2024"));
        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(day).getNextStartedActivity();
        assertEquals(KetQuaDaiTheoNgayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(14, opened.getIntExtra("LOTID", 0));
        assertEquals("2024-05-07", opened.getStringExtra("DATE_TO_SERVER"));
    }
}
