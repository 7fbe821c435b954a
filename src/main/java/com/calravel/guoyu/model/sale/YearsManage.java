package com.calravel.guoyu.model.sale;

/**
 * Pairs two YearsIntegralDetails objects, oneLevelSale and subLevelSale. They are independent and
 * null until set, so one can be present while the other is still null.
 */
public class YearsManage {
    private YearsIntegralDetails oneLevelSale;
    private YearsIntegralDetails subLevelSale;

    public YearsIntegralDetails getOneLevelSale() {
        return oneLevelSale;
    }

    public void setOneLevelSale(YearsIntegralDetails oneLevelSale) {
        this.oneLevelSale = oneLevelSale;
    }

    public YearsIntegralDetails getSubLevelSale() {
        return subLevelSale;
    }

    public void setSubLevelSale(YearsIntegralDetails subLevelSale) {
        this.subLevelSale = subLevelSale;
    }
}
