/*
 * Binds a RechargeListFragment's segmented tab control, scroll container, list with its empty
 * view, more label, three amount labels and submit button. The submit button is the only clickable
 * view; it is both stored in a field and wired to onViewClicked(), which takes no argument since
 * there is one source. unbind clears the nine fields, nulls target, then detaches the listener,
 * and throws on a second call.
 */
package com.calravel.guoyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.flyco.tablayout.SegmentTabLayout;

/**
 * Binds the balance totals, the record filter and list, and the submit button, which is both a
 * field and the onViewClicked target.
 */
public class RechargeListFragment_ViewBinding<T extends RechargeListFragment> implements Unbinder {
    /**
     * Null after unbind; the guard in unbind relies on it.
     */
    protected T target;

    /**
     * The submit button's view, kept so unbind can remove its listener even after target.submitBtn
     * is nulled.
     */
    private View viewSubmitBtn;

    @UiThread
    public RechargeListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
        // The id here is scrollView, unlike scroll_view in sibling layouts, so the layout must use
        // this exact name.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollerView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        // Field and id differ: balanceView is bound from the balance id.
        target.balanceView = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balanceView'", TextView.class);
        target.amountRecharge = Utils.findRequiredViewAsType(source, R.id.amount_recharge, "field 'amountRecharge'", TextView.class);
        target.amountPay = Utils.findRequiredViewAsType(source, R.id.amount_pay, "field 'amountPay'", TextView.class);
        View view;
        // One lookup serves both uses: the cast fills target.submitBtn and the same view gets the
        // listener.
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        viewSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on; the no-argument onViewClicked must not need
                // to know the source.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws instead of touching the nulled viewSubmitBtn.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.scrollView = null;
        target.more = null;
        target.emptyLayout = null;
        target.listView = null;
        target.balanceView = null;
        target.amountRecharge = null;
        target.amountPay = null;
        target.submitBtn = null;

        this.target = null;

        // Removing the listener drops the views' hold on the captured fragment.
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
    }
}
