/* Stand-in for umeng's WXCallbackActivity (com.umeng.socialize), which no registry serves: only the members this app calls. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UmengWXHandler;

/**
 * The base of the app's {@code wxapi.WXEntryActivity}, which WeChat starts with its answer:
 * decodes the answer from the intent and hands it to the WeChat handler, then closes.
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    protected UmengWXHandler mWxHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxHandler = UMShareAPI.get(getApplicationContext()).getHandler(SHARE_MEDIA.WEIXIN);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (!mWxHandler.getWXApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        if (mWxHandler != null) {
            mWxHandler.getWXEventHandler().onReq(req);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (mWxHandler != null) {
            mWxHandler.getWXEventHandler().onResp(resp);
        }
        finish();
    }
}
