/*
 * Declares the bridge (soi cau) and reference sheet endpoints as a Retrofit interface; each method
 * returns an unsent Call. The first three calls answer DataCauTheoLoai and are keyed by a lottery
 * id or by a bridge type. The detail calls take a loto, two positions, a life time and the roll
 * count. Every argument is a path segment, so the order of the placeholders in the template, not
 * the order of the method's parameters, decides where each value lands.
 */
package com.sysalin.xosotructiepv2.apiimps;

import com.sysalin.xosotructiepv2.objects.DataCauTheoLoai;
import com.sysalin.xosotructiepv2.objects.NhieuCauLoto;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.ThamKhaoMBData;
import com.sysalin.xosotructiepv2.objects.ThamKhaoTNData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Bridges (soi cau) and the reference sheets; every call sends the Authorization value as given.
 * The two detail calls answer an HTML fragment.
 */
public interface SoiCauService {
    /**
     * The Java parameter viewRollCount fills the {Solanquayxemlai} segment, and every method here
     * pairs them the same way.
     */
    @GET("LotterySC/NhieuCau/{Solanquayxemlai}/{LotteryId}")
    Call<ResponseObj<DataCauTheoLoai>> getLotterySCNhieuCau(@Header("Authorization") String authorization,
                                                            @Path("Solanquayxemlai") int viewRollCount,
                                                            @Path("LotteryId") int lotteryId);

    /**
     * Has the same path shape and answer type as getLotterySCNhieuCau, under Province instead of
     * NhieuCau.
     */
    @GET("LotterySC/Province/{Solanquayxemlai}/{LotteryId}")
    Call<ResponseObj<DataCauTheoLoai>> getLotterySCProvince(@Header("Authorization") String authorization,
                                                            @Path("Solanquayxemlai") int viewRollCount,
                                                            @Path("LotteryId") int lotteryId);

    /**
     * Keyed by TypeCau instead of a lottery id, so no single lottery is named.
     */
    @GET("LotterySC/MienBacByType/{Solanquayxemlai}/{TypeCau}")
    Call<ResponseObj<DataCauTheoLoai>> getLotterySCMienBacByType(@Header("Authorization") String authorization,
                                                                 @Path("Solanquayxemlai") int viewRollCount,
                                                                 @Path("TypeCau") int typeCau);

    /**
     * Loto may hold two numbers, such as "12, 21".
     */
    @GET("LotterySC/TKCauByLoto/{LotteryId}/{Loto}/{Solanquayxemlai}")
    Call<ResponseObj<NhieuCauLoto>> getLotterySCTKCauByLoto(@Header("Authorization") String authorization,
                                                            @Path("LotteryId") int lotteryId,
                                                            @Path("Loto") String loto,
                                                            @Path("Solanquayxemlai") int viewRollCount);

    /**
     * The six path values follow the template order: Loto, the two positions, LifeTime, the roll
     * count, then TypeCau. Loto is URL-encoded by Retrofit, so commas and spaces reach the server
     * percent-encoded.
     */
    @GET("LotterySC/MienBacChiTietByType/{Loto}/{PositionOne}/{PositionTwo}/{LifeTime}/{Solanquayxemlai}/{TypeCau}")
    Call<ResponseObj<String>> getLotterySCMienBacChiTietByType(@Header("Authorization") String authorization,
                                                               @Path("Loto") String loto,
                                                               @Path("PositionOne") int positionOne,
                                                               @Path("PositionTwo") int positionTwo,
                                                               @Path("LifeTime") int lifeTime,
                                                               @Path("Solanquayxemlai") int viewRollCount,
                                                               @Path("TypeCau") int typeCau);

    /**
     * Takes the same detail values as getLotterySCMienBacChiTietByType, but it leads with
     * LotteryId and has no TypeCau segment.
     */
    @GET("LotterySC/CauChiTiet/{LotteryId}/{Loto}/{PositionOne}/{PositionTwo}/{LifeTime}/{Solanquayxemlai}")
    Call<ResponseObj<String>> getLotterySCCauChiTiet(@Header("Authorization") String authorization,
                                                     @Path("LotteryId") int lotteryId,
                                                     @Path("Loto") String loto,
                                                     @Path("PositionOne") int positionOne,
                                                     @Path("PositionTwo") int positionTwo,
                                                     @Path("LifeTime") int lifeTime,
                                                     @Path("Solanquayxemlai") int viewRollCount);

    /**
     * DateView is a string placed as given, and it is the only value that picks the sheet.
     */
    @GET("LotterySC/ThamKhaoMB/{DateView}")
    Call<ResponseObj<ThamKhaoMBData>> getLotterySCThamKhaoMB(@Header("Authorization") String authorization,
                                                             @Path("DateView") String dateView);

    /**
     * The group id comes before the date here, and the answer type is ThamKhaoTNData rather than
     * ThamKhaoMBData.
     */
    @GET("LotterySC/ThamKhaoTN/{LotteryGroupId}/{DateView}")
    Call<ResponseObj<ThamKhaoTNData>> getLotterySCThamKhaoTN(@Header("Authorization") String authorization,
                                                             @Path("LotteryGroupId") int lotteryGroupId,
                                                             @Path("DateView") String dateView);
}
