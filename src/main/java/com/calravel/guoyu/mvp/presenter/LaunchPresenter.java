/*
 * Forwards the display slot to LaunchInteractor and passes the parsed Image to the viewer.
 */
package com.calravel.guoyu.mvp.presenter;

import com.calravel.guoyu.model.Image;
import com.calravel.guoyu.mvp.interactor.LaunchInteractor;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.calravel.guoyu.mvp.viewer.LaunchViewer;

/**
 * Fetches the launch image for the welcome screen.
 */
public class LaunchPresenter extends BasePresenter<BaseViewer, LaunchInteractor> {

    public void launch(String type) {
        // The cast happens when the reply arrives, so the viewer attached at that time must
        // implement LaunchViewer.
        interactor.getLaunchImage(type, o -> ((LaunchViewer) viewer).launchResult((Image) o));
    }
}
