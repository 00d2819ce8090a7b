/*
 * Exercises DataBaseManager against its bundled province asset and its draw cache. It looks
 * provinces up by region, by id and by weekday. Then it stores draws, which are served back only
 * once finished and are kept encrypted in the LotteryDates table.
 */
package com.sysalin.xosotructiepv2.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.sysalin.xosotructiepv2.lottery.objects.base.LotteryDate;
import com.torberel.liblotteries.object.base.ViewLotteries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The older local database: the asset it copies (assets/LiveXoso) and the results it caches. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseManagerTest {
    private final DataBaseManager db = new DataBaseManager(RuntimeEnvironment.getApplication());

    @Test
    public void readsTheProvincesAndTheirDrawDaysFromTheAsset() {
        List<ViewLotteries> central = db.getAllProvinceByGroupId("3");
        assertEquals(14, central.size());
        assertEquals("Bình Định", central.get(0).getLotteryName());
        assertEquals(2, db.getLotteryProvincebyLotteryId("14").getLotteryGroupId());
        // getProvincebyDay takes a Calendar weekday and a group id; the asset gives 4 for Saturday
        // in group 2 and 1 for Monday in group 1.
        assertEquals(4, db.getProvincebyDay(Calendar.SATURDAY, "2"));
        assertEquals(1, db.getProvincebyDay(Calendar.MONDAY, "1"));
    }

    /**
     * Every row is lottery 14 of group 2 dated 2024-05-06, while the lookups ask for the same day
     * as 06-05-2024.
     */
    private static LotteryDate draw(int finalSend, String json) {
        LotteryDate row = new LotteryDate();
        row.setLotteryId(14);
        row.setGroupId(2);
        row.setCrdateTime("2024-05-06");
        row.setLastUpdateTime("2024-05-06");
        row.setFinalSend(finalSend);
        row.setJSONMsgContents(json);
        return row;
    }

    @Test
    public void cachesAFinishedDrawEncryptedAndReadsItBack() {
        String json = "{\"LotteryId\":14,\"LotteryName\":\"TP.HCM\",\"LotPrizes\":[{\"Prize\":\"ĐB\",\"Range\":\"123456\"}]}";
        db.insertLotteryDate(draw(0, json.replace("123456", "12....")));
        // A draw still running is not served from the cache.
        assertTrue(db.getLotteryByLotteryIdnDate("14", "06-05-2024").isEmpty());

        // The finished draw for the same lottery and day leaves one row for lottery 14, so it
        // takes the place of the running one instead of adding a second.
        db.insertLotteryDate(draw(1, json));
        ArrayList<LotteryDate> cached = db.getLotteryByLotteryIdnDate("14", "06-05-2024");
        assertEquals(1, cached.size());
        assertEquals(json, cached.get(0).getJSONMsgContents());
        assertEquals(1, db.getRowCountByLotterId("14"));

        // Reads the raw column: the province name is absent from the stored text, yet the getter
        // returned the JSON unchanged, so rows are encrypted on write and decrypted on read.
        db.open();
        Cursor stored = db.select("SELECT JSONMsgContents FROM LotteryDates");
        assertTrue(stored.moveToFirst());
        assertFalse(stored.getString(0).contains("TP.HCM"));
        stored.close();
    }
}
