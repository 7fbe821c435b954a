/*
 * Reads and updates an agent's profile; both calls type the reply as PersonalInfo and deliver it
 * to the caller's Action1.
 */
package com.calravel.guoyu.mvp.interactor.me;

import com.calravel.guoyu.model.me.PersonalInfo;
import com.calravel.guoyu.model.me.UserCondition;
import com.calravel.guoyu.mvp.interactor.BaseInteractor;
import com.calravel.guoyu.utils.MyHttpParams;

import rx.functions.Action1;

public class UserInfoInteractor extends BaseInteractor {

    /**
     * Here setType comes before setUrl, but the chain still sets action, type and URL before
     * getVolley().
     */
    public void getUserInfo(int userId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId);
        builder.setAction(action1).setType(PersonalInfo.class).setUrl("http://api.example:8080/app/api/agent/findAgentById").getVolley().post(params);
    }

    /**
     * Profile fields come entirely from UserCondition; no agentId is added here.
     */
    public void updateInfo(UserCondition condition, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams(condition);
        builder.setAction(action1).setType(PersonalInfo.class).setUrl("http://api.example:8080/app/api/agent/updateAgentInfo").getVolley().post(params);
    }
}
