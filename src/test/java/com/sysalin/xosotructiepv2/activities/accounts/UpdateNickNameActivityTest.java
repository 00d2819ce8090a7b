/*
 * Checks UpdateNickNameActivity both ways. A valid nickname must finish the screen and be written
 * to both the locally stored user and the server's customer record. Short or non-alphanumeric
 * input must show a message and change nothing. The @Before method seeds both copies of customer 5
 * with an empty NickName, so each test can tell the update apart from the starting state.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.RequestObj;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The nickname screen, which the forum and so ket open when the user has no nickname yet.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateNickNameActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void user() throws Exception {
        // The server copy and the local copy of customer 5 start out equal, with an empty
        // nickname; the second test relies on that empty value still being stored at its end.
        standIn.put("Customers.json", "[{\"CustomerId\":5,\"CustomerName\":\"an1234\",\"NickName\":\"\"}]");
        PreferenceUtility.saveUser(RuntimeEnvironment.getApplication(), "{\"CustomerId\":5,\"CustomerName\":\"an1234\",\"NickName\":\"\"}");
    }

    @Test
    public void aNewNicknameIsKeptByTheServerAndTheStoredUser() throws Exception {
        UpdateNickNameActivity activity = Robolectric.buildActivity(UpdateNickNameActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.nickname_edt)).setText("VuaLoto99");

        activity.findViewById(R.id.update_btn).performClick();
        // The update finishes the screen only once it has been handled, so the test waits on
        // isFinishing before reading any stored data.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("VuaLoto99", PreferenceUtility.getUser(activity).getNickName());
        // Reads customer 5 back through the same account service the app uses, so the check does
        // not rest only on the local copy.
        RequestObj<CustomersJson> request = new RequestObj<>();
        request.setData(PreferenceUtility.getUser(activity));
        assertEquals("VuaLoto99", APIService.getAccountService().customers_GetInfo(SecurityHelper.MakeAuthorization(), request)
                .execute().body().getData().getNickName());
    }

    @Test
    public void aShortOrOddNicknameIsRefusedOnTheForm() {
        UpdateNickNameActivity activity = Robolectric.buildActivity(UpdateNickNameActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.tvMessage);
        EditText nickname = activity.findViewById(R.id.nickname_edt);

        // "an" has 2 characters, under the minimum of 6, so the length message appears.
        nickname.setText("an");
        activity.findViewById(R.id.update_btn).performClick();
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Nickname phải có ít nhất 6 chữ cái hoặc số", message.getText().toString());

        // "vua loto" has 8 characters, which is long enough, but the space breaks the
        // letters-or-digits rule, so the second message replaces the first.
        nickname.setText("vua loto");
        activity.findViewById(R.id.update_btn).performClick();
        assertEquals("Nickname chỉ được chứa các ký tự là chữ cái hoặc số", message.getText().toString());
        // Neither refusal finishes the screen or changes the stored nickname, which is still the
        // empty string from @Before.
        assertFalse(activity.isFinishing());
        assertEquals("", PreferenceUtility.getUser(activity).getNickName());
    }
}
