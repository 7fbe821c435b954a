/*
 * Forwards rebate queries for an agent and month to RebateInteractor and delivers each result to
 * the attached viewer. It does this through a callback that casts both the viewer and the result
 * to the types that request expects. The province and list methods pass their arguments straight
 * through, while getDetail chooses between two interactor calls from a numeric type code. The
 * viewer field is only a BaseViewer, so a screen must implement the viewer interface that matches
 * each method it calls.
 */
package com.calravel.guoyu.mvp.presenter.me;

import com.calravel.guoyu.model.me.MeToOtherList;
import com.calravel.guoyu.model.me.OtherToMeList;
import com.calravel.guoyu.model.me.ProvinceRebate;
import com.calravel.guoyu.model.me.RebateCondition;
import com.calravel.guoyu.model.me.RebateDetail;
import com.calravel.guoyu.mvp.interactor.me.RebateInteractor;
import com.calravel.guoyu.mvp.presenter.BasePresenter;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.calravel.guoyu.mvp.viewer.me.MeToOtherListViewer;
import com.calravel.guoyu.mvp.viewer.me.OtherToMeListViewer;
import com.calravel.guoyu.mvp.viewer.me.ProvinceRebateViewer;
import com.calravel.guoyu.mvp.viewer.me.RebateDetailViewer;

public class RebatePresenter extends BasePresenter<BaseViewer, RebateInteractor> {
    public RebatePresenter() {
    }

    public void getProvinceRebate(int agentId, String month) {
        this.interactor.getProvinceRebate(agentId, month, (o) -> {
            ((ProvinceRebateViewer)this.viewer).getProvinceRebate((ProvinceRebate)o);
        });
    }

    public void getOtherToMeList(int page, int agentId, String month) {
        this.interactor.getOtherToMeList(page, agentId, month, (o) -> {
            ((OtherToMeListViewer)this.viewer).getOtherToMeList((OtherToMeList)o);
        });
    }

    public void getMeToOtherList(int page, int agentId, String month) {
        this.interactor.getMeToOtherList(page, agentId, month, (o) -> {
            ((MeToOtherListViewer)this.viewer).getMeToOtherList((MeToOtherList)o);
        });
    }

    public void getDetail(int page, int type, RebateCondition condition) {
        // Type 1 requests the other-to-me detail and type 2 the me-to-other detail, and both are
        // delivered to the same getDetail callback; any other value issues no request and the
        // viewer receives nothing.
        switch(type) {
            case 1:
                this.interactor.getOtherToMeDetail(page, condition, (o) -> {
                    ((RebateDetailViewer)this.viewer).getDetail((RebateDetail)o);
                });
                break;
            case 2:
                this.interactor.getMeToOtherDetail(page, condition, (o) -> {
                    ((RebateDetailViewer)this.viewer).getDetail((RebateDetail)o);
                });
        }

    }
}
