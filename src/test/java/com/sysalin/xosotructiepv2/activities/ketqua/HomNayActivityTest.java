/*
 * Runs the screen that lists the day's draws under Robolectric and checks what it lists and where
 * a tap leads. The JSON put into standIn for a request path is what the list then shows, so each
 * body is put before the activity that loads it is built. Rows are read back as pipe-joined texts.
 * A tap is judged by the intent the activity starts next, read from its shadow.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import static com.sysalin.xosotructiepv2.Screens.rows;
import static com.sysalin.xosotructiepv2.Screens.tapLaidOut;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomNayActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** Today's schedule lists the day's draws; a province opens its history, MB the results screen. */
    @Test
    public void todaysScheduleOpensEachDraw() throws Exception {
        // Two draws in this order: MB of group 1 first, then a province of group 2. The row and
        // tap checks below rely on that order, row 0 for MB and row 1 for the province.
        standIn.put("LotteryKQ/OpenByWeekDay.json", "[{\"LotteryId\":0,\"LotteryGroupId\":1,\"LotteryCode\":\"MB\",\"LotteryName\":\"Miền Bắc\",\"OpenPrizeTime\":\"18h15\"},"
                + "{\"LotteryId\":14,\"LotteryGroupId\":2,\"LotteryCode\":\"HCM\",\"LotteryName\":\"TP.HCM\",\"OpenPrizeTime\":\"16h15\"}]");
        HomNayActivity activity = Robolectric.buildActivity(HomNayActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomNayActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcvLotteries);
        // Loading ends after setup returns, so the rows are polled until both are bound.
        waitFor(() -> rows(list).size() == 2);
        // A row joins the name with "Mở thưởng lúc" and the OpenPrizeTime, here 16h15.
        assertEquals("TP.HCM|Mở thưởng lúc 16h15", rows(list).get(1));

        tapLaidOut(list, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(KQDaiChiTietActivity.class.getName(), opened.getComponent().getClassName());
        // The province's LotteryId, 14, travels as the LOTTERY_ID extra, and its name as
        // LOTTERY_NAME.
        assertEquals(14, opened.getIntExtra("LOTTERY_ID", 0));
        assertEquals("TP.HCM", opened.getStringExtra("LOTTERY_NAME"));

        // The MB row, group 1, leads to the results screen with its code as the tab, not to a
        // province history.
        tapLaidOut(list, 0);
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(KetQuaActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MB", opened.getStringExtra("ACTIVE_TAB"));

        // "HQ" opens on yesterday's draws.
        HomNayActivity yesterday = Robolectric.buildActivity(HomNayActivity.class, new Intent(activity, HomNayActivity.class).putExtra("ACTIVE_TAB", "hq")).setup().get();
        // No new body is put, so the yesterday list reads the same two draws from the same path.
        RecyclerView yesterdays = yesterday.findViewById(R.id.rcvLotteries);
        waitFor(() -> rows(yesterdays).size() == 2);
        assertEquals("Hôm qua", yesterday.getTitle().toString());
        // The row text is the failure message. For yesterday the row reads "Mở thưởng ngày"
        // instead of the hour, and only that prefix is checked.
        assertTrue(rows(yesterdays).get(1), rows(yesterdays).get(1).startsWith("TP.HCM|Mở thưởng ngày "));
    }
}
