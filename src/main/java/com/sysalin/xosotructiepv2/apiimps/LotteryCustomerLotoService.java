/*
 * Declares the Retrofit endpoints for customers' picks and ranking points; each method returns an
 * unsent Call that the caller must execute or enqueue. The GET calls carry play dates, date
 * ranges, page indexes and customer ids as path segments, and Retrofit URL-encodes each one. The
 * two POST calls instead send a RequestObj wrapping a CustomerLotosJson, which Retrofit serializes
 * with its configured converter. The call that stores a pick sits under the LotteryForum path
 * rather than LotteryCustomerLoto, so a change to either base path must keep that split.
 */
package com.sysalin.xosotructiepv2.apiimps;

import com.sysalin.xosotructiepv2.objects.CustomerChoiceLoto;
import com.sysalin.xosotructiepv2.objects.CustomerLotoPoints;
import com.sysalin.xosotructiepv2.objects.CustomerLotosJson;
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
 * Customers' picks (so ket) and reputation points; every call sends the Authorization value as
 * given. Paged lists start at page 0.
 */
public interface LotteryCustomerLotoService {
    /**
     * Pages of 20; the path is also the shape of LoKetFragment's cache key.
     */
    @GET("LotteryCustomerLoto/CustomerLotos_GetListByPlayDate/{PlayDate}/{PageIndex}/{CustomerId}")
    Call<ResponseObj<List<CustomerLotosJson>>> getLotteryCustomerLotoCustomerLotos_GetListByPlayDate(@Header("Authorization") String authorization,
                                                                                                     @Path("PlayDate") String playDate,
                                                                                                     @Path("PageIndex") int pageIndex,
                                                                                                     @Path("CustomerId") int customerId);

    /**
     * The trailing 0 is part of the path, as in KetNhieuFragment's cache key.
     */
    @GET("LotteryCustomerLoto/CustomerChoiceLotos_GetTopLoto/{PlayDate}/0")
    Call<ResponseObj<List<CustomerChoiceLoto>>> getLotteryCustomerLotoCustomerChoiceLotos_GetTopLoto(@Header("Authorization") String authorization,
                                                                                                     @Path("PlayDate") String playDate);

    /**
     * BDate and EDate go into the path as given, followed by CustomerId. The answer is one
     * CustomerLotoPoints rather than a list.
     */
    @GET("LotteryCustomerLoto/CustomerLotoPoints_GetCustomerRank/{BDate}/{EDate}/{CustomerId}")
    Call<ResponseObj<CustomerLotoPoints>> getLotteryCustomerLotoCustomerLotoPoints_GetCustomerRank(@Header("Authorization") String authorization,
                                                                                                   @Path("BDate") String bDate,
                                                                                                   @Path("EDate") String eDate,
                                                                                                   @Path("CustomerId") int customerId);

    /**
     * Takes no customer segment: the same two dates as the rank call, then the page. PageIndex is
     * a String here, unlike the int page indexes elsewhere in this interface, so the caller passes
     * its text form, for example "0" for the first page.
     */
    @GET("LotteryCustomerLoto/CustomerLotoPoints_GetListPaging/{BDate}/{EDate}/{PageIndex}")
    Call<ResponseObj<List<CustomerLotoPoints>>> getLotteryCustomerLotoCustomerLotoPoints_GetListPaging(@Header("Authorization") String authorization,
                                                                                                       @Path("BDate") String bDate,
                                                                                                       @Path("EDate") String eDate,
                                                                                                       @Path("PageIndex") String pageIndex);

    /**
     * The body names the customer (Data.CustomerId) and the page (PageIndex, PageSize).
     */
    @POST("LotteryCustomerLoto/CustomerLotos_GetByCustomerPaging_Post")
    Call<ResponseObj<List<CustomerLotosJson>>> getLotteryCustomerLotoCustomerLotos_GetByCustomerPaging_Post(@Header("Authorization") String authorization,
                                                                                                            @Body RequestObj<CustomerLotosJson> requestObj);

    /**
     * Answers the stored row.
     */
    @POST("LotteryForum/CustomerLotosPost")
    Call<ResponseObj<CustomerLotosJson>> postLotteryForumCustomerLotosPost(@Header("Authorization") String authorization,
                                                                           @Body RequestObj<CustomerLotosJson> requestObj);
}
