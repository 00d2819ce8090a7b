package com.sysalin.xosotructiepv2.objects;

import java.io.Serializable;

/**
 * One mailbox notice: a system notice (title, content, time), or a reply in the forum (the
 * replying nick, the message, its date and the ids of the message and pick list replied to).
 */
public class NotifyAppsJson implements Serializable {
    private int CustomerId;
    private int CustomerLotoId;
    private int MessageId;
    private String NotifyTitle;
    private String NotifyContent;
    private String NotifyMessage;
    private String NotifyTime;
    private String NotifyDate;
    private String SendCusNick;

    public int getCustomerId() {
        return CustomerId;
    }

    public int getCustomerLotoId() {
        return CustomerLotoId;
    }

    public int getMessageId() {
        return MessageId;
    }

    public String getNotifyTitle() {
        return NotifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        NotifyTitle = notifyTitle;
    }

    public String getNotifyContent() {
        return NotifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        NotifyContent = notifyContent;
    }

    public String getNotifyMessage() {
        return NotifyMessage;
    }

    public String getNotifyTime() {
        return NotifyTime;
    }

    public void setNotifyTime(String notifyTime) {
        NotifyTime = notifyTime;
    }

    public String getNotifyDate() {
        return NotifyDate;
    }

    public String getSendCusNick() {
        return SendCusNick;
    }
}
