/*
 * sendCode takes no arguments; the reply arrives separately through sendResult as a Code.
 */
package com.calravel.guoyu.mvp.viewer;

import com.calravel.guoyu.model.Code;

/**
 * 找回密码：发送验证码，收到验证码的校验值。
 */
public interface ChangePsdCodeViewer extends BaseViewer {
    void sendCode();

    void sendResult(Code code);
}
