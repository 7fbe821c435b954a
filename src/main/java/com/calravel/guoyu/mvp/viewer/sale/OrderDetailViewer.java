package com.calravel.guoyu.mvp.viewer.sale;

import com.calravel.guoyu.model.sale.OrderDetail;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

public interface OrderDetailViewer extends BaseViewer {
    /**
     * findDetail starts the request; getOrderDetail receives the loaded OrderDetail.
     */
    void findDetail();
    void getOrderDetail(OrderDetail orderDetail);
}
