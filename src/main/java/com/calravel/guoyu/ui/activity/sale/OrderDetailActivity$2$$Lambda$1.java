package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Copy button listener that holds the tracking number shown in its row, already replaced by a dash
 * when missing.
 */
final class OrderDetailActivity$2$$Lambda$1 implements View.OnClickListener {
  private final OrderDetailActivity$2 arg$1;
  private final String arg$2;

  private OrderDetailActivity$2$$Lambda$1(OrderDetailActivity$2 orderDetailActivity$2, String str) {
    this.arg$1 = orderDetailActivity$2;
    this.arg$2 = str;
  }

  private static View.OnClickListener get$Lambda(OrderDetailActivity$2 orderDetailActivity$2, String str) {
    return new OrderDetailActivity$2$$Lambda$1(orderDetailActivity$2, str);
  }

  @Override
  public void onClick(View view) {
    this.arg$1._lambda$convert$0(this.arg$2, view);
  }

  /**
   * A new listener is made for every bind, because each row copies its own value.
   */
  public static View.OnClickListener lambdaFactory$(OrderDetailActivity$2 orderDetailActivity$2, String str) {
    return new OrderDetailActivity$2$$Lambda$1(orderDetailActivity$2, str);
  }
}
