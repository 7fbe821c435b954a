/*
 * Passes a dialog button press to the static OrderDetailActivity.dismissCancelUnpaidOrderDialog;
 * of() gives out one shared instance.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.DialogInterface;

final class DismissCancelUnpaidOrderDialogListener implements DialogInterface.OnClickListener {
  /**
   * Stateless, so one eagerly created instance is reused for every dialog this listener is set on.
   */
  private static final DismissCancelUnpaidOrderDialogListener instance = new DismissCancelUnpaidOrderDialogListener();

  private DismissCancelUnpaidOrderDialogListener() {
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    OrderDetailActivity.dismissCancelUnpaidOrderDialog(dialogInterface, i);
  }

  public static DialogInterface.OnClickListener of() {
    return instance;
  }
}
