/*
 * Tests the lo gan menu and the three screens it opens, under Robolectric, with the StandIn rule
 * giving each screen's JSON. The menu test taps each row and checks the started Intent's class and
 * its ARG_TITLE. The other tests build MainThongKeLoGanActivity or GanDenNguongCucDaiActivity,
 * wait for a list or a text that the response fills, and compare rows joined with |. The tests put
 * MainThongKeLoGanActivity's data under a different path depending on the extras they give it.
 */
package com.sysalin.xosotructiepv2.activities.logans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.activities.thongkes.TKGanDBActivity;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The lo gan menu (home "GAN", its name as "Title") and the screens it opens, with the
 * stand-in server holding the test's data.
 */
@RunWith(RobolectricTestRunner.class)
public class LoGanTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Waits until the adapter exists and holds a row, since rows arrive only after the request
     * returns; reading at once would give an empty list.
     */
    private static List<String> rows(RecyclerView list) throws InterruptedException {
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return Screens.rows(list);
    }

    @Test
    public void menuOpensEachLoGanScreenWithItsName() {
        MainLoGanActivity menu = Robolectric.buildActivity(MainLoGanActivity.class, new Intent().putExtra("Title", "Lô gan")).setup().get();
        RecyclerView list = menu.findViewById(R.id.rvViews);

        // No data is put for the menu, and its rows are read right after setup without waiting.
        assertEquals(Arrays.asList("Thống kê lô gan", "Lô gan đến ngưỡng cực đại", "Gan giải đặc biệt"), Screens.rows(list));
        Class<?>[] screens = {MainThongKeLoGanActivity.class, GanDenNguongCucDaiActivity.class, TKGanDBActivity.class};
        // Each tap must start the screen at the same index of screens and pass the row's own text
        // as ARG_TITLE; getNextStartedActivity takes each Intent off the queue, so the loop sees
        // the Intents in order.
        for (int i = 0; i < 3; i++) {
            Screens.tap(list, i);
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(Screens.rows(list).get(i), started.getStringExtra("ARG_TITLE"));
        }
    }

    @Test
    public void dailyLoGanShowsTodaysLotosAndPairsOfTheProvince() throws Exception {
        // The path holds today's date as yyyy-MM-dd, so the data matches whatever day the test
        // runs on.
        standIn.put("LotteryTK/LoGanLotoCapLoto/0/0/" + DateTimeHelper.getCurrDateStr("yyyy-MM-dd") + ".json",
                "{\"DateView\":\"07/05/2024\",\"ListLoto\":[{\"LotoNumber\":\"27\",\"TimeDisappear\":15,\"LotoNumberReverse\":\"0\"}],"
                        + "\"ListCapLoto\":[{\"LotoNumber\":\"13\",\"TimeDisappear\":11,\"LotoNumberReverse\":\"31\"}]}");
        MainThongKeLoGanActivity screen = Robolectric.buildActivity(MainThongKeLoGanActivity.class,
                new Intent().putExtra("ARG_TITLE", "Thống kê lô gan")).setup().get();

        List<String> rows = rows(screen.findViewById(R.id.rvViews));

        // Each section starts with a heading row; a pair shows its number and its reverse as "13 -
        // 31", while the single loto's reverse "0" is not shown.
        assertEquals(Arrays.asList("Loto gan|Số lần chưa ra", "27|15", "Cặp Loto gan|Số lần chưa ra", "13 - 31|11"), rows);
        // With no LOTTERY_ID, the title names Miền Bắc and uses the DateView from the JSON.
        assertEquals("Lô gan Miền Bắc ngày 07/05/2024", ((TextView) screen.findViewById(R.id.tvDateView)).getText().toString());
    }

    @Test
    public void theNoticesProvinceShowsItsLoGan() throws Exception {
        standIn.put("LotteryTK/LoGanLotoCapLoto/21.json", "{\"DateView\":\"07/05/2024\",\"ListLoto\":[],\"ListCapLoto\":[]}");
        // LOTTERY_ID 21 selects the province, which the title names Tây Ninh, and has its own
        // path.
        MainThongKeLoGanActivity screen = Robolectric.buildActivity(MainThongKeLoGanActivity.class, new Intent().putExtra("LOTTERY_ID", 21)).setup().get();
        TextView date = screen.findViewById(R.id.tvDateView);

        // The title is filled only when the response arrives, so the test waits for it before
        // reading.
        Screens.waitFor(() -> date.getText().length() > 0);

        assertEquals("Lô gan Tây Ninh ngày 07/05/2024", date.getText().toString());
    }

    @Test
    public void aDayWithNoLoGanSaysSoInsteadOfAList() throws Exception {
        // With both lists empty, the screen must show the no-data note and hide the list.
        standIn.put("LotteryTK/LoGanLotoCapLoto.json", "{\"DateView\":\"07/05/2024\",\"ListLoto\":[],\"ListCapLoto\":[]}");
        MainThongKeLoGanActivity screen = Robolectric.buildActivity(MainThongKeLoGanActivity.class, new Intent()).setup().get();
        TextView note = screen.findViewById(R.id.tvNote);

        Screens.waitFor(() -> note.getText().length() > 0);

        assertEquals(screen.getString(R.string.note_logan_nodata), note.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.rvViews).getVisibility());
    }

    @Test
    public void ganReachingRecordListsEachLotosRecordAndCurrentRun() throws Exception {
        // One loto with its record gap (MaxCycles), the period of that record, and its current run
        // (SoLanChuaVe).
        standIn.put("LotterySC/LotoGanMax/60.json", "[{\"LotoNumber\":\"90\",\"MaxCycles\":22,\"DateFrom\":\"01/01/2023\","
                + "\"DateTo\":\"15/02/2023\",\"DateRecent\":\"01/05/2024\",\"SoLanChuaVe\":21}]");
        GanDenNguongCucDaiActivity screen = Robolectric.buildActivity(GanDenNguongCucDaiActivity.class,
                new Intent().putExtra("ARG_TITLE", "Lô gan đến ngưỡng cực đại")).setup().get();

        List<String> rows = rows(screen.findViewById(R.id.rvViews));

        // The record's two dates share one cell, split by a newline.
        assertEquals(Arrays.asList("Loto|Gan cực đại|Khoảng thời gian|Số lần chưa về|Ngày về gần nhất",
                "90|22|01/01/2023\n15/02/2023|21|01/05/2024"), rows);
    }
}
