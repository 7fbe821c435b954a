package com.calravel.guoyu.model.agent;

import java.util.List;

/**
 * One level group of a team list: the level code, how many agents it has and those agents.
 */
public class AgentLevel {
    private int level;
    /**
     * Taken as sent, not computed from agentList.
     */
    private int count;
    /**
     * Null when the JSON has no agentList key; Gson does not create an empty list.
     */
    private List<Agent> agentList;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Agent> getAgentList() {
        return agentList;
    }

    public void setAgentList(List<Agent> agentList) {
        this.agentList = agentList;
    }
}
