/*
 * Collects the input for a new retail sale; every field is set by the caller and read back
 * unchanged. The products are flattened into one JSON string rather than a list of OrderGoods, and
 * the class has no amount field.
 */
package com.calravel.guoyu.model.sale;

/**
 * Fields of a new retail record: buyer, shipping and the products as a JSON list of
 * productId/count.
 */
public class RetailCondition {
    private int agentId;
    private String name;
    private String wechat;
    private String mobile;
    /**
     * The courier and tracking number, the same pair of fields a shipment has in OrderDetail.
     */
    private String mode;
    private String logisticsCode;
    /**
     * A String, not a parsed list; building and checking the JSON is left to the caller.
     */
    private String productInfo;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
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

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }
}
