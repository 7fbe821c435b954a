/*
 * Looks up each view of the order detail layout in source and stores it in the matching field of
 * OrderDetailActivity. It then hooks contact, contact_orderer and copy to the activity's shared
 * onViewClicked through debounced listeners. unbind undoes both steps: it nulls every field the
 * constructor set and detaches the three listeners through the views kept in private fields.
 */
package com.calravel.guoyu.ui.activity.sale;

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
 * Binds the order detail screen's views and routes the contact, copy and contact-orderer taps to
 * onViewClicked.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held so unbind can detach the listener; target.contact points at the same view but is nulled
   * on its own.
   */
  private View viewContact;

  private View viewContactOrderer;

  /**
   * The copy view has no activity field, so this is the only reference unbind can use to detach
   * its listener.
   */
  private View viewCopy;

  /**
   * Throws from the first lookup whose id is missing from source or whose view has the wrong
   * class, leaving later fields unset; each description string names the field or method in that
   * error.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
    target.agent = Utils.findRequiredViewAsType(source, R.id.agent, "field 'agent'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.orderer = Utils.findRequiredViewAsType(source, R.id.orderer, "field 'orderer'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.payMethod = Utils.findRequiredViewAsType(source, R.id.pay_method, "field 'payMethod'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    target.payMemo = Utils.findRequiredViewAsType(source, R.id.pay_memo, "field 'payMemo'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", RecyclerView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", TextView.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.cancelView = Utils.findRequiredViewAsType(source, R.id.cancel_view, "field 'cancelView'", LinearLayout.class);
    target.shippingView = Utils.findRequiredViewAsType(source, R.id.shipping_view, "field 'shippingView'", RecyclerView.class);
    View view;
    // contact and contact_orderer are both fields and click targets, so each is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.contact, "field 'contact' and method 'onViewClicked'");
    target.contact = Utils.castView(view, R.id.contact, "field 'contact'", TextView.class);
    viewContact = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind; being debounced, a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so the one handler shared by contact, contact_orderer
        // and copy can tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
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
    // copy is bound for its click only, so findRequiredView is used without a cast and no activity
    // field is written.
    view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once: after the first call the three view fields are null and a second call
   * fails on setOnClickListener.
   */
  @Override
  public void unbind() {
    // target is read into a local before super.unbind, so the nulling below does not rely on
    // this.target after the base class has unbound.
    T target = this.target;
    super.unbind();

    // After this the activity no longer references any of these views.
    target.orderSn = null;
    target.agent = null;
    target.status = null;
    target.time = null;
    target.totalPrice = null;
    target.cancelReason = null;
    target.listView = null;
    target.orderer = null;
    target.address = null;
    target.payMethod = null;
    target.payPrice = null;
    target.payMemo = null;
    target.imgView = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.bottom = null;
    target.cancelView = null;
    target.shippingView = null;
    target.contact = null;
    target.loading = null;
    target.contactOrderer = null;
    target.scrollView = null;

    // Detaching each listener breaks the link from the view back to target that the anonymous
    // listener held.
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewContactOrderer.setOnClickListener(null);
    viewContactOrderer = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
