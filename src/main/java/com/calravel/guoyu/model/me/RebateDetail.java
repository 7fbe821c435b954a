/*
 * Describes one month's rebate with a single other agent as a header followed by the orders that
 * produced it. The header holds that agent's avatar, name, level text, mobile and amount. Each
 * order in turn holds its product lines as OrderGoods, so the data nests as detail, then order,
 * then product. Nothing is computed here: the header money is stored as given, not summed from the
 * orders.
 */
package com.calravel.guoyu.model.me;

import com.calravel.guoyu.model.sale.OrderGoods;

import java.util.List;

/**
 * A month's rebate between the agent and one other agent: that agent, the amount and the orders
 * behind it.
 */
public class RebateDetail {
    private String avatar;
    private String name;
    private String level;
    private String mobile;
    /**
     * The total for this pair of agents; each order's own amount is in OrderListBean.money.
     */
    private float money;
    /**
     * Null until set, like each list in this class.
     */
    private List<OrderListBean> orderList;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * One order that earned rebate: code, date, orderer, rebate amount, the agent rebated for and
     * its level, and the products.
     */
    public static class OrderListBean {
        private String orderCode;
        /**
         * A long timestamp; this class fixes no unit or time zone for it.
         */
        private long date;
        private String orderer;
        /**
         * The rebate earned on this order, not the order's price; product prices sit on each
         * OrderGoods.
         */
        private float money;
        /**
         * Text naming the agent the rebate was for; that agent's level is kept as text in level.
         */
        private String rebateAgent;
        private String level;
        /**
         * Reuses the sale model's product line, which is Serializable, even though this class is
         * not.
         */
        private List<OrderGoods> productList;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public String getOrderer() {
            return orderer;
        }

        public void setOrderer(String orderer) {
            this.orderer = orderer;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public String getRebateAgent() {
            return rebateAgent;
        }

        public void setRebateAgent(String rebateAgent) {
            this.rebateAgent = rebateAgent;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public List<OrderGoods> getProductList() {
            return productList;
        }

        public void setProductList(List<OrderGoods> productList) {
            this.productList = productList;
        }
    }
}
