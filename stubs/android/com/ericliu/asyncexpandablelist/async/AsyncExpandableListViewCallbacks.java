/* Stand-in for the AsyncExpandableListViewCallbacks of com.ericliu.asyncexpandablelist.async (AsyncExpandableListView), which no registry serves: only the members this app calls. */
package com.ericliu.asyncexpandablelist.async;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * What an {@link AsyncExpandableListView} asks of its owner: its rows, and the items of a group
 * when that group is opened.
 */
public interface AsyncExpandableListViewCallbacks<T1, T2> {

    /**
     * A group was opened: load its items, then hand them to
     * {@link AsyncExpandableListView#onFinishLoadingGroup(int, java.util.List)}.
     */
    void onStartLoadingGroup(int groupOrdinal);

    AsyncHeaderViewHolder newCollectionHeaderView(Context context, int groupOrdinal, ViewGroup parent);

    RecyclerView.ViewHolder newCollectionItemView(Context context, int groupOrdinal, ViewGroup parent);

    void bindCollectionHeaderView(Context context, AsyncHeaderViewHolder holder, int groupOrdinal, T1 headerItem);

    void bindCollectionItemView(Context context, RecyclerView.ViewHolder holder, int groupOrdinal, T2 item);
}
