package com.calravel.guoyu.model.sale;

/**
 * Integral and sales figures for one level: a sum integral, first and later targets, an int onere,
 * a sales sum and a validDate string. Every number is an int, so only whole values between
 * Integer.MIN_VALUE and Integer.MAX_VALUE fit. Values are stored exactly as set, with nothing
 * derived.
 */
public class YearsIntegralDetails {

    private int sumIntegral;
    private int firstTarget;
    private int laterTarget;
    private int onere;
    /**
     * An int like the targets; nothing compares it with firstTarget or laterTarget here.
     */
    private int sumSale;
    /**
     * Kept as a String; no date format is parsed or checked here.
     */
    private String validDate;

    public int getSumIntegral() {
        return sumIntegral;
    }

    public void setSumIntegral(int sumIntegral) {
        this.sumIntegral = sumIntegral;
    }

    public int getFirstTarget() {
        return firstTarget;
    }

    public void setFirstTarget(int firstTarget) {
        this.firstTarget = firstTarget;
    }

    public int getLaterTarget() {
        return laterTarget;
    }

    public void setLaterTarget(int laterTarget) {
        this.laterTarget = laterTarget;
    }

    public int getOnere() {
        return onere;
    }

    public void setOnere(int onere) {
        this.onere = onere;
    }

    public int getSumSale() {
        return sumSale;
    }

    public void setSumSale(int sumSale) {
        this.sumSale = sumSale;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
