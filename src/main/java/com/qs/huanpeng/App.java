/*
 * Initializes the shared network client and registers with the WeChat SDK once at application
 * start.
 */
package com.qs.huanpeng;

import android.app.Application;

import com.qs.huanpeng.http.ApiClient;
import com.qs.huanpeng.util.Contants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        //网络初始化
        ApiClient.init();

        //微信
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this,null);
        // The app id is supplied here because creation passed null.
        wxapi.registerApp(Contants.APP_ID);
    }
}
