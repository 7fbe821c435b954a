/*
 * Lookup and submit are separate steps: findAgentInfo answers with AgentInfo, addRecharge with an
 * untyped result.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.AgentInfo;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 给下级充值：查询下级信息并提交充值。
 */
public interface RechargeViewer extends BaseViewer {
    void findAgentInfo();

    void addRecharge();

    void getAgentInfo(AgentInfo info);

    void addResult(Object result);
}
