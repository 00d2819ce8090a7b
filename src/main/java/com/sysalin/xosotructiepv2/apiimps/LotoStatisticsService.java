/*
 * Declares Retrofit endpoints for lottery statistics; Retrofit generates the implementation, and
 * each returned Call sends nothing until it is executed or enqueued. Every method takes the
 * Authorization header value first. The remaining arguments fill the relative URL, either as path
 * segments named in braces or as query parameters. The body comes back as a ResponseObj wrapping
 * either one object or a list. Routes resolve against the base URL of whichever Retrofit instance
 * creates the service, and that instance's converter decodes the body.
 */
package com.sysalin.xosotructiepv2.apiimps;

import com.sysalin.xosotructiepv2.objects.DBByDay;
import com.sysalin.xosotructiepv2.objects.DBGanList;
import com.sysalin.xosotructiepv2.objects.DBNamXua;
import com.sysalin.xosotructiepv2.objects.DauDuoiLoto;
import com.sysalin.xosotructiepv2.objects.KenoItNhieu;
import com.sysalin.xosotructiepv2.objects.ListLotoItNhieu;
import com.sysalin.xosotructiepv2.objects.LoGanMax;
import com.sysalin.xosotructiepv2.objects.LotoChuKyObject;
import com.sysalin.xosotructiepv2.objects.LotoCoupleItem;
import com.sysalin.xosotructiepv2.objects.LotoFilter;
import com.sysalin.xosotructiepv2.objects.LotoGanList;
import com.sysalin.xosotructiepv2.objects.LotoHistory;
import com.sysalin.xosotructiepv2.objects.LotoMBChuKy;
import com.sysalin.xosotructiepv2.objects.LotoNgayNayNamXua;
import com.sysalin.xosotructiepv2.objects.LotosItem;
import com.sysalin.xosotructiepv2.objects.LotteryNumberSpecial;
import com.sysalin.xosotructiepv2.objects.MegaBieuDoJackpot;
import com.sysalin.xosotructiepv2.objects.MegaDate;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.TKDauDuoiTongGiaiDB;
import com.sysalin.xosotructiepv2.objects.TKGiaiDBNgayMai;
import com.sysalin.xosotructiepv2.objects.TKHaiSoGiaiDB;
import com.sysalin.xosotructiepv2.objects.TKKenoDauDuoi;
import com.sysalin.xosotructiepv2.objects.TKKenoLonNhoChanLe;
import com.sysalin.xosotructiepv2.objects.TKMegaChanLe;
import com.sysalin.xosotructiepv2.objects.TKTanSuatLoto;
import com.sysalin.xosotructiepv2.objects.TKTanXuatMega;
import com.sysalin.xosotructiepv2.objects.TanXuat;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LotoStatisticsService {
    /**
     * Three path segments in this order; lotoNumber "12", pageSize 20, pageNumber 1 requests
     * LotterySC/LotoChuKy/12/20/1 and returns a list.
     */
    @GET("LotterySC/LotoChuKy/{LotoNumber}/{PageSize}/{PageNumber}")
    Call<ResponseObj<List<LotoMBChuKy>>> getLotterySCLotoChuKy(@Header("Authorization") String authorization,
                                                               @Path("LotoNumber")String lotoNumber,
                                                               @Path("PageSize")int pageSize,
                                                               @Path("PageNumber")int pageNumber);
    /**
     * viewRollCount fills the single Solanquayxemlai segment; the response is one LotoChuKyObject,
     * not a list.
     */
    @GET("LotterySC/LotoChuKyVeCao/{Solanquayxemlai}")
    Call<ResponseObj<LotoChuKyObject>> getLotterySCLotoChuKyVeCao(@Header("Authorization") String authorization,
                                                                  @Path("Solanquayxemlai")int viewRollCount);
    /**
     * Same response type as the previous call; rollCount precedes viewRollCount in the path, so
     * swapping the arguments swaps the segments.
     */
    @GET("LotterySC/LotoChuKyVeCaoMax/{Solanquay}/{Solanquayxemlai}")
    Call<ResponseObj<LotoChuKyObject>> getLotterySCLotoChuKyVeCaoMax(@Header("Authorization") String authorization,
                                                                     @Path("Solanquay")int rollCount,
                                                                     @Path("Solanquayxemlai")int viewRollCount);
    /**
     * rollCount is the only path value, and the LoGanMax list comes back inside ResponseObj.
     */
    @GET("LotterySC/LotoGanMax/{Solanquay}")
    Call<ResponseObj<List<LoGanMax>>> getLotterySCLotoGanMax(@Header("Authorization") String authorization,
                                                                   @Path("Solanquay")int rollCount);
    /**
     * viewDate is a String path value, so Retrofit percent-encodes it and a slash inside it stays
     * within one segment; a null value fails when the request is built.
     */
    @GET("LotteryTK/DBNamXua/{ViewDate}")
    Call<ResponseObj<List<DBNamXua>>> getLotteryTKDBNamXua(@Header("Authorization") String authorization,
                                                                @Path("ViewDate")String viewDate);
    /**
     * Two int ids followed by a date range; dateFrom and dateEnd are placed in that order, so the
     * bounds depend on argument order.
     */
    @GET("LotteryTK/DBTungNgay/{LotteryId}/{DayOfWeekId}/{DateFrom}/{DateEnd}")
    Call<ResponseObj<List<DBByDay>>> getLotteryTKDBTungNgay(@Header("Authorization") String authorization,
                                                            @Path("LotteryId")int lotteryId,
                                                            @Path("DayOfWeekId")int dayOfWeekId,
                                                            @Path("DateFrom")String dateFrom,
                                                            @Path("DateEnd")String dateEnd);
    /**
     * Returns one DBGanList object for the lotteryId and dateOpen segments.
     */
    @GET("LotteryTK/GanDBTongDauDuoi/{LotteryId}/{DateOpen}")
    Call<ResponseObj<DBGanList>> getLotteryTKGanDBTongDauDuoi(@Header("Authorization") String authorization,
                                                              @Path("LotteryId")int lotteryId,
                                                              @Path("DateOpen")String dateOpen);
    /**
     * Decodes into the same ListLotoItNhieu type as the two VeItNhieu calls below, but is keyed by
     * lotteryId and numberRoll.
     */
    @GET("LotteryTK/LauChuaVeItNhieu/{LotteryId}/{NumberRoll}")
    Call<ResponseObj<ListLotoItNhieu>> getLotteryTKLauChuaVeItNhieu(@Header("Authorization") String authorization,
                                                                    @Path("LotteryId") int lotteryId,
                                                                    @Path("NumberRoll") int numberRoll);
    /**
     * Mixes path and query: lotteryId and dateRequest fill the path while lanQuay is appended as
     * ?LanQuay=…; as a primitive int it is always sent, even when 0.
     */
    @GET("LotteryTK/LoGanLotoCapLoto/{LotteryId}/{DateRequest}")
    Call<ResponseObj<LotoGanList>> getLotteryTKLoGanLotoCapLoto(@Header("Authorization") String authorization,
                                                                  @Path("LotteryId")int lotteryId,
                                                                  @Path("DateRequest")String dateRequest,
                                                                    @Query("LanQuay")int lanQuay);
    /**
     * Counterpart of the previous call on its own route, with LanQuay as a third path segment;
     * both decode into LotoGanList.
     */
    @GET("LotteryTK/LoGanLotoCapLoto_LanQuay/{LotteryId}/{DateRequest}/{LanQuay}")
    Call<ResponseObj<LotoGanList>> getLotteryTKLoGanLotoCapLoto_LanQuay(@Header("Authorization") String authorization,
                                                                @Path("LotteryId")int lotteryId,
                                                                @Path("DateRequest")String dateRequest,
                                                                @Path("LanQuay")int lanQuay);
    /**
     * The whole numberList travels as one String path segment, so any separator between its
     * numbers is chosen by the caller.
     */
    @GET("LotteryTK/LookupLoto/{LotteryId}/{FrDateTime}/{ToDateTime}/{NumberList}")
    Call<ResponseObj<List<LotoFilter>>> getLotteryTKLookupLoto(@Header("Authorization") String authorization,
                                                               @Path("LotteryId") int lotteryId,
                                                               @Path("FrDateTime") String frDateTime,
                                                               @Path("ToDateTime") String toDateTime,
                                                               @Path("NumberList") String numberList);
    /**
     * Three int segments (lotteryId, numberRoll, prizeType) returning a list of LotosItem.
     */
    @GET("LotteryTK/Loto0099/{LotteryId}/{NumberRoll}/{PrizeType}")
    Call<ResponseObj<List<LotosItem>>> getLotteryTKLoto0099(@Header("Authorization") String authorization,
                                                            @Path("LotteryId") int lotteryId,
                                                            @Path("NumberRoll")int numberRoll,
                                                            @Path("PrizeType")int prizeType);
    /**
     * Day and month are separate int segments written without padding, so dd 5 and mm 9 give
     * …/5/9.
     */
    @GET("LotteryTK/TKLotoNgayNayNamXuaDBAndLoto/{lotteryId}/{dd}/{mm}")
    Call<ResponseObj<LotoNgayNayNamXua>> getLotteryTKLotoNgayNayNamXua(@Header("Authorization") String authorization,
                                                                       @Path("lotteryId")int lotteryId,
                                                                       @Path("dd")int dd,
                                                                       @Path("mm")int mm);

    /**
     * Year-only query returning the LotteryNumberSpecial list for lotteryId and yyyy.
     */
    @GET("LotteryTK/TKDBTheoNam/{lotteryId}/{yyyy}")
    Call<ResponseObj<List<LotteryNumberSpecial>>> getLotteryTKTKDBTheoNam(@Header("Authorization") String authorization,
                                                                          @Path("lotteryId") int lotteryId,
                                                                          @Path("yyyy") int yyyy);

    /**
     * Month-scoped sibling of the previous call; mm is added as a third segment after yyyy.
     */
    @GET("LotteryTK/TKDBTheoThang/{lotteryId}/{yyyy}/{mm}")
    Call<ResponseObj<List<LotteryNumberSpecial>>> getLotteryTKTKDBTheoThang(@Header("Authorization") String authorization,
                                                                          @Path("lotteryId") int lotteryId,
                                                                          @Path("yyyy") int yyyy,
                                                                            @Path("mm") int mm);

    @GET("LotteryTK/TKLotoNgayNayNamXua/{lotteryId}/{special}/{dd}/{mm}")
    Call<ResponseObj<List<LotoHistory>>> getLotteryTKTKLotoNgayNayNamXua(@Header("Authorization") String authorization,
                                                                            @Path("lotteryId")int lotteryId,
                                                                            @Path("special")int special,
                                                                            @Path("dd")int dd,
                                                                            @Path("mm")int mm);
    /**
     * The Java parameter rollingNo fills the RollNumber segment; only the annotation name links
     * the two.
     */
    @GET("LotteryTK/TanSuatCapLoto/{LotteryId}/{LotteryGroupId}/{RollNumber}")
    Call<ResponseObj<List<LotoCoupleItem>>> getLotteryTKTanSuatCapLoto(@Header("Authorization") String authorization,
                                                             @Path("LotteryId") int lotteryId,
                                                             @Path("LotteryGroupId") int lotteryGroupId,
                                                             @Path("RollNumber") int rollingNo);
    /**
     * Returns one TanXuat object rather than a list.
     */
    @GET("LotteryTK/TanSuatDauDuoi/{LotteryId}/{NumberRoll}")
    Call<ResponseObj<TanXuat>> getLotteryTKTanSuatDauDuoi(@Header("Authorization") String authorization,
                                                        @Path("LotteryId") int lotteryId,
                                                          @Path("NumberRoll")int numberRoll);
    /**
     * type fills the leading TypeName segment, ahead of the two ids and the date range.
     */
    @GET("LotteryTK/TongDauDuoiNgay/{TypeName}/{LotteryId}/{LotteryGroupId}/{DateFrom}/{DateEnd}")
    Call<ResponseObj<List<DauDuoiLoto>>> getLotteryTKTongDauDuoiNgay(@Header("Authorization") String authorization,
                                                          @Path("TypeName")String type,
                                                          @Path("LotteryId")int lotteryId,
                                                          @Path("LotteryGroupId")int lotteryGroupId,
                                                          @Path("DateFrom")String dateFrom,
                                                          @Path("DateEnd")String dateEnd);
    /**
     * dayChiName is a free-form String segment; this call and the next both return
     * ListLotoItNhieu.
     */
    @GET("LotteryTK/VeItNhieuDayChiNameMB/{NumberRoll}/{DayChiName}")
    Call<ResponseObj<ListLotoItNhieu>> getLotteryTKVeItNhieuDayChiNameMB(@Header("Authorization") String authorization,
                                                                         @Path("NumberRoll") int numberRoll,
                                                                         @Path("DayChiName") String dayChiName);
    /**
     * Same shape as the previous call, with dayOfWeek passed as a String segment.
     */
    @GET("LotteryTK/VeItNhieuDayOfWeekMB/{NumberRoll}/{DayOfWeek}")
    Call<ResponseObj<ListLotoItNhieu>> getLotteryTKVeItNhieuDayOfWeekMB(@Header("Authorization") String authorization,
                                                                         @Path("NumberRoll") int numberRoll,
                                                                         @Path("DayOfWeek") String dayOfWeek);

    /**
     * lotteryId and date fill the path, and the result is one TKGiaiDBNgayMai object.
     */
    @GET("LotteryTK/TKGiaiDBNgayMai/{lotteryId}/{date}")
    Call<ResponseObj<TKGiaiDBNgayMai>> TKGiaiDBNgayMai(@Header("Authorization") String authorization,
                                                                    @Path("lotteryId") int lotteryId,
                                                                    @Path("date") String date);

    /**
     * Same path shape as TKGiaiDBNgayMai, decoded into TKHaiSoGiaiDB.
     */
    @GET("LotteryTK/TKHaiSoCuoiGiaiDB/{lotteryId}/{date}")
    Call<ResponseObj<TKHaiSoGiaiDB>> TKHaiSoCuoiGiaiDB(@Header("Authorization") String authorization,
                                                                   @Path("lotteryId") int lotteryId,
                                                                   @Path("date") String date);

    /**
     * No path values here: rollingNos, dateFrom and dateTo become query parameters. The primitive
     * rollingNos is always sent, while a null date string is left out of the query.
     */
    @GET("LotteryTK/TKTanXuatMega")
    Call<ResponseObj<TKTanXuatMega>> TKTanXuatMega(@Header("Authorization") String authorization,
                                                   @Query("rollingNos") int rollingNos,
                                                   @Query("dateFrom") String dateFrom,
                                                   @Query("dateTo") String dateTo);

    /**
     * Path order is lotteryId, then date, then numOfRoll; unlike the query-based calls around it,
     * a null date here fails instead of being dropped.
     */
    @GET("LotteryTK/TKTanSuatLoto/{lotteryId}/{date}/{numOfRoll}")
    Call<ResponseObj<TKTanSuatLoto>> TKTanSuatLoto(@Header("Authorization") String authorization,
                                                   @Path("lotteryId") int lotteryId,
                                                   @Path("date") String date,
                                                   @Path("numOfRoll") int numOfRoll);

    /**
     * Uses the same rollingNos/dateFrom/dateTo query shape as the Mega and Keno calls that follow.
     */
    @GET("LotteryTK/TKKenoDauDuoi")
    Call<ResponseObj<TKKenoDauDuoi>> TKKenoDauDuoi(@Header("Authorization") String authorization,
                                                   @Query("rollingNos") int rollingNos,
                                                   @Query("dateFrom") String dateFrom,
                                                   @Query("dateTo") String dateTo);

    /**
     * Returns a KenoItNhieu object using the same query parameters as TKKenoDauDuoi.
     */
    @GET("LotteryTK/TKKenoItNhieu")
    Call<ResponseObj<KenoItNhieu>> TKKenoItNhieu(@Header("Authorization") String authorization,
                                                 @Query("rollingNos") int rollingNos,
                                                 @Query("dateFrom") String dateFrom,
                                                 @Query("dateTo") String dateTo);

    /**
     * TKKenoLonNho and the next call decode into the same TKKenoLonNhoChanLe type and differ only
     * in route.
     */
    @GET("LotteryTK/TKKenoLonNho")
    Call<ResponseObj<TKKenoLonNhoChanLe>> TKKenoLonNho(@Header("Authorization") String authorization,
                                                       @Query("rollingNos") int rollingNos,
                                                       @Query("dateFrom") String dateFrom,
                                                       @Query("dateTo") String dateTo);

    /**
     * Same response type as TKKenoLonNho, reached through the TKKenoChanLe route.
     */
    @GET("LotteryTK/TKKenoChanLe")
    Call<ResponseObj<TKKenoLonNhoChanLe>> TKKenoChanLe(@Header("Authorization") String authorization,
                                                       @Query("rollingNos") int rollingNos,
                                                       @Query("dateFrom") String dateFrom,
                                                       @Query("dateTo") String dateTo);

    /**
     * Same query shape, decoded into a single TKMegaChanLe.
     */
    @GET("LotteryTK/TKMegaChanLe")
    Call<ResponseObj<TKMegaChanLe>> TKMegaChanLe(@Header("Authorization") String authorization,
                                                 @Query("rollingNos") int rollingNos,
                                                 @Query("dateFrom") String dateFrom,
                                                 @Query("dateTo") String dateTo);

    /**
     * Returns a list of MegaBieuDoJackpot rather than one object.
     */
    @GET("LotteryTK/TKMegaBieuDoJackpot")
    Call<ResponseObj<List<MegaBieuDoJackpot>>> TKMegaBieuDoJackpot(@Header("Authorization") String authorization,
                                                                   @Query("rollingNos") int rollingNos,
                                                                   @Query("dateFrom") String dateFrom,
                                                                   @Query("dateTo") String dateTo);

    /**
     * Returns a list of MegaDate for the same query parameters.
     */
    @GET("LotteryTK/TKTanXuatMegaNgay")
    Call<ResponseObj<List<MegaDate>>> TKTanXuatMegaNgay(@Header("Authorization") String authorization,
                                                        @Query("rollingNos") int rollingNos,
                                                        @Query("dateFrom") String dateFrom,
                                                        @Query("dateTo") String dateTo);

    /**
     * The query carries rollingNos with lotteryId and lotteryGroupId instead of a date range; all
     * three are ints, so each is always present.
     */
    @GET("LotteryTK/TKDauDuoiTongGiaiDB")
    Call<ResponseObj<TKDauDuoiTongGiaiDB>> TKDauDuoiTongGiaiDB(@Header("Authorization") String authorization,
                                                                   @Query("rollingNos") int rollingNos,
                                                                   @Query("lotteryId") int lotteryId,
                                                                   @Query("lotteryGroupId") int lotteryGroupId);
}
