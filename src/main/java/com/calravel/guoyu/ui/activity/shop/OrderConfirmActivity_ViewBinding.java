/*
 * Connects the order confirmation layout to OrderConfirmActivity. The constructor fills the
 * activity's view fields and gives submit_btn, add_address and address_detail debounced click
 * handlers, and unbind nulls the fields and detaches those handlers. Three views serve as both a
 * field and a click target, so each is found once untyped, cast to its field's type and kept for
 * unbind. A missing id, or a view of the wrong type, makes the constructor throw.
 */
package com.calravel.guoyu.ui.activity.shop;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;

/**
 * Wires the order confirmation's views into the activity and routes clicks on submit_btn,
 * add_address and address_detail to onViewClicked.
 */
public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Untyped references to the three clickable views, held only so unbind can remove their
   * listeners.
   */
  private View viewSubmitBtn;

  private View viewAddAddress;

  private View viewAddressDetail;

  @UiThread
  public OrderConfirmActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before storing it, so a different widget
    // type under submit_btn throws here rather than at first use.
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_address, "field 'addAddress' and method 'onViewClicked'");
    target.addAddress = Utils.castView(view, R.id.add_address, "field 'addAddress'", TextView.class);
    viewAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // address_detail is clickable as a whole RelativeLayout. add_address above is a separate
    // TextView, and both go to the same onViewClicked, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.address_detail, "field 'addressDetail' and method 'onViewClicked'");
    target.addressDetail = Utils.castView(view, R.id.address_detail, "field 'addressDetail'", RelativeLayout.class);
    viewAddressDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.listView = null;
    target.submitBtn = null;
    target.totalPrice = null;
    target.addAddress = null;
    target.addressDetail = null;
    target.loading = null;
    target.name = null;
    target.mobile = null;
    target.addressView = null;

    // Clearing the listeners drops the anonymous handlers, which capture the activity, so the
    // views no longer keep it reachable after unbind.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
    viewAddressDetail.setOnClickListener(null);
    viewAddressDetail = null;
  }
}
