/*
 * Binds nine views of the order list screen to fields of the activity and clears them again on
 * unbind: tab strip, segment tabs, search box, list, more label, empty placeholder, scroll view,
 * loading overlay and top image. No click listeners are set, so this binding keeps no view
 * references of its own, and unbind only nulls target fields. Each lookup is required, so a
 * missing id or a mismatched widget type throws with the quoted field name.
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

public class ToAgentOrderListActivity_ViewBinding<T extends ToAgentOrderListActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Runs on the main thread. The order of the lookups does not matter, because none of them
     * depends on another.
     */
    @UiThread
    public ToAgentOrderListActivity_ViewBinding(T target, View source) {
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

    /**
     * Copies target first and then calls super.unbind, in the same order as the other bindings. It
     * then nulls every field so the activity stops holding its views.
     */
    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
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
