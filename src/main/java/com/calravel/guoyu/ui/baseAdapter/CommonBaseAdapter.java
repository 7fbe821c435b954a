package com.calravel.guoyu.ui.baseAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the app's ListView/GridView adapters: one cell layout for every item, cells recycled
 * through ViewHolder, and subclasses bind one item in convert.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {
    protected List<T> mdatas;
    protected int mLayoutId;

    public CommonBaseAdapter(List<T> datas, int layoutId) {
        this.mdatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getItem is never reached for it.
        return mdatas == null ? 0 : mdatas.size();
    }

    @Override
    public T getItem(int position) {
        return mdatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when items move. Ids are not stable across data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder of convertView when there is one, so recycled cells repeat no child
        // lookups.
        ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, mLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * Fills the cell with item; holder.getmPosition() is the cell's position.
     */
    public abstract void convert(ViewHolder holder, T item);
}
