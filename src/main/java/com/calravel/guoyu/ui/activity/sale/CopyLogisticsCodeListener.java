package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

/**
 * Copy button listener that holds the tracking number shown in its row, already replaced by a dash
 * when missing.
 */
final class CopyLogisticsCodeListener implements View.OnClickListener {
  private final LogisticsInfoAdapter arg$1;
  private final String arg$2;

  private CopyLogisticsCodeListener(LogisticsInfoAdapter orderDetailActivity$2, String str) {
    this.arg$1 = orderDetailActivity$2;
    this.arg$2 = str;
  }

  private static View.OnClickListener get$Lambda(LogisticsInfoAdapter orderDetailActivity$2, String str) {
    return new CopyLogisticsCodeListener(orderDetailActivity$2, str);
  }

  @Override
  public void onClick(View view) {
    this.arg$1.copyLogisticsCode(this.arg$2, view);
  }

  /**
   * A new listener is made for every bind, because each row copies its own value.
   */
  public static View.OnClickListener lambdaFactory$(LogisticsInfoAdapter orderDetailActivity$2, String str) {
    return new CopyLogisticsCodeListener(orderDetailActivity$2, str);
  }
}
