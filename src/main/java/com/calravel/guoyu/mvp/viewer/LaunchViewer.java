/*
 * launch takes no arguments; the Image reply comes back through launchResult.
 */
package com.calravel.guoyu.mvp.viewer;

import com.calravel.guoyu.model.Image;

/**
 * 启动页：请求启动图，收到图片与链接。
 */
public interface LaunchViewer extends BaseViewer {
    void launch();

    void launchResult(Image image);
}
