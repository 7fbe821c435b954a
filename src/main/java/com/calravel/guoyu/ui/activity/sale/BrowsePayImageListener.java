package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;

/**
 * Image click listener that keeps the view holder rather than a fixed position, so the position is
 * read when the tap happens and still matches after the list shifts.
 */
final class BrowsePayImageListener implements View.OnClickListener {
  private final PayImageAdapter arg$1;
  private final RecycleViewHolder arg$2;

  private BrowsePayImageListener(PayImageAdapter orderDetailActivity$1, RecycleViewHolder recycleViewHolder) {
    this.arg$1 = orderDetailActivity$1;
    this.arg$2 = recycleViewHolder;
  }

  private static View.OnClickListener get$Lambda(PayImageAdapter orderDetailActivity$1, RecycleViewHolder recycleViewHolder) {
    return new BrowsePayImageListener(orderDetailActivity$1, recycleViewHolder);
  }

  @Override
  public void onClick(View view) {
    this.arg$1.browsePayImage(this.arg$2, view);
  }

  /**
   * A new listener is made for every bind, because holders are recycled across rows.
   */
  public static View.OnClickListener lambdaFactory$(PayImageAdapter orderDetailActivity$1, RecycleViewHolder recycleViewHolder) {
    return new BrowsePayImageListener(orderDetailActivity$1, recycleViewHolder);
  }
}
