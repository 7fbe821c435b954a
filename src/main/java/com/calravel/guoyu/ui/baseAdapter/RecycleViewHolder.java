package com.calravel.guoyu.ui.baseAdapter;

import android.view.View;
import android.widget.TextView;

/**
 * Row holder of RecycleViewBaseAdapter; setText calls chain.
 */
public class RecycleViewHolder extends RecyclerAdapter.ViewHolder {

    public RecycleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Puts text into the TextView with this id and returns this holder for the next call.
     */
    public RecycleViewHolder setText(int viewId, CharSequence text) {
        // Throws NullPointerException if no view has this id, and ClassCastException if that view
        // is not a TextView.
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
