package com.calravel.guoyu.mvp.viewer.sale;

import com.calravel.guoyu.model.sale.ToOrderList;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 向上级订单
 */
public interface ToAgentOrderListViewer extends BaseViewer {
    /**
     * toAgentOrder starts the request; getOrderList receives the ToOrderList result.
     */
    void toAgentOrder();
    void getOrderList(ToOrderList orderList);
}
