/*
 * Holds the full view of one retail sale: the same fields as a list row, plus the buyer's wechat
 * and mobile and the shipping mode and tracking code. Products come as OrderGoods lines instead of
 * the JSON string used when creating a sale.
 */
package com.calravel.guoyu.model.sale;

import java.util.List;

/**
 * Full detail of one retail record: code, date, buyer contacts, amount, shipping and products.
 */
public class RetailDetail {
    private String retailOrderCode;
    /**
     * A long timestamp whose unit this class does not fix.
     */
    private long date;
    private String name;
    private String wechat;
    private String mobile;
    /**
     * Stored as given, not summed from productList.
     */
    private float money;
    /**
     * Courier and tracking number as plain Strings, null until set.
     */
    private String mode;
    private String logisticsCode;
    /**
     * The same OrderGoods type that order details and rebate orders use.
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

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public List<OrderGoods> getProductList() {
        return productList;
    }

    public void setProductList(List<OrderGoods> productList) {
        this.productList = productList;
    }
}
