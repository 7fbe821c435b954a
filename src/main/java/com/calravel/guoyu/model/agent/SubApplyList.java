package com.calravel.guoyu.model.agent;

import java.util.List;

public class SubApplyList {
    private List<SubApply> applyList;

    public List<SubApply> getApplyList() {
        return applyList;
    }

    public void setApplyList(List<SubApply> applyList) {
        this.applyList = applyList;
    }
}
