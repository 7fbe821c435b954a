package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's showResubmitTransferDialog. It holds the activity
 * strongly through a final field.
 */
final class ShowResubmitTransferDialogListener implements View.OnClickListener {

  /**
   * Set only in the constructor, so the target activity cannot change later.
   */
  private final OrderDetailActivity activity;

  private ShowResubmitTransferDialogListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new ShowResubmitTransferDialogListener(activity);
  }

  /**
   * Every call returns a fresh instance. A null argument is not checked here and fails only when
   * clicked.
   */
  public static View.OnClickListener of(OrderDetailActivity activity) {
    return new ShowResubmitTransferDialogListener(activity);
  }

  @Override
  public void onClick(View view) {
    // Passes the tapped view through unchanged. The activity handler runs synchronously in this
    // click dispatch.
    activity.showResubmitTransferDialog(view);
  }
}
