/*
 * Static configuration for the statistics web service. It holds a host, a service path, URI
 * templates for each report, many key strings, and one helper that puts an MD5 app key on a
 * JsonRequest. Here each parameter is its own path segment, and the operation name comes last. The
 * Tag_*_Method_Name and Tag_*_MethodName fields hold operation names, and the other Tag_ fields
 * hold field-name strings. All fields are public static and non-final, so reassigning one changes
 * it for every reader in the process.
 */
package com.torberel.liblotteries.config;

import com.sysalin.xosotructiepv2.utils.ServerSetting;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.libutility.StringUtility;

public class ThamKhaoServiceConfig {
	
    public static String serviceUserName = "YOUR_SERVICE_USER";
    public static String servicePassword = "YOUR_SERVICE_PASSWORD";
    public static String applicationPlatformId = "android";
    public static String businessPartnerId = "android";
    public static String applicationId="applicationId";
    public static String platformId="platformId";
    public static String appVersion="appVersion";
    /**
     * Built once during class initialisation, like the host in the result-service configuration.
     */
    public static String defaultHostDomain = ServerSetting.http("http://lottery-service.example");
    public static String thamkhaoServiceName = "/webservices/StatisticService.svc";

    //========ThamKhaoXSMB
    public static String thamKhaoXSMBUriTemplate = "/{LotteryId}/{ReqDate}/ThamKhaoXSMB";
    //========ThamKhaoXSMN
    public static String thamKhaoXSMNUriTemplate = "/{LotteryGroupId}/{ReqDate}/ThamKhaoXSMN";
    /**
     * LotteryId and numRoll are the two segments before the operation name.
     */
    public static String dailyLotos_ReportLotoFrequencyUriTemplate= "/{LotteryId}/{numRoll}/DailyLotos_ReportLotoFrequency";
    /**
     * The operation segment here is DailyLotos_ReportLotoDisappear, the same one used by
     * dailyLotos_ReportLotoDisappearUriTemplate, which has no numRoll segment.
     */
    public static String dailyLotos_ReportVeItNhieuUriTemplate= "/{LotteryId}/{numRoll}/DailyLotos_ReportLotoDisappear";
    /**
     * Holds a template even without the UriTemplate suffix: four segments, ending with reportType,
     * come before StatisticSpecialPrizeByType.
     */
    public static String statisticSpecialPrizeByTypeemplate = "/{LotteryId}/{LotteryGroupId}/{rollNumber}/{reportType}/StatisticSpecialPrizeByType";
    public static String dailyLotos_Report0099UriTemplate= "/{LotteryId}/{numRoll}/{LotoType}/DailyLotos_Report0099";
    public static String guessLotos_ReportUriTemplate = "/{LotteryId}/{LotoType}/{TopRows}/GuessLotos_Report";
    /**
     * The guessed number travels as the LotoNum path segment, after LotteryId and LotoType.
     */
    public static String guessLotos_Post_ReportUriTemplate = "/{LotteryId}/{LotoType}/{LotoNum}/GuessLotos_Post";
    public static String xienLotos_Report_ReportUriTemplate = "/{LotteryId}/{LotoType}/{TopRows}/XienLotos_Report";
    /**
     * Like the guess post, but the value sent is a LotoRange segment.
     */
    public static String xienLotos_Post_Report_ReportUriTemplate = "/{LotteryId}/{LotoType}/{LotoRange}/XienLotos_Post"; 
    /**
     * The lotos text and both date bounds are each passed as their own path segment.
     */
    public static String lotteries_LookupLotoUriTemplate = "/{LotteryId}/{txtLotos}/{FrDateTime}/{ToDateTime}/Lotteries_LookupLoto";

    public static String dailyLotos_ReportLotoDisappearUriTemplate= "/{LotteryId}/DailyLotos_ReportLotoDisappear";
    /**
     * This is the only template here whose first segment is not LotteryId or LotteryGroupId;
     * StatisticsType comes first.
     */
    public static String reportLotoByTyperUriTemplate= "/{StatisticsType}/{LotteryId}/{LotteryGroupId}/{frDate}/{toDate}/ReportLotoByType";
    public static String statisticSpecialPrize = "/{LotteryId}/{LotteryGroupId}/{frDate}/{toDate}/StatisticSpecialPrize";
    
    /**
     * Both this field and the next hold templates despite their names; each puts the operation
     * name after the id segments.
     */
    public static String lotoGanByDateAndMarkWin = "/{LotteryId}/{LotteryGroupId}/{DateRequest}/LotoGanByDateAndMarkWin";
    public static String LotoDaily_ReportLotoCouple = "/{LotteryId}/{LotteryGroupId}/{rollNumber}/LotoDaily_ReportLotoCouple";
    
    /**
     * Same text as the last segment of thamKhaoXSMBUriTemplate.
     */
    public static String Tag_thamKhaoXSMB_Method_Name = "ThamKhaoXSMB";
    public static String Tag_TKMB_Result = "TKXSMB";
    public static String Tag_TKMB_CrDateTime = "CrDateTime";
    public static String Tag_TKMB_CrUserId = "CrUserId";
    public static String Tag_TKMB_CurrentDate = "CurrentDate";
    public static String Tag_TKMB_DateId = "DateId";
    public static String Tag_TKMB_Head = "Head";
    /**
     * The field name says LotoHLs but the key it holds is listLotoHT.
     */
    public static String Tag_TKMB_LotoHLs = "listLotoHT";
    public static String Tag_TKMB_LotoOnly = "LotoOnly";
    public static String Tag_TKMB_LotoPair = "LotoPair";
    public static String Tag_TKMB_LotoSpecial = "LotoSpecial";
    public static String Tag_TKMB_Lotos = "Lotos";
    public static String Tag_TKMB_LotteryGroupId = "LotteryGroupId";
    public static String Tag_TKMB_LotteryId = "LotteryId";
    public static String Tag_TKMB_LotteryName = "LotteryName";
    public static String Tag_TKMB_SumHT = "SumHT";
    public static String Tag_TKMB_Tail = "Tail";
    public static String Tag_TKMB_ThamKhaoContentId = "ThamKhaoContentId";
    
    /**
     * Keys LHead and LTail, which are different strings from the Head and Tail keys above.
     */
    public static String Tag_LotMsgJson_LHead = "LHead"; 
    public static String Tag_LotMsgJson_LTail = "LTail";
    
    /**
     * Field names for the wrapper, charging result and list parts of a response.
     */
    public static String Tag_mJsonResponse = "mJsonResponse";
    public static String Tag_ChargingResult = "ChargingResult";
    public static String Tag_listJsonCauXoso = "listJsonCauXoso";
    
    public static String Tag_CauXoSo_Loto = "Loto";
    public static String Tag_CauXoSo_LotteryGroupId = "LotteryGroupId";
    public static String Tag_CauXoSo_LotteryId = "LotteryId";
    public static String Tag_CauXoSo_TongSoDaVe = "TongSoDaVe";
    public static String Tag_CauXoSo_VeGiaiDacBiet = "VeGiaiDacBiet";
    public static String Tag_CauXoSo_ViTri1 = "ViTri1";
    public static String Tag_CauXoSo_ViTri2 = "ViTri2";
    public static String Tag_CauXoSo_LifeTimeId = "LifeTimeId";
    
    //THAM KHAO MN
    public static String Tag_thamKhaoXSMN_Method_Name = "ThamKhaoXSMN";
    /**
     * Key for the list in the ThamKhaoXSMN result, paired with the method name above.
     */
    public static String Tag_thamKhaoXSMN_Result = "ThamkhaoMNContentsList";
    public static String Tag_TKMN_HeadLotoPrize8 = "HeadLotoPrize8";
    public static String Tag_TKMN_HeadTail = "HeadTail";
    /**
     * Spelled ThamkhaoMNContentId, with a lowercase k unlike the field name.
     */
    public static String Tag_TKMN_ThamKhaoMNContentId = "ThamkhaoMNContentId";
    public static String Tag_TKMN_LotoBestChoice ="LotoBestChoice";
    public static String Tag_TKMN_TailLotoSpecial="TailLotoSpecial";
    public static String Tag_TKMN_LotteryId="LotteryId";
    
    /**
     * Same text as the last segment of dailyLotos_ReportLotoFrequencyUriTemplate.
     */
    public static String Tag_ReportLotoFrequency_MethodName="DailyLotos_ReportLotoFrequency";
    public static String Tag_Counter="Counter";
    public static String Tag_Loto="Loto";
    public static String Tag_Percent="Percent";
    /**
     * Four list keys: head and tail lists for DB and for loto.
     */
    public static String Tag_listDBHead="listDBHead";
    public static String Tag_listDBTail="listDBTail";
    public static String Tag_listLotoHead="listLotoHead";
    public static String Tag_listLotoTail="listLotoTail";
    
    public static String Tag_DailyLotos_ReportVeItNhieu_MethodName="DailyLotos_ReportVeItNhieu";
    /**
     * Six keys, three with the DB prefix and three with the Lt prefix, each set ending in chuave,
     * veit and venhieu.
     */
    public static String Tag_DBchuave="DBchuave";
    public static String Tag_DBveit="DBveit";
    public static String Tag_DBvenhieu="DBvenhieu";
    public static String Tag_Ltchuave="Ltchuave";
    public static String Tag_Ltveit="Ltveit";
    public static String Tag_Ltvenhieu="Ltvenhieu";
    /**
     * Tag_ListLoto and Tag_listLotosItem both hold listLotosItem, so either field names the same
     * key.
     */
    public static String Tag_ListLoto="listLotosItem";
    public static String Tag_DailyLotos_Report0099_MethodName="DailyLotos_Report0099";
    public static String Tag_listLotosItem="listLotosItem";
    
    public static String Tag_GuessLotos_Report_MethodName="GuessLotos_Report";
    public static String Tag_GuessLotos_Post_MethodName="GuessLotos_Post";
    /**
     * Keys for the status and result message returned by the Post operations.
     */
    public static String Tag_status="status";
    public static String Tag_resultmsg="resultmsg";
    
    public static String Tag_XienLotos_Report_MethodName="XienLotos_Report";
    
    public static String Tag_XienLotos_Post_MethodName="XienLotos_Post";
    
    /**
     * Same text as the last segment of lotteries_LookupLotoUriTemplate.
     */
    public static String Tag_Lotteries_LookupLotot_MethodName="Lotteries_LookupLoto";
    public static String Tag_LotteryNumber="LotteryNumber";
    public static String Tag_listLookupLoto="listLookupLoto";
    public static String Tag_OpenPrizeDate="OpenPrizeDate";
    public static String Tag_PrizeTypeDesc="PrizeTypeDesc";
    
  	public static String Tag_DailyLotos_ReportLotoDisappear_MethodName="DailyLotos_ReportLotoDisappear";
  	
  	public static String Tag_ReportLotoByType_MethodName = "ReportLotoByType";
  	
  	/**
  	 * Keys for two lists: lLotoGan and lLotoPairGan.
  	 */
  	public static String Tag_lLotoGan = "lLotoGan";
    public static String Tag_lLotoPairGan = "lLotoPairGan";
    
    public static String Tag_LotoStatistics_DateTimeName = "DateTimeName";
    public static String Tag_LotoStatistics_LotoType = "LotoType";
    public static String Tag_LotoStatistics_LotteryGroupId = "LotteryGroupId";
    public static String Tag_LotoStatistics_LotteryId = "LotteryId";
    /**
     * Ten keys, No0 through No9, one for each final digit.
     */
    public static String Tag_LotoStatistics_No0 = "No0";
    public static String Tag_LotoStatistics_No1 = "No1";
    public static String Tag_LotoStatistics_No2 = "No2";
    public static String Tag_LotoStatistics_No3 = "No3";
    public static String Tag_LotoStatistics_No4 = "No4";
    public static String Tag_LotoStatistics_No5 = "No5";
    public static String Tag_LotoStatistics_No6 = "No6";
    public static String Tag_LotoStatistics_No7 = "No7";
    public static String Tag_LotoStatistics_No8 = "No8";
    public static String Tag_LotoStatistics_No9 = "No9";
    
    /**
     * Keys for list fields, separate from the per-item keys above.
     */
    public static String Tag_LotoStatisticsList = "listLotoStatistics";
    public static String Tag_LotoCoupleDatesList = "mLotoCoupleDatesList";
    public static String Tag_LotoList = "LotoList";
    public static String Tag_myLotteryPrizeViewList = "myLotteryPrizeViewList";
    
    /**
     * The string values Dau, Duoi and Tong, kept beside the statistics keys.
     */
    public static String Tag_LotoStatisticsHead_Type = "Dau" ; 
    public static String Tag_LotoStatisticsTail_Type = "Duoi" ; 
    public static String Tag_LotoStatisticsSum_Type = "Tong" ; 
    
    /**
     * Kept as the strings "2" and "3", not ints, like every other field in the class.
     */
    public static String Tag_Xien2_Type = "2" ;
    public static String Tag_Xien3_Type = "3" ;
    
    public static String Tag_OpenDateTime = "OpenDateTime";
    public static String Tag_PrizeValue = "PrizeValue";
    
    public static String USERNAME_MD5 = "YOUR_APP_KEY_USER";
	public static String PASSWORD_MD5 = "YOUR_APP_KEY_SECRET";
	
	/**
	 * Builds its key from request time and customer id, unlike the result-service helpers.
	 */
	public static JsonRequest getJsonRequest(JsonRequest mJsonRequest) {
		// Joins USERNAME_MD5, PASSWORD_MD5, request time and customer id in that order before
		// hashing; for example "u", "p", "t" and "c" hash "uptc". Both request values must be set
		// before the call, and changing either afterwards leaves a stale key.
		mJsonRequest.setAppKey(StringUtility.MD5Hash(USERNAME_MD5 + PASSWORD_MD5 +mJsonRequest.getRequestTime()+mJsonRequest.getCustomerId()));
		return mJsonRequest;
	}
}
