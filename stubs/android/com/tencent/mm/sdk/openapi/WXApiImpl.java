/* Stand-in for the old WeChat SDK's IWXAPI implementation (com.tencent.mm.sdk), which no registry serves. No WeChat client is talked to: for a sign-in request, it answers as WeChat would once the user agrees. */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

/**
 * Keeps the registered app id, asks the package manager whether WeChat is installed, and answers
 * a sign-in request the way the WeChat client does: by starting the app's
 * {@code <package>.wxapi.WXEntryActivity} with the answer in its extras, here an agreed
 * authorization code of the device's WeChat user ("user.nonce": a new code each time, one user).
 */
class WXApiImpl implements IWXAPI {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** The WeChat user signed in on this device's WeChat: every code it hands out starts with it. */
    private static final String USER = UUID.randomUUID().toString().replace("-", "");

    private final Context context;
    private String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * Tells WeChat, when installed, the app id of this package, by the broadcast the real SDK
     * sends to it.
     */
    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        if (!isWXAppInstalled()) {
            return false;
        }
        context.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER")
                .setPackage(WECHAT_PACKAGE)
                .putExtra("_mmessage_appPackage", context.getPackageName())
                .putExtra("_mmessage_content", "weixin://registerapp?appid=" + appId));
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only sign-in requests are answered; WeChat must be installed.
     */
    @Override
    public boolean sendReq(BaseReq req) {
        // The WeChat SDK passes any request to the WeChat client; here only sign-in is answered,
        // always as agreed, never cancelled.
        if (!isWXAppInstalled() || !(req instanceof SendAuth.Req)) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = req.transaction;
        resp.state = ((SendAuth.Req) req).state;
        resp.code = USER + "." + UUID.randomUUID().toString().replace("-", "");
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String packageName = context.getPackageName();
        Intent intent = new Intent()
                .setClassName(packageName, packageName + ".wxapi.WXEntryActivity")
                .putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        // Only sign-in answers are decoded; the WeChat SDK also hands WeChat's own requests to
        // onReq.
        if (extras == null || extras.getInt(BaseResp.KEY_COMMAND_TYPE) != SendAuth.COMMAND_SENDAUTH) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }
}
