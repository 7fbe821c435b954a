/*
 * Routes a delete dialog button press to the static OrderDetailActivity.dismissDeleteDialog; of()
 * returns one shared instance.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.DialogInterface;

final class DismissDeleteDialogListener implements DialogInterface.OnClickListener {

  /**
   * Reused across dialogs, since the listener keeps nothing and the activity method is static.
   */
  private static final DismissDeleteDialogListener instance = new DismissDeleteDialogListener();

  private DismissDeleteDialogListener() {
  }

  public static DialogInterface.OnClickListener of() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    OrderDetailActivity.dismissDeleteDialog(dialog, which);
  }
}
