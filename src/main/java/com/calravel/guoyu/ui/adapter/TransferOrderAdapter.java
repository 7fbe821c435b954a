/*
 * Binds each ToOrder to one layout_order_list_item row. The row shows header texts, a button that
 * dials the order's agent, a nested list of the order's products, and a bottom bar whose status
 * text and buttons depend on the order's state. In state 1 the buttons also depend on the user's
 * level and on isPay. Clicks in the row and in the nested product list all go to one
 * AdapterItemListener set by the caller, with row positions read from holder.getAdapterPosition()
 * when the click happens rather than when the row is bound.
 */
package com.calravel.guoyu.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.sale.ToOrder;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransferOrderAdapter extends RecycleViewBaseAdapter<ToOrder> {
    /**
     * getOrderDate() goes through new Date(long), so it is read as milliseconds since the epoch
     * and printed in the device's default time zone. SimpleDateFormat is not thread-safe, and this
     * instance is used only inside convert.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * This is the single receiver for every row and product click. It stays null until
     * setAdapterItemListener is called, and each handler checks it at click time, so clicks before
     * then do nothing and a later listener also serves rows that are already bound.
     */
    private TransferOrderAdapter.AdapterItemListener adapterItemListener;


    /**
     * The list and the row layout are passed to RecycleViewBaseAdapter, and this class keeps no
     * reference of its own to the list.
     */
    public TransferOrderAdapter(List<ToOrder> datas) {
        super(datas,R.layout.layout_order_list_item);
    }

    @Override
    public void convert(final RecycleViewHolder holder, ToOrder order) {
        // New params on every bind make the row fill the RecyclerView's width and size its height
        // to its content.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        // These two views are forced visible on every bind because this adapter always fills them
        // below.
        holder.getView(R.id.source_sn).setVisibility(View.VISIBLE);
        holder.getView(R.id.addr_name).setVisibility(View.VISIBLE);
        holder.setText(R.id.order_sn, "订单编号：" + order.getOrderCode())
                .setText(R.id.time, "时间：" + format.format(new Date(order.getOrderDate())))
                .setText(R.id.from_agent, "下级代理：" + order.getToAgentName())
                .setText(R.id.total_price, mContext.getResources().getString(R.string.rmb) + LZUtils.priceFormat(order.getTotal()))
                .setText(R.id.contact,"联系上级")
                .setText(R.id.source_sn,"源订单号："+order.getSourceCode())
                .setText(R.id.addr_name,"收货人："+order.getAddrName());

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. A
        // null getToAgentMobile() becomes the text tel:null through string concatenation.
        holder.getView(R.id.contact).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + order.getToAgentMobile());
            intent.setData(data);
            mContext.startActivity(intent);
        });

        RecyclerView recyclerView = holder.getView(R.id.list_view);
        OrderGoodsAdapter adapter;
        // A null product list is replaced by an empty one, so the nested adapter always receives a
        // list.
        if (order.getOrderProductList() == null) {
            adapter = new OrderGoodsAdapter(new ArrayList<>());
        } else {
            adapter = new OrderGoodsAdapter(order.getOrderProductList());
        }
        // A new adapter and layout manager are built on every bind, replacing those left by an
        // earlier order in a recycled row. The adapter is also stored as the view's tag.
        recyclerView.setTag(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(holder.itemView.getContext()));

        // Product taps report two indexes: the outer order row's current position and the
        // product's index in the nested list. For example, the first product of the third order
        // gives (2, 0).
        adapter.setListener(new onClickListener() {
            @Override
            public void onItemClick(int position) {
                if (adapterItemListener != null) {
                    adapterItemListener.onItemClick(holder.getAdapterPosition(), position);
                }
            }
        });
        changeStatus(holder, order);
    }

    public TransferOrderAdapter.AdapterItemListener getAdapterItemListener() {
        return adapterItemListener;
    }

    public void setAdapterItemListener(TransferOrderAdapter.AdapterItemListener adapterItemListener) {
        this.adapterItemListener = adapterItemListener;
    }

    /**
     * Sets the status text and bottom buttons from order.getState(). btn1 and btn2 are hidden
     * first, so a recycled row keeps no buttons left over from an earlier order. States 3, 6, 7
     * and any others show their own status text and no buttons.
     */
    private void changeStatus(RecycleViewHolder holder, ToOrder order) {
        TextView btn1 = holder.getView(R.id.btn1);
        TextView btn2 = holder.getView(R.id.btn2);
        TextView btn3 = holder.getView(R.id.btn3);
        TextView btn4 = holder.getView(R.id.btn4);
        TextView status = holder.getView(R.id.status);
        LinearLayout bottom = holder.getView(R.id.bottom);
        // The bar is shown first, and only the states that need it hidden hide it again, so a row
        // recycled from a hidden-bar order gets its bar back.
        bottom.setVisibility(View.VISIBLE);
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        switch (order.getState()) {
            // State 0 offers only cancel, in btn1.
            case 0:
                status.setText(order.getStateStr());
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("取消订单");
                btn1.setOnClickListener(v -> {
                    if (adapterItemListener != null) {
                        adapterItemListener.onCancel(holder.getAdapterPosition());
                    }
                });
                break;
            case 1:
                status.setText(order.getStateStr());
                // Users at level 5 skip the isPay checks and get only the cancel button in btn1,
                // whatever isPay is.
                if (UserManager.getInstance().getUser().getLevel() != 5) {
                    // In state 1, isPay 0 shows pay and cancel, isPay 2 shows pay-again and
                    // cancel, and isPay 1 hides the bar. Any other isPay value shows no buttons.
                    if (order.getIsPay() == 0) {
                        btn1.setVisibility(View.VISIBLE);
                        btn1.setText("付款");
                        btn1.setOnClickListener(v -> {
                            if (adapterItemListener != null) {
                                adapterItemListener.onPay(holder.getAdapterPosition());
                            }
                        });
                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText("取消订单");
                        btn2.setOnClickListener(v -> {
                            if (adapterItemListener != null) {
                                adapterItemListener.onCancel(holder.getAdapterPosition());
                            }
                        });
                    } else if (order.getIsPay() == 2) {
                        btn1.setVisibility(View.VISIBLE);
                        btn1.setText("重新付款");
                        btn1.setOnClickListener(v -> {
                            if (adapterItemListener != null) {
                                adapterItemListener.onPayAgain(holder.getAdapterPosition());
                            }
                        });
                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText("取消订单");
                        btn2.setOnClickListener(v -> {
                            if (adapterItemListener != null) {
                                adapterItemListener.onCancel(holder.getAdapterPosition());
                            }
                        });

                    } else if (order.getIsPay() == 1) {
                        bottom.setVisibility(View.GONE);
                    }
                } else {
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText("取消订单");
                    btn1.setOnClickListener(v -> {
                        if (adapterItemListener != null) {
                            adapterItemListener.onCancel(holder.getAdapterPosition());
                        }
                    });
                }
                break;
            // State 2 hides the whole bottom bar, as state 4 and the default branch do.
            case 2:
                status.setText(order.getStateStr());
                bottom.setVisibility(View.GONE);
                break;
            
            case 4:
                status.setText(order.getStateStr());
                bottom.setVisibility(View.GONE);
                break;
            // State 5 is the only state that raises onSubmitAgain (btn1) and onRevoke (btn2).
            case 5:
                status.setText(order.getStateStr());
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("重新提交");
                btn1.setOnClickListener(v -> {
                    if (adapterItemListener != null) {
                        adapterItemListener.onSubmitAgain(holder.getAdapterPosition());
                    }
                });
                btn2.setVisibility(View.VISIBLE);
                btn2.setText("撤销转采购");
                btn2.setOnClickListener(v -> {
                    if (adapterItemListener != null) {
                        adapterItemListener.onRevoke(holder.getAdapterPosition());
                    }
                });
                break;
            // Case 8 has no code of its own and falls through into default.
            case 8:
            default:
                status.setText(order.getStateStr());
                bottom.setVisibility(View.GONE);
                break;
        }
    }


   /**
    * These are the callbacks raised from the rows. Single-index methods receive the order row's
    * adapter position at click time. onItemClick also receives the tapped product's index in that
    * order's nested list.
    */
   public interface AdapterItemListener {
        void onPay(int position);

        void onCancel(int position);

        void onItemClick(int adapterPosition, int position);
        
        void onPayAgain(int position);

        void onSubmitAgain(int adapterPosition);

        void onRevoke(int adapterPosition);

    }
}
