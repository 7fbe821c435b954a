package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's showConfirmOrderDialog. It holds a strong
 * reference, so the activity stays reachable while any view keeps this listener.
 */
final class ShowConfirmOrderDialogListener implements View.OnClickListener {

  /**
   * Set once in the constructor, so the target activity cannot be swapped after creation.
   */
  private final OrderDetailActivity activity;

  private ShowConfirmOrderDialogListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new ShowConfirmOrderDialogListener(activity);
  }

  /**
   * Every call builds a new instance, so two listeners for the same activity are never equal by
   * identity.
   */
  public static View.OnClickListener of(OrderDetailActivity activity) {
    return new ShowConfirmOrderDialogListener(activity);
  }

  @Override
  public void onClick(View view) {
    // The tapped view is passed through as is. No null check is made, so a null activity fails
    // only on a click.
    activity.showConfirmOrderDialog(view);
  }
}
