package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's showCancelProvincialOrderDialog. The activity stays
 * reachable while this listener stays attached to a view.
 */
final class ShowCancelProvincialOrderDialogListener implements View.OnClickListener {

  private final OrderDetailActivity activity;

  /**
   * Private, so every instance comes from of.
   */
  private ShowCancelProvincialOrderDialogListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new ShowCancelProvincialOrderDialogListener(activity);
  }

  /**
   * Every call builds a new listener. No instance is shared between callers, even for the same
   * activity.
   */
  public static View.OnClickListener of(OrderDetailActivity activity) {
    return new ShowCancelProvincialOrderDialogListener(activity);
  }

  @Override
  public void onClick(View view) {
    // A null activity is stored unchecked by of and throws NullPointerException here on the first
    // click. View clicks arrive on the main thread.
    activity.showCancelProvincialOrderDialog(view);
  }
}
