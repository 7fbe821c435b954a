/*
 * Because the tag comes back with the url, one screen can run several uploads and route each
 * result.
 */
package com.calravel.guoyu.mvp.viewer;

import java.io.File;

/**
 * 上传图片：按标签上传文件，收到同一标签和图片地址。
 */
public interface UploadTargetViewer extends BaseViewer {
    void uploadForTarget(String tag, File file);

    void uploadResult(String tag, String url);
}
