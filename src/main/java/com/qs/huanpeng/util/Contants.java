/*
 * Holds the WeChat app id that is registered with the SDK at startup.
 */
package com.qs.huanpeng.util;

public class Contants {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//替换成自己的appid
}
