/*
 * Holds one order's full detail as a tree. Scalar fields carry the codes, dates, state and total;
 * three nested beans carry the consignee, shipments and payment; and a list of OrderGoods carries
 * the products. The outer class, each nested bean and OrderGoods implement Serializable, so the
 * whole tree can go through Java serialization as long as the lists themselves are serializable
 * implementations. Nothing is computed: total, state and stateStr are stored as received.
 */
package com.calravel.guoyu.model.sale;

import java.io.Serializable;
import java.util.List;

/**
 * Full detail of one order: codes, seller, dates, state, total, consignee, shipments, payment and
 * products.
 */
public class OrderDetail implements Serializable {
    private String orderCode;
    private String agentName;
    private String agentMobile;
    private long orderDate;
    private String cancelReason;
    /**
     * An int state whose display text is kept separately in stateStr; nothing here keeps the two
     * consistent.
     */
    private int state;
    private String stateStr;
    /**
     * An int flag, not a boolean; its values are not checked here.
     */
    private int isPay;
    /**
     * Stored as given, not summed from the product lines or compared with the payment amount.
     */
    private float total;
    /**
     * Null until set, so reading fields through getConsigneeInfo() needs a null check.
     */
    private ConsigneeInfoBean consigneeInfo;
    /**
     * A list, so an order can have several shipments or none; null until set.
     */
    private List<LogisticsInfoBean> logisticsInfo;
    private PayInfoBean payInfo;
    /**
     * Reuses OrderGoods, the same product line that the retail and rebate classes hold.
     */
    private List<OrderGoods> orderProductList;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentMobile() {
        return agentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public ConsigneeInfoBean getConsigneeInfo() {
        return consigneeInfo;
    }

    public void setConsigneeInfo(ConsigneeInfoBean consigneeInfo) {
        this.consigneeInfo = consigneeInfo;
    }

    public List<LogisticsInfoBean> getLogisticsInfo() {
        return logisticsInfo;
    }

    public void setLogisticsInfo(List<LogisticsInfoBean> logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public List<OrderGoods> getOrderProductList() {
        return orderProductList;
    }

    public void setOrderProductList(List<OrderGoods> orderProductList) {
        this.orderProductList = orderProductList;
    }

    /**
     * Who receives the order: name, mobile and address.
     */
    public static class ConsigneeInfoBean implements Serializable {
        /**
         * Plain Strings, with no format check on mobile or address.
         */
        private String name;
        private String mobile;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * One shipment of the order: the courier (mode) and the tracking number.
     */
    public static class LogisticsInfoBean implements Serializable {
        private String mode;
        private String logisticsCode;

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

        /**
         * The courier, the same value as getMode().
         */
        public String getExpressName() {
            // Returns the same field as getMode(), so setting the mode changes both; there is no
            // separate express field.
            return mode;
        }

        /**
         * The tracking number, the same value as getLogisticsCode().
         */
        public String getExpressCode() {
            // No setter pairs with this alias; writes go through setLogisticsCode.
            return logisticsCode;
        }
    }

    /**
     * How the order was paid: the way, amount, remark and the payment pictures' URLs.
     */
    public static class PayInfoBean implements Serializable {
        private String way;
        /**
         * The amount paid, stored separately from the order total and not compared with it here.
         */
        private float payAmount;
        private String payRemark;
        /**
         * A list of URL strings, whereas AuditHistory keeps its pictures as one comma-separated
         * String.
         */
        private List<String> payImg;

        public String getWay() {
            return way;
        }

        public void setWay(String way) {
            this.way = way;
        }

        public float getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(float payAmount) {
            this.payAmount = payAmount;
        }

        public String getPayRemark() {
            return payRemark;
        }

        public void setPayRemark(String payRemark) {
            this.payRemark = payRemark;
        }

        public List<String> getPayImg() {
            return payImg;
        }

        public void setPayImg(List<String> payImg) {
            this.payImg = payImg;
        }
    }
}
