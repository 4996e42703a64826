/*
 * Builds the shared Retrofit service hpApi over OkHttp, with one timeout in seconds for connect,
 * read and write, Gson bodies and RxJava calls; hpApi stays null until init runs.
 */
package com.qs.huanpeng.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The system property base_url, when set, points the app at another server. */
public class ApiClient {

    public static HpApi hpApi;

    public static void init() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Contants.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(Contants.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(Contants.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .build();
        // base_url is read only here, so changing it later takes effect only on the next init.
        hpApi = new Retrofit.Builder()
                .baseUrl(System.getProperty("base_url", Contants.BASE_URL_TEST))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(HpApi.class);
    }
}
