package com.calravel.guoyu.mvp.presenter.me;

import com.calravel.guoyu.model.me.MessageCount;
import com.calravel.guoyu.mvp.interactor.me.MessageInteractor;
import com.calravel.guoyu.mvp.presenter.BasePresenter;
import com.calravel.guoyu.mvp.viewer.me.MessageViewer;

/**
 * The viewer is typed as MessageViewer, so the callback calls it without a cast.
 */
public class MessagePresenter extends BasePresenter<MessageViewer, MessageInteractor> {
    public MessagePresenter() {
    }

    public void getMessageCount(int agentId) {
        // The result is cast to MessageCount; any other type fails the cast.
        this.interactor.getMessageCount(agentId, (o) -> {
            this.viewer.getMessageCount((MessageCount)o);
        });
    }
}
