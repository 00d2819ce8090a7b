/*
 * Opens PhanTichActivity with a title and an optional ACTIVE_TAB extra, and checks the
 * listViewArticle list, the toolbar title, tab switching and paging. The StandIn rule answers the
 * article requests by category path: 411, 412 and 413 correspond here to the Miền Bắc, Miền Nam
 * and Miền Trung tabs. Screens.waitFor takes the joined texts of a view and the expected string,
 * because articles arrive only after requests complete.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import static com.sysalin.xosotructiepv2.Screens.resource;
import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.ServerSetting;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The analysis articles of a region, paged, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class PhanTichActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Runs before each test so Picasso is ready by the time the activity first loads article
     * images.
     */
    @Before
    public void startPicasso() {
        // Android starts the manifest's providers with the app; Robolectric when one is first asked for.
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.sysalin.xosotructiepv2.com.squareup.picasso").close();
    }

    /** As the home menu's "PT" item starts it, or a notification with its region's tab. */
    private static PhanTichActivity open(String activeTab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhanTichActivity.class);
        intent.putExtra("Title", "Phân tích");
        // Without ACTIVE_TAB the screen falls back to the priority region, as the second test
        // shows.
        if (activeTab != null) intent.putExtra("ACTIVE_TAB", activeTab);
        return Robolectric.buildActivity(PhanTichActivity.class, intent).setup().get();
    }

    private static RecyclerView list(PhanTichActivity activity) {
        return activity.findViewById(R.id.listViewArticle);
    }

    @Test
    public void showsTheRegionsArticlesAndOpensOne() throws Exception {
        // The {server} marks in the fixture are filled with ServerSetting.http("") before it is
        // served.
        standIn.put("Article/ByCate/411.json", resource("utilities/articles.json").replace("{server}", ServerSetting.http("")));
        PhanTichActivity activity = open(null);

        // Each article contributes its title and then its summary, joined with | in list order.
        waitFor(() -> texts(list(activity)), "Cầu đẹp hôm nay|Ba cặp số đáng chú ý.|Lô gan tuần này|Những số lâu chưa về.");
        assertTrue(texts(activity.findViewById(R.id.toolbarLogin)).contains("Phân tích Miền Bắc"));

        // The row at position 1 holds ArticleId 2, and clicking it starts ArticleDetailActivity
        // with that id.
        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("ArticleId", 0));
    }

    @Test
    public void theTabFollowsTheLinkElseThePriorityRegion() throws Exception {
        standIn.put("Article/ByCate/412.json", "{\"ArticleList\":[{\"ArticleId\":20,\"ArticleTitle\":\"Miền Nam tuần này\"}]}");
        standIn.put("Article/ByCate/413.json", "{\"ArticleList\":[{\"ArticleId\":30,\"ArticleTitle\":\"Miền Trung tuần này\"}]}");
        PhanTichActivity linked = open("TAB_XSMN");
        waitFor(() -> texts(list(linked)), "Miền Nam tuần này");
        assertTrue(texts(linked.findViewById(R.id.toolbarLogin)).contains("Phân tích Miền Nam"));

        ((BottomNavigationView) linked.findViewById(R.id.nav_view)).setSelectedItemId(R.id.nav_loto_nc_trung);
        waitFor(() -> texts(list(linked)), "Miền Trung tuần này");

        // With no tab in the intent, priority region 3 selects the Miền Trung tab.
        PreferenceUtility.setPriorityRegion(RuntimeEnvironment.getApplication(), 3);
        PhanTichActivity central = open(null);
        waitFor(() -> texts(list(central)), "Miền Trung tuần này");
    }

    @Test
    public void theNextPageComesWhenTheLastArticleIsShown() throws Exception {
        standIn.put("Article/ByCate/411.json", resource("utilities/articles.json").replace("{server}", ServerSetting.http("")));
        PhanTichActivity activity = open("TAB_XSMB");
        waitFor(() -> texts(list(activity)), "Cầu đẹp hôm nay");
        // The first page holds 10 articles; bringing the last one, index 9, into view loads the
        // next page and the count becomes 12.
        assertEquals(10, list(activity).getAdapter().getItemCount());

        list(activity).scrollToPosition(9);
        waitFor(() -> list(activity).getAdapter().getItemCount() >= 12);
        assertEquals(12, list(activity).getAdapter().getItemCount());
    }
}
