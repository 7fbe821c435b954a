/*
 * Groups rebate results: a one-level list with its sum, a two-level sum, a monthsManageList and an
 * overall sumMoney. The sums are stored rather than computed, so nothing keeps oneSumMoney equal
 * to the total of resultOneLevel, or sumMoney equal to its parts.
 */
package com.calravel.guoyu.model.sale;

import java.util.List;

public class ProvinceRebateDetails {


    /**
     * Null until set; the setter keeps the caller's list reference, as does setMonthsManageList.
     */
    private List<RebateResult> resultOneLevel;
    private float oneSumMoney;
    private float twoSumMoney;
    private List<RebateResult> monthsManageList;
    private float sumMoney;






    public List<RebateResult> getResultOneLevel() {
        return resultOneLevel;
    }

    public void setResultOneLevel(List<RebateResult> resultOneLevel) {
        this.resultOneLevel = resultOneLevel;
    }

    public float getOneSumMoney() {
        return oneSumMoney;
    }

    public void setOneSumMoney(float oneSumMoney) {
        this.oneSumMoney = oneSumMoney;
    }

    public float getTwoSumMoney() {
        return twoSumMoney;
    }

    public void setTwoSumMoney(float twoSumMoney) {
        this.twoSumMoney = twoSumMoney;
    }

    public List<RebateResult> getMonthsManageList() {
        return monthsManageList;
    }

    public void setMonthsManageList(List<RebateResult> monthsManageList) {
        this.monthsManageList = monthsManageList;
    }

    public float getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(float sumMoney) {
        this.sumMoney = sumMoney;
    }
}
