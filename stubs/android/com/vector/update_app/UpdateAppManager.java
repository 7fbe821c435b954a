/* Stand-in for update_app's UpdateAppManager (com.vector.update_app), which no registry serves: only the members this app calls. */
package com.vector.update_app;

import android.app.Activity;
import android.util.Log;

import com.vector.update_app.service.DownloadService;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the update URL through the app's HttpManager and downloads the new package into the
 * target path.
 */
public class UpdateAppManager {
    private static final String TAG = "UpdateAppManager";

    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final boolean post;
    private final Map<String, String> params;
    private final String targetPath;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        post = builder.post;
        params = builder.params;
        targetPath = builder.targetPath;
    }

    /**
     * Asks the update URL (GET, or POST when set) with the params; the answer goes to
     * callback.parseJson, then hasNewApp if the bean says there is an update, else noNewApp. A
     * failed request or an answer parseJson cannot read also ends in noNewApp.
     */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                UpdateAppBean bean;
                try {
                    bean = callback.parseJson(result);
                } catch (RuntimeException e) {
                    Log.e(TAG, "cannot read the update answer", e);
                    callback.noNewApp();
                    return;
                }
                updateApp = bean;
                if (bean != null && bean.isUpdate()) {
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp();
                }
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "update check failed: " + error);
                callback.onAfter();
                callback.noNewApp();
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, answer);
        } else {
            httpManager.asyncGet(updateUrl, params, answer);
        }
    }

    /**
     * Downloads the package found by the last check, reporting to the callback; the installer
     * opens when the callback's onFinish answers true.
     */
    public void download(DownloadService.DownloadCallback callback) {
        DownloadService.start(activity, httpManager, updateApp, targetPath, callback);
    }

    /**
     * Downloads the package found by the last check, then opens the installer.
     */
    public void download() {
        download(null);
    }

    /**
     * Gathers the manager's settings.
     */
    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private Map<String, String> params = new HashMap<>();
        private String targetPath;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * The directory the package goes to (into a folder named after the new version).
         */
        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        /**
         * The picture on top of the library's own update dialog; the app shows its own dialog
         * (hasNewApp), so there is none to decorate here.
         */
        public Builder setTopPic(int topPic) {
            return this;
        }

        /**
         * Whether the library's own update dialog hides while downloading; the app shows its own
         * dialog, so there is none to hide here.
         */
        public Builder hideDialogOnDownloading(boolean hide) {
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
