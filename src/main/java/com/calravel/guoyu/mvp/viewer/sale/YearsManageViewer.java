package com.calravel.guoyu.mvp.viewer.sale;

import com.calravel.guoyu.model.sale.YearsManage;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

public interface YearsManageViewer extends BaseViewer {
    /**
     * findYearsManage starts the request; getYearsManage receives the YearsManage result.
     */
    void findYearsManage();
    void getYearsManage(YearsManage yearsManage);
}
