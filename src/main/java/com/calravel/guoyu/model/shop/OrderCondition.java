package com.calravel.guoyu.model.shop;

/**
 * Fields of a new order: the agent, the delivery address and the products as a JSON list of
 * productId/count.
 */
public class OrderCondition {
    private int agentId;
    private int addressId;
    /**
     * This is JSON text, not a list: the caller serializes the pairs, e.g.
     * [{"productId":3,"count":2}].
     */
    private String orderProductInfo;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getOrderProductInfo() {
        return orderProductInfo;
    }

    public void setOrderProductInfo(String orderProductInfo) {
        this.orderProductInfo = orderProductInfo;
    }
}
