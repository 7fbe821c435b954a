/*
 * Issues the retail and rebate requests for the sales screens, in the same pattern as the order
 * calls. Each method builds MyHttpParams, sets the callback, URL and response type on the
 * inherited builder, and posts via getVolley(). Retail list, detail, delete and add use order API
 * paths, while the yearly and monthly figures use rebate paths. Paged calls add pageSize and
 * pageIndex: 4 rows per page for retail and 10 for the rebate detail lists.
 */
package com.calravel.guoyu.mvp.interactor.sale;

import com.calravel.guoyu.model.sale.ProvinceRebateCondition;
import com.calravel.guoyu.model.sale.ProvinceRebateDetails;
import com.calravel.guoyu.model.sale.RetailCondition;
import com.calravel.guoyu.model.sale.RetailDetail;
import com.calravel.guoyu.model.sale.RetailList;
import com.calravel.guoyu.model.sale.SellByYears;
import com.calravel.guoyu.model.sale.YearsManage;
import com.calravel.guoyu.mvp.interactor.BaseInteractor;
import com.calravel.guoyu.utils.MyHttpParams;

import rx.functions.Action1;

public class RetailInteractor extends BaseInteractor {


    /**
     * 获取零售列表
     *
     * @param page
     * @param agentId
     * @param callback
     */
    public void getRetailList(int page, int agentId, Action1<Object> callback) {
        // pageSize is the string "4" and page goes through unchanged as pageIndex.
        MyHttpParams params = new MyHttpParams("agentId", agentId, "pageSize", "4", "pageIndex", page);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/findRetails")
                .setType(RetailList.class)
                .getVolley().post(params);
    }

    /**
     * 获取零售详情
     *
     * @param agentId
     * @param retailOrderCode
     * @param callback
     */
    public void getRetailDetail(int agentId, String retailOrderCode, Action1<Object> callback) {
        // Retail records are keyed by retailOrderCode rather than the orderCode used by the order
        // calls.
        MyHttpParams params = new MyHttpParams("agentId", agentId, "retailOrderCode", retailOrderCode);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/retailDetails")
                .setType(RetailDetail.class)
                .getVolley().post(params);
    }

    /**
     * 删除零售
     *
     * @param agentId
     * @param retailOrderCode
     * @param callback
     */
    public void delete(int agentId, String retailOrderCode, Action1<Object> callback) {
        MyHttpParams params = new MyHttpParams("agentId", agentId, "retailOrderCode", retailOrderCode);
        // The type is null, so no model class is named for the delete reply.
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/delRetail")
                .setType(null)
                .getVolley().post(params);
    }

    /**
     * 添加零售
     *
     * @param condition
     * @param callback
     */
    public void addRetail(RetailCondition condition, Action1<Object> callback) {
        // Which fields are sent depends on what MyHttpParams takes from the RetailCondition
        // object.
        MyHttpParams params = new MyHttpParams(condition);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/addRetail")
                .setType(null)
                .getVolley().post(params);
    }

    /**
     * 获取年度销量
     * @param agentId
     * @param month
     * @param callback
     */
    public void getSaleByYears(int agentId, String month, Action1<Object> callback) {
        // month is a string sent as given; nothing here checks its format.
        MyHttpParams params = new MyHttpParams("agentId", agentId,"month",month);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/rebate/getSellByYears")
                .setType(SellByYears.class)
                .getVolley().post(params);
    }

    /**
     * 获取返利明细
     * @param page
     * @param params
     * @param callback
     */
    public void getProvinceRebateDetails(int page,ProvinceRebateCondition params, Action1<Object> callback) {
        // The parameter called params is the condition object; the request itself is mParams. It
        // is built from the condition first, then the paging keys are added, so for page 1 it
        // carries the condition's fields plus pageSize "10" and pageIndex 1.
        MyHttpParams mParams = new MyHttpParams(params);
        mParams.put("pageSize", "10");
        mParams.put("pageIndex", page);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/rebate/getRebateDetails")
                .setType(ProvinceRebateDetails.class)
                .getVolley().post(mParams);
    }

    /**
     * 获取月管理明细
     * @param page
     * @param agentId
     * @param month
     * @param callback
     */
    public void getMonthManageDetails(int page, int agentId, String month, Action1<Object> callback) {
        // Paging is inlined here with the same pageSize "10" as getProvinceRebateDetails.
        MyHttpParams params = new MyHttpParams("agentId", agentId, "month", month,
                "pageSize", "10", "pageIndex", page);
        // Reuses ProvinceRebateDetails as the model, so the monthly management list is read in the
        // same shape as the rebate details.
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/rebate/getMonthsManageDetails")
                .setType(ProvinceRebateDetails.class)
                .getVolley().post(params);
    }

    /**
     * 获取年度积分明细
     * @param agentId
     * @param month
     * @param callback
     */
    public void getYearsMonth(int agentId, String month, Action1<Object> callback) {
        // Sends the same agentId and month pair as getSaleByYears, but the reply is parsed as
        // YearsManage.
        MyHttpParams params = new MyHttpParams("agentId", agentId, "month", month);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/rebate/getYearsIntegralDetails")
                .setType(YearsManage.class)
                .getVolley().post(params);
    }
}
