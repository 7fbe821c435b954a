package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's openRepayForm. The activity is held
 * strongly for as long as the view keeps this listener.
 */
final class OpenRepayFormListener implements View.OnClickListener {

  private final OrderDetailActivity activity;

  /**
   * Private, so of is the only way to build one.
   */
  private OpenRepayFormListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new OpenRepayFormListener(activity);
  }

  /**
   * Every call returns a fresh instance. Nothing is cached, so a listener that is removed must be
   * the same object that was set.
   */
  public static View.OnClickListener of(OrderDetailActivity activity) {
    return new OpenRepayFormListener(activity);
  }

  @Override
  public void onClick(View view) {
    // No null check: a null activity passed to of throws NullPointerException here on the first
    // click.
    activity.openRepayForm(view);
  }
}
