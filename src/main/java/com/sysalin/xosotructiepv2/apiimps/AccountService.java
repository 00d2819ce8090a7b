/*
 * Declares the account endpoints as Retrofit calls. POST methods send a RequestObj body, and GET
 * methods take their arguments as path segments. Each method returns an unexecuted Call that the
 * caller runs with enqueue or execute. The generic type of ResponseObj says what the data field is
 * parsed as: a customer record, a plain string or a list.
 */
package com.sysalin.xosotructiepv2.apiimps;

import com.sysalin.xosotructiepv2.objects.ChangePassRequest;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.LotoBookTypesJson;
import com.sysalin.xosotructiepv2.objects.LotoBooksJson;
import com.sysalin.xosotructiepv2.objects.NotifyAppsJson;
import com.sysalin.xosotructiepv2.objects.OAuthenCustomer;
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
 * Accounts, the loto notebook and the mailboxes; every call sends the Authorization value as
 * given. The user is named by CustomerId in the path or the body; the loto book counts pages
 * from 1, the mailboxes from 0.
 */
public interface AccountService {
    /**
     * Finds or creates the user of this device (by Identifier).
     */
    @POST("Customers/Initial")
    Call<ResponseObj<CustomersJson>> customers_Initial(@Header("Authorization") String authorization,
                                                       @Body RequestObj<CustomersJson> requestObj);

    /**
     * The login details go in the CustomersJson body, and the reply's data is parsed as a
     * CustomersJson.
     */
    @POST("Customers/Login")
    Call<ResponseObj<CustomersJson>> loginAccount(@Header("Authorization") String authorization,
                                                  @Body RequestObj<CustomersJson> requestObj);

    /**
     * Posts to Customers/Regist with a CustomersJson body and gets a CustomersJson back as data.
     */
    @POST("Customers/Regist")
    Call<ResponseObj<CustomersJson>> registAccountCheckDeviceId(@Header("Authorization") String authorization,
                                                                @Body RequestObj<CustomersJson> requestObj);

    /**
     * The reply carries only a string as data, not a customer record.
     */
    @POST("Customers/ForgotPass")
    Call<ResponseObj<String>> forgotPass(@Header("Authorization") String authorization,
                                         @Body RequestObj<CustomersJson> requestObj);

    /**
     * Takes an OAuthenCustomer body instead of CustomersJson, but returns a CustomersJson like the
     * other login calls.
     */
    @POST("Customers/OpenLogin")
    Call<ResponseObj<CustomersJson>> openLoginAccount(@Header("Authorization") String authorization,
                                                      @Body RequestObj<OAuthenCustomer> requestObj);

    @POST("Customers/GetInfo")
    Call<ResponseObj<CustomersJson>> customers_GetInfo(@Header("Authorization") String authorization,
                                                       @Body RequestObj<CustomersJson> requestObj);

    /**
     * Update returns a full CustomersJson as data, while UpdateNickName and ChangePassword below
     * return only a string.
     */
    @POST("Customers/Update")
    Call<ResponseObj<CustomersJson>> updateAccount(@Header("Authorization") String authorization,
                                                   @Body RequestObj<CustomersJson> requestObj);

    @POST("Customers/UpdateNickName")
    Call<ResponseObj<String>> customers_UpdateNickName(@Header("Authorization") String authorization,
                                                       @Body RequestObj<CustomersJson> requestObj);

    /**
     * Takes a ChangePassRequest body rather than a customer record.
     */
    @POST("Customers/ChangePassword")
    Call<ResponseObj<String>> customers_ChangePassword(@Header("Authorization") String authorization,
                                                       @Body RequestObj<ChangePassRequest> requestObj);

    /**
     * Both values are int path segments. For example, customer 15 and page 1 give
     * LotoBook/LotoBookTypes_GetListByCustomerId/15/1.
     */
    @GET("LotoBook/LotoBookTypes_GetListByCustomerId/{CustomerId}/{PageIndex}")
    Call<ResponseObj<List<LotoBookTypesJson>>> getLotoBookTypes_GetListByCustomerId(@Header("Authorization") String authorization,
                                                                                    @Path("CustomerId") int customerId,
                                                                                    @Path("PageIndex") int pageIndex);

    /**
     * Returns only a string as data, so the caller gets no stored LotoBooksJson back.
     */
    @POST("LotoBook/LotoBookPost")
    Call<ResponseObj<String>> lotoBookPost(@Header("Authorization") String authorization,
                                           @Body RequestObj<LotoBooksJson> requestObj);

    /**
     * Forum notices for one customer. For example, customer 15 and page 0 give
     * Notify/NotifyForumPaging/15/0.
     */
    @GET("Notify/NotifyForumPaging/{CustomerId}/{PageIndex}")
    Call<ResponseObj<List<NotifyAppsJson>>> getNotifyForumPaging(@Header("Authorization") String authorization,
                                                                 @Path("CustomerId") int customerId,
                                                                 @Path("PageIndex") int pageIndex);

    /**
     * System notices are selected by platform rather than by customer. The platform string is
     * URL-encoded by Retrofit into the path; for example, "android" and page 0 give
     * Notify/NotifySys/android/0.
     */
    @GET("Notify/NotifySys/{Platform}/{PageIndex}")
    Call<ResponseObj<List<NotifyAppsJson>>> getNotifySys(@Header("Authorization") String authorization,
                                                         @Path("Platform") String platform,
                                                         @Path("PageIndex") int pageIndex);
}
