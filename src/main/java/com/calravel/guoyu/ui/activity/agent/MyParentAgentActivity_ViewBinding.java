/*
 * Connects the parent-agent layout's views to a MyParentAgentActivity and lets taps on the call
 * button reach the activity. Display fields are stored directly on the target. The call button
 * gets a debounced listener but no field, so its view is kept here only for unbind to detach.
 * unbind clears every field and the listener that the constructor set.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;

/**
 * Binds the parent agent's detail views and routes taps on call_btn to onViewClicked.
 */
public class MyParentAgentActivity_ViewBinding<T extends MyParentAgentActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The only handle on the call button, needed because the target has no field for it.
   */
  private View viewCallBtn;

  @UiThread
  public MyParentAgentActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
    target.payeeName = Utils.findRequiredViewAsType(source, R.id.payee_name, "field 'payeeName'", TextView.class);
    target.accountPayee = Utils.findRequiredViewAsType(source, R.id.accountPayee, "field 'accountPayee'", TextView.class);
    target.openingBank = Utils.findRequiredViewAsType(source, R.id.openingBank, "field 'openingBank'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    View view;
    // The description names only the method, since this view is found for its listener and is
    // never cast or stored on the target.
    view = Utils.findRequiredView(source, R.id.call_btn, "method 'onViewClicked'");
    viewCallBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked and discards the tapped view, because this binding
        // has a single click source.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.name = null;
    target.avatar = null;
    target.scrollView = null;
    target.mobile = null;
    target.wechat = null;
    target.qq = null;
    target.payeeName = null;
    target.accountPayee = null;
    target.openingBank = null;
    target.userId = null;

    // Detaching before nulling keeps the button from holding the listener, which captures target;
    // a second unbind would throw here because viewCallBtn is already null.
    viewCallBtn.setOnClickListener(null);
    viewCallBtn = null;
  }
}
