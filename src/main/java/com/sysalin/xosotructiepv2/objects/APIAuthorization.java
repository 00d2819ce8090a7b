/*
 * Holds the user, platform, device, app version, request time, token and app key values for an API
 * request, each with a getter and setter. Field initializers fill the defaults when an instance is
 * built, so a new object has user id 0, platform "android", and empty device id and token.
 */
package com.sysalin.xosotructiepv2.objects;

import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.NDKHelper;

public class APIAuthorization {
    private int UserId = 0;
    private String Platform = "android";
    private String DeviceId = "";
    private String AppVersion = "3.0.7";
    /**
     * Set once, when the object is built, to the current time in dd/MM/yyyy HH:mm:ss form. An
     * instance reused for later requests keeps that first time unless setRequestTime is called.
     */
    private String RequestTime = DateTimeHelper.getCurrDateStr("dd/MM/yyyy HH:mm:ss");
    private String Token = "";
    private String AppKey = new NDKHelper().getk();

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getRequestTime() {
        return RequestTime;
    }

    public void setRequestTime(String requestTime) {
        RequestTime = requestTime;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getAppKey() {
        return AppKey;
    }

    public void setAppKey(String appKey) {
        AppKey = appKey;
    }
}
