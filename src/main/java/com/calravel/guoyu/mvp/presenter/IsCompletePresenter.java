package com.calravel.guoyu.mvp.presenter;

import com.calravel.guoyu.model.DirectlyList;
import com.calravel.guoyu.mvp.interactor.IsCompleteInteractor;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.calravel.guoyu.mvp.viewer.IsCompleteViewer;

/**
 * Asks whether the agent's data is complete and hands the answer to an IsCompleteViewer.
 */
public class IsCompletePresenter extends BasePresenter<BaseViewer, IsCompleteInteractor> {

    public void isComplete(int agentId) {
        // The cast to IsCompleteViewer happens when the reply arrives; a reply with no data comes
        // as null.
        interactor.isComplete(agentId, o -> ((IsCompleteViewer) viewer).isResult((DirectlyList) o));
    }
}
