/*
 * Connects the views of the audit list layout to an AuditListActivity's fields after the base
 * binding runs, and clears them again on unbind. No listeners are set, so unbind has nothing to
 * detach.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.CustomTabStrip;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

/**
 * Binds the status tabs and the list of sub-agent applications.
 */
public class AuditListActivity_ViewBinding<T extends AuditListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AuditListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the id is absent or the view has another class, so the layout must
    // contain all six views with exactly these types.
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", CustomTabStrip.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields below can be cleared regardless of how the base
    // class handles its own target reference.
    T target = this.target;
    super.unbind();

    target.tabStrip = null;
    target.list = null;
    target.scrollView = null;
    target.loading = null;
    target.more = null;
    target.emptyLayout = null;
  }
}
