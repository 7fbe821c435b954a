/*
 * Binds each FromOrder to one row of an order list: labelled text fields, a dial action for the
 * lower-level agent's phone, a nested product list, and a state-dependent set of up to four action
 * buttons. convert fills the shared fields, wires a nested OrderGoodsAdapter for the products, and
 * then calls changeStatus to set the status text and buttons. Every user action goes to one
 * optional AdapterItemListener. Each action carries a row position read when the tap happens, so
 * the host decides what confirm, cancel, ship and the other actions do.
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
import com.calravel.guoyu.model.sale.FromOrder;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FromOrderAdapter extends RecycleViewBaseAdapter<FromOrder> {

    /**
     * One formatter is reused for every row. It renders order times as year-month-day plus 24-hour
     * clock time, in the device's default locale and time zone.
     */
    private SimpleDateFormat format;
    /**
     * Optional: every click path checks it for null, so when none is set, taps do nothing.
     */
    private AdapterItemListener adapterItemListener;

    public AdapterItemListener getAdapterItemListener() {
        return adapterItemListener;
    }

    public void setAdapterItemListener(AdapterItemListener adapterItemListener) {
        this.adapterItemListener = adapterItemListener;
    }

    /**
     * Passes the list and the row layout up to the base adapter; the date formatter is built once
     * here and not on each bind.
     */
    public FromOrderAdapter(List<FromOrder> mDatas) {
        super(mDatas, R.layout.layout_order_list_item);
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void convert(final RecycleViewHolder holder, final FromOrder order) {
        // Gives each row full width and content height, so the row spans the list even when its
        // view carries no suitable layout params.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);

        // Source number and consignee are always shown, but the payment-way line appears only when
        // isPay is 1. Both branches set visibility because a reused row may still hold another
        // order's setting.
        holder.getView(R.id.source_sn).setVisibility(View.VISIBLE);
        holder.getView(R.id.addr_name).setVisibility(View.VISIBLE);
        if (order.getIsPay() == 1) {
            holder.getView(R.id.pay_way).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.pay_way).setVisibility(View.GONE);
        }

        // The time comes from new Date on the order date, read as milliseconds since the epoch.
        // The total is prefixed with the rmb string resource and formatted by LZUtils.priceFormat.
        holder.setText(R.id.order_sn, "订单编号：" + order.getOrderCode())
                .setText(R.id.time, "时间：" + format.format(new Date(order.getOrderDate())))
                .setText(R.id.from_agent, "下级代理：" + order.getFormAgentName())
                .setText(R.id.total_price, mContext.getResources().getString(R.string.rmb) + LZUtils.priceFormat(order.getTotal()))
                .setText(R.id.source_sn, "源订单号：" + order.getSourceCode())
                .setText(R.id.addr_name, "收货人：" + order.getAddrName())
                .setText(R.id.pay_way, "支付方式：" + order.getPayWay());
        // Tapping contact opens the dialer prefilled through a tel: URI built from the agent's
        // mobile number; ACTION_DIAL only shows the number and does not place the call.
        holder.getView(R.id.contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + order.getFormAgentMobile());
                intent.setData(data);
                mContext.startActivity(intent);
            }
        });

        RecyclerView recyclerView = holder.getView(R.id.list_view);

        // A null product list is replaced by an empty one, so the nested adapter always receives a
        // list.
        OrderGoodsAdapter adapter;
        if (order.getOrderProductList() == null) {
            adapter = new OrderGoodsAdapter(new ArrayList<>());

        } else {
            adapter = new OrderGoodsAdapter(order.getOrderProductList());
        }
        // The adapter is kept as the view's tag as well as being attached, so code that holds only
        // the RecyclerView can get it back.
        recyclerView.setTag(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(holder.itemView.getContext()));
        // Taps inside the nested list are reported with two positions: this row's adapter
        // position, read at tap time, and the position passed in by the inner adapter.
        adapter.setListener(new onClickListener() {
            @Override
            public void onItemClick(int position) {
                if (null != adapterItemListener) {
                    adapterItemListener.onItemClick(holder.getAdapterPosition(), position);
                }
            }
        });
        // Status and buttons are set on every bind, after the shared fields above.
        changeStatus(holder, order);
    }


    /**
     * Sets the status text and the action buttons for the order's state; the bottom bar is made
     * visible first and hidden for states 4, 5, 8 and any state not listed.
     */
    private void changeStatus(final RecycleViewHolder holder, FromOrder order) {

        // The four buttons are shared by all states. Cases 0 and 2, and state 1 with isPay 0, 1 or
        // 2, set the visibility of all four and replace their listeners, so such a row drops the
        // actions of whichever order used it before.
        TextView btn1 = holder.getView(R.id.btn1);
        TextView btn2 = holder.getView(R.id.btn2);
        TextView btn3 = holder.getView(R.id.btn3);
        TextView btn4 = holder.getView(R.id.btn4);
        TextView status = holder.getView(R.id.status);

        LinearLayout ll = holder.getView(R.id.bottom);
        // Made visible before the switch so that only the states that hide it end up without the
        // bar.
        ll.setVisibility(View.VISIBLE);
        switch (order.getState()) {
            // A new order offers confirm and cancel, reported through onConfirm and onCancel.
            case 0:
                status.setText(order.getStateStr());
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("确认订单");
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != adapterItemListener) {
                            // getAdapterPosition is read when the tap happens, not at bind time,
                            // so it reflects inserts and removals made since; it is
                            // RecyclerView.NO_POSITION (-1) while the row is being removed.
                            adapterItemListener.onConfirm(holder.getAdapterPosition());
                        }
                    }
                });
                btn2.setVisibility(View.VISIBLE);
                btn2.setText("取消订单");
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != adapterItemListener) {
                            adapterItemListener.onCancel(holder.getAdapterPosition());
                        }
                    }
                });
                btn3.setVisibility(View.GONE);
                btn4.setVisibility(View.GONE);
                break;
            // State 1 branches on isPay. Values 0 and 2 show only a cancel button on btn1, while 1
            // shows btn2 to btn4. For example, state 1 with isPay 1 shows three buttons, for
            // onTransferIncome, onRejectIncome and onCancel, with btn1 hidden.
            case 1:
                status.setText(order.getStateStr());
                if (order.getIsPay() == 0) {
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText("取消订单");
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != adapterItemListener) {
                                adapterItemListener.onCancel(holder.getAdapterPosition());
                            }
                        }
                    });
                    btn2.setVisibility(View.GONE);
                    btn3.setVisibility(View.GONE);
                    btn4.setVisibility(View.GONE);
                } else if (order.getIsPay() == 1) {
                    // btn1 is hidden here, though it still gets its text and an onConfirmIncome
                    // listener.
                    btn1.setVisibility(View.GONE);
                    btn1.setText("确认并发货");
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != adapterItemListener) {
                                adapterItemListener.onConfirmIncome(holder.getAdapterPosition());
                            }
                        }
                    });
                    btn2.setVisibility(View.VISIBLE);
                    btn2.setText("确认并上移");
                    btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != adapterItemListener) {
                                adapterItemListener.onTransferIncome(holder.getAdapterPosition());
                            }
                        }
                    });
                    btn3.setVisibility(View.VISIBLE);
                    btn3.setText("驳回");
                    btn3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != adapterItemListener) {
                                adapterItemListener.onRejectIncome(holder.getAdapterPosition());
                            }
                        }
                    });
                    btn4.setVisibility(View.VISIBLE);
                    btn4.setText("取消订单");
                    btn4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != adapterItemListener) {
                                adapterItemListener.onCancel(holder.getAdapterPosition());
                            }
                        }
                    });
                } else if (order.getIsPay() == 2) {
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText("取消订单");
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != adapterItemListener) {
                                adapterItemListener.onCancel(holder.getAdapterPosition());
                            }
                        }
                    });
                    btn2.setVisibility(View.GONE);
                    btn3.setVisibility(View.GONE);
                    btn4.setVisibility(View.GONE);
                }
                break;
            // State 2 offers entering shipping details, through onShipping, plus cancel.
            case 2:
                status.setText(order.getStateStr());
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("填写快递信息");
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != adapterItemListener) {
                            adapterItemListener.onShipping(holder.getAdapterPosition());
                        }
                    }
                });
                btn2.setVisibility(View.VISIBLE);
                btn2.setText("取消订单");
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != adapterItemListener) {
                            adapterItemListener.onCancel(holder.getAdapterPosition());
                        }
                    }
                });
                btn3.setVisibility(View.GONE);
                btn4.setVisibility(View.GONE);
                break;
            // States 4, 5, 8 and any other (such as 3, handed on) share the same handling: status
            // text only, with the whole button bar hidden.
            case 4:
                status.setText(order.getStateStr());
                ll.setVisibility(View.GONE);
                break;
            case 5:
                status.setText(order.getStateStr());
                ll.setVisibility(View.GONE);
                break;
            case 8:
            default:
                status.setText(order.getStateStr());
                ll.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Callbacks for row actions. Each position is the row's adapter position taken at tap time,
     * and onItemClick also carries the position of the tapped product in the nested list.
     */
    public interface AdapterItemListener {
        void onItemClick(int parentPosition, int itemPosition);

        void onConfirm(int position);

        void onCancel(int position);

        void onShipping(int position);

        void onConfirmIncome(int position);

        void onTransferIncome(int position);

        void onRejectIncome(int position);
    }
}
