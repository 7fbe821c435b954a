package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's showRevokeDialog. The activity stays
 * reachable as long as this listener is attached.
 */
final class ShowRevokeDialogListener implements View.OnClickListener {

  /**
   * Assigned once and never changed.
   */
  private final OrderDetailActivity activity;

  private ShowRevokeDialogListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new ShowRevokeDialogListener(activity);
  }

  /**
   * Every call builds a new listener, so each caller gets a distinct object even for the same
   * activity.
   */
  public static View.OnClickListener of(OrderDetailActivity activity) {
    return new ShowRevokeDialogListener(activity);
  }

  @Override
  public void onClick(View view) {
    // Passes the tapped view on. A null activity is not checked when built and fails here on a
    // click.
    activity.showRevokeDialog(view);
  }
}
