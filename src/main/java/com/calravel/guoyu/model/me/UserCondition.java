/*
 * Gathers the profile fields for an update request. The reference fields, and sex as a boxed
 * Integer, stay null until set, which is how an unset field can be told apart from a set one.
 * agentId is a primitive and always has a value.
 */
package com.calravel.guoyu.model.me;

/**
 * The profile fields sent to update the agent's info; fields left unset are not sent.
 */
public class UserCondition {
    /**
     * A primitive int, so it defaults to 0 and is always present, unlike the other fields.
     */
    private int agentId;
    private String name;
    private String idCardNo;
    /**
     * A boxed Integer, unlike the int in User, so null can mark it as unset. Unboxing a null
     * getSex() to int would throw.
     */
    private Integer sex;
    private String wechat;
    private String qq;
    private String payee;
    private String accountPayee;
    private String openingBank;
    private String avatar;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
