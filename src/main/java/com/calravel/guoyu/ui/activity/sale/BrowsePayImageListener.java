/*
 * Hands a tap on a pay image view back to PayImageAdapter.browsePayImage, together with the row
 * holder captured when the listener was built; of makes a new listener for each holder.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.view.View;

import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;

final class BrowsePayImageListener implements View.OnClickListener {
  private final PayImageAdapter adapter;
  /**
   * Fixed at construction, so every click passes this same holder object along with the clicked
   * view.
   */
  private final RecycleViewHolder holder;

  private BrowsePayImageListener(PayImageAdapter adapter, RecycleViewHolder recycleViewHolder) {
    this.adapter = adapter;
    this.holder = recycleViewHolder;
  }

  private static View.OnClickListener create(PayImageAdapter adapter, RecycleViewHolder recycleViewHolder) {
    return new BrowsePayImageListener(adapter, recycleViewHolder);
  }

  @Override
  public void onClick(View view) {
    this.adapter.browsePayImage(this.holder, view);
  }

  public static View.OnClickListener of(PayImageAdapter adapter, RecycleViewHolder recycleViewHolder) {
    return new BrowsePayImageListener(adapter, recycleViewHolder);
  }
}
