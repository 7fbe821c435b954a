/*
 * Finds InviteActivity's level text and loading overlay by id and stores them in the target's
 * fields, and sends share-button clicks to onViewClicked; unbind undoes both.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;

public class InviteActivity_ViewBinding<T extends InviteActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the share button so that unbind can remove its click listener.
   */
  private View view2131689744;

  @UiThread
  public InviteActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
    view2131689744 = view;
    // A debouncing listener drops a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Clearing the fields after super.unbind drops the activity's references to these views.
    target.level = null;
    target.loading = null;

    view2131689744.setOnClickListener(null);
    view2131689744 = null;
  }
}
