/*
 * Holds the settings of the forum web service as public static fields. These are the logging
 * switches, credentials, the base host and service path, path templates with brace placeholders,
 * and the JSON member names used when reading each record type. None of the fields is final, so
 * any code can change them at runtime for every reader at once.
 */
package com.torberel.libforum.config;

import com.sysalin.xosotructiepv2.utils.ServerSetting;

public class ForumServiceConfig {
	/**
	 * Off by default; because it is a mutable static, switching it on affects all forum calls in
	 * the process.
	 */
	public static boolean logServiceUrl = false;
	/**
	 * Also off by default and equally mutable at runtime.
	 */
	public static boolean logError = false;
	/**
	 * The user name and password are kept side by side, in the same way the app-utility config
	 * above feeds its pair into the MD5 key.
	 */
	public static String serviceUserName = "YOUR_SERVICE_USER_NAME";
	public static String servicePassword = "YOUR_SERVICE_PASSWORD";
	/**
	 * Computed once, when the class is initialized, by passing the given URL through
	 * ServerSetting.http.
	 */
	public static String defaultHostDomain = ServerSetting.http("http://forum-service.example");
	/**
	 * The name starts with a slash, so a host ending in "/" would produce a double slash, as in
	 * "host//webservices/...".
	 */
	public static String serviceName = "/webservices/ForumService.svc";

	
	// messages - start
	public static String messagesGetUriTemplate = "/{MessageId}/Messages_Get";
	/**
	 * Each template starts with "/", so it is appended straight after the service name.
	 * Placeholder names differ between templates, so each must be replaced with exactly its own
	 * spelling.
	 */
	public static String messagesGetListByTopicUriTemplate = "/{TopicId}/{rowAmount}/{pageIndex}/Messages_GetListByTopic";	
	/**
	 * Despite the topic in its operation name, this template takes "{ParentId}". A caller that
	 * replaces "{TopicId}" would leave it unfilled.
	 */
	public static String messagesGetByTopicPagingUriTemplate = "/{ParentId}/{rowAmount}/{pageIndex}/Messages_GetByTopicPaging";	
	public static String messagesGetByParentPagingUriTemplate = "/{ParentId}/{rowAmount}/{pageIndex}/Messages_GetByParentPaging";
	public static String messagesGetReplyByCustomerLotoUriTemplate = "/{CustomerLotoId}/{rowAmount}/{pageIndex}/Messages_GetReplyByCustomerLoto";		
	/**
	 * Post templates carry the request time and key in the path, the same pair the app-utility
	 * POSTs above fill with String.replace.
	 */
	public static String messagesPostUriTemplate = "/{RequestTime}/{AppKey}/MessagesPost";
	
	//topics
	public static String topicsGetByForumUriTemplate = "/{forumId}/Topics_GetByForum";
	/**
	 * Takes the same "{RequestTime}/{AppKey}" pair as the message post.
	 */
	public static String topicsPostUriTemplate = "/{RequestTime}/{AppKey}/TopicsPost";
	
	//messageLikes
	public static String messageLikesPostUriTemplate = "/{RequestTime}/{AppKey}/MessageLikesPost";
	
	//customerLotoPoints
	public static String customerLotoPointsGetPagingUriTemplate = "/{bdate}/{edate}/{rowAmount}/{pageIndex}/CustomerLotoPoints_GetPaging";
	/**
	 * The nick is a path segment between the date range and the paging values. A value containing
	 * "/" would shift the segments unless it is encoded before substitution.
	 */
	public static String CustomerLotoPoints_GetByNickUriTemplate = "/{bdate}/{edate}/{CustomerNick}/{rowAmount}/{pageIndex}/CustomerLotoPoints_GetByNick";
	/**
	 * Takes the same placeholders in the same order as the paging template above it; only the
	 * operation name differs.
	 */
	public static String customerLotoPointsGetListPagingUriTemplate = "/{bdate}/{edate}/{rowAmount}/{pageIndex}/CustomerLotoPoints_GetListPaging";
	
	//customerLotos
	public static String customerLotosGetListByPlayDateUriTemplate= "/{PlayDate}/{rowAmount}/{pageIndex}/CustomerLotos_GetListByPlayDate";
	/**
	 * Only paging values are in the path, so the customer must be identified some other way, as in
	 * the body-carrying paging call above.
	 */
	public static String customerLotosGetByCustomerPagingUriTemplate= "/{rowAmount}/{pageIndex}/CustomerLotos_GetByCustomerPaging";
	/**
	 * Takes a begin and end date ahead of the paging values.
	 */
	public static String customerLotosGetListByTimePagingUriTemplate= "/{bdate}/{edate}/{rowAmount}/{pageIndex}/CustomerLotos_GetListByTimePaging";
	
	//notifyMessages
	public static String notifyMessagesGetByCustomerPagingUriTemplate= "/{rowAmount}/{pageIndex}/NotifyMessages_GetByCustomerPaging";
	
	//customerChoiceLotos
	public static String customerChoiceLotosGetTopLotoUriTemplate= "/{PlayDate}/{rowAmount}/{pageIndex}/CustomerChoiceLotos_GetTopLoto";
	
	/**
	 * JSON member names read from message records; lookups are case-sensitive, so each must match
	 * the server's spelling exactly.
	 */
	public static String Tag_MessagesJson_Application = "Application";
	public static String Tag_MessagesJson_Author = "Author";
	public static String Tag_MessagesJson_Created = "Created";
	public static String Tag_MessagesJson_CustomerId = "CustomerId";
	public static String Tag_MessagesJson_CustomerLotoId = "CustomerLotoId";
	public static String Tag_MessagesJson_CustomerScore = "CustomerScore";
	public static String Tag_MessagesJson_Identifier = "Identifier";
	public static String Tag_MessagesJson_LikeCounter = "LikeCounter";
	/**
	 * Messages carry both "LotoArr" and "LotoList", which are two distinct keys.
	 */
	public static String Tag_MessagesJson_LotoArr = "LotoArr";
	public static String Tag_MessagesJson_LotoList = "LotoList";
	public static String Tag_MessagesJson_MessageContent = "MessageContent";
	public static String Tag_MessagesJson_MessageId = "MessageId";
	public static String Tag_MessagesJson_MessageTitle = "MessageTitle";
	public static String Tag_MessagesJson_ParentId = "ParentId";
	public static String Tag_MessagesJson_Platform = "Platform";
	public static String Tag_MessagesJson_ReplyCounter = "ReplyCounter";
	public static String Tag_MessagesJson_StatusId = "StatusId";
	public static String Tag_MessagesJson_TopicId = "TopicId";	
	// messages - end

	// customerLoto - start
	public static String Tag_CustomerLotosJson_CustomerId = "CustomerId";
	/**
	 * The customer-loto keys overlap with the message keys by string value. They are separate
	 * fields, so changing one does not change the other.
	 */
	public static String Tag_CustomerLotosJson_CustomerLotoId = "CustomerLotoId";
	public static String Tag_CustomerLotosJson_CustomerNick = "CustomerNick";
	public static String Tag_CustomerLotosJson_CustomerScore = "CustomerScore";
	public static String Tag_CustomerLotosJson_DayPointTotal = "DayPointTotal";
	public static String Tag_CustomerLotosJson_LotoList = "LotoList";
	/**
	 * The lottery group and lottery id are separate keys.
	 */
	public static String Tag_CustomerLotosJson_LotteryGroupId = "LotteryGroupId";
	public static String Tag_CustomerLotosJson_LotteryId = "LotteryId";
	public static String Tag_CustomerLotosJson_PlayDate = "PlayDate";
	// customerLoto - end

	// topics - start
	public static String Tag_TopicsJson_Application = "Application";
	public static String Tag_TopicsJson_Created = "Created";
	public static String Tag_TopicsJson_ForumId = "ForumId";
	public static String Tag_TopicsJson_Identifier = "Identifier";
	public static String Tag_TopicsJson_LastDate = "LastDate";
	public static String Tag_TopicsJson_Platform = "Platform";
	public static String Tag_TopicsJson_ReplyCounter = "ReplyCounter";
	public static String Tag_TopicsJson_StatusId = "StatusId";
	public static String Tag_TopicsJson_TopicContent = "TopicContent";	
	public static String Tag_TopicsJson_TopicId = "TopicId";
	public static String Tag_TopicsJson_TopicTitle = "TopicTitle";
	public static String Tag_TopicsJson_ViewCounter = "ViewCounter";	
	// topics - end
	
	// messageLikes - start
	public static String Tag_MessageLikes_CustomerId = "CustomerId";
	public static String Tag_MessageLikes_CustomerNick = "CustomerNick";
	/**
	 * The like time is read under its own key.
	 */
	public static String Tag_MessageLikes_LikeTime = "LikeTime";
	public static String Tag_MessageLikes_MessageId = "MessageId";	
	public static String Tag_MessageLikes_MessageLikeId = "MessageLikeId";
	// messageLikes - end

	// customerLotoPoints - start
	public static String Tag_CustomerLotoPoints_PrizeDesc = "PrizeDesc";	
	/**
	 * "CustomerId" is repeated in five groups of this class, each as its own field with the same
	 * value.
	 */
	public static String Tag_CustomerLotoPoints_CustomerId = "CustomerId";
	public static String Tag_CustomerLotoPoints_CustomerLevelId = "CustomerLevelId";
	public static String Tag_CustomerLotoPoints_CustomerLotoPointId = "CustomerLotoPointId";
	public static String Tag_CustomerLotoPoints_CustomerNick = "CustomerNick";
	/**
	 * The rate and the point total are separate keys in each points record.
	 */
	public static String Tag_CustomerLotoPoints_LotoRate = "LotoRate";
	public static String Tag_CustomerLotoPoints_PointTotal = "PointTotal";
	// customerLotoPoints	 - end
	
	// notifyMessages	 - start
	public static String Tag_NotifyMessagesJson_CustomerId = "CustomerId";
	public static String Tag_NotifyMessagesJson_CustomerLotoId = "CustomerLotoId";
	public static String Tag_NotifyMessagesJson_MessageId = "MessageId";
	/**
	 * The notify date is a separate key from the message id.
	 */
	public static String Tag_NotifyMessagesJson_NotifyDate = "NotifyDate";
	public static String Tag_NotifyMessagesJson_NotifyMessage = "NotifyMessage";
	public static String Tag_NotifyMessagesJson_NotifyMessageId = "NotifyMessageId";
	/**
	 * The status id is read under its own key in each notify message.
	 */
	public static String Tag_NotifyMessagesJson_NotifyStatusId = "NotifyStatusId";
	public static String Tag_NotifyMessagesJson_NotifyTitle = "NotifyTitle";
	/**
	 * "SendCusNick" is spelled in its short form, and the key must be used exactly as written.
	 */
	public static String Tag_NotifyMessagesJson_SendCusNick = "SendCusNick";
	// notifyMessages	 - end
	
	// customerChoiceLotos	 - start
	public static String Tag_CustomerChoiceLotos_CustomerChoiceLotoId = "CustomerChoiceLotoId";
	public static String Tag_CustomerChoiceLotos_CustomerLotoId = "CustomerLotoId";
	/**
	 * The loto number is its own key in each choice record.
	 */
	public static String Tag_CustomerChoiceLotos_LotoNumber = "LotoNumber";
	public static String Tag_CustomerChoiceLotos_WinTotal = "WinTotal";
	/**
	 * These two keys begin in lower case, unlike the rest; a capitalised "IsMatched" would not be
	 * found.
	 */
	public static String Tag_CustomerChoiceLotos_isMatched = "isMatched";
	public static String Tag_CustomerChoiceLotos_isSpecialPrize = "isSpecialPrize";
	// customerChoiceLotos	 - end
	
}
