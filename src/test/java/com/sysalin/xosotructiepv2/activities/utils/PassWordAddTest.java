/*
 * Drives the PassWordAdd keypad under Robolectric by clicking digit key views, then reads back the
 * PASSWORD_VALUE and SET_PASSWORD preferences. The status extra selects the keypad's mode as these
 * tests use it: "0" for first entry, "1" to confirm, and "4" for the lock shown at start; the
 * settings' change row supplies its own intent. Multi-step flows follow the intent the shadow
 * records as the next started activity and open it as a new PassWordAdd. All screens in one test
 * therefore share the same preferences, so each step sees what the one before it wrote.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.MainActivity;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app lock's code: set, confirmed, changed, and asked for when the app opens. */
@RunWith(RobolectricTestRunner.class)
public class PassWordAddTest {
    /**
     * Indexed by digit, so KEYS[d] is the view for digit d; type relies on this order.
     */
    private static final int[] KEYS = {R.id.btnKey0, R.id.btnKey1, R.id.btnKey2, R.id.btnKey3, R.id.btnKey4,
            R.id.btnKey5, R.id.btnKey6, R.id.btnKey7, R.id.btnKey8, R.id.btnKey9};

    /**
     * Builds the activity with the given intent, runs it through create, start and resume, and
     * returns it ready for clicks.
     */
    private static PassWordAdd open(Intent intent) {
        return Robolectric.buildActivity(PassWordAdd.class, intent).setup().get();
    }

    /** As the splash starts it when the lock is on. */
    private static PassWordAdd open(String status) {
        // Only the status extra is set, and its value alone picks the keypad's mode.
        return open(new Intent(RuntimeEnvironment.getApplication(), PassWordAdd.class).putExtra("status", status));
    }

    private static void type(Activity keypad, String code) {
        // Each char minus '0' indexes KEYS, so "1234" clicks keys 1, 2, 3 and 4 in turn; a
        // non-digit would index outside the array.
        for (char c : code.toCharArray()) keypad.findViewById(KEYS[c - '0']).performClick();
    }

    private static int dots(Activity keypad) {
        // Counts how many of the four code dots are visible, which is how these tests read the
        // number of digits the keypad holds.
        int shown = 0;
        for (int id : new int[]{R.id.imgPasscode1, R.id.imgPasscode2, R.id.imgPasscode3, R.id.imgPasscode4})
            if (keypad.findViewById(id).getVisibility() == View.VISIBLE) shown++;
        return shown;
    }

    @Test
    public void turningTheLockOnSetsAndConfirmsACode() {
        // Ticking the lock box with no code set does not turn the lock on; it starts the keypad
        // with status "0".
        PasswordSettingActivity settings = Robolectric.buildActivity(PasswordSettingActivity.class).setup().get();
        settings.findViewById(R.id.chkAndroid).performClick();
        Intent first = shadowOf(settings).getNextStartedActivity();
        assertEquals("0", first.getStringExtra("status"));

        PassWordAdd entry = open(first);
        type(entry, "1234");
        // The code is stored as soon as four digits are typed, before any confirmation.
        assertEquals("1234", PreferenceUtility.readString(entry, "PASSWORD_VALUE", ""));
        // The first keypad finishes and hands over to a second one with status "1" for
        // confirmation.
        assertTrue(entry.isFinishing());
        Intent confirm = shadowOf(entry).getNextStartedActivity();
        assertEquals("1", confirm.getStringExtra("status"));

        PassWordAdd again = open(confirm);
        assertEquals("Nhập lại mật khẩu", ((android.widget.TextView) again.findViewById(R.id.txtNotePasscode)).getText().toString());
        type(again, "1234");
        // SET_PASSWORD becomes 1 only when the confirmation matches the stored code.
        assertEquals(1, PreferenceUtility.readInteger(again, "SET_PASSWORD", 0));
        assertTrue(again.isFinishing());
        // A freshly built settings screen reads the flag and shows the box ticked.
        assertTrue(((CheckBox) Robolectric.buildActivity(PasswordSettingActivity.class).setup().get().findViewById(R.id.chkAndroid)).isChecked());
    }

    @Test
    public void aConfirmationThatDiffersLeavesTheLockOffUntilCorrected() {
        // The code to confirm is written straight into the preferences, the state the first entry
        // leaves behind.
        PreferenceUtility.writeString(RuntimeEnvironment.getApplication(), "PASSWORD_VALUE", "1234");
        PassWordAdd confirm = open("1");
        type(confirm, "1235");
        assertEquals("Mật khẩu không khớp", ShadowToast.getTextOfLatestToast());
        // The default of -1 shows that 0 was actually written, not merely left unset.
        assertEquals(0, PreferenceUtility.readInteger(confirm, "SET_PASSWORD", -1));
        assertFalse(confirm.isFinishing());

        // Back takes the last digit away; the right one then confirms.
        confirm.findViewById(R.id.btnKeyBack).performClick();
        // The mismatch keeps the four typed digits, so one Back leaves three dots, and typing 4
        // then completes 1234.
        assertEquals(3, dots(confirm));
        type(confirm, "4");
        assertEquals(1, PreferenceUtility.readInteger(confirm, "SET_PASSWORD", 0));
    }

    @Test
    public void theLockOpensTheAppOnlyForTheRightCode() {
        PreferenceUtility.writeString(RuntimeEnvironment.getApplication(), "PASSWORD_VALUE", "1234");
        PreferenceUtility.writeInteger(RuntimeEnvironment.getApplication(), "SET_PASSWORD", 1);
        // Status "4" is the lock shown at start-up, with a code already set and the flag on.
        PassWordAdd lock = open("4");
        type(lock, "4321");
        assertEquals("Mật khẩu không đúng!", ShadowToast.getTextOfLatestToast());
        // A wrong code here clears every dot, unlike the confirmation mismatch above.
        assertEquals(0, dots(lock));
        assertEquals(null, shadowOf(lock).getNextStartedActivity());

        type(lock, "1234");
        Intent main = shadowOf(lock).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity starts with FLAG_ACTIVITY_CLEAR_TASK, so the lock screen does not remain
        // beneath it in the task.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void changingTheCodeAsksForTheOldOneFirst() {
        PreferenceUtility.writeString(RuntimeEnvironment.getApplication(), "PASSWORD_VALUE", "1234");
        PasswordSettingActivity settings = Robolectric.buildActivity(PasswordSettingActivity.class).setup().get();
        // The change row starts the keypad itself, and that intent is opened exactly as given.
        settings.findViewById(R.id.pass_change).performClick();
        PassWordAdd old = open(shadowOf(settings).getNextStartedActivity());
        type(old, "9999");
        assertEquals("Mật khẩu không đúng", ShadowToast.getTextOfLatestToast());
        // Four Backs empty the keypad before the right old code is typed.
        old.findViewById(R.id.btnKeyBack).performClick();
        old.findViewById(R.id.btnKeyBack).performClick();
        old.findViewById(R.id.btnKeyBack).performClick();
        old.findViewById(R.id.btnKeyBack).performClick();
        type(old, "1234");

        // The correct old code starts another keypad, and one entry of the new code replaces the
        // stored one.
        PassWordAdd changed = open(shadowOf(old).getNextStartedActivity());
        type(changed, "5678");
        assertEquals("5678", PreferenceUtility.readString(changed, "PASSWORD_VALUE", ""));
        assertEquals("Đổi mật khẩu thành công", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turningTheLockOffForgetsTheCode() {
        PreferenceUtility.writeString(RuntimeEnvironment.getApplication(), "PASSWORD_VALUE", "1234");
        PreferenceUtility.writeInteger(RuntimeEnvironment.getApplication(), "SET_PASSWORD", 1);
        PasswordSettingActivity settings = Robolectric.buildActivity(PasswordSettingActivity.class).setup().get();
        // Unticking with the lock on empties the code and sets SET_PASSWORD to 0; the defaults "x"
        // and 1 make both writes visible.
        settings.findViewById(R.id.chkAndroid).performClick();
        assertEquals("", PreferenceUtility.readString(settings, "PASSWORD_VALUE", "x"));
        assertEquals(0, PreferenceUtility.readInteger(settings, "SET_PASSWORD", 1));
    }
}
