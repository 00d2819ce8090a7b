/*
 * Holds one notification's values as plain fields, each with a matching get/set pair, and derives
 * or checks nothing. Every field starts at Java's default of 0 or null until it is set. The fields
 * are public, so code can read or write them directly as well as through the accessors, and both
 * routes see the same value.
 */
package com.sysalin.xosotructiepv2.objects;

public class NotificationQuickView {
    public int NotificationId;
    /**
     * Declared short, so callers holding an int must cast it before calling the setter; an int
     * outside -32768..32767 wraps when narrowed.
     */
    public short OriginMessageTypeId;
    public int OriginMessageId ;
    public int CustomerId;
    public String NotificationTitle;
    public String NotificationSenderName;
    public String NotificationBody;
    /**
     * A plain string reference that is stored and returned unchanged; nothing here loads it or
     * checks its form.
     */
    public String NotificationPhoto;
    /**
     * Kept as text exactly as supplied, with no parsing or formatting.
     */
    public String CrDateTime;

    public int getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(int notificationId) {
        NotificationId = notificationId;
    }

    public short getOriginMessageTypeId() {
        return OriginMessageTypeId;
    }

    public void setOriginMessageTypeId(short originMessageTypeId) {
        OriginMessageTypeId = originMessageTypeId;
    }

    public int getOriginMessageId() {
        return OriginMessageId;
    }

    public void setOriginMessageId(int originMessageId) {
        OriginMessageId = originMessageId;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public String getNotificationTitle() {
        return NotificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        NotificationTitle = notificationTitle;
    }

    public String getNotificationSenderName() {
        return NotificationSenderName;
    }

    public void setNotificationSenderName(String notificationSenderName) {
        NotificationSenderName = notificationSenderName;
    }

    public String getNotificationBody() {
        return NotificationBody;
    }

    public void setNotificationBody(String notificationBody) {
        NotificationBody = notificationBody;
    }

    public String getNotificationPhoto() {
        return NotificationPhoto;
    }

    public void setNotificationPhoto(String notificationPhoto) {
        NotificationPhoto = notificationPhoto;
    }

    public String getCrDateTime() {
        return CrDateTime;
    }

    public void setCrDateTime(String crDateTime) {
        CrDateTime = crDateTime;
    }
}
