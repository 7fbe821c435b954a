/*
 * The constructor stores username, password and loading in the activity and hooks the four
 * clickable views to onViewClicked through debouncing listeners; unbind nulls those fields and
 * detaches the listeners. A lookup throws IllegalStateException, naming the field or method in its
 * message, if its id is absent from source or the view has the wrong type, so the layout must
 * contain all seven ids.
 */
package com.calravel.guoyu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;

/**
 * Wires the login form into the activity's fields and routes clicks on wechat, forget_psd,
 * register_btn and login_btn to onViewClicked.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The clickable views have no activity field, so these references are what let unbind remove
   * their listeners.
   */
  private View viewWechat;

  private View viewForgetPsd;

  private View viewRegisterBtn;

  private View viewLoginBtn;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // loading must be a RelativeLayout in the layout; any other view type fails the cast here.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onViewClicked'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_psd, "method 'onViewClicked'");
    viewForgetPsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onViewClicked'");
    viewRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken before super.unbind(), so the field resets below use the target this binding was built
    // with.
    T target = this.target;
    super.unbind();

    target.username = null;
    target.password = null;
    target.loading = null;

    // Detaching the listeners and dropping the references keeps the binding from holding the
    // layout's views.
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewForgetPsd.setOnClickListener(null);
    viewForgetPsd = null;
    viewRegisterBtn.setOnClickListener(null);
    viewRegisterBtn = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}
