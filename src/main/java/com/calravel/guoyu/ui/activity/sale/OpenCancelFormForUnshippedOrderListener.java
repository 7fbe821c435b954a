package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's openCancelFormForUnshippedOrder. The activity stays
 * reachable while a view holds this listener.
 */
final class OpenCancelFormForUnshippedOrderListener implements View.OnClickListener {

  private final OrderDetailActivity activity;

  /**
   * Private, so instances come only from of.
   */
  private OpenCancelFormForUnshippedOrderListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new OpenCancelFormForUnshippedOrderListener(activity);
  }

  /**
   * Every call creates a distinct object, so listeners are equal only when they are the same
   * reference.
   */
  public static View.OnClickListener of(OrderDetailActivity activity) {
    return new OpenCancelFormForUnshippedOrderListener(activity);
  }

  @Override
  public void onClick(View view) {
    // Nothing checks the activity for null, so a null passed to of fails here with
    // NullPointerException on the first click.
    activity.openCancelFormForUnshippedOrder(view);
  }
}
