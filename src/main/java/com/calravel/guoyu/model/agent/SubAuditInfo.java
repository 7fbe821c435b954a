/*
 * Holds seven values about a sub agent: an int id and level, name, mobile, wechat and parent
 * strings, and a float bond. It implements Serializable, so an instance can be written out and
 * read back whole by Java serialization.
 */
package com.calravel.guoyu.model.agent;

import java.io.Serializable;

public class SubAuditInfo implements Serializable {

    private int subAgentId;
    private String subAgentname;
    private String subAgentMobile;
    private String subAgentWechat;
    /**
     * subAgentLevel is a plain int with no range check; any value set is returned as is.
     */
    private int subAgentLevel;
    /**
     * subAgentParent is a String, not a number like subAgentId.
     */
    private String subAgentParent;
    /**
     * subAgentBond is a float, which keeps only about seven significant digits.
     */
    private float subAgentBond;

    public int getSubAgentId() {
        return subAgentId;
    }

    public void setSubAgentId(int subAgentId) {
        this.subAgentId = subAgentId;
    }

    public String getSubAgentname() {
        return subAgentname;
    }

    public void setSubAgentname(String subAgentname) {
        this.subAgentname = subAgentname;
    }

    public String getSubAgentMobile() {
        return subAgentMobile;
    }

    public void setSubAgentMobile(String subAgentMobile) {
        this.subAgentMobile = subAgentMobile;
    }

    public String getSubAgentWechat() {
        return subAgentWechat;
    }

    public void setSubAgentWechat(String subAgentWechat) {
        this.subAgentWechat = subAgentWechat;
    }

    public int getSubAgentLevel() {
        return subAgentLevel;
    }

    public void setSubAgentLevel(int subAgentLevel) {
        this.subAgentLevel = subAgentLevel;
    }

    public String getSubAgentParent() {
        return subAgentParent;
    }

    public void setSubAgentParent(String subAgentParent) {
        this.subAgentParent = subAgentParent;
    }

    public float getSubAgentBond() {
        return subAgentBond;
    }

    public void setSubAgentBond(float subAgentBond) {
        this.subAgentBond = subAgentBond;
    }
}
