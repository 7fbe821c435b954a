/*
 * Routes a resubmit dialog button press to the static OrderDetailActivity.dismissResubmitDialog;
 * of() returns one shared instance.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.DialogInterface;

final class DismissResubmitDialogListener implements DialogInterface.OnClickListener {

  /**
   * One stateless instance is reused for every dialog, which gets its dialog from each click.
   */
  private static final DismissResubmitDialogListener instance = new DismissResubmitDialogListener();

  private DismissResubmitDialogListener() {
  }

  public static DialogInterface.OnClickListener of() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    OrderDetailActivity.dismissResubmitDialog(dialog, which);
  }
}
