/*
 * The constructor stores psd, showPassword and confirmPsd in the activity and routes clicks on the
 * toggle and the submit button to onViewClicked; unbind clears the three fields and both
 * listeners. A missing id or a wrong view type makes the lookup throw IllegalStateException.
 */
package com.calravel.guoyu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;

/**
 * Wires the two password fields and the show-password toggle into the activity and routes clicks
 * on submit_btn and show_password to onViewClicked.
 */
public class SetPasswordActivity_ViewBinding<T extends SetPasswordActivity> extends BaseActivity_ViewBinding<T> {
  private View viewSubmitBtn;

  private View viewShowPassword;

  @UiThread
  public SetPasswordActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.psd = Utils.findRequiredViewAsType(source, R.id.psd, "field 'psd'", EditText.class);
    // show_password is both a field and a click target, so the one lookup is kept for the listener
    // and cast to ImageButton for the field.
    view = Utils.findRequiredView(source, R.id.show_password, "field 'showPassword' and method 'onViewClicked'");
    target.showPassword = Utils.castView(view, R.id.show_password, "field 'showPassword'", ImageButton.class);
    viewShowPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in order, so when several ids are missing, the first one reached is the one
    // reported.
    target.confirmPsd = Utils.findRequiredViewAsType(source, R.id.confirm_psd, "field 'confirmPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmitBtn = view;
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
    // The target was copied to a local first, so these resets do not rely on this.target after the
    // base unbind.
    super.unbind();

    target.psd = null;
    target.showPassword = null;
    target.confirmPsd = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewShowPassword.setOnClickListener(null);
    viewShowPassword = null;
  }
}
