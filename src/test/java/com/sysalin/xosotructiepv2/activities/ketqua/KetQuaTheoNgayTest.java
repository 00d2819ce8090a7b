package com.sysalin.xosotructiepv2.activities.ketqua;

import static com.sysalin.xosotructiepv2.Screens.resource;
import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The per-date screens: one province on a date, one region on a date. */
@RunWith(RobolectricTestRunner.class)
public class KetQuaTheoNgayTest {
    @Rule
    public StandIn standIn = new StandIn();

    private static View open(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get().findViewById(android.R.id.content);
    }

    /** A province on a date shows that draw, the province chosen; a day without one says so. */
    @Test
    public void provinceOnADate() throws Exception {
        standIn.put("LotteryKQ/LotteryResultPaging/26.json", resource("ketqua/la.json"));
        View screen = open(KetQuaDaiTheoNgayActivity.class, new Intent().putExtra("LOTID", 26).putExtra("LOTNAME", "Long An").putExtra("DATE_TO_SERVER", "2024-05-04"));
        waitFor(() -> texts(screen).contains("113355"));
        assertTrue(texts(screen), texts(screen).contains("Xổ số Long An"));
        assertTrue(texts(screen), !texts(screen).contains("275968"));
        assertEquals("Long An", ((Spinner) screen.findViewById(R.id.spinnerLotteries)).getSelectedItem());

        // The server's answer for a day without a draw: no draw in the data.
        standIn.put("LotteryKQ/LotteryResultPaging/26.json", "{\"Status\":1,\"Message\":\"\",\"Data\":{}}");
        View missing = open(KetQuaDaiTheoNgayActivity.class, new Intent().putExtra("LOTID", 26).putExtra("LOTNAME", "Long An").putExtra("DATE_TO_SERVER", "2024-05-05"));
        waitFor(() -> missing.findViewById(R.id.layoutError).isShown());
        assertTrue(texts(missing), texts(missing).contains("Không tìm thấy Kết quả Xổ số Long An ngày 05/05/2024"));
    }

    /** A region on a date shows every province's draw of that day; a day without one shows the error panel. */
    @Test
    public void regionOnADate() throws Exception {
        standIn.put("LotteryKQ/GroupResultPaging/2.json", resource("ketqua/mn.json"));
        View screen = open(KetQuaTNTheoNgayActivity.class, new Intent().putExtra("DATE_TO_SERVER", "2024-05-11").putExtra("LOTGROUP_ID", 2).putExtra("LOTGROUP_NAME", "Miền Nam"));
        waitFor(() -> texts(screen).contains("804512") && texts(screen).contains("275968"));
        assertTrue(texts(screen), texts(screen).contains("Long An"));

        View missing = open(KetQuaTNTheoNgayActivity.class, new Intent().putExtra("DATE_TO_SERVER", "2024-05-12").putExtra("LOTGROUP_ID", 2).putExtra("LOTGROUP_NAME", "Miền Nam"));
        waitFor(() -> missing.findViewById(R.id.layoutError).isShown());
    }

    /** A region on a date for which the server answers an empty list shows the error panel. */
    @Test
    public void regionOnADateWithAnEmptyAnswer() throws Exception {
        standIn.put("LotteryKQ/GroupResultPaging/2.json", "{\"Status\":1,\"Message\":\"\",\"Data\":[]}");
        View empty = open(KetQuaTNTheoNgayActivity.class, new Intent().putExtra("DATE_TO_SERVER", "2024-05-12").putExtra("LOTGROUP_ID", 2).putExtra("LOTGROUP_NAME", "Miền Nam"));
        waitFor(() -> empty.findViewById(R.id.layoutError).isShown());
    }
}
