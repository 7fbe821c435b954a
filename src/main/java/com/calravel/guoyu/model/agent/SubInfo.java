/*
 * Holds name, mobile, level and levelName, refereeName, team and product totals, a float
 * virtualCurrency and three long dates. It implements Serializable, so an instance can be written
 * and restored whole through Java serialization.
 */
package com.calravel.guoyu.model.agent;

import java.io.Serializable;

public class SubInfo implements Serializable {

    private String name;
    /**
     * level and levelName are separate fields; setting one never updates the other, so they agree
     * only if callers set both.
     */
    private int level;
    private String levelName;
    /**
     * latelyOrderDate, joinDate and authDate are longs stored as given, and read 0 until set.
     */
    private long latelyOrderDate;
    /**
     * virtualCurrency is a float, so it keeps only about seven significant digits.
     */
    private float virtualCurrency;
    private int productTotal;
    /**
     * teamCount is set directly and is not derived from any other field here.
     */
    private int teamCount;
    private String refereeName;
    private long joinDate;
    private long authDate;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public long getLatelyOrderDate() {
        return latelyOrderDate;
    }

    public void setLatelyOrderDate(long latelyOrderDate) {
        this.latelyOrderDate = latelyOrderDate;
    }

    public float getVirtualCurrency() {
        return virtualCurrency;
    }

    public void setVirtualCurrency(float virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public int getProductTotal() {
        return productTotal;
    }

    public void setProductTotal(int productTotal) {
        this.productTotal = productTotal;
    }

    public int getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    public long getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(long joinDate) {
        this.joinDate = joinDate;
    }

    public long getAuthDate() {
        return authDate;
    }

    public void setAuthDate(long authDate) {
        this.authDate = authDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
