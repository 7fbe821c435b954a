/*
 * Turns a view click into OrderDetailActivity.onReceiveDialogOk, passing the HintDialog captured
 * at creation ahead of the tapped view.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

import com.calravel.guoyu.widget.HintDialog;

final class ReceiveDialogOkListener implements View.OnClickListener {
  private final OrderDetailActivity activity;
  /**
   * Fixed per listener, so each dialog needs its own instance from of.
   */
  private final HintDialog dialog;

  private ReceiveDialogOkListener(OrderDetailActivity orderDetailActivity, HintDialog hintDialog) {
    this.activity = orderDetailActivity;
    this.dialog = hintDialog;
  }

  private static View.OnClickListener create(OrderDetailActivity orderDetailActivity, HintDialog hintDialog) {
    return new ReceiveDialogOkListener(orderDetailActivity, hintDialog);
  }

  @Override
  public void onClick(View view) {
    this.activity.onReceiveDialogOk(this.dialog, view);
  }

  /**
   * Keeps both the activity and the dialog reachable while a view holds the listener.
   */
  public static View.OnClickListener of(OrderDetailActivity orderDetailActivity, HintDialog hintDialog) {
    return new ReceiveDialogOkListener(orderDetailActivity, hintDialog);
  }
}
