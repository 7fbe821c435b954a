/*
 * Routes a dialog button press to OrderDetailActivity.onCancelUnconfirmedOrderDialogOk with the
 * same dialog and button code it was given; of() returns a new listener tied to one activity
 * instance.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.DialogInterface;

final class CancelUnconfirmedOrderDialogOkListener implements DialogInterface.OnClickListener {
  private final OrderDetailActivity activity;

  private CancelUnconfirmedOrderDialogOkListener(OrderDetailActivity orderDetailActivity) {
    this.activity = orderDetailActivity;
  }

  private static DialogInterface.OnClickListener create(OrderDetailActivity orderDetailActivity) {
    return new CancelUnconfirmedOrderDialogOkListener(orderDetailActivity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // No filtering happens here, so any button this listener is set on leads to the same activity
    // call; i tells them apart.
    this.activity.onCancelUnconfirmedOrderDialogOk(dialogInterface, i);
  }

  public static DialogInterface.OnClickListener of(OrderDetailActivity orderDetailActivity) {
    return new CancelUnconfirmedOrderDialogOkListener(orderDetailActivity);
  }
}
