package com.calravel.guoyu.model.sale;

import java.io.Serializable;

/**
 * Fields of a shipment sent for an order: the agent, the order, the courier (mode) and the tracking
 * number.
 */
public class ShippingCondition implements Serializable {
    /**
     * Every field starts empty, agentId 0 and the three strings null, and nothing here checks them
     * before the shipment is submitted.
     */
    private int agentId;
    private String orderCode;
    private String mode;
    private String logisticsCode;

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
}
