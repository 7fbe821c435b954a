/*
 * The constructor finds each view in source, stores mobile, code and regretBtn in the activity,
 * and attaches listeners that forward clicks to onViewClicked; unbind clears those fields and
 * detaches every listener. A view missing from the layout, or of another type, makes its lookup
 * throw IllegalStateException naming the field or method it was wanted for.
 */
package com.calravel.guoyu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;

/**
 * Wires the mobile and code fields into the activity and routes clicks on regret_btn, next_btn and
 * del_btn to onViewClicked.
 */
public class ForgetPassActivity_ViewBinding<T extends ForgetPassActivity> extends BaseActivity_ViewBinding<T> {
  private View viewRegretBtn;

  private View viewNextBtn;

  private View viewDelBtn;

  @UiThread
  public ForgetPassActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // regret_btn is both a field and a click target, so one lookup serves as the listener's view
    // and, once cast, as the field.
    view = Utils.findRequiredView(source, R.id.regret_btn, "field 'regretBtn' and method 'onViewClicked'");
    target.regretBtn = Utils.castView(view, R.id.regret_btn, "field 'regretBtn'", TextView.class);
    viewRegretBtn = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself on the main
    // thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_btn, "method 'onViewClicked'");
    viewDelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the resets below do not depend on what the base
    // class leaves in this.target.
    T target = this.target;
    super.unbind();

    target.mobile = null;
    target.code = null;
    target.regretBtn = null;

    viewRegretBtn.setOnClickListener(null);
    viewRegretBtn = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewDelBtn.setOnClickListener(null);
    viewDelBtn = null;
  }
}
