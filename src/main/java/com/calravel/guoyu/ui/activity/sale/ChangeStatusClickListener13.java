package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's changeStatus handler numbered 21. It holds the activity
 * strongly for as long as the view keeps the listener.
 */
final class ChangeStatusClickListener13 implements View.OnClickListener {

  private final OrderDetailActivity activity;

  private ChangeStatusClickListener13(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new ChangeStatusClickListener13(activity);
  }

  /**
   * Every call returns a distinct instance. A null activity is accepted here and fails only when a
   * click arrives.
   */
  public static View.OnClickListener lambdaFactory$(OrderDetailActivity activity) {
    return new ChangeStatusClickListener13(activity);
  }

  @Override
  public void onClick(View view) {
    activity._lambda$changeStatus$21(view);
  }
}
