package com.calravel.guoyu.model.shop;

/**
 * The answer to a placed order: the new order's code.
 */
public class OrderId {
    /**
     * Stays null until the reply fills it; later order calls take this code.
     */
    private String orderCode;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
