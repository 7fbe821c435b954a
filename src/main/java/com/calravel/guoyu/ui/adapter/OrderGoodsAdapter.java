/*
 * Binds each OrderGoods to a read-only order line. A line shows an image with a default fallback,
 * the name, the unit price after the currency string, and the quantity. No listeners are attached
 * to these rows. status is kept on the adapter for callers through its getter and setter.
 */
package com.calravel.guoyu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.model.sale.OrderGoods;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;

import java.util.List;

public class OrderGoodsAdapter extends RecycleViewBaseAdapter<OrderGoods> {
    private  int status;

    public OrderGoodsAdapter(List<OrderGoods> datas) {
        super(datas, R.layout.layout_order_goods_item);
    }

    @Override
    public void convert(RecycleViewHolder holder, OrderGoods orderGoods) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
                (RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        // A null or empty URL uses the default bitmap; otherwise Glide loads the image into the
        // recycled view.
        if (orderGoods.getImg() == null || orderGoods.getImg().equals(""))
            ((ImageView) holder.getView(R.id.img)).setImageResource(R.mipmap.default_im);
        else
            Glide.with(mContext).load(orderGoods.getImg()).
                    into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.name, orderGoods.getName())
                .setText(R.id.price, mContext.getResources().getString(R.string.rmb) + LZUtils.priceFormat(orderGoods.getPrice()))
                .setText(R.id.num, "x" + orderGoods.getNum()+"台");

    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
