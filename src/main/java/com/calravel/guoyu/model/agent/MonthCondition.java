/*
 * Holds an int agentId, a String subAgentId and a String month; setters store values exactly as
 * given, with no format or range check.
 */
package com.calravel.guoyu.model.agent;

public class MonthCondition {
    private int agentId;
    /**
     * Stored as a String, unlike the int agentId.
     */
    private String subAgentId;
    private String month;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getSubAgentId() {
        return subAgentId;
    }

    public void setSubAgentId(String subAgentId) {
        this.subAgentId = subAgentId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
