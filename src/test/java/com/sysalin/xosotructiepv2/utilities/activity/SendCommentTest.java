/*
 * Checks SendComment's feedback form. The test loads the app configuration through
 * AppPlatformConfigsImp.GetUsingPost into the static Config.mAppPlatformConfigs before the
 * activity starts. The form's request then goes to the host that this configuration names.
 */
package com.sysalin.xosotructiepv2.utilities.activity;

import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utils.ServerSetting;
import com.torberel.libapputility.objects.base.AppPlatformConfigs;
import com.torberel.libapputility.objects.imp.AppPlatformConfigsImp;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older feedback form, posted (Apache HttpClient) to the lottery host the app's configuration names. */
@RunWith(RobolectricTestRunner.class)
public class SendCommentTest {
    @Rule
    public StandIn standIn = new StandIn();

    @After
    public void forgetTheConfiguration() {
        // Config.mAppPlatformConfigs is static and outlives the test, so it is reset to an empty
        // AppPlatformConfigs to keep the host from reaching other tests.
        Config.mAppPlatformConfigs = new AppPlatformConfigs();
    }

    @Test
    public void sendsTheFeedbackAndAsksForEveryField() throws Exception {
        // The configuration the older home loads at start, naming this server as the lottery host.
        standIn.put("UtilService/AppPlatformConfigs_GetUsingPost.json", "{\"HostDomain\":\"" + ServerSetting.http("http://x.example") + "\",\"FeeFlagId\":1}");
        Config.mAppPlatformConfigs = AppPlatformConfigsImp.GetUsingPost(RuntimeEnvironment.getApplication(),
                Config.UTILITY_SERVICES_HOSTDOMAIN(), Util.CopyFromConfigToJsonRequest(RuntimeEnvironment.getApplication()));
        SendComment activity = Robolectric.buildActivity(SendComment.class).setup().get();
        ((EditText) activity.findViewById(R.id.editTextTo)).setText("ban@example.com");
        ((EditText) activity.findViewById(R.id.editTextSubject)).setText("Góp ý");

        // Only the recipient and the subject are filled, so the send is refused with the toast
        // asking for every field.
        activity.findViewById(R.id.buttonSend).performClick();
        assertEquals("Vui lòng nhập đầy đủ thông tin.", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.editTextMessage)).setText("Thêm xổ số Vietlott");
        activity.findViewById(R.id.buttonSend).performClick();
        // The success toast only appears after the request finishes, not during the click, so the
        // test waits for it instead of asserting at once.
        waitFor(() -> "Gửi góp ý thành công. Cảm ơn bạn!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
