/*
 * Finds the activity's total_num and expand_list views in the layout and assigns them to its
 * fields after the base binding has run. unbind calls the base unbind first and then sets both
 * fields to null so the activity no longer holds those views.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ericliu.asyncexpandablelist.async.AsyncExpandableListView;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;

public class AgentListActivity_ViewBinding<T extends AgentListActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public AgentListActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
        target.expandList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandList'", AsyncExpandableListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.totalNum = null;
        target.expandList = null;
    }
}
