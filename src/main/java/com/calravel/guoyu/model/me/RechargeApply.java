package com.calravel.guoyu.model.me;

import java.util.List;

/**
 * One page of the agent's recharge applications.
 */
public class RechargeApply {
    /**
     * Stays null until set, so a missing list is not the same as an empty page.
     */
    private List<Apply> applyList;

    public List<Apply> getApplyList() {
        return applyList;
    }

    public void setApplyList(List<Apply> applyList) {
        this.applyList = applyList;
    }
}
