/*
 * Handles an agent's own audit application: reading audit status, submitting an application built
 * from an AuditApplyCondition, viewing one application by processId, and cancelling it. Each
 * method posts through the inherited builder and reports to the Action1 passed in.
 */
package com.calravel.guoyu.mvp.interactor.me;

import com.calravel.guoyu.model.me.AuditApplyCondition;
import com.calravel.guoyu.model.me.AuditDetail;
import com.calravel.guoyu.model.me.AuditInfo;
import com.calravel.guoyu.mvp.interactor.BaseInteractor;
import com.calravel.guoyu.utils.MyHttpParams;

import rx.functions.Action1;

public class AuditInteractor extends BaseInteractor {

    public void getAuditInfo(int userId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/getAuditInfo").setType(AuditInfo.class).getVolley().post(params);

    }

    /**
     * Submit and cancel pass null as the type, so only getAuditInfo and getAuditDetail give a
     * model class for the reply.
     */
    public void addAudit(AuditApplyCondition condition, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams(condition);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/addAuditApply").setType(null).getVolley().post(params);

    }

    /**
     * processId picks the application, the same id that cancel takes.
     */
    public void getAuditDetail(int userId, int processId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "processId", processId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/getAuditDetail").setType(AuditDetail.class).getVolley().post(params);

    }

    public void cancel(int userId, int processId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "processId", processId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/cancelApply").setType(null).getVolley().post(params);

    }

}
