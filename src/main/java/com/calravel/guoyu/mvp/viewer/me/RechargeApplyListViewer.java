/*
 * Listing returns a typed RechargeApply, while the urge and cancel actions report through separate
 * untyped callbacks; all three requests take no arguments.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.RechargeApply;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 充值申请列表：查询、催办、撤销。
 */
public interface RechargeApplyListViewer extends BaseViewer {
    void findRechargeApply();

    void urgeRechagreApply();

    void cancelRechargeApply();

    void getRechargeApplyList(RechargeApply rechargeApply);

    void urgeResult(Object result);

    void cancelResult(Object result);
}
