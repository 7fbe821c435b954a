/*
 * Connects a FromAgentOrderListActivity's view fields to the views of its inflated layout, and
 * disconnects them again. The constructor looks up each id in the source view and writes the
 * result into the matching field on the target. unbind lets the base binding run first and then
 * clears every field the constructor set.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FromAgentOrderListActivity_ViewBinding<T extends FromAgentOrderListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public FromAgentOrderListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", MagicIndicator.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_v, "field 'searchView'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the clearing below does not rely
    // on this.target afterwards.
    T target = this.target;

    super.unbind();

    // After these assignments the activity no longer refers to its views; the fields must not be
    // used once unbind has run.
    target.tabStrip = null;
    target.tabLayout = null;
    target.searchView = null;
    target.listView = null;
    target.emptyLayout = null;
    target.more = null;
    target.scrollView = null;
    target.loading = null;
    target.top = null;
  }
}
