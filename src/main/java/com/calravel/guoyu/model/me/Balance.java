package com.calravel.guoyu.model.me;

import java.util.List;

/**
 * One page of the agent's balance records.
 */
public class Balance {
    /**
     * Stays null until set, so a missing list is not the same as an empty page.
     */
    private List<Record> recordList;

    public List<Record> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<Record> recordList) {
        this.recordList = recordList;
    }
}
