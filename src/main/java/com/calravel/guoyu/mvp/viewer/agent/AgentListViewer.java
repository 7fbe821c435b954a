/*
 * findAgentList takes no arguments; the AgentList reply arrives through getList.
 */
package com.calravel.guoyu.mvp.viewer.agent;

import com.calravel.guoyu.model.agent.AgentList;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 代理列表（直属、推荐、未下单、全部下级）。
 */
public interface AgentListViewer extends BaseViewer {
    void findAgentList();

    void getList(AgentList list);
}
