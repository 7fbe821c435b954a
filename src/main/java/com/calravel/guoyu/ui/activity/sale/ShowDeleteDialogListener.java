package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's showDeleteDialog. It keeps a strong,
 * final reference to the activity.
 */
final class ShowDeleteDialogListener implements View.OnClickListener {

  /**
   * Never reassigned after construction.
   */
  private final OrderDetailActivity activity;

  private ShowDeleteDialogListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new ShowDeleteDialogListener(activity);
  }

  /**
   * Every call returns a distinct instance. A null activity is stored unchecked and fails on the
   * first click.
   */
  public static View.OnClickListener of(OrderDetailActivity activity) {
    return new ShowDeleteDialogListener(activity);
  }

  @Override
  public void onClick(View view) {
    // Passes the tapped view unchanged, so the handler sees which view was clicked.
    activity.showDeleteDialog(view);
  }
}
