/*
 * Handles responses coming back from WeChat. While the shared preference manager flags an OAuth
 * check, it reads the response as an auth response, stores its code, clears the flag and tells the
 * stored listener of success, cancel or error by error code. Otherwise it passes the response to
 * the inherited handler. The activity finishes in both cases.
 */
package com.calravel.guoyu.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.calravel.guoyu.global.SharePreferenceManager;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onResp(BaseResp baseResp) {
        if (SharePreferenceManager.getInstance().isOauthVerify()) {
            try {
                Log.e("code", ((SendAuth.Resp) baseResp).code);
            } catch (NullPointerException | ClassCastException e) {
                e.printStackTrace();
            }
            // Copying through a Bundle yields an auth response even when baseResp is another type;
            // fields absent from the bundle keep their defaults.
            SendAuth.Resp resp = new SendAuth.Resp();
            Bundle bundle = new Bundle();
            baseResp.toBundle(bundle);
            resp.fromBundle(bundle);
            try {
                Log.e("code", resp.code);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            SharePreferenceManager.getInstance().setWxCode(resp.code);
            // Cleared before the listener runs, so the next response takes the inherited path
            // unless the flag is set again.
            SharePreferenceManager.getInstance().setOauthVerify(false);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK)
                SharePreferenceManager.getInstance().getListener().onComplete(SHARE_MEDIA.WEIXIN, 0, null);
            else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL)
                SharePreferenceManager.getInstance().getListener().onCancel(SHARE_MEDIA.WEIXIN, 0);
            else
                SharePreferenceManager.getInstance().getListener().onError(SHARE_MEDIA.WEIXIN, 0, new Throwable(resp.errStr));
            finish();
        } else {
            if (null != mWxHandler) {
                mWxHandler.getWXEventHandler().onResp(baseResp);
            }
            finish();
        }
    }

}
