package com.calravel.guoyu.mvp.presenter;

import android.view.View;

import com.calravel.guoyu.mvp.interactor.UploadInteractor;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.calravel.guoyu.mvp.viewer.UploadTargetViewer;

import java.io.File;

/**
 * Uploads an image for a tag; the interactor answers "tag`url", which is split back into the tag
 * and the image's URL for the UploadTargetViewer.
 */
public class UploadPresenter extends BasePresenter<BaseViewer, UploadInteractor> {

    public void uploadForTarget(String tag, File file, View progress) {
        interactor.uploadFileForTarget(progress, tag, file, o -> {
            // For example, "front`img/7.png" gives the tag "front" and the URL "img/7.png"; a tag
            // may itself hold "`".
            String result = (String) o;
            // The URL holds no "`", so the last one ends the tag.
            int split = result.lastIndexOf('`');
            ((UploadTargetViewer) viewer).uploadResult(result.substring(0, split), result.substring(split + 1));
        });
    }
}
