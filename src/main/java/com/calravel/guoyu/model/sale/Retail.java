/*
 * A list row for one retail sale. It keeps fewer fields than RetailDetail, which adds the buyer's
 * contacts and shipping, and its products are OrderGoods lines.
 */
package com.calravel.guoyu.model.sale;

import java.util.List;

/**
 * One retail record in the list: code, date, buyer, amount and products.
 */
public class Retail {
    private String retailOrderCode;
    /**
     * A long timestamp; its unit is not fixed here.
     */
    private long date;
    private String name;
    /**
     * Stored as given, not computed from productList.
     */
    private float money;
    /**
     * Null until set; an empty list and null are distinct here.
     */
    private List<OrderGoods> productList;

    public String getRetailOrderCode() {
        return retailOrderCode;
    }

    public void setRetailOrderCode(String retailOrderCode) {
        this.retailOrderCode = retailOrderCode;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public List<OrderGoods> getProductList() {
        return productList;
    }

    public void setProductList(List<OrderGoods> productList) {
        this.productList = productList;
    }
}
