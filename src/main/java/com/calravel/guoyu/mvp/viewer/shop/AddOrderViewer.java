package com.calravel.guoyu.mvp.viewer.shop;

import com.calravel.guoyu.model.shop.OrderId;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

public interface AddOrderViewer extends BaseViewer {
    /**
     * addOrder starts the request; addResult receives the new order's OrderId.
     */
    void addOrder();
    void addResult(OrderId o);
}
