/*
 * Binds a SaleFragment's sales amount, icon grid and two rows of order-state entries, one with the
 * agent prefix and one without, each holding confirm, shoukuan, delivery, shouhuo and cancel.
 * Thirteen views take clicks: the ten entries, which are also stored in fragment fields, plus
 * all_order, sale_amount_view and agent_order, which are bound only for clicks. Every listener
 * calls the same onViewClicked(View), so the fragment must branch on the view id to tell, for
 * example, order_confirm from agent_order_confirm. unbind clears the twelve fragment fields,
 * detaches all thirteen listeners through the private fields kept here, and nulls target last, so
 * a second call throws.
 */
package com.calravel.guoyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.softstaolibrary.library.widget.CustomGridView;

/**
 * Wires the sales amount, the icon grid and the order-state entries into the fragment's fields and
 * routes their clicks to onViewClicked.
 */
public class SaleFragment_ViewBinding<T extends SaleFragment> implements Unbinder {
  /**
   * The fragment being filled; nulled only at the very end of unbind.
   */
  protected T target;

  /**
   * allOrder, saleAmountView and agentOrder have no fragment field, so these references are the
   * only way unbind reaches their listeners.
   */
  private View viewAllOrder;

  private View viewSaleAmountView;

  /**
   * agent_order is a clickable view of its own, apart from the five agent_order_* entries below
   * it.
   */
  private View viewAgentOrder;

  private View viewAgentOrderConfirm;

  /**
   * The entry fields keep the same views the fragment holds, so unbind can still detach listeners
   * after clearing the fragment's fields.
   */
  private View viewAgentOrderShoukuan;

  private View viewAgentOrderDelivery;

  private View viewAgentOrderShouhuo;

  private View viewAgentOrderCancel;

  /**
   * The non-agent row mirrors the agent row one to one: confirm, shoukuan, delivery, shouhuo,
   * cancel.
   */
  private View viewOrderConfirm;

  private View viewOrderShoukuan;

  private View viewOrderDelivery;

  private View viewOrderShouhuo;

  private View viewOrderCancel;

  @UiThread
  public SaleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Display-only views: a missing id or wrong class throws here with the quoted field name.
    target.saleAmount = Utils.findRequiredViewAsType(source, R.id.sale_amount, "field 'saleAmount'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", CustomGridView.class);
    // Each entry is found once and used twice: castView fills the fragment field as a
    // LinearLayout, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.agent_order_confirm, "field 'agentOrderConfirm' and method 'onViewClicked'");
    target.agentOrderConfirm = Utils.castView(view, R.id.agent_order_confirm, "field 'agentOrderConfirm'", LinearLayout.class);
    viewAgentOrderConfirm = view;
    // Each listener passes the clicked view on; the debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining agent entries follow the same find, cast, keep, listen pattern, differing only
    // in id and field.
    view = Utils.findRequiredView(source, R.id.agent_order_shoukuan, "field 'agentOrderShoukuan' and method 'onViewClicked'");
    target.agentOrderShoukuan = Utils.castView(view, R.id.agent_order_shoukuan, "field 'agentOrderShoukuan'", LinearLayout.class);
    viewAgentOrderShoukuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agent_order_delivery, "field 'agentOrderDelivery' and method 'onViewClicked'");
    target.agentOrderDelivery = Utils.castView(view, R.id.agent_order_delivery, "field 'agentOrderDelivery'", LinearLayout.class);
    viewAgentOrderDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agent_order_shouhuo, "field 'agentOrderShouhuo' and method 'onViewClicked'");
    target.agentOrderShouhuo = Utils.castView(view, R.id.agent_order_shouhuo, "field 'agentOrderShouhuo'", LinearLayout.class);
    viewAgentOrderShouhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agent_order_cancel, "field 'agentOrderCancel' and method 'onViewClicked'");
    target.agentOrderCancel = Utils.castView(view, R.id.agent_order_cancel, "field 'agentOrderCancel'", LinearLayout.class);
    viewAgentOrderCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the non-agent row; the ids lack the agent_ prefix, and that is the only way
    // onViewClicked can tell the rows apart.
    view = Utils.findRequiredView(source, R.id.order_confirm, "field 'orderConfirm' and method 'onViewClicked'");
    target.orderConfirm = Utils.castView(view, R.id.order_confirm, "field 'orderConfirm'", LinearLayout.class);
    viewOrderConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_shoukuan, "field 'orderShoukuan' and method 'onViewClicked'");
    target.orderShoukuan = Utils.castView(view, R.id.order_shoukuan, "field 'orderShoukuan'", LinearLayout.class);
    viewOrderShoukuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_delivery, "field 'orderDelivery' and method 'onViewClicked'");
    target.orderDelivery = Utils.castView(view, R.id.order_delivery, "field 'orderDelivery'", LinearLayout.class);
    viewOrderDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_shouhuo, "field 'orderShouhuo' and method 'onViewClicked'");
    target.orderShouhuo = Utils.castView(view, R.id.order_shouhuo, "field 'orderShouhuo'", LinearLayout.class);
    viewOrderShouhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_cancel, "field 'orderCancel' and method 'onViewClicked'");
    target.orderCancel = Utils.castView(view, R.id.order_cancel, "field 'orderCancel'", LinearLayout.class);
    viewOrderCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three lookups are for clicks only and are not cast, so any view type is accepted
    // for these ids.
    view = Utils.findRequiredView(source, R.id.all_order, "method 'onViewClicked'");
    viewAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sale_amount_view is the clickable area, while the saleAmount text above is only displayed.
    view = Utils.findRequiredView(source, R.id.sale_amount_view, "method 'onViewClicked'");
    viewSaleAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // agent_order is wired the same way, with no fragment field.
    view = Utils.findRequiredView(source, R.id.agent_order, "method 'onViewClicked'");
    viewAgentOrder = view;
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
    // A second call throws before it reaches the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Twelve fields are cleared: saleAmount, iconView and the ten entries; the three click-only
    // views have no field to clear.
    target.saleAmount = null;
    target.iconView = null;
    target.agentOrderConfirm = null;
    target.agentOrderShoukuan = null;
    target.agentOrderDelivery = null;
    target.agentOrderShouhuo = null;
    target.agentOrderCancel = null;
    target.orderConfirm = null;
    target.orderShoukuan = null;
    target.orderDelivery = null;
    target.orderShouhuo = null;
    target.orderCancel = null;

    // Listeners are removed for all thirteen clickable views, the three click-only ones first.
    viewAllOrder.setOnClickListener(null);
    viewAllOrder = null;
    viewSaleAmountView.setOnClickListener(null);
    viewSaleAmountView = null;
    viewAgentOrder.setOnClickListener(null);
    viewAgentOrder = null;
    // The agent entries' listeners go next, through the binding's own references, since the
    // fragment fields were already nulled.
    viewAgentOrderConfirm.setOnClickListener(null);
    viewAgentOrderConfirm = null;
    viewAgentOrderShoukuan.setOnClickListener(null);
    viewAgentOrderShoukuan = null;
    viewAgentOrderDelivery.setOnClickListener(null);
    viewAgentOrderDelivery = null;
    viewAgentOrderShouhuo.setOnClickListener(null);
    viewAgentOrderShouhuo = null;
    viewAgentOrderCancel.setOnClickListener(null);
    viewAgentOrderCancel = null;
    // Then the non-agent row, in the same order as it was bound.
    viewOrderConfirm.setOnClickListener(null);
    viewOrderConfirm = null;
    viewOrderShoukuan.setOnClickListener(null);
    viewOrderShoukuan = null;
    viewOrderDelivery.setOnClickListener(null);
    viewOrderDelivery = null;
    viewOrderShouhuo.setOnClickListener(null);
    viewOrderShouhuo = null;
    viewOrderCancel.setOnClickListener(null);
    viewOrderCancel = null;

    // Nulled last, so the guard stays armed for any later unbind.
    this.target = null;
  }
}
