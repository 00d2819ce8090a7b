package com.sysalin.xosotructiepv2.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitSettings {
    public static String BASEURL = ServerSetting.http("https://cms.api.example");
    private static OkHttpClient client() {

        // Each call builds a new client, with a 10 s connect timeout and a 30 s read timeout.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS);

        return builder.build();
    }
    /**
     * endPoint becomes the base URL, so Retrofit requires it to end in "/" when it has a path.
     * Bodies go through Gson, and callbacks run on the main thread.
     */
    public static <T> T createRetrofitService(final Class<T> clazz, final String endPoint) {
        final Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(endPoint)
                .client(client())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        T service = restAdapter.create(clazz);
        return service;
    }
}
