package com.calravel.guoyu.mvp.presenter;

import com.calravel.guoyu.model.Code;
import com.calravel.guoyu.mvp.interactor.ForgetPassInteractor;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.calravel.guoyu.mvp.viewer.ChangePassViewer;
import com.calravel.guoyu.mvp.viewer.ChangePsdCodeViewer;

/**
 * sendCode needs a ChangePsdCodeViewer and changePsd a ChangePassViewer: the code is asked on one
 * screen and the new password set on the next.
 */
public class ForgetPassPresenter extends BasePresenter<BaseViewer, ForgetPassInteractor> {

    public void sendCode(String mobile) {
        // The viewer is cast only when the reply arrives, so a screen that is not a
        // ChangePsdCodeViewer fails then, not at the call.
        interactor.sendCode(mobile, o -> ((ChangePsdCodeViewer) viewer).sendResult((Code) o));
    }

    public void changePsd(String mobile, String code, String password, String confirmPassword) {
        // changeResult gets the raw data, null when the reply has none, because this request sets
        // no type.
        interactor.changePsd(mobile, code, password, confirmPassword, o -> ((ChangePassViewer) viewer).changeResult(o));
    }
}
