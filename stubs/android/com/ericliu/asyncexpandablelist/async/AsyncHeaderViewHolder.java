/* Stand-in for the AsyncHeaderViewHolder of com.ericliu.asyncexpandablelist.async (AsyncExpandableListView), which no registry serves: only the members this app calls. */
package com.ericliu.asyncexpandablelist.async;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The holder of a group's header row: a click on the row opens the group (loading its items) or
 * closes it. A subclass that implements
 * {@link AsyncExpandableListView.OnGroupStateChangeListener} is told the group's state.
 */
public class AsyncHeaderViewHolder extends RecyclerView.ViewHolder {
    private final int mGroupOrdinal;
    private final AsyncExpandableListView<?, ?> mListView;

    public AsyncHeaderViewHolder(View v, int groupOrdinal, AsyncExpandableListView<?, ?> asyncExpandableListView) {
        super(v);
        mGroupOrdinal = groupOrdinal;
        mListView = asyncExpandableListView;
        v.setOnClickListener(view -> mListView.onGroupClicked(mGroupOrdinal));
    }
}
