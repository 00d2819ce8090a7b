/*
 * Declares the lottery result endpoints as a Retrofit interface; each method returns an unsent
 * Call whose body is converted into a ResponseObj of the named type. Lookups are keyed either by a
 * lottery group id or by a single lottery id, and the three paged calls take the page index and
 * page size as path segments. Retrofit URL-encodes each path value by default, so a slash inside a
 * date string is sent encoded rather than splitting the path.
 */
package com.sysalin.xosotructiepv2.apiimps;

import com.sysalin.xosotructiepv2.objects.GroupLotMsg;
import com.sysalin.xosotructiepv2.objects.LotMsg;
import com.sysalin.xosotructiepv2.objects.Lottery;
import com.sysalin.xosotructiepv2.objects.MessageData;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.XSHomeData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Lottery results service; every call sends the Authorization value as given. Paged lists start
 * at page 1.
 */
public interface LotMsgService {
    /**
     * Platform and AppVersion are strings placed into the path as given. The answer is one
     * XSHomeData rather than a list.
     */
    @GET("LotteryKQ/HomeFunction/{Platform}/{AppVersion}")
    Call<ResponseObj<XSHomeData>> getHomeFunction(@Header("Authorization") String authorization,
                                                  @Path("Platform") String platform,
                                                  @Path("AppVersion") String appVersion);

    /**
     * The weekday number is passed unchanged as a path segment before the group id.
     */
    @GET("LotteryKQ/OpenByWeekDay/{DayOfWeek}/{LotteryGroupId}")
    Call<ResponseObj<List<Lottery>>> getOpenByWeekDay(@Header("Authorization") String authorization,
                                                      @Path("DayOfWeek") int dayOfWeek,
                                                      @Path("LotteryGroupId") int lotteryGroupId);

    /**
     * Only the group id varies. The list has the same Lottery type as the weekday and day lookups.
     */
    @GET("LotteryKQ/OpenNewest/{LotteryGroupId}")
    Call<ResponseObj<List<Lottery>>> getOpenNewest(@Header("Authorization") String authorization,
                                                   @Path("LotteryGroupId") int lotteryGroupId);

    /**
     * LotteryDate is a string placed as given, so its format is left to the caller.
     */
    @GET("LotteryKQ/OpenByDay/{LotteryDate}/{LotteryGroupId}")
    Call<ResponseObj<List<Lottery>>> getOpenByDay(@Header("Authorization") String authorization,
                                                  @Path("LotteryDate") String lotteryDate,
                                                  @Path("LotteryGroupId") int lotteryGroupId);

    /**
     * Has the same paging parameters and LotMsg list as getLotteryResultPaging, but it is keyed by
     * a group id instead of a lottery id.
     */
    @GET("LotteryKQ/GroupResultPaging/{LotteryGroupId}/{PageIndex}/{PageSize}")
    Call<ResponseObj<List<LotMsg>>> getGrouupResultPaging(@Header("Authorization") String authorization,
                                                          @Path("LotteryGroupId") int lotteryGroupId,
                                                          @Path("PageIndex") int pageIndex,
                                                          @Path("PageSize") int pageSize);

    @GET("LotteryKQ/LotteryResultPaging/{LotteryId}/{PageIndex}/{PageSize}")
    Call<ResponseObj<List<LotMsg>>> getLotteryResultPaging(@Header("Authorization") String authorization,
                                                           @Path("LotteryId") int lotteryId,
                                                           @Path("PageIndex") int pageIndex,
                                                           @Path("PageSize") int pageSize);

    /**
     * Takes the same group and page arguments as the group paging call, but it answers GroupLotMsg
     * items instead of LotMsg.
     */
    @GET("LotteryKQ/PageGroup/{LotteryGroupId}/{PageIndex}/{PageSize}")
    Call<ResponseObj<List<GroupLotMsg>>> getPageGroup(@Header("Authorization") String authorization,
                                                      @Path("LotteryGroupId") int lotteryGroupId,
                                                      @Path("PageIndex") int pageIndex,
                                                      @Path("PageSize") int pageSize);

    /**
     * Takes no date and no page, so the group id alone selects the list.
     */
    @GET("LotteryKQ/GroupLive/{LotteryGroupId}")
    Call<ResponseObj<List<LotMsg>>> getGroupLive(@Header("Authorization") String authorization,
                                                 @Path("LotteryGroupId") int lotteryGroupId);

    /**
     * Same path shape as VietlotService's LotteryKQ/ByName: the date, then a move step such as
     * "current".
     */
    @GET("LotteryKQ/ByGroupId/{LotteryGroupId}/{LotteryDate}/{MoveStep}")
    Call<ResponseObj<List<LotMsg>>> getByGroupId(@Header("Authorization") String authorization,
                                                 @Path("LotteryGroupId") int lotteryGroupId,
                                                 @Path("LotteryDate") String lotteryDate,
                                                 @Path("MoveStep") String moveStep);

    /**
     * Takes the same date and move step as getByGroupId, but for one lottery. It therefore answers
     * a single LotMsg instead of a list.
     */
    @GET("LotteryKQ/ById/{LotteryId}/{LotteryDate}/{MoveStep}")
    Call<ResponseObj<LotMsg>> getById(@Header("Authorization") String authorization,
                                      @Path("LotteryId") int lotteryId,
                                      @Path("LotteryDate") String lotteryDate,
                                      @Path("MoveStep") String moveStep);

    /**
     * Option is an int passed unchanged into the path; the answer is a single MessageData.
     */
    @GET("LotteryKQ/MessageData/{LotteryId}/{Option}")
    Call<ResponseObj<MessageData>> getMessageData(@Header("Authorization") String authorization,
                                                  @Path("LotteryId") int lotteryId,
                                                  @Path("Option") int option);
}
