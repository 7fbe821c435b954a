package com.calravel.guoyu.mvp.viewer.sale;

import com.calravel.guoyu.model.sale.MonthSales;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

public interface MonthSalesViewer extends BaseViewer {
    /**
     * askMonthSales starts the request; getMonthSales receives the loaded MonthSales.
     */
    void askMonthSales();
    void getMonthSales(MonthSales monthSales);
}
