/*
 * Binds the two views that ChooseAgentActivity uses to its fields after the base binding runs. It
 * clears them again on unbind, so the activity keeps no references to its views.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ericliu.asyncexpandablelist.async.AsyncExpandableListView;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;

public class ChooseAgentActivity_ViewBinding<T extends ChooseAgentActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ChooseAgentActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails with an error naming the field if the id is absent or the
        // view has another type.
        target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
        target.expandList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandList'", AsyncExpandableListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.totalNum = null;
        // The fields are nulled after super.unbind() through the local target read before it.
        target.expandList = null;
    }
}
