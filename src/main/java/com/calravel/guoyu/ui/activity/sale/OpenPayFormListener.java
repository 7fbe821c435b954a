package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's openPayForm. The activity reference
 * is final and set only in the constructor.
 */
final class OpenPayFormListener implements View.OnClickListener {

  /**
   * Strong reference: the activity stays reachable while a view holds this listener.
   */
  private final OrderDetailActivity activity;

  private OpenPayFormListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new OpenPayFormListener(activity);
  }

  /**
   * Every call creates a new object. The argument is stored unchecked, so a null activity fails
   * only on the first click.
   */
  public static View.OnClickListener of(OrderDetailActivity activity) {
    return new OpenPayFormListener(activity);
  }

  @Override
  public void onClick(View view) {
    // View clicks arrive on the main thread, so openPayForm runs there and may touch views
    // directly.
    activity.openPayForm(view);
  }
}
