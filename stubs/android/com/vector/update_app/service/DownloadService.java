/* Stand-in for update_app's DownloadService (com.vector.update_app), which no registry serves: only the members this app calls. The download runs through the app's HttpManager, not in an Android service. */
package com.vector.update_app.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

import java.io.File;

/**
 * Downloads an update package into targetPath/newVersion/ and opens the installer when done.
 */
public class DownloadService {

    private DownloadService() {
    }

    /**
     * Hears how a download goes: onStart, then setMax and onProgress (progress from 0 to 1) as it
     * comes, then onFinish (answer true to open the installer) or onError.
     */
    public interface DownloadCallback {

        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        boolean onFinish(File file);

        void onError(String msg);
    }

    /**
     * Downloads the bean's package; without a callback, the installer opens when it is done.
     */
    public static void start(final Context context, HttpManager httpManager, UpdateAppBean updateApp,
                             String targetPath, final DownloadCallback callback) {
        String apkUrl = updateApp.getApkFileUrl();
        String appName = apkUrl.substring(apkUrl.lastIndexOf('/') + 1);
        if (!appName.endsWith(".apk")) {
            appName = "temp.apk";
        }
        File dir = new File(targetPath, updateApp.getNewVersion());
        dir.mkdirs();
        httpManager.download(apkUrl, dir.getAbsolutePath(), appName, new HttpManager.FileCallback() {
            private long max = -1;

            @Override
            public void onBefore() {
                if (callback != null) callback.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                if (callback == null) return;
                if (total != max) {
                    max = total;
                    callback.setMax(total);
                }
                callback.onProgress(progress, total);
            }

            @Override
            public void onResponse(File file) {
                if (callback == null || callback.onFinish(file)) {
                    install(context, file);
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) callback.onError(error);
            }
        });
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A plain file Uri is used on every Android version; the update_app library hands the
        // installer a FileProvider Uri from Android 7 on.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
