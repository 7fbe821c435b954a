/*
 * Wires the activity's layout views onto its fields and routes clicks on the sex label and the
 * submit button to onViewClicked; unbind undoes all of it. Lookups use the required-view helpers,
 * which fail when a view is missing or has the wrong type. Click handlers are debouncing
 * listeners, so rapid repeated taps are suppressed. The two view fields keep the click targets so
 * unbind can detach their listeners.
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

public class UserInfoEditActivity_ViewBinding<T extends UserInfoEditActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The sex label, kept so unbind can remove its click listener.
   */
  private View view2131689856;

  /**
   * The submit button, kept so unbind can remove its click listener.
   */
  private View view2131689690;

  @UiThread
  public UserInfoEditActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.idCardNo = Utils.findRequiredViewAsType(source, R.id.idCardNo, "field 'idCardNo'", EditText.class);
    View view;
    // One lookup serves both the sex field and its click binding; the cast checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
    view2131689856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", EditText.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", EditText.class);
    target.payee = Utils.findRequiredViewAsType(source, R.id.payee, "field 'payee'", EditText.class);
    target.accountPayee = Utils.findRequiredViewAsType(source, R.id.accountPayee, "field 'accountPayee'", EditText.class);
    target.openingBank = Utils.findRequiredViewAsType(source, R.id.openingBank, "field 'openingBank'", EditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes the target before calling the base unbind, then nulls each view field so the activity
    // keeps no view references afterwards.
    T target = this.target;
    super.unbind();

    target.name = null;
    target.idCardNo = null;
    target.sex = null;
    target.wechat = null;
    target.qq = null;
    target.payee = null;
    target.accountPayee = null;
    target.openingBank = null;
    target.loading = null;

    // Listeners are cleared before the references are dropped, so a later click cannot reach
    // onViewClicked on an unbound activity.
    view2131689856.setOnClickListener(null);
    view2131689856 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;
  }
}
