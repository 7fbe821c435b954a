/*
 * Sends a dialog button press to the static
 * OrderDetailActivity.dismissCancelUnconfirmedOrderDialog; of() returns one shared instance.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.DialogInterface;

final class DismissCancelUnconfirmedOrderDialogListener implements DialogInterface.OnClickListener {
  /**
   * One instance serves every dialog because no state is kept; the dialog and button code come in
   * with each call.
   */
  private static final DismissCancelUnconfirmedOrderDialogListener instance = new DismissCancelUnconfirmedOrderDialogListener();

  private DismissCancelUnconfirmedOrderDialogListener() {
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    OrderDetailActivity.dismissCancelUnconfirmedOrderDialog(dialogInterface, i);
  }

  public static DialogInterface.OnClickListener of() {
    return instance;
  }
}
