/*
 * Keeps at most one horizontal progress dialog in a static field shared by all callers. Showing a
 * new one first dismisses the old one, setProgress moves whichever dialog is current, and cancel
 * dismisses it and clears the field. Calls made before a show, or after a cancel, find no dialog
 * and do nothing.
 */
package com.calravel.guoyu.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 水平进度对话框（如下载进度），进度 0 到 100。
 */
public class HProgressDialogUtils {
    private static ProgressDialog sHorizontalProgressDialog;

    private HProgressDialogUtils() {
    }

    /**
     * Shows a horizontal bar with the title over the activity, replacing one shown before.
     */
    public static void showHorizontalProgressDialog(Activity activity, String title, boolean cancelable) {
        // This runs before the activity check, so a finishing activity still closes the earlier
        // bar and is left with none shown.
        cancel();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        sHorizontalProgressDialog = new ProgressDialog(activity);
        sHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sHorizontalProgressDialog.setTitle(title);
        // With a maximum of 100, setProgress takes whole percents; for example, 42 fills 42 of the
        // 100 steps.
        sHorizontalProgressDialog.setMax(100);
        sHorizontalProgressDialog.setCancelable(cancelable);
        sHorizontalProgressDialog.setCanceledOnTouchOutside(false);
        sHorizontalProgressDialog.show();
    }

    /**
     * Moves the bar to the given percent.
     */
    public static void setProgress(int progress) {
        if (sHorizontalProgressDialog != null) {
            sHorizontalProgressDialog.setProgress(progress);
        }
    }

    /**
     * Closes the bar.
     */
    public static void cancel() {
        if (sHorizontalProgressDialog != null) {
            if (sHorizontalProgressDialog.isShowing()) {
                sHorizontalProgressDialog.dismiss();
            }
            // The field is cleared even when the dialog was not showing, so later setProgress
            // calls find no dialog.
            sHorizontalProgressDialog = null;
        }
    }
}
