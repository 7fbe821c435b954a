/*
 * getSubApply sends the request with no arguments; the SubApplyList arrives through getList.
 */
package com.calravel.guoyu.mvp.viewer.agent;

import com.calravel.guoyu.model.agent.SubApplyList;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 下级申请列表。
 */
public interface SubApplyViewer extends BaseViewer {
    void getSubApply();

    void getList(SubApplyList subApplyList);
}
