/*
 * Serializable set of payment parameters: agent id, order code, an int way, a remark and an img
 * string. Each setter stores its argument as given, so any check on way or on the order code
 * happens outside this class.
 */
package com.calravel.guoyu.model.sale;

import java.io.Serializable;

public class PayCondition implements Serializable {
    private int agentId;
    private String orderCode;
    /**
     * A plain int; no payment-way constants are defined here.
     */
    private int way;
    private String payRemark;
    private String img;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public String getPayRemark() {
        return payRemark;
    }

    public void setPayRemark(String payRemark) {
        this.payRemark = payRemark;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
