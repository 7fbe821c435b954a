package com.calravel.guoyu.ui.activity.sale;

import android.content.DialogInterface;

/**
 * Captures nothing, so one shared instance serves every caller.
 */
final class OrderDetailActivity$$Lambda$43 implements DialogInterface.OnClickListener {
  private static final OrderDetailActivity$$Lambda$43 instance = new OrderDetailActivity$$Lambda$43();

  private OrderDetailActivity$$Lambda$43() {
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    OrderDetailActivity._lambda$null$4(dialogInterface, i);
  }

  /**
   * Always returns the same instance.
   */
  public static DialogInterface.OnClickListener lambdaFactory$() {
    return instance;
  }
}
