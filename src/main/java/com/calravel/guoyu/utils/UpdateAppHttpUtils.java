/*
 * Carries out the update library's HttpManager calls. asyncGet and asyncPost both go through
 * request, which copies the string map into form params and sends it with CustomRxVolley. It then
 * passes the response text or the error message back to the callback. download saves the package
 * to path/fileName through RxVolley. It turns byte counts into a fraction and reports the start,
 * the saved file or the error message.
 */
package com.calravel.guoyu.utils;

import com.calravel.guoyu.mvp.api.CustomRxVolley;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

/**
 * 版本更新的网络请求：检查更新走 CustomRxVolley（带登录 cookie），安装包用 RxVolley 下载。
 */
public class UpdateAppHttpUtils implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        request(RxVolley.Method.GET, url, params, callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        request(RxVolley.Method.POST, url, params, callBack);
    }

    /**
     * Progress arrives as the downloaded fraction (0 to 1) of the total size; a size the server
     * does not tell counts as no progress yet.
     */
    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        // The same File is both the save target and what onResponse hands back once the download
        // succeeds.
        File file = new File(path, fileName);
        // The cast to float avoids integer division, which would give 0 until the end; for
        // example, 512 of 2048 bytes gives 0.25.
        RxVolley.download(file.getAbsolutePath(), url,
                (transferredBytes, totalSize) -> callback.onProgress(
                        totalSize > 0 ? (float) transferredBytes / totalSize : 0, totalSize),
                new HttpCallback() {
                    @Override
                    public void onPreStart() {
                        callback.onBefore();
                    }

                    @Override
                    public void onSuccess(String t) {
                        callback.onResponse(file);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        callback.onError(strMsg);
                    }
                });
    }

    private void request(int method, String url, Map<String, String> params, Callback callBack) {
        HttpParams httpParams = new HttpParams();
        // A null map sends the request with no fields instead of failing.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                httpParams.put(entry.getKey(), entry.getValue());
            }
        }
        new CustomRxVolley.Builder()
                .url(url)
                .httpMethod(method)
                .contentType(RxVolley.ContentType.FORM)
                .params(httpParams)
                .callback(new HttpCallback() {
                    @Override
                    public void onSuccess(String t) {
                        callBack.onResponse(t);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        callBack.onError(strMsg);
                    }
                })
                .doTask();
    }
}
