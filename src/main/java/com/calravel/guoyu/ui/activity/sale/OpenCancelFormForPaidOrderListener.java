/*
 * Forwards a view click to OrderDetailActivity.openCancelFormForPaidOrder with the clicked view;
 * each of() call builds a new listener holding the given activity.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

final class OpenCancelFormForPaidOrderListener implements View.OnClickListener {
  /**
   * Held for as long as a view keeps this listener, which keeps the activity reachable too.
   */
  private final OrderDetailActivity activity;

  private OpenCancelFormForPaidOrderListener(OrderDetailActivity orderDetailActivity) {
    this.activity = orderDetailActivity;
  }

  private static View.OnClickListener create(OrderDetailActivity orderDetailActivity) {
    return new OpenCancelFormForPaidOrderListener(orderDetailActivity);
  }

  @Override
  public void onClick(View view) {
    this.activity.openCancelFormForPaidOrder(view);
  }

  public static View.OnClickListener of(OrderDetailActivity orderDetailActivity) {
    return new OpenCancelFormForPaidOrderListener(orderDetailActivity);
  }
}
