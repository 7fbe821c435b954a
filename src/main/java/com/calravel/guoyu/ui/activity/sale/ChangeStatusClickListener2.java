package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's changeStatus handler numbered 2. The activity stays
 * reachable while a view keeps this listener.
 */
final class ChangeStatusClickListener2 implements View.OnClickListener {

  private final OrderDetailActivity activity;

  private ChangeStatusClickListener2(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new ChangeStatusClickListener2(activity);
  }

  /**
   * Every call creates a new object. No instance is shared, so listeners compare by reference
   * only.
   */
  public static View.OnClickListener lambdaFactory$(OrderDetailActivity activity) {
    return new ChangeStatusClickListener2(activity);
  }

  @Override
  public void onClick(View view) {
    activity._lambda$changeStatus$2(view);
  }
}
