/*
 * Mutable holder pairing an int agentId with an int isImport value; both read as 0 until set, and
 * neither setter checks its argument.
 */
package com.calravel.guoyu.model.me;

public class AgentId {

    private int agentId;
    private int isImport;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public int getIsImport() {
        return isImport;
    }

    public void setIsImport(int isImport) {
        this.isImport = isImport;
    }
}
