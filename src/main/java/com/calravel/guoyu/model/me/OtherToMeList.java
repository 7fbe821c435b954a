/*
 * Mirrors the outgoing rebate holder with the direction reversed: a month total in amount and a
 * page of source agents in rebateList. Both are set and read through plain accessors with no
 * computation between them.
 */
package com.calravel.guoyu.model.me;

import java.util.List;

/**
 * Rebates other agents paid to the agent in a month: the total and one page of agents.
 */
public class OtherToMeList {
    /**
     * Not derived from rebateList, so the rows of one page need not add up to it.
     */
    private float amount;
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
     * One agent the rebate came from, with the amount.
     */
    public static class RebateListBean {
        /**
         * The id of the paying agent. It is named differently from the outgoing list's subAgentId,
         * so code handling both lists cannot share one getter.
         */
        private int relaAgentId;
        private String avatar;
        private String name;
        private String level;
        private String mobile;
        /**
         * The per-agent share as a float, so decimal amounts are held only approximately.
         */
        private float money;

        public int getRelaAgentId() {
            return relaAgentId;
        }

        public void setRelaAgentId(int relaAgentId) {
            this.relaAgentId = relaAgentId;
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
