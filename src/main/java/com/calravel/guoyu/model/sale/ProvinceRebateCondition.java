package com.calravel.guoyu.model.sale;

/**
 * Query of a province agent's rebate details: the agent, the month (yyyy-MM) and the kind (way).
 */
public class ProvinceRebateCondition {
    private int agentId;
    /**
     * The month is plain text, not a date type, so its yyyy-MM form is not checked here.
     */
    private String month;
    /**
     * The kind is passed as given, with no set of allowed values defined here.
     */
    private String way;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
