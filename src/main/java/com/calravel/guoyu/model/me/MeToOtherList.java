/*
 * Holds one month's outgoing rebates as a total plus a list of per-agent rows. The total in amount
 * is a separate field and is not summed from rebateList, so it can stand for the whole month while
 * the list carries only one page.
 */
package com.calravel.guoyu.model.me;

import java.util.List;

/**
 * Rebates the agent paid to other agents in a month: the total and one page of agents.
 */
public class MeToOtherList {
    private float amount;
    /**
     * Null until setRebateList is called; a missing page and an empty page differ here only as
     * null versus an empty list.
     */
    private List<RebateListBean> rebateList;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public List<RebateListBean> getRebateList() {
        return rebateList;
    }

    public void setRebateList(List<RebateListBean> rebateList) {
        this.rebateList = rebateList;
    }

    /**
     * One agent the rebate went to, with the amount.
     */
    public static class RebateListBean {
        /**
         * Identifies the receiving agent; as a primitive int it reads 0 when never set.
         */
        private int subAgentId;
        private String avatar;
        private String name;
        /**
         * The level arrives as display text, not as the int code that User keeps.
         */
        private String level;
        private String mobile;
        private float money;

        public int getSubAgentId() {
            return subAgentId;
        }

        public void setSubAgentId(int subAgentId) {
            this.subAgentId = subAgentId;
        }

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
    }
}
