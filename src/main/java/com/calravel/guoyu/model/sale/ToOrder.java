package com.calravel.guoyu.model.sale;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable order record with the same nine state constants, 0 to 8, as FromOrder, together
 * with order and source codes, total, payment flag, state text, date, address name, the
 * counterpart agent's name and mobile, and the goods list. setState accepts any int without
 * checking it against the constants, and stateStr is stored separately, so the two can differ.
 * Unlike FromOrder, it has no payWay field.
 */
public class ToOrder implements Serializable {

    /**
     * Codes in declaration order from 0 to 8; for example, setState(CANCEL) stores 5, and
     * getState() == ToOrder.CANCEL is then true.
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
    private float total;
    /**
     * Compare this with the constants above rather than with literals; the numbers are the same as
     * FromOrder's, so a value can be checked against either class's constants.
     */
    private int state;
    /**
     * A separate int; it is not updated when state becomes PAYED, nor the other way round.
     */
    private int isPay;
    private String stateStr;
    /**
     * A long with no unit enforced here; it reads as 0 if never set.
     */
    private long orderDate;
    private String addrName;
    private String toAgentName;
    private String toAgentMobile;
    /**
     * Null until set; the setter keeps the caller's list, so changes to that list show through the
     * getter.
     */
    private List<OrderGoods> orderProductList;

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

    public String getToAgentName() {
        return toAgentName;
    }

    public void setToAgentName(String toAgentName) {
        this.toAgentName = toAgentName;
    }

    public String getToAgentMobile() {
        return toAgentMobile;
    }

    public void setToAgentMobile(String toAgentMobile) {
        this.toAgentMobile = toAgentMobile;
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


}
