package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Forwards a view click to the activity's openShippingForm. It keeps a strong,
 * final reference to the activity.
 */
final class OpenShippingFormListener implements View.OnClickListener {

  private final OrderDetailActivity activity;

  /**
   * Private, so instances come only from of.
   */
  private OpenShippingFormListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener create(OrderDetailActivity activity) {
    return new OpenShippingFormListener(activity);
  }

  /**
   * Every call returns a new instance. A null activity is stored as is and fails only when
   * clicked.
   */
  public static View.OnClickListener of(OrderDetailActivity activity) {
    return new OpenShippingFormListener(activity);
  }

  @Override
  public void onClick(View view) {
    // View clicks arrive on the main thread, so openShippingForm runs there and may update views.
    activity.openShippingForm(view);
  }
}
