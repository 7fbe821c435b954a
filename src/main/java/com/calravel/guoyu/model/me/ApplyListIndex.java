/*
 * Holds a list of ApplyList records as recordList; it is null until set, and the setter stores the
 * given list reference.
 */
package com.calravel.guoyu.model.me;

import java.util.List;

public class ApplyListIndex {



    private List<ApplyList> recordList;

    public List<ApplyList> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<ApplyList> recordList) {
        this.recordList = recordList;
    }

}
