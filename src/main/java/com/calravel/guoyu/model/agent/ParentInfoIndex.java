/*
 * Wraps a single ParentInfo reference, null until setParentInfo is called.
 */
package com.calravel.guoyu.model.agent;

public class ParentInfoIndex {
    private ParentInfo parentInfo;

    public ParentInfo getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(ParentInfo parentInfo) {
        this.parentInfo = parentInfo;
    }
}
