/*
 * Serializable order record with order and source codes, address name, total, a payment flag,
 * date, the other agent's name and mobile, the goods list and payWay, plus nine int state
 * constants. The constants run from 0 to 8 in declaration order, but setState takes any int and
 * nothing here checks it against them. stateStr is stored apart from state, so changing one leaves
 * the other as it was.
 */
package com.calravel.guoyu.model.sale;

import java.io.Serializable;
import java.util.List;

public class FromOrder implements Serializable{
    /**
     * The state codes, in order from 0 to 8; for example, setState(SHIPPED) stores 4, and
     * getState() == FromOrder.SHIPPED is then true.
     */
    public static final int UNCONFIRM = 0;
    public static final int UNPAY = 1;
    public static final int PAYED = 2;
    public static final int STOCKING = 3;
    public static final int SHIPPED = 4;
    public static final int CANCEL = 5;
    public static final int REFUNDING = 6;
    public static final int REFUNDED = 7;
    public static final int COMPLETED = 8;

    private String orderCode;
    private String sourceCode;
    private String addrName;
    private float total;
    /**
     * Compare this with the constants above rather than with literal numbers. ToOrder declares the
     * same nine names with the same numbers 0 to 8.
     */
    private int state;
    private String stateStr;
    /**
     * A separate int; setting state to PAYED does not change it, and setting it does not change
     * state.
     */
    private int isPay;
    /**
     * A long with no unit enforced here; it reads as 0 if never set.
     */
    private long orderDate;
    private String formAgentName;
    private String formAgentMobile;
    /**
     * Null until set; the setter keeps the list passed in, not a copy.
     */
    private List<OrderGoods> orderProductList;
    private String payWay;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFormAgentName() {
        return formAgentName;
    }

    public void setFormAgentName(String formAgentName) {
        this.formAgentName = formAgentName;
    }

    public String getFormAgentMobile() {
        return formAgentMobile;
    }

    public void setFormAgentMobile(String formAgentMobile) {
        this.formAgentMobile = formAgentMobile;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public List<OrderGoods> getOrderProductList() {
        return orderProductList;
    }

    public void setOrderProductList(List<OrderGoods> orderProductList) {
        this.orderProductList = orderProductList;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
