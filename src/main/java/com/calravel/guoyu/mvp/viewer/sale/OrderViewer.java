package com.calravel.guoyu.mvp.viewer.sale;

import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * Each order action is paired with a result callback that takes the raw response object.
 * orderResubmit pairs with reSubmitResult.
 */
public interface OrderViewer extends BaseViewer {
    void orderPay();

    void orderConfirm();

    void orderReceive();

    void orderCancel();

    void orderDelete();

    void orderTransfer();

    void orderSubmitShipping();

    void orderConfirmIncome();

    void orderRejectIncome();

    void orderRevoke();

    void orderResubmit();

    void payResult(Object o);

    void confirmResult(Object o);

    void receiveResult(Object o);

    void cancelResult(Object o);

    void deleteResult(Object o);

    void transferResult(Object o);

    void submitShippingResult(Object o);

    void confirmIncomeResult(Object o);

    void rejectIncomeResult(Object o);

    void revokeResult(Object o);

    void reSubmitResult(Object o);
}
