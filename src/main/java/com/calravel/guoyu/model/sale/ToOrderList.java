package com.calravel.guoyu.model.sale;

import java.util.List;

/**
 * Wraps a list of ToOrder as orderList; it is null until set, and the setter stores the given list
 * itself.
 */
public class ToOrderList {
    private List<ToOrder> orderList;

    public List<ToOrder> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<ToOrder> orderList) {
        this.orderList = orderList;
    }
}
