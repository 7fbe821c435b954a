/*
 * getTeamCount sends the request with no arguments; the TeamCount reply arrives through getResult.
 */
package com.calravel.guoyu.mvp.viewer.agent;

import com.calravel.guoyu.model.agent.TeamCount;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 团队人数统计。
 */
public interface TeamCountViewer extends BaseViewer {
    void getTeamCount();

    void getResult(TeamCount teamCount);
}
