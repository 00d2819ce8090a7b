/*
 * Tests DreamsBookActivity. The first test loads the dream list and filters it with SearchView
 * queries. The second checks that a second visit fills the list after every answer has been
 * cleared. The third checks that an unreadable answer shows the error view and that the reload
 * button fetches again.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import static com.sysalin.xosotructiepv2.Screens.resource;
import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.SearchView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dream book, searched with or without accents. */
@RunWith(RobolectricTestRunner.class)
public class DreamsBookActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** As the home menu's "SOMO" item starts it. */
    private static DreamsBookActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DreamsBookActivity.class);
        // The "Title" extra is what the toolbar shows.
        intent.putExtra("Title", "Sổ mơ");
        return Robolectric.buildActivity(DreamsBookActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheDreamsAndFindsThemWithOrWithoutAccents() throws Exception {
        standIn.put("LotteryTK/Dream.json", resource("utilities/dreams.json"));
        DreamsBookActivity activity = open();
        // Each dream renders as its name followed by its numbers, in the order the file lists
        // them.
        waitFor(() -> texts(activity.findViewById(R.id.listDreams)), "Thấy rắn|32, 72|Rán cá|08, 48|Đi thi|16, 61");
        assertTrue(texts(activity.findViewById(R.id.toolbarLogin)).contains("Sổ mơ"));

        SearchView search = activity.findViewById(R.id.seachDataView);
        // Without accents "ran" finds both names that read "ran" once the accents are gone.
        search.setQuery("RAN", false);
        // "RAN" in upper case still finds the accented names, so case is ignored as well. equals
        // is used because a contains check would pass before the filter ran.
        waitFor(() -> texts(activity.findViewById(R.id.listDreams)).equals("Thấy rắn|32, 72|Rán cá|08, 48"));
        // With accents only the same accented letters match.
        search.setQuery("rắn", false);
        waitFor(() -> texts(activity.findViewById(R.id.listDreams)).equals("Thấy rắn|32, 72"));
        // Clearing the box brings every dream back.
        search.setQuery("", false);
        // Waits until the last dream, which the filters removed, is back in the list.
        waitFor(() -> texts(activity.findViewById(R.id.listDreams)), "Đi thi");
    }

    @Test
    public void aSecondVisitReadsTheDreamsKeptOnTheDevice() throws Exception {
        standIn.put("LotteryTK/Dream.json", resource("utilities/dreams.json"));
        DreamsBookActivity first = open();
        waitFor(() -> texts(first.findViewById(R.id.listDreams)), "Đi thi");

        // StandIn.reset() clears every answer, so the second visit can fill its list only from
        // what the first visit kept on the device.
        StandIn.reset();
        DreamsBookActivity second = open();
        waitFor(() -> texts(second.findViewById(R.id.listDreams)), "Thấy rắn|32, 72");
    }

    @Test
    public void aLoadThatFailsShowsTheErrorAndReloadTriesAgain() throws Exception {
        // An answer the app can't read, as when the connection breaks off.
        standIn.put("LotteryTK/Dream.json", "{\"Status\":1,\"Message\":\"\",\"Data\":\"none\"}");
        // The answer has the wrong shape, so the load fails.
        DreamsBookActivity activity = open();
        waitFor(() -> texts(activity.findViewById(R.id.viewError)), activity.getString(R.string.msg_get_data_error));
        // When the load fails the list is hidden and the error view takes its place.
        assertEquals(View.GONE, activity.findViewById(R.id.listDreams).getVisibility());

        // A readable answer must be in place before the reload, or the second attempt would fail
        // the same way.
        standIn.put("LotteryTK/Dream.json", resource("utilities/dreams.json"));
        activity.findViewById(R.id.btnReload).performClick();
        waitFor(() -> texts(activity.findViewById(R.id.listDreams)), "Đi thi");
    }
}
