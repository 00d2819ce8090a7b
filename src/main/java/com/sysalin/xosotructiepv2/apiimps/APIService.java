/*
 * Builds a Retrofit client for each backend interface through
 * RetrofitSettings.createRetrofitService, all against the same baseUrl. No instance is stored
 * here; each getter returns whatever createRetrofitService gives for its interface.
 */
package com.sysalin.xosotructiepv2.apiimps;

import com.sysalin.xosotructiepv2.utils.RetrofitSettings;

/**
 * The app's backend services. baseUrl follows the server setting (utils.ServerSetting) and ends
 * in "/"; callers also use it to build cache keys.
 */
public class APIService {
    /**
     * Computed once when the class loads. Because it is a public, non-final static, it can be
     * reassigned, and each getter reads it at call time, so services fetched afterwards use the
     * new value. Retrofit resolves relative paths such as "Customers/Login" against it, which
     * needs the trailing slash.
     */
    public static String baseUrl = RetrofitSettings.BASEURL + "/";

    public static LotMsgService getLotMsgService() {
        return RetrofitSettings.createRetrofitService(LotMsgService.class, baseUrl);
    }

    public static LotoStatisticsService getLotoStatisticsService() {
        return RetrofitSettings.createRetrofitService(LotoStatisticsService.class, baseUrl);
    }

    public static VietlotService getVietlotService() {
        return RetrofitSettings.createRetrofitService(VietlotService.class, baseUrl);
    }

    public static AccountService getAccountService() {
        return RetrofitSettings.createRetrofitService(AccountService.class, baseUrl);
    }

    public static LotteryCustomerLotoService getLotteryCustomerLotoService() {
        return RetrofitSettings.createRetrofitService(LotteryCustomerLotoService.class, baseUrl);
    }

    public static LotteryLoKetService getLotteryLoKetService() {
        return RetrofitSettings.createRetrofitService(LotteryLoKetService.class, baseUrl);
    }

    public static SoiCauService getSoiCauService() {
        return RetrofitSettings.createRetrofitService(SoiCauService.class, baseUrl);
    }

    public static ForumService getForumService() {
        return RetrofitSettings.createRetrofitService(ForumService.class, baseUrl);
    }

    public static ArticleDataService getArticleDataService() {
        return RetrofitSettings.createRetrofitService(ArticleDataService.class, baseUrl);
    }

    public static UtilsService getUtilsService() {
        return RetrofitSettings.createRetrofitService(UtilsService.class, baseUrl);
    }
}
