/*
 * Compresses a local image with Luban, fetches an upload token from the app's server with a GET
 * request, then uploads the compressed file to Qiniu storage and hands the public URL to a
 * caller-supplied action. Both methods follow this chain of callbacks: compression success starts
 * the token request, and a successful token response starts the upload. The action runs only after
 * Qiniu reports success. A compression error, token-request failure or JSON error ends the chain
 * without calling the action. The static TOKEN is shared by every upload and is overwritten by
 * each token response.
 */
package com.calravel.guoyu.mvp.interactor;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.calravel.guoyu.global.GYApplication;
import com.calravel.guoyu.mvp.api.CustomRxVolley;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadInteractor extends BaseInteractor {
    /**
     * Prefix joined with "/" and the stored key to build the URL passed to the action.
     */
    String BASE_URL = "http://images.example";
    /**
     * Set from the "upToken" field of the latest token response just before each put, so
     * concurrent uploads overwrite one another's value.
     */
    public static String TOKEN;
    public static String KEY = "gy-image";

    /**
     * The View is optional: when it is a ProgressBar it receives progress, and on success it is
     * hidden. The action receives the image URL as a String.
     */
    public void uploadFile(View uploadProgress, File localFile, Action1<Object> action) {
        Luban.with(GYApplication.application)
                .load(localFile)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // TODO 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // A new UploadManager is created for each compressed file and captured by
                        // the token callback below.
                        UploadManager uploadManager = new UploadManager();
                        Map<String, Object> paramsMap = new HashMap<String, Object>();
                        int dot = localFile.getName().lastIndexOf('.');
                        // The extension comes from the original file name, not the compressed
                        // file. For example, "photo.png" gives dot 5 and a name like
                        // "<millis>.png", while "photo" gives dot -1 and falls back to
                        // "<millis>.jpg". This name is used as the storage key in put.
                        String fileName = System.currentTimeMillis() + "." + (dot > -1 ? localFile.getName().substring(dot + 1) : "jpg");
                        paramsMap.put("x:image", fileName);
                        // Qiniu reports progress as a fraction, scaled here by 1000; for example,
                        // 0.42 becomes setProgress(420). Views that are not ProgressBars are
                        // ignored.
                        UpProgressHandler progressListener = (key, percent) -> {
                            if (uploadProgress == null || !(uploadProgress instanceof ProgressBar))
                                return;
                            ((ProgressBar) uploadProgress).setProgress((int) (1000 * percent));
                        };
                        // The key parameter is preferred for the URL. The "key" field of the
                        // response JSON is used only when it is null.
                        UpCompletionHandler completeListener = (key, info, response) -> {
                            //response包含hash、key等信息，具体字段取决于上传策略的设置
                            if (info.isOK()) {
                                try {
                                    // Re-parsing the response text means a JSONException here
                                    // skips both the action and hiding the progress view.
                                    JSONObject jsonObject = new JSONObject(response.toString());
                                    if (key != null)
                                        action.call(BASE_URL + "/" + key);
                                    else
                                        action.call(BASE_URL + "/" + jsonObject.opt("key"));
                                    // The view is hidden only after a successful upload and after
                                    // the action has run.
                                    if (uploadProgress != null) uploadProgress.setVisibility(View.GONE);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Log.e("UploadFile", key);
                            }
                        };
                        // No custom parameters are passed here, so Qiniu receives only the
                        // progress handler.
                        UploadOptions uploadOptions = new UploadOptions(null, null, false, progressListener, null);
                        // The token must be fetched before every upload, because put below needs
                        // it.
                        new CustomRxVolley.Builder()
                                .httpMethod(RxVolley.Method.GET)
                                .url("http://api.example:8080/app/api/upload/uploadToken")
                                .contentType(RxVolley.ContentType.FORM)
                                .callback(new HttpCallback() {
                                    @Override
                                    public void onSuccess(Map<String, String> headers, byte[] t) {
                                        super.onSuccess(headers, t);
                                        String json = new String(t);
                                        try {
                                            // optString returns an empty string when "upToken" is
                                            // absent, and put is still attempted with that value.
                                            TOKEN = new JSONObject(json).optString("upToken");
                                            // Runs inside the token callback, so the upload never
                                            // starts if the token request fails.
                                            uploadManager.put(file, fileName, TOKEN, completeListener, uploadOptions);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorNo, String strMsg) {
                                        // On failure there is no upload and no call to the action,
                                        // and the progress view stays visible.
                                        super.onFailure(errorNo, strMsg);
                                    }
                                }).doTask();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error is only printed; the token request and upload never
                        // happen.
                        e.printStackTrace();
                    }
                }).launch();
    }

    /**
     * Same chain as uploadFile, with two differences: the URL given to the action is prefixed with
     * tag and a backtick, e.g. "avatar`<BASE_URL>/<key>", so one callback can tell targets apart;
     * and the progress view is not hidden on success.
     */
    public void uploadFileForTarget(View uploadProgress, String tag, File localFile, Action1<Object> action) {
        Luban.with(GYApplication.application)
                .load(localFile)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // TODO 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        UploadManager uploadManager = new UploadManager();
                        Map<String, String> paramsMap = new HashMap<String, String>();
                        int dot = localFile.getName().lastIndexOf('.');
                        // Same naming rule as in uploadFile: a timestamp plus the original
                        // extension, or "jpg" when there is none.
                        String fileName = System.currentTimeMillis() + "." + (dot > -1 ? localFile.getName().substring(dot + 1) : "jpg");
                        paramsMap.put("x:image", fileName);
                        UpProgressHandler progressListener = (key, percent) -> {
                            if (uploadProgress == null || !(uploadProgress instanceof ProgressBar))
                                return;
                            ((ProgressBar) uploadProgress).setProgress((int) (1000 * percent));
                        };
                        UpCompletionHandler completeListener = (key, info, response) -> {
                            //response包含hash、key等信息，具体字段取决于上传策略的设置
                            if (info.isOK()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.toString());
                                    // The action receives tag, a backtick, then the URL, built
                                    // from key or from the response's "key" field.
                                    if (key != null)
                                        action.call(tag + "`" + BASE_URL + "/" + key);
                                    else
                                        action.call(tag + "`" + BASE_URL + "/" + jsonObject.opt("key"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // On failure the error text from the ResponseInfo is logged, and
                                // the action is not called.
                                Log.e("UploadFile", info.error);
                            }
                        };
                        // Unlike uploadFile, the "x:image" entry holding the generated file name
                        // is sent to Qiniu as a custom parameter.
                        UploadOptions uploadOptions = new UploadOptions(paramsMap, null, false, progressListener, null);
                        new CustomRxVolley.Builder()
                                .httpMethod(RxVolley.Method.GET)
                                .url("http://api.example:8080/app/api/upload/uploadToken")
                                .contentType(RxVolley.ContentType.FORM)
                                .callback(new HttpCallback() {

                                    @Override
                                    public void onSuccess(Map<String, String> headers, byte[] t) {
                                        super.onSuccess(headers, t);
                                        String json = new String(t);
                                        try {
                                            // Overwrites the shared TOKEN used by both upload
                                            // methods.
                                            TOKEN = new JSONObject(json).optString("upToken");
                                            uploadManager.put(file, fileName, TOKEN, completeListener, uploadOptions);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorNo, String strMsg) {
                                        super.onFailure(errorNo, strMsg);
                                    }
                                }).doTask();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                }).launch();
    }
}
