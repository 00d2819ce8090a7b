/*
 * Adds a writer for the forum service's request body to the parent like type; the like is only
 * sent, never parsed here.
 */
package com.torberel.libforum.objects.base;

import com.torberel.libforum.config.ForumServiceConfig;

import org.json.JSONException;
import org.json.JSONStringer;

/** A like of a message: the newer program's MessageLikes, written as the older JSON. */
public class MessageLikes extends com.sysalin.xosotructiepv2.objects.MessageLikes {

	public String buildJsonRequestBare() {
		String retVal = "";
		try {
			// Five fields are written under ForumServiceConfig's key names, and LikeTime goes out
			// as the parent returns it. A JSON error yields "" after printing its trace.
			JSONStringer postObject = new JSONStringer().object()
					.key(ForumServiceConfig.Tag_MessageLikes_MessageLikeId).value(this.getMessageLikeId())
					.key(ForumServiceConfig.Tag_MessageLikes_MessageId).value(this.getMessageId())
					.key(ForumServiceConfig.Tag_MessageLikes_CustomerId).value(this.getCustomerId())
					.key(ForumServiceConfig.Tag_MessageLikes_CustomerNick).value(this.getCustomerNick())
					.key(ForumServiceConfig.Tag_MessageLikes_LikeTime).value(this.getLikeTime())
					.endObject();
			retVal = postObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retVal;
	}
}
