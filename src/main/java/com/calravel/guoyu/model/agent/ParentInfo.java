/*
 * Plain text fields with getters and setters and no checks; values are stored exactly as given.
 */
package com.calravel.guoyu.model.agent;

/**
 * Contact and payee details of the agent's parent agent.
 */
public class ParentInfo {
    private String avatar;
    private String name;
    /**
     * Text, not a number, so any leading zero or plus sign stays as given.
     */
    private String mobile;
    private String wechat;
    private String qq;
    /**
     * This and the next two payee fields accept any text, empty or null included; no format is
     * checked.
     */
    private String payee;
    private String accountPayee;
    private String openingBank;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getAccountPayee() {
        return accountPayee;
    }

    public void setAccountPayee(String accountPayee) {
        this.accountPayee = accountPayee;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }
}
