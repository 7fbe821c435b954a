/*
 * A record with plain getters and setters.
 */
package com.calravel.guoyu.model.me;

/**
 * One recharge record of a sub agent: who, their level name, date, direction (1 in, 0 out) and
 * amount.
 */
public class ApplyList {
    private String name;
    /**
     * A level name as text, unlike the int level code that Agent holds.
     */
    private String level;
    private long date;
    /**
     * An int rather than a boolean; values other than 1 and 0 are not rejected.
     */
    private int inorout;
    /**
     * A float, so sums can carry rounding.
     */
    private float money;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getInorout() {
        return inorout;
    }

    public void setInorout(int inorout) {
        this.inorout = inorout;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
