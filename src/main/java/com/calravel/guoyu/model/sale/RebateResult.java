/*
 * A flat row of one agent's rebate figures with no id field. A row carries only what is shown
 * (avatar, name, level text, mobile and amount), and nothing here links it back to an agent
 * record.
 */
package com.calravel.guoyu.model.sale;

/**
 * One agent in a rebate detail list: avatar, name, level name, mobile and amount.
 */
public class RebateResult {
    private String avatar;
    private String name;
    private String level;
    private String mobile;
    /**
     * A float, so decimal amounts are held only approximately.
     */
    private float money;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
