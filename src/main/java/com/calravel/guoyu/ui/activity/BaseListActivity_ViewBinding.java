/*
 * Connects the list screen's annotated fields to views from the inflated layout, after the base
 * binding has done its own work. The constructor fills the six fields and unbind sets them back to
 * null.
 */
package com.calravel.guoyu.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

public class BaseListActivity_ViewBinding<T extends BaseListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BaseListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout must contain all six views.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycleView'", RecyclerView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headLayout'", LinearLayout.class);
    target.more = Utils.findRequiredView(source, R.id.more, "field 'more'");
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.scrollerView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollerView'", CustomScrollerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    // A local reference is taken first, so the fields below are cleared through it and not through
    // this.target after the base unbind has run.
    T target = this.target;

    super.unbind();

    // Clearing the fields stops the screen from keeping the views once it is unbound.
    target.mRecycleView = null;
    target.headLayout = null;
    target.more = null;
    target.loading = null;
    target.scrollerView = null;
    target.emptyLayout = null;
  }
}
