/*
 * Gathers home-screen configuration in one mutable bean: a list of home functions, store and ad
 * unit ids, per-group live times and holiday strings, topic settings, Keno live settings, version
 * and update data, and several switches held as ints. Every accessor reads or writes a single
 * field directly, with no validation, parsing or derived state, so values come back exactly as the
 * caller supplied them.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.ArrayList;
import java.util.List;

public class XSHomeData {
    /**
     * Initialized to an empty ArrayList, so getHomeFunctions does not yield null on a fresh
     * object. The setter keeps the passed reference, so a null passed in is returned as null.
     */
    private List<HomeFunction> HomeFunctions = new ArrayList<>();

    /**
     * StoreUrl and UserCanSetTopic default to empty strings. The ad, message, live-time and step
     * strings below have no initializer and stay null until set.
     */
    private String StoreUrl = "";
    private String UserCanSetTopic = "";
    private String AdmobAppId;
    private String AddUnitBannerId;
    private String AddUnitRectangleId;
    private String AddUnitFullScreenId;
    private String MessageUpdate;
    private String MBLiveTime;
    private String MTLiveTime;
    private String MNLiveTime;
    private String MTCauStepNextDateTime;
    private String MNCauStepNextDateTime;
    /**
     * FCMTopic holds a single string, while l_FCMTopic holds a list of TopicLottery entries.
     * Unlike HomeFunctions, the list has no initializer, so getL_FCMTopic returns null until
     * setL_FCMTopic is called.
     */
    private String FCMTopic;
    private List<TopicLottery> l_FCMTopic;

    /**
     * Both Keno fields are plain ints defaulting to 0. The interval is stored as given and nothing
     * here converts or bounds it, so a 0 or negative value reaches callers unchanged.
     */
    private int KenoLiveStatus;
    private int KenoLiveIntervalInSeconds;

    /**
     * The three holiday strings and CurrVersion default to empty strings, so an unset value reads
     * back as "" rather than null.
     */
    private String MNNewYearHoliday = "";
    private String MTNewYearHoliday = "";
    private String MBNewYearHoliday = "";

    private String CurrVersion = "";

    /**
     * DemoResultFrom and DemoResultTo are kept as raw strings with no date parsing and default to
     * null.
     */
    private String DemoResultFrom;
    private String DemoResultTo;

    /**
     * These switches are ints, not booleans, and default to 0. The class does not interpret them,
     * so any meaning of 0, 1 or other values is left to the code that reads them.
     */
    private int UpdateRequired;
    private int ShowAds;
    private int ShowFooterMenu;
    private int ShowComment;

    public List<HomeFunction> getHomeFunctions() {
        return HomeFunctions;
    }

    public void setHomeFunctions(List<HomeFunction> homeFunctions) {
        HomeFunctions = homeFunctions;
    }

    public String getCurrVersion() {
        return CurrVersion;
    }

    public void setCurrVersion(String currVersion) {
        CurrVersion = currVersion;
    }

    public int getUpdateRequired() {
        return UpdateRequired;
    }

    public void setUpdateRequired(int updateRequired) {
        UpdateRequired = updateRequired;
    }

    public int getShowAds() {
        return ShowAds;
    }

    public void setShowAds(int showAds) {
        ShowAds = showAds;
    }

    public int getShowFooterMenu() {
        return ShowFooterMenu;
    }

    public void setShowFooterMenu(int showFooterMenu) {
        ShowFooterMenu = showFooterMenu;
    }

    public String getMBNewYearHoliday() {
        return MBNewYearHoliday;
    }

    public void setMBNewYearHoliday(String MBNewYearHoliday) {
        this.MBNewYearHoliday = MBNewYearHoliday;
    }

    public String getMTNewYearHoliday() {
        return MTNewYearHoliday;
    }

    public void setMTNewYearHoliday(String MTNewYearHoliday) {
        this.MTNewYearHoliday = MTNewYearHoliday;
    }

    public String getMNNewYearHoliday() {
        return MNNewYearHoliday;
    }

    public void setMNNewYearHoliday(String MNNewYearHoliday) {
        this.MNNewYearHoliday = MNNewYearHoliday;
    }

    public int getShowComment() {
        return ShowComment;
    }

    public void setShowComment(int showComment) {
        ShowComment = showComment;
    }

    public String getUserCanSetTopic() {
        return UserCanSetTopic;
    }

    /**
     * This value is a String while the neighbouring switches are ints, so it is read back as text
     * and cannot be used in place of them.
     */
    public void setUserCanSetTopic(String userCanSetTopic) {
        UserCanSetTopic = userCanSetTopic;
    }

    public String getStoreUrl() {
        return StoreUrl;
    }

    public void setStoreUrl(String storeUrl) {
        StoreUrl = storeUrl;
    }

    public String getAdmobAppId() {
        return AdmobAppId;
    }

    public void setAdmobAppId(String admobAppId) {
        AdmobAppId = admobAppId;
    }

    public String getAddUnitBannerId() {
        return AddUnitBannerId;
    }

    public void setAddUnitBannerId(String addUnitBannerId) {
        AddUnitBannerId = addUnitBannerId;
    }

    public String getAddUnitRectangleId() {
        return AddUnitRectangleId;
    }

    public void setAddUnitRectangleId(String addUnitRectangleId) {
        AddUnitRectangleId = addUnitRectangleId;
    }

    public String getAddUnitFullScreenId() {
        return AddUnitFullScreenId;
    }

    public void setAddUnitFullScreenId(String addUnitFullScreenId) {
        AddUnitFullScreenId = addUnitFullScreenId;
    }

    public String getMessageUpdate() {
        return MessageUpdate;
    }

    public void setMessageUpdate(String messageUpdate) {
        MessageUpdate = messageUpdate;
    }

    public String getMBLiveTime() {
        return MBLiveTime;
    }

    public void setMBLiveTime(String MBLiveTime) {
        this.MBLiveTime = MBLiveTime;
    }


    public String getMTLiveTime() {
        return MTLiveTime;
    }

    public void setMTLiveTime(String MTLiveTime) {
        this.MTLiveTime = MTLiveTime;
    }

    public String getMNLiveTime() {
        return MNLiveTime;
    }

    public void setMNLiveTime(String MNLiveTime) {
        this.MNLiveTime = MNLiveTime;
    }

    public String getMTCauStepNextDateTime() {
        return MTCauStepNextDateTime;
    }

    public void setMTCauStepNextDateTime(String MTCauStepNextDateTime) {
        this.MTCauStepNextDateTime = MTCauStepNextDateTime;
    }

    public String getMNCauStepNextDateTime() {
        return MNCauStepNextDateTime;
    }

    public void setMNCauStepNextDateTime(String MNCauStepNextDateTime) {
        this.MNCauStepNextDateTime = MNCauStepNextDateTime;
    }

    public String getFCMTopic() {
        return FCMTopic;
    }

    public void setFCMTopic(String FCMTopic) {
        this.FCMTopic = FCMTopic;
    }

    public int getKenoLiveStatus() {
        return KenoLiveStatus;
    }

    public void setKenoLiveStatus(int kenoLiveStatus) {
        KenoLiveStatus = kenoLiveStatus;
    }

    public int getKenoLiveIntervalInSeconds() {
        return KenoLiveIntervalInSeconds;
    }

    public void setKenoLiveIntervalInSeconds(int kenoLiveIntervalInSeconds) {
        KenoLiveIntervalInSeconds = kenoLiveIntervalInSeconds;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list affect
     * this object.
     */
    public List<TopicLottery> getL_FCMTopic() {
        return l_FCMTopic;
    }

    public void setL_FCMTopic(List<TopicLottery> l_FCMTopic) {
        this.l_FCMTopic = l_FCMTopic;
    }

    public String getDemoResultFrom() {
        return DemoResultFrom;
    }

    public void setDemoResultFrom(String demoResultFrom) {
        DemoResultFrom = demoResultFrom;
    }

    public String getDemoResultTo() {
        return DemoResultTo;
    }

    public void setDemoResultTo(String demoResultTo) {
        DemoResultTo = demoResultTo;
    }
}
