/*
 * Wraps one list of SubAgentInfo entries, null until set; the setter keeps the caller's list
 * itself rather than a copy.
 */
package com.calravel.guoyu.model.me;

import java.util.List;

public class AgentInfo {

    private List<SubAgentInfo> subAgentInfo;

    public List<SubAgentInfo> getSubAgentInfo() {
        return subAgentInfo;
    }

    public void setSubAgentInfo(List<SubAgentInfo> subAgentInfo) {
        this.subAgentInfo = subAgentInfo;
    }
}
