/*
 * Each count is stored exactly as set, and the three lists stay null until set. Within a list,
 * element order is the only thing tying a count to its status, since no status key is kept.
 */
package com.calravel.guoyu.model.me;

import java.util.List;

/**
 * Unread counts: messages, cart entries and the orders of each status (from, to and transferred).
 */
public class MessageCount {
    private int count;
    private int scount;
    /**
     * Elements are boxed Integers, so an entry can be null, and unboxing a null entry to int would
     * throw.
     */
    private List<Integer> fromOrderCount;
    private List<Integer> toOrderCount;
    private List<Integer> transferOrderCount;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getScount() {
        return scount;
    }

    public void setScount(int scount) {
        this.scount = scount;
    }

    public List<Integer> getFromOrderCount() {
        return fromOrderCount;
    }

    public void setFromOrderCount(List<Integer> fromOrderCount) {
        this.fromOrderCount = fromOrderCount;
    }

    public List<Integer> getToOrderCount() {
        return toOrderCount;
    }

    public void setToOrderCount(List<Integer> toOrderCount) {
        this.toOrderCount = toOrderCount;
    }

    public List<Integer> getTransferOrderCount() {
        return transferOrderCount;
    }

    public void setTransferOrderCount(List<Integer> transferOrderCount) {
        this.transferOrderCount = transferOrderCount;
    }
}
