/*
 * Binds a ShopFragment's loading view, category container, goods list with its empty view and two
 * scroll containers, and wires buy_btn and add_cart to the fragment's onViewClicked(View). Both
 * buttons are bound only for clicks, so the private fields here are the only references unbind
 * uses to detach them. unbind clears the six fragment fields, removes both listeners and nulls
 * target last; a second call throws.
 */
package com.calravel.guoyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

/**
 * Wires the shop views into the fragment's fields and routes clicks on buy_btn and add_cart to
 * onViewClicked.
 */
public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  /**
   * Set once by the constructor and nulled at the end of unbind.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the buy_btn listener; the fragment has no field for this view.
   */
  private View viewBuyBtn;

  private View viewAddCart;

  @UiThread
  public ShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // class.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.categoryView = Utils.findRequiredViewAsType(source, R.id.category_view, "field 'categoryView'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.goodsView = Utils.findRequiredViewAsType(source, R.id.goods_view, "field 'goodsView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    // The two scroll containers come from separate ids, scroll_view and scroll_view2.
    target.scrollView2 = Utils.findRequiredViewAsType(source, R.id.scroll_view2, "field 'scrollView2'", CustomScrollerView.class);
    // buy_btn and add_cart are looked up without a cast, so their view class is not checked.
    view = Utils.findRequiredView(source, R.id.buy_btn, "method 'onViewClicked'");
    viewBuyBtn = view;
    // Both listeners pass the clicked view, so onViewClicked must branch on its id; rapid repeat
    // taps are dropped by the debouncing base.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_cart, "method 'onViewClicked'");
    viewAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind before the nulled button fields are dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loading = null;
    target.categoryView = null;
    target.emptyLayout = null;
    target.goodsView = null;
    target.scrollView = null;
    target.scrollView2 = null;

    // Detaching the listeners stops the buttons from holding the captured fragment.
    viewBuyBtn.setOnClickListener(null);
    viewBuyBtn = null;
    viewAddCart.setOnClickListener(null);
    viewAddCart = null;

    this.target = null;
  }
}
