/*
 * Forwards every order request to OrderInteractor with a lambda that casts the viewer when the
 * reply comes back. Each cast is a precondition, because the viewer attached at that moment must
 * implement the named interface or a ClassCastException is thrown. Lists and details are cast to
 * their model types. Action results are passed on uncast, and refusals never reach these lambdas
 * because CustomRxVolley reports them on the RxBus instead.
 */
package com.calravel.guoyu.mvp.presenter.sale;

import com.calravel.guoyu.model.sale.FromOrderList;
import com.calravel.guoyu.model.sale.MonthSales;
import com.calravel.guoyu.model.sale.OrderDetail;
import com.calravel.guoyu.model.sale.PayCondition;
import com.calravel.guoyu.model.sale.ShippingCondition;
import com.calravel.guoyu.model.sale.ToOrderList;
import com.calravel.guoyu.mvp.interactor.sale.OrderInteractor;
import com.calravel.guoyu.mvp.presenter.BasePresenter;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.calravel.guoyu.mvp.viewer.sale.FromAgentOrderListViewer;
import com.calravel.guoyu.mvp.viewer.sale.MonthSalesViewer;
import com.calravel.guoyu.mvp.viewer.sale.OrderDetailViewer;
import com.calravel.guoyu.mvp.viewer.sale.OrderViewer;
import com.calravel.guoyu.mvp.viewer.sale.ToAgentOrderListViewer;

/**
 * Presenter for the order lists, the order detail and the order actions; each action's result
 * goes to the matching OrderViewer callback.
 */
public class OrderPresenter extends BasePresenter<BaseViewer, OrderInteractor> {

    public void getMonthSales(int agentId) {
        // Parses the reply into MonthSales for a MonthSalesViewer.
        interactor.getMonthSales(agentId, o -> ((MonthSalesViewer) viewer).getMonthSales((MonthSales) o));
    }

    public void getFromAgentOrderList(int page, int agentId, String orderState, String search, int isPay) {
        // orderState, search and isPay are passed through unchanged; page is not checked for
        // range.
        interactor.getFromAgentOrderList(page, agentId, orderState, search, isPay,
                o -> ((FromAgentOrderListViewer) viewer).getOrderList((FromOrderList) o));
    }

    // type: "to" for my orders to the parent, "transfer" for the transferred ones; any other
    // value does nothing
    public void getToAgentOrderList(String type, int page, int agentId, String orderState, String search, int isPay) {
        // A switch on a null String throws NullPointerException, so type must be non-null.
        switch (type) {
            case "to":
                // Both cases report to the same getOrderList, so the viewer cannot tell from the
                // callback which list arrived.
                interactor.getToAgentOrderList(page, agentId, orderState, search, isPay,
                        o -> ((ToAgentOrderListViewer) viewer).getOrderList((ToOrderList) o));
                break;
            case "transfer":
                interactor.getTransferOrderList(page, agentId, orderState, search, isPay,
                        o -> ((ToAgentOrderListViewer) viewer).getOrderList((ToOrderList) o));
                break;
        }
    }

    public void getOrderDetail(int agentId, String orderCode) {
        // The viewer must implement OrderDetailViewer, which is a different interface from the
        // OrderViewer used by the actions below.
        interactor.getOrderDetail(agentId, orderCode, o -> ((OrderDetailViewer) viewer).getOrderDetail((OrderDetail) o));
    }

    public void orderCancel(int agentId, String orderCode, String cancelReason) {
        // cancelReason is sent as given; an empty reason is not blocked here.
        interactor.orderCancel(agentId, orderCode, cancelReason, o -> ((OrderViewer) viewer).cancelResult(o));
    }

    public void orderConfirmIncome(int agentId, String orderCode) {
        interactor.orderConfirmIncome(agentId, orderCode, o -> ((OrderViewer) viewer).confirmIncomeResult(o));
    }

    public void orderRejectIncome(int agentId, String orderCode, String reason) {
        // The reject reason is passed on unchecked, as the cancel reason is.
        interactor.orderRejectIncome(agentId, orderCode, reason, o -> ((OrderViewer) viewer).rejectIncomeResult(o));
    }

    public void orderSubmitShipping(ShippingCondition condition) {
        // The whole condition object goes to the interactor; its fields are not checked here.
        interactor.orderSubmitShipping(condition, o -> ((OrderViewer) viewer).submitShippingResult(o));
    }

    public void orderPay(PayCondition condition) {
        // payResult receives whatever data the pay reply carries.
        interactor.orderPay(condition, o -> ((OrderViewer) viewer).payResult(o));
    }

    public void orderConfirm(int agentId, String orderCode) {
        interactor.orderConfirm(agentId, orderCode, o -> ((OrderViewer) viewer).confirmResult(o));
    }

    public void orderResubmit(int agentId, String orderCode) {
        // The callback is named reSubmitResult, with a capital S.
        interactor.orderResubmit(agentId, orderCode, o -> ((OrderViewer) viewer).reSubmitResult(o));
    }

    public void orderTransfer(int agentId, String orderCode) {
        interactor.orderTransfer(agentId, orderCode, o -> ((OrderViewer) viewer).transferResult(o));
    }

    public void orderReceive(int agentId, String orderCode) {
        interactor.orderReceive(agentId, orderCode, o -> ((OrderViewer) viewer).receiveResult(o));
    }

    public void orderRevoke(int agentId, String orderCode) {
        interactor.orderRevoke(agentId, orderCode, o -> ((OrderViewer) viewer).revokeResult(o));
    }

    public void orderDelete(int agentId, String orderCode) {
        // The delete result goes to OrderViewer, not to a list viewer, so the screen must refresh
        // its own list.
        interactor.orderDelete(agentId, orderCode, o -> ((OrderViewer) viewer).deleteResult(o));
    }
}
