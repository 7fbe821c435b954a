package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's changeStatus handler numbered 34. It keeps a strong,
 * final reference to the activity.
 */
final class ChangeStatusClickListener19 implements View.OnClickListener {

  private final OrderDetailActivity activity;

  private ChangeStatusClickListener19(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new ChangeStatusClickListener19(activity);
  }

  /**
   * Every call returns a distinct instance. A null activity is stored unchecked and fails on the
   * first click.
   */
  public static View.OnClickListener lambdaFactory$(OrderDetailActivity activity) {
    return new ChangeStatusClickListener19(activity);
  }

  @Override
  public void onClick(View view) {
    activity._lambda$changeStatus$34(view);
  }
}
