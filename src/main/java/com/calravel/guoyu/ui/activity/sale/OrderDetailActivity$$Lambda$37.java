package com.calravel.guoyu.ui.activity.sale;

import android.content.DialogInterface;

/**
 * Captures nothing, so one shared instance serves every caller.
 */
final class OrderDetailActivity$$Lambda$37 implements DialogInterface.OnClickListener {
  private static final OrderDetailActivity$$Lambda$37 instance = new OrderDetailActivity$$Lambda$37();

  private OrderDetailActivity$$Lambda$37() {
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    OrderDetailActivity._lambda$null$20(dialogInterface, i);
  }

  /**
   * Always returns the same instance.
   */
  public static DialogInterface.OnClickListener lambdaFactory$() {
    return instance;
  }
}
