/*
 * Sends a click on a logistics row's copy button to LogisticsInfoAdapter.copyLogisticsCode, along
 * with the code fixed when the listener was made.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

final class CopyLogisticsCodeListener implements View.OnClickListener {
  private final LogisticsInfoAdapter adapter;
  /**
   * The text shown in the row; it may be the dash placeholder the adapter uses for a missing code,
   * and that dash is then what gets copied.
   */
  private final String logisticsCode;

  private CopyLogisticsCodeListener(LogisticsInfoAdapter adapter, String logisticsCode) {
    this.adapter = adapter;
    this.logisticsCode = logisticsCode;
  }

  private static View.OnClickListener create(LogisticsInfoAdapter adapter, String logisticsCode) {
    return new CopyLogisticsCodeListener(adapter, logisticsCode);
  }

  @Override
  public void onClick(View view) {
    this.adapter.copyLogisticsCode(this.logisticsCode, view);
  }

  public static View.OnClickListener of(LogisticsInfoAdapter adapter, String logisticsCode) {
    return new CopyLogisticsCodeListener(adapter, logisticsCode);
  }
}
