/*
 * Passes a view click, together with the HintDialog captured at creation, to the static
 * OrderDetailActivity.dismissCancelResultDialog; of() makes a new listener for each dialog.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

import com.calravel.guoyu.widget.HintDialog;

final class DismissCancelResultDialogListener implements View.OnClickListener {

  /**
   * Needed because the click delivers only a view, while the static handler needs the dialog it
   * should close.
   */
  private final HintDialog dialog;

  private DismissCancelResultDialogListener(HintDialog dialog) {
    this.dialog = dialog;
  }

  private static View.OnClickListener create(HintDialog dialog) {
    return new DismissCancelResultDialogListener(dialog);
  }

  public static View.OnClickListener of(HintDialog dialog) {
    return new DismissCancelResultDialogListener(dialog);
  }

  @Override
  public void onClick(View view) {
    OrderDetailActivity.dismissCancelResultDialog(dialog, view);
  }
}
