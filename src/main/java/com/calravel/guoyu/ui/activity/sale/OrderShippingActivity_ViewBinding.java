/*
 * Assigns the shipping form's nine views from source to OrderShippingActivity's fields, including
 * the two EditTexts for shipping company and number. It connects submit_btn to the activity's
 * no-argument onViewClicked through a debounced listener. unbind nulls those nine fields and
 * detaches the listener from the kept submit view.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;

/**
 * Binds the shipping form's views and wires the submit button to onViewClicked.
 */
public class OrderShippingActivity_ViewBinding<T extends OrderShippingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The only reference to submit_btn, kept so unbind can remove its listener.
   */
  private View viewSubmitBtn;

  /**
   * Throws on the first id missing from source or bound to the wrong view class.
   */
  @UiThread
  public OrderShippingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.orderer = Utils.findRequiredViewAsType(source, R.id.orderer, "field 'orderer'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.shippingCompany = Utils.findRequiredViewAsType(source, R.id.shipping_company, "field 'shippingCompany'", EditText.class);
    target.shippingNum = Utils.findRequiredViewAsType(source, R.id.shipping_num, "field 'shippingNum'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // With a single click target the handler needs no view, so p0 is ignored; a fast double
        // tap reaches it once.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind so the field clearing below uses this local copy.
    T target = this.target;
    super.unbind();

    target.orderSn = null;
    target.time = null;
    target.status = null;
    target.orderer = null;
    target.listView = null;
    target.totalPrice = null;
    target.shippingCompany = null;
    target.shippingNum = null;
    target.scrollView = null;

    // Detaching drops the listener's captured target; must not run twice, as viewSubmitBtn is null
    // afterwards.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
