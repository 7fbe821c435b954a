/*
 * Carries the values of one apply request: an agent id, the requested level, a reason text and a
 * pay-image string. The ints read as 0 and the strings as null until their setters run, and no
 * setter validates its input.
 */
package com.calravel.guoyu.model.me;

public class AuditApplyCondition {
    private int agentId;
    /**
     * Any int is accepted here, so range checks on the level belong to whoever fills or reads this
     * object.
     */
    private int applyLevel;
    private String applyReason;
    private String applyPayImg;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }


    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getApplyPayImg() {
        return applyPayImg;
    }

    public void setApplyPayImg(String applyPayImg) {
        this.applyPayImg = applyPayImg;
    }

    public int getApplyLevel() {
        return applyLevel;
    }

    public void setApplyLevel(int applyLevel) {
        this.applyLevel = applyLevel;
    }
}
