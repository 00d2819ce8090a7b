/*
 * Loads the cycle statistic for loto 27 twice from the same canned reply, once before and once
 * after StandIn.vipPaid(true). Unpaid, the load should end with status "3" and no rows; paid, it
 * should carry status "1", the data date from DuLieuChoNgay and the single row with a cycle of 3.
 */
package com.torberel.liblotteries.vipservices.objects.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A VIP statistic (one loto's cycle, as Vip_ThongKeLotoTheoChuKy reads it) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChuKyLotoImpTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Context context = RuntimeEnvironment.getApplication();

    private ChuKyLotoImp load() {
        ChuKyLotoImp cycle = new ChuKyLotoImp();
        // Each call builds a new object, so the unpaid and paid results share no fields.
        cycle.LoadFromService(context, Config.VIP_SERVICES_HOSTDOMAIN(), Util.CopyFromConfigToJsonRequest(context), "27", 0, 20);
        return cycle;
    }

    @Test
    public void asksToPayFirstAndGivesTheDataOncePaid() throws Exception {
        standIn.put("StatisticService/TKLTMBTheoChuKy/27.json", "{\"DuLieuChoNgay\":\"07/05/2024\",\"JsonResponse\":{\"status\":1,\"resultmsg\":\"\"},"
                + "\"ResultResponse\":[{\"Loto\":\"27\",\"NgayVe\":\"05/05/2024\",\"ChuKy\":3,\"SoLanVe\":2,\"DateId\":1}]}");

        ChuKyLotoImp unpaid = load();
        assertEquals("3", unpaid.mMsgResponse.getStatus());
        assertTrue(unpaid.arrayChuKyLoto.isEmpty());

        // Only the paid flag changes between the two loads; the reply put above stays the same.
        StandIn.vipPaid(true);
        ChuKyLotoImp paid = load();
        assertEquals("1", paid.mMsgResponse.getStatus());
        assertEquals("07/05/2024", paid.DuLieuChoNgay);
        assertEquals(1, paid.arrayChuKyLoto.size());
        assertEquals(3, paid.arrayChuKyLoto.get(0).getChuKy());
    }
}
