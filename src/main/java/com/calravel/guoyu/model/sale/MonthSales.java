/*
 * Holds a single float, yearsMenoy, which reads as 0 until setYearsMenoy is called.
 */
package com.calravel.guoyu.model.sale;

public class MonthSales {

    private float yearsMenoy;

    public float getYearsMenoy() {
        return yearsMenoy;
    }

    public void setYearsMenoy(float yearsMenoy) {
        this.yearsMenoy = yearsMenoy;
    }

}
