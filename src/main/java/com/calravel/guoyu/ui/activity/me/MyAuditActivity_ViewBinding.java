/*
 * Connects the authorization screen's layout to a MyAuditActivity. Four labels are bound as
 * fields. addApply is both a field and a click source, while audit_info and audit_cert are click
 * sources with no field. All three listeners call onViewClicked(View), so the activity tells them
 * apart by the passed view. unbind clears the fields first, then removes the listeners through the
 * views held here.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;

/**
 * 我的授权认证: binds the level and contact labels and routes clicks on audit_info, audit_cert and
 * addApply to onViewClicked.
 */
public class MyAuditActivity_ViewBinding<T extends MyAuditActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held for unbind: addApply is also in target.addApply, but that field is cleared before the
   * listeners are removed, and the other two views have no target field at all.
   */
  private View viewAddApply;

  private View viewAuditInfo;

  private View viewAuditCert;

  @UiThread
  public MyAuditActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
    target.idCardNo = Utils.findRequiredViewAsType(source, R.id.idCardNo, "field 'idCardNo'", TextView.class);
    // findRequiredView throws with this description if the layout has no addApply, and castView
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.addApply, "field 'addApply' and method 'onViewClicked'");
    target.addApply = Utils.castView(view, R.id.addApply, "field 'addApply'", TextView.class);
    viewAddApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description mentions only the method because this view is never cast or stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.audit_info, "method 'onViewClicked'");
    viewAuditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audit_cert, "method 'onViewClicked'");
    viewAuditCert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.level = null;
    target.mobile = null;
    target.wechat = null;
    target.idCardNo = null;
    target.addApply = null;

    // Detached after the fields are nulled, so these private references are what keep the views
    // reachable; a second unbind would throw on them.
    viewAddApply.setOnClickListener(null);
    viewAddApply = null;
    viewAuditInfo.setOnClickListener(null);
    viewAuditInfo = null;
    viewAuditCert.setOnClickListener(null);
    viewAuditCert = null;
  }
}
