/*
 * Relays balance, recharge and apply-list requests from a screen to BalanceInteractor and hands
 * each result back to the attached viewer. Each method forwards its arguments unchanged, together
 * with a lambda. When the interactor invokes that lambda with an untyped result, it casts the
 * current viewer to the viewer interface for that request and passes the result on. The viewer
 * field is typed only as BaseViewer, so a screen must implement the matching interface for every
 * method it calls, or the cast throws ClassCastException when the result arrives.
 */
package com.calravel.guoyu.mvp.presenter.me;

import com.calravel.guoyu.model.me.AgentInfo;
import com.calravel.guoyu.model.me.ApplyListIndex;
import com.calravel.guoyu.model.me.Balance;
import com.calravel.guoyu.model.me.BalanceIndex;
import com.calravel.guoyu.model.me.RechargeApply;
import com.calravel.guoyu.model.me.RechargeCondition;
import com.calravel.guoyu.mvp.interactor.me.BalanceInteractor;
import com.calravel.guoyu.mvp.presenter.BasePresenter;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.calravel.guoyu.mvp.viewer.me.ApplyListViewer;
import com.calravel.guoyu.mvp.viewer.me.BalanceIndexViewer;
import com.calravel.guoyu.mvp.viewer.me.RechargeApplyListViewer;
import com.calravel.guoyu.mvp.viewer.me.RechargeApplyViewer;
import com.calravel.guoyu.mvp.viewer.me.RechargeListViewer;
import com.calravel.guoyu.mvp.viewer.me.RechargeViewer;

public class BalancePresenter extends BasePresenter<BaseViewer, BalanceInteractor> {
    public BalancePresenter() {
    }

    public void getRechargeList(int page, int agentId, int inorout) {
        // The lambda reads this.viewer when it runs, not when the request is made, so the result
        // goes to whichever viewer is attached at that moment; the result is cast to Balance
        // before delivery.
        this.interactor.getRechargeList(page, agentId, inorout, (o) -> {
            ((RechargeListViewer)this.viewer).getResult((Balance)o);
        });
    }

    public void getBalance(int agentId) {
        this.interactor.getBalance(agentId, (o) -> {
            ((BalanceIndexViewer)this.viewer).getIndex((BalanceIndex)o);
        });
    }

    public void getApplyList(int page, int agentId, String search) {
        this.interactor.getApplyList(page, agentId, search, (o) -> {
            ((ApplyListViewer)this.viewer).getApplyList((ApplyListIndex)o);
        });
    }

    public void getAgentInfo(int agentId, int subAgentId) {
        this.interactor.getAgentInfo(agentId, subAgentId, (o) -> {
            ((RechargeViewer)this.viewer).getAgentInfo((AgentInfo)o);
        });
    }

    public void addRecharge(RechargeCondition condition) {
        // Unlike the list and index methods, this passes the result to addResult without casting
        // it; urge, cancel and apply do the same.
        this.interactor.addRecharge(condition, (o) -> {
            ((RechargeViewer)this.viewer).addResult(o);
        });
    }

    public void getRechargeApply(int page, int agentId, String state) {
        this.interactor.getRechargeApply(page, agentId, state, (o) -> {
            ((RechargeApplyListViewer)this.viewer).getRechargeApplyList((RechargeApply)o);
        });
    }

    public void urge(int agentId, int applyId) {
        this.interactor.urge(agentId, applyId, (o) -> {
            ((RechargeApplyListViewer)this.viewer).urgeResult(o);
        });
    }

    public void cancel(int agentId, int applyId, String reason) {
        this.interactor.cancel(agentId, applyId, reason, (o) -> {
            ((RechargeApplyListViewer)this.viewer).cancelResult(o);
        });
    }

    public void apply(RechargeCondition condition) {
        this.interactor.apply(condition, (o) -> {
            ((RechargeApplyViewer)this.viewer).applyResult(o);
        });
    }
}
