/*
 * Sends a dialog button press to the static
 * OrderDetailActivity.dismissCancelProvincialOrderDialog; of() hands out one shared instance.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.DialogInterface;

final class DismissCancelProvincialOrderDialogListener implements DialogInterface.OnClickListener {
  /**
   * Shared by all callers because the target method is static and nothing per dialog is stored
   * here.
   */
  private static final DismissCancelProvincialOrderDialogListener instance = new DismissCancelProvincialOrderDialogListener();

  private DismissCancelProvincialOrderDialogListener() {
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    OrderDetailActivity.dismissCancelProvincialOrderDialog(dialogInterface, i);
  }

  public static DialogInterface.OnClickListener of() {
    return instance;
  }
}
