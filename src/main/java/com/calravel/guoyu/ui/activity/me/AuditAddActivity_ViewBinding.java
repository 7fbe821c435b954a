/*
 * Binds AuditAddActivity's views for Butter Knife. The constructor looks up each field's view by
 * id in the source view, checks its type, assigns it and wires the submit button to onViewClicked.
 * unbind reverses this after the base class unbinds, nulling every bound field and detaching the
 * button's listener. The constructor must run before the activity touches its views, and unbind
 * must run only once after that.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;

/**
 * The type parameter lets the same binding serve AuditAddActivity and its subclasses.
 */
public class AuditAddActivity_ViewBinding<T extends AuditAddActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the submit button so unbind can remove the listener set on it.
   */
  private View view2131689690;

  @UiThread
  public AuditAddActivity_ViewBinding(final T target, View source) {
    // The base binding is built first, then each required lookup throws if its id is missing or
    // has another type, naming the field in the message.
    super(target, source);

    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
    target.currentLevel = Utils.findRequiredViewAsType(source, R.id.current_level, "field 'currentLevel'", TextView.class);
    target.parentName = Utils.findRequiredViewAsType(source, R.id.parent_name, "field 'parentName'", TextView.class);
    target.applyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", TextView.class);
    target.applyReason = Utils.findRequiredViewAsType(source, R.id.apply_reason, "field 'applyReason'", EditText.class);
    target.bond = Utils.findRequiredViewAsType(source, R.id.bond, "field 'bond'", TextView.class);
    target.payImgView = Utils.findRequiredViewAsType(source, R.id.pay_img_view, "field 'payImgView'", CustomGridView.class);
    target.levelName = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'levelName'", TextView.class);
    target.memo = Utils.findRequiredViewAsType(source, R.id.memo, "field 'memo'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBarWidthNumber.class);
    target.payImg = Utils.findRequiredViewAsType(source, R.id.pay_img, "field 'payImg'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    view2131689690 = view;
    // The debouncing listener drops rapid repeat taps before onViewClicked runs, so a double tap
    // does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, and the fields are then cleared
    // through that local.
    T target = this.target;
    super.unbind();

    target.userId = null;
    target.name = null;
    target.mobile = null;
    target.wechat = null;
    target.currentLevel = null;
    target.parentName = null;
    target.applyTime = null;
    target.applyReason = null;
    target.bond = null;
    target.payImgView = null;
    target.levelName = null;
    target.memo = null;
    target.scrollView = null;
    target.loading = null;
    target.progressLayout = null;
    target.progress = null;
    target.payImg = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbinding.
    view2131689690.setOnClickListener(null);
    view2131689690 = null;
  }
}
