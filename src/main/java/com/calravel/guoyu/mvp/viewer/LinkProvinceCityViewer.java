/*
 * getArea takes no arguments; the AreaList reply returns through getResult.
 */
package com.calravel.guoyu.mvp.viewer;

import com.calravel.guoyu.model.me.AreaList;

/**
 * 省市联动：按省份编码请求下属地区。
 */
public interface LinkProvinceCityViewer extends BaseViewer {
    void getArea();

    void getResult(AreaList areaList);
}
