/*
 * Passes a view click, together with the HintDialog captured at creation, to the static
 * OrderDetailActivity.dismissSubmitShippingResultDialog; of() makes a new listener for each
 * dialog.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

import com.calravel.guoyu.widget.HintDialog;

final class DismissSubmitShippingResultDialogListener implements View.OnClickListener {

  /**
   * Held because onClick gets only the clicked view, while the static handler needs the dialog it
   * should act on.
   */
  private final HintDialog dialog;

  private DismissSubmitShippingResultDialogListener(HintDialog dialog) {
    this.dialog = dialog;
  }

  private static View.OnClickListener create(HintDialog dialog) {
    return new DismissSubmitShippingResultDialogListener(dialog);
  }

  public static View.OnClickListener of(HintDialog dialog) {
    return new DismissSubmitShippingResultDialogListener(dialog);
  }

  @Override
  public void onClick(View view) {
    OrderDetailActivity.dismissSubmitShippingResultDialog(dialog, view);
  }
}
