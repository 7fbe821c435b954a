/*
 * Binds the four splash views of WelcomeActivity from a view hierarchy, on top of the base
 * activity's bindings, and clears them again on unbind.
 */
package com.calravel.guoyu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public WelcomeActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails at once when the id is missing or the view has another type, so the bound
    // layout must contain all four.
    target.seconds = Utils.findRequiredViewAsType(source, R.id.seconds, "field 'seconds'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so these fields are cleared on the same target whatever the base
    // class does with its reference.
    T target = this.target;
    super.unbind();

    target.seconds = null;
    target.img = null;
    target.img1 = null;
    target.imageView = null;
  }
}
