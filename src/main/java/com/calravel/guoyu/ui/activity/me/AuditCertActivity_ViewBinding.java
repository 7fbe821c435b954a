/*
 * Binds the activity's ProgressWebView field to the R.id.web_view view on construction, after the
 * base class binding, and clears it again on unbind.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.ProgressWebView;

public class AuditCertActivity_ViewBinding<T extends AuditCertActivity> extends BaseActivity_ViewBinding<T> {

  @UiThread
  public AuditCertActivity_ViewBinding(T target, View source) {
    super(target, source);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind() so its field can still be cleared
    // through it afterwards.
    T target = this.target;
    super.unbind();
    target.webView = null;
  }
}
