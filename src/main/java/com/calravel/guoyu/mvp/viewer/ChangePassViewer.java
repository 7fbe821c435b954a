/*
 * Pairs a no-argument request with a callback whose result is untyped Object.
 */
package com.calravel.guoyu.mvp.viewer;

/**
 * 设置新密码：提交新密码，结果为空的成功回复。
 */
public interface ChangePassViewer extends BaseViewer {
    void changePsd();

    void changeResult(Object result);
}
