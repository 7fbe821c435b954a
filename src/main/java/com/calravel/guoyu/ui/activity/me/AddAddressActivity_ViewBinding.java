/*
 * Connects the address form layout to an AddAddressActivity. The loading overlay, the name and
 * mobile labels, the area label and the detail input become fields, while area and submit_btn get
 * debounced listeners calling onViewClicked(View). area is both a field and a click source;
 * submit_btn is only a click source. unbind clears the fields and removes both listeners.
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

/**
 * Wires the address form's views into the activity's fields and routes clicks on submit_btn and
 * area to onViewClicked.
 */
public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> extends BaseActivity_ViewBinding<T> {
  private View viewSubmitBtn;

  private View viewArea;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    // The id area is bound into the field areaView, not a field named area, so the activity reads
    // the chosen region through areaView.
    view = Utils.findRequiredView(source, R.id.area, "field 'areaView' and method 'onViewClicked'");
    target.areaView = Utils.castView(view, R.id.area, "field 'areaView'", TextView.class);
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", EditText.class);
    // submit_btn has no target field; viewSubmitBtn is the only reference kept, so that unbind can
    // remove its listener.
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
    super.unbind();

    target.loading = null;
    target.name = null;
    target.mobile = null;
    target.areaView = null;
    target.addressDetail = null;

    // Must run only once, since each view reference is nulled right after its listener is cleared.
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
