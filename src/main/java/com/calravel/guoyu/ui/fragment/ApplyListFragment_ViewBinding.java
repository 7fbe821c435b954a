/*
 * Connects ApplyListFragment's layout. The constructor fills six view fields (empty and loading
 * states, the RecyclerView, the more label, the scroll view and the search EditText) and attaches
 * a debounced handler to btn, and unbind clears them. All lookups are required, so a missing id or
 * a wrong widget type throws while binding.
 */
package com.calravel.guoyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

/**
 * Binds the sub-agent recharge records with their search box, and routes the recharge button to
 * onViewClicked.
 */
public class ApplyListFragment_ViewBinding<T extends ApplyListFragment> implements Unbinder {
    protected T target;

    /**
     * btn has no field in the fragment, so this is the only reference unbind can use to detach its
     * listener.
     */
    private View viewBtn;

    @UiThread
    public ApplyListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_v, "field 'searchView'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The fragment's handler takes no view, so the tapped view p0 is dropped here.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Repeat calls stop here, because this.target is set to null further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emptyLayout = null;
        target.loading = null;
        target.listView = null;
        target.more = null;
        target.scrollView = null;
        target.searchView = null;

        this.target = null;

        // Runs after the target is cleared. The order is harmless, because removing the listener
        // needs only viewBtn.
        viewBtn.setOnClickListener(null);
        viewBtn = null;
    }
}
