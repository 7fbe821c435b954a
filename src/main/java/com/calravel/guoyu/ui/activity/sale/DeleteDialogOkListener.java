/*
 * Forwards a delete dialog button press to OrderDetailActivity.onDeleteDialogOk with the dialog
 * and button code unchanged; each of() call wraps the given activity in a new listener.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.DialogInterface;

final class DeleteDialogOkListener implements DialogInterface.OnClickListener {

  private final OrderDetailActivity activity;

  private DeleteDialogOkListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  private static DialogInterface.OnClickListener create(OrderDetailActivity activity) {
    return new DeleteDialogOkListener(activity);
  }

  public static DialogInterface.OnClickListener of(OrderDetailActivity activity) {
    return new DeleteDialogOkListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which is the dialog's button code, passed on as is for the activity to interpret.
    activity.onDeleteDialogOk(dialog, which);
  }
}
