/*
 * findApplyList takes no arguments; the ApplyListIndex reply comes back through getApplyList.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.ApplyListIndex;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 下级代理的充值记录列表（可按关键字搜索）。
 */
public interface ApplyListViewer extends BaseViewer {
    void findApplyList();

    void getApplyList(ApplyListIndex applyListIndex);
}
