/*
 * Serializable snapshot of one audit application: a list of AuditHistory entries, the applied
 * level, reason and time, and a SubAuditInfo. It only has getters and setters, and nothing in it
 * keeps the fields consistent with each other.
 */
package com.calravel.guoyu.model.me;

import com.calravel.guoyu.model.agent.SubAuditInfo;

import java.io.Serializable;
import java.util.List;

public class AuditDetail implements Serializable {
    /**
     * Null until setAuditList runs; the setter keeps the given list, so later changes to that list
     * show through getAuditList. For Java serialization to succeed, the non-null objects held here
     * and in subAuditInfo must be serializable too.
     */
    private List<AuditHistory> auditList;

    private int applyLevel;
    private String applyReason;
    /**
     * A long with no unit or epoch enforced here; it reads as 0 when never set.
     */
    private long applyTime;

    private SubAuditInfo subAuditInfo;

    public List<AuditHistory> getAuditList() {
        return auditList;
    }

    public void setAuditList(List<AuditHistory> auditList) {
        this.auditList = auditList;
    }

    public int getApplyLevel() {
        return applyLevel;
    }

    public void setApplyLevel(int applyLevel) {
        this.applyLevel = applyLevel;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public SubAuditInfo getSubAuditInfo() {
        return subAuditInfo;
    }

    public void setSubAuditInfo(SubAuditInfo subAuditInfo) {
        this.subAuditInfo = subAuditInfo;
    }
}
