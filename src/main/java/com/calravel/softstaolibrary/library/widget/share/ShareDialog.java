/*
 * Builds a bottom panel in code: a heading, a row of two share targets and a cancel text. The
 * constructor sets this content and the window layout. The caller must supply the content through
 * setShareContent before a target is tapped, because share does nothing while it is null. A tap on
 * a target checks that the platform's app is installed and shows a toast if not. Otherwise it
 * builds a web link from the ShareContent fields and hands it to the Umeng ShareAction.
 */
package com.calravel.softstaolibrary.library.widget.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravel.softstaolibrary.library.model.ShareContent;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * A panel at the bottom of the screen that shares a ShareContent as a web link to WeChat friends
 * or to WeChat Moments, with a cancel button. It must be built with the activity it shows over.
 */
public class ShareDialog extends Dialog {

    /**
     * Kept as an Activity because both the install check and ShareAction take one. The
     * constructor's cast throws ClassCastException for any other kind of context.
     */
    private final Activity activity;
    private ShareContent shareContent;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
        // requestWindowFeature must come before setContentView, because requesting a feature after
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createPanel(context));
        // The window is set after the content: full screen width, as tall as the panel, pinned to
        // the bottom.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // A tap outside the panel closes it just as the cancel text does.
        setCanceledOnTouchOutside(true);
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    private LinearLayout createPanel(Context context) {
        int padding = LZUtils.dipToPix(context, 15);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // There is no bottom padding because the cancel text carries its own 15 dp bottom padding.
        panel.setPadding(padding, padding, padding, 0);

        TextView title = createText(context, "分享到", 15, Color.parseColor("#333333"));
        panel.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Each target has width 0 and weight 1, so the two targets split the row evenly.
        LinearLayout targets = new LinearLayout(context);
        targets.setOrientation(LinearLayout.HORIZONTAL);
        targets.setPadding(0, padding, 0, padding);
        targets.addView(createTarget(context, "微信好友", SHARE_MEDIA.WEIXIN));
        targets.addView(createTarget(context, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE));
        panel.addView(targets, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = createText(context, "取消", 15, Color.parseColor("#666666"));
        cancel.setPadding(0, padding, 0, padding);
        cancel.setOnClickListener(v -> dismiss());
        panel.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return panel;
    }

    /**
     * One share target: a green round mark over its name, taking an equal share of the row.
     */
    private LinearLayout createTarget(Context context, String name, SHARE_MEDIA platform) {
        LinearLayout target = new LinearLayout(context);
        target.setOrientation(LinearLayout.VERTICAL);
        target.setGravity(Gravity.CENTER_HORIZONTAL);

        int size = LZUtils.dipToPix(context, 48);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#2DC100"));
        // The mark shows the first character of the name. substring(0, 1) needs a non-empty name,
        // which both names passed here are.
        TextView mark = createText(context, name.substring(0, 1), 18, Color.WHITE);
        mark.setBackground(circle);
        target.addView(mark, new LinearLayout.LayoutParams(size, size));

        TextView label = createText(context, name, 13, Color.parseColor("#666666"));
        label.setPadding(0, LZUtils.dipToPix(context, 6), 0, 0);
        target.addView(label);

        // A tap anywhere on the target, on the mark or the label, shares to the platform passed
        // in.
        target.setOnClickListener(v -> share(platform));
        target.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return target;
    }

    private TextView createText(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Shares the content as a web link to the platform: its title, text and thumbnail go with
     * the URL. The dialog stays open until the owner dismisses it on return.
     */
    private void share(SHARE_MEDIA platform) {
        // With no content set, a tap silently does nothing.
        if (shareContent == null) {
            return;
        }
        // The install check is made per platform. Both targets here are WeChat, so one toast text
        // covers both.
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            LZToast.getInstance(activity).showToast("请先安装微信");
            return;
        }
        UMWeb web = new UMWeb(shareContent.url);
        web.setTitle(shareContent.title);
        web.setDescription(shareContent.content);
        // A thumbnail is attached only for a non-null, non-empty imageUrl; otherwise the link goes
        // without one.
        if (shareContent.imageUrl != null && !shareContent.imageUrl.isEmpty()) {
            web.setThumb(new UMImage(activity, shareContent.imageUrl));
        }
        // No result callback is given, so this dialog learns nothing of whether the share
        // succeeded.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .share();
    }
}
