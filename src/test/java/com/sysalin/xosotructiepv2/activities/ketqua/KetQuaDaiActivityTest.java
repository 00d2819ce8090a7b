/*
 * Covers a region's province list and a province's history of draws. A tapped row starts
 * KQDaiChiTietActivity with LOTTERY_ID and LOTTERY_NAME. That same intent, with its extras
 * replaced, then builds the history screen. A second test walks ProvinceHelper's full list and
 * checks each province's stored group against the group derived from its id.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import static com.sysalin.xosotructiepv2.Screens.resource;
import static com.sysalin.xosotructiepv2.Screens.rows;
import static com.sysalin.xosotructiepv2.Screens.tapLaidOut;
import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KetQuaDaiActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** The region's provinces with their latest draw; a province opens its history of draws. */
    @Test
    public void provinceOpensItsHistory() throws Exception {
        // One group 3 province under the OpenNewest path for group 3; the list, built below with
        // no extras, shows it.
        standIn.put("LotteryKQ/OpenNewest/3.json", "[{\"LotteryId\":37,\"LotteryGroupId\":3,\"LotteryCode\":\"DNA\",\"LotteryName\":\"Đà Nẵng\",\"CrDateTime\":\"11/05/2024\"}]");
        // Long An's draws, id 26, used once the extras are changed below.
        standIn.put("LotteryKQ/LotteryResultPaging/26.json", resource("ketqua/la.json"));
        KetQuaDaiActivity list = Robolectric.buildActivity(KetQuaDaiActivity.class, new Intent(RuntimeEnvironment.getApplication(), KetQuaDaiActivity.class)).setup().get();
        RecyclerView provinces = list.findViewById(R.id.rcvLotteries);
        waitFor(() -> rows(provinces).size() == 1);
        // The row joins the name with "Mở thưởng ngày" and the CrDateTime.
        assertEquals("Đà Nẵng|Mở thưởng ngày 11/05/2024", rows(provinces).get(0));
        tapLaidOut(provinces, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(KQDaiChiTietActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped row's LotteryId, 37, goes through as LOTTERY_ID.
        assertEquals(37, opened.getIntExtra("LOTTERY_ID", 0));

        // Long An's history (the same extras for another province).
        opened.putExtra("LOTTERY_ID", 26).putExtra("LOTTERY_NAME", "Long An");
        // putExtra on the same keys replaces the values, so the history opens for id 26 and keeps
        // every other extra the tap set.
        KQDaiChiTietActivity history = Robolectric.buildActivity(KQDaiChiTietActivity.class, opened).setup().get();
        View shown = history.findViewById(android.R.id.content);
        // A number from the Long An body; the title is checked against LOTTERY_NAME.
        waitFor(() -> texts(shown).contains("275968"));
        assertEquals("Long An", history.getTitle().toString());
    }

    /** A province's history takes its region from the province's id, as every province list has it. */
    @Test
    public void eachProvincesRegionFollowsItsId() {
        // The province name is the failure message, so a mismatch names the province whose id maps
        // to another group.
        for (ProvinceObject province : ProvinceHelper.getProvinceListAll())
            assertEquals(province.getProvinceName(), province.getLotteryGroupId(), ProvinceHelper.getGroupByLotteryId(province.getProvinceId()));
    }
}
