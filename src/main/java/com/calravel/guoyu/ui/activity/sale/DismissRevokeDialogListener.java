/*
 * Routes a revoke dialog button press to the static OrderDetailActivity.dismissRevokeDialog; of()
 * returns one shared instance.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.DialogInterface;

final class DismissRevokeDialogListener implements DialogInterface.OnClickListener {

  /**
   * Stateless, so one instance is shared by every dialog using this listener.
   */
  private static final DismissRevokeDialogListener instance = new DismissRevokeDialogListener();

  private DismissRevokeDialogListener() {
  }

  public static DialogInterface.OnClickListener of() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    OrderDetailActivity.dismissRevokeDialog(dialog, which);
  }
}
