/*
 * A serializable value holder for one audit step: callers fill it through the setters and read it
 * back through the getters. Nothing between them validates or converts, so any state value or
 * picture string is stored exactly as given.
 */
package com.calravel.guoyu.model.me;

import java.io.Serializable;

/**
 * One step of an application's audit: the auditing agent and level, the state (-1 rejected, 1
 * submitted, 2 approved), reason, pictures (comma-separated URLs) and date.
 */
public class AuditHistory implements Serializable {
    private String auditAgentName;
    /**
     * The level as a raw int code; nothing here maps it to a name.
     */
    private int auditAgentLevel;
    private int state;
    private String reason;
    /**
     * A single String; splitting the comma-separated URLs is left to whoever reads this field.
     */
    private String img;
    private long updateDate;

    public String getAuditAgentName() {
        return auditAgentName;
    }

    public void setAuditAgentName(String auditAgentName) {
        this.auditAgentName = auditAgentName;
    }

    public int getAuditAgentLevel() {
        return auditAgentLevel;
    }

    public void setAuditAgentLevel(int auditAgentLevel) {
        this.auditAgentLevel = auditAgentLevel;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}
