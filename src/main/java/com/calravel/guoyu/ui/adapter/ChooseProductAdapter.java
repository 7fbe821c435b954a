/*
 * Binds each Goods to a row in a picker. A row shows an image with a default fallback, the name,
 * the price, a box-count label and a quantity counter that steps by 1. On every bind the counter's
 * start value is looked up in the chosen-goods list kept by SharePreferenceManager, so the adapter
 * holds no counts itself. Counter presses go to an optional GoodsListener with the row's position
 * at the time of the press. The increase handler sets the counter again afterwards, which keeps
 * its step at 1.
 */
package com.calravel.guoyu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.shop.Goods;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.NumberView;

import java.util.List;

/**
 * Goods picker; each row's counter shows on every bind the count chosen through the listener,
 * which holds the chosen counts, not the view.
 */
public class ChooseProductAdapter extends RecycleViewBaseAdapter<Goods> {
    private GoodsListener goodsListener;

    public ChooseProductAdapter(List<Goods> datas) {
        super(datas, R.layout.layout_goods_item);
    }

    @Override
    public void convert(RecycleViewHolder holder, Goods goods) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
                (RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        if (goods.getImg() == null || goods.getImg().equals(""))
            ((ImageView) holder.getView(R.id.img)).setImageResource(R.mipmap.default_im);
        else
            Glide.with(mContext).load(goods.getImg()).
                    into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.name, goods.getName())
                .setText(R.id.price, mContext.getResources().getString(R.string.rmb) + LZUtils.priceFormat(goods.getPrice()))
                .setText(R.id.box_num, "订单基数：" + goods.getBoxNum() + "/箱");
        NumberView numberView = holder.getView(R.id.goods_num);
        // Set on bind to the chosen count so a recycled counter does not show another row's count.
        Goods chosen = SharePreferenceManager.find(SharePreferenceManager.getInstance().getChooseGoods(), goods);
        // find gives null for goods that are not in the chosen list, so those start at 0; goods
        // chosen with num 3 start at 3.
        numberView.setNumber(chosen == null ? 0 : chosen.getNum(), 1);
        numberView.setListener(new NumberView.OnNumberButtonClickListener() {
            @Override
            public void onDecreaseButtonClick(View view, int number, int preNumber) {
                if (goodsListener != null) {
                    // preNumber is the count before the press and number the count after, e.g. 3
                    // then 2.
                    goodsListener.subtractPrice(holder.getAdapterPosition(), preNumber, number);

                }
            }

            @Override
            public void onIncreaseButtonClick(View view, int number) {
                if (goodsListener != null) {
                    // Only the position is passed; the listener has to work out the new count
                    // itself.
                    goodsListener.addPrice(holder.getAdapterPosition());

                }
                // Every step is 1, unlike GoodsAdapter, whose step is the box count.
                numberView.setNumber(number, 1);
            }
        });
    }


    /**
     * addPrice carries no counts, while subtractPrice carries the counts before and after, from
     * which the listener can take the difference.
     */
    public interface GoodsListener {
        /**
         * 加价格
         */
        void addPrice(int position);

        /**
         * 减价格
         */
        void subtractPrice(int position,int preNumber, int last);
    }

    public GoodsListener getGoodsListener() {
        return goodsListener;
    }

    public void setGoodsListener(GoodsListener goodsListener) {
        this.goodsListener = goodsListener;
    }
}
