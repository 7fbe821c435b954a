package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's showCancelUnconfirmedOrderDialog. The activity stays
 * reachable while a view holds this listener.
 */
final class ShowCancelUnconfirmedOrderDialogListener implements View.OnClickListener {

  private final OrderDetailActivity activity;

  /**
   * Private, so of is the only way to build one.
   */
  private ShowCancelUnconfirmedOrderDialogListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new ShowCancelUnconfirmedOrderDialogListener(activity);
  }

  /**
   * Every call creates a new object. A null activity is stored unchecked and fails only on a
   * click.
   */
  public static View.OnClickListener of(OrderDetailActivity activity) {
    return new ShowCancelUnconfirmedOrderDialogListener(activity);
  }

  @Override
  public void onClick(View view) {
    // View clicks arrive on the main thread, so showCancelUnconfirmedOrderDialog may update views
    // directly from here.
    activity.showCancelUnconfirmedOrderDialog(view);
  }
}
