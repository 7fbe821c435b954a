/*
 * Holds ten independent figures for a yearly sales view: eight floats, among them yearsMenoy,
 * estimateMenoy, monthsMenoy and several rebate amounts, plus two ints, monthIstandard and
 * twoIstandard. No method computes one value from another, and each getter returns what its setter
 * last stored, or 0. The accessors come in a different order from the fields, which has no effect
 * on behaviour.
 */
package com.calravel.guoyu.model.sale;

public class SellByYears {

    private float yearsMenoy;
    private float estimateMenoy;
    /**
     * One of the two ints among the float amounts; it is assigned whole numbers only.
     */
    private int monthIstandard;
    private float monthsRebate;
    private float mySell;
    private float oneLevelRebate;
    private float monthsMenoy;
    private float twoLevelRebate;
    /**
     * Kept apart from monthsRebate; setting either one leaves the other unchanged.
     */
    private float monthManageRebate;
    /**
     * Same name and int type as ProvinceRebate's twoIstandard, but each class holds its own value
     * and nothing links them.
     */
    private int twoIstandard;

    public float getTwoLevelRebate() {
        return twoLevelRebate;
    }

    public void setTwoLevelRebate(float twoLevelRebate) {
        this.twoLevelRebate = twoLevelRebate;
    }

    public float getYearsMenoy() {
        return yearsMenoy;
    }

    public void setYearsMenoy(float yearsMenoy) {
        this.yearsMenoy = yearsMenoy;
    }

    public float getEstimateMenoy() {
        return estimateMenoy;
    }

    public void setEstimateMenoy(float estimateMenoy) {
        this.estimateMenoy = estimateMenoy;
    }

    public float getMonthsMenoy() {
        return monthsMenoy;
    }

    public void setMonthsMenoy(float monthsMenoy) {
        this.monthsMenoy = monthsMenoy;
    }

    public float getOneLevelRebate() {
        return oneLevelRebate;
    }

    public void setOneLevelRebate(float oneLevelRebate) {
        this.oneLevelRebate = oneLevelRebate;
    }

    public int getTwoIstandard() {
        return twoIstandard;
    }

    public void setTwoIstandard(int twoIstandard) {
        this.twoIstandard = twoIstandard;
    }

    public float getMySell() {
        return mySell;
    }

    public void setMySell(float mySell) {
        this.mySell = mySell;
    }

    public float getMonthsRebate() {
        return monthsRebate;
    }

    public void setMonthsRebate(float monthsRebate) {
        this.monthsRebate = monthsRebate;
    }

    public float getMonthManageRebate() {
        return monthManageRebate;
    }

    public void setMonthManageRebate(float monthManageRebate) {
        this.monthManageRebate = monthManageRebate;
    }

    public int getMonthIstandard() {
        return monthIstandard;
    }

    public void setMonthIstandard(int monthIstandard) {
        this.monthIstandard = monthIstandard;
    }
}
