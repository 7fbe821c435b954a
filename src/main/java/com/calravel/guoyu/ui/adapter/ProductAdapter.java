/*
 * Binds each Product to the same row layout as OrderGoodsAdapter, showing the image with a default
 * fallback, the name and the count. The price view is hidden on every bind.
 */
package com.calravel.guoyu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.model.agent.Product;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;

import java.util.List;

public class ProductAdapter extends RecycleViewBaseAdapter<Product> {
    public ProductAdapter(List<Product> datas) {
        super(datas, R.layout.layout_order_goods_item);
    }

    @Override
    public void convert(RecycleViewHolder holder, Product product) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
                (RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        // A null or empty URL uses the default bitmap; otherwise Glide loads the URL into the same
        // view.
        if (product.getImg() == null || product.getImg().equals(""))
            ((ImageView) holder.getView(R.id.img)).setImageResource(R.mipmap.default_im);
        else
            Glide.with(mContext).load(product.getImg()).
                    into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.name, product.getName())
                .setText(R.id.num, "x" + product.getCount()+"台");
        // Nothing in this adapter makes the view visible again, so it stays hidden on recycled
        // rows as well.
        holder.getView(R.id.price).setVisibility(View.GONE);

    }
}
