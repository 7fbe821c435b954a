/*
 * Lists the agent's goods so the user can pick quantities for a retail sale, then moves on to
 * AddRetailActivity. The current selection lives in SharePreferenceManager. initView clears it,
 * and the adapter's addPrice and subtractPrice callbacks change it one unit at a time. The
 * next-step click checks the selection, and AddRetailActivity reads it back. Goods are fetched
 * page by page through GoodsPresenter, and the results arrive in getGoodsList.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.shop.Goods;
import com.calravel.guoyu.model.shop.ShopIndex;
import com.calravel.guoyu.mvp.interactor.shop.GoodsInteractor;
import com.calravel.guoyu.mvp.presenter.shop.GoodsPresenter;
import com.calravel.guoyu.mvp.viewer.shop.GoodsListViewer;
import com.calravel.guoyu.ui.adapter.ChooseProductAdapter;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.FullyGridLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

public class ChooseProductActivity extends BaseActivity implements GoodsListViewer, ChooseProductAdapter.GoodsListener {

    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.scrollView)
    CustomScrollerView scrollView;
    @BindView(R.id.loading)
    RelativeLayout loading;

    @AIPresenter(
            interactor = GoodsInteractor.class,
            presenter = GoodsPresenter.class
    )
    GoodsPresenter presenter;


    /**
     * Backing list shared with goodsAdapter; positions passed to the listener callbacks index into
     * it.
     */
    private List<Goods> goodsList = new ArrayList<Goods>();
    private ChooseProductAdapter goodsAdapter;

    @Override
    public int _ContentView() {
        return R.layout.activity_choose_product;
    }

    @Override
    public void initView() {
        initTitle("选择产品");

        // The activity itself receives scroll changes from the outer scroll view.
        scrollView.setOnScrollChangedListener(this);

        goodsAdapter = new ChooseProductAdapter(goodsList);
        goodsAdapter.setGoodsListener(this);
        listView.setAdapter(goodsAdapter);
        // A one-column grid, so the goods appear one per row.
        listView.setLayoutManager(new FullyGridLayoutManager(this, 1));
        findGoods();
        // The screen starts once from an empty selection; a return to the foreground keeps the
        // picks and the list.
        SharePreferenceManager.getInstance().setChooseGoods(null, 0);
    }

    /**
     * Proceeds only when the stored selection is non-null and non-empty. finish() removes this
     * screen, so pressing back in AddRetailActivity doesn't return here.
     */
    @OnClick(2131689739)
    public void onViewClicked() {
        if (SharePreferenceManager.getInstance().getChooseGoods() == null || SharePreferenceManager.getInstance().getChooseGoods().size() == 0) {
            LZToast.getInstance(context).showToast("请先选择商品");
        } else {
            startActivity(new Intent(context, AddRetailActivity.class));
            finish();
        }
    }


    @Override
    public void onLoad() {
        // The base class's onLoad runs first, then the page given by currentPage is requested.
        super.onLoad();
        findGoods();
    }

    @Override
    public void findGoods() {
        // The overlay is hidden again in getGoodsList or error.
        loading.setVisibility(View.VISIBLE);
        presenter.getGoodsList(currentPage, SharePreferenceManager.getInstance().getAgentId(), "");
    }

    @Override
    public void getGoodsList(ShopIndex shopIndex) {
        loading.setVisibility(View.GONE);
        // A null or empty response leaves the list as it was, so an empty later page keeps the
        // earlier results.
        if (shopIndex != null && shopIndex.getProductList() != null && shopIndex.getProductList().size() != 0) {
            // Page 1 replaces the list and any other page appends, e.g. page 2 adds its products
            // after page 1's.
            if (currentPage == 1) {
                goodsList.clear();
            }
            goodsList.addAll(shopIndex.getProductList());
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void subtractPrice(int position, int oldNum, int num) {
        // Records one unit fewer for the goods at this position. AddRetailActivity reads this
        // stored selection, not the adapter.
        SharePreferenceManager.getInstance().setChooseGoods(goodsList.get(position), -1);
    }

    @Override
    public void addPrice(int position) {
        // Records one unit more for the goods at this position in the stored selection.
        SharePreferenceManager.getInstance().setChooseGoods(goodsList.get(position), +1);
    }
}
