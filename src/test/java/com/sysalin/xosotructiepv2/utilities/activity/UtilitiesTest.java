/*
 * Covers the Utilities menu and the screens it opens. BoiVanTrinhActivity takes a birth date from
 * a DatePickerDialog and shows it as dd/MM/yyyy. It loads the fortune for the dd-MM-yyyy form of
 * that date and keeps the date for the next visit. News_Cate lists articles and passes the tapped
 * id, plus the ids of the whole list, to News_Article, which builds its page from title, lead and
 * content.
 */
package com.sysalin.xosotructiepv2.utilities.activity;

import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The older utilities menu, the yearly fortune for a birth date, and the news list and article. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Builds one article in the list's JSON form. Every value is a string, ArticleId included, and
     * the lead is "Tóm tắt " followed by the id.
     */
    private static String article(int id, String title) {
        return "{\"ArticleId\":\"" + id + "\",\"Title\":\"" + title + "\",\"Lead\":\"Tóm tắt " + id + "\",\"Content\":\"<p>Bài " + id
                + "</p>\",\"PDate\":\"07/05/2024\",\"Source\":\"\",\"CatId\":\"164\",\"ImgUrl\":\"\",\"likeCnt\":\"0\",\"disLikeCnt\":\"0\"}";
    }

    @Test
    public void theMenuOpensTheFortuneAndTheNews() {
        Utilities activity = Robolectric.buildActivity(Utilities.class).setup().get();
        ListView list = activity.findViewById(R.id.listUtilites);
        // Screens.texts joins the row texts with "|", so the menu has exactly these two rows.
        assertEquals("Vận trình|Truyện cười", texts(list));

        list.performItemClick(null, 0, 0);
        assertEquals(BoiVanTrinhActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 1, 1);
        assertEquals(News_Cate.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheFortuneOfTheChosenBirthDateAndKeepsTheDate() throws Exception {
        // The path uses dashes, while the field shows slashes; the screen converts one form into
        // the other.
        standIn.put("UtilityService/GetBoiVanTrinhInfo/05-03-1990.json", "{\"VanTrinhTongThe\":\"<p style='font-family:arial'>Năm nay nhiều may mắn</p>\"}");
        BoiVanTrinhActivity activity = Robolectric.buildActivity(BoiVanTrinhActivity.class).setup().get();
        EditText birthDate = activity.findViewById(R.id.txtSearchBoi);

        // No date yet: the screen asks for one.
        activity.findViewById(R.id.btnSearch).performClick();
        // With the field still empty, search shows only the request for a birth date.
        assertEquals("Vui lòng nhập ngày sinh.", ShadowToast.getTextOfLatestToast());

        birthDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (1990, 2, 5) is the fifth of March and shows as
        // "05/03/1990".
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work queued by the dialog run before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05/03/1990", birthDate.getText().toString());
        activity.findViewById(R.id.btnSearch).performClick();

        WebView page = activity.findViewById(R.id.webView);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The loaded HTML has the arial font-family replaced by tahoma; the text is otherwise
        // unchanged.
        assertEquals("<p style='font-family:tahoma'>Năm nay nhiều may mắn</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        // The date is kept in dash form, the same form the lookup path uses.
        assertEquals("05-03-1990", PreferenceUtility.readString(activity, "thamkhaoxs_date_born", ""));

        // The next visit shows the kept date's fortune at once.
        BoiVanTrinhActivity again = Robolectric.buildActivity(BoiVanTrinhActivity.class).setup().get();
        // The kept date is filled in again, and its page loads without a search tap.
        assertEquals("05/03/1990", ((EditText) again.findViewById(R.id.txtSearchBoi)).getText().toString());
        WebView shown = again.findViewById(R.id.webView);
        waitFor(() -> shadowOf(shown).getLastLoadDataWithBaseURL() != null);
    }

    @Test
    public void listsTheNewsAndOpensAnArticle() throws Exception {
        standIn.put("NewsService/GetArticlesByCate.json", "[" + article(11, "Chuyện ở chợ") + "," + article(12, "Ông đồ") + "]");
        News_Cate activity = Robolectric.buildActivity(News_Cate.class).setup().get();
        ListView list = activity.findViewById(R.id.listCategories);

        // Each article gives two texts, title then lead, in the order the list JSON holds them.
        waitFor(() -> texts(list).equals("Chuyện ở chợ|Tóm tắt 11|Ông đồ|Tóm tắt 12"));
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(News_Article.class.getName(), opened.getComponent().getClassName());
        // The string ArticleId "12" of the second row arrives as the int extra 12, and
        // ArticleIDList holds every listed id in list order.
        assertEquals(12, opened.getIntExtra("ArticleId", 0));
        assertEquals(Arrays.asList(11, 12), opened.getIntegerArrayListExtra("ArticleIDList"));

        News_Article article = Robolectric.buildActivity(News_Article.class, opened).setup().get();
        WebView page = article.findViewById(R.id.webView);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The page carries the title, then the lead in bold directly followed by the article's
        // content.
        assertTrue(html, html.contains("Ông đồ") && html.contains("<b>Tóm tắt 12</b><p>Bài 12</p>"));
    }
}
