/* Stand-in for the AsyncExpandableListView of com.ericliu.asyncexpandablelist.async (AsyncExpandableListView), which no registry serves: only the members this app calls. */
package com.ericliu.asyncexpandablelist.async;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ericliu.asyncexpandablelist.CollectionView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An expandable list whose groups start closed: clicking a header asks the callbacks to load that
 * group's items and shows them once {@link #onFinishLoadingGroup(int, List)} brings them; clicking
 * it again closes the group.
 */
public class AsyncExpandableListView<T1, T2> extends CollectionView<T1, T2> {
    private static final int LOADING = 1;
    private static final int EXPANDED = 2;

    private AsyncExpandableListViewCallbacks<T1, T2> mCallbacks;
    /**
     * State of each group that is not closed, by ordinal.
     */
    private final Map<Integer, Integer> mStates = new HashMap<>();

    public AsyncExpandableListView(Context context) {
        super(context);
    }

    public AsyncExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(AsyncExpandableListViewCallbacks<T1, T2> callbacks) {
        mCallbacks = callbacks;
        refresh();
    }

    /**
     * Shows new groups; they all start closed.
     */
    @Override
    public void updateInventory(Inventory<T1, T2> inventory) {
        mStates.clear();
        super.updateInventory(inventory);
    }

    /**
     * The items of a group have been loaded: the group opens with them.
     */
    public void onFinishLoadingGroup(int groupOrdinal, List<T2> items) {
        InventoryGroup<T1, T2> group = mInventory.getGroup(groupOrdinal);
        if (group == null) {
            return;
        }
        group.setItems(items);
        mStates.put(groupOrdinal, EXPANDED);
        refresh();
    }

    void onGroupClicked(int groupOrdinal) {
        Integer state = mStates.get(groupOrdinal);
        if (state == null) {
            if (mCallbacks == null) {
                return;
            }
            mStates.put(groupOrdinal, LOADING);
            refresh();
            mCallbacks.onStartLoadingGroup(groupOrdinal);
        } else if (state == EXPANDED) {
            mStates.remove(groupOrdinal);
            refresh();
        }
    }

    @Override
    protected boolean itemsShown(int groupOrdinal) {
        Integer state = mStates.get(groupOrdinal);
        return state != null && state == EXPANDED;
    }

    @Override
    protected ViewHolder newHeaderHolder(ViewGroup parent, int groupOrdinal) {
        return mCallbacks.newCollectionHeaderView(getContext(), groupOrdinal, parent);
    }

    @Override
    protected ViewHolder newItemHolder(ViewGroup parent, int groupOrdinal) {
        return mCallbacks.newCollectionItemView(getContext(), groupOrdinal, parent);
    }

    @Override
    protected void bindHeader(ViewHolder holder, int groupOrdinal, T1 headerItem) {
        mCallbacks.bindCollectionHeaderView(getContext(), (AsyncHeaderViewHolder) holder, groupOrdinal, headerItem);
        if (holder instanceof OnGroupStateChangeListener) {
            OnGroupStateChangeListener listener = (OnGroupStateChangeListener) holder;
            Integer state = mStates.get(groupOrdinal);
            if (state == null) {
                listener.onGroupCollapsed();
            } else if (state == LOADING) {
                listener.onGroupStartExpending();
            } else {
                listener.onGroupExpanded();
            }
        }
    }

    @Override
    protected void bindItem(ViewHolder holder, int groupOrdinal, T2 item) {
        mCallbacks.bindCollectionItemView(getContext(), holder, groupOrdinal, item);
    }

    @Override
    protected void refresh() {
        // Rows are only made once the callbacks that make them are known.
        if (mCallbacks != null) {
            super.refresh();
        }
    }

    /**
     * Told (usually by the header holder) when its group starts loading, opens or closes.
     */
    public interface OnGroupStateChangeListener {
        void onGroupStartExpending();

        void onGroupExpanded();

        void onGroupCollapsed();
    }
}
