/*
 * Query parameters for a rebate lookup: three agent ids, a month string and a search string. When
 * unset, the ints read as 0 and the strings as null, so a consumer cannot tell an unset id from id
 * 0.
 */
package com.calravel.guoyu.model.me;

public class RebateCondition {
    private int agentId;

    private int subAgentId;

    private int relaAgentId;

    /**
     * A free-form String; no month format is checked here.
     */
    private String month;

    private String search;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public int getSubAgentId() {
        return subAgentId;
    }

    public void setSubAgentId(int subAgentId) {
        this.subAgentId = subAgentId;
    }

    public int getRelaAgentId() {
        return relaAgentId;
    }

    public void setRelaAgentId(int relaAgentId) {
        this.relaAgentId = relaAgentId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
