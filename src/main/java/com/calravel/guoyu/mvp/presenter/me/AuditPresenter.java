/*
 * Passes audit queries, applications and cancellations to the interactor and hands each callback
 * result to the attached viewer, cast to the viewer type for that request; the viewer must
 * implement that type or the cast fails when the callback fires.
 */
package com.calravel.guoyu.mvp.presenter.me;

import com.calravel.guoyu.model.me.AuditApplyCondition;
import com.calravel.guoyu.model.me.AuditDetail;
import com.calravel.guoyu.model.me.AuditInfo;
import com.calravel.guoyu.mvp.interactor.me.AuditInteractor;
import com.calravel.guoyu.mvp.presenter.BasePresenter;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.calravel.guoyu.mvp.viewer.me.AuditAddViewer;
import com.calravel.guoyu.mvp.viewer.me.AuditDetailViewer;
import com.calravel.guoyu.mvp.viewer.me.AuditInfoViewer;
import com.calravel.guoyu.mvp.viewer.me.CancelApplyViewer;

public class AuditPresenter extends BasePresenter<BaseViewer, AuditInteractor>
{

    public void getAuditInfo(int agentId)
    {
        interactor.getAuditInfo(agentId,
                result -> ((AuditInfoViewer) viewer).getResult((AuditInfo) result));
    }

    public void addAudit(AuditApplyCondition condition)
    {
        // The result goes to the viewer uncast, unlike the info and detail calls.
        interactor.addAudit(condition,
                result -> ((AuditAddViewer) viewer).addResult(result));
    }

    public void getAuditDetail(int agentId,int processId)
    {
        interactor.getAuditDetail(agentId,processId,result ->
                ((AuditDetailViewer) viewer).getResult((AuditDetail) result));
    }

    public void cancel(int agentId,int processId)
    {
        // Cancellation takes the same agent and process ids as getAuditDetail.
        interactor.cancel(agentId,processId,result -> ((CancelApplyViewer) viewer).cancelResult(result));
    }
}
