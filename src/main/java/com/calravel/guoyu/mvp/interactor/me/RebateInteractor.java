/*
 * Fetches rebate data by month: a summary typed as ProvinceRebate, two paged month lists
 * (other-to-me and me-to-other), and two paged detail lists built from a RebateCondition. Each
 * list sends a fixed page size of 8 and the caller's page index. The month string is passed
 * through unchanged.
 */
package com.calravel.guoyu.mvp.interactor.me;

import com.calravel.guoyu.model.me.MeToOtherList;
import com.calravel.guoyu.model.me.OtherToMeList;
import com.calravel.guoyu.model.me.ProvinceRebate;
import com.calravel.guoyu.model.me.RebateCondition;
import com.calravel.guoyu.model.me.RebateDetail;
import com.calravel.guoyu.mvp.interactor.BaseInteractor;
import com.calravel.guoyu.utils.MyHttpParams;

import rx.functions.Action1;

public class RebateInteractor extends BaseInteractor {

    /**
     * Not paged: only agentId and month are sent, and the reply is typed as ProvinceRebate.
     */
    public void getProvinceRebate(int userId, String month, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "month", month);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/rebate/getLevel5ByMonths").setType(ProvinceRebate.class).getVolley().post(params);

    }

    public void getOtherToMeList(int page, int userId, String month, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "month", month, "pageSize", "8", "pageIndex", page);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/rebate/getNotLevel5ByMonths").setType(OtherToMeList.class).getVolley().post(params);

    }

    /**
     * Same parameters as getOtherToMeList; only the endpoint and the reply class differ.
     */
    public void getMeToOtherList(int page, int userId, String month, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "month", month, "pageSize", "8", "pageIndex", page);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/rebate/getNotLevel5ByMonthsToOther").setType(MeToOtherList.class).getVolley().post(params);

    }

    /**
     * Condition fields go in first, then paging, e.g. page 1 adds pageSize "8" and pageIndex 1.
     */
    public void getOtherToMeDetail(int page, RebateCondition condition, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams(condition);
        params.put("pageSize", "8");
        params.put("pageIndex", page);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/rebate/getNotLevel5DetailsToMe").setType(RebateDetail.class).getVolley().post(params);

    }

    /**
     * Both detail methods type the reply as RebateDetail, so one model serves either direction.
     */
    public void getMeToOtherDetail(int page, RebateCondition condition, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams(condition);
        params.put("pageSize", "8");
        params.put("pageIndex", page);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/rebate/getNotLevel5DetailsToOther").setType(RebateDetail.class).getVolley().post(params);

    }
}
