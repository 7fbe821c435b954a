/*
 * findMonthOrder takes no arguments; the MonthOrderList reply comes back through
 * getMonthOrderList.
 */
package com.calravel.guoyu.mvp.viewer.agent;

import com.calravel.guoyu.model.agent.MonthOrderList;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 月度订单列表。
 */
public interface MonthOrderViewer extends BaseViewer {
    void findMonthOrder();

    void getMonthOrderList(MonthOrderList monthOrderList);
}
