/*
 * Binds the cart screen's list, select-all checkbox, total price, empty view and loading view into
 * CartActivity's fields at construction, and attaches debounced click handlers to the two buttons.
 * Every lookup is required, so a layout lacking any of these ids makes the constructor throw an
 * exception naming the field. unbind reverses the work: it clears the fields, then detaches and
 * forgets both button listeners.
 */
package com.calravel.guoyu.ui.activity.shop;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;

/**
 * Wires the cart's views into the activity and routes clicks on confirm_btn and buy_btn to
 * onViewClicked.
 */
public class CartActivity_ViewBinding<T extends CartActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the listener from the confirm button.
   */
  private View viewConfirmBtn;

  private View viewBuyBtn;

  @UiThread
  public CartActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.cart_list, "field 'listView'", RecyclerView.class);
    // Bound while the list is still empty, so this finds the select-all box and not a row's.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
    viewConfirmBtn = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it,
    // so a double tap reaches onViewClicked once. Both buttons use this handler, which gets the
    // tapped view so the two can be told apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn, "method 'onViewClicked'");
    viewBuyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken before super.unbind(), so the nulling below still has the activity if the base drops
    // its reference.
    T target = this.target;
    super.unbind();

    target.listView = null;
    target.checkbox = null;
    target.totalPriceView = null;
    target.emptyLayout = null;
    target.loading = null;

    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewBuyBtn.setOnClickListener(null);
    viewBuyBtn = null;
  }
}
