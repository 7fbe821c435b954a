/*
 * Binds the required WebView of MessageActivity to its webView field after the base binding runs,
 * and nulls that field on unbind.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.ProgressWebView;

public class MessageActivity_ViewBinding<T extends MessageActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MessageActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind(), so its field can still be cleared afterwards.
        T target = this.target;

        super.unbind();

        target.webView = null;
    }
}
