/*
 * Sends a dialog button press to the static
 * OrderDetailActivity.dismissCancelPayRejectedOrderDialog; of() returns one shared instance.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.DialogInterface;

final class DismissCancelPayRejectedOrderDialogListener implements DialogInterface.OnClickListener {
  /**
   * A single instance is enough because the listener has no state; the dialog to act on arrives
   * with each click.
   */
  private static final DismissCancelPayRejectedOrderDialogListener instance = new DismissCancelPayRejectedOrderDialogListener();

  private DismissCancelPayRejectedOrderDialogListener() {
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    OrderDetailActivity.dismissCancelPayRejectedOrderDialog(dialogInterface, i);
  }

  public static DialogInterface.OnClickListener of() {
    return instance;
  }
}
