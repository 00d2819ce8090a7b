/*
 * Each test puts a game's page body and starts VietlottActivity through start with one extra, then
 * reads the texts of the whole window. "Title" Vietlott opens Mega, and ACTIVE_TAB KENO opens
 * Keno. waitFor with a marker returns the texts once the marker appears, and shows then checks
 * runs of pipe-joined cells. The controller kept in the field lets close tear the screen down
 * after each test and lets a test pause and resume it.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import static com.sysalin.xosotructiepv2.Screens.settle;
import static com.sysalin.xosotructiepv2.Screens.shows;
import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.customviews.BasicApp;
import com.sysalin.xosotructiepv2.objects.XSHomeData;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/** The Vietlott results screen, one bottom tab a game, as the home menu and notifications open it. */
@RunWith(RobolectricTestRunner.class)
public class VietlottActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    private ActivityController<VietlottActivity> controller;

    @After
    public void close() {
        // The controller is null when a test fails before start.
        if (controller != null) controller.pause().stop().destroy();
    }

    private View start(String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VietlottActivity.class).putExtra(extra, value);
        controller = Robolectric.buildActivity(VietlottActivity.class, intent).setup();
        // The decor view rather than the content view, so texts covers the whole window.
        return controller.get().getWindow().getDecorView();
    }

    /** Home "VLOTT": the Mega tab, with the next draw's jackpot above the newest draw and its prizes. */
    @Test
    public void homeItemShowsMegaDraws() throws Exception {
        // PrizeValues are listed by prize rank. The fourth entry, Quantity 14201, is the one
        // checked against "Giải ba".
        standIn.put("LotteryKQ/Page/Mega645.json", "[{RollingNo:'1199',CrDateTime:'Chủ Nhật, 05/05/2024',NextDateOpen:'Thứ Tư, 08/05/2024',"
                + "NextJackpotPrizeValue:'31.500.000.000',LotPrizes:[{Prize:'Jackpot',Range:'05 - 07 - 26 - 27 - 31 - 36'}],"
                + "PrizeValues:[{Quantity:'0',Value:'30.000.000.000'},{Quantity:'12'},{Quantity:'845'},{Quantity:'14201'}]}]");

        View screen = start("Title", "Vietlott");

        // RollingNo 1199 is shown padded to six digits, as #001199.
        String shown = waitFor(() -> texts(screen), "#001199");
        shows(shown, "Xổ số Mega 6/45");
        shows(shown, "Mở thưởng ngày Thứ Tư, 08/05/2024|Giá trị Jackpot ước tính|31.500.000.000");
        // The Range's " - " separated numbers become six cells after the draw's name and date.
        shows(shown, "Mega 6/45 Chủ Nhật, 05/05/2024|#001199|05|07|26|27|31|36");
        shows(shown, "Giải ba|14201");
    }

    /** Each other tab asks for its own game and shows its draw. */
    @Test
    public void eachTabShowsItsGame() throws Exception {
        // Power keeps its jackpot in NextJackpotPrizeValue2 and has a seven-number Range; all
        // seven numbers are checked.
        standIn.put("LotteryKQ/Page/Power655.json", "[{RollingNo:'1020',CrDateTime:'Thứ Ba, 07/05/2024',NextJackpotPrizeValue2:'3.300.000.000',"
                + "LotPrizes:[{Range:'04 - 20 - 23 - 27 - 37 - 48 - 19'}]}]");
        StringBuilder numbers = new StringBuilder(), prizes = new StringBuilder();
        // Twenty numbers, 100 to 119, and eleven prizes, 0 to 10, built as JSON text.
        for (int i = 0; i < 20; i++) numbers.append(i > 0 ? "," : "").append("{LotteryMax3DNumber:'").append(100 + i).append("'}");
        for (int i = 0; i < 11; i++) prizes.append(i > 0 ? "," : "").append("{PrizeNumber:'").append(i).append("'}");
        // Max 3D is read from its own path, outside LotteryKQ/Page.
        standIn.put("LotteryKQMax3D/Page.json", "[{OpenDateTimeStr:'Thứ Hai, 06/05/2024',Numbers:[" + numbers + "],Prizes:[" + prizes + "]}]");
        standIn.put("LotteryKQ/Page/Max4D.json", "[{CrDateTime:'Thứ Ba, 07/05/2024',LotPrizes:[{Range:'1169'},{Range:'5722 - 0082'},"
                + "{Range:'6199 - 5822 - 5428'},{Range:'211'},{Range:'67'}],SymbolSets:[{Symbol:'A',Value:'1'},{Symbol:'B',Value:'2'},"
                + "{Symbol:'C',Value:'3'},{Symbol:'D',Value:'4'},{Symbol:'E',Value:'5'},{Symbol:'G',Value:'6'}]}]");
        View screen = start("Title", "Vietlott");

        screen.findViewById(R.id.bottom_nav_power).performClick();
        shows(waitFor(() -> texts(screen), "#001020"), "Power 6/55 Thứ Ba, 07/05/2024|#001020|04|20|23|27|37|48|19");
        screen.findViewById(R.id.bottom_nav_max3d).performClick();
        // Numbers are dealt out in order: the first prize gets 100 and 101, the second the next
        // four, 102 to 105.
        shows(waitFor(() -> texts(screen), "Mở thưởng Thứ Hai"), "Nhất|100|101|Nhì|102|103|104|105");
        screen.findViewById(R.id.bottom_nav_max4d).performClick();
        // Each prize's Range is split into cells: 5722 and 0082 under Nhì, and three numbers under
        // Ba.
        shows(waitFor(() -> texts(screen), "Mở thưởng Thứ Ba"), "Nhì|5722|0082|Ba|6199|5822|5428");
    }

    /** A Keno list that failed to load is asked for again by the reload button. */
    @Test
    public void failedKenoListReloads() throws Exception {
        // An error body with Status 0 leaves the reload button's text on screen.
        standIn.put("LotteryKQ/KenoPage.json", "{Status:0,Message:'Lỗi máy chủ'}");
        View screen = start("ACTIVE_TAB", "KENO");
        waitFor(() -> texts(screen), "Tải lại");

        // The body is replaced before the click, so the reload reads the new list.
        standIn.put("LotteryKQ/KenoPage.json", "[{RollingNo:90300,StatusId:1,OpenDateTime:'2024-05-07T21:00:00',NumbersData:'05-06'},"
                + "{RollingNo:90299,StatusId:1,OpenDateTime:'2024-05-07T20:50:00',NumbersData:'01-03'}]");
        screen.findViewById(R.id.btnReload).performClick();

        waitFor(() -> texts(screen), "Kỳ #90300");
    }

    /** With live Keno off in the home data, leaving the Keno tab and coming back keeps its list. */
    @Test
    public void kenoListWithoutLiveStaysAfterLeavingAndComingBack() throws Exception {
        // Home data is set in BasicApp with KenoLiveStatus 0 before the Keno tab opens.
        BasicApp.setHomeData(new Gson().fromJson("{KenoLiveStatus:0}", XSHomeData.class));
        standIn.put("LotteryKQ/KenoPage.json", "[{RollingNo:90300,StatusId:1,OpenDateTime:'2024-05-07T21:00:00',NumbersData:'05-06'}]");
        View screen = start("ACTIVE_TAB", "KENO");
        waitFor(() -> texts(screen), "Kỳ #90300");

        // Pause then resume plays out leaving and coming back; settle lets pending work run before
        // the check.
        controller.pause().resume();
        settle();
        shows(texts(screen), "Kỳ #90300");
    }

    /**
     * The Keno notification opens the Keno tab: the head counts down to the coming draw and shows the
     * newest drawn numbers; the drawn ones follow as rows.
     */
    @Test
    public void kenoNotificationShowsCountdownToNextDraw() throws Exception {
        // The US locale keeps the digits ASCII. No zone is set, so times are written in the
        // default zone.
        SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        long now = System.currentTimeMillis();
        // Both draws are timed from the current time: the next one, StatusId 0, opens five minutes
        // ahead, and the drawn one was five minutes ago. This keeps the countdown positive.
        standIn.put("LotteryKQ/KenoPage.json", "[{RollingNo:90301,StatusId:0,OpenDateTime:'" + at.format(new Date(now + 300_000)) + "'},"
                + "{RollingNo:90300,StatusId:1,OpenDateTime:'" + at.format(new Date(now - 300_000)) + "',"
                + "NumbersData:'05-06-16-25-29-32-33-40-42-48-50-54-55-59-63-70-71-72-73-80',EvenCounter:11,OddCounter:9}]");

        View screen = start("ACTIVE_TAB", "KENO");

        String shown = waitFor(() -> texts(screen), "Kỳ quay tiếp theo");
        shows(shown, "Xổ số Keno");
        shows(shown, "#90301");
        // The pattern allows an optional hours part, then minutes and seconds, then the drawn
        // draw's numbers, "Chẵn (11)" from EvenCounter, and that draw again as a row. DOTALL lets
        // .* cross line breaks in the texts.
        assertTrue(shown, Pattern.compile(".*\\|(\\d\\d giờ )?\\d\\d phút \\d\\d giây\\|.*Kỳ #90300\\|05\\|06\\|16.*Chẵn \\(11\\).*Kỳ #90300\\|05\\|.*", Pattern.DOTALL).matcher(shown).matches());
    }
}
