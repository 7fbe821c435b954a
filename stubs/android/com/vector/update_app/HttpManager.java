/* Stand-in for update_app's HttpManager (com.vector.update_app), which no registry serves: only the members this app calls. */
package com.vector.update_app;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * The app's own HTTP access, through which the update check asks its URL and downloads the
 * package.
 */
public interface HttpManager extends Serializable {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /**
     * Downloads url into the file fileName in the directory path.
     */
    void download(String url, String path, String fileName, FileCallback callback);

    /**
     * The answer to a request.
     */
    interface Callback {

        void onResponse(String result);

        void onError(String error);
    }

    /**
     * How a download goes; progress is the downloaded fraction, from 0 to 1.
     */
    interface FileCallback {

        void onBefore();

        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
