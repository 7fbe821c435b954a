/*
 * Passes a dialog button press, with the dialog and button code, to
 * OrderDetailActivity.onResubmitTransferDialogOk.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.DialogInterface;

final class ResubmitTransferDialogOkListener implements DialogInterface.OnClickListener {

  private final OrderDetailActivity activity;

  private ResubmitTransferDialogOkListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static DialogInterface.OnClickListener create(OrderDetailActivity activity) {
    return new ResubmitTransferDialogOkListener(activity);
  }

  /**
   * Returns a new listener bound to the activity on each call; it holds the activity strongly
   * while a dialog keeps it.
   */
  public static DialogInterface.OnClickListener of(OrderDetailActivity activity) {
    return new ResubmitTransferDialogOkListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onResubmitTransferDialogOk(dialog, which);
  }
}
