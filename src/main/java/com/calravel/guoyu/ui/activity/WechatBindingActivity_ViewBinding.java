/*
 * The constructor stores mobile, psd and loading in the activity and gives del_btn and submit_btn
 * debouncing listeners that call onViewClicked; unbind undoes both. If any of the five ids is
 * missing from source or names a view of the wrong type, construction throws
 * IllegalStateException.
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
 * Wires the binding form into the activity's fields and routes clicks on del_btn and submit_btn to
 * onViewClicked.
 */
public class WechatBindingActivity_ViewBinding<T extends WechatBindingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the listeners; the activity keeps no field for either button.
   */
  private View viewDelBtn;

  private View viewSubmitBtn;

  @UiThread
  public WechatBindingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.psd = Utils.findRequiredViewAsType(source, R.id.psd, "field 'psd'", EditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.del_btn, "method 'onViewClicked'");
    viewDelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmitBtn = view;
    // Clicks that arrive before the listener re-enables itself on the main thread are dropped, so
    // a double tap on submit_btn calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind(), so the resets below do not depend on this.target afterwards.
    T target = this.target;
    super.unbind();

    target.mobile = null;
    target.psd = null;
    target.loading = null;

    viewDelBtn.setOnClickListener(null);
    viewDelBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
