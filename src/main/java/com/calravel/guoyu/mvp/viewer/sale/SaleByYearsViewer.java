package com.calravel.guoyu.mvp.viewer.sale;

import com.calravel.guoyu.model.sale.SellByYears;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

public interface SaleByYearsViewer extends BaseViewer {
    /**
     * findSaleByYears starts the request; getSaleByYears receives the SellByYears result.
     */
    void findSaleByYears();
    void getSaleByYears(SellByYears sellByYears);
}
