package com.sysalin.xosotructiepv2.apiimps;

import com.sysalin.xosotructiepv2.objects.MessageLikes;
import com.sysalin.xosotructiepv2.objects.MessagesJson;
import com.sysalin.xosotructiepv2.objects.RequestObj;
import com.sysalin.xosotructiepv2.objects.ResponseObj;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Forum messages and likes; every call sends the Authorization value as given. Pages of 20 start
 * at page 0.
 */
public interface ForumService {
    @GET("LotteryForum/Messages_GetByTopic/{TopicId}/{PageIndex}")
    Call<ResponseObj<List<MessagesJson>>> GetMessageByTopic(@Header("Authorization") String authorization,
                                                            @Path("TopicId") int topicId,
                                                            @Path("PageIndex") int pageIndex);

    /**
     * Element 0 of page 0 is the message that stands for the pick list; the replies follow it.
     */
    @GET("LotteryForum/Messages_GetReplyByCustomerLoto/{CustomerLotoId}/{PageIndex}")
    Call<ResponseObj<List<MessagesJson>>> getMessages_GetReplyByCustomerLoto(@Header("Authorization") String authorization,
                                                                             @Path("CustomerLotoId") int customerLotoId,
                                                                             @Path("PageIndex") int pageIndex);

    /**
     * Element 0 of page 0 is the message that starts the thread; its replies follow it.
     */
    @GET("LotteryForum/Messages_GetReplyByParent/{ParentId}/{PageIndex}")
    Call<ResponseObj<List<MessagesJson>>> getMessages_GetReplyByParent(@Header("Authorization") String authorization,
                                                                       @Path("ParentId") int parentId,
                                                                       @Path("PageIndex") int pageIndex);

    /**
     * Answers the stored message.
     */
    @POST("LotteryForum/MessagesPost")
    Call<ResponseObj<MessagesJson>> sendMessage(@Header("Authorization") String authorization,
                                                @Body RequestObj<MessagesJson> requestObj);

    @POST("LotteryForum/MessageLikesPost")
    Call<ResponseObj<String>> messageLikesPost(@Header("Authorization") String authorization,
                                               @Body RequestObj<MessageLikes> requestObj);
}
