package com.calravel.guoyu.ui.baseAdapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holder of one ListView/GridView cell, kept in the cell view's tag so a recycled cell finds its
 * child views without searching again.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        // attachToRoot is false because the list attaches the cell. The parent only supplies the
        // layout params.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again from a recycled view.
        mConvertView.setTag(this);
    }

    /**
     * The holder for the cell at position: a new cell when convertView is null, otherwise the
     * recycled cell's holder, moved to position.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // convertView must have been created by this class. Any other tag fails the cast.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Updated because a recycled cell previously showed another position.
        holder.mPosition = position;
        return holder;
    }

    /**
     * The child view with this id, typed as the caller needs it.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A missing id is cached as null, so it is looked up again on each call and null is
        // returned.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * Puts text into the TextView with this id and returns this holder for the next call.
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Position of the item the cell shows now.
     */
    public int getmPosition() {
        return mPosition;
    }
}
