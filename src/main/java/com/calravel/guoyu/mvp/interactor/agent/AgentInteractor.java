/*
 * Wraps the agent and order endpoints of the HTTP API, one method per request. Each method builds
 * a MyHttpParams from key-value pairs, then sets the caller's Action1 callback, the endpoint URL
 * and the model class for the reply on the inherited builder, and posts through getVolley(). None
 * of the methods returns a value, so results reach the caller only through the Action1 passed in.
 * Every call sets the action, URL and type itself before posting, so no request relies on settings
 * left by an earlier one.
 */
package com.calravel.guoyu.mvp.interactor.agent;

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
import com.calravel.guoyu.mvp.interactor.BaseInteractor;
import com.calravel.guoyu.utils.MyHttpParams;

import rx.functions.Action1;

public class AgentInteractor extends BaseInteractor {

    /**
     * Posts the agent's id as agentId and hands the reply, typed as TeamCount, to action1.
     */
    public void getTeamCount(int userId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/teamCount").setType(TeamCount.class).getVolley().post(params);

    }

    /**
     * Sends both ids, the caller's as agentId and the other as parentId; the reply is typed as
     * ParentInfoIndex.
     */
    public void getParentInfo(int userId, int parentId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "parentId", parentId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/getParentInfo").setType(ParentInfoIndex.class).getVolley().post(params);

    }

    /**
     * This method, the two recommend methods, noOrderMonth and getAllSub send only agentId and
     * type the reply as AgentList; they differ only in the URL.
     */
    public void getDirectSub(int userId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/getDirectSub").setType(AgentList.class).getVolley().post(params);

    }

    public void recommendToMe(int userId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/recommendToMe").setType(AgentList.class).getVolley().post(params);

    }

    /**
     * The method name and the endpoint path differ (getRecommendFromMe), so search by the path
     * when tracing the request.
     */
    public void recommendFromMe(int userId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/getRecommendFromMe").setType(AgentList.class).getVolley().post(params);

    }

    /**
     * Only agentId is sent; no month value is passed to this endpoint.
     */
    public void noOrderMonth(int userId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/noOrderOneMonth").setType(AgentList.class).getVolley().post(params);

    }

    /**
     * subId is sent as an int under subAgentId, while getMonthDetail sends the same key from a
     * String.
     */
    public void getSubInfo
            (int userId, int subId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "subAgentId", subId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/getSubInfo").setType(SubInfo.class).getVolley().post(params);
    }

    /**
     * month is forwarded as given, so the caller must format it the way the server expects;
     * nothing here checks it.
     */
    public void getMonthDetail
            (int userId, String subId, String month, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "subAgentId", subId, "month", month);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/order/getMonthDetails").setType(MonthDetail.class).getVolley().post(params);
    }

    /**
     * Paged query: the condition object supplies the filter fields, then a fixed page size and the
     * requested page are added, e.g. page 3 sends pageSize "8" and pageIndex 3.
     */
    public void getMonthOrder
            (int page, MonthCondition condition, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams(condition);
        params.put("pageSize", "8");
        params.put("pageIndex", page);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/order/getMonthOrderList").setType(MonthOrderList.class).getVolley().post(params);

    }

    /**
     * The reply is typed by the sale package's OrderDetail class rather than an agent model.
     */
    public void getMonthOrderDetail
            (int userId, String orderCode, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "orderCode", orderCode);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/order/details").setType(OrderDetail.class).getVolley().post(params);
    }

    /**
     * Same paging as getMonthOrder, with a size of 8 taken from the same MonthCondition, but
     * against the product list endpoint and typed as MonthProList.
     */
    public void getMonthPro
            (int page, MonthCondition condition, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams(condition);
        params.put("pageSize", "8");
        params.put("pageIndex", page);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/order/getMonthProList").setType(MonthProList.class).getVolley().post(params);

    }

    public void getAllSub
            (int userId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/getAllSub").setType(AgentList.class).getVolley().post(params);

    }

    /**
     * The reply is typed as ShareInvite.
     */
    public void getInvite
            (int userId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/getInviteUrl").setType(ShareInvite.class).getVolley().post(params);

    }

    /**
     * The state argument goes out under the key type, and the list is paged with 8 rows per page
     * like the others.
     */
    public void getSubApply
            (int page, int userId, int state, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "type", state, "pageSize", "8", "pageIndex", page);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/getSubApply").setType(SubApplyList.class).getVolley().post(params);

    }

    /**
     * null is passed as the type, so no model class is given for the reply; img and reason are
     * forwarded without any check.
     */
    public void passAudit
            (int userId, int processId, String img, String reason, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "processId", processId, "img", img, "reason", reason);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/passAudit").setType(null).getVolley().post(params);

    }

    /**
     * Like passAudit but without an image; reason is the only free text sent.
     */
    public void rejectAudit
            (int userId, int processId, String reason, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "processId", processId, "reason", reason);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/rejectAudit").setType(null).getVolley().post(params);

    }


}
