/*
 * Fills BaseListFragment's six layout fields (scroll view, header container, RecyclerView, empty
 * layout, loading view and footer container) from the source view, with no click handling. Each
 * lookup is required and typed, so a layout missing an id or using another widget type throws
 * during construction. unbind nulls the same fields and then the target.
 */
package com.calravel.guoyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

/**
 * Wires the list, its scroll view, header and footer containers, empty view and loading view into
 * the fragment's fields.
 */
public class BaseListFragment_ViewBinding<T extends BaseListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.scrollerView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollerView'", CustomScrollerView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headLayout'", LinearLayout.class);
    // The id here is R.id.list, not list_view as in the other list bindings, so layouts for this
    // base must use that id.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycleView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footer_view, "field 'footerView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind, so a second call throws
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollerView = null;
    target.headLayout = null;
    target.mRecycleView = null;
    target.emptyLayout = null;
    target.loading = null;
    target.footerView = null;

    this.target = null;
  }
}
