/*
 * binding takes no arguments; its WechatLogin reply arrives through bindingResult.
 */
package com.calravel.guoyu.mvp.viewer;

import com.calravel.guoyu.model.WechatLogin;

/**
 * 微信绑定账号：提交手机号和密码，收到登录结果。
 */
public interface WechatBindingViewer extends BaseViewer {
    void binding();

    void bindingResult(WechatLogin wechatLogin);
}
