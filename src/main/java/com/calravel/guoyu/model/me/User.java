/*
 * Carries the agent's profile as plain fields set and read through accessors. The nested Type enum
 * translates int level codes into named levels. Money fields are floats and dates are long
 * timestamps. Several flags are plain ints whose meanings are not fixed here; only Type gives a
 * mapping, and only for the level codes it lists.
 */
package com.calravel.guoyu.model.me;

/**
 * The logged-in agent's profile: identity, level, balance, bond, payee details, parent and account
 * state.
 */
public class User {
    private String name;
    private String mobile;
    private String avatar;
    /**
     * An int code; Type.fromInteger turns it into a named level and gives UNKNOWN for any code the
     * enum does not list.
     */
    private int level;
    private int state;
    /**
     * Floats, so amounts such as 0.1 are held only approximately.
     */
    private float balance;
    private float bond;
    private String referee;
    private long auditDate;
    private long levelDate;
    private String idCardNo;
    private int sex;
    private String wechat;
    private String qq;
    private String payee;
    private String accountPayee;
    private String openingBank;
    /**
     * An int flag rather than a boolean; its values are not checked here.
     */
    private int isAlreadyUpinfo;
    /**
     * Reads 0 when never set, since it is a primitive int.
     */
    private int parentId;
    private String parentName;
    private String parentMobile;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getBond() {
        return bond;
    }

    public void setBond(float bond) {
        this.bond = bond;
    }

    public String getReferee() {
        return referee;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public long getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(long auditDate) {
        this.auditDate = auditDate;
    }

    public long getLevelDate() {
        return levelDate;
    }

    public void setLevelDate(long levelDate) {
        this.levelDate = levelDate;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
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

    public int getIsAlreadyUpinfo() {
        return isAlreadyUpinfo;
    }

    public void setIsAlreadyUpinfo(int isAlreadyUpinfo) {
        this.isAlreadyUpinfo = isAlreadyUpinfo;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentMobile() {
        return parentMobile;
    }

    public void setParentMobile(String parentMobile) {
        this.parentMobile = parentMobile;
    }

    /**
     * The agent levels by their codes; UNKNOWN stands for any code the app does not know.
     */
    public enum Type {
        /**
         * Each constant carries its int code; codes 1 to 7 are listed in order, and UNKNOWN takes
         * 0.
         */
        ANGEL(1), CROWN(2), ONE_LEVEL(3), CITY_LEVEL(4), PROVINCE(5), HEADQUARTER(6), UNAGENT(7),
        /**
         * UNKNOWN is declared last. fromInteger still returns it for code 0 through the loop, and
         * for any unlisted code through the fallback.
         */
        UNKNOWN(0);

        /**
         * Public and final, so callers read the code directly and it cannot change after
         * construction.
         */
        public final int code;

        Type(int code) {
            this.code = code;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code matches;
         * the codes are distinct, so at most one matches. For example, fromInteger(5) returns
         * PROVINCE, fromInteger(0) returns UNKNOWN from inside the loop, and fromInteger(9) or any
         * negative code falls through to UNKNOWN. values() builds a fresh array on each call.
         */
        public static Type fromInteger(int code) {
            for (Type type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
