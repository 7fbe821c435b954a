/*
 * findMonthDetail takes no arguments; the MonthDetail reply comes back through getMonthDetail.
 */
package com.calravel.guoyu.mvp.viewer.agent;

import com.calravel.guoyu.model.agent.MonthDetail;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 月度订货统计。
 */
public interface MonthDetailViewer extends BaseViewer {
    void findMonthDetail();

    void getMonthDetail(MonthDetail monthDetail);
}
