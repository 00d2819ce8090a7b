/*
 * Tests ArticleDetailActivity started with an ArticleId extra. Article 5 comes from a resource
 * file and article 6 is given inline. The first test waits for the page text, checks the toolbar
 * category and the styled body in the WebView, then taps the first related article and waits for
 * its body to replace the old one. The second test opens the font panel, picks a size, checks that
 * the body is redrawn and the size is kept, then opens the article again to see the kept size
 * applied.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import static com.sysalin.xosotructiepv2.Screens.html;
import static com.sysalin.xosotructiepv2.Screens.resource;
import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One article, with the same category's and the newest articles under it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** As an article row or a notification starts it. */
    private static ArticleDetailActivity open(int articleId) {
        // The intent names its component directly, as an intent from a list row or a notification
        // would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class);
        intent.putExtra("ArticleId", articleId);
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheArticleAndOpensAnotherFromItsLists() throws Exception {
        standIn.put("Article/Detail/5.json", resource("utilities/article-5.json"));
        standIn.put("Article/Detail/6.json", "{\"Article\":{\"ArticleId\":6,\"ArticleTitle\":\"Lô gan tuần này\",\"ArticleContent\":\"<p>Gan</p>\"},"
                + "\"Category\":{\"CategoryDesc\":\"Phân tích Miền Bắc\"}}");
        ArticleDetailActivity activity = open(5);

        // Appending "|" lets the last cell end with the same separator as the others in the
        // expected text. The expected order is title, time, then each list heading followed by its
        // entries.
        waitFor(() -> texts(activity.findViewById(R.id.scrollView)) + "|", "Cầu đẹp hôm nay|07/05/2024 08:00|"
                + "Tin cùng chuyên mục|Lô gan tuần này|Tin mới nhất|Kết quả mới nhất|Cầu đẹp hôm nay|");
        // The toolbar shows the article's category description.
        assertTrue(texts(activity.findViewById(R.id.toolbarLogin)).contains("Phân tích Miền Bắc"));
        // The default body size, 18, and its line height, 24.
        assertTrue(html(activity.findViewById(R.id.wvArticleDetailContent)).contains("<p style='font-size:18px;line-height:24px'>Ba cặp số đáng chú ý.</p>"));

        ListView other = activity.findViewById(R.id.lvArticleDetailOther);
        // Position 0 of the same-category list is article 6, "Lô gan tuần này".
        other.performItemClick(other.getChildAt(0), 0, 0);
        waitFor(() -> html(activity.findViewById(R.id.wvArticleDetailContent)), "<p>Gan</p>");
        // trim() drops any whitespace around the title before the comparison.
        assertEquals("Lô gan tuần này", texts(activity.findViewById(R.id.txtArticleDetailTitle)).trim());
    }

    @Test
    public void aChosenFontSizeIsKeptAndRedrawsTheArticle() throws Exception {
        standIn.put("Article/Detail/5.json", resource("utilities/article-5.json"));
        ArticleDetailActivity activity = open(5);
        // The default size must be drawn before it is changed, or the later check could see the
        // first load rather than a redraw.
        waitFor(() -> html(activity.findViewById(R.id.wvArticleDetailContent)), "font-size:18px");

        activity.findViewById(R.id.fonsize_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.containerSettingFontSize).getVisibility());
        // size4 gives 24px with a line height of 32px. Like the default 18 and 24, the line height
        // is the size times 4/3.
        activity.findViewById(R.id.size4).performClick();
        assertTrue(html(activity.findViewById(R.id.wvArticleDetailContent)).contains("font-size:24px;line-height:32px"));
        // The choice is stored where StringHelper.getFontSize reads it, not only on this screen.
        assertEquals(24, StringHelper.getFontSize(activity));
        // A tap outside the panel hides it.
        activity.findViewById(R.id.outsiteSettingFontSize).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.containerSettingFontSize).getVisibility());

        // A new activity of the same test reads the kept size, 24, in place of the default 18.
        ArticleDetailActivity again = open(5);
        waitFor(() -> html(again.findViewById(R.id.wvArticleDetailContent)), "font-size:24px");
    }
}
