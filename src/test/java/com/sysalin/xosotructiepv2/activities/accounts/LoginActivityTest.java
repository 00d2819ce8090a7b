/*
 * Tests LoginActivity's modes on one screen: login, register, forgot password and the Facebook /
 * Google buttons. The @Before step registers one account under Customers.json. It then opens the
 * screen with ARG_TYPENAME naming ThaoLuanActivity, which a successful login or registration
 * starts next. type and click drive the form by view id. waitFor covers the asynchronous server
 * answers before a test reads the saved user, a toast or the finishing state.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import static com.sysalin.xosotructiepv2.Screens.settle;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.activities.forums.ThaoLuanActivity;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Login, register, forgot password and the Facebook / Google buttons, started as MainActivity's
 * login gate starts the screen (extra "ARG_TYPENAME").
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /** MD5 of "secret1", as the app sends a password. */
    private static final String SECRET1 = "e5e86212b9af265ceaa0d65f329d0f32";

    @Rule
    public StandIn standIn = new StandIn();

    private LoginActivity activity;

    @Before
    public void start() throws Exception {
        // The stored password matches what typing "secret1" sends, and typing "secret2" does not.
        standIn.put("Customers.json", "[{\"CustomerId\":5,\"CustomerName\":\"an1234\",\"Password\":\"" + SECRET1
                + "\",\"Mail\":\"an@mail.vn\",\"FullName\":\"Nguyễn An\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // The screen started after a login is named here by its simple class name.
        intent.putExtra("ARG_TYPENAME", "ThaoLuanActivity");
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void aLoginSavesTheUserAndOpensTheNamedScreen() throws Exception {
        type(R.id.user_edt, "an1234");
        type(R.id.password_edt, "secret1");
        click(R.id.login_btn);
        waitFor(activity::isFinishing);

        // The screen opened after login is the one named in ARG_TYPENAME.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThaoLuanActivity.class.getName(), next.getComponent().getClassName());
        CustomersJson user = PreferenceUtility.getUser(activity);
        assertEquals(5, user.getCustomerId());
        assertEquals("Nguyễn An", user.getFullName());
        // The server record has no NotIdentifierChecked field, so a value above 0 in the saved
        // user is set by the login itself.
        assertTrue("the login gate lets an account through", user.getNotIdentifierChecked() > 0);
    }

    @Test
    public void aWrongPasswordKeepsTheFormWithTheServersMessage() throws Exception {
        type(R.id.user_edt, "an1234");
        type(R.id.password_edt, "secret2");
        click(R.id.login_btn);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Tên đăng nhập hoặc mật khẩu không đúng", ShadowToast.getTextOfLatestToast());
        // A refused login saves no user and keeps the screen open.
        assertNull(PreferenceUtility.getUser(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerAsksForTheSamePasswordTwiceThenLogsTheNewUserIn() throws Exception {
        // The same button switches the form into register mode: a new title and a visible
        // repeat-password field.
        click(R.id.regist_btn);
        assertEquals("ĐĂNG KÝ TÀI KHOẢN", ((TextView) activity.findViewById(R.id.title_login)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.repassword_layout).getVisibility());
        type(R.id.user_edt, "binh2024");
        type(R.id.password_edt, "matkhau1");
        type(R.id.repassword_edt, "matkhau2");
        click(R.id.login_btn);
        // The mismatch is caught on the form with no request sent, so the toast is read without
        // waiting.
        assertEquals("Mật khẩu không khớp", ShadowToast.getTextOfLatestToast());

        type(R.id.repassword_edt, "matkhau1");
        click(R.id.login_btn);
        waitFor(activity::isFinishing);

        assertEquals(ThaoLuanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The new account gets id 6, the next after the only existing id, 5.
        assertEquals(6, PreferenceUtility.getUser(activity).getCustomerId());
    }

    @Test
    public void forgotPasswordSendsTheMailAndShowsTheAnswerInPlaceOfTheForm() throws Exception {
        // Forgot-password mode hides the user field and asks for the mail instead.
        click(R.id.forgot_pass);
        assertEquals(View.GONE, activity.findViewById(R.id.user_layout).getVisibility());
        type(R.id.email_edt, "an@mail.vn");
        click(R.id.login_btn);
        TextView message = activity.findViewById(R.id.tvMessage);
        waitFor(() -> message.getVisibility() == View.VISIBLE);

        assertEquals("Yêu cầu cấp lại mật khẩu đã được ghi nhận", message.getText().toString());
        // Once the answer is shown the submit button is hidden, so the same request cannot be sent
        // twice from this form.
        assertEquals(View.GONE, activity.findViewById(R.id.login_btn).getVisibility());
    }

    @Test
    public void facebookAndGoogleSignInEndCancelled() throws Exception {
        click(R.id.fb_login_btn);
        click(R.id.gg_login_btn);
        // The first activity started for a result is answered with RESULT_CANCELED and no data.
        // The screen must stay open with no user saved.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(signIn);
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        // settle lets the work posted after the cancelled result run before the checks.
        settle();

        assertNull(PreferenceUtility.getUser(activity));
        assertFalse(activity.isFinishing());
    }
}
