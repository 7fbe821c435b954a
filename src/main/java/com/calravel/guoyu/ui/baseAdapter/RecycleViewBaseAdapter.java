package com.calravel.guoyu.ui.baseAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base of the app's RecyclerView lists: subclasses bind one item in convert, and a tap on a row
 * is reported to the onClickListener with the row's adapter position.
 */
public abstract class RecycleViewBaseAdapter<T> extends RecyclerAdapter<T> {
    private onClickListener listener;

    public RecycleViewBaseAdapter(List<T> datas, int layoutId) {
        super(datas, layoutId);
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This overrides the base creation, so mContext must be set here too.
        mContext = parent.getContext();
        RecycleViewHolder holder = new RecycleViewHolder(inflate(parent));
        // The position is read at tap time, so it stays right after rows above move.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION means the row was removed or not yet laid out. The tap is then ignored,
            // as it is when no listener is set.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position);
            }
        });
        return holder;
    }

    /**
     * Hands the row's item to convert; subclasses that bind by position override this instead.
     */
    @Override
    public void bindView(RecyclerAdapter.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here always builds a RecycleViewHolder.
        convert((RecycleViewHolder) holder, mDatas.get(position));
    }

    /**
     * Fills the row with item. Subclasses override this unless they override bindView; the base
     * binds nothing.
     */
    public void convert(RecycleViewHolder holder, T item) {
    }

    public onClickListener getListener() {
        return listener;
    }

    /**
     * The listener is read at tap time, so it may be set or replaced after rows exist. Null
     * disables taps.
     */
    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * Row tap callback.
     */
    public interface onClickListener {
        void onItemClick(int position);
    }
}
