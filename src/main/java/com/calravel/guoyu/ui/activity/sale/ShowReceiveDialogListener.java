package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's showReceiveDialog. It holds the activity
 * strongly through a final field.
 */
final class ShowReceiveDialogListener implements View.OnClickListener {

  /**
   * Assigned once, so each listener serves exactly one activity.
   */
  private final OrderDetailActivity activity;

  private ShowReceiveDialogListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new ShowReceiveDialogListener(activity);
  }

  /**
   * Every call returns a fresh instance. A null argument is not checked here and fails only on a
   * click.
   */
  public static View.OnClickListener of(OrderDetailActivity activity) {
    return new ShowReceiveDialogListener(activity);
  }

  @Override
  public void onClick(View view) {
    // Passes the tapped view through unchanged. The handler runs synchronously inside this click
    // dispatch.
    activity.showReceiveDialog(view);
  }
}
