/*
 * Looks up seven views in source and stores them in ProvinceRebateDetailsActivity's fields; unbind
 * later sets the same seven fields back to null after the base binding has unbound.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

/**
 * Wires the province rebate detail's views into the activity. It has no click handlers, so unbind
 * only nulls the fields.
 */
public class ProvinceRebateDetailsActivity_ViewBinding<T extends ProvinceRebateDetailsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * target need not be final here since no listener captures it; a missing or mistyped view makes
   * the lookup throw and stops the binding.
   */
  @UiThread
  public ProvinceRebateDetailsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    // The listView field is bound to the id list, not list_view as on the order screens.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.sumMoney = Utils.findRequiredViewAsType(source, R.id.sum_money, "field 'sumMoney'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Saved before super.unbind, so the clearing below works on this local reference.
    T target = this.target;
    super.unbind();

    // Afterwards the activity holds no reference to these views.
    target.emptyLayout = null;
    target.listView = null;
    target.scrollView = null;
    target.loading = null;
    target.sumMoney = null;
    target.more = null;
    target.timeView = null;
  }
}
