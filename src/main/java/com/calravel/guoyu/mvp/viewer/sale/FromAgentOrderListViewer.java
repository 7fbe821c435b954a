package com.calravel.guoyu.mvp.viewer.sale;

import com.calravel.guoyu.model.sale.FromOrderList;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**+
 * 下级代理订货单/向下级订单
 */

public interface FromAgentOrderListViewer extends BaseViewer {
    /**
     * fromAgentOrder starts the request; getOrderList receives the resulting FromOrderList.
     */
    void fromAgentOrder();
    void getOrderList(FromOrderList orderList);
}
