/* Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk), which no registry serves: only the members this app calls. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Makes the app's IWXAPI.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    /**
     * checkSignature is ignored here; the WeChat SDK uses it to verify the signature of the
     * installed WeChat client.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImpl(context, appId);
    }
}
