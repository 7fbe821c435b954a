/*
 * Binds each payment image URL to a cell, loading it with Glide, and routes a tap on the image to
 * the activity's image browser.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;

import java.util.ArrayList;
import java.util.List;

class PayImageAdapter extends RecycleViewBaseAdapter<String> {
    final OrderDetailActivity activity;

    PayImageAdapter(OrderDetailActivity activity, List list, int layoutId) {
        super(list, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(RecycleViewHolder holder, String url) {
        Glide.with(activity.context).load(url).into((ImageView) holder.getView(R.id.img));
        // Re-set on every bind, replacing the listener a recycled holder had.
        holder.getView(R.id.img).setOnClickListener(BrowsePayImageListener.of(this, holder));
    }

    // Opens the image browser at the tapped picture
    final void browsePayImage(RecycleViewHolder holder, View v) {
        // The position is read at tap time, not bind time; imgList must be an ArrayList at runtime
        // or the cast throws.
        activity.imageBrower(holder.getAdapterPosition(), (ArrayList<String>) activity.imgList);
    }
}
