/*
 * Loads and updates an agent's personal information through UserInfoInteractor, casting the
 * untyped callback result to PersonalInfo in both cases. Fetches go to a UserInfoViewer and
 * updates to an UpdateInfoViewer, so the attached viewer must implement whichever interface
 * matches the call, or the cast fails when the result arrives.
 */
package com.calravel.guoyu.mvp.presenter.me;

import com.calravel.guoyu.model.me.PersonalInfo;
import com.calravel.guoyu.model.me.UserCondition;
import com.calravel.guoyu.mvp.interactor.me.UserInfoInteractor;
import com.calravel.guoyu.mvp.presenter.BasePresenter;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.calravel.guoyu.mvp.viewer.me.UpdateInfoViewer;
import com.calravel.guoyu.mvp.viewer.me.UserInfoViewer;

public class UserInfoPresenter extends BasePresenter<BaseViewer, UserInfoInteractor> {
    public UserInfoPresenter() {
    }

    public void getUserInfo(int agentId) {
        this.interactor.getUserInfo(agentId, (o) -> {
            ((UserInfoViewer)this.viewer).getUserInfo((PersonalInfo)o);
        });
    }

    public void updateInfo(UserCondition condition) {
        this.interactor.updateInfo(condition, (o) -> {
            ((UpdateInfoViewer)this.viewer).updateResult((PersonalInfo)o);
        });
    }
}
