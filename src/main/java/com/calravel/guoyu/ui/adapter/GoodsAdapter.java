/*
 * Binds each Goods to a row in a product list. A row shows an image, the name, the price, a brief
 * that is shown only when it is non-empty, and a counter that steps by the goods' box count. On
 * every bind the counter's start value comes from the goods list kept by SharePreferenceManager.
 * Goods with a nonzero state show their reason in red and hide the counter. State 0 shows the
 * box-count label in gray along with the counter. Counter presses go to an optional GoodsListener
 * with the row's position at the time of the press.
 */
package com.calravel.guoyu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.shop.Goods;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.NumberView;

import java.util.List;

public class GoodsAdapter extends RecycleViewBaseAdapter<Goods> {
    private GoodsListener goodsListener;

    public GoodsAdapter(List<Goods> datas) {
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
                .setText(R.id.price, mContext.getResources().getString(R.string.rmb) + LZUtils.priceFormat(goods.getPrice()));

        // Both branches set visibility, so a recycled row that hid the brief shows it again when
        // the new goods has one.
        if (goods.getBrief() == null || goods.getBrief().equals("")) {
            holder.getView(R.id.memo).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.memo).setVisibility(View.VISIBLE);
            holder.setText(R.id.memo, goods.getBrief());
        }
        NumberView numberView = holder.getView(R.id.goods_num);
        // Set on bind to the chosen quantity, a box a step, so a recycled counter does not show
        // another row's count.
        Goods chosen = SharePreferenceManager.find(SharePreferenceManager.getInstance().getGoods(), goods);
        // find gives null for goods that are not stored, so the counter starts at 0; the step
        // passed is this goods' box count.
        numberView.setNumber(chosen == null ? 0 : chosen.getBoxNum(), goods.getBoxNum());
        numberView.setListener(new NumberView.OnNumberButtonClickListener() {
            @Override
            public void onDecreaseButtonClick(View view, int number, int preNumber) {
                if (goodsListener != null) {
                    // preNumber is the count before the press and number the count after, e.g. 12
                    // then 6 for a box count of 6.
                    goodsListener.subtractPrice(holder.getAdapterPosition(), preNumber, number);

                }
            }

            @Override
            public void onIncreaseButtonClick(View view, int number) {
                if (goodsListener != null) {
                    goodsListener.addPrice(holder.getAdapterPosition());

                }
                // Every step is the goods' box count.
                numberView.setNumber(number, goods.getBoxNum());

            }
        });
        // The counter's listener is attached before this check, so unavailable goods still get a
        // listener but their counter is hidden. The early return skips the available-state lines
        // below, so each branch sets the text, colour and visibility itself. Otherwise a recycled
        // row could keep red reason text or a hidden counter.
        if(goods.getState() != 0){
            holder.setText(R.id.box_num, goods.getReason());
            ((TextView) holder.getView(R.id.box_num)).setTextColor(mContext.getResources().getColor(R.color.red));
            numberView.setVisibility(View.GONE);
            return;
        }
        // For a box count of 6 this reads "订单基数：6/箱".
        holder.setText(R.id.box_num, "订单基数："+goods.getBoxNum() +"/箱");
        ((TextView) holder.getView(R.id.box_num)).setTextColor(mContext.getResources().getColor(R.color.font_gray));
        numberView.setVisibility(View.VISIBLE);
    }

    /**
     * subtractPrice receives the counts before and after, while addPrice receives only the
     * position.
     */
    public interface GoodsListener {
        /**
         * 加价格
         */
        void addPrice(int position);

        /**
         * 减价格
         */
        void subtractPrice(int position,int preNumber,int last);
    }

    public GoodsListener getGoodsListener() {
        return goodsListener;
    }

    public void setGoodsListener(GoodsListener goodsListener) {
        this.goodsListener = goodsListener;
    }
}
