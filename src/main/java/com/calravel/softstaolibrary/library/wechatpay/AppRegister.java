/*
 * On any broadcast it receives, it creates a WeChat API object for the app ID and registers that
 * ID with WeChat, keeping no reference to the API object.
 */
package com.calravel.softstaolibrary.library.wechatpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 *  类描述： 注册应用（APPID）到微信
 */
public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI msgapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        msgapi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
