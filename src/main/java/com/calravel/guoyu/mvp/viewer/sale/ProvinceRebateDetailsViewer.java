package com.calravel.guoyu.mvp.viewer.sale;

import com.calravel.guoyu.model.sale.ProvinceRebateDetails;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * Two separate requests, but both callbacks receive the same ProvinceRebateDetails model type.
 */
public interface ProvinceRebateDetailsViewer extends BaseViewer {
    void findRebates();
    void findMonthManage();
    void getRebates(ProvinceRebateDetails provinceRebateDetails);
    void getMonthManage(ProvinceRebateDetails provinceRebateDetails);
}
