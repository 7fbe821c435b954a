/*
 * Shows one retail order, identified by the "code" intent extra, and lets the agent delete it.
 * Each onResume asks the presenter for the detail using the stored agent id. getRetailDetail
 * either closes the screen with a toast when no detail comes back, or copies the products into the
 * adapter's list and fills the text fields. The delete button asks for confirmation, then requests
 * deletion of the same code, and the success callback toasts and finishes.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.sale.OrderGoods;
import com.calravel.guoyu.model.sale.RetailDetail;
import com.calravel.guoyu.mvp.interactor.sale.RetailInteractor;
import com.calravel.guoyu.mvp.presenter.sale.RetailPresenter;
import com.calravel.guoyu.mvp.viewer.sale.DeleteRetailViewer;
import com.calravel.guoyu.mvp.viewer.sale.RetailDetailViewer;
import com.calravel.guoyu.ui.adapter.OrderGoodsAdapter;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RetailDetailActivity extends BaseActivity implements RetailDetailViewer, DeleteRetailViewer {

    @BindView(R.id.order_sn)
    TextView orderSn;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.buyer)
    TextView buyer;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.shipping_method)
    TextView shippingMethod;
    @BindView(R.id.shipping_num)
    TextView shippingNum;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.loading)
    RelativeLayout loading;

    @AIPresenter(interactor = RetailInteractor.class, presenter = RetailPresenter.class)
    RetailPresenter presenter;

    /**
     * Holds a reference to goodsList, so products are refreshed by clearing and refilling that
     * list.
     */
    private OrderGoodsAdapter adapter;

    private String orderCode;
    /**
     * Last loaded detail; initData reads it, so it must be assigned first.
     */
    private RetailDetail retailDetail;
    private List<OrderGoods> goodsList = new ArrayList<>();
    /**
     * 24-hour pattern using the device's default locale and time zone.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public int _ContentView() {
        return R.layout.activity_retail_detail;
    }

    @Override
    public void initView() {
        initTitle("零售单详情");
        orderCode = getIntent().getStringExtra("code");

        adapter = new OrderGoodsAdapter(goodsList);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));

    }

    /**
     * Requires retailDetail to be non-null; its only caller runs it just after assigning a
     * non-null detail.
     */
    private void initData() {
        orderSn.setText("零售单编号：" + retailDetail.getRetailOrderCode());
        // The stored date value is passed to the Date constructor and rendered with the pattern
        // above.
        time.setText("时间：" + format.format(new Date(retailDetail.getDate())));
        buyer.setText("买家：" + retailDetail.getName());
        wechat.setText("微信号：" + retailDetail.getWechat());
        mobile.setText("手机号：" + retailDetail.getMobile());
        // Unlike the other fields, the total has no label: only the rmb resource followed by the
        // formatted amount.
        totalPrice.setText(getResources().getString(R.string.rmb) + LZUtils.priceFormat(retailDetail.getMoney()));
        shippingMethod.setText("货运方式：" + retailDetail.getMode());
        shippingNum.setText("物流编号：" + retailDetail.getLogisticsCode());
    }

    @OnClick(R.id.delete)
    public void onViewClicked() {
        // Deletion runs only from the positive button; the negative button just dismisses the
        // dialog.
        new AlertDialog.Builder(context)
                .setMessage("确定删除此零售单？")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    deleteRetail();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the screen reloads each time it comes back to the
        // foreground.
        findDetail();
    }

    @Override
    public void findDetail() {
        loading.setVisibility(View.VISIBLE);
        presenter.getRetailDetail(SharePreferenceManager.getInstance().getAgentId(), orderCode);
    }

    @Override
    public void getRetailDetail(RetailDetail retailDetail) {
        loading.setVisibility(View.GONE);
        // A null detail is treated as a missing order: the user is told and the screen closes
        // without filling any fields.
        if (retailDetail == null) {
            LZToast.getInstance(context).showToast("零售单不存在！");
            finish();
        } else {
            this.retailDetail = retailDetail;
            // Clearing before adding keeps repeated resumes from duplicating the goods rows.
            goodsList.clear();
            goodsList.addAll(retailDetail.getProductList());
            adapter.notifyDataSetChanged();
            initData();
        }
    }

    /**
     * Deletes by the code the screen was opened with, so it does not need the detail to have
     * loaded; the delete button is not disabled before that.
     */
    @Override
    public void deleteRetail() {
        loading.setVisibility(View.VISIBLE);
        presenter.delete(SharePreferenceManager.getInstance().getAgentId(), orderCode);
    }

    @Override
    public void deleteResult(Object result) {
        // The result object is not inspected; any success callback shows the toast and closes the
        // screen.
        LZToast.getInstance(context).showToast("删除成功");
        finish();
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // Hides the overlay after the base error handling, so the screen stays open showing
        // whatever was loaded before.
        loading.setVisibility(View.GONE);
    }
}
