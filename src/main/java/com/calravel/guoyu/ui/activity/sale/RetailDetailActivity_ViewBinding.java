/*
 * Stores eleven views found in source in RetailDetailActivity's fields and wires the delete view
 * to the activity's no-argument onViewClicked through a debounced listener. unbind nulls those
 * eleven fields and detaches the delete listener through the view kept for it.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;

/**
 * Wires the retail detail's views into the activity and routes a click on delete to
 * onViewClicked.
 */
public class RetailDetailActivity_ViewBinding<T extends RetailDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * delete has no activity field; this is the sole reference unbind uses to remove its listener.
   */
  private View viewDelete;

  /**
   * Throws on the first id missing from source or holding the wrong view class; target is final
   * because the click listener captures it.
   */
  @UiThread
  public RetailDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.buyer = Utils.findRequiredViewAsType(source, R.id.buyer, "field 'buyer'", TextView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.shippingMethod = Utils.findRequiredViewAsType(source, R.id.shipping_method, "field 'shippingMethod'", TextView.class);
    target.shippingNum = Utils.findRequiredViewAsType(source, R.id.shipping_num, "field 'shippingNum'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    viewDelete = view;
    // A fast double tap on delete reaches onViewClicked once; the tapped view is not passed, as
    // delete is the only click target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Kept before super.unbind so the nulling below uses the local reference.
    T target = this.target;
    super.unbind();

    target.orderSn = null;
    target.time = null;
    target.buyer = null;
    target.wechat = null;
    target.mobile = null;
    target.totalPrice = null;
    target.shippingMethod = null;
    target.shippingNum = null;
    target.listView = null;
    target.scrollView = null;
    target.loading = null;

    // Removing the listener drops its hold on target; viewDelete is null afterwards, so unbind
    // must not be called twice.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
