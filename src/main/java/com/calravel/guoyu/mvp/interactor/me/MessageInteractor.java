/*
 * Asks the message endpoint for an agent's count of new messages, posting agentId and handing the
 * reply, typed as MessageCount, to the caller's Action1.
 */
package com.calravel.guoyu.mvp.interactor.me;

import com.calravel.guoyu.model.me.MessageCount;
import com.calravel.guoyu.mvp.interactor.BaseInteractor;
import com.calravel.guoyu.utils.MyHttpParams;

import rx.functions.Action1;

public class MessageInteractor extends BaseInteractor {

    public void getMessageCount(int userId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/message/getNewMsgCount").setType(MessageCount.class).getVolley().post(params);

    }
}
