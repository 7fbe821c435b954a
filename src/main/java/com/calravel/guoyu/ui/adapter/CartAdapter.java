/*
 * Binds each CartGoods to a cart row. A row shows an image, with a default picture when there is
 * no URL, the name, and the unit price and subtotal after the currency string. It also has a
 * selection checkbox, a quantity counter and a delete button. Every user action goes to an
 * optional CartListener with the row's position at the time of the action. Quantity callbacks also
 * carry the checkbox state, so the listener can tell whether the change affects the selected
 * total. The adapter keeps no selection of its own, so a rebound row always starts unchecked.
 */
package com.calravel.guoyu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.model.shop.CartGoods;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.NumberView;

import java.util.List;

public class CartAdapter extends RecycleViewBaseAdapter<CartGoods> {
    /**
     * Optional; every callback checks it for null, so actions are dropped while it is unset.
     */
    private CartListener cartListener;

    public CartAdapter(List<CartGoods> datas) {
        super(datas, R.layout.layout_cart_list_item);
    }

    @Override
    public void convert(RecycleViewHolder holder, CartGoods cartGoods) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
                (RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        // A null or empty URL uses the default bitmap; otherwise Glide loads the URL into the same
        // view, replacing whatever image the recycled row held.
        if (cartGoods.getImg() == null || cartGoods.getImg().equals(""))
            ((ImageView) holder.getView(R.id.goods_im)).setImageResource(R.mipmap.default_im);
        else
            Glide.with(mContext).load(cartGoods.getImg()).
                    into((ImageView) holder.getView(R.id.goods_im));
        holder.setText(R.id.name, cartGoods.getName())
                .setText(R.id.price, mContext.getResources().getString(R.string.rmb) + LZUtils.priceFormat(cartGoods.getPrice()))
                .setText(R.id.total_price, mContext.getResources().getString(R.string.rmb) + LZUtils.priceFormat(cartGoods.getSubtotal()));

        // A recycled holder may keep the previous row's checked state; its old listener is taken
        // off before the state is cleared, so it does not fire for the new item. Every rebind
        // therefore shows the row unchecked.
        ((CheckBox) holder.getView(R.id.checkbox)).setOnCheckedChangeListener(null);
        if (((CheckBox) holder.getView(R.id.checkbox)).isChecked()) {
            ((CheckBox) holder.getView(R.id.checkbox)).setChecked(false);
        }

        ((CheckBox) holder.getView(R.id.checkbox)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (cartListener != null) {
                // isChecked is the new state, so both selecting and deselecting are reported,
                // unlike AddressAdapter, which reports only the checked direction.
                cartListener.getChoiceData(holder.getAdapterPosition(), isChecked);
            }
        });

        NumberView numberView = holder.getView(R.id.goods_num);
        // Starts the counter at the cart quantity; each step is the goods' box count, as the
        // quantity callbacks count it.
        numberView.setNumber(cartGoods.getNum(),cartGoods.getBoxNum());
        numberView.setListener(new NumberView.OnNumberButtonClickListener() {
            @Override
            public void onDecreaseButtonClick(View view, int number, int preNumber) {
                if (cartListener!=null){
                    // The checkbox state is read when the button is pressed; preNumber is the
                    // count before the step and number the count after, e.g. 6 then 3 for a box
                    // count of 3.
                    cartListener.subtractPrice(holder.getAdapterPosition(),((CheckBox) holder.getView(R.id.checkbox)).isChecked(),preNumber,number);
                }
            }

            @Override
            public void onIncreaseButtonClick(View view, int number) {
                if (cartListener!=null){
                    // Only the position and selection are passed; the new count is not.
                    cartListener.addPrice(holder.getAdapterPosition(),((CheckBox) holder.getView(R.id.checkbox)).isChecked());

                }
                // Every step is the goods' box count.
                numberView.setNumber(number,cartGoods.getBoxNum());
            }
        });


        // The row's position at the moment of the tap is passed, so deleting takes place in the
        // listener.
        holder.getView(R.id.del).setOnClickListener(view -> {
            if (cartListener != null)
                cartListener.del(holder.getAdapterPosition());
        });

    }


    /**
     * Positions passed here index the list held by the adapter; the adapter itself changes no
     * price or count.
     */
    public interface CartListener {
        /**
         * 加价格
         */
        void addPrice(int position, boolean isChecked);

        /**
         * 减价格
         */
        void subtractPrice(int position, boolean isChecked, int preNumber, int last);

        void getChoiceData(int position, boolean isChecked );

        void del(int position);
    }

    public CartListener getCartListener() {
        return cartListener;
    }

    public void setCartListener(CartListener cartListener) {
        this.cartListener = cartListener;
    }
}
