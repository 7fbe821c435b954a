/*
 * getBalance takes no arguments; the BalanceIndex reply comes back through getIndex.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.BalanceIndex;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 余额概况。
 */
public interface BalanceIndexViewer extends BaseViewer {
    void getBalance();

    void getIndex(BalanceIndex balance);
}
