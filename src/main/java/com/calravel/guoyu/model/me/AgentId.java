package com.calravel.guoyu.model.me;

/**
 * Holds an agent id together with an import flag, both plain ints that default to zero when unset.
 */
public class AgentId {

    /**
     * The field is spelled angetId while the accessors say AgentId, so anything that maps fields
     * by name sees angetId.
     */
    private int angetId;
    private int isImport;

    public int getAgentId() {
        return angetId;
    }

    public void setAgentId(int agentId) {
        this.angetId = agentId;
    }

    public int getIsImport() {
        return isImport;
    }

    public void setIsImport(int isImport) {
        this.isImport = isImport;
    }
}
