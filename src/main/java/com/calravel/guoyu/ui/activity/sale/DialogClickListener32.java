package com.calravel.guoyu.ui.activity.sale;

import android.content.DialogInterface;

/**
 * Nothing is captured and the target method is static, so one stateless instance is shared by
 * every caller.
 */
final class DialogClickListener32 implements DialogInterface.OnClickListener {

  private static final DialogClickListener32 instance = new DialogClickListener32();

  private DialogClickListener32() {
  }

  /**
   * Always returns the same object, with no allocation per call and identical references for all
   * callers.
   */
  public static DialogInterface.OnClickListener lambdaFactory$() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    OrderDetailActivity._lambda$null$30(dialog, which);
  }
}
