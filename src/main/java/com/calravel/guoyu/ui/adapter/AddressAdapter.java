/*
 * Binds each Address to a row in the address list. A row shows the recipient name, the mobile
 * number and one address string, plus a radio button that is checked and pink for the default
 * address and gray otherwise. Taps on the edit and delete buttons go to an optional
 * AddressListener, and so does the radio button when it becomes checked. Each callback gets the
 * row's adapter position at the time of the tap, so the listener changes the data and this adapter
 * only displays it. preSelected records where a default row was last bound, and callers can read
 * or overwrite it.
 */
package com.calravel.guoyu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.calravel.guoyu.R;
import com.calravel.guoyu.model.me.Address;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;

import java.util.List;

public class AddressAdapter extends RecycleViewBaseAdapter<Address> {
    private AddressListener addressListener;
    /**
     * Written only when a default row is bound, so it holds the position of the most recently
     * bound default row; if no default row is bound it keeps its old value, starting at 0.
     */
    private int preSelected;//当前默认地址

    public AddressAdapter(List<Address> datas) {
        super(datas, R.layout.layout_address_list_item);
    }

    @Override
    public void convert(RecycleViewHolder holder, Address address) {
        // Every bind gives the row full width and a height that wraps its content, whatever
        // parameters the recycled view had before.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
                (RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        // The four parts are joined with no separator, e.g. "A" + "B" + "C" + "D 1" gives "ABCD
        // 1".
        String address_detail = address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getAddress();
        holder.setText(R.id.name, "接收人：" +address.getName())
                .setText(R.id.mobile, address.getMobile())
                .setText(R.id.address_v, address_detail);
        RadioButton checkbox = holder.getView(R.id.radio_btn);
        checkbox.setOnCheckedChangeListener(null);
        if (address.isDefaultX()) {//是否是当前默认地址
            // Read at bind time, so it matches the row's place in the list when it was last bound.
            preSelected = holder.getAdapterPosition();
            checkbox.setChecked(true);
            checkbox.setTextColor(mContext.getResources().getColor(R.color.font_pink));
        } else {
            checkbox.setChecked(false);
            checkbox.setTextColor(mContext.getResources().getColor(R.color.font_gray));
        }
        // The last bind's listener is taken off before setChecked above and this one is set after
        // it, so binding a recycled row fires neither; only a change made after binding reaches the
        // callback, and only the checked direction is reported.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked&&addressListener!=null) {
                // The position is read when the tap happens rather than captured at bind, so it
                // follows rows that moved after binding.
                addressListener.isDefault(holder.getAdapterPosition());
            }
        });

        holder.getView(R.id.edit_btn).setOnClickListener(view -> {
            if (addressListener!=null)
                addressListener.edit(holder.getAdapterPosition());
        });
        holder.getView(R.id.delete_btn).setOnClickListener(view -> {
            if (addressListener!=null)
                addressListener.delete(holder.getAdapterPosition());
        });
    }


    /**
     * Each callback receives an adapter position that indexes the list given to the constructor.
     */
    public interface AddressListener {

        void edit(int position);

        void delete(int position);

        void isDefault(int position);
    }

    public AddressListener getAddressListener() {
        return addressListener;
    }

    public void setAddressListener(AddressListener addressListener) {
        this.addressListener = addressListener;
    }

    public int getPreSelected() {
        return preSelected;
    }

    public void setPreSelected(int preSelected) {
        this.preSelected = preSelected;
    }
}
