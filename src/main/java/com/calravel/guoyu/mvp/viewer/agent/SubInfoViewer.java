/*
 * getSubInfo sends the request with no arguments; the SubInfo reply arrives through getResult.
 */
package com.calravel.guoyu.mvp.viewer.agent;

import com.calravel.guoyu.model.agent.SubInfo;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 下级代理详情。
 */
public interface SubInfoViewer extends BaseViewer {
    void getSubInfo();

    void getResult(SubInfo subInfo);
}
