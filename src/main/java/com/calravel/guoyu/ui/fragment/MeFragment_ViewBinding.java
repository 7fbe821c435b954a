/*
 * Binds the views of the profile page into a MeFragment's fields by resource id and hooks click
 * listeners that all call the fragment's single onViewClicked(View). The constructor does all the
 * work once, on the UI thread, and keeps each clickable view in a private field. unbind later uses
 * those fields to detach the listeners and clears every fragment field set here, so the views can
 * be released with the layout. Construction must follow inflation of a layout that holds every id
 * used here, and unbind may run only once.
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
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.CustomGridView;

/**
 * Wires the profile, the icon grid and the order-state entries into the fragment's fields and
 * routes their clicks to onViewClicked.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null at the end, and that null is how
   * a second unbind is detected.
   */
  protected T target;

  /**
   * Each viewX field keeps a clickable view only so unbind can drop its listener; info and
   * all_order get no fragment field, so these private fields are their only reference.
   */
  private View viewAvatar;

  private View viewInfo;

  private View viewAllOrder;

  private View viewOrder1;

  private View viewOrder2;

  private View viewOrder3;

  private View viewOrder4;

  private View viewOrder5;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, and castView
    // throws if the view is not a CircleImageView, so a mismatch between layout and fields fails
    // here at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
    viewAvatar = view;
    // Every listener passes the clicked view on, so onViewClicked must tell the sources apart by
    // id; the debouncing base class drops rapid repeat clicks. The anonymous class captures the
    // final target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: bound straight to fields with no listener, so no private view field is
    // kept for them.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", CustomGridView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    // The five order entries repeat the avatar pattern: find, cast to LinearLayout, keep for
    // unbind, then route the click.
    view = Utils.findRequiredView(source, R.id.order1, "field 'order1' and method 'onViewClicked'");
    target.order1 = Utils.castView(view, R.id.order1, "field 'order1'", LinearLayout.class);
    viewOrder1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order2, "field 'order2' and method 'onViewClicked'");
    target.order2 = Utils.castView(view, R.id.order2, "field 'order2'", LinearLayout.class);
    viewOrder2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order3, "field 'order3' and method 'onViewClicked'");
    target.order3 = Utils.castView(view, R.id.order3, "field 'order3'", LinearLayout.class);
    viewOrder3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order4, "field 'order4' and method 'onViewClicked'");
    target.order4 = Utils.castView(view, R.id.order4, "field 'order4'", LinearLayout.class);
    viewOrder4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order5, "field 'order5' and method 'onViewClicked'");
    target.order5 = Utils.castView(view, R.id.order5, "field 'order5'", LinearLayout.class);
    viewOrder5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // info and all_order are bound only for clicks and never cast, so any view type is accepted
    // for these ids.
    view = Utils.findRequiredView(source, R.id.info, "method 'onViewClicked'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order, "method 'onViewClicked'");
    viewAllOrder = view;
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
    // A second call fails fast instead of calling setOnClickListener on view fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets it be kept without holding the released view tree.
    target.avatar = null;
    target.name = null;
    target.mobile = null;
    target.balance = null;
    target.grade = null;
    target.iconView = null;
    target.version = null;
    target.order1 = null;
    target.order2 = null;
    target.order3 = null;
    target.order4 = null;
    target.order5 = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewAllOrder.setOnClickListener(null);
    viewAllOrder = null;
    viewOrder1.setOnClickListener(null);
    viewOrder1 = null;
    viewOrder2.setOnClickListener(null);
    viewOrder2 = null;
    viewOrder3.setOnClickListener(null);
    viewOrder3 = null;
    viewOrder4.setOnClickListener(null);
    viewOrder4 = null;
    viewOrder5.setOnClickListener(null);
    viewOrder5 = null;

    // Cleared last; from here on any unbind call throws.
    this.target = null;
  }
}
