/*
 * Forwards agent-team requests from a screen to the AgentInteractor and hands each reply back to
 * that screen. Each method passes its arguments and a lambda callback to the interactor. The
 * callback casts the untyped result to the expected model class, casts the shared viewer field to
 * the matching viewer interface, and calls that viewer. The attached viewer must therefore
 * implement the interface the called method expects, or a ClassCastException is thrown when the
 * result arrives, not when the request is made.
 */
package com.calravel.guoyu.mvp.presenter.agent;

import com.calravel.guoyu.model.agent.AgentList;
import com.calravel.guoyu.model.agent.MonthCondition;
import com.calravel.guoyu.model.agent.MonthDetail;
import com.calravel.guoyu.model.agent.MonthOrderList;
import com.calravel.guoyu.model.agent.MonthProList;
import com.calravel.guoyu.model.agent.ParentInfoIndex;
import com.calravel.guoyu.model.agent.ShareInvite;
import com.calravel.guoyu.model.agent.SubApplyList;
import com.calravel.guoyu.model.agent.SubInfo;
import com.calravel.guoyu.model.agent.TeamCount;
import com.calravel.guoyu.model.sale.OrderDetail;
import com.calravel.guoyu.mvp.interactor.agent.AgentInteractor;
import com.calravel.guoyu.mvp.presenter.BasePresenter;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.calravel.guoyu.mvp.viewer.agent.AgentListViewer;
import com.calravel.guoyu.mvp.viewer.agent.AuditViewer;
import com.calravel.guoyu.mvp.viewer.agent.GetInviteViewer;
import com.calravel.guoyu.mvp.viewer.agent.MonthDetailViewer;
import com.calravel.guoyu.mvp.viewer.agent.MonthOrderDetailViewer;
import com.calravel.guoyu.mvp.viewer.agent.MonthOrderViewer;
import com.calravel.guoyu.mvp.viewer.agent.MonthProViewer;
import com.calravel.guoyu.mvp.viewer.agent.ParentInfoViewer;
import com.calravel.guoyu.mvp.viewer.agent.SubApplyViewer;
import com.calravel.guoyu.mvp.viewer.agent.SubInfoViewer;
import com.calravel.guoyu.mvp.viewer.agent.TeamCountViewer;

/**
 * Typed against BaseViewer so one presenter class can serve many screens. The concrete viewer type
 * is checked only inside each callback.
 */
public class AgentPresenter extends BasePresenter<BaseViewer,AgentInteractor> {

    public void getTeamCount(int agentId){
        interactor.getTeamCount(agentId, o -> ((TeamCountViewer)viewer).getResult((TeamCount) o));
    }

    public void getParentInfo(int agentId,int parentId){
        interactor.getParentInfo(agentId, parentId, o -> ((ParentInfoViewer)viewer).getParentInfo((ParentInfoIndex)o));
    }

    // type: "direct", "to", "from" or "no_order"; any other value does nothing
    public void getAgentList(String type,int agentId){
        // A Java string switch throws NullPointerException on a null type, so callers must pass a
        // non-null value.
        switch (type){
            case "direct":
                // All four branches deliver an AgentList to AgentListViewer.getList, so a single
                // list screen can show any of them by changing only the type argument.
                interactor.getDirectSub(agentId, o-> ((AgentListViewer)viewer).getList((AgentList)o));
                break;
            case "to":
                interactor.recommendToMe(agentId, o-> ((AgentListViewer)viewer).getList((AgentList)o));
                break;
            case "from":
                interactor.recommendFromMe(agentId, o-> ((AgentListViewer)viewer).getList((AgentList)o));
                break;
            case "no_order":
                interactor.noOrderMonth(agentId, o-> ((AgentListViewer)viewer).getList((AgentList)o));
                break;
        }
    }

    public void getSubInfo(int agentId, int subAgentId) {
        interactor.getSubInfo(agentId, subAgentId, o -> ((SubInfoViewer)viewer).getResult((SubInfo) o));
    }

    /**
     * The subAgentId and month strings are passed through unchanged; any format they must follow
     * is left to the interactor.
     */
    public void getMonthDetail(int agentId, String subAgentId, String month){
        interactor.getMonthDetail(agentId, subAgentId, month, o -> ((MonthDetailViewer)viewer).getMonthDetail((MonthDetail)o));
    }

    /**
     * The page number and filter go to the interactor as given. getMonthPro takes the same
     * MonthCondition, so one filter object can drive both the order and the product lists.
     */
    public void getMonthOrder(int page,MonthCondition monthCondition){
        interactor.getMonthOrder(page, monthCondition, o -> ((MonthOrderViewer)viewer).getMonthOrderList((MonthOrderList) o));
    }

    public void getMonthOrderDetail(int agentId, String orderCode) {
        // The reply is cast to OrderDetail from the sale model package, not to an agent model
        // class.
        interactor.getMonthOrderDetail(agentId, orderCode, o -> ((MonthOrderDetailViewer)viewer).getMonthOrderDetail((OrderDetail) o));
    }

    public void getMonthPro(int page,MonthCondition monthCondition){
        interactor.getMonthPro(page,monthCondition, o-> ((MonthProViewer)viewer).getMonthProList((MonthProList) o));
    }

    public void getAllSub(int agentId){
        // Results arrive through the same AgentListViewer.getList callback that getAgentList uses.
        interactor.getAllSub(agentId, o->((AgentListViewer)viewer).getList((AgentList)o));
    }

    public void getInvite(int agentId){
        interactor.getInvite(agentId, o->((GetInviteViewer)viewer).getResult((ShareInvite)o));
    }

    public void getSubApply(int page, int agentId,int state){
        interactor.getSubApply(page,agentId,state, result->((SubApplyViewer)viewer).getList((SubApplyList)result));
    }

    public void passAudit(int agentId, int processId, String img, String reason){
        // The result is passed to passResult without a cast, so its type is whatever
        // AuditViewer.passResult accepts.
        interactor.passAudit(agentId, processId, img, reason, result->((AuditViewer)viewer).passResult(result));
    }

    public void rejectAudit(int agentId,int processId,String reason){
        // A rejection reports to rejectResult on the same AuditViewer, so one screen can handle
        // both audit outcomes.
        interactor.rejectAudit(agentId, processId, reason, result->((AuditViewer)viewer).rejectResult(result));
    }

}
