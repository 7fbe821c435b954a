/*
 * Attaches the current-level label and the level list of the authorization-record screen to the
 * activity after the base binding, failing if either view is absent, and sets both fields back to
 * null in unbind once the base unbind has run.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;

/**
 * 授权记录
 */

public class AuditHistoryActivity_ViewBinding<T extends AuditHistoryActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public AuditHistoryActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.currentLevel = Utils.findRequiredViewAsType(source, R.id.current_level, "field 'currentLevel'", TextView.class);
        target.levelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'levelView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.currentLevel = null;
        target.levelView = null;
    }
}
