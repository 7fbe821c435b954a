/*
 * Attaches the audit-detail screen's views to the activity's fields and routes taps on the confirm
 * and reject buttons to the activity's onViewClicked handler. The constructor runs the base
 * binding first. It then looks up each required view by id and casts it to the field's declared
 * type, and the lookup fails with a message naming the field when a view is absent or of another
 * type. The two button views are also kept in private fields, because unbind needs them to remove
 * the listeners. unbind clears every target field after the base unbind, then detaches and drops
 * the button views, so it expects to run once, after the constructor.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;

/**
 * 审核详情
 */

public class AuditDetailActivity_ViewBinding<T extends AuditDetailActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public AuditDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        target.editBtnView = Utils.findRequiredViewAsType(source, R.id.edit_btn_view, "field 'editBtnView'", LinearLayout.class);
        target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
        target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
        target.currentLevel = Utils.findRequiredViewAsType(source, R.id.current_level, "field 'currentLevel'", TextView.class);
        target.parentName = Utils.findRequiredViewAsType(source, R.id.parent_name, "field 'parentName'", TextView.class);
        target.applyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", TextView.class);
        target.applyReason = Utils.findRequiredViewAsType(source, R.id.apply_reason, "field 'applyReason'", EditText.class);
        target.bond = Utils.findRequiredViewAsType(source, R.id.bond, "field 'bond'", TextView.class);
        target.levelName = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'levelName'", TextView.class);
        target.memo = Utils.findRequiredViewAsType(source, R.id.memo, "field 'memo'", TextView.class);
        target.auditHistoryView = Utils.findRequiredViewAsType(source, R.id.audit_history_view, "field 'auditHistoryView'", RecyclerView.class);
        target.historyView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'historyView'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        target.payImg = Utils.findRequiredViewAsType(source, R.id.pay_img, "field 'payImg'", LinearLayout.class);
        View view;
        // The description names both the field and the handler method, so a failed lookup reports
        // both at once.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
        // Held only so unbind can remove this listener later; the target field alone is cleared
        // there.
        confirmBtnView = view;
        // The debouncing listener drops a further click that arrives before the earlier one has
        // been handled, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons call the same handler and pass the tapped view, which is how one
                // method can serve confirm and reject.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reject_btn, "field 'rejectBtn' and method 'onViewClicked'");
        target.rejectBtn = Utils.castView(view, R.id.reject_btn, "field 'rejectBtn'", TextView.class);
        rejectBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local before the base unbind runs, so the fields below can still
        // be cleared whatever the base does with its own reference.
        T target = this.target;

        super.unbind();

        target.submitBtn = null;
        target.editBtnView = null;
        target.userId = null;
        target.name = null;
        target.mobile = null;
        target.wechat = null;
        target.currentLevel = null;
        target.parentName = null;
        target.applyTime = null;
        target.applyReason = null;
        target.bond = null;
        target.levelName = null;
        target.memo = null;
        target.auditHistoryView = null;
        target.historyView = null;
        target.scrollView = null;
        target.loading = null;
        target.bottom = null;
        target.payImg = null;
        target.confirmBtn = null;
        target.rejectBtn = null;

        // The anonymous listeners capture the final target, so removing them stops the button
        // views from keeping the activity reachable after unbinding.
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        rejectBtnView.setOnClickListener(null);
        rejectBtnView = null;
    }

    private View confirmBtnView;
    private View rejectBtnView;
}
