/*
 * getRechargeList takes no arguments; the records arrive as one Balance through getResult.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.Balance;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 余额收支记录。
 */
public interface RechargeListViewer extends BaseViewer {
    void getRechargeList();

    void getResult(Balance balance);
}
