/*
 * Maps one like record for a message to and from JSON through Gson, with each field bound by
 * @SerializedName to the key of the same name. The @Expose marks take effect only when Gson is
 * built to exclude fields that lack them.
 */
package com.sysalin.xosotructiepv2.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageLikes {
    /**
     * The int ids stay 0 when the JSON omits their keys, so a 0 here cannot be told apart from a
     * missing value.
     */
    @Expose
    @SerializedName("MessageLikeId")
    private int MessageLikeId;
    @Expose
    @SerializedName("MessageId")
    private int MessageId;
    @Expose
    @SerializedName("CustomerId")
    private int CustomerId;
    @Expose
    @SerializedName("LikeTime")
    private String LikeTime;
    @Expose
    @SerializedName("CustomerNick")
    private String CustomerNick;

    public int getMessageId() {
        return MessageId;
    }

    public void setMessageId(int messageId) {
        MessageId = messageId;
    }
    public int getMessageLikeId() {
        return MessageLikeId;
    }

    public void setMessageLikeId(int messageLikeId) {
        MessageLikeId = messageLikeId;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public String getLikeTime() {
        return LikeTime;
    }

    public void setLikeTime(String likeTime) {
        LikeTime = likeTime;
    }

    public String getCustomerNick() {
        return CustomerNick;
    }

    public void setCustomerNick(String customerNick) {
        CustomerNick = customerNick;
    }
}
