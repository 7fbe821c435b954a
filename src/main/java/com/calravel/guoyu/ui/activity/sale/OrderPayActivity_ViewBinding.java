/*
 * Assigns the payment screen's views from source to OrderPayActivity's fields and sends taps on
 * balance_pay, line_pay and submit_btn to the activity's onViewClicked with the tapped view.
 * unbind reverses this: it nulls each of the thirteen fields it assigned and removes the three
 * listeners through the views kept in private fields.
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
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;

/**
 * Binds the payment form's views and routes the two payment options and the submit button to
 * onViewClicked.
 */
public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Same view as target.balancePay, held so unbind can remove its listener.
   */
  private View viewBalancePay;

  private View viewLinePay;

  /**
   * submit_btn has no activity field; this is the only handle unbind has on it.
   */
  private View viewSubmitBtn;

  /**
   * A missing id or a view of the wrong class makes the lookup throw, so every view named here
   * must exist in source's layout.
   */
  @UiThread
  public OrderPayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.orderer = Utils.findRequiredViewAsType(source, R.id.orderer, "field 'orderer'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.memo = Utils.findRequiredViewAsType(source, R.id.memo, "field 'memo'", EditText.class);
    target.picView = Utils.findRequiredViewAsType(source, R.id.pic_view, "field 'picView'", CustomGridView.class);
    View view;
    // The two payment options are fields and click targets at once, so each is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.balance_pay, "field 'balancePay' and method 'onViewClicked'");
    target.balancePay = Utils.castView(view, R.id.balance_pay, "field 'balancePay'", TextView.class);
    viewBalancePay = view;
    // The listener captures target and, being debounced, lets a fast double tap reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click targets share onViewClicked, which receives the tapped view to tell
        // balance_pay, line_pay and submit_btn apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_pay, "field 'linePay' and method 'onViewClicked'");
    target.linePay = Utils.castView(view, R.id.line_pay, "field 'linePay'", TextView.class);
    viewLinePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBarWidthNumber.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    // Bound by id for its click only; no cast and no field write, unlike the two payment options
    // above.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is saved in a local before super.unbind, so the nulling below does not depend on
    // this.target after the base unbind.
    super.unbind();

    target.orderSn = null;
    target.time = null;
    target.status = null;
    target.orderer = null;
    target.listView = null;
    target.totalPrice = null;
    target.scrollView = null;
    target.memo = null;
    target.picView = null;
    target.balancePay = null;
    target.linePay = null;
    target.progress = null;
    target.progressLayout = null;

    // Removing each listener drops its captured reference to target; a second unbind would fail
    // here because these fields are already null.
    viewBalancePay.setOnClickListener(null);
    viewBalancePay = null;
    viewLinePay.setOnClickListener(null);
    viewLinePay = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
