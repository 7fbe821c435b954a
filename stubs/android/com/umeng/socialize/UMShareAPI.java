/* Stand-in for umeng's UMShareAPI (com.umeng.socialize), which no registry serves: only the members this app calls. The sign-in service is not rebuilt: WeChat sign-in goes to the WeChat SDK stand-in. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UmengWXHandler;

/**
 * The app's entry to platform sign-in: whether a platform's app is installed, and sign-in with it.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    private final Context context;
    private final UmengWXHandler wxHandler;

    private UMShareAPI(Context context) {
        this.context = context;
        wxHandler = new UmengWXHandler(context);
    }

    /**
     * The application's instance (a new application gets a new one).
     */
    public static synchronized UMShareAPI get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UMShareAPI(app);
        }
        return instance;
    }

    /**
     * The handler of a platform.
     */
    public UmengWXHandler getHandler(SHARE_MEDIA platform) {
        // The platform is ignored and WeChat's handler always comes back, unlike umeng, which
        // keeps a handler for each platform.
        return wxHandler;
    }

    /**
     * Whether the platform's app is installed on the device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return getHandler(platform).isInstall();
    }

    /**
     * Signs in with the platform; the listener hears the outcome when the platform answers.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        getHandler(platform).authorize(listener);
    }

    /**
     * Platforms that answer through the calling activity's result get it here; WeChat answers
     * through the app's WXEntryActivity instead, so nothing waits on this for it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
