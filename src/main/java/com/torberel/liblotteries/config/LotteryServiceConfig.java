/*
 * Static configuration for the lottery result web services. It holds a host, two service paths,
 * URI templates whose brace placeholders name each request's parameters, JSON key names, and two
 * helpers that put an MD5 app key on a JsonRequest. Every field is public static and non-final, so
 * any caller can reassign a value and every later reader sees the change. Both helpers change the
 * request they are given and return that same instance, so the values they hash must already be
 * set on it.
 */
package com.torberel.liblotteries.config;

import com.sysalin.xosotructiepv2.utils.ServerSetting;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.libutility.StringUtility;

public class LotteryServiceConfig {
    public static String serviceUserName = "YOUR_SERVICE_USER";
    public static String servicePassword = "YOUR_SERVICE_PASSWORD";
    public static String applicationPlatformId = "android";
    public static String businessPartnerId = "android";
    public static String applicationId="applicationId";
    public static String platformId="platformId";
    public static String appVersion="appVersion";

    /**
     * Evaluated once, when the class is initialised, so the value stays fixed until code assigns
     * the field directly.
     */
    public static String defaultHostDomain = ServerSetting.http("http://lottery-service.example");
    public static String lotteriesServiceName = "/webservices/LotteryService.svc";
    public static String lotMsgServiceName = "/webservices/LotteryResultService.svc";

    /**
     * The operation name comes first, then all parameters joined by commas; every template in this
     * class ends with the same six placeholders in the same order, from BusinessPartnerId through
     * AppVersion.
     */
    public static String getLotteryListNearestUriTemplate = "/GetLotteryListLatest/{LotteryGroupId},{BusinessPartnerId},{ApplicationPlatformId},{ApplicationId},{PlatformId},{AppKey},{AppVersion}";
    public static String getLotteryByGroupUriTemplate = "/GetLotteryByGroup/{LotteryGroupId},{BusinessPartnerId},{ApplicationPlatformId},{ApplicationId},{PlatformId},{AppKey},{AppVersion}";
    public static String getLotteryByDatetUriTemplate = "/GetLotteryByDate/{ddmmyyyy},{BusinessPartnerId},{ApplicationPlatformId},{ApplicationId},{PlatformId},{AppKey},{AppVersion}";
    public static String getLotteryListUriTemplate = "/GetLotteryList/{BusinessPartnerId},{ApplicationPlatformId},{ApplicationId},{PlatformId},{AppKey},{AppVersion}";
    
    public static String getLotteryMsgLiveByGroupUriTemplate = "/GetLotteryMsgLiveByGroup/{LotteryGroupId},{BusinessPartnerId},{ApplicationPlatformId},{ApplicationId},{PlatformId},{AppKey},{AppVersion}";
    public static String getLotteryMsgByGroupAndDateUriTemplate = "/GetLotteryMsgByGroupAndDate/{LotteryGroupId},{ddmmyyyy},{BusinessPartnerId},{ApplicationPlatformId},{ApplicationId},{PlatformId},{AppKey},{AppVersion}";
    public static String getLotteryMsgByLotteryIdAndDateUriTemplate = "/GetLotteryMsgByLotteryIdAndDate/{LotteryId},{ddmmyyyy},{BusinessPartnerId},{ApplicationPlatformId},{ApplicationId},{PlatformId},{AppKey},{AppVersion}";
    /**
     * PageIndex and RowAmount sit between LotteryId and the shared trailing placeholders.
     */
    public static String getLotteryMsgByLotterIdPagingUriTemplate = "/GetLotteryMsgByLotteryIdPaging/{LotteryId},{PageIndex},{RowAmount},{BusinessPartnerId},{ApplicationPlatformId},{ApplicationId},{PlatformId},{AppKey},{AppVersion}";
    
    public static String Tag_LotteriesJson_LotteryId = "LotteryId";
    public static String Tag_LotteriesJson_LotteryGroupId = "LotteryGroupId";
    public static String Tag_LotteriesJson_DateLatest = "DateLatest";
    public static String Tag_LotteriesJson_LotteryCode = "LotteryCode";
    public static String Tag_LotteriesJson_LotteryDesc = "LotteryDesc";
    public static String Tag_LotteriesJson_LotteryName = "LotteryName";
    public static String Tag_LotteriesJson_OpenPrizeTime = "OpenPrizeTime";
    
    /**
     * Despite the _Id suffix, this field holds the key BetLotoType.
     */
    public static String Tag_LotoBookJson_Id	= "BetLotoType";
    public static String Tag_LotoBookJson_CustomerId = "CustomerId";
    public static String Tag_LotoBookJson_LotoTypeId = "LotoTypeId";
    public static String Tag_LotoBookJson_LotteryId = "LotteryId";
    public static String Tag_LotoBookJson_LotteryNumberList = "LotteryNumberList";
    
    
    public static String Tag_LotMsgJson_LotteryId = "LotteryId";
    public static String Tag_LotMsgJson_LotteryCode = "LotteryCode";
    public static String Tag_LotMsgJson_LotPrizes = "LotPrizes";
    
    public static String Tag_LotMsgJson_LotoTailTable = "LotoTailTable";
    public static String Tag_LotMsgJson_Lotos = "Lotos";
    public static String Tag_LotMsgJson_LotteryName = "LotteryName";
    public static String Tag_LotMsgJson_OpenPrizeTime = "OpenPrizeTime";
    public static String Tag_LotMsgJson_Status = "Status";
    public static String Tag_LotMsgJson_Head = "Head";
    public static String Tag_LotMsgJson_Tail = "Tail";
    
    public static String Tag_LotMsgJson_Prize = "Prize";
    public static String Tag_LotMsgJson_Range = "Range";
    public static String Tag_LotMsgJson_CrDateTime= "CrDateTime";
    
    public static String USERNAME_MD5="YOUR_APP_KEY_USER";
    public static String PASSWORD_MD5="YOUR_APP_KEY_SECRET";
	
	public static JsonRequest getJsonRequest(JsonRequest mJsonRequest){
		  // The string fed to the hash is USERNAME_MD5, then PASSWORD_MD5, then the platform id
		  // after the (int) cast, with nothing between them; for example "u", "p" and id 3 hash
		  // "up3".
		  mJsonRequest.setAppKey( StringUtility.MD5Hash(USERNAME_MD5 + PASSWORD_MD5 + (int) mJsonRequest.getAppPlatformId()));
		return mJsonRequest;
	}
	public static JsonRequest getJsonRequestforTime(JsonRequest mJsonRequest){
		  // The same hash, but with the request time appended instead of the platform id, so the
		  // time must be on the request first; changing it afterwards leaves a key that no longer
		  // matches.
		  mJsonRequest.setAppKey( StringUtility.MD5Hash(USERNAME_MD5 + PASSWORD_MD5 + mJsonRequest.getRequestTime()) );
		return mJsonRequest;
	}
}
