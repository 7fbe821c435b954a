package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's showCancelUnpaidOrderDialog. It holds the activity
 * strongly for as long as the view keeps the listener.
 */
final class ShowCancelUnpaidOrderDialogListener implements View.OnClickListener {

  private final OrderDetailActivity activity;

  /**
   * Private, so instances come only from of.
   */
  private ShowCancelUnpaidOrderDialogListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new ShowCancelUnpaidOrderDialogListener(activity);
  }

  /**
   * Every call returns a distinct instance. A null activity is accepted here and fails only when a
   * click arrives.
   */
  public static View.OnClickListener of(OrderDetailActivity activity) {
    return new ShowCancelUnpaidOrderDialogListener(activity);
  }

  @Override
  public void onClick(View view) {
    // Clicks arrive on the main thread, so showCancelUnpaidOrderDialog may update views directly
    // from here.
    activity.showCancelUnpaidOrderDialog(view);
  }
}
