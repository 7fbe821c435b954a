package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's showCancelPayRejectedOrderDialog. It keeps the activity
 * reachable as long as the owning view holds this listener.
 */
final class ShowCancelPayRejectedOrderDialogListener implements View.OnClickListener {

  private final OrderDetailActivity activity;

  /**
   * Private, so of is the only way to build one.
   */
  private ShowCancelPayRejectedOrderDialogListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new ShowCancelPayRejectedOrderDialogListener(activity);
  }

  /**
   * Every call returns a new instance, so compare listeners by reference only, never by the
   * activity they wrap.
   */
  public static View.OnClickListener of(OrderDetailActivity activity) {
    return new ShowCancelPayRejectedOrderDialogListener(activity);
  }

  @Override
  public void onClick(View view) {
    // No null check: a null activity passed to of throws NullPointerException here on the first
    // click. Clicks arrive on the main thread.
    activity.showCancelPayRejectedOrderDialog(view);
  }
}
