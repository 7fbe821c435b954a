/*
 * Binds the rebate summary screen's views to fields of its activity and sends clicks on eight of
 * those views to the activity's single onViewClicked handler. The constructor finds each view in
 * source by id, casts it to the declared widget type and stores it on the target. For each
 * clickable view it also keeps the view in a private field of this binding. unbind later clears
 * the target fields and uses those kept views to detach the listeners, so it needs the constructor
 * to have run first. Within this binding, unbind is the only place the listeners are removed.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;

/**
 * The type bound ties this binding to SaleRebateActivity or a subclass, so every field assigned
 * below must exist on that class and be visible from this package.
 */
public class SaleRebateActivity_ViewBinding<T extends SaleRebateActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Each ...ClickTarget field holds a view whose listener is set in the constructor. They are
     * kept only so unbind can reach those views again to remove the listeners, since the activity
     * never gets a reference to left and right.
     */
    private View oneLevelRebateClickTarget;
    private View twoLevelRebateClickTarget;
    private View monthRebateClickTarget;
    private View mySellClickTarget;
    private View monthManageRebateClickTarget;
    private View yearsMoneyClickTarget;
    private View leftClickTarget;
    private View rightClickTarget;

    /**
     * Runs on the main thread, as the annotation requires, because it touches views and sets
     * listeners. Every lookup is required: a missing id or a view of another type makes the
     * library throw, naming the field or method from the description string, rather than leaving a
     * null field.
     */
    @UiThread
    public SaleRebateActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.monthMoney = Utils.findRequiredViewAsType(source, R.id.month_money, "field 'monthMoney'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.dateTitle = Utils.findRequiredViewAsType(source, R.id.date_title, "field 'dateTitle'", TextView.class);
        target.oneLevelRebate = Utils.findRequiredViewAsType(source, R.id.one_level_rebate, "field 'oneLevelRebate'", TextView.class);
        // One local is reused for every clickable view. For each one it is filled by
        // findRequiredView, cast for the activity field, saved in the matching click-target field
        // and then given its listener, in that order.
        View view;
        view = Utils.findRequiredView(source, R.id.one_level_rebate_view, "field 'oneLevelRebateView' and method 'onViewClicked'");
        target.oneLevelRebateView = Utils.castView(view, R.id.one_level_rebate_view, "field 'oneLevelRebateView'", LinearLayout.class);
        oneLevelRebateClickTarget = view;
        // The debouncing listener drops rapid repeat taps before calling doClick, so a double tap
        // reaches the handler once. Each listener only forwards the clicked view to
        // target.onViewClicked, so one handler serves all eight views and must tell them apart by
        // the view it receives.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.twoStandard = Utils.findRequiredViewAsType(source, R.id.two_standard, "field 'twoStandard'", TextView.class);
        target.twoLevelRebate = Utils.findRequiredViewAsType(source, R.id.two_level_rebate, "field 'twoLevelRebate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.two_level_rebate_view, "field 'twoLevelRebateView' and method 'onViewClicked'");
        target.twoLevelRebateView = Utils.castView(view, R.id.two_level_rebate_view, "field 'twoLevelRebateView'", LinearLayout.class);
        twoLevelRebateClickTarget = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.monthRebate = Utils.findRequiredViewAsType(source, R.id.month_rebate, "field 'monthRebate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.month_rebate_view, "field 'monthRebateView' and method 'onViewClicked'");
        target.monthRebateView = Utils.castView(view, R.id.month_rebate_view, "field 'monthRebateView'", LinearLayout.class);
        monthRebateClickTarget = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mySell = Utils.findRequiredViewAsType(source, R.id.my_sell, "field 'mySell'", TextView.class);
        view = Utils.findRequiredView(source, R.id.my_sell_view, "field 'mySellView' and method 'onViewClicked'");
        target.mySellView = Utils.castView(view, R.id.my_sell_view, "field 'mySellView'", LinearLayout.class);
        mySellClickTarget = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.monthManageRebate = Utils.findRequiredViewAsType(source, R.id.month_manage_rebate, "field 'monthManageRebate'", TextView.class);
        target.monthStandard = Utils.findRequiredViewAsType(source, R.id.month_standard, "field 'monthStandard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.month_manage_rebate_view, "field 'monthManageRebateView' and method 'onViewClicked'");
        target.monthManageRebateView = Utils.castView(view, R.id.month_manage_rebate_view, "field 'monthManageRebateView'", LinearLayout.class);
        monthManageRebateClickTarget = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.yearsMoney = Utils.findRequiredViewAsType(source, R.id.years_money, "field 'yearsMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.years_money_view, "field 'yearsMoneyView' and method 'onViewClicked'");
        target.yearsMoneyView = Utils.castView(view, R.id.years_money_view, "field 'yearsMoneyView'", LinearLayout.class);
        yearsMoneyClickTarget = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        // left and right are looked up only for their click behaviour: the description string
        // names no field, and they are stored only in this binding.
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        leftClickTarget = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right, "method 'onViewClicked'");
        rightClickTarget = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * target is read into a local before super.unbind, so the fields can still be cleared even if
     * the parent drops its own reference. The views are nulled so the activity no longer holds the
     * layout after unbinding.
     */
    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.monthMoney = null;
        target.time = null;
        target.dateTitle = null;
        target.oneLevelRebate = null;
        target.oneLevelRebateView = null;
        target.twoStandard = null;
        target.twoLevelRebate = null;
        target.twoLevelRebateView = null;
        target.monthRebate = null;
        target.monthRebateView = null;
        target.mySell = null;
        target.mySellView = null;
        target.monthManageRebate = null;
        target.monthStandard = null;
        target.monthManageRebateView = null;
        target.yearsMoney = null;
        target.yearsMoneyView = null;
        target.loading = null;

        // Each listener is removed before its view reference is dropped, because the listener
        // objects capture target and would keep the activity reachable from its views. After this
        // block every click field is null, so unbind must run only once.
        oneLevelRebateClickTarget.setOnClickListener(null);
        oneLevelRebateClickTarget = null;
        twoLevelRebateClickTarget.setOnClickListener(null);
        twoLevelRebateClickTarget = null;
        monthRebateClickTarget.setOnClickListener(null);
        monthRebateClickTarget = null;
        mySellClickTarget.setOnClickListener(null);
        mySellClickTarget = null;
        monthManageRebateClickTarget.setOnClickListener(null);
        monthManageRebateClickTarget = null;
        yearsMoneyClickTarget.setOnClickListener(null);
        yearsMoneyClickTarget = null;
        leftClickTarget.setOnClickListener(null);
        leftClickTarget = null;
        rightClickTarget.setOnClickListener(null);
        rightClickTarget = null;
    }
}
