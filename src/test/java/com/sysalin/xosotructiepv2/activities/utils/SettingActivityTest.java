/*
 * Opens SettingActivity, changes its rows through their dialogs, and reads the results back from
 * PreferenceUtility and the row texts. choose clicks a row, lets the main looper lay out the
 * newest AlertDialog, toggles list items by position and presses OK, so a choice is committed only
 * through the positive button. Other tests pick a ringtone through a ContentProvider registered
 * for a test authority. They also check that the topic row depends on home data and the logged-in
 * customer id, and that the app-lock row opens its own screen.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import static com.sysalin.xosotructiepv2.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The settings screen, one dialog a row, each choice kept in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** As the drawer's settings item starts it. */
    private static SettingActivity open() {
        // Each call builds a new activity that rereads the preferences; the first test reopens the
        // screen this way to check a saved label.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Opens a row's dialog, taps the given items, then OK. */
    private static void choose(SettingActivity activity, int row, int... items) {
        activity.findViewById(row).performClick();
        // Only the newest dialog is read, so the row must be clicked first.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Laid out, so that the list holds the ticks the dialog starts with.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Position and id are passed as the same value; in a multi-choice list a click toggles the
        // item, in a single-choice list it selects it.
        for (int item : items) dialog.getListView().performItemClick(null, item, item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the OK button posted before the caller reads the preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheSettingsAndKeepsAChoice() {
        SettingActivity activity = open();
        // These are the defaults on a fresh install: per-prize notification, all three regions
        // live, vibration with sound, and font size 18.
        assertEquals("Thông báo từng giải", texts(activity.findViewById(R.id.notifi_txt)).trim());
        assertEquals("Miền Bắc.  Miền Trung.  Miền Nam.", texts(activity.findViewById(R.id.live_txt)).trim());
        assertEquals("Rung và âm thanh", texts(activity.findViewById(R.id.sound_vibrate_txt)).trim());
        assertEquals("Cỡ chữ :18", texts(activity.findViewById(R.id.fontsize_MB_txt)).trim());

        choose(activity, R.id.notify_layout, 2);
        // Item 2 of the notification list is stored as "0", while item 1 is stored as "2" in a
        // later test, so list positions and stored codes differ.
        assertEquals("0", PreferenceUtility.readString(activity, "notification", ""));
        assertEquals("Không thông báo", texts(activity.findViewById(R.id.notifi_txt)).trim());

        // Listed MB, MT, MN, kept as 1, 3, 2.
        choose(activity, R.id.mien_priority_layout, 2);
        assertEquals(2, PreferenceUtility.getPriorityRegion(activity));
        assertEquals("Miền Nam", texts(activity.findViewById(R.id.priority_txt)).trim());

        // Both unticked: silent.
        choose(activity, R.id.sound_vibrate_layout, 0, 1);
        // Unticking both items stores "3", and a newly opened screen shows that code's label.
        assertEquals("3", PreferenceUtility.readString(activity, "vibrate_sound", ""));
        assertEquals("Im lặng", texts(open().findViewById(R.id.sound_vibrate_txt)).trim());
    }

    @Test
    public void liveResultsNeedAtLeastOneRegion() {
        SettingActivity activity = open();
        // Unticking the first item sets north_region to false and leaves the other two regions on.
        choose(activity, R.id.live_layout, 0);
        assertFalse(PreferenceUtility.readBoolean(activity, "north_region", true));
        assertEquals("Miền Trung.  Miền Nam.", texts(activity.findViewById(R.id.live_txt)).trim());

        // Unticking the other two would leave no region, so a toast refuses it, south_region stays
        // true and the label is unchanged.
        choose(activity, R.id.live_layout, 1, 2);
        assertEquals(activity.getString(R.string.error_region_chosen_txt), ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceUtility.readBoolean(activity, "south_region", false));
        assertEquals("Miền Trung.  Miền Nam.", texts(activity.findViewById(R.id.live_txt)).trim());
    }

    @Test
    public void regionsRefusedForNoneAreNotSavedByTheNextDialog() {
        SettingActivity activity = open();
        // Unticking all three is refused with the same toast before any flag is written.
        choose(activity, R.id.live_layout, 0, 1, 2);
        assertEquals(activity.getString(R.string.error_region_chosen_txt), ShadowToast.getTextOfLatestToast());

        choose(activity, R.id.notify_layout, 1);
        // The next dialog's OK saves only its own choice; all three region flags still read true
        // even with false as the default.
        assertEquals("2", PreferenceUtility.readString(activity, "notification", ""));
        assertTrue(PreferenceUtility.readBoolean(activity, "north_region", false));
        assertTrue(PreferenceUtility.readBoolean(activity, "midle_region", false));
        assertTrue(PreferenceUtility.readBoolean(activity, "south_region", false));
        assertEquals("Miền Bắc.  Miền Trung.  Miền Nam.", texts(activity.findViewById(R.id.live_txt)).trim());
    }

    /** A document provider, as a picker answers today: a display name and no file path column. */
    public static class Documents extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any query returns the same single row of display name and size, whatever uri or
            // projection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{"Chuông sáng.mp3", 1024});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as audio/mpeg.
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aRingtonePickedFromADocumentProviderIsKept() {
        // Registers the provider under test.documents, the authority of the uri picked below.
        Robolectric.setupContentProvider(Documents.class, "test.documents");
        SettingActivity activity = open();
        activity.findViewById(R.id.ringtone_layout).performClick();
        Uri picked = Uri.parse("content://test.documents/document/audio%3A12");
        // The ringtone row starts a picker, and receiveResult answers that exact intent with
        // RESULT_OK and the picked uri.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));

        // sound_id keeps the display name without its .mp3 extension, while sound_uri keeps the
        // full uri string.
        assertEquals("Chuông sáng", PreferenceUtility.readString(activity, "sound_id", ""));
        assertEquals(picked.toString(), PreferenceUtility.readString(activity, "sound_uri", ""));
        assertEquals("Chuông sáng", texts(activity.findViewById(R.id.ringtone_txt)).trim());
    }

    @Test
    public void theTopicRowShowsOnlyForListedUsers() {
        // UserCanSetTopic is a bracketed list of ids; as the test uses it, customer 4 is allowed
        // and customer 42 is not.
        PreferenceUtility.setHomeData(RuntimeEnvironment.getApplication(), "{\"HomeFunctions\":[{\"FunctionCode\":\"SOMO\"}],\"UserCanSetTopic\":\"[4][7]\"}");
        PreferenceUtility.saveUser(RuntimeEnvironment.getApplication(), "{\"CustomerId\":42}");
        assertEquals(View.GONE, open().findViewById(R.id.live_topic_layout).getVisibility());

        PreferenceUtility.saveUser(RuntimeEnvironment.getApplication(), "{\"CustomerId\":4}");
        SettingActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_topic_layout).getVisibility());
        // Item 7 of the topic list stores topic id 7, and the row label shows it as xoso_7.
        choose(activity, R.id.live_topic_layout, 7);
        assertEquals(7, PreferenceUtility.getMQTTTopicId(activity));
        assertTrue(texts(activity.findViewById(R.id.live_topic_txt)).contains("Topic: xoso_7"));
    }

    @Test
    public void theAppLockRowOpensTheLockSettings() {
        SettingActivity activity = open();
        activity.findViewById(R.id.app_lock_layout).performClick();
        assertEquals(PasswordSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
