/*
 * A record with plain getters and setters.
 */
package com.calravel.guoyu.model.me;

/**
 * One recharge application to the parent agent: amount, state (0 waiting, 1 done, 2 cancelled),
 * date and cancel reason.
 */
public class Apply {
    private int id;
    /**
     * A float amount, so rounding can appear in sums.
     */
    private float money;
    /**
     * A plain int; the class does not check it against the three codes.
     */
    private int state;
    private long date;
    /**
     * Plain text, null unless set.
     */
    private String reason;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
