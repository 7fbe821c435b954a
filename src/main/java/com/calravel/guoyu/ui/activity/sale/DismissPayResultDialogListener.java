/*
 * Passes a view click, together with the HintDialog captured at creation, to the static
 * OrderDetailActivity.dismissPayResultDialog; of() builds a new listener for each dialog.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

import com.calravel.guoyu.widget.HintDialog;

final class DismissPayResultDialogListener implements View.OnClickListener {

  /**
   * Kept because onClick receives only the view, while the handler must know which dialog to
   * close.
   */
  private final HintDialog dialog;

  private DismissPayResultDialogListener(HintDialog dialog) {
    this.dialog = dialog;
  }

  private static View.OnClickListener create(HintDialog dialog) {
    return new DismissPayResultDialogListener(dialog);
  }

  public static View.OnClickListener of(HintDialog dialog) {
    return new DismissPayResultDialogListener(dialog);
  }

  @Override
  public void onClick(View view) {
    OrderDetailActivity.dismissPayResultDialog(dialog, view);
  }
}
