/*
 * Connects the views of an inflated order-detail layout to the fields of an
 * AboutOrderDetailActivity, and disconnects them on unbind. The constructor lets the base binding
 * run first. It then looks up each id in source, casts the view and stores it on the target. Three
 * of the views also get debounced listeners that forward to the target's onViewClicked(View),
 * which receives the tapped view so it can tell contact, contact_orderer and copy apart. unbind
 * undoes both steps.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;

/**
 * Binds the order detail views (the order detail layout it shares with the sale screens) and
 * routes taps on contact, copy and contact_orderer to onViewClicked.
 */
public class AboutOrderDetailActivity_ViewBinding<T extends AboutOrderDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the listener set on the contact view; the same view also lands
   * in target.contact, but that field is nulled before the listener is removed.
   */
  private View viewContact;

  /**
   * The copy view is bound for its click alone and has no field on the target, so this reference
   * is the only handle unbind has to remove its listener.
   */
  private View viewCopy;

  private View viewContactOrderer;

  @UiThread
  public AboutOrderDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws with this description when the layout lacks the id, so a layout
    // without contact stops binding here rather than leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.contact, "field 'contact' and method 'onViewClicked'");
    target.contact = Utils.castView(view, R.id.contact, "field 'contact'", TextView.class);
    viewContact = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending in the same main-thread pass, so a quick double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast; a view of another class under this id
    // throws instead of being assigned.
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.agent = Utils.findRequiredViewAsType(source, R.id.agent, "field 'agent'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
    target.cancelView = Utils.findRequiredViewAsType(source, R.id.cancel_view, "field 'cancelView'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.orderer = Utils.findRequiredViewAsType(source, R.id.orderer, "field 'orderer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_orderer, "field 'contactOrderer' and method 'onViewClicked'");
    target.contactOrderer = Utils.castView(view, R.id.contact_orderer, "field 'contactOrderer'", TextView.class);
    viewContactOrderer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", RecyclerView.class);
    target.shippingView = Utils.findRequiredViewAsType(source, R.id.shipping_view, "field 'shippingView'", RecyclerView.class);
    target.payMethod = Utils.findRequiredViewAsType(source, R.id.pay_method, "field 'payMethod'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    target.payMemo = Utils.findRequiredViewAsType(source, R.id.pay_memo, "field 'payMemo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so these fields can still be cleared
    // whatever the base class does to its own reference.
    T target = this.target;
    super.unbind();

    target.contact = null;
    target.orderSn = null;
    target.status = null;
    target.agent = null;
    target.time = null;
    target.listView = null;
    target.cancelReason = null;
    target.cancelView = null;
    target.address = null;
    target.orderer = null;
    target.contactOrderer = null;
    target.scrollView = null;
    target.totalPrice = null;
    target.bottom = null;
    target.loading = null;
    target.imgView = null;
    target.shippingView = null;
    target.payMethod = null;
    target.payPrice = null;
    target.payMemo = null;

    // Listeners are removed before the references are dropped, so views that outlive the activity
    // no longer hold anonymous listeners that capture target. This must run once: afterwards the
    // view fields are null and a second unbind would throw here.
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewContactOrderer.setOnClickListener(null);
    viewContactOrderer = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
