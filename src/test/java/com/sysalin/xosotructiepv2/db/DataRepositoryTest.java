/*
 * Tests DataRepository over the shared Room database. Lottery messages are inserted in bulk, read
 * back per lottery newest first or by page, and purged by age for one lottery or for all; data
 * pages are cached and looked up by URL. Writes go through AsyncTask's serial executor, so every
 * read that follows a write is queued behind it with afterWrites. setUp empties all tables the
 * same way before each test.
 */
package com.sysalin.xosotructiepv2.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.db.entity.DataPageEntity;
import com.sysalin.xosotructiepv2.db.entity.LotMsgEntity;
import com.sysalin.xosotructiepv2.objects.LotMsg;
import com.sysalin.xosotructiepv2.objects.LotteryPrize;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {
    private DataRepository repository;

    @Before
    public void setUp() throws Exception {
        // As BasicApp.getRepository joins them.
        repository = DataRepository.getInstance(AppDatabase.getInstance(RuntimeEnvironment.getApplication(), new AppExecutors()));
        // The database outlives each test (a singleton), and other tests' screens cache draws in it.
        afterWrites(() -> {
            // Room refuses clearAllTables on the main thread, so it runs inside afterWrites, which
            // also puts it after any write still queued.
            AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
            return null;
        });
    }

    // The repository writes through AsyncTask's serial executor; a read queued there runs after
    // them, off the main thread as Room requires.
    private static <T> T afterWrites(Callable<T> read) throws Exception {
        FutureTask<T> task = new FutureTask<>(read);
        AsyncTask.SERIAL_EXECUTOR.execute(task);
        // Waits at most 20 seconds; a queue that does not drain fails the test with a
        // TimeoutException instead of hanging it.
        return task.get(20, TimeUnit.SECONDS);
    }

    /**
     * Each message is named Miền Bắc and holds one DB prize; its id comes from the lottery id and
     * the date that follows the weekday in CrDateTime.
     */
    private static LotMsg draw(int lotteryId, String crDateTime, String special) {
        LotMsg lotMsg = new LotMsg(lotteryId, "Miền Bắc", "MB");
        lotMsg.setCrDateTime(crDateTime);
        lotMsg.setLotPrizes(Arrays.asList(new LotteryPrize("DB", special)));
        return lotMsg;
    }

    @Test
    public void storesLotteryMessagesAndReadsThemBackNewestFirst() throws Exception {
        repository.insertAllLotMsg(Arrays.asList(
                draw(6, "Thứ 7, 10/02/2024", "12345"),
                draw(6, "Chủ Nhật, 11/02/2024", "67890"),
                draw(7, "Chủ Nhật, 11/02/2024", "55555")));

        List<LotMsgEntity> page = afterWrites(() -> repository.getLotMsgEntityByLotteryPaging(6, 0, 10));

        assertEquals(2, page.size());
        // 611022024 is lottery 6 followed by 11, 02 and 2024 from 11/02/2024, the newer of its two
        // draws; lottery 7's draw stays out of the page.
        assertEquals(611022024L, page.get(0).getLotMsgId());
        LotMsg newest = new Gson().fromJson(page.get(0).getJsonData(), LotMsg.class);
        assertEquals("67890", newest.getLotPrizes().get(0).getRange());
        assertEquals("12345", new Gson().fromJson(page.get(1).getJsonData(), LotMsg.class).getLotPrizes().get(0).getRange());
        // The second page of one row skips the newest.
        assertEquals(610022024L, afterWrites(() -> repository.getLotMsgEntityByLotteryPaging(6, 1, 1)).get(0).getLotMsgId());
    }

    @Test
    public void deletesOnlyTheOlderMessagesOfOneLottery() throws Exception {
        repository.insertAllLotMsg(Arrays.asList(
                draw(21, "Thứ 2, 01/01/2018", "111111"),
                draw(21, "Thứ 5, 01/02/2024", "222222"),
                draw(22, "Thứ 2, 01/01/2018", "333333")));
        // Deletes lottery 21's messages dated before 01/01/2020, given in milliseconds; its 2024
        // message and lottery 22's 2018 one stay.
        repository.deletelotMsgEntityOlder(21, DateTimeHelper.stringToDate("01/01/2020", "dd/MM/yyyy").getTime());

        List<LotMsgEntity> kept = afterWrites(() -> repository.getLotMsgEntityByLottery(21));
        assertEquals(1, kept.size());
        // 2101022024 is lottery 21 with 01/02/2024 appended.
        assertEquals(2101022024L, kept.get(0).getLotMsgId());
        assertEquals(1, afterWrites(() -> repository.getLotMsgEntityByLottery(22)).size());
    }

    @Test
    public void splashPurgeWithLotteryZeroTakesEveryLotterysOldMessages() throws Exception {
        repository.insertAllLotMsg(Arrays.asList(
                draw(14, "Thứ 2, 01/01/2018", "111111"),
                draw(23, "Thứ 2, 01/01/2018", "333333"),
                draw(23, "Thứ 5, 01/02/2024", "222222")));
        // Lottery id 0 widens the purge to all lotteries: lottery 14's 2018 message goes, and
        // lottery 23 keeps only its 2024 one.
        repository.deletelotMsgEntityOlder(0, DateTimeHelper.stringToDate("01/01/2020", "dd/MM/yyyy").getTime());

        assertEquals(0, afterWrites(() -> repository.getLotMsgEntityByLottery(14)).size());
        assertEquals(1, afterWrites(() -> repository.getLotMsgEntityByLottery(23)).size());
    }

    @Test
    public void cachesAPageByItsUrl() {
        String url = "LotteryKQ/Page/6/1";
        // Both pages are stored with id 0. The id above zero that is read back shows the database
        // assigns it.
        repository.insert(new DataPageEntity(0, url, "10/02/2024", "{\"Status\":1}"));
        repository.insert(new DataPageEntity(0, "LotteryKQ/Page/6/2", "10/02/2024", "{\"Status\":2}"));

        // Read straight on the test thread, unlike the message reads, and only the row with the
        // exact URL comes back.
        List<DataPageEntity> pages = repository.loadDataPageByUrl2(url);

        assertEquals(1, pages.size());
        assertEquals("{\"Status\":1}", pages.get(0).getDataPage());
        assertTrue(pages.get(0).getId() > 0);
    }
}
