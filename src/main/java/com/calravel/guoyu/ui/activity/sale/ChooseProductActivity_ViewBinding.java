package com.calravel.guoyu.ui.activity.sale;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;

/**
 * Wires the goods picker's views into the activity and routes a click on the next button to
 * onViewClicked. The screen names that button by its number (R.id.next_btn, pinned in
 * values/public.xml), so it is looked up by that number here too.
 */
public class ChooseProductActivity_ViewBinding<T extends ChooseProductActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the next button's listener; it is null after unbind.
   */
  private View viewNextBtn;

  @UiThread
  public ChooseProductActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    // If the pinned id no longer matches a view in source, this lookup throws at bind time instead
    // of leaving the button without a listener.
    view = Utils.findRequiredView(source, 2131689739, "method 'onViewClicked'");
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, so the fields below are cleared on the object that
    // was bound.
    T target = this.target;
    super.unbind();

    target.listView = null;
    target.scrollView = null;
    target.loading = null;

    // Unbind must run at most once, because this field is already null on a second call.
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
