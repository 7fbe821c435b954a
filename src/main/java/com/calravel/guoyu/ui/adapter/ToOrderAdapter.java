/*
 * Binds each ToOrder to one row of a RecyclerView: it fills the header texts, builds a nested
 * product list, and picks the status text and action buttons from the order state. convert runs on
 * every bind and ends with changeStatus. Every button and nested-item click goes to the shared
 * adapterItemListener field with holder.getAdapterPosition(). The host therefore resolves the
 * order from its position at click time, not from the object captured at bind time. When no
 * listener is set, clicks do nothing.
 */
package com.calravel.guoyu.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 普通订单列表
 */
public class ToOrderAdapter extends
        RecycleViewBaseAdapter<ToOrder> {

    /**
     * One formatter instance is reused for every row this adapter binds.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The row layout id is handed to the base adapter together with the data list as given.
     */
    public ToOrderAdapter(List<ToOrder> datas) {
        super(datas, R.layout.layout_order_list_item);
    }

    @Override
    public void convert(RecycleViewHolder holder, ToOrder order) {
        // New params are set on each bind so every row fills the list width whatever params it
        // arrived with.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(lp);
        // The order date goes through new Date(long), so it is read as milliseconds since the
        // epoch; the price is the rmb resource string followed by LZUtils.priceFormat of the
        // total.
        holder.setText(R.id.order_sn, "订单编号：" + order.getOrderCode())
                .setText(R.id.time, "时间：" + format.format(new Date(order.getOrderDate())))
                .setText(R.id.from_agent, "商家：" + order.getToAgentName())
                .setText(R.id.total_price, mContext.getResources().getString(R.string.rmb) + LZUtils.priceFormat(order.getTotal()))
                .setText(R.id.contact, "联系上级");

        // ACTION_DIAL opens the dialer with the agent's number filled in but does not place the
        // call.
        holder.getView(R.id.contact).setOnClickListener(v -> {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + order.getToAgentMobile());
            dialIntent.setData(data);
            mContext.startActivity(dialIntent);
        });
        // The nested list gets a fresh adapter and layout manager on every bind, so a recycled row
        // never shows another order's products.
        RecyclerView listView = holder.getView(R.id.list_view);

        OrderGoodsAdapter mAdapter;
        // A null product list becomes an empty list so the nested adapter always has a list to
        // hold.
        if (order.getOrderProductList() == null) {
            mAdapter = new OrderGoodsAdapter(new ArrayList<>());
        } else {
            mAdapter = new OrderGoodsAdapter(order.getOrderProductList());
        }

        listView.setTag(mAdapter);
        listView.setAdapter(mAdapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(holder.itemView.getContext()));

        // A product tap reports two indexes: the outer order position, read when the tap happens,
        // and the product index p from the nested adapter.
        mAdapter.setListener(position -> {
            if (adapterItemListener != null) {
                adapterItemListener.onItemClick(holder.getAdapterPosition(), position);
            }
        });

        // Status and buttons are applied last, after the shared fields above are set.
        changeStatus(holder, order);
    }

    public AdapterItemListener getAdapterItemListener() {
        return adapterItemListener;
    }

    public void setAdapterItemListener(AdapterItemListener adapterItemListener) {
        this.adapterItemListener = adapterItemListener;
    }

    /**
     * The lambdas read this field when a click happens, so a listener set after binding still
     * receives clicks from rows already shown.
     */
    private AdapterItemListener adapterItemListener;

    /**
     * Only onItemClick takes two positions; every other callback gets the order's adapter position
     * alone.
     */
    public interface AdapterItemListener {
        void onItemClick(int orderP, int p);

        void onPay(int position);

        void onPayAgain(int position);

        void onCancel(int position);

        void onShouhuo(int position);

        void onDelete(int position);

        void onSubmitAgain(int position);
    }

    private void changeStatus(RecycleViewHolder holder, ToOrder order) {

        TextView btn1 = holder.getView(R.id.btn1);
        TextView btn2 = holder.getView(R.id.btn2);
        TextView btn3 = holder.getView(R.id.btn3);
        TextView btn4 = holder.getView(R.id.btn4);
        TextView status = holder.getView(R.id.status);
        LinearLayout bottom = holder.getView(R.id.bottom);
        // The bar is shown again first because states 1 (when paid), 2 and 8 hide it; without
        // this, a recycled row would keep its bar hidden.
        bottom.setVisibility(View.VISIBLE);
        // reset buttons left over from a recycled item
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        // Only btn1 and btn2 are ever set here; btn3 and btn4 keep whatever the layout or an
        // earlier bind gave them. An unlisted state such as 3 or 6 shows its own status text and
        // no buttons.
        switch (order.getState()) {
            // A state-0 order offers only cancel, on btn1.
            case 0://待审核
                status.setText(order.getStateStr());
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("取消订单");
                btn1.setOnClickListener(v -> {
                    if (adapterItemListener != null)
                        adapterItemListener.onCancel(holder.getAdapterPosition());
                });


                break;
            case 1://待付款
                status.setText(order.getStateStr());

                // A level-5 user gets only cancel, whatever the payment flag says; any other level
                // branches on getIsPay.
                if (UserManager.getInstance().getUser().getLevel() == 5) {
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText("取消订单");
                    btn1.setOnClickListener(v -> {
                        if (adapterItemListener != null)
                            adapterItemListener.onCancel(holder.getAdapterPosition());
                    });

                } else {
                    // isPay 0 shows pay and cancel, 2 shows pay-again and cancel, and 1 hides the
                    // bar. Any other value, such as 3, leaves the bar visible with both buttons
                    // gone.
                    if (order.getIsPay() == 0) {//未付款
                        btn1.setVisibility(View.VISIBLE);
                        btn1.setText("付款");
                        btn1.setOnClickListener(v -> {
                            if (adapterItemListener != null)
                                adapterItemListener.onPay(holder.getAdapterPosition());
                        });

                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText("取消订单");
                        btn2.setOnClickListener(v -> {
                            if (adapterItemListener != null)
                                adapterItemListener.onCancel(holder.getAdapterPosition());
                        });
                    } else if (order.getIsPay() == 2) {
                        btn1.setVisibility(View.VISIBLE);
                        btn1.setText("重新付款");
                        btn1.setOnClickListener(v -> {
                            if (adapterItemListener != null)
                                adapterItemListener.onPayAgain(holder.getAdapterPosition());
                        });

                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText("取消订单");
                        btn2.setOnClickListener(v -> {
                            if (adapterItemListener != null)
                                adapterItemListener.onCancel(holder.getAdapterPosition());
                        });

                    } else if (order.getIsPay() == 1) {//付款成功
                        bottom.setVisibility(View.GONE);//按钮消失
                    }
                }


                break;
            // States 2 and 8 only show their status text and hide the bar.
            case 2:
                status.setText(order.getStateStr());
                bottom.setVisibility(View.GONE);//按钮消失
                break;

            // State 4 offers confirm-receipt alone, on btn1.
            case 4:
                status.setText(order.getStateStr());
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("确认收货");
                btn1.setOnClickListener(v -> {
                    if (adapterItemListener != null)
                        adapterItemListener.onShouhuo(holder.getAdapterPosition());
                });

                break;
            // State 5 offers resubmit on btn1 and delete on btn2.
            case 5:
                status.setText(order.getStateStr());
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("重新提交");
                btn1.setOnClickListener(v -> {
                    if (adapterItemListener != null)
                        adapterItemListener.onSubmitAgain(holder.getAdapterPosition());
                });

                btn2.setVisibility(View.VISIBLE);
                btn2.setText("删除订单");
                btn2.setOnClickListener(v -> {
                    if (adapterItemListener != null)
                        adapterItemListener.onDelete(holder.getAdapterPosition());
                });
                break;
            case 8:
                status.setText(order.getStateStr());
                bottom.setVisibility(View.GONE);//按钮消失
                break;
            // The bar stays visible here, since only the reset above has touched it.
            default:
                status.setText(order.getStateStr());
                break;
        }

    }
}
