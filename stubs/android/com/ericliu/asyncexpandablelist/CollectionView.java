/* Stand-in for the CollectionView of com.ericliu.asyncexpandablelist (AsyncExpandableListView), which no registry serves: only the members this app calls. */
package com.ericliu.asyncexpandablelist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

/**
 * A vertical list of groups from an {@link Inventory}: each group shows a header row, followed by
 * its item rows when {@link #itemsShown(int)} allows. Subclasses make and bind the rows.
 *
 * @param <T1> the header item type
 * @param <T2> the item type
 */
public abstract class CollectionView<T1, T2> extends RecyclerView {
    protected Inventory<T1, T2> mInventory = new Inventory<>();
    /**
     * The rows in order: a group and the index of one of its items, -1 for the header.
     */
    private final List<Object[]> mRows = new ArrayList<>();

    public CollectionView(Context context) {
        this(context, null);
    }

    public CollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new GroupAdapter());
    }

    /**
     * Shows these groups, ordered by their ordinals.
     */
    public void updateInventory(Inventory<T1, T2> inventory) {
        mInventory = inventory;
        refresh();
    }

    /**
     * Rebuilds the rows after groups, items or what is shown changed.
     */
    protected void refresh() {
        mRows.clear();
        for (InventoryGroup<T1, T2> group : mInventory.getGroups()) {
            mRows.add(new Object[]{group, -1});
            if (itemsShown(group.getGroupOrdinal())) {
                for (int i = 0; i < group.getItems().size(); i++) {
                    mRows.add(new Object[]{group, i});
                }
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Whether the items of a group are shown under its header.
     */
    protected boolean itemsShown(int groupOrdinal) {
        return true;
    }

    protected abstract ViewHolder newHeaderHolder(ViewGroup parent, int groupOrdinal);

    protected abstract ViewHolder newItemHolder(ViewGroup parent, int groupOrdinal);

    protected abstract void bindHeader(ViewHolder holder, int groupOrdinal, T1 headerItem);

    protected abstract void bindItem(ViewHolder holder, int groupOrdinal, T2 item);

    private class GroupAdapter extends Adapter<ViewHolder> {

        /**
         * Each group has its own header type (2 * ordinal) and item type (2 * ordinal + 1), so a
         * holder made for one group is only bound to that group.
         */
        @Override
        public int getItemViewType(int position) {
            Object[] row = mRows.get(position);
            int ordinal = ((InventoryGroup<?, ?>) row[0]).getGroupOrdinal();
            return (Integer) row[1] < 0 ? 2 * ordinal : 2 * ordinal + 1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int ordinal = Math.floorDiv(viewType, 2);
            return viewType == 2 * ordinal ? newHeaderHolder(parent, ordinal) : newItemHolder(parent, ordinal);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            Object[] row = mRows.get(position);
            InventoryGroup<T1, T2> group = (InventoryGroup<T1, T2>) row[0];
            int index = (Integer) row[1];
            if (index < 0) {
                bindHeader(holder, group.getGroupOrdinal(), group.getHeaderItem());
            } else {
                bindItem(holder, group.getGroupOrdinal(), group.getItems().get(index));
            }
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }

    /**
     * The groups of a list, kept by ordinal; a new group replaces one of the same ordinal.
     */
    public static class Inventory<T1, T2> {
        private final TreeMap<Integer, InventoryGroup<T1, T2>> mGroups = new TreeMap<>();

        public InventoryGroup<T1, T2> newGroup(int groupOrdinal) {
            InventoryGroup<T1, T2> group = new InventoryGroup<>(groupOrdinal);
            mGroups.put(groupOrdinal, group);
            return group;
        }

        public InventoryGroup<T1, T2> getGroup(int groupOrdinal) {
            return mGroups.get(groupOrdinal);
        }

        public Collection<InventoryGroup<T1, T2>> getGroups() {
            return mGroups.values();
        }
    }

    /**
     * One group: a header item and its items.
     */
    public static class InventoryGroup<T1, T2> {
        private final int mGroupOrdinal;
        private T1 mHeaderItem;
        private final List<T2> mItems = new ArrayList<>();

        public InventoryGroup(int groupOrdinal) {
            mGroupOrdinal = groupOrdinal;
        }

        public int getGroupOrdinal() {
            return mGroupOrdinal;
        }

        public T1 getHeaderItem() {
            return mHeaderItem;
        }

        public void setHeaderItem(T1 headerItem) {
            mHeaderItem = headerItem;
        }

        public List<T2> getItems() {
            return mItems;
        }

        public void setItems(List<T2> items) {
            mItems.clear();
            if (items != null) {
                mItems.addAll(items);
            }
        }
    }
}
