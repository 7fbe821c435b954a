package com.calravel.guoyu.mvp.viewer.sale;

import com.calravel.guoyu.model.sale.RetailDetail;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

public interface RetailDetailViewer extends BaseViewer {
    /**
     * findDetail starts the request; getRetailDetail receives the loaded RetailDetail.
     */
    void findDetail();
    void getRetailDetail(RetailDetail retailDetail);
}
