package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's openCancelFormForUnconfirmedOrder. The activity stays
 * reachable while a view keeps this listener.
 */
final class OpenCancelFormForUnconfirmedOrderListener implements View.OnClickListener {

  /**
   * The reference is stored unchecked, so a null activity fails only when the view is tapped.
   */
  private final OrderDetailActivity activity;

  private OpenCancelFormForUnconfirmedOrderListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new OpenCancelFormForUnconfirmedOrderListener(activity);
  }

  /**
   * Every call creates a new object. No instance is shared, so listeners compare by reference
   * only.
   */
  public static View.OnClickListener of(OrderDetailActivity activity) {
    return new OpenCancelFormForUnconfirmedOrderListener(activity);
  }

  @Override
  public void onClick(View view) {
    // The tapped view is passed on unchanged.
    activity.openCancelFormForUnconfirmedOrder(view);
  }
}
