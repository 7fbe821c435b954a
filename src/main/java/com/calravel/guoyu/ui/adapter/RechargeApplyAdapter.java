/*
 * Fills list rows for a list of Apply records by passing the item layout to the base adapter and
 * overriding convert, which binds one record to one row. convert picks the status text and which
 * views show from the record's state, fills in amount, time and reason, and wires the urge and
 * cancel views to a listener the host sets, passing the row's position.
 */
package com.calravel.guoyu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calravel.guoyu.R;
import com.calravel.guoyu.model.me.Apply;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RechargeApplyAdapter extends RecycleViewBaseAdapter<Apply> {

    /**
     * One formatter per adapter is reused for every row; convert wraps the record's date value in
     * a Date, read as milliseconds since the epoch, before formatting.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Optional callback; while it is null, urge and cancel taps do nothing.
     */
    private AdapterItemListener adapterItemListener;

    public RechargeApplyAdapter(List<Apply> datas) {
        super(datas, R.layout.layout_recharge_apply_list_item);
    }

    @Override
    public void convert(RecycleViewHolder holder, Apply apply) {

        // New layout params on each bind make the row fill the list's width and wrap its content's
        // height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);

        String status=null;
        // State 0 shows the button and hides the reason, 1 hides both, and 2 hides the button and
        // shows the reason.
        switch (apply.getState()) {

            case 0:
                status = "待充值";
                holder.getView(R.id.btn).setVisibility(View.VISIBLE);
                holder.getView(R.id.reason).setVisibility(View.GONE);
                break;

            case 1:
                status = "已充值";
                holder.getView(R.id.btn).setVisibility(View.GONE);
                holder.getView(R.id.reason).setVisibility(View.GONE);

                break;
            case 2:
                status = "已取消";
                holder.getView(R.id.btn).setVisibility(View.GONE);
                holder.getView(R.id.reason).setVisibility(View.VISIBLE);
                break;
        }

        // The amount gets a leading plus sign and a unit suffix; the reason text is set even while
        // its view is hidden.
        holder.setText(R.id.money, "+" + LZUtils.priceFormat(apply.getMoney()) + "元")
                .setText(R.id.status, status)
                .setText(R.id.time, format.format(new Date(apply.getDate())))
                .setText(R.id.reason, "取消原因：" + apply.getReason());

        // Listeners are replaced on every bind, and the position is read at tap time rather than
        // bind time, so it follows the item if the list changes.
        holder.getView(R.id.urge).setOnClickListener(v -> {

            if (adapterItemListener!=null){
                adapterItemListener.urge(holder.getAdapterPosition());
            }

        });


        holder.getView(R.id.cancel).setOnClickListener(v -> {

            if (adapterItemListener!=null){
                adapterItemListener.cancel(holder.getAdapterPosition());
            }

        });



    }

    public AdapterItemListener getAdapterItemListener() {
        return adapterItemListener;
    }

    public void setAdapterItemListener(AdapterItemListener adapterItemListener) {
        this.adapterItemListener = adapterItemListener;
    }

    public interface AdapterItemListener{
        void urge(int pos);
        void cancel(int pos);
    }
}
