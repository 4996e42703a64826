/*
 * Generic reply shape: rCode and message, plus a token of type T.
 */
package com.qs.huanpeng.http;

public class BaseResponse<T> {
    public String rCode;
    public String message;
    public T token;
}
