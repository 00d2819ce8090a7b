package com.sysalin.xosotructiepv2.apiimps;

import com.sysalin.xosotructiepv2.objects.Dream;
import com.sysalin.xosotructiepv2.objects.NguHanh;
import com.sysalin.xosotructiepv2.objects.ResponseObj;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Utilities: the dream book and the five elements; every call sends the Authorization value as
 * given.
 */
public interface UtilsService {
    /**
     * The path is DreamsBookActivity's cache key; pages start at 1.
     */
    @GET("LotteryTK/Dream/{PageIndex}/{PageSize}")
    Call<ResponseObj<List<Dream>>> getAllDream(@Header("Authorization") String authorization,
                                               @Path("PageIndex") int pageIndex,
                                               @Path("PageSize") int pageSize);

    /**
     * Both dates as yyyy-MM-dd.
     */
    @GET("Utils/NguHanh/{BirthDay}/{DateView}")
    Call<ResponseObj<NguHanh>> getNguHanh(@Header("Authorization") String authorization,
                                          @Path("BirthDay") String birthDay,
                                          @Path("DateView") String dateView);
}
