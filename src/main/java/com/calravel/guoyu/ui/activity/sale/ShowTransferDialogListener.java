/*
 * Adapts a click into a call to OrderDetailActivity.showTransferDialog, passing the clicked view
 * along. Callers get instances from of, and the final field keeps the activity reachable for as
 * long as a view holds the listener.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

final class ShowTransferDialogListener implements View.OnClickListener {
  private final OrderDetailActivity activity;

  private ShowTransferDialogListener(OrderDetailActivity orderDetailActivity) {
    this.activity = orderDetailActivity;
  }

  private static View.OnClickListener create(OrderDetailActivity orderDetailActivity) {
    return new ShowTransferDialogListener(orderDetailActivity);
  }

  @Override
  public void onClick(View view) {
    this.activity.showTransferDialog(view);
  }

  public static View.OnClickListener of(OrderDetailActivity orderDetailActivity) {
    return new ShowTransferDialogListener(orderDetailActivity);
  }
}
