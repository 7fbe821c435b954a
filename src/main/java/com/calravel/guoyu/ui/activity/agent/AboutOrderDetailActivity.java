/*
 * Shows one performance order's detail for an agent. The order code and agent id come from the
 * launching Intent. On every resume it shows a loading overlay and asks AgentPresenter for the
 * detail. The getMonthOrderDetail callback stores the order, refills the goods, logistics and
 * payment-image lists and writes the text fields. The click handlers read the stored order, so
 * they do nothing until a detail has arrived.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.model.sale.OrderDetail;
import com.calravel.guoyu.model.sale.OrderGoods;
import com.calravel.guoyu.mvp.interactor.agent.AgentInteractor;
import com.calravel.guoyu.mvp.presenter.agent.AgentPresenter;
import com.calravel.guoyu.mvp.viewer.agent.MonthOrderDetailViewer;
import com.calravel.guoyu.ui.adapter.OrderGoodsAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.activity.ImagePagerActivity;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.FullyGridLayoutManager;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 业绩订单详情
 */

public class AboutOrderDetailActivity extends BaseActivity implements MonthOrderDetailViewer {


    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.order_sn)
    TextView orderSn;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.agent)
    TextView agent;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.cancel_reason)
    TextView cancelReason;
    @BindView(R.id.cancel_view)
    LinearLayout cancelView;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.orderer)
    TextView orderer;
    @BindView(R.id.contact_orderer)
    TextView contactOrderer;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.img_view)
    RecyclerView imgView;
    @BindView(R.id.shipping_view)
    RecyclerView shippingView;
    /**
     * Both adapters wrap the list fields below by reference, so updates clear and refill those
     * same lists and then notify the adapter instead of building new adapters.
     */
    private RecycleViewBaseAdapter<String> imgAdapter;
    private RecycleViewBaseAdapter<OrderDetail.LogisticsInfoBean> shippingAdapter;

    /**
     * Backs OrderGoodsAdapter and is refilled in place from getOrderProductList() on each
     * successful load.
     */
    private List<OrderGoods> goodsList = new ArrayList<>();
    List<String> imgList = new ArrayList<>();
    private List<OrderDetail.LogisticsInfoBean> shippingList = new ArrayList<>();
    /**
     * Turns getOrderDate(), passed to new Date(long) as epoch milliseconds, into year-month-day
     * hours:minutes:seconds in the device's default time zone.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The annotation names the interactor and presenter classes for this field;
     * findMonthOrderDetail calls it, and results come back through the MonthOrderDetailViewer
     * methods.
     */
    @AIPresenter(
            interactor = AgentInteractor.class,
            presenter = AgentPresenter.class

    )
    AgentPresenter presenter;
    private OrderGoodsAdapter adapter;
    /**
     * Null until the first non-null result arrives; onViewClicked checks it before dialing or
     * copying.
     */
    private OrderDetail orderDetail;
    private String order_code;
    private int agent_id;

    @Override
    public int _ContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        initTitle("业绩订单详情");
        bottom.setVisibility(View.GONE);
        // A missing order_code extra gives null and a missing agent_id gives 0; both go to the
        // presenter unchanged.
        order_code = getIntent().getStringExtra("order_code");
        agent_id = getIntent().getIntExtra("agent_id", 0);
        // Each list gets its adapter and layout manager once here; later loads only change the
        // backing lists.
        adapter = new OrderGoodsAdapter(goodsList);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));

        imgAdapter = new RecycleViewBaseAdapter<String>(imgList, R.layout.layout_img) {
            @Override
            public void convert(RecycleViewHolder holder, String s) {
                Glide.with(context).load(s).into((ImageView) holder.getView(R.id.img));
                // The position is read when the tap happens, so the pager opens at the image's
                // current place in imgList, which is an ArrayList and so passes the cast.
                holder.getView(R.id.img).setOnClickListener(view -> imageBrower(holder.getAdapterPosition(),
                        (ArrayList<String>) imgList));
            }
        };
        imgView.setAdapter(imgAdapter);
        // Payment images are laid out three per row.
        imgView.setLayoutManager(new FullyGridLayoutManager(context, 3));
        imgView.addItemDecoration(new MarginDecoration(this));

        shippingAdapter = new RecycleViewBaseAdapter<OrderDetail.LogisticsInfoBean>(shippingList, R.layout.layout_shipping_item) {
            @Override
            public void convert(RecycleViewHolder holder, OrderDetail.LogisticsInfoBean logisticsInfoBean) {
                // Each logistics row fills the width and wraps its height.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
                // A missing mode or logistics code shows as a dash, and the copy button then
                // copies that dash.
                String company = logisticsInfoBean.getMode() == null ? "—" : logisticsInfoBean.getMode();
                String orderNum = logisticsInfoBean.getLogisticsCode() == null ? "—" : logisticsInfoBean.getLogisticsCode();
                holder.setText(R.id.shipping_company, "快递公司：" + company)
                        .setText(R.id.shipping_num, "物流单号：" + orderNum);
                // Each bound row's listener captures that row's own orderNum, so copying takes the
                // number shown on that row.
                holder.getView(R.id.copy).setOnClickListener(view -> {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(orderNum);
                    LZToast.getInstance(context).showToast("复制成功");

                });
            }
        };
        shippingView.setAdapter(shippingAdapter);
        shippingView.setLayoutManager(new FullyLinearLayoutManager(this));

    }

    /**
     * Hands the whole URL list and the tapped index to ImagePagerActivity under the extras
     * image_urls and image_index.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Expects orderDetail to be set; it is called only from getMonthOrderDetail, after the field
     * is assigned.
     */
    private void initData() {
        status.setText(orderDetail.getStateStr());
        orderSn.setText("订单编号：" + orderDetail.getOrderCode());
        agent.setText("商家：" + orderDetail.getAgentName());
        time.setText("时间：" + format.format(new Date(orderDetail.getOrderDate())));
        // The rmb string resource is placed before the total as formatted by LZUtils.priceFormat.
        totalPrice.setText(getResources().getString(R.string.rmb) + LZUtils.priceFormat(orderDetail.getTotal()));
        // The cancel section is hidden again when the reason is empty, so a reload of a
        // no-longer-cancelled order does not keep an old reason on screen.
        if (!TextUtils.isEmpty(orderDetail.getCancelReason())) {
            cancelView.setVisibility(View.VISIBLE);
            cancelReason.setText(orderDetail.getCancelReason());
        } else {
            cancelView.setVisibility(View.GONE);
        }

        if (orderDetail.getConsigneeInfo() != null) {
            orderer.setText("收货人：" + orderDetail.getConsigneeInfo().getName());
            address.setText(orderDetail.getConsigneeInfo().getAddress());
        }

        // Rows are replaced only when the new logistics list has entries; a null or empty list
        // leaves earlier rows in place.
        if (orderDetail.getLogisticsInfo() != null && orderDetail.getLogisticsInfo().size() != 0) {
            shippingList.clear();
            shippingList.addAll(orderDetail.getLogisticsInfo());
            shippingAdapter.notifyDataSetChanged();
        }

        if (orderDetail.getPayInfo() != null) {
            String method = orderDetail.getPayInfo().getWay() != null ? orderDetail.getPayInfo().getWay() : "—";
            // An amount of exactly 0 shows as a dash rather than as a formatted price.
            String amount = orderDetail.getPayInfo().getPayAmount() != 0 ? LZUtils.priceFormat(orderDetail.getPayInfo().getPayAmount()) : "—";
            String memo = orderDetail.getPayInfo().getPayRemark() != null ? orderDetail.getPayInfo().getPayRemark() : "—";
            payMethod.setText("付款方式：" + method);
            payPrice.setText("付款金额：" + amount);
            payMemo.setText(memo);

            // The image grid is hidden when there are no payment images and shown again when a
            // later load brings some.
            if (orderDetail.getPayInfo().getPayImg() == null || orderDetail.getPayInfo().getPayImg().size() == 0) {
                imgView.setVisibility(View.GONE);
            } else {
                imgView.setVisibility(View.VISIBLE);
                imgList.clear();
                imgList.addAll(orderDetail.getPayInfo().getPayImg());
                imgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles the agent contact, order-number copy and consignee contact views.
     */
    @OnClick({R.id.contact, R.id.copy, R.id.contact_orderer})
    public void onViewClicked(View view) {
        // Ignore taps until the detail has come, since there is nothing to dial or copy yet.
        if (orderDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.contact: {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Uri data = Uri.parse("tel:" + orderDetail.getAgentMobile());
                intent.setData(data);
                startActivity(intent);
                break;
            }
            case R.id.copy: {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(orderDetail.getOrderCode());
                LZToast.getInstance(context)
                        .showToast("复制成功");
                break;
            }
            case R.id.contact_orderer: {
                // With no consignee info there is no number, so the tap is ignored.
                if (orderDetail.getConsigneeInfo() == null) {
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + orderDetail.getConsigneeInfo().getMobile());
                intent.setData(data);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched again on every resume, including after returning from the dialer
        // or the image pager.
        findMonthOrderDetail();
    }

    @Override
    public void findMonthOrderDetail() {
        // The overlay is hidden again in getMonthOrderDetail or in error, whichever the request
        // ends with.
        loading.setVisibility(View.VISIBLE);
        presenter.getMonthOrderDetail(agent_id, order_code);
    }

    /**
     * The payment text fields are written by initData only when the order has pay info.
     */
    @BindView(R.id.pay_method)
    TextView payMethod;
    @BindView(R.id.pay_price)
    TextView payPrice;
    @BindView(R.id.pay_memo)
    TextView payMemo;

    @Override
    public void getMonthOrderDetail(OrderDetail orderDetail) {
        loading.setVisibility(View.GONE);
        // A null result is treated as a missing order: it shows a toast and closes the screen.
        if (orderDetail == null) {
            LZToast.getInstance(this)
                    .showToast("订单不存在！");
            finish();
        } else {
            this.orderDetail = orderDetail;
            goodsList.clear();
            // The goods list is refilled in place so that OrderGoodsAdapter keeps pointing at
            // goodsList.
            goodsList.addAll(orderDetail.getOrderProductList());
            adapter.notifyDataSetChanged();
            adapter.setStatus(orderDetail.getState());
            // Runs after this.orderDetail is set because initData reads the field rather than the
            // parameter.
            initData();
        }
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // On failure the overlay is removed and whatever an earlier load filled in stays on
        // screen.
        loading.setVisibility(View.GONE);
    }
}
