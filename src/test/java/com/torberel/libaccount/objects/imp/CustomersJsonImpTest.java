/*
 * Runs CustomersJsonImp's Initial, UpdateNickName and GetInfo in order against the StandIn server
 * under a fixed ANDROID_ID. Initial is called twice to show that one device keeps one customer id.
 * That id then keys the nickname update and the info read, which must reflect the new nickname and
 * a zero balance.
 */
package com.torberel.libaccount.objects.imp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.libaccount.objects.base.CustomersJson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older account calls against the stand-in, as the account screens make them. */
@RunWith(RobolectricTestRunner.class)
public class CustomersJsonImpTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theDevicesAccountKeepsItsIdAndANewNickName() {
        // ANDROID_ID is fixed so that both Initial calls come from one device.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        // The status of Initial carries the customer id; the same device gets the same account.
        String id = CustomersJsonImp.Initial(context, Config.ACCOUNT_SERVICES_HOSTDOMAIN(), Util.CopyFromConfigToJsonRequest(context)).getStatus();
        // A second Initial returns the same status, so no new customer id is issued.
        assertEquals(id, CustomersJsonImp.Initial(context, Config.ACCOUNT_SERVICES_HOSTDOMAIN(), Util.CopyFromConfigToJsonRequest(context)).getStatus());

        CustomersJson nick = new CustomersJson();
        nick.setCustomerId(Integer.parseInt(id));
        nick.setNickName("soimoi99");
        // Status "1" is returned for the accepted update.
        assertEquals("1", CustomersJsonImp.UpdateNickName(context, Config.ACCOUNT_SERVICES_HOSTDOMAIN(), nick).getStatus());

        JsonRequest request = Util.CopyFromConfigToJsonRequest(context);
        request.setCustomerId(Integer.parseInt(id));
        CustomersJson info = CustomersJsonImp.GetInfo(context, Config.ACCOUNT_SERVICES_HOSTDOMAIN(), request);
        assertEquals(Integer.parseInt(id), info.getCustomerId());
        assertEquals("soimoi99", info.getNickName());
        // The new account reads back with a balance of 0.
        assertEquals(0, info.getBalance());
    }
}
