/*
 * Declares the Retrofit endpoints for requesting a verification code and logging in. Both POST
 * with query parameters and a fixed platform header, and return RxJava observables of
 * BaseResponse.
 */
package com.qs.huanpeng.http;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface HpApi {

    /**
     * 获取验证码
     */
    @Headers("platform:android")
    @POST("api/sendMsg")
    Observable<BaseResponse<String>> sendCode(@Query("phone") String phone, @Query("code") String code);


    /**
     * 登录
     */
    @Headers("platform:android")
    @POST("api/account/user/authentic")
    Observable<BaseResponse<String>> login(@Query("phone") String phone, @Query("codeNum") String code);


}
