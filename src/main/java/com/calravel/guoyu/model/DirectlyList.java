/*
 * Holds two int values, isAudit and isCompleteInfo, each read and written through a plain getter
 * and setter pair with no checks.
 */
package com.calravel.guoyu.model;

public class DirectlyList {
    private int isAudit;
    private int isCompleteInfo;

    public int getIsCompleteInfo() {
        return isCompleteInfo;
    }

    public void setIsCompleteInfo(int isCompleteInfo) {
        this.isCompleteInfo = isCompleteInfo;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

}
