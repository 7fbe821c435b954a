/*
 * Holds an int processId, applyName and applyAgent strings, a long date and an int state, each
 * behind a plain getter and setter.
 */
package com.calravel.guoyu.model.agent;

public class SubApply {
    private int processId;
    private String applyName;
    private String applyAgent;
    /**
     * date is a long stored as given; this class neither converts nor checks it.
     */
    private long date;
    private int state;

    public int getProcessId() {
        return processId;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getApplyAgent() {
        return applyAgent;
    }

    public void setApplyAgent(String applyAgent) {
        this.applyAgent = applyAgent;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
