/*
 * findParentInfo takes no arguments; the ParentInfoIndex reply comes back through getParentInfo.
 */
package com.calravel.guoyu.mvp.viewer.agent;

import com.calravel.guoyu.model.agent.ParentInfoIndex;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 我的上级代理信息。
 */
public interface ParentInfoViewer extends BaseViewer {
    void findParentInfo();

    void getParentInfo(ParentInfoIndex parentInfoIndex);
}
