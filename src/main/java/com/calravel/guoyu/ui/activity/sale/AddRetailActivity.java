/*
 * Builds a retail order from the goods the user picked earlier, which it reads from
 * SharePreferenceManager's chosen-goods list. initView adds up price times count into the price
 * field, turns each goods into an OrderProductInfo holding product id and count, and lists the
 * items in a RecyclerView. On submit, check() requires a buyer name. addRetail then copies the
 * form fields and the product list as JSON into a RetailCondition and hands it to RetailPresenter.
 * The presenter answers through addResult or error, and both hide the loading overlay.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.GsonManager;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.sale.RetailCondition;
import com.calravel.guoyu.model.shop.Goods;
import com.calravel.guoyu.model.shop.OrderProductInfo;
import com.calravel.guoyu.mvp.interactor.sale.RetailInteractor;
import com.calravel.guoyu.mvp.presenter.sale.RetailPresenter;
import com.calravel.guoyu.mvp.viewer.sale.AddRetailViewer;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddRetailActivity extends BaseActivity implements AddRetailViewer {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.wechat)
    EditText wechat;
    @BindView(R.id.shipping_method)
    EditText shippingMethod;
    @BindView(R.id.shipping_num)
    EditText shippingNum;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.loading)
    RelativeLayout loading;

    @AIPresenter(
            interactor = RetailInteractor.class,
            presenter = RetailPresenter.class
    )
    RetailPresenter presenter;

    /**
     * Row adapter over goodsList; each row shows the image, name, unit price, count and line
     * total.
     */
    private RecycleViewBaseAdapter<Goods> adapter;

    /**
     * Running order total, summed in initView; it starts at 0 and is only ever added to.
     */
    private double price;

    /**
     * Single condition object for the submit; addRetail overwrites every field it sets before each
     * presenter call.
     */
    private RetailCondition condition = new RetailCondition();
    /**
     * Holds one entry per goods in goodsList, in the same order; it is sent as the condition's
     * product info.
     */
    private List<OrderProductInfo> orderProductInfos = new ArrayList<>();

    private List<Goods> goodsList = new ArrayList<Goods>();


    @Override
    public int _ContentView() {
        return R.layout.activity_add_retail;
    }

    @Override
    public void initView() {
        initTitle("填写零售单信息");

        // Replaces the empty default list. ChooseProductActivity opens this screen only after
        // checking that this selection is non-null and non-empty.
        goodsList = SharePreferenceManager.getInstance().getChooseGoods();

        for (int i = 0; i < goodsList.size(); i++) {
            // Example: two items at 12.5 with num 2 and 3 give 25.0 + 37.5 = 62.5. The total is
            // printed with priceFormat, like the per-item prices.
            price += goodsList.get(i).getPrice() * goodsList.get(i).getNum();
            OrderProductInfo orderProductInfo = new OrderProductInfo();
            orderProductInfo.setProductId(goodsList.get(i).getProductId());
            orderProductInfo.setCount(goodsList.get(i).getNum());
            orderProductInfos.add(orderProductInfo);
        }

        // The double total is cast to float for priceFormat and prefixed with the currency string
        // resource.
        orderPrice.setText(getResources().getString(R.string.rmb) + LZUtils.priceFormat((float) price));

        adapter = new RecycleViewBaseAdapter<Goods>(goodsList, R.layout.layout_order_confirm_item) {
            @Override
            public void convert(RecycleViewHolder holder, Goods goods) {
                // Each bound row is set to full width and content height, so the item layout fills
                // the list horizontally.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView
                        .LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(params);

                // An image is loaded only for a non-null, non-empty URL; otherwise the row shows
                // the default mipmap.
                if (goods.getImg() != null && !goods.getImg().equals("")) {
                    Glide.with(AddRetailActivity.this.context).load(goods.getImg()).into((ImageView) holder.getView(R.id.img));
                } else {
                    ((ImageView) holder.getView(R.id.img)).setImageResource(R.mipmap.default_im);
                }

                // The line total is price times count for the row, e.g. 9.9 x 2 gives 19.8,
                // formatted the same way as the order total.
                holder.setText(R.id.name, goods.getName())
                        .setText(R.id.price, getResources().getString(R.string.rmb) + LZUtils.priceFormat(goods.getPrice()))
                        .setText(R.id.num, "x" + goods.getNum())
                        .setText(R.id.total_price, getResources().getString(R.string.rmb) + LZUtils.priceFormat(goods.getPrice() * goods.getNum
                                ()));

            }
        };

        listView.setAdapter(adapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));

        adapter.notifyDataSetChanged();

    }

    /**
     * Submit goes through check() first; nothing is sent while the buyer name is empty.
     */
    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        if (check()) {
            addRetail();
        }
    }

    /**
     * Only the buyer name is required; mobile, WeChat and the shipping fields may go out as empty
     * strings.
     */
    private boolean check() {
        if (TextUtils.isEmpty(name.getText())) {
            LZToast.getInstance(context).showToast("请输入买家姓名");
            return false;
        }
        return true;
    }

    @Override
    public void addRetail() {
        // The overlay stays visible until addResult or error hides it.
        loading.setVisibility(View.VISIBLE);
        // The agent id comes from the same SharePreferenceManager store as the chosen goods.
        condition.setAgentId(SharePreferenceManager.getInstance().getAgentId());
        condition.setName(name.getText().toString());
        condition.setWechat(wechat.getText().toString());
        condition.setMobile(mobile.getText().toString());
        condition.setMode(shippingMethod.getText().toString());
        condition.setLogisticsCode(shippingNum.getText().toString());
        // Gson turns the list into a JSON array string, with one object per chosen product
        // carrying its id and count.
        condition.setProductInfo(GsonManager.getInstance().getGson().toJson(orderProductInfos));
        presenter.addRetail(condition);
    }

    @Override
    public void addResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("提交成功");
        finish();
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        loading.setVisibility(View.GONE);
    }
}
