/*
 * findDetail takes no arguments; the RebateDetail reply comes back through getDetail.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.RebateDetail;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 返利明细。
 */
public interface RebateDetailViewer extends BaseViewer {
    void findDetail();

    void getDetail(RebateDetail rebateDetail);
}
