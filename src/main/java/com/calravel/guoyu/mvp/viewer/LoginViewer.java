/*
 * Two no-argument requests and two callbacks; the account login result is typed AgentId, the
 * WeChat one WechatLogin.
 */
package com.calravel.guoyu.mvp.viewer;

import com.calravel.guoyu.model.WechatLogin;
import com.calravel.guoyu.model.me.AgentId;

/**
 * 登录：账号密码登录与微信登录。
 */
public interface LoginViewer extends BaseViewer {
    void askLogin();

    void wechatLogin();

    void loginResult(AgentId agentId);

    void wechatResult(WechatLogin wechatLogin);
}
