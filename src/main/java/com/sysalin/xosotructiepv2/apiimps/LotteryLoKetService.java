/*
 * Declares the lo ket endpoints as a Retrofit interface in two parallel pairs, Guess and Xien.
 * Each pair has a report GET and a POST, and every method returns an unsent Call whose answer is a
 * list of LotoLoKet.
 */
package com.sysalin.xosotructiepv2.apiimps;

import com.sysalin.xosotructiepv2.objects.GuessLotoPost;
import com.sysalin.xosotructiepv2.objects.LotoLoKet;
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
 * Lo ket: numbers that players send in, and how often each was sent; every call sends the
 * Authorization value as given.
 */
public interface LotteryLoKetService {
    /**
     * LotoType is a String path segment, unlike the int LotteryId.
     */
    @GET("LotteryLoKet/GuessLotos_Report/{LotteryId}/{LotoType}")
    Call<ResponseObj<List<LotoLoKet>>> getGuessLotosReport(@Header("Authorization") String authorization,
                                                           @Path("LotteryId") int lotteryId,
                                                           @Path("LotoType") String lotoType);

    /**
     * viewResultOnly 0 stores the number, 1 only answers its figures (element 0).
     */
    @POST("LotteryLoKet/GuessLotos_Post/{ViewResultOnly}")
    Call<ResponseObj<List<LotoLoKet>>> guessLotosPost(@Header("Authorization") String authorization,
                                                      @Body RequestObj<GuessLotoPost> requestObj,
                                                      @Path("ViewResultOnly") int viewResultOnly);

    /**
     * Takes the same parameters and gives the same answer type as getGuessLotosReport, under
     * XienLotos.
     */
    @GET("LotteryLoKet/XienLotos_Report/{LotteryId}/{LotoType}")
    Call<ResponseObj<List<LotoLoKet>>> getXienLotosReport(@Header("Authorization") String authorization,
                                                          @Path("LotteryId") int lotteryId,
                                                          @Path("LotoType") String lotoType);

    /**
     * Takes the same GuessLotoPost body and ViewResultOnly switch as guessLotosPost. Retrofit's
     * converter serializes the body, and the switch fills the path.
     */
    @POST("LotteryLoKet/XienLotos_Post/{ViewResultOnly}")
    Call<ResponseObj<List<LotoLoKet>>> xienLotosPost(@Header("Authorization") String authorization,
                                                     @Body RequestObj<GuessLotoPost> requestObj,
                                                     @Path("ViewResultOnly") int viewResultOnly);
}
