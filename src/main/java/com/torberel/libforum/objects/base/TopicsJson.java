/*
 * Holds one forum topic. parseTopicsJson fills all six fields from the service's JSON, while
 * buildJsonRequestBare sends back only the id, forum id, title and content.
 */
package com.torberel.libforum.objects.base;

import com.torberel.libforum.config.ForumServiceConfig;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/** A forum topic. */
public class TopicsJson {
	/**
	 * TopicId and ForumId have no setters, so a request built from a fresh instance sends 0 for
	 * both.
	 */
	private int TopicId;
	private int ForumId;
	private String TopicTitle = "";
	private String TopicContent = "";
	private String Created = "";
	private int ViewCounter;

	public String getTopicTitle() {
		return TopicTitle;
	}

	public String getCreated() {
		return Created;
	}

	public int getViewCounter() {
		return ViewCounter;
	}

	public String buildJsonRequestBare() {
		String retVal = "";
		try {
			JSONStringer postObject = new JSONStringer().object()
					.key(ForumServiceConfig.Tag_TopicsJson_TopicId).value(TopicId)
					.key(ForumServiceConfig.Tag_TopicsJson_ForumId).value(ForumId)
					.key(ForumServiceConfig.Tag_TopicsJson_TopicTitle).value(TopicTitle)
					.key(ForumServiceConfig.Tag_TopicsJson_TopicContent).value(TopicContent)
					.endObject();
			retVal = postObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retVal;
	}

	/**
	 * A missing key sets 0 or an empty string, never null.
	 */
	public void parseTopicsJson(JSONObject json) {
		TopicId = json.optInt(ForumServiceConfig.Tag_TopicsJson_TopicId);
		ForumId = json.optInt(ForumServiceConfig.Tag_TopicsJson_ForumId);
		TopicTitle = json.optString(ForumServiceConfig.Tag_TopicsJson_TopicTitle);
		TopicContent = json.optString(ForumServiceConfig.Tag_TopicsJson_TopicContent);
		Created = json.optString(ForumServiceConfig.Tag_TopicsJson_Created);
		ViewCounter = json.optInt(ForumServiceConfig.Tag_TopicsJson_ViewCounter);
	}
}
