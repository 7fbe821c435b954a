/*
 * findMonthOrderDetail takes no arguments; the reply reuses the sale package's OrderDetail model.
 */
package com.calravel.guoyu.mvp.viewer.agent;

import com.calravel.guoyu.model.sale.OrderDetail;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 月度订单详情。
 */
public interface MonthOrderDetailViewer extends BaseViewer {
    void findMonthOrderDetail();

    void getMonthOrderDetail(OrderDetail orderDetail);
}
