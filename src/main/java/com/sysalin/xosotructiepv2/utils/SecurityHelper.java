package com.sysalin.xosotructiepv2.utils;

import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.objects.APIAuthorization;

/**
 * Builds the Authorization header value that every API call sends.
 */
public class SecurityHelper {
    /**
     * A fresh APIAuthorization (platform, app version, request time, app key) as JSON.
     */
    public static String MakeAuthorization() {
        return new Gson().toJson(new APIAuthorization());
    }
}
