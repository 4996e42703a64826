/*
 * Holds the server base address, a default request timeout and the preference key for the token.
 */
package com.qs.huanpeng.http;

public final class Contants {

    // 服务器地址
    public static final String BASE_URL_TEST = "https://www.server.example";

    // 请求超时
    public static final int DEFAULT_TIME_OUT =10;
    //SP
    public static final String SP_TOKEN ="token";
}
