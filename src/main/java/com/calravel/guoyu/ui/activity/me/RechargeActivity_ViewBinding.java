/*
 * Connects the recharge form layout to a RechargeActivity and wires its confirm button. Ten views
 * become target fields, including the amount and memo inputs, a grid for payment images, and a
 * numbered round progress bar inside its own layout. bt_confirm is looked up only to attach a
 * debounced listener that calls the no-argument onViewClicked(). unbind nulls the fields and then
 * removes that listener through the view kept here.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;

/**
 * Binds the sub-agent recharge form and routes the confirm button to onViewClicked.
 */
public class RechargeActivity_ViewBinding<T extends RechargeActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The confirm button's only reference in the binding, since the target has no field for it.
     */
    private View viewBtConfirm;

    @UiThread
    public RechargeActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        // money and memo are bound as EditText, not TextView, so a layout that uses a plain
        // TextView for either id fails the cast here.
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
        target.memo = Utils.findRequiredViewAsType(source, R.id.memo, "field 'memo'", EditText.class);
        target.payImgView = Utils.findRequiredViewAsType(source, R.id.pay_img_view, "field 'payImgView'", CustomGridView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBarWidthNumber.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
        viewBtConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // With one click source the handler takes no view, so the tapped view is
                // discarded.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.avatar = null;
        target.mobile = null;
        target.name = null;
        target.money = null;
        target.memo = null;
        target.payImgView = null;
        target.loading = null;
        target.scrollView = null;
        target.progress = null;
        target.progressLayout = null;

        // Removing the listener drops the captured target from the button; unbind runs only once,
        // since viewBtConfirm is null afterwards.
        viewBtConfirm.setOnClickListener(null);
        viewBtConfirm = null;
    }
}
