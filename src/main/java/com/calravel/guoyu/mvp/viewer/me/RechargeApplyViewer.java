/*
 * applyRecharge takes no arguments; applyResult receives an untyped Object reply.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 向上级申请充值。
 */
public interface RechargeApplyViewer extends BaseViewer {
    void applyRecharge();

    void applyResult(Object result);
}
