/*
 * Holds one notification record and converts it to and from JSON using the ForumServiceConfig tag
 * names. The two builders write the same nine fields in the same order: buildJsonRequest puts them
 * under a caller-given wrapping key and buildJsonRequestBare puts them at the top level.
 * parseNotifyMessagesJson reads those nine tags back into the fields. Failures are printed rather
 * than thrown, so a caller sees only an empty string or fields left as they were.
 */
package com.torberel.libforum.objects.base;

import com.torberel.libforum.config.ForumServiceConfig;
import com.torberel.libutility.StringUtility;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class NotifyMessagesJson {

	private int NotifyMessageId;
	private int CustomerId;
	private int CustomerLotoId;
	private int MessageId;
	private String NotifyDate = "";
	private String NotifyTitle = "";
	private String NotifyMessage = "";
	/**
	 * A short, but JSONStringer writes it as a plain number, so on the wire it looks like the int
	 * fields.
	 */
	private short NotifyStatusId;
	private String SendCusNick = "";
	
	
	public int getCustomerId() {
		return CustomerId;
	}
	public void setCustomerId(int customerId) {
		CustomerId = customerId;
	}
	public int getCustomerLotoId() {
		return CustomerLotoId;
	}
	public void setCustomerLotoId(int customerLotoId) {
		CustomerLotoId = customerLotoId;
	}
	public int getMessageId() {
		return MessageId;
	}
	public void setMessageId(int messageId) {
		MessageId = messageId;
	}
	public String getNotifyDate() {
		return NotifyDate;
	}
	public void setNotifyDate(String notifyDate) {
		NotifyDate = notifyDate;
	}
	public String getNotifyMessage() {
		return NotifyMessage;
	}
	public void setNotifyMessage(String notifyMessage) {
		NotifyMessage = notifyMessage;
	}
	public int getNotifyMessageId() {
		return NotifyMessageId;
	}
	public void setNotifyMessageId(int notifyMessageId) {
		NotifyMessageId = notifyMessageId;
	}
	
	public short getNotifyStatusId() {
		return NotifyStatusId;
	}
	public void setNotifyStatusId(short notifyStatusId) {
		NotifyStatusId = notifyStatusId;
	}
	public String getNotifyTitle() {
		return NotifyTitle;
	}
	public void setNotifyTitle(String notifyTitle) {
		NotifyTitle = notifyTitle;
	}
	
	public String getSendCusNick() {
		return SendCusNick;
	}
	public void setSendCusNick(String sendCusNick) {
		SendCusNick = sendCusNick;
	}
	  
	  
	/**
	 * Produces {objectKey:{nine fields}}. A JSONException, such as one caused by a null objectKey,
	 * is printed and leaves the return value as the empty string.
	 */
	public String buildJsonRequest(String objectKey){
		String retVal = "";
		try{
			JSONStringer postObject =
			new JSONStringer()
			.object()
			.key(objectKey).object()
			
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_CustomerId).value(getCustomerId())
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_CustomerLotoId).value(getCustomerLotoId())
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_MessageId).value(getMessageId())
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_NotifyDate).value(getNotifyDate())
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_NotifyMessage).value(getNotifyMessage())
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_NotifyMessageId).value(getNotifyMessageId())
			
			
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_NotifyStatusId).value(getNotifyStatusId())
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_NotifyTitle).value(getNotifyTitle())
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_SendCusNick).value(getSendCusNick())
				
			.endObject()
			.endObject();
		
			retVal = postObject.toString();
			
		}catch(JSONException e){
		    e.printStackTrace();
		}
		return retVal;
	}
	/**
	 * Flat variant with no wrapping key. Its key list has to stay in step with buildJsonRequest
	 * and the parser whenever a field is added.
	 */
	public String buildJsonRequestBare(){
		String retVal = "";
		try{
			JSONStringer postObject =
			new JSONStringer()
			.object()

			.key(ForumServiceConfig.Tag_NotifyMessagesJson_CustomerId).value(getCustomerId())
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_CustomerLotoId).value(getCustomerLotoId())
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_MessageId).value(getMessageId())
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_NotifyDate).value(getNotifyDate())
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_NotifyMessage).value(getNotifyMessage())
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_NotifyMessageId).value(getNotifyMessageId())
			
			
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_NotifyStatusId).value(getNotifyStatusId())
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_NotifyTitle).value(getNotifyTitle())
			.key(ForumServiceConfig.Tag_NotifyMessagesJson_SendCusNick).value(getSendCusNick())
				
			.endObject();
		
			retVal = postObject.toString();
			
		}catch(JSONException e){
		    e.printStackTrace();
		}
		return retVal;
	}
	/**
	 * Overwrites every field from json. A missing tag reads as 0 for numbers and goes through the
	 * blank check for strings, so a sparse object resets the record instead of merging into it.
	 */
	public void parseNotifyMessagesJson(JSONObject json){
		try{
			
			setCustomerId(json.optInt(ForumServiceConfig.Tag_NotifyMessagesJson_CustomerId));
			setCustomerLotoId(json.optInt(ForumServiceConfig.Tag_NotifyMessagesJson_CustomerLotoId));
			setMessageId(json.optInt(ForumServiceConfig.Tag_NotifyMessagesJson_MessageId));
			String tmp = json.optString(ForumServiceConfig.Tag_NotifyMessagesJson_NotifyDate);
			// Values that StringUtility.isBlank reports as blank become "", the same value the
			// string fields start with, so string fields set on this path are never null.
			setNotifyDate(StringUtility.isBlank(tmp) ? "" : tmp);
			
			tmp = json.optString(ForumServiceConfig.Tag_NotifyMessagesJson_NotifyMessage);
			setNotifyMessage(StringUtility.isBlank(tmp) ? "" : tmp);
			setNotifyMessageId(json.optInt(ForumServiceConfig.Tag_NotifyMessagesJson_NotifyMessageId));
			
			
			// The value is first narrowed to byte, which keeps its low 8 bits with sign, and then
			// widened to short: 5 stays 5, 200 becomes -56, and 300 becomes 44.
			setNotifyStatusId((short)(byte)json.optInt(ForumServiceConfig.Tag_NotifyMessagesJson_NotifyStatusId));
			tmp = json.optString(ForumServiceConfig.Tag_NotifyMessagesJson_NotifyTitle);
			setNotifyTitle(StringUtility.isBlank(tmp) ? "" : tmp );
			
			tmp = json.optString(ForumServiceConfig.Tag_NotifyMessagesJson_SendCusNick);
			setSendCusNick(StringUtility.isBlank(tmp) ? "" : tmp);
			
		}catch(Exception e){
			// A null json throws before any setter runs, so the record keeps its previous
			// contents.
			e.printStackTrace(); 
		}
	}
	
}
