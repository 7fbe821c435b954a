/*
 * Keeps one spinner ProgressDialog in a static field shared by all activities, so show and cancel
 * calls pair up by owning activity.
 */
package com.calravel.guoyu.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 圆形进度对话框：一次只显示一个，属于打开它的 Activity。
 */
public class CProgressDialogUtils {
    /**
     * Holds its owner activity via setOwnerActivity until that activity cancels it or another
     * activity shows its own.
     */
    private static ProgressDialog sCircleProgressDialog;

    private CProgressDialogUtils() {
    }

    /**
     * Shows the spinner over the activity; one already shown there stays as it is.
     */
    public static void showProgressDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A dialog owned by another activity is replaced, e.g. A shows, then B shows: A's dialog
        // closes and B gets a new one.
        if (sCircleProgressDialog != null && sCircleProgressDialog.getOwnerActivity() != activity) {
            sCircleProgressDialog.dismiss();
            sCircleProgressDialog = null;
        }
        if (sCircleProgressDialog == null) {
            sCircleProgressDialog = new ProgressDialog(activity);
            sCircleProgressDialog.setOwnerActivity(activity);
            sCircleProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            sCircleProgressDialog.setMessage("加载中...");
            sCircleProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Repeat calls from the same activity neither rebuild nor re-show it.
        if (!sCircleProgressDialog.isShowing()) {
            sCircleProgressDialog.show();
        }
    }

    /**
     * Closes the spinner that this activity shows, if any.
     */
    public static void cancelProgressDialog(Activity activity) {
        // A call from a non-owner changes nothing.
        if (sCircleProgressDialog != null && sCircleProgressDialog.getOwnerActivity() == activity) {
            if (sCircleProgressDialog.isShowing()) {
                sCircleProgressDialog.dismiss();
            }
            sCircleProgressDialog = null;
        }
    }
}
