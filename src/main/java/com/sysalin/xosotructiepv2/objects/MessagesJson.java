/*
 * Maps one message, with its author, status, topic, loto data and like and reply counts, to and
 * from JSON through Gson, each field bound by @SerializedName to a key of the same name. It also
 * implements Serializable, so it can be passed whole through Java serialization. That
 * serialization then needs every non-null field value, including the nested LotoArr, to be
 * serializable as well. Only plain getters and setters follow, and no field is computed from
 * another.
 */
package com.sysalin.xosotructiepv2.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessagesJson implements Serializable {
    /**
     * Like every int field here, MessageId stays 0 when its key is absent from the JSON, because
     * Gson leaves a field with no matching key at its default.
     */
    @Expose
    @SerializedName("MessageId")
    private int MessageId;
    @Expose
    @SerializedName("MessageTitle")
    private String MessageTitle;
    @Expose
    @SerializedName("MessageContent")
    private String MessageContent;
    @Expose
    @SerializedName("CustomerId")
    private int CustomerId;
    @Expose
    @SerializedName("StatusId")
    private int StatusId;
    /**
     * Created is kept as raw text. No date parsing happens in this class, so its format is
     * whatever the JSON holds.
     */
    @Expose
    @SerializedName("Created")
    private String Created;
    @Expose
    @SerializedName("TopicId")
    private int TopicId;
    @Expose
    @SerializedName("Author")
    private String Author;
    /**
     * Identifier, Application and Platform are free strings that are stored without any
     * validation.
     */
    @Expose
    @SerializedName("Identifier")
    private String Identifier;
    @Expose
    @SerializedName("Application")
    private String Application;
    @Expose
    @SerializedName("Platform")
    private String Platform;
    @Expose
    @SerializedName("ParentId")
    private int ParentId;
    @Expose
    @SerializedName("CustomerLotoId")
    private int CustomerLotoId;
    /**
     * LotoArr is a nested object that Gson reads as CustomerLotosJson, while LotoList is a
     * separate plain string. The two are set independently, and nothing here keeps them
     * consistent.
     */
    @Expose
    @SerializedName("LotoArr")
    private CustomerLotosJson LotoArr;
    @Expose
    @SerializedName("CustomerScore")
    private int CustomerScore;
    @Expose
    @SerializedName("LotoList")
    private String LotoList;
    /**
     * The counters are plain ints set from JSON or through the setters; nothing here adjusts them
     * when likes or replies change.
     */
    @Expose
    @SerializedName("LikeCounter")
    private int LikeCounter;
    @Expose
    @SerializedName("ReplyCounter")
    private int ReplyCounter;

    public int getMessageId() {
        return MessageId;
    }

    public void setMessageId(int messageId) {
        MessageId = messageId;
    }

    public String getMessageTitle() {
        return MessageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        MessageTitle = messageTitle;
    }

    public String getMessageContent() {
        return MessageContent;
    }

    public void setMessageContent(String messageContent) {
        MessageContent = messageContent;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public int getStatusId() {
        return StatusId;
    }

    public void setStatusId(int statusId) {
        StatusId = statusId;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        Created = created;
    }

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getIdentifier() {
        return Identifier;
    }

    public void setIdentifier(String identifier) {
        Identifier = identifier;
    }

    public String getApplication() {
        return Application;
    }

    public void setApplication(String application) {
        Application = application;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public int getCustomerLotoId() {
        return CustomerLotoId;
    }

    public void setCustomerLotoId(int customerLotoId) {
        CustomerLotoId = customerLotoId;
    }

    public CustomerLotosJson getLotoArr() {
        return LotoArr;
    }

    public void setLotoArr(CustomerLotosJson lotoArr) {
        LotoArr = lotoArr;
    }

    public int getCustomerScore() {
        return CustomerScore;
    }

    public void setCustomerScore(int customerScore) {
        CustomerScore = customerScore;
    }

    public String getLotoList() {
        return LotoList;
    }

    public void setLotoList(String lotoList) {
        LotoList = lotoList;
    }

    public int getLikeCounter() {
        return LikeCounter;
    }

    public void setLikeCounter(int likeCounter) {
        LikeCounter = likeCounter;
    }

    public int getReplyCounter() {
        return ReplyCounter;
    }

    public void setReplyCounter(int replyCounter) {
        ReplyCounter = replyCounter;
    }
}
