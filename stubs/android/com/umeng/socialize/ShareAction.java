/* Stand-in for umeng's ShareAction (com.umeng.socialize), which no registry serves: only the members this app calls. The share service is not rebuilt: the link goes to the WeChat app as a plain text share. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web link to a platform: hands the WeChat app a text share with the link's title,
 * description and address (the thumbnail, a network picture, does not go with it). Nothing is
 * sent when WeChat is not installed.
 */
public class ShareAction {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        if (web == null || !UMShareAPI.get(activity).isInstall(activity, platform)) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(web.getDescription())) {
            text.append(web.getDescription()).append('\n');
        }
        text.append(web.getUrl());
        // The platform is never read, so a Moments share goes to the same WeChat text share as a
        // friends share.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(WECHAT_PACKAGE)
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(intent);
    }
}
