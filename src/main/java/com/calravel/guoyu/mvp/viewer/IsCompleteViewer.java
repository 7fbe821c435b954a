/*
 * isComplete starts the check with no arguments; isResult later receives the DirectlyList reply.
 */
package com.calravel.guoyu.mvp.viewer;

import com.calravel.guoyu.model.DirectlyList;

/**
 * 查询代理资料是否完整，收到直属信息列表。
 */
public interface IsCompleteViewer extends BaseViewer {
    void isComplete();

    void isResult(DirectlyList directlyList);
}
