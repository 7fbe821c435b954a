/*
 * Connects the rebate detail layout to a RebateDetailActivity's eleven view fields after the base
 * binding has run, and nulls each of them in unbind. No listeners are attached, so nothing here
 * routes clicks. Any interaction with these views, such as reading the search box or toggling the
 * loading overlay, is left to the activity. Every lookup is required, so the layout must hold all
 * eleven ids with matching view types.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

/**
 * Binds the rebate detail screen: the agent's profile, the order list with its empty and "more"
 * views, the search box and the loading overlay.
 */
public class RebateDetailActivity_ViewBinding<T extends RebateDetailActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public RebateDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        // The id search_v maps to the field searchView; the description passed in names the field,
        // so a lookup failure reports searchView rather than the id.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_v, "field 'searchView'", EditText.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the fields below can still be cleared after the base
        // class finishes.
        T target = this.target;
        super.unbind();

        target.avatar = null;
        target.name = null;
        target.level = null;
        target.mobile = null;
        target.money = null;
        target.listView = null;
        target.scrollView = null;
        target.more = null;
        target.loading = null;
        target.emptyLayout = null;
        target.searchView = null;
    }
}
