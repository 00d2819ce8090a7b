package com.sysalin.xosotructiepv2.activities.sokets;

import android.content.Context;

import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.RequestObj;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import org.junit.rules.ExternalResource;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * What the community screens' tests share: a user the stand-in knows, logged in as LoginActivity
 * does it, and the send deadlines moved to the end of the day.
 */
public final class Community {
    private Community() {
    }

    /** The stand-in's users: "an" (id 7, nickname "an") and "hoa" (id 8, no nickname), password "secret". */
    public static void putUsers(StandIn standIn) throws Exception {
        String hash = StringHelper.MD5Hash("secret");
        standIn.put("Customers.json", "[{\"CustomerId\":7,\"CustomerName\":\"an\",\"Password\":\"" + hash + "\",\"NickName\":\"an\",\"NotIdentifierChecked\":1},"
                + "{\"CustomerId\":8,\"CustomerName\":\"hoa\",\"Password\":\"" + hash + "\",\"NickName\":\"\",\"NotIdentifierChecked\":1}]");
    }

    /** Logs in through AccountService and keeps the user the way LoginActivity does. */
    public static CustomersJson logIn(Context context, String name) throws Exception {
        RequestObj<CustomersJson> request = new RequestObj<>();
        request.setData(new CustomersJson(name, StringHelper.MD5Hash("secret")));
        CustomersJson user = APIService.getAccountService().loginAccount(SecurityHelper.MakeAuthorization(), request).execute().body().getData();
        PreferenceUtility.saveUser(context, new Gson().toJson(user));
        return user;
    }

    /** A rule that moves the daily send deadlines (18:00, 17:00, 16:00) to 23:59 during a test, so that it never meets them. */
    public static ExternalResource openAllDay() {
        return new ExternalResource() {
            private final String[] usual = {ConstantHelper.TIME_STOP_SENT_SOKET_MB, ConstantHelper.TIME_STOP_SENT_SOKET_MT, ConstantHelper.TIME_STOP_SENT_SOKET_MN};

            @Override
            protected void before() {
                ConstantHelper.TIME_STOP_SENT_SOKET_MB = ConstantHelper.TIME_STOP_SENT_SOKET_MT = ConstantHelper.TIME_STOP_SENT_SOKET_MN = "23:59";
            }

            @Override
            protected void after() {
                ConstantHelper.TIME_STOP_SENT_SOKET_MB = usual[0];
                ConstantHelper.TIME_STOP_SENT_SOKET_MT = usual[1];
                ConstantHelper.TIME_STOP_SENT_SOKET_MN = usual[2];
            }
        };
    }

    public static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
