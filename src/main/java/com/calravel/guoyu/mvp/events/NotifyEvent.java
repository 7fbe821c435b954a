/*
 * Bean of badge counts. The two ints start at 0 and the three lists start as null until they are
 * set, so readers should check a list before indexing it.
 */
package com.calravel.guoyu.mvp.events;

import java.util.List;

/**
 * The counts behind the badges: new messages, cart entries and the orders of each status.
 */
public class NotifyEvent {
    private int notify;
    /**
     * Count for the cart badge; the underscore name is kept as it stands.
     */
    private int cart_notify;
    /**
     * One count per order status for orders from other agents, in the order the sender fills them.
     */
    private List<Integer> fromOrderCount;
    private List<Integer> toOrderCount;
    /**
     * Same as the other count lists, for transferred orders.
     */
    private List<Integer> transferOrderCount;

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    public int getCart_notify() {
        return cart_notify;
    }

    public void setCart_notify(int cart_notify) {
        this.cart_notify = cart_notify;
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
