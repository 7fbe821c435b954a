/*
 * Wraps a list of FromOrder as orderList; it is null until set, and the setter stores the given
 * list itself.
 */
package com.calravel.guoyu.model.sale;

import java.util.List;

public class FromOrderList {
    private List<FromOrder> orderList;

    public List<FromOrder> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<FromOrder> orderList) {
        this.orderList = orderList;
    }
}
