/*
 * Binds a ProvinceRebateFragment's summary views: two period labels, an amount, a completion
 * image, two rebate values, a second completion image, a standard label, a scroll container and a
 * loading view. Four views take clicks, namely left, right and the two rebate rows, and each calls
 * the same onViewClicked(View), so the fragment tells them apart by id. The constructor runs once
 * on the UI thread after the layout is inflated. unbind clears the ten fragment fields, nulls
 * target, then removes the four listeners, and may run only once.
 */
package com.calravel.guoyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;

/**
 * Binds the provincial rebate summary and routes the month buttons and the two rebate rows to
 * onViewClicked.
 */
public class ProvinceRebateFragment_ViewBinding<T extends ProvinceRebateFragment> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; the null is what makes a repeated unbind throw.
     */
    protected T target;

    /**
     * The four clickable views get no fragment field, so these private references are all unbind
     * has to detach them.
     */
    private View viewLeft;

    private View viewRight;

    private View viewOneLevelRebateView;

    private View viewTwoLevelRebateView;

    @UiThread
    public ProvinceRebateFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Ten display views are bound straight to fields; a missing id or wrong class throws here
        // with the quoted field name.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.detailTime = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detailTime'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.isCompleteView = Utils.findRequiredViewAsType(source, R.id.is_complete_view, "field 'isCompleteView'", ImageView.class);
        target.oneLevelRebate = Utils.findRequiredViewAsType(source, R.id.one_level_rebate, "field 'oneLevelRebate'", TextView.class);
        target.twoLevelRebate = Utils.findRequiredViewAsType(source, R.id.two_level_rebate, "field 'twoLevelRebate'", TextView.class);
        target.twoLevelCompletion = Utils.findRequiredViewAsType(source, R.id.two_level_completion, "field 'twoLevelCompletion'", ImageView.class);
        target.twoStandard = Utils.findRequiredViewAsType(source, R.id.two_standard, "field 'twoStandard'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        View view;
        // The month buttons are looked up only for clicks, so their view class is not checked.
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        viewLeft = view;
        // Debounced: rapid repeat taps are dropped, so one tap reaches onViewClicked once.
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
        // The two rebate rows are separate clickable containers from the oneLevelRebate and
        // twoLevelRebate text fields, which are display-only.
        view = Utils.findRequiredView(source, R.id.one_level_rebate_view, "method 'onViewClicked'");
        viewOneLevelRebateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.two_level_rebate_view, "method 'onViewClicked'");
        viewTwoLevelRebateView = view;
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
        // Fails fast on a second call instead of dereferencing the already nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.time = null;
        target.detailTime = null;
        target.amount = null;
        target.isCompleteView = null;
        target.oneLevelRebate = null;
        target.twoLevelRebate = null;
        target.twoLevelCompletion = null;
        target.twoStandard = null;
        target.scrollView = null;
        target.loading = null;

        // Nulled before the listeners go; the following lines use only this binding's own fields,
        // so the order is harmless.
        this.target = null;

        // Detaching the listeners stops the views from keeping the captured fragment alive.
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewOneLevelRebateView.setOnClickListener(null);
        viewOneLevelRebateView = null;
        viewTwoLevelRebateView.setOnClickListener(null);
        viewTwoLevelRebateView = null;
    }
}
