/*
 * Holds one order as plain fields with getters and setters and no logic; its products are a list
 * of Product.
 */
package com.calravel.guoyu.model.agent;

import java.util.List;

/**
 * One order of a sub agent in a month: codes, date, buyer, consignee, amount and its products.
 */
public class MonthOrder {
    private String orderCode;
    private String sourceCode;
    /**
     * A plain long; this class neither converts nor formats it.
     */
    private long date;
    private String subAgentName;
    private String addrName;
    /**
     * A float, so totals summed over many orders can carry rounding error; nothing here rounds it.
     */
    private float amount;
    private List<Product> productList;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getSubAgentName() {
        return subAgentName;
    }

    public void setSubAgentName(String subAgentName) {
        this.subAgentName = subAgentName;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public List<Product> getProductList() {
        return productList;
    }

    /**
     * The getter returns this same list reference, so later changes to the list show through the
     * order.
     */
    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }
}
