/*
 * Static configuration for the VIP statistics and utility services. It holds a URL-logging flag, a
 * user name and password, two hosts, two service paths and URI templates for the loto book and TK*
 * operations. Most templates put each parameter in its own path segment before the operation name,
 * while the final ThamKhao templates join parameters with commas after the operation name. All
 * fields are public static and non-final.
 */
package com.torberel.liblotteries.config;

import com.sysalin.xosotructiepv2.utils.ServerSetting;

public class VipServiceConfig {
	//chung
    public static boolean logServiceUrl = false;
    public static String serviceUserName = "YOUR_APP_KEY_USER";
    public static String servicePassword = "YOUR_APP_KEY_SECRET";

    public static String defaultHostDomain = ServerSetting.http("http://lottery-service.example");
    public static String serviceName = "/webservices/StatisticService.svc";
    public static String serviceNameUtility = "/webservices/UtilityService.svc";
    
    
    /**
     * A second host, built the same way and kept as its own field, so either can be reassigned
     * alone.
     */
    public static String defaultMainXoSo = ServerSetting.http("http://lottery-service.example");
    
    public static String tkLotoTypeList = "/LotoTypes_GetList";
    /**
     * RequestTime and AppKey are path segments here; this class has no helper that computes the
     * AppKey.
     */
    public static String tkLotoBookPost = "/{RequestTime}/{AppKey}/LotoBookPost";
    public static String tkLotoBookTypes_GetListByCustomerId = "/LotoBookTypes_GetListByCustomerId";
    
   public static String tkCauXoSoUriTemplate = "/{Lottery}/{LoaiCau}/{IsXemLai}/TKCauXoSo";
   public static String tkCauXoSoUri = "/{Lottery}/{LoaiCau}/{IsXemLai}/TKCau";
   /**
    * Seven placeholders come before the operation name, with IsXemLai and LoaiCau last.
    */
   public static String tkCauXoSoUriChiTiet = "/{Lottery}/{Loto}/{Pos1}/{Pos2}/{TimeLife}/{IsXemLai}/{LoaiCau}/TKCauChiTiet";
   public static String tkCauGetCoupleLifeTypes = "/{NgayXem}/TKCauGetCoupleLifeTypes";
   
   public static String tkCauXoSoByLotoUriTemplate= "/{Lottery}/{Loto}/{IsXemLai}/TKCauXoSoByLoto";
   public static String tkCauXoSoChiTietUriTemplate= "/{Lottery}/{Loto}/{Pos1}/{Pos2}/{TimeLife}/{IsXemLai}/TKCauXoSoChiTiet";
   /**
    * Paged by the PageSize and PageNumber segments after Loto.
    */
   public static String tkLTMBTheoChuKyUriTemplate = "/{Loto}/{PageSize}/{PageNumber}/TKLTMBTheoChuKy";
   
   public static String tkLTMBSapDenChuKyVeUriTemplate = "/{IsXemLai}/TKLTMBSapDenChuKyVe";
    
   public static String tkLTMBLotoGanCucDaiUriTemplate = "/{SoLanQuay}/TKLTMBLotoGanCucDai";
   public static String tkCauXoSoNhieuCauUriTemplate = "/{Lottery}/{IsXemLai}/TKCauXoSoNhieuCau";
   
   public static String tkLTMBCoTheVeSoVoiChuKyCucDaiUriTemplate = "/{SoLanQuay}/{IsXemLai}/TKLTMBCoTheVeSoVoiChuKyCucDai";
   
   /**
    * No placeholders; the path is used as is.
    */
   public static String tkLTMBNgayNayNamXuaUriTemplate = "/TKLTMBNgayNayNamXua";
   //thamkhao
   public static String thamKhaoXSMBUriTemplate = "/ThamKhaoXSMB/{LotteryId},{ReqDate},{CustomerId},{AppPlatformId},{FunctionCode},{AppChargeTypeId},{Identifier},{AppId},{PlatformId},{AppKey},{AppVersion}";
   /**
    * Matches the XSMB template except for the first placeholder and the operation name; both
    * templates carry the same ten placeholders from ReqDate through AppVersion.
    */
   public static String thamKhaoXSMNUriTemplate = "/ThamKhaoXSMN/{LotteryGroupId},{ReqDate},{CustomerId},{AppPlatformId},{FunctionCode},{AppChargeTypeId},{Identifier},{AppId},{PlatformId},{AppKey},{AppVersion}";
}
