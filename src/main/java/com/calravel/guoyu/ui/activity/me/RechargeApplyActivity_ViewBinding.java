/*
 * Binds the activity's annotated fields to views in the given layout and routes submit button
 * clicks to onViewClicked. The constructor looks up each required view by id and casts it to the
 * field's type. unbind keeps the target in a local before calling super.unbind, then nulls every
 * bound field and removes the button's listener.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;

public class RechargeApplyActivity_ViewBinding<T extends RechargeApplyActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Holds the submit button so unbind can remove its listener.
     */
    private View view2131689690;

    @UiThread
    public RechargeApplyActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // The quoted field name is used in the error if the id is missing from the layout or the
        // view has a different type.
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
        target.payImgView = Utils.findRequiredViewAsType(source, R.id.pay_img_view, "field 'payImgView'", CustomGridView.class);
        target.memo = Utils.findRequiredViewAsType(source, R.id.memo, "field 'memo'", EditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBarWidthNumber.class);
        View view;
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
        view2131689690 = view;
        // The debouncing listener drops repeated clicks that arrive before it re-enables itself on
        // the main thread, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The local keeps a reference to the target so each field can still be cleared after
        // super.unbind runs.
        T target = this.target;
        super.unbind();

        target.top = null;
        target.money = null;
        target.payImgView = null;
        target.memo = null;
        target.scrollView = null;
        target.loading = null;
        target.progressLayout = null;
        target.progress = null;

        // Removing the listener drops the anonymous listener's reference to the target.
        view2131689690.setOnClickListener(null);
        view2131689690 = null;
    }
}
