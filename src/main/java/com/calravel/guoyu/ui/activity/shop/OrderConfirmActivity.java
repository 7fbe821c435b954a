/*
 * Confirms an order for the goods passed in under the "goods" extra. It lists them, totals their
 * subtotals and builds the product id and count list that is sent. On start it loads the agent's
 * addresses and shows the default one; AddAddressActivity or AddressListActivity can replace it
 * through onActivityResult. Submitting fills OrderCondition with the agent id, the chosen address
 * id and the products as JSON, then calls presenter.addOrder. addResult opens a success dialog
 * that leads to the order list, while error() re-enables submitting.
 */
package com.calravel.guoyu.ui.activity.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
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
import com.calravel.guoyu.model.me.Address;
import com.calravel.guoyu.model.me.AddressList;
import com.calravel.guoyu.model.shop.CartGoods;
import com.calravel.guoyu.model.shop.OrderCondition;
import com.calravel.guoyu.model.shop.OrderId;
import com.calravel.guoyu.model.shop.OrderProductInfo;
import com.calravel.guoyu.mvp.interactor.me.AddressInteractor;
import com.calravel.guoyu.mvp.interactor.shop.GoodsInteractor;
import com.calravel.guoyu.mvp.presenter.me.AddressPresenter;
import com.calravel.guoyu.mvp.presenter.shop.GoodsPresenter;
import com.calravel.guoyu.mvp.viewer.me.AddressListViewer;
import com.calravel.guoyu.mvp.viewer.shop.AddOrderViewer;
import com.calravel.guoyu.ui.activity.me.AddAddressActivity;
import com.calravel.guoyu.ui.activity.me.AddressListActivity;
import com.calravel.guoyu.ui.activity.sale.ToAgentOrderListActivity;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.guoyu.widget.HintDialog;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends BaseActivity implements AddressListViewer, AddOrderViewer {
    private RecycleViewBaseAdapter<CartGoods> adapter;

    @AIPresenter(
            interactor = GoodsInteractor.class,
            presenter = GoodsPresenter.class)
    GoodsPresenter presenter;

    @AIPresenter(
            interactor = AddressInteractor.class,
            presenter = AddressPresenter.class)
    AddressPresenter addressPresenter;

    @BindView(R.id.list_view)
    RecyclerView listView;

    @BindView(R.id.submit_btn)
    TextView submitBtn;

    @BindView(R.id.total_price)
    TextView totalPrice;

    @BindView(R.id.add_address)
    TextView addAddress;

    @BindView(R.id.address_detail)
    RelativeLayout addressDetail;

    @BindView(R.id.loading)
    RelativeLayout loading;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.mobile)
    TextView mobile;

    @BindView(R.id.address)
    TextView addressView;

    private List<Address> addressLists = new ArrayList<>();
    private List<CartGoods> goodsList = new ArrayList<>();
    private List<OrderProductInfo> orderProductInfos = new ArrayList<>();
    /**
     * Collects the address id from setAddress and the agent and product fields in addOrder; it is
     * the only object sent when submitting.
     */
    private OrderCondition condition = new OrderCondition();
    private Address address;
    private final int ADD_ADDRESS = 1;
    private final int CHOOSE_ADDRESS = 2;
    private float allPrice = 0;
    private List<CartGoods> checkedGoods = new ArrayList<>();

    @Override
    public int _ContentView() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initView() {
        initTitle("确认下单");
        // Reads the list that CartActivity put under "goods"; the page needs this extra, since the
        // adapter, the total and orderProductInfos are all built from it.
        goodsList = (List<CartGoods>) getIntent().getSerializableExtra("goods");
        adapter = new RecycleViewBaseAdapter<CartGoods>(goodsList, R.layout.layout_order_confirm_item) {
            @Override
            public void convert(RecycleViewHolder holder, CartGoods goods) {
                // Each row is given full width and content height regardless of the parent's
                // defaults.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);

                // A null or empty image URL shows the default image instead of a Glide load.
                if (goods.getImg() != null && !goods.getImg().equals(""))
                    Glide.with(OrderConfirmActivity.this.context).load(goods.getImg()).into((((ImageView) holder.getView(R.id.img))));
                else
                    ((ImageView) holder.getView(R.id.img)).setImageResource(R.mipmap.default_im);
                holder.setText(R.id.name, goods.getName())
                        .setText(R.id.price, getResources().getString(R.string.rmb) + LZUtils.priceFormat(goods.getPrice()))
                        .setText(R.id.num, "x" + goods.getNum())
                        .setText(R.id.total_price, getResources().getString(R.string.rmb) + LZUtils.priceFormat(goods.getSubtotal()));
            }
        };
        listView.setAdapter(adapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter.notifyDataSetChanged();
        // The total is the sum of subtotals, e.g. 2 × 15.0 and 1 × 8.5 give 38.5. The counts sent
        // are each item's num as it came from the cart.
        for (int i = 0; i < goodsList.size(); i++) {
            allPrice += goodsList.get(i).getSubtotal();
            OrderProductInfo orderProductInfo = new OrderProductInfo();
            orderProductInfo.setProductId(goodsList.get(i).getProductId());
            orderProductInfo.setCount(goodsList.get(i).getNum());
            orderProductInfos.add(orderProductInfo);
        }
        // Html.fromHtml lets only the amount take the coloured font after the label.
        totalPrice.setText(Html.fromHtml("合计：<font color='#fb4a9b'>" + getResources().getString(R.string.rmb) + LZUtils.priceFormat(allPrice) + "</font>"));
        // The presenter is built and bound to this activity here, and this has to happen before
        // getAddress(), which calls it.
        addressPresenter = new AddressPresenter();
        addressPresenter.setInteractor(new AddressInteractor());
        addressPresenter.setViewer(this);
        getAddress();
    }


    @OnClick({R.id.submit_btn, R.id.add_address, R.id.address_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_address:
                // The two request codes tell onActivityResult whether an address was added or
                // picked from the list.
                startActivityForResult(new Intent(getContext(), AddAddressActivity.class).putExtra("cart", true).putExtra("flag", 1), ADD_ADDRESS);
                break;
            case R.id.address_detail:
                startActivityForResult(new Intent(getContext(), AddressListActivity.class).putExtra("cart", true), CHOOSE_ADDRESS);
                break;
            case R.id.submit_btn:
                // Submitting is disabled until a reply arrives, so repeated taps send one order;
                // error() turns it back on, and on success the page finishes from the dialog.
                submitBtn.setEnabled(false);
                addOrder();
                break;
        }
    }

    private void setAddress(Address address) {
        name.setText("接收人：" + address.getName());
        mobile.setText(address.getMobile());
        addressView.setText("收货地址：" + address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getAddress());
        // This id is what goes into the order; the fields above are only for display.
        condition.setAddressId(address.getAddressId());
    }

    @Override
    public void getAddress() {
        addressPresenter.getAddress(SharePreferenceManager.getInstance().getAgentId());
    }

    /**
     * These AddressListViewer callbacks are left empty: this page only reads the list.
     */
    @Override
    public void changeDefault() {

    }

    @Override
    public void deleteAddress() {

    }

    @Override
    public void getList(AddressList addressList) {
        // A null reply leaves both views as they were. An empty list shows only the add-address
        // prompt.
        if (addressList != null) {
            if (addressList.getAddressList() == null || addressList.getAddressList().size() == 0) {
                addAddress.setVisibility(View.VISIBLE);
                addressDetail.setVisibility(View.GONE);
            } else {
                addAddress.setVisibility(View.GONE);
                addressDetail.setVisibility(View.VISIBLE);
                addressLists.clear();
                addressLists.addAll(addressList.getAddressList());
                // Every default-marked address is applied in turn, so if several are marked the
                // last one wins; if none is, the detail fields keep their previous text and no
                // address id is set.
                for (int i = 0; i < addressLists.size(); i++) {
                    if (addressLists.get(i).isDefaultX()) {
                        setAddress(addressLists.get(i));
                    }
                }
            }
        }
    }

    @Override
    public void changeResult(AddressList addressList) {

    }

    @Override
    public void deleteResult(Object result) {

    }

    @Override
    public void addOrder() {
        loading.setVisibility(View.VISIBLE);
        // The products are sent as a JSON string of product id and count in the agentId's order.
        condition.setAgentId(SharePreferenceManager.getInstance().getAgentId());
        condition.setOrderProductInfo(GsonManager.getInstance().getGson().toJson(orderProductInfos));
        presenter.addOrder(condition);
    }

    @Override
    public void addResult(OrderId orderId) {
        loading.setVisibility(View.GONE);
        showSuccess();
    }

    private void showSuccess() {
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        // The dialog spans the screen width less 55dp on each side.
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 55) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIcon(R.mipmap.hint_icon_success);
        dialog.setTitle("订单提交");
        dialog.setContentVisible();
        dialog.setContent("订单已成功提交，\n请关注订单状态的改变！");
        dialog.setConfirm("查看订单");
        // Both the confirm button and the close icon open the order list with an empty
        // "orderState" and finish this page, so the same order is not submitted again.
        dialog.getConfirm().setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(context, ToAgentOrderListActivity.class).putExtra("orderState",""));
            finish();
        });
        dialog.getCancelIc().setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(context, ToAgentOrderListActivity.class).putExtra("orderState",""));
            finish();
        });
        dialog.show();
    }

    @Override
    protected void error(String msg) {
        // On a failed request the spinner is hidden and submitting is allowed again.
        super.error(msg);
        loading.setVisibility(View.GONE);
        submitBtn.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the current address.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // After a new address is added the detail view replaces the add prompt, since that
                // prompt may be showing when the list was empty.
                case ADD_ADDRESS:
                    address = (Address) data.getSerializableExtra("address");
                    addAddress.setVisibility(View.GONE);
                    addressDetail.setVisibility(View.VISIBLE);
                    setAddress(address);
                    break;
                case CHOOSE_ADDRESS:
                    address = (Address) data.getSerializableExtra("address");
                    setAddress(address);
                    break;
            }
        }
    }
}
