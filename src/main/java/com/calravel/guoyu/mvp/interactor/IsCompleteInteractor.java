/*
 * Asks the server whether an agent's data is complete and parses the reply into DirectlyList
 * through the shared builder.
 */
package com.calravel.guoyu.mvp.interactor;

import com.calravel.guoyu.model.DirectlyList;
import com.calravel.guoyu.utils.MyHttpParams;

import rx.functions.Action1;

public class IsCompleteInteractor extends BaseInteractor {

    /**
     * 查询代理资料是否完整
     *
     * @param agentId
     * @param callback
     */
    public void isComplete(int agentId, Action1<Object> callback) {
        // The int agentId is added as a form value.
        MyHttpParams params = new MyHttpParams("agentId", agentId);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/app/api/agent/isComplete")
                .setType(DirectlyList.class)
                .getVolley().post(params);
    }
}
