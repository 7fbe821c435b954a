/*
 * Forwards login requests to LoginInteractor and casts the viewer when the reply arrives. A
 * refused login never reaches these lambdas, because CustomRxVolley posts refusals on the RxBus
 * instead.
 */
package com.calravel.guoyu.mvp.presenter;

import com.calravel.guoyu.model.WechatLogin;
import com.calravel.guoyu.model.me.AgentId;
import com.calravel.guoyu.mvp.interactor.LoginInteractor;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.calravel.guoyu.mvp.viewer.LoginViewer;
import com.calravel.guoyu.mvp.viewer.WechatBindingViewer;

/**
 * Login and WeChat login go to a LoginViewer; binding a WeChat to an account goes to a
 * WechatBindingViewer.
 */
public class LoginPresenter extends BasePresenter<BaseViewer, LoginInteractor> {

    public void login(String account, String password) {
        // The attached viewer must implement LoginViewer, or the cast throws ClassCastException.
        interactor.login(account, password, o -> ((LoginViewer) viewer).loginResult((AgentId) o));
    }

    public void wechatLogin(String code) {
        interactor.wechatLogin(code, o -> ((LoginViewer) viewer).wechatResult((WechatLogin) o));
    }

    public void binding(String mobile, String openId, String password) {
        // Binding must be started from a screen whose viewer implements WechatBindingViewer.
        interactor.binding(mobile, openId, password, o -> ((WechatBindingViewer) viewer).bindingResult((WechatLogin) o));
    }
}
