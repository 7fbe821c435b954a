/*
 * Shows an order's summary from an OrderDetail or a FromOrder, picked by the "type" extra, and
 * collects a courier company and a tracking number. On submit both fields must be non-empty; then
 * a ShippingCondition is put on the launching Intent as "shipping", returned with RESULT_OK, and
 * the activity finishes.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.model.sale.FromOrder;
import com.calravel.guoyu.model.sale.OrderDetail;
import com.calravel.guoyu.model.sale.OrderGoods;
import com.calravel.guoyu.model.sale.ShippingCondition;
import com.calravel.guoyu.ui.adapter.OrderGoodsAdapter;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderShippingActivity extends BaseActivity{
    @BindView(R.id.order_sn)
    TextView orderSn;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.orderer)
    TextView orderer;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.shipping_company)
    EditText shippingCompany;
    @BindView(R.id.shipping_num)
    EditText shippingNum;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    private String type;
    private OrderDetail orderDetail;
    private FromOrder fromOrder;
    private String order_code;
    private String order_date;
    private String name;
    private String price;
    private OrderGoodsAdapter adapter;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ShippingCondition condition = new ShippingCondition();
    private List<OrderGoods> goodsList = new ArrayList<>();

    @Override
    public int _ContentView() {
        return R.layout.activity_order_shipping;
    }

    @Override
    public void initView() {
        initTitle("填写快递信息");
        type = getIntent().getStringExtra("type");
        // A missing "type" extra makes this switch throw NullPointerException; a value matching no
        // case leaves the order fields null and the goods list empty.
        switch (type) {
            case "detail":
                orderDetail = (OrderDetail) getIntent().getSerializableExtra("order_detail");
                order_code = orderDetail.getOrderCode();
                // The order date is read as epoch milliseconds and formatted with the yyyy-MM-dd
                // HH:mm:ss pattern.
                order_date = format.format(new Date(orderDetail.getOrderDate()));
                name = orderDetail.getConsigneeInfo().getName();
                // The total is prefixed with the currency string resource, then the formatted
                // amount.
                price = getResources().getString(R.string.rmb) + LZUtils.priceFormat(orderDetail.getTotal());
                goodsList.clear();
                goodsList.addAll(orderDetail.getOrderProductList());
                break;
            case "from":
                fromOrder = (FromOrder) getIntent().getSerializableExtra("order_detail");
                order_code = String.valueOf(fromOrder.getOrderCode());
                order_date = format.format(new Date(fromOrder.getOrderDate()));
                // In this branch the shown orderer is the from-agent's name; in the detail branch
                // it is the consignee's name.
                name = fromOrder.getFormAgentName();
                price = getResources().getString(R.string.rmb) + LZUtils.priceFormat(fromOrder.getTotal());
                goodsList.clear();
                goodsList.addAll(fromOrder.getOrderProductList());
                break;
        }

        orderSn.setText("订单编号：" + order_code);
        time.setText("时间：" + order_date);
        orderer.setText("订货人：" + name);
        totalPrice.setText(price);
        // The adapter is built on goodsList after it has been filled above.
        adapter = new OrderGoodsAdapter(goodsList);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        // When check fails, it shows a toast and the screen stays open with the input kept.
        if(check()){
            condition.setMode(shippingCompany.getText().toString());
            condition.setLogisticsCode(shippingNum.getText().toString());
            // Reuses the launching Intent, so the caller receives its original extras plus
            // "shipping".
            Intent intent = getIntent();
            intent.putExtra("shipping",condition);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    private boolean check() {
        boolean check = false;
        // Fields are checked in order, so only the first problem is shown per press; input made
        // only of spaces is not empty for TextUtils.isEmpty and passes.
        if(TextUtils.isEmpty(shippingCompany.getText().toString())) {
            LZToast.getInstance(context).showToast("请填写快递公司");
        }else if(TextUtils.isEmpty(shippingNum.getText().toString())){
            LZToast.getInstance(context).showToast("请填写物流单号");
        }else {
            check = true;
        }
        return check;
    }
}
