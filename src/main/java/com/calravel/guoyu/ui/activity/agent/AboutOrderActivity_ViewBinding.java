/*
 * The constructor stores twelve views in the activity, among them two RecyclerViews, a
 * SegmentTabLayout and a CustomScrollerView, and gives the left and right arrows debouncing
 * listeners that call onViewClicked; unbind nulls all twelve fields and detaches both listeners. A
 * missing id, or a view of a different type, makes construction throw IllegalStateException naming
 * the field or method.
 */
package com.calravel.guoyu.ui.activity.agent;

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
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.flyco.tablayout.SegmentTabLayout;

/**
 * Binds the month summary, the order and product lists and routes taps on the previous and next
 * month arrows (left, right) to onViewClicked.
 */
public class AboutOrderActivity_ViewBinding<T extends AboutOrderActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * References kept only for unbind, since the activity holds no field for the arrows.
   */
  private View viewLeft;

  private View viewRight;

  @UiThread
  public AboutOrderActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.monthAchievement = Utils.findRequiredViewAsType(source, R.id.month_achievement, "field 'monthAchievement'", TextView.class);
    target.monthDetailView = Utils.findRequiredViewAsType(source, R.id.month_detail_view, "field 'monthDetailView'", TextView.class);
    target.monthProfit = Utils.findRequiredViewAsType(source, R.id.month_profit, "field 'monthProfit'", TextView.class);
    target.monthSales = Utils.findRequiredViewAsType(source, R.id.month_sales, "field 'monthSales'", TextView.class);
    // listView and goodsList are distinct RecyclerViews with their own ids; swapping the ids would
    // swap which list each field drives.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    // The scroll_view id must name a CustomScrollerView or a subclass of it, or the cast fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap that arrives before the debouncing listener re-enables itself on the main thread
        // is ignored, so a quick double tap on an arrow calls onViewClicked once.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind(), so the resets below do not rely on this.target afterwards.
    T target = this.target;
    super.unbind();

    target.monthAchievement = null;
    target.monthDetailView = null;
    target.monthProfit = null;
    target.monthSales = null;
    target.listView = null;
    target.loading = null;
    target.emptyLayout = null;
    target.tabLayout = null;
    target.goodsList = null;
    target.time = null;
    target.more = null;
    target.scrollView = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
