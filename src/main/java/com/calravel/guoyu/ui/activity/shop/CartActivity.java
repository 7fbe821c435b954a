/*
 * Shows the shopping cart, keeps the set of checked rows with a running price total, pushes
 * quantity edits and deletions back through the presenter, and hands the checked goods on to order
 * confirmation. Each onResume calls findCartList, whose reply arrives in getCartList and refills
 * cartGoodsList through clearRows. Adapter callbacks (getChoiceData, addPrice, subtractPrice, del)
 * adjust checkedGoods and allPrice. The edit callbacks first call update() to rebuild
 * orderProductInfos in step with cartGoodsList, then send it with updateCartList. The reply comes
 * to updateResult, which reloads the rows the same way as getCartList.
 */
package com.calravel.guoyu.ui.activity.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.GsonManager;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.shop.CartGoods;
import com.calravel.guoyu.model.shop.CartList;
import com.calravel.guoyu.model.shop.OrderProductInfo;
import com.calravel.guoyu.mvp.interactor.shop.CartInteractor;
import com.calravel.guoyu.mvp.presenter.shop.CartPresenter;
import com.calravel.guoyu.mvp.viewer.shop.CartListViewer;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.adapter.CartAdapter;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CartActivity extends BaseActivity implements CartListViewer, CartAdapter.CartListener {
    private CartAdapter adapter;

    @AIPresenter(
            interactor = CartInteractor.class,
            presenter = CartPresenter.class)
    CartPresenter presenter;

    @BindView(R.id.cart_list)
    RecyclerView listView;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.total_price_view)
    TextView totalPriceView;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    @BindView(R.id.loading)
    RelativeLayout loading;


    /**
     * Rows shown by the adapter; the adapter holds this same list, so it is cleared and refilled
     * in place, never reassigned.
     */
    private List<CartGoods> cartGoodsList = new ArrayList<>();
    /**
     * Goods whose row is ticked and whose price is not 0; the confirm button passes this list to
     * OrderConfirmActivity.
     */
    private List<CartGoods> checkedGoods = new ArrayList<>();
    /**
     * Product id and count per row, index for index with cartGoodsList once update() has run.
     */
    private List<OrderProductInfo> orderProductInfos = new ArrayList<>();
    /**
     * Running total of checked items. It changes by adding or subtracting per item through
     * getChoiceData, the quantity callbacks or a deletion, and starts again at 0 with checkedGoods
     * on every reload of the list, whose rows all come back unchecked.
     */
    private Float allPrice = new Float(0);
    private CartList cartList;


    @Override
    public int _ContentView() {
        return R.layout.activity_cart;
    }


    @Override
    public void initView() {
        initTitle("购物车");
        adapter = new CartAdapter(cartGoodsList);
        adapter.setCartListener(this);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        // The select-all box sets the row checkboxes rather than the total; allPrice only moves
        // through getChoiceData. Only rows that listView has laid out as children are reached, so
        // getChildAt returning null is skipped.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int isChoice_all = 0;
            if (isChecked) {
                for (int i = 0; i < cartGoodsList.size(); i++) {
                    if (listView.getChildAt(i) != null) {
                        CheckBox cb = (CheckBox) listView.getChildAt(i).findViewById(R.id.checkbox);
                        cb.setChecked(true);
                    }
                }
            } else {
                for (int i = 0; i < cartGoodsList.size(); i++) {
                    if (listView.getChildAt(i) != null) {
                        boolean c = ((CheckBox) listView.getChildAt(i).findViewById(R.id.checkbox)).isChecked();
                        if (c) {
                            isChoice_all++;
                        }
                    }
                }
                // Rows are unticked only if every counted row was ticked. Example: with 3 rows,
                // unticking one makes getChoiceData count 2 and clear this box; this listener then
                // also counts 2, not 3, so the other two rows stay ticked.
                if (isChoice_all == cartGoodsList.size()) {
                    for (int i = 0; i < cartGoodsList.size(); i++) {
                        if (listView.getChildAt(i) != null) {
                            CheckBox cb = (CheckBox) listView.getChildAt(i).findViewById(R.id.checkbox);
                            cb.setChecked(false);
                        }
                    }
                }
            }
            setTotalPrice();
        });
    }

    public void setTotalPrice() {
        // allPrice is summed in float and can drift, so it is rounded half-up to 2 places before
        // formatting; a sum held as 29.999998 shows as 30.00.
        Float p = (new BigDecimal(allPrice.floatValue())).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        totalPriceView.setText(getResources().getString(R.string.rmb) + LZUtils.priceFormat(p));
    }


    @OnClick({R.id.confirm_btn, R.id.buy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_btn:
                // Returns to MainActivity with extra "index" set to "0" and closes the cart.
                startActivity(new Intent(context, MainActivity.class).putExtra("index", "0"));
                finish();
                break;
            case R.id.confirm_btn:
                // With nothing checked, only a toast is shown. The cast works because checkedGoods
                // is an ArrayList, which is Serializable.
                if (checkedGoods.size() > 0) {
                    startActivity(new Intent(context, OrderConfirmActivity.class).putExtra("goods", (Serializable) checkedGoods));
                    checkedGoods.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    LZToast.getInstance(context).showToast("请选择商品结算！");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        findCartList();
    }

    /**
     * Rebuilt from cartGoodsList each time so that a position from the adapter indexes the same
     * product here; each edit callback runs it before touching orderProductInfos.
     */
    private void update() {
        orderProductInfos.clear();
        for (int i = 0; i < cartGoodsList.size(); i++) {
            OrderProductInfo orderProductInfo = new OrderProductInfo();
            orderProductInfo.setProductId(cartGoodsList.get(i).getProductId());
            orderProductInfo.setCount(cartGoodsList.get(i).getNum());
            orderProductInfos.add(orderProductInfo);
        }
    }

    @Override
    public void findCartList() {
        presenter.getCartList(SharePreferenceManager.getInstance().getAgentId());
    }

    @Override
    public void updateCartList() {
        // Sends the whole cart as a JSON list of product id and count, not just the changed row.
        presenter.updateCartList(SharePreferenceManager.getInstance().getAgentId(), GsonManager.getInstance().getGson().toJson(orderProductInfos));
    }

    @Override
    public void getCartList(CartList cartList) {
        // The rows come back unchecked, so nothing stays chosen; an empty or null result shows the
        // empty view alone.
        clearRows();
        if (cartList == null || cartList.getProductList() == null || cartList.getProductList().size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.cartList = cartList;
        cartGoodsList.addAll(cartList.getProductList());
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.GONE);
    }

    /** Empties the list and the choice with its total before a reload's rows are shown. */
    private void clearRows() {
        cartGoodsList.clear();
        adapter.notifyDataSetChanged();
        checkedGoods.clear();
        allPrice = 0f;
        checkbox.setChecked(false);
        setTotalPrice();
    }

    @Override
    public void updateResult(CartList cartList) {
        clearRows();
        if (cartList == null || cartList.getProductList() == null || cartList.getProductList().size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.cartList = cartList;
        cartGoodsList.addAll(cartList.getProductList());
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void getChoiceData(int position, boolean isChoice) {
        // A row priced 0 never enters checkedGoods or the total, so it cannot be sent to
        // confirmation, but it still counts in the select-all check below.
        if (cartGoodsList.get(position).getPrice() != 0) {
            if (isChoice) {
                allPrice += cartGoodsList.get(position).getSubtotal();
                checkedGoods.add(cartGoodsList.get(position));
            } else {
                allPrice -= cartGoodsList.get(position).getSubtotal();
                checkedGoods.remove(cartGoodsList.get(position));
            }
            setTotalPrice();
        }
        // Counts ticked rows among the laid-out children; the header box is ticked only when that
        // count equals the row count.
        int num_choice = 0;
        for (int i = 0; i < cartGoodsList.size(); i++) {
            if (listView.getChildAt(i) != null) {
                boolean c = ((CheckBox) listView.getChildAt(i).findViewById(R.id.checkbox)).isChecked();
                if (c) {
                    num_choice++;
                }
            }
        }
        if (num_choice == cartGoodsList.size()) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);
        }
    }

    @Override
    public void subtractPrice(int position, boolean isChecked, int preNumber, int number) {
        update();
        // Quantity moves in steps of boxNum. With num 6 and boxNum 6 the row is removed; with num
        // 12 the count sent becomes 6. A checked row loses price × boxNum from the total, e.g. 2.5
        // × 6 = 15.
        if (cartGoodsList.get(position).getNum() - cartGoodsList.get(position).getBoxNum() == 0) {
            if (isChecked) {
                allPrice = allPrice - cartGoodsList.get(position).getPrice() * cartGoodsList.get(position).getBoxNum();
                setTotalPrice();
            }
            checkedGoods.remove(cartGoodsList.get(position));
            // Removing from orderProductInfos before cartGoodsList keeps both lists aligned for
            // the later positions.
            orderProductInfos.remove(position);
            cartGoodsList.remove(position);
            adapter.notifyItemRemoved(position);
        } else {
            orderProductInfos.get(position).setCount(cartGoodsList.get(position).getNum() - cartGoodsList.get(position).getBoxNum());
            if (isChecked) {
                allPrice = allPrice - cartGoodsList.get(position).getPrice() * cartGoodsList.get(position).getBoxNum();
                setTotalPrice();
            }
        }
        // The server's reply refills the list in updateResult, so the displayed num and subtotals
        // come from that reply, not from this method.
        updateCartList();
    }

    @Override
    public void addPrice(int position, boolean isChecked) {
        update();
        // The count sent is num + boxNum, e.g. 6 + 6 = 12. cartGoodsList itself is not changed
        // here; the new quantity appears when updateResult refills the list.
        OrderProductInfo info = orderProductInfos.get(position);
        int num = cartGoodsList.get(position).getNum();
        info.setCount(num + cartGoodsList.get(position).getBoxNum());
        if (isChecked) {
            allPrice = allPrice + cartGoodsList.get(position).getPrice() * cartGoodsList.get(position).getBoxNum();
            setTotalPrice();
        }
        updateCartList();
    }

    @Override
    public void del(int position) {
        update();
        // remove() returns true only if the row was checked, so an unchecked row's subtotal is
        // never taken off the total.
        if (checkedGoods.remove(cartGoodsList.get(position))) {
            allPrice -= cartGoodsList.get(position).getSubtotal();
            setTotalPrice();
        }
        orderProductInfos.remove(position);
        cartGoodsList.remove(position);
        adapter.notifyItemRemoved(position);
        updateCartList();
    }
}
