/*
 * Runs the day lookup for one lottery group against replies put into the StandIn rule, then asks
 * it for two dates. For a date with a draw, only that day's draw should come back, with its prizes
 * in order, and the JSON it keeps should parse back to the same draw; for a date with no draw, the
 * list should be empty.
 */
package com.torberel.liblotteries.object.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.torberel.liblotteries.object.base.LotMsg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The older result calls (values in one comma segment) against the stand-in's draws. */
@RunWith(RobolectricTestRunner.class)
public class LotMsgImpTest {
    /**
     * Two draws on neighbouring days: Bến Tre on 07/05/2024 with two prizes and Đồng Tháp on
     * 06/05/2024 with one, so 07/05 matches exactly one draw and 08/05 matches none.
     */
    private static final String DRAWS = "[{\"LotteryId\":16,\"LotteryName\":\"Bến Tre\",\"CrDateTime\":\"Thứ Ba, 07/05/2024\",\"Status\":\"1\","
            + "\"LotPrizes\":[{\"Prize\":\"ĐB\",\"Range\":\"123456\"},{\"Prize\":\"G8\",\"Range\":\"45\"}]},"
            + "{\"LotteryId\":13,\"LotteryName\":\"Đồng Tháp\",\"CrDateTime\":\"Thứ Hai, 06/05/2024\",\"Status\":\"1\","
            + "\"LotPrizes\":[{\"Prize\":\"ĐB\",\"Range\":\"654321\"}]}]";

    @Rule
    public StandIn standIn = new StandIn();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsTheGroupsDrawsOfOneDay() throws Exception {
        // The path ends in group 2, the same group id passed to both lookups below.
        standIn.put("LotteryKQ/GroupResultPaging/2.json", DRAWS);

        // The date goes as day, month, year digits, so 07052024 is the Bến Tre draw's day.
        List<LotMsg> day = LotMsgImp.GetLotteryMsgByGroupAndDate(Config.LOTTERY_SERVICES_HOSTDOMAIN(), "2", "07052024", Util.CopyFromConfigToJsonRequest(context));

        assertEquals(1, day.size());
        assertEquals("Bến Tre", day.get(0).getLotteryName());
        assertEquals("Thứ Ba, 07/05/2024", day.get(0).getCrDateTime());
        // Both prizes stay in their JSON order, ĐB first, then G8.
        assertEquals(2, day.get(0).getLotPrizes().size());
        assertEquals("123456", day.get(0).getLotPrizes().get(0).getRange());
        // The JSON kept for the local cache reads back as the same draw.
        assertEquals("45", LotMsgImp.getLotMsgFromJson(day.get(0).getJsonString()).getLotPrizes().get(1).getRange());
        // 08052024 matches neither draw, so the lookup is expected to give an empty list rather
        // than null.
        assertTrue(LotMsgImp.GetLotteryMsgByGroupAndDate(Config.LOTTERY_SERVICES_HOSTDOMAIN(), "2", "08052024", Util.CopyFromConfigToJsonRequest(context)).isEmpty());
    }
}
