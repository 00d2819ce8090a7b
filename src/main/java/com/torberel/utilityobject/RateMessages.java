/*
 * Stores one rate message's id, text, type and creation time. Only the text and the type can be
 * read back; the id and the time have setters alone.
 */
package com.torberel.utilityobject;

/** A gold price or exchange rate message of a day. */
public class RateMessages {
	private int MessageId;
	private String MessageContent = "";
	private String MsgType = "";
	private String CrDateTime = "";

	public void setMessageId(int messageId) {
		MessageId = messageId;
	}

	public String getMessageContent() {
		return MessageContent;
	}

	public void setMessageContent(String messageContent) {
		MessageContent = messageContent;
	}

	public String getMsgType() {
		return MsgType;
	}

	public void setMsgType(String msgType) {
		MsgType = msgType;
	}

	public void setCrDateTime(String crDateTime) {
		CrDateTime = crDateTime;
	}
}
