/*
 * Calls the Retrofit interfaces from APIService's factories with SecurityHelper's authorization,
 * and checks what comes back from fixtures or from earlier posts in the same test. run enqueues a
 * call and waits for its callback, keeping the Response only if it arrived on the main looper, a
 * marker string if it did not, or the Throwable on failure; body then asserts that a Response came
 * and unwraps its ResponseObj. The tests pin paging that starts at page one, date filtering,
 * hashed-password login, per-customer lists, counters and likes, a refusal's status and message,
 * and the failure path when no server answers.
 */
package com.sysalin.xosotructiepv2.apiimps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.objects.Category;
import com.sysalin.xosotructiepv2.objects.CustomerLotosJson;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.DBByDay;
import com.sysalin.xosotructiepv2.objects.Dream;
import com.sysalin.xosotructiepv2.objects.GuessLotoPost;
import com.sysalin.xosotructiepv2.objects.LotMsg;
import com.sysalin.xosotructiepv2.objects.LotoLoKet;
import com.sysalin.xosotructiepv2.objects.MessageLikes;
import com.sysalin.xosotructiepv2.objects.MessagesJson;
import com.sysalin.xosotructiepv2.objects.RequestObj;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.VietlottMegaPower;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each service of APIService against the stand-in server, with the data the test puts there.
 */
@RunWith(RobolectricTestRunner.class)
public class APIServiceTest {
    /**
     * Three draws, newest first; with a page size of 2, page 2 holds only the third.
     */
    private static final String DRAWS = "[{\"LotteryId\":24,\"CrDateTime\":\"Thứ Ba, 07/05/2024\"},"
            + "{\"LotteryId\":24,\"CrDateTime\":\"Thứ Hai, 06/05/2024\"},{\"LotteryId\":24,\"CrDateTime\":\"Chủ Nhật, 05/05/2024\"}]";

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Built once per test instance and passed as the first argument of every call.
     */
    private final String auth = SecurityHelper.MakeAuthorization();

    /** Runs the call as the screens do and returns what reached the callback on the main thread. */
    private static <T> Object run(Call<T> call) throws InterruptedException {
        // A one-slot array lets the anonymous callback hand its result to the waiting code.
        Object[] result = new Object[1];
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                // If the callback ran off the main thread, the stored marker is not a Response, so
                // body fails with that text.
                result[0] = Looper.myLooper() == Looper.getMainLooper() ? response : "off the main thread";
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                result[0] = t;
            }
        });
        // Waits until either callback stores something; a null body still ends the wait because
        // the Response object itself is stored.
        Screens.waitFor(() -> result[0] != null);
        return result[0];
    }

    @SuppressWarnings("unchecked")
    private static <T> ResponseObj<T> body(Call<ResponseObj<T>> call) throws InterruptedException {
        Object result = run(call);
        // On failure the assertion message shows the stored Throwable or the marker.
        assertTrue(String.valueOf(result), result instanceof Response);
        return ((Response<ResponseObj<T>>) result).body();
    }

    private static <T> RequestObj<T> request(T data) {
        RequestObj<T> request = new RequestObj<>();
        request.setData(data);
        return request;
    }

    @Test
    public void resultsArePagedFromPageOne() throws Exception {
        standIn.put("LotteryKQ/GroupResultPaging/1.json", DRAWS);

        // Group 1 is in the fixture path; page 2 of size 2 over three draws leaves only the Sunday
        // one.
        ResponseObj<List<LotMsg>> page2 = body(APIService.getLotMsgService().getGrouupResultPaging(auth, 1, 2, 2));

        assertEquals(1, page2.getStatus().intValue());
        assertEquals(1, page2.getData().size());
        assertEquals("Chủ Nhật, 05/05/2024", page2.getData().get(0).getCrDateTime());
        assertEquals(24, page2.getData().get(0).getLotteryId());
    }

    @Test
    public void aDrawByDateComesFromTheGamesList() throws Exception {
        standIn.put("LotteryKQ/Page/Mega645.json", "[{\"RollingNo\":\"01200\",\"CrDateTime\":\"08/05/2024\"},"
                + "{\"RollingNo\":\"01199\",\"CrDateTime\":\"05/05/2024\"}]");

        // The ISO date argument is matched against the dd/MM/yyyy CrDateTime entries, selecting
        // RollingNo 01199.
        ResponseObj<VietlottMegaPower> draw = body(APIService.getVietlotService().getLotteryKQPageMegaPowerByDate(auth, "Mega645", "2024-05-05", "current"));

        assertEquals("01199", draw.getData().getRollingNo());
    }

    @Test
    public void statisticsKeepTheAskedDateRange() throws Exception {
        standIn.put("LotteryTK/DBTungNgay/0/0.json", "[{\"GiaiDB\":\"12345\",\"DateName\":\"2024-05-07\"},"
                + "{\"GiaiDB\":\"54321\",\"DateName\":\"2024-04-01\"}]");

        // Only entries whose DateName falls within the asked range are kept, so the April one is
        // dropped.
        ResponseObj<List<DBByDay>> days = body(APIService.getLotoStatisticsService().getLotteryTKDBTungNgay(auth, 0, 0, "2024-05-01", "2024-05-31"));

        assertEquals(1, days.getData().size());
        assertEquals("12345", days.getData().get(0).getGiaiDB());
    }

    @Test
    public void loginChecksTheRegisteredPasswordHash() throws Exception {
        AccountService accounts = APIService.getAccountService();
        // Registration stores the MD5 hash of the password, and login compares the hash sent, so
        // the wrong one gets status 0 and no data.
        CustomersJson registered = body(accounts.registAccountCheckDeviceId(auth, request(new CustomersJson("an", StringHelper.MD5Hash("secret"))))).getData();

        ResponseObj<CustomersJson> wrong = body(accounts.loginAccount(auth, request(new CustomersJson("an", StringHelper.MD5Hash("other")))));
        ResponseObj<CustomersJson> right = body(accounts.loginAccount(auth, request(new CustomersJson("an", StringHelper.MD5Hash("secret")))));

        assertEquals(0, wrong.getStatus().intValue());
        assertNull(wrong.getData());
        assertEquals(1, right.getStatus().intValue());
        assertEquals(registered.getCustomerId(), right.getData().getCustomerId());
    }

    @Test
    public void aSentPickListIsReadBackByItsCustomer() throws Exception {
        LotteryCustomerLotoService picks = APIService.getLotteryCustomerLotoService();
        CustomerLotosJson sent = new CustomerLotosJson();
        sent.setCustomerId(7);
        sent.setLotoList("05,12");
        // Two customers post; reading by customer 7 must return that customer's list only, with an
        // id assigned by the post.
        body(picks.postLotteryForumCustomerLotosPost(auth, request(sent)));
        CustomerLotosJson other = new CustomerLotosJson();
        other.setCustomerId(8);
        other.setLotoList("99");
        body(picks.postLotteryForumCustomerLotosPost(auth, request(other)));

        CustomerLotosJson mine = new CustomerLotosJson();
        mine.setCustomerId(7);
        RequestObj<CustomerLotosJson> page = request(mine);
        page.setPageIndex(0);
        page.setPageSize(20);
        List<CustomerLotosJson> read = body(picks.getLotteryCustomerLotoCustomerLotos_GetByCustomerPaging_Post(auth, page)).getData();

        assertEquals(1, read.size());
        assertEquals("05,12", read.get(0).getLotoList());
        assertTrue(read.get(0).getCustomerLotoId() > 0);
    }

    @Test
    public void loKetCountsThePlayersOfANumber() throws Exception {
        LotteryLoKetService loKet = APIService.getLotteryLoKetService();
        // Customers 1 and 2 both guess 12 for lottery 24, type 2, before a third customer guesses
        // 40.
        for (int customer = 1; customer <= 2; customer++) {
            GuessLotoPost post = new GuessLotoPost();
            post.setCustomerId(customer);
            post.setLotteryId("24");
            post.setLotoType("2");
            post.setLotoNum("12");
            body(loKet.guessLotosPost(auth, request(post), 0));
        }
        GuessLotoPost third = new GuessLotoPost();
        third.setCustomerId(3);
        third.setLotteryId("24");
        third.setLotoType("2");
        third.setLotoNum("40");
        // The reply to a post lists the poster's number with its counter.
        LotoLoKet mine = body(loKet.guessLotosPost(auth, request(third), 0)).getData().get(0);

        List<LotoLoKet> report = body(loKet.getGuessLotosReport(auth, 24, "2")).getData();

        assertEquals("40", mine.getLoto());
        assertEquals(1, mine.getCounter());
        assertEquals("12", report.get(0).getLoto());
        assertEquals(2, report.get(0).getCounter());
        // Percent is the number's share of the three players: 2 of 3, rounded to one decimal,
        // gives 66.7.
        assertEquals("66.7", report.get(0).getPercent());
    }

    @Test
    public void aBridgeDetailIsAnHtmlString() throws Exception {
        // The fixture is a JSON string literal, so Data comes back as the HTML without its quotes.
        standIn.put("LotterySC/CauChiTiet/24/12.json", "\"<table><tr><td>12</td></tr></table>\"");

        ResponseObj<String> detail = body(APIService.getSoiCauService().getLotterySCCauChiTiet(auth, 24, "12", 3, 7, 5, 0));

        assertEquals("<table><tr><td>12</td></tr></table>", detail.getData());
    }

    @Test
    public void aForumMessageIsListedAndLiked() throws Exception {
        ForumService forum = APIService.getForumService();
        MessagesJson message = new MessagesJson();
        message.setTopicId(1);
        message.setCustomerId(7);
        message.setAuthor("an");
        message.setMessageContent("Hôm nay về 12");
        MessagesJson stored = body(forum.sendMessage(auth, request(message))).getData();
        MessageLikes like = new MessageLikes();
        like.setMessageId(stored.getMessageId());
        like.setCustomerId(8);
        assertEquals(1, body(forum.messageLikesPost(auth, request(like))).getStatus().intValue());
        // A second like from the same customer is refused with status 0, so the counter stays at
        // 1.
        assertEquals(0, body(forum.messageLikesPost(auth, request(like))).getStatus().intValue());

        List<MessagesJson> topic = body(forum.GetMessageByTopic(auth, 1, 0)).getData();

        assertEquals(1, topic.size());
        assertEquals("Hôm nay về 12", topic.get(0).getMessageContent());
        assertEquals(1, topic.get(0).getLikeCounter());
        // Another topic id returns an empty list.
        assertTrue(body(forum.GetMessageByTopic(auth, 2, 0)).getData().isEmpty());
    }

    @Test
    public void aCategoryPagesItsArticles() throws Exception {
        standIn.put("Article/ByCate/3.json", "{\"CategoryDesc\":\"Phân tích\",\"ArticleList\":[{\"ArticleId\":1},{\"ArticleId\":2},{\"ArticleId\":3}]}");

        // Page 2 of size 2 over three articles leaves only the third, and the category description
        // is kept alongside.
        Category page2 = body(APIService.getArticleDataService().getArticleByCate(auth, 3, 2, 2)).getData();

        assertEquals("Phân tích", page2.getCategoryDesc());
        assertEquals(1, page2.getArticleList().size());
        assertEquals(3, page2.getArticleList().get(0).getArticleId());
    }

    @Test
    public void theDreamBookIsServedWhole() throws Exception {
        standIn.put("LotteryTK/Dream.json", "[{\"DreamName\":\"Thấy rắn\",\"DreamNumbers\":\"32, 72\"}]");

        // Page 1 with size 10000 returns the whole list.
        List<Dream> dreams = body(APIService.getUtilsService().getAllDream(auth, 1, 10000)).getData();

        assertEquals("32, 72", dreams.get(0).getDreamNumbers());
    }

    @Test
    public void aRefusalKeepsItsStatusAndMessage() throws Exception {
        // A fixture shaped like a full response keeps its own Status and Message instead of being
        // served as data.
        standIn.put("LotteryKQ/GroupResultPaging/1.json", "{\"Status\":0,\"Message\":\"Hệ thống bận\",\"Data\":[]}");

        ResponseObj<List<LotMsg>> refused = body(APIService.getLotMsgService().getGrouupResultPaging(auth, 1, 1, 10));

        assertEquals(0, refused.getStatus().intValue());
        assertEquals("Hệ thống bận", refused.getMessage());
        assertTrue(refused.getData().isEmpty());
    }

    @Test
    public void anUnreachableServerEndsInOnFailure() throws Exception {
        String baseUrl = APIService.baseUrl;
        int closed;
        // Opening and then closing a socket on port 0 yields a just-released local port, so a
        // connection there is expected to fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // baseUrl is static, so it is restored in finally to let later tests reach the server
        // again.
        APIService.baseUrl = "http://127.0.0.1:" + closed + "/";
        try {
            Object result = run(APIService.getLotMsgService().getGroupLive(auth, 1));
            assertNotNull(result);
            // An unreachable server reaches onFailure, so run returns a Throwable rather than a
            // Response.
            assertTrue(String.valueOf(result), result instanceof Throwable);
        } finally {
            APIService.baseUrl = baseUrl;
        }
    }
}
