/* Stand-in for umeng's WeChat handler (com.umeng.socialize), which no registry serves: only the members this app calls. */
package com.umeng.socialize.handler;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with WeChat through the WeChat SDK, and turns WeChat's answer (which reaches the app's
 * WXEntryActivity) into a call of the waiting UMAuthListener.
 */
public class UmengWXHandler {
    /** The action code of a sign-in. */
    private static final int ACTION_AUTHORIZE = 0;

    private final IWXAPI wxApi;
    private UMAuthListener authListener;

    private final IWXAPIEventHandler eventHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq req) {
            // WeChat opening the app with a request of its own: the app takes none.
        }

        @Override
        public void onResp(BaseResp resp) {
            if (resp instanceof SendAuth.Resp) {
                onAuthResp((SendAuth.Resp) resp);
            }
        }
    };

    public UmengWXHandler(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, null, false);
    }

    public IWXAPI getWXApi() {
        return wxApi;
    }

    public IWXAPIEventHandler getWXEventHandler() {
        return eventHandler;
    }

    public boolean isInstall() {
        return wxApi.isWXAppInstalled();
    }

    /**
     * Sends a sign-in request to WeChat; the listener hears the outcome once WeChat answers.
     */
    public void authorize(UMAuthListener listener) {
        authListener = listener;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "umeng_auth";
        if (!wxApi.sendReq(req)) {
            authListener = null;
            listener.onError(SHARE_MEDIA.WEIXIN, ACTION_AUTHORIZE, new Throwable("没有安装应用"));
        }
    }

    private void onAuthResp(SendAuth.Resp resp) {
        UMAuthListener listener = authListener;
        authListener = null;
        if (listener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Only the code goes to the listener; umeng's own handler also exchanges it with
            // WeChat and adds the tokens it gets.
            Map<String, String> data = new HashMap<>();
            data.put("code", resp.code);
            listener.onComplete(SHARE_MEDIA.WEIXIN, ACTION_AUTHORIZE, data);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel(SHARE_MEDIA.WEIXIN, ACTION_AUTHORIZE);
        } else {
            listener.onError(SHARE_MEDIA.WEIXIN, ACTION_AUTHORIZE,
                    new Throwable("授权失败: " + resp.errCode + " " + resp.errStr));
        }
    }
}
