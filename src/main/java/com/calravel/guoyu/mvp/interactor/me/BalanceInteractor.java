/*
 * Wraps the recharge and balance endpoints: the agent's recharge history, current balance,
 * sub-agents' recharge requests and the agent's own applications, plus the calls that add, urge,
 * cancel or apply for a recharge. Lists are paged with a fixed size sent as the string "8" next to
 * the int page index. Queries name a model class for the reply, while the four action methods pass
 * null as the type.
 */
package com.calravel.guoyu.mvp.interactor.me;

import com.calravel.guoyu.model.me.AgentInfo;
import com.calravel.guoyu.model.me.ApplyListIndex;
import com.calravel.guoyu.model.me.Balance;
import com.calravel.guoyu.model.me.BalanceIndex;
import com.calravel.guoyu.model.me.RechargeApply;
import com.calravel.guoyu.model.me.RechargeCondition;
import com.calravel.guoyu.mvp.interactor.BaseInteractor;
import com.calravel.guoyu.utils.MyHttpParams;

import rx.functions.Action1;

public class BalanceInteractor extends BaseInteractor {

    /**
     * inOrOut goes out under the lowercase key inorout; this method does not restrict its value.
     */
    public void getRechargeList(int page, int userId, int inOrOut, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "inorout", inOrOut, "pageSize", "8", "pageIndex", page);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/recharge/findRechargeListByAgentId").setType(Balance.class).getVolley().post(params);

    }

    public void getBalance(int userId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/recharge/getBalance").setType(BalanceIndex.class).getVolley().post(params);

    }

    /**
     * search is forwarded as given along with page size 8 and the page index.
     */
    public void getApplyList(int page, int userId, String search, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "pageSize", "8", "pageIndex", page, "search", search);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/recharge/getChildrenReListByAgentId").setType(ApplyListIndex.class).getVolley().post(params);

    }

    /**
     * Looks up one sub-agent by subAgentId together with the caller's agentId; the reply is typed
     * as AgentInfo.
     */
    public void getAgentInfo(int userId, int subAgentId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "subAgentId", subAgentId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/recharge/getChildrenAgentByAgentId").setType(AgentInfo.class).getVolley().post(params);

    }

    /**
     * addRecharge and apply both build their params from a RechargeCondition but post to different
     * endpoints (add and addByAgentId).
     */
    public void addRecharge(RechargeCondition condition, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams(condition);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/recharge/add").setType(null).getVolley().post(params);

    }

    /**
     * state is a String here and is sent under the key state, with page size 8.
     */
    public void getRechargeApply(int page, int userId, String state, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "state", state, "pageSize", "8", "pageIndex", page);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/recharge/findAllRechargeListByAgentId").setType(RechargeApply.class).getVolley().post(params);

    }

    /**
     * applyId names the application being urged, or in cancel the one withdrawn.
     */
    public void urge(int userId, int applyId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "applyId", applyId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/recharge/urge").setType(null).getVolley().post(params);

    }

    /**
     * reason is sent with the cancel request beside applyId.
     */
    public void cancel(int userId, int applyId, String reason, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "applyId", applyId, "reason", reason);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/recharge/cancel").setType(null).getVolley().post(params);

    }

    public void apply(RechargeCondition condition, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams(condition);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/recharge/addByAgentId").setType(null).getVolley().post(params);

    }


}
