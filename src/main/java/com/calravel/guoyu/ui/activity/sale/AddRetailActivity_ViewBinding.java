/*
 * Binds the retail order form's layout into an AddRetailActivity. The constructor runs first, on
 * the UI thread: it copies nine child views into the target's fields and hooks one click listener.
 * unbind is the matching teardown, leaving the target with null view fields and the button with no
 * listener.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;

/**
 * Wires the retail form's views into the activity and routes a click on submit_btn to
 * onViewClicked.
 */
public class AddRetailActivity_ViewBinding<T extends AddRetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the listener from the same button the constructor found.
   */
  private View viewSubmitBtn;

  @UiThread
  public AddRetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each lookup fails at bind time with an error naming the field if the layout lacks the id or
    // holds another view type, so a layout change shows up when the screen binds rather than later
    // as a null field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", EditText.class);
    target.shippingMethod = Utils.findRequiredViewAsType(source, R.id.shipping_method, "field 'shippingMethod'", EditText.class);
    target.shippingNum = Utils.findRequiredViewAsType(source, R.id.shipping_num, "field 'shippingNum'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmitBtn = view;
    // The debouncing listener drops extra taps that arrive before the first one is handled, so a
    // quick double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind() so the field clearing below still acts on the bound
    // activity, whatever the base unbind does to this.target.
    T target = this.target;
    super.unbind();

    target.name = null;
    target.scrollView = null;
    target.mobile = null;
    target.wechat = null;
    target.shippingMethod = null;
    target.shippingNum = null;
    target.listView = null;
    target.orderPrice = null;
    target.loading = null;

    // Clearing the listener drops the anonymous class's reference to target, so the button no
    // longer keeps the activity reachable.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
