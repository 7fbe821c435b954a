/*
 * Binds WebViewActivity's progress web view by id after the parent binding has run. On unbind it
 * nulls that field once the parent has unbound, using a local copy of the target.
 */
package com.calravel.guoyu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.ProgressWebView;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public WebViewActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.webView = Utils.findRequiredViewAsType(
                source, R.id.web_view, "field 'webView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.webView = null;
    }
}
