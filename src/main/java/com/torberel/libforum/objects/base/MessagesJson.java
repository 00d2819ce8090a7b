/*
 * Converts a forum message between the service's JSON and the parent type. buildJsonRequestBare
 * writes the fields a post sends and nests any attached pick list through
 * CustomerLotosJson.buildJsonRequestBare. parseMessagesJson reads the fields the service returns,
 * including the score and the like and reply counters.
 */
package com.torberel.libforum.objects.base;

import com.torberel.libforum.config.ForumServiceConfig;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/** The forum service's message: the newer program's MessagesJson, read and written as the older JSON. */
public class MessagesJson extends com.sysalin.xosotructiepv2.objects.MessagesJson {

	/** The message as the post's body; a pick list in LotoArr goes along as an object. */
	public String buildJsonRequestBare() {
		String retVal = "";
		try {
			// Only a LotoArr that is a CustomerLotosJson is written, as a nested object made by
			// parsing its built text; anything else, null included, goes out as JSON null. If that
			// built text is empty, new JSONObject throws, and the whole message comes back as "".
			JSONStringer postObject = new JSONStringer().object()
					.key(ForumServiceConfig.Tag_MessagesJson_MessageId).value(this.getMessageId())
					.key(ForumServiceConfig.Tag_MessagesJson_MessageTitle).value(this.getMessageTitle())
					.key(ForumServiceConfig.Tag_MessagesJson_MessageContent).value(this.getMessageContent())
					.key(ForumServiceConfig.Tag_MessagesJson_CustomerId).value(this.getCustomerId())
					.key(ForumServiceConfig.Tag_MessagesJson_Created).value(this.getCreated())
					.key(ForumServiceConfig.Tag_MessagesJson_TopicId).value(this.getTopicId())
					.key(ForumServiceConfig.Tag_MessagesJson_Author).value(this.getAuthor())
					.key(ForumServiceConfig.Tag_MessagesJson_Identifier).value(this.getIdentifier())
					.key(ForumServiceConfig.Tag_MessagesJson_ParentId).value(this.getParentId())
					.key(ForumServiceConfig.Tag_MessagesJson_CustomerLotoId).value(this.getCustomerLotoId())
					.key(ForumServiceConfig.Tag_MessagesJson_LotoList).value(this.getLotoList())
					.key(ForumServiceConfig.Tag_MessagesJson_LotoArr).value(this.getLotoArr() instanceof CustomerLotosJson
							? new JSONObject(((CustomerLotosJson) this.getLotoArr()).buildJsonRequestBare()) : null)
					.endObject();
			retVal = postObject.toString();
		} catch (JSONException e) {
			// Any JSON error, including one from the nested pick list, prints its trace and leaves
			// retVal empty.
			e.printStackTrace();
		}
		return retVal;
	}

	/**
	 * Missing keys set 0 or an empty string; Identifier and LotoArr are not read from the reply,
	 * only LotoList as text.
	 */
	public void parseMessagesJson(JSONObject json) {
		this.setMessageId(json.optInt(ForumServiceConfig.Tag_MessagesJson_MessageId));
		this.setMessageTitle(json.optString(ForumServiceConfig.Tag_MessagesJson_MessageTitle));
		this.setMessageContent(json.optString(ForumServiceConfig.Tag_MessagesJson_MessageContent));
		this.setCustomerId(json.optInt(ForumServiceConfig.Tag_MessagesJson_CustomerId));
		this.setCreated(json.optString(ForumServiceConfig.Tag_MessagesJson_Created));
		this.setTopicId(json.optInt(ForumServiceConfig.Tag_MessagesJson_TopicId));
		this.setAuthor(json.optString(ForumServiceConfig.Tag_MessagesJson_Author));
		this.setParentId(json.optInt(ForumServiceConfig.Tag_MessagesJson_ParentId));
		this.setCustomerLotoId(json.optInt(ForumServiceConfig.Tag_MessagesJson_CustomerLotoId));
		this.setCustomerScore(json.optInt(ForumServiceConfig.Tag_MessagesJson_CustomerScore));
		this.setLotoList(json.optString(ForumServiceConfig.Tag_MessagesJson_LotoList));
		this.setLikeCounter(json.optInt(ForumServiceConfig.Tag_MessagesJson_LikeCounter));
		this.setReplyCounter(json.optInt(ForumServiceConfig.Tag_MessagesJson_ReplyCounter));
	}
}
