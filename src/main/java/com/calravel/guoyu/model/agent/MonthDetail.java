/*
 * Holds two float amounts, monthProfit and monthAchievement, and an int monthSalesVolume, each
 * behind a plain getter and setter.
 */
package com.calravel.guoyu.model.agent;

public class MonthDetail {
    /**
     * The amounts are float, so large or fractional values keep only about seven significant
     * digits.
     */
    private float monthProfit;
    private float monthAchievement;
    private int monthSalesVolume;


    public float getMonthAchievement() {
        return monthAchievement;
    }

    public void setMonthAchievement(float monthAchievement) {
        this.monthAchievement = monthAchievement;
    }

    public float getMonthProfit() {
        return monthProfit;
    }

    public void setMonthProfit(float monthProfit) {
        this.monthProfit = monthProfit;
    }

    public int getMonthSalesVolume() {
        return monthSalesVolume;
    }

    public void setMonthSalesVolume(int monthSalesVolume) {
        this.monthSalesVolume = monthSalesVolume;
    }
}
