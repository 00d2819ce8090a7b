/*
 * Holds one choice record as three ints and a number string, and converts it to and from JSON
 * using the tag names in ForumServiceConfig. Both builders write the same four fields in the same
 * order: buildJsonRequest nests them under a caller-given key, and buildJsonRequestBare puts them
 * at the top level. parseCustomerChoiceLotos fills those four fields from a server object.
 * isMatched is changed only through its setter, because neither the builders nor the parser read
 * or write it.
 */
package com.torberel.libforum.objects.base;

import com.torberel.libforum.config.ForumServiceConfig;
import com.torberel.libutility.StringUtility;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class CustomerChoiceLotos {

	private int CustomerChoiceLotoId;
	private int CustomerLotoId;
	private String LotoNumber = "";
	private int WinTotal;
	private int isMatched;
	
	public int getCustomerChoiceLotoId() {
		return CustomerChoiceLotoId;
	}
	public void setCustomerChoiceLotoId(int customerChoiceLotoId) {
		CustomerChoiceLotoId = customerChoiceLotoId;
	}
	public int getCustomerLotoId() {
		return CustomerLotoId;
	}
	public void setCustomerLotoId(int customerLotoId) {
		CustomerLotoId = customerLotoId;
	}
	public String getLotoNumber() {
		return LotoNumber;
	}
	public void setLotoNumber(String lotoNumber) {
		LotoNumber = lotoNumber;
	}
	
	public int getWinTotal() {
		return WinTotal;
	}
	public void setWinTotal(int winTotal) {
		WinTotal = winTotal;
	}
	
	/**
	 * The output has the shape {objectKey:{four fields}}. If the stringer throws a JSONException,
	 * for instance on a null objectKey, the trace is printed and the empty string is returned.
	 */
	public String buildJsonRequest(String objectKey){
		String retVal = "";
		try{
			JSONStringer postObject =
			new JSONStringer()
			.object()
			.key(objectKey).object()
			
			.key(ForumServiceConfig.Tag_CustomerChoiceLotos_CustomerChoiceLotoId).value(getCustomerChoiceLotoId())
			.key(ForumServiceConfig.Tag_CustomerChoiceLotos_CustomerLotoId).value(getCustomerLotoId())
			.key(ForumServiceConfig.Tag_CustomerChoiceLotos_LotoNumber).value(getLotoNumber())
			.key(ForumServiceConfig.Tag_CustomerChoiceLotos_WinTotal).value(getWinTotal())
				
			.endObject()
			.endObject();
		
			retVal = postObject.toString();
			
		}catch(JSONException e){
		    e.printStackTrace();
		}
		return retVal;
	}
	/**
	 * Writes the same four fields with no wrapping key, and also returns the empty string after a
	 * JSONException.
	 */
	public String buildJsonRequestBare(){
		String retVal = "";
		try{
			JSONStringer postObject =
			new JSONStringer()
			.object()

			.key(ForumServiceConfig.Tag_CustomerChoiceLotos_CustomerChoiceLotoId).value(getCustomerChoiceLotoId())
			.key(ForumServiceConfig.Tag_CustomerChoiceLotos_CustomerLotoId).value(getCustomerLotoId())
			.key(ForumServiceConfig.Tag_CustomerChoiceLotos_LotoNumber).value(getLotoNumber())
			.key(ForumServiceConfig.Tag_CustomerChoiceLotos_WinTotal).value(getWinTotal())
				
			.endObject();
		
			retVal = postObject.toString();
			
		}catch(JSONException e){
		    e.printStackTrace();
		}
		return retVal;
	}
	public void parseCustomerChoiceLotos(JSONObject json){
		try{
			
			// optInt yields 0 for a missing or non-numeric tag, so an absent id reads as 0 instead
			// of failing the parse.
			setCustomerChoiceLotoId(json.optInt(ForumServiceConfig.Tag_CustomerChoiceLotos_CustomerChoiceLotoId));
			setCustomerLotoId(json.optInt(ForumServiceConfig.Tag_CustomerChoiceLotos_CustomerLotoId));
			String tmp = json.optString(ForumServiceConfig.Tag_CustomerChoiceLotos_LotoNumber);
			// A value that StringUtility.isBlank rejects is stored as "", so this path stores no
			// blank text from the server.
			setLotoNumber(StringUtility.isBlank(tmp) ? "" : tmp);
			
			setWinTotal(json.optInt(ForumServiceConfig.Tag_CustomerChoiceLotos_WinTotal));
			
		}catch(Exception e){
			e.printStackTrace(); 
		}
	}
	public int getIsMatched() {
		return isMatched;
	}
	public void setIsMatched(int isMatched) {
		this.isMatched = isMatched;
	}
	
}
