package com.sysalin.xosotructiepv2.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class RetrofitSettings {
    public static String BASEURL = "https://cms.api.example";
    private static OkHttpClient client() {

        // Each call builds a new client, with a 10 s connect timeout and a 30 s read timeout.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS);

        return builder.build();
    }
    /**
     * endPoint becomes the base URL, so Retrofit requires it to end in "/" when it has a path. No
     * converter is added, so service methods must use Retrofit's built-in types.
     */
    public static <T> T createRetrofitService(final Class<T> clazz, final String endPoint) {
        final Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(endPoint)
                .client(client())
                .build();
        T service = restAdapter.create(clazz);
        return service;
    }
}
