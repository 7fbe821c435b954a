package com.calravel.guoyu.mvp.viewer.sale;

import com.calravel.guoyu.model.sale.RetailList;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

public interface RetailListViewer extends BaseViewer {
    /**
     * findRetails starts the request; getRetailsList receives the RetailList result.
     */
    void findRetails();
    void getRetailsList(RetailList retailList);
}
