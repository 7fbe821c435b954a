/*
 * findMonthPro takes no arguments; the MonthProList reply comes back through getMonthProList.
 */
package com.calravel.guoyu.mvp.viewer.agent;

import com.calravel.guoyu.model.agent.MonthProList;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 月度商品列表。
 */
public interface MonthProViewer extends BaseViewer {
    void findMonthPro();

    void getMonthProList(MonthProList monthProList);
}
