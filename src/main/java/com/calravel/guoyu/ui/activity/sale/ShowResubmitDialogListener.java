package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's showResubmitDialog. The activity stays
 * reachable as long as this listener is attached.
 */
final class ShowResubmitDialogListener implements View.OnClickListener {

  /**
   * Assigned once in the constructor and never changed.
   */
  private final OrderDetailActivity activity;

  private ShowResubmitDialogListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new ShowResubmitDialogListener(activity);
  }

  /**
   * Every call builds a new listener, so each caller gets its own object even for the same
   * activity.
   */
  public static View.OnClickListener of(OrderDetailActivity activity) {
    return new ShowResubmitDialogListener(activity);
  }

  @Override
  public void onClick(View view) {
    // Passes the tapped view on. A null activity is not checked at creation and fails here.
    activity.showResubmitDialog(view);
  }
}
