/*
 * findProvinceRebate takes no arguments; the ProvinceRebate reply comes back through
 * getProvinceRebate.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.ProvinceRebate;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 省级返利。
 */
public interface ProvinceRebateViewer extends BaseViewer {
    void findProvinceRebate();

    void getProvinceRebate(ProvinceRebate provinceRebate);
}
