/*
 * Wraps one List<MonthOrder>, which stays null until setOrderList stores a list reference.
 */
package com.calravel.guoyu.model.agent;

import java.util.List;

public class MonthOrderList {
    private List<MonthOrder> orderList;

    public List<MonthOrder> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<MonthOrder> orderList) {
        this.orderList = orderList;
    }
}
