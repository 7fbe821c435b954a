/*
 * Sends the three login requests through the shared builder. Each reply goes through the Builder's
 * cookie handling first, so a session cookie set by a login is stored before the callback runs.
 * The WeChat login and the binding both parse into WechatLogin, so one viewer type can read either
 * result.
 */
package com.calravel.guoyu.mvp.interactor;

import com.calravel.guoyu.model.WechatLogin;
import com.calravel.guoyu.model.me.AgentId;
import com.calravel.guoyu.utils.MyHttpParams;

import rx.functions.Action1;

public class LoginInteractor extends BaseInteractor {

    /**
     * 账号密码登录
     *
     * @param account
     * @param password 密码的MD5
     * @param callback
     */
    public void login(String account, String password, Action1<Object> callback) {
        // password is sent as the caller passes it; no hashing is done here.
        MyHttpParams params = new MyHttpParams("account", account, "password", password);
        // A successful reply is parsed into AgentId.
        builder.setAction(callback)
                .setUrl("http://api.example:8080/app/api/agent/login")
                .setType(AgentId.class)
                .getVolley().post(params);
    }

    /**
     * 微信登录
     *
     * @param code     微信授权码
     * @param callback
     */
    public void wechatLogin(String code, Action1<Object> callback) {
        MyHttpParams params = new MyHttpParams("code", code);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/app/api/agent/wechatLogin")
                .setType(WechatLogin.class)
                .getVolley().post(params);
    }

    /**
     * 微信绑定账号
     *
     * @param mobile
     * @param openId
     * @param password 密码的MD5
     * @param callback
     */
    public void binding(String mobile, String openId, String password, Action1<Object> callback) {
        // openId is sent alongside the mobile and password to tie the WeChat account to that
        // login.
        MyHttpParams params = new MyHttpParams("mobile", mobile, "openId", openId, "password", password);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/app/api/agent/bindWechat")
                .setType(WechatLogin.class)
                .getVolley().post(params);
    }
}
