/*
 * cancelApply takes no arguments; cancelResult receives an untyped Object reply.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 撤销审核申请。
 */
public interface CancelApplyViewer extends BaseViewer {
    void cancelApply();

    void cancelResult(Object result);
}
