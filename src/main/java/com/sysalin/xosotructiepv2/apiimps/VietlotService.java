/*
 * Declares Retrofit endpoints for draw results; each takes the Authorization header first and
 * returns a Call of ResponseObj. Several methods share a route and differ only in the type the
 * body is decoded into or in the query they send. LotteryKQ/Page and LotteryKQ/ByName each back
 * two result types, and the method the caller picks decides the parsing. LotteryKQMax3D/Page is
 * queried either by page or by date. Nothing is sent until the returned Call is executed or
 * enqueued.
 */
package com.sysalin.xosotructiepv2.apiimps;

import com.sysalin.xosotructiepv2.objects.LotteryKeno;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.VietlottMax3D;
import com.sysalin.xosotructiepv2.objects.VietlottMax4D;
import com.sysalin.xosotructiepv2.objects.VietlottMegaPower;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VietlotService {
    /**
     * lotteryName, PageIndex and PageSize go in the query; the same route appears again below with
     * a VietlottMegaPower list type.
     */
    @GET("LotteryKQ/Page")
    Call<ResponseObj<List<VietlottMax4D>>> getLotteryKQPageMax4D(@Header("Authorization") String authorization,
                                                                 @Query("LotteryName") String lotteryName,
                                                                 @Query("PageIndex") int PageIndex,
                                                                 @Query("PageSize") int PageSize);
    /**
     * All three values are path segments and one VietlottMax4D comes back; the route is shared
     * with getLotteryKQPageMegaPowerByDate.
     */
    @GET("LotteryKQ/ByName/{lotteryName}/{lotteryDate}/{moveStep}")
    Call<ResponseObj<VietlottMax4D>> getLotteryKQPageMax4DByDate(@Header("Authorization") String authorization,
                                                                 @Path("lotteryName")String lotteryName,
                                                                 @Path("lotteryDate")String lotteryDate,
                                                                 @Path("moveStep")String moveStep);
    /**
     * Identical request to getLotteryKQPageMax4D; only the declared list element type differs.
     */
    @GET("LotteryKQ/Page")
    Call<ResponseObj<List<VietlottMegaPower>>> getLotteryKQPageMegaPower(@Header("Authorization") String authorization,
                                                                 @Query("LotteryName") String lotteryName,
                                                                 @Query("PageIndex") int PageIndex,
                                                                 @Query("PageSize") int PageSize);
    @GET("LotteryKQ/ByName/{lotteryName}/{lotteryDate}/{moveStep}")
    Call<ResponseObj<VietlottMegaPower>> getLotteryKQPageMegaPowerByDate(@Header("Authorization") String authorization,
                                                           @Path("lotteryName")String lotteryName,
                                                           @Path("lotteryDate")String lotteryDate,
                                                           @Path("moveStep")String moveStep);
    /**
     * No LotteryName here; only the paging values go in the query.
     */
    @GET("LotteryKQMax3D/Page")
    Call<ResponseObj<List<VietlottMax3D>>> getLotteryKQPageMax3D(@Header("Authorization") String authorization,
                                                                       @Query("PageIndex") int PageIndex,
                                                                       @Query("PageSize") int PageSize);

    /**
     * Same route as the previous method, with LotteryDate as the only query value and still
     * decoded as a list; a null date is dropped, leaving no query parameters.
     */
    @GET("LotteryKQMax3D/Page")
    Call<ResponseObj<List<VietlottMax3D>>> getLotteryKQPageMax3DByDate(@Header("Authorization") String authorization,
                                                                 @Query("LotteryDate") String lotteryDate);

    /**
     * Paging is in the path here, unlike the query-based Page routes above.
     */
    @GET("LotteryKQ/KenoPage/{PageIndex}/{PageSize}")
    Call<ResponseObj<List<LotteryKeno>>> KenoPage(@Header("Authorization") String authorization,
                                                  @Path("PageIndex") int pageIndex,
                                                  @Path("PageSize") int pageSize);

    /**
     * rollingNo fills the single path segment and one LotteryKeno comes back.
     */
    @GET("LotteryKQ/KenoDetail/{RollingNo}")
    Call<ResponseObj<LotteryKeno>> KenoDetail(@Header("Authorization") String authorization,
                                              @Path("RollingNo") int rollingNo);

    /**
     * Paging goes in the path and the filters in the query; the primitive rollingNo is always
     * sent, while a null date is omitted.
     */
    @GET("LotteryKQ/SearchKeno/{PageIndex}/{PageSize}")
    Call<ResponseObj<List<LotteryKeno>>> SearchKeno(@Header("Authorization") String authorization,
                                                    @Path("PageIndex") int pageIndex,
                                                    @Path("PageSize") int pageSize,
                                                    @Query("Date") String date,
                                                    @Query("RollingNo") int rollingNo);
}
