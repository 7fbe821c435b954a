/*
 * Connects OrderCancelActivity's three view fields and its submit-button click to the inflated
 * layout, and undoes both in unbind.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;

public class OrderCancelActivity_ViewBinding<T extends OrderCancelActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the submit button so unbind can remove its click listener.
   */
  private View view2131689690;

  @UiThread
  public OrderCancelActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.reasonTitle = Utils.findRequiredViewAsType(source, R.id.reason_title, "field 'reasonTitle'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", EditText.class);
    target.memo = Utils.findRequiredViewAsType(source, R.id.memo, "field 'memo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    view2131689690 = view;
    // ButterKnife's debouncing listener ignores a tap that arrives while an earlier tap is still
    // being handled, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields below can still be cleared.
    T target = this.target;

    super.unbind();

    target.reasonTitle = null;
    target.reason = null;
    target.memo = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    view2131689690.setOnClickListener(null);
    view2131689690 = null;
  }
}
