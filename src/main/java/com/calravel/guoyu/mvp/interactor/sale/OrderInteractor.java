/*
 * Sends the order screens' requests to the shop order API. Each public method packs its arguments
 * into a MyHttpParams, then sets the caller's callback, an endpoint URL and a response model class
 * on the inherited builder, and posts through getVolley(). The read calls name a model class
 * (MonthSales, FromOrderList, ToOrderList, OrderDetail), while every state-changing action passes
 * null as the type. Results reach the caller only through the Action1 callback, never as a return
 * value. Because builder is one field shared by every method of an instance, each method sets
 * action, URL and type again before it posts.
 */
package com.calravel.guoyu.mvp.interactor.sale;

import com.calravel.guoyu.model.sale.FromOrderList;
import com.calravel.guoyu.model.sale.MonthSales;
import com.calravel.guoyu.model.sale.OrderDetail;
import com.calravel.guoyu.model.sale.PayCondition;
import com.calravel.guoyu.model.sale.ShippingCondition;
import com.calravel.guoyu.model.sale.ToOrderList;
import com.calravel.guoyu.mvp.interactor.BaseInteractor;
import com.calravel.guoyu.utils.MyHttpParams;

import rx.functions.Action1;

/**
 * Declares no fields of its own; all request setup goes through the builder field inherited from
 * BaseInteractor.
 */
public class OrderInteractor extends BaseInteractor {

    /**
     * 获取月销售额
     *
     * @param agentId
     * @param callback
     */
    public void getMonthSales(int agentId, Action1<Object> callback) {
        // agentId is the only parameter sent for the monthly figure.
        MyHttpParams params = new MyHttpParams("agentId", agentId);
        // Every method in this class sets action, URL and type in this same order before post,
        // because the one builder is reused for all of this instance's requests.
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/getMonthSalesAmount")
                .setType(MonthSales.class)
                .getVolley().post(params);
    }

    /**
     * 获取供货订单
     *
     * @param page
     * @param agentId
     * @param orderState
     * @param search
     * @param isPay
     * @param callback
     */
    public void getFromAgentOrderList(int page, int agentId, String orderState, String search, int isPay, Action1<Object> callback) {
        // Keys and values alternate. pageSize is fixed at the string "4" while pageIndex is page
        // unchanged, so asking for page 3 sends pageIndex 3 with pageSize "4". orderState, search
        // and isPay are passed through with no check here.
        MyHttpParams params = new MyHttpParams("agentId", agentId,
                "orderState", orderState, "search", search, "isPay", isPay,
                "pageSize", "4", "pageIndex", page);
        // The list kind is picked by the method value in the URL query, here toAgent, and the
        // reply is read as FromOrderList.
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/findByAgent?method=toAgent")
                .setType(FromOrderList.class)
                .getVolley().post(params);
    }

    /**
     * 获取订购订单
     *
     * @param page
     * @param agentId
     * @param orderState
     * @param search
     * @param isPay
     * @param callback
     */
    public void getToAgentOrderList(int page, int agentId, String orderState, String search, int isPay, Action1<Object> callback) {
        // Sends exactly the same parameter set as getFromAgentOrderList; only the URL query value
        // and the model differ.
        MyHttpParams params = new MyHttpParams("agentId", agentId,
                "orderState", orderState, "search", search, "isPay", isPay,
                "pageSize", "4", "pageIndex", page);
        // method=fromAgent selects this list, and the reply is parsed as ToOrderList.
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/findByAgent?method=fromAgent")
                .setType(ToOrderList.class)
                .getVolley().post(params);
    }

    /**
     * 获取转单订单
     *
     * @param page
     * @param agentId
     * @param orderState
     * @param search
     * @param isPay
     * @param callback
     */
    public void getTransferOrderList(int page, int agentId, String orderState, String search, int isPay, Action1<Object> callback) {
        // Same parameters and same fixed page size of 4 as the other two list calls.
        MyHttpParams params = new MyHttpParams("agentId", agentId,
                "orderState", orderState, "search", search, "isPay", isPay,
                "pageSize", "4", "pageIndex", page);
        // method=transfer reuses ToOrderList as the response model, so transfer rows are read in
        // the same shape as the fromAgent list.
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/findByAgent?method=transfer")
                .setType(ToOrderList.class)
                .getVolley().post(params);
    }

    /**
     * 获取订单详情
     *
     * @param agentId
     * @param orderCode
     * @param callback
     */
    public void getOrderDetail(int agentId, String orderCode, Action1<Object> callback) {
        // A single order is addressed by agentId plus orderCode, the same pair most of the action
        // methods below send.
        MyHttpParams params = new MyHttpParams("agentId", agentId, "orderCode", orderCode);
        // The reply is parsed as OrderDetail.
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/details")
                .setType(OrderDetail.class)
                .getVolley().post(params);
    }

    /**
     * 取消订单
     *
     * @param agentId
     * @param orderCode
     * @param cancelReason
     * @param callback
     */
    public void orderCancel(int agentId, String orderCode, String cancelReason, Action1<Object> callback) {
        // cancelReason goes out as given; no null or empty check happens before posting.
        MyHttpParams params = new MyHttpParams("agentId", agentId, "orderCode", orderCode, "cancelReason", cancelReason);
        // The type is null here and in every action method that follows, so no model class is
        // named for the reply.
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/cancel")
                .setType(null)
                .getVolley().post(params);
    }


    /**
     * 确认收款（供货）
     *
     * @param agentId
     * @param orderCode
     * @param callback
     */
    public void orderConfirmIncome(int agentId, String orderCode, Action1<Object> callback) {
        // Only agentId and orderCode are needed to confirm income.
        MyHttpParams params = new MyHttpParams("agentId", agentId, "orderCode", orderCode);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/confirmIncome")
                .setType(null)
                .getVolley().post(params);
    }

    /**
     * 拒绝收款（供货）
     *
     * @param agentId
     * @param orderCode
     * @param reason
     * @param callback
     */
    public void orderRejectIncome(int agentId, String orderCode, String reason, Action1<Object> callback) {
        // The rejection text is sent under the key reason, not cancelReason as in orderCancel.
        MyHttpParams params = new MyHttpParams("agentId", agentId, "orderCode", orderCode, "reason", reason);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/rejectIncome")
                .setType(null)
                .getVolley().post(params);
    }

    /**
     * 提交物流信息（供货）
     *
     * @param condition
     * @param callback
     */
    public void orderSubmitShipping(ShippingCondition condition, Action1<Object> callback) {
        // The whole ShippingCondition is turned into parameters by MyHttpParams, so which fields
        // go out depends on that class, not on this method.
        MyHttpParams params = new MyHttpParams(condition);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/submitExpressInfo")
                .setType(null)
                .getVolley().post(params);
    }

    /**
     * 提交支付信息
     *
     * @param condition
     * @param callback
     */
    public void orderPay(PayCondition condition, Action1<Object> callback) {
        // As with shipping, the payment fields come from the PayCondition object itself.
        MyHttpParams params = new MyHttpParams(condition);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/submitPayInfo")
                .setType(null)
                .getVolley().post(params);
    }

    /**
     * 订单确认(订货)
     *
     * @param agentId
     * @param orderCode
     * @param callback
     */
    public void orderConfirm(int agentId, String orderCode, Action1<Object> callback) {
        // The confirm, resubmit, transfer, receive, revoke and delete actions all send only
        // agentId and orderCode and differ just in the endpoint.
        MyHttpParams params = new MyHttpParams("agentId", agentId, "orderCode", orderCode);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/confirm")
                .setType(null)
                .getVolley().post(params);
    }

    /**
     * 订单重提(订货)
     *
     * @param agentId
     * @param orderCode
     * @param callback
     */
    public void orderResubmit(int agentId, String orderCode, Action1<Object> callback) {
        MyHttpParams params = new MyHttpParams("agentId", agentId, "orderCode", orderCode);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/reSubmit")
                .setType(null)
                .getVolley().post(params);
    }

    /**
     * 订单确认并转单(订货)
     *
     * @param agentId
     * @param orderCode
     * @param callback
     */
    public void orderTransfer(int agentId, String orderCode, Action1<Object> callback) {
        MyHttpParams params = new MyHttpParams("agentId", agentId, "orderCode", orderCode);
        // A single call covers both confirming and transferring, through the confirmAndTransfer
        // endpoint.
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/confirmAndTransfer")
                .setType(null)
                .getVolley().post(params);
    }

    /**
     * 订单收货(订货)
     *
     * @param agentId
     * @param orderCode
     * @param callback
     */
    public void orderReceive(int agentId, String orderCode, Action1<Object> callback) {
        MyHttpParams params = new MyHttpParams("agentId", agentId, "orderCode", orderCode);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/confirmReceive")
                .setType(null)
                .getVolley().post(params);
    }

    /**
     * 订单撤销(订货)
     *
     * @param agentId
     * @param orderCode
     * @param callback
     */
    public void orderRevoke(int agentId, String orderCode, Action1<Object> callback) {
        MyHttpParams params = new MyHttpParams("agentId", agentId, "orderCode", orderCode);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/revoke")
                .setType(null)
                .getVolley().post(params);
    }

    /**
     * 删除订单
     * @param agentId
     * @param orderCode
     * @param callback
     */
    public void orderDelete(int agentId, String orderCode, Action1<Object> callback) {
        MyHttpParams params = new MyHttpParams("agentId", agentId, "orderCode", orderCode);
        // Deletion posts to deleteSubmit with no model named for the reply.
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/deleteSubmit")
                .setType(null)
                .getVolley().post(params);
    }
}
