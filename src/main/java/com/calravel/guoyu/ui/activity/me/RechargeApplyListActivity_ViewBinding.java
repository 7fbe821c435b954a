/*
 * Connects the recharge application list layout to a RechargeApplyListActivity. The list, its
 * scroll container, the empty and "more" views, the loading overlay and the tab indicator become
 * fields. submit gets a debounced listener calling onViewClicked() with no arguments. unbind nulls
 * the six fields, then removes the submit listener through the reference kept here.
 */
package com.calravel.guoyu.ui.activity.me;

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
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the recharge application list and its state tabs, and routes the submit button to
 * onViewClicked.
 */
public class RechargeApplyListActivity_ViewBinding<T extends RechargeApplyListActivity> extends BaseActivity_ViewBinding<T> {
    private View viewSubmit;

    @UiThread
    public RechargeApplyListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        // The field is named tabStrip, but the id tab_strip holds a MagicIndicator here, unlike
        // the CustomTabStrip bound under the same id in AuditListActivity, so the two layouts
        // cannot share this view type.
        target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", MagicIndicator.class);
        View view;
        // submit is found only for its listener and has no field on the target.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.listView = null;
        target.scrollView = null;
        target.emptyLayout = null;
        target.more = null;
        target.loading = null;
        target.tabStrip = null;

        // Called only once per binding, since viewSubmit is null afterwards.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
