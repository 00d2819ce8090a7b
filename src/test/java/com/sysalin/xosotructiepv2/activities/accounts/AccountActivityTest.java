/*
 * Tests AccountActivity, ProfileActivity and ChangePassActivity against server answers registered
 * through standIn. The @Before step stores one server-side user under Customers.json, with a full
 * name and password the local copy lacks. It also saves that local copy in preferences as the
 * logged-in user. serverUser reads the record back through the app's account service, so a test
 * can check what a save sent to the server, not only what was stored locally.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import static com.sysalin.xosotructiepv2.Screens.settle;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account hub (bottom "canhan"), profile, change password and logout, for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    /** MD5 of "secret1" and of "secret2". */
    private static final String SECRET1 = "e5e86212b9af265ceaa0d65f329d0f32", SECRET2 = "e55bdaf8f88d2e7ecf3e5e87a5d1de16";
    /**
     * Local copy of the user: empty FullName and no Password, ProvinceId 3, a birth date of
     * 05/03/1990 and NotIdentifierChecked 1.
     */
    private static final String USER = "{\"CustomerId\":5,\"CustomerName\":\"an1234\",\"NickName\":\"VuaLoto99\",\"FullName\":\"\","
            + "\"Mail\":\"an@mail.vn\",\"Mobile\":\"\",\"ProvinceId\":3,\"DateOfBirth\":\"05/03/1990\",\"NotIdentifierChecked\":1}";

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void user() throws Exception {
        // The server copy puts "Nguyễn An" in place of the empty FullName and adds the password,
        // so a screen showing that name must have read it from the server.
        standIn.put("Customers.json", "[" + USER.replace("\"FullName\":\"\"", "\"FullName\":\"Nguyễn An\",\"Password\":\"" + SECRET1 + "\"") + "]");
        PreferenceUtility.saveUser(RuntimeEnvironment.getApplication(), USER);
    }

    /**
     * Sends the saved user as the request and returns the server's current record for it.
     */
    private static CustomersJson serverUser() throws Exception {
        RequestObj<CustomersJson> request = new RequestObj<>();
        request.setData(PreferenceUtility.getUser(RuntimeEnvironment.getApplication()));
        // execute() runs the call synchronously on the test thread, and body().getData() is the
        // record the server holds after any save.
        return APIService.getAccountService().customers_GetInfo(SecurityHelper.MakeAuthorization(), request).execute().body().getData();
    }

    @Test
    public void theHubShowsTheServersNameAndPointsAndOpensTheMailboxes() throws Exception {
        // The first entry belongs to customer 9, so the hub must pick customer 5's 120 points
        // rather than the first row's 300.
        standIn.put("LotteryCustomerLoto/CustomerLotoPoints_GetListPaging.json",
                "[{\"CustomerId\":9,\"PointTotal\":300},{\"CustomerId\":5,\"PointTotal\":120}]");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TextView points = activity.findViewById(R.id.point_txt);
        // The points arrive asynchronously, so the test waits until the field is filled.
        waitFor(() -> points.getText().length() > 0);

        assertEquals("Nguyễn An", ((TextView) activity.findViewById(R.id.username_txt)).getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.code_txt)).getText().toString());
        assertEquals("120", points.getText().toString());
        // The loaded points are also written back into the saved user.
        assertEquals(120, PreferenceUtility.getUser(activity).getCustomerScore());

        RecyclerView menu = activity.findViewById(R.id.function_list);
        // A RecyclerView creates no view holders until it is measured and laid out, and without
        // them findViewHolderForAdapterPosition returns null.
        menu.measure(0, 0);
        menu.layout(0, 0, 480, 1600);
        // Six menu rows: row 5 is logout, checked by its icon, and row 3 opens the mailbox list
        // with type 2.
        assertEquals(6, menu.getAdapter().getItemCount());
        ImageView logoutIcon = menu.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.icon_img);
        assertEquals(R.drawable.ic_logout, shadowOf(logoutIcon.getDrawable()).getCreatedFromResId());
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MailListActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals(2, mail.getIntExtra("type", 0));
    }

    @Test
    public void logoutForgetsTheUser() throws Exception {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.username_txt);
        // The logout row is clicked only once the profile has loaded and pending work has settled,
        // so late loading cannot act after the logout.
        waitFor(() -> name.getText().toString().equals("Nguyễn An"));
        settle();
        // Position 5 is passed to the hub's click handler directly, the same row the previous test
        // found holding the logout icon.
        activity.onClick(5);
        // Logout asks for confirmation first, and the positive button confirms it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // After logout the saved user is gone and the hub closes itself.
        assertNull(PreferenceUtility.getUser(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theProfileShowsTheUserAndSavesTheChanges() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        EditText fullName = activity.findViewById(R.id.fullname_edt);
        EditText phone = activity.findViewById(R.id.phone_edt);
        assertEquals("05/03/1990", ((EditText) activity.findViewById(R.id.birthday_edt)).getText().toString());
        assertEquals("an@mail.vn", ((EditText) activity.findViewById(R.id.email_edt)).getText().toString());
        // ProvinceId 3 shows as spinner position 2.
        assertEquals(2, ((Spinner) activity.findViewById(R.id.spnProvince)).getSelectedItemPosition());

        fullName.setText("Trần Bình");
        // A five-digit phone is refused with a toast before anything is sent, so the screen stays
        // open.
        phone.setText("09123");
        activity.findViewById(R.id.btnUpdate).performClick();
        assertEquals(activity.getString(R.string.invalid_phone), ShadowToast.getTextOfLatestToast());

        phone.setText("0912345678");
        activity.findViewById(R.id.btnUpdate).performClick();
        // A valid ten-digit phone lets the save go through, and the screen closes once the server
        // has answered.
        waitFor(activity::isFinishing);

        assertEquals("Trần Bình", PreferenceUtility.getUser(activity).getFullName());
        // Each field is checked on a fresh read of the server record.
        assertEquals("0912345678", serverUser().getMobile());
        assertEquals("Trần Bình", serverUser().getFullName());
    }

    /** A user without a birth date still sees his mail and province, and saving the profile keeps them. */
    @Test
    public void aProfileWithoutABirthDateKeepsTheMailAndProvince() throws Exception {
        // The birth date is emptied in the saved user, and the rest is kept as before.
        PreferenceUtility.saveUser(RuntimeEnvironment.getApplication(), USER.replace("05/03/1990", ""));
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("an@mail.vn", ((EditText) activity.findViewById(R.id.email_edt)).getText().toString());
        assertEquals(2, ((Spinner) activity.findViewById(R.id.spnProvince)).getSelectedItemPosition());

        ((EditText) activity.findViewById(R.id.fullname_edt)).setText("Trần Bình");
        activity.findViewById(R.id.btnUpdate).performClick();
        waitFor(activity::isFinishing);

        assertEquals("an@mail.vn", serverUser().getMail());
        // The province sent to the server is still 3 after saving without a birth date.
        assertEquals(3, serverUser().getProvinceId());
    }

    @Test
    public void aNewPasswordNeedsTheOldOneAndIsUsedAtTheNextLogin() throws Exception {
        ChangePassActivity activity = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        EditText oldPass = activity.findViewById(R.id.oldpass_edt);
        ((EditText) activity.findViewById(R.id.password_edt)).setText("secret2");
        ((EditText) activity.findViewById(R.id.repassword_edt)).setText("secret2");
        // The old password is wrong, so the server's answer comes back asynchronously as a toast,
        // which the test waits for.
        oldPass.setText("secret9");
        activity.findViewById(R.id.update_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Mật khẩu hiện tại không đúng", ShadowToast.getTextOfLatestToast());

        oldPass.setText("secret1");
        activity.findViewById(R.id.update_btn).performClick();
        waitFor(activity::isFinishing);

        // Logging in with the new password's hash proves the change reached the server. A status
        // of 1 is a successful login.
        CustomersJson login = new CustomersJson("an1234", SECRET2);
        RequestObj<CustomersJson> request = new RequestObj<>();
        request.setData(login);
        assertEquals(1, APIService.getAccountService().loginAccount(SecurityHelper.MakeAuthorization(), request)
                .execute().body().getStatus().intValue());
    }
}
