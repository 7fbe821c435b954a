/* Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk), which no registry serves: only the members this app calls. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The app's line to the WeChat client.
 */
public interface IWXAPI {

    /** Registers the app id with WeChat; false if WeChat is not installed. */
    boolean registerApp(String appId);

    /** Whether the WeChat client is installed. */
    boolean isWXAppInstalled();

    /** Sends a request to WeChat; false if it cannot be sent. */
    boolean sendReq(BaseReq req);

    /** Decodes WeChat's answer from the intent that started the entry activity. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
