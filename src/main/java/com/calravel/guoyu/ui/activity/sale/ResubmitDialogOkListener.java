/*
 * Forwards a dialog button press, with its dialog and button code, to
 * OrderDetailActivity.onResubmitDialogOk.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.DialogInterface;

final class ResubmitDialogOkListener implements DialogInterface.OnClickListener {

  private final OrderDetailActivity activity;

  private ResubmitDialogOkListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static DialogInterface.OnClickListener create(OrderDetailActivity activity) {
    return new ResubmitDialogOkListener(activity);
  }

  public static DialogInterface.OnClickListener of(OrderDetailActivity activity) {
    return new ResubmitDialogOkListener(activity);
  }

  /**
   * which is Android's button constant; it is not checked here, so every button this listener is
   * set on forwards the call.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onResubmitDialogOk(dialog, which);
  }
}
