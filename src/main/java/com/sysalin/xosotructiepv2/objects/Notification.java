/*
 * Holds the data of one notification: ids, a content type code, a target object, date and prize
 * type, and the title, content, link and photo text. getPendingIntent chooses a branch by
 * ContentTypeCode, so ContentTypeCode must be set before that method is called.
 */
package com.sysalin.xosotructiepv2.objects;

import android.app.PendingIntent;

public class Notification {

    private int NotificationId;
    /**
     * ContentTypeId and ContentTypeCode are set independently, and getPendingIntent reads only the
     * code, never the id.
     */
    private int ContentTypeId;
    private String ContentTypeCode;
    /**
     * TargetObjectId and TargetPrizeTypeId are plain ints that stay 0 until set; nothing here
     * checks them against the content type.
     */
    private int TargetObjectId;
    /**
     * The four text fields start as empty strings, so their getters return non-null unless a
     * setter passes null. ContentTypeCode and TargetDate have no initializer and start as null.
     */
    private String NotificationTitle = "";
    private String NotificationContent = "";
    private String NotificationLink ="";
    private String NotificationPhoto="";
    /**
     * TargetDate is raw text that this class never parses.
     */
    private String TargetDate;
    private int TargetPrizeTypeId;

    public int getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(int notificationId) {
        NotificationId = notificationId;
    }

    public int getContentTypeId() {
        return ContentTypeId;
    }

    public void setContentTypeId(int contentTypeId) {
        ContentTypeId = contentTypeId;
    }

    public String getContentTypeCode() {
        return ContentTypeCode;
    }

    public void setContentTypeCode(String contentTypeCode) {
        ContentTypeCode = contentTypeCode;
    }

    public int getTargetObjectId() {
        return TargetObjectId;
    }

    public void setTargetObjectId(int targetObjectId) {
        TargetObjectId = targetObjectId;
    }

    public String getNotificationTitle() {
        return NotificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        NotificationTitle = notificationTitle;
    }

    public String getNotificationContent() {
        return NotificationContent;
    }

    public void setNotificationContent(String notificationContent) {
        NotificationContent = notificationContent;
    }

    public String getNotificationLink() {
        return NotificationLink;
    }

    public void setNotificationLink(String notificationLink) {
        NotificationLink = notificationLink;
    }

    public String getNotificationPhoto() {
        return NotificationPhoto;
    }

    public void setNotificationPhoto(String notificationPhoto) {
        NotificationPhoto = notificationPhoto;
    }

    public String getTargetDate() {
        return TargetDate;
    }

    public void setTargetDate(String targetDate) {
        TargetDate = targetDate;
    }

    public int getTargetPrizeTypeId() {
        return TargetPrizeTypeId;
    }

    public void setTargetPrizeTypeId(int targetPrizeTypeId) {
        TargetPrizeTypeId = targetPrizeTypeId;
    }

    /**
     * Switches on ContentTypeCode by exact, case-sensitive string equality, so a lower-case code
     * such as "kqxsmb" falls through to default. A null code throws NullPointerException before
     * any case is tested. Every listed code and the default branch return null, so callers receive
     * null whatever the code and must handle it.
     */
    public PendingIntent getPendingIntent(){
        switch (ContentTypeCode){
            case "XIEN2KET":
                return null;

            case "XIEN3KET":
                return null;

            case "LOKET":
                return null;

            case "LOGAN":
                return null;

            case "TKHAOMB":
                return null;

            case "TKHAOMN":
                return null;

            case "TKHAOMT":
                return null;

            case "CAUMB":

                return null;

            case "CAUMB-BT":
                return null;

            case "CAUMN":
                return null;

            case "CAUMT":
                return null;

            case "CAUDAI":
                return null;

            case "KQXSMB":
                return null;

            case "KQXSMN":
                return null;

            case "KQXSMT":
                return null;

            case "KQDAI":
                return null;

            case "KQMAX3D":
                return null;

            case "KQMAX4D":
                return null;

            case "KQMEGA":
                return null;

            case "KQPOWER":
                return null;

            case "PHANTICH":
                return null;

            default:
                return null;
        }
    }
}
