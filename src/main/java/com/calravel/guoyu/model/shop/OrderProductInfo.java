package com.calravel.guoyu.model.shop;

/**
 * A product and its quantity, as sent in orders, carts and retail records.
 */
public class OrderProductInfo {
    private int productId;
    /**
     * count is a plain int; nothing here keeps it positive or whole boxes.
     */
    private int count;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
