/*
 * Wraps a list of Retail as retailOrderList; it stays null until set, and the setter stores the
 * given list itself.
 */
package com.calravel.guoyu.model.sale;

import java.util.List;

public class RetailList {
    private List<Retail> retailOrderList;

    public List<Retail> getRetailOrderList() {
        return retailOrderList;
    }

    public void setRetailOrderList(List<Retail> retailOrderList) {
        this.retailOrderList = retailOrderList;
    }
}
