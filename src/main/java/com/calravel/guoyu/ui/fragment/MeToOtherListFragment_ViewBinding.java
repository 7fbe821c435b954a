/*
 * Binds the views of a month-based list screen into a MeToOtherListFragment: two period labels, a
 * total, a RecyclerView with its empty and loading views, a scroll container and a more label.
 * Only left and right take clicks, and both go to the same onViewClicked(View), which must branch
 * on the view id. unbind clears the fragment's fields, nulls target, then detaches both listeners,
 * and throws if called again.
 */
package com.calravel.guoyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

/**
 * Binds the month switcher, total and list of the rebates the agent gave, and routes the
 * previous/next month buttons to onViewClicked.
 */
public class MeToOtherListFragment_ViewBinding<T extends MeToOtherListFragment> implements Unbinder {
    /**
     * Null after unbind; unbind reads it first to refuse a second call.
     */
    protected T target;

    /**
     * viewLeft and viewRight have no fragment field, so these are the only references unbind has
     * for removing their listeners.
     */
    private View viewLeft;

    private View viewRight;

    @UiThread
    public MeToOtherListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, so the
        // layout must carry all eight ids with these types.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.detailTime = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detailTime'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        View view;
        // left and right are bound only for clicks, so their view type is not checked.
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        viewLeft = view;
        // The debouncing listener drops rapid repeat taps, so quick double taps on the month
        // buttons reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.time = null;
        target.detailTime = null;
        target.amount = null;
        target.listView = null;
        target.emptyLayout = null;
        target.scrollView = null;
        target.more = null;
        target.loading = null;

        // Nulled before the listeners are removed; the remaining lines touch only this binding's
        // own view fields, so the order does not matter here.
        this.target = null;

        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
    }
}
