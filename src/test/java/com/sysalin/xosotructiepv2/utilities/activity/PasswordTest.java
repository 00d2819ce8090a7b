/*
 * Drives the lock set-up through PasswordSetting and PassWordAdd, whose "status" extra picks the
 * step: "0" asks for a code, "1" asks for it again, and "4" checks it. Typing the fourth digit
 * ends a step without any confirm key. A confirmed code sets "SET_PASSWORD" to 1, and unticking
 * the setting leaves "PASSWORD_VALUE" empty.
 */
package com.sysalin.xosotructiepv2.utilities.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older app lock: turning it on sets a four-digit code in two steps; the lock opens the older home. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private static final int[] KEYS = {R.id.btnKey0, R.id.btnKey1, R.id.btnKey2, R.id.btnKey3, R.id.btnKey4,
            R.id.btnKey5, R.id.btnKey6, R.id.btnKey7, R.id.btnKey8, R.id.btnKey9};

    private static void type(Activity keypad, String code) {
        // c - '0' turns a digit character into its KEYS index, so "2468" presses btnKey2, btnKey4,
        // btnKey6 and btnKey8; a non-digit would fall outside the array.
        for (char c : code.toCharArray()) keypad.findViewById(KEYS[c - '0']).performClick();
    }

    private static PassWordAdd keypad(Intent intent) {
        return Robolectric.buildActivity(PassWordAdd.class, intent).setup().get();
    }

    @Test
    public void turningTheLockOnSetsACodeThatUnlocksTheHome() {
        PasswordSetting settings = Robolectric.buildActivity(PasswordSetting.class).setup().get();
        ((CheckBox) settings.findViewById(R.id.chkAndroid)).performClick();
        Intent first = shadowOf(settings).getNextStartedActivity();
        assertEquals("0", first.getStringExtra("status"));

        PassWordAdd enter = keypad(first);
        type(enter, "2468");
        Intent confirm = shadowOf(enter).getNextStartedActivity();
        assertEquals("1", confirm.getStringExtra("status"));

        PassWordAdd again = keypad(confirm);
        type(again, "2469");
        assertEquals("Mật khẩu không khớp", ShadowToast.getTextOfLatestToast());
        again.findViewById(R.id.btnKeyBack).performClick();
        // btnKeyBack removed the 9 of the mismatched "2469", so typing 8 completes "2468", which
        // matches and finishes the confirm step.
        type(again, "8");
        assertTrue(again.isFinishing());
        assertEquals(1, PreferenceUtility.readInteger(again, "SET_PASSWORD", 0));

        // The splash's lock (status 4): a wrong code is refused, the right one opens the older home.
        PassWordAdd lock = keypad(new Intent(RuntimeEnvironment.getApplication(), PassWordAdd.class).putExtra("status", "4"));
        type(lock, "1111");
        assertEquals("Mật khẩu không đúng!", ShadowToast.getTextOfLatestToast());
        // After the refused "1111" the entry starts over, so "2468" alone unlocks and opens
        // MainNewActivity.
        type(lock, "2468");
        assertEquals(MainNewActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

        // Turning the lock off forgets the code.
        ((CheckBox) settings.findViewById(R.id.chkAndroid)).performClick();
        // The default "x" shows that the key holds an empty string rather than being absent.
        assertEquals("", PreferenceUtility.readString(settings, "PASSWORD_VALUE", "x"));
    }
}
