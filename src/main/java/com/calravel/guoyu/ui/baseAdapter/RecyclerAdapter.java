package com.calravel.guoyu.ui.baseAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, one row layout for every item; subclasses bind a row by its
 * position in bindView.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
    /**
     * Context of the RecyclerView, known once the first row has been created.
     */
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public RecyclerAdapter(List<T> datas, int layoutId) {
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new ViewHolder(inflate(parent));
    }

    /**
     * Inflates the row layout into the list, without attaching it.
     */
    protected View inflate(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent still
        // supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All binding goes through bindView, so subclasses need not override this method.
        bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Fills the row held by holder with the item at position.
     */
    public abstract void bindView(ViewHolder holder, int position);

    /**
     * Row holder that finds child views by id once and keeps them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * One cache per row. Cached views stay valid because the row's view tree is reused, not
         * rebuilt.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The child view with this id, typed as the caller needs it.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = views.get(viewId);
            // A missing id is stored as null, so it is searched again on each call.
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            // Unchecked: a wrong V fails with ClassCastException at the caller's assignment, not
            // here.
            return (V) view;
        }
    }
}
