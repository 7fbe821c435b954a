/*
 * Shows the agent's retail orders as a paged list and lets the user delete an order. Each order
 * card also holds its own nested list of goods. On every resume, refresh or load, findRetails asks
 * the presenter for page currentPage, and getRetailsList then replaces or extends datas. A delete
 * starts in the card's confirm dialog, which sets position, then runs deleteRetail, and the
 * presenter calls back deleteResult to drop that same row. The shared loading view is shown before
 * each request and hidden in each callback and in error.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calravel.guoyu.R;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.sale.Retail;
import com.calravel.guoyu.model.sale.RetailList;
import com.calravel.guoyu.mvp.interactor.sale.RetailInteractor;
import com.calravel.guoyu.mvp.presenter.sale.RetailPresenter;
import com.calravel.guoyu.mvp.viewer.sale.DeleteRetailViewer;
import com.calravel.guoyu.mvp.viewer.sale.RetailListViewer;
import com.calravel.guoyu.ui.activity.BaseListActivity;
import com.calravel.guoyu.ui.adapter.OrderGoodsAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration2;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RetailListActivity extends BaseListActivity<Retail> implements RetailListViewer, DeleteRetailViewer {
    @AIPresenter(interactor = RetailInteractor.class,
            presenter = RetailPresenter.class)
    RetailPresenter presenter;
    /**
     * Index in datas of the row picked for deletion; it is read again in deleteRetail and
     * deleteResult, so only one delete should be pending at a time.
     */
    int position;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void initView() {
        super.initView();
        initTitle("零售单");
        titleBar.setRightIcon(R.mipmap.add_btn);
        titleBar.setRightIconOnClick(v -> startActivity(new Intent(context, ChooseProductActivity.class)));
        // Binds each Retail to an order card, filling the code, time, buyer and total fields and
        // wiring the delete button.
        adapter = new RecycleViewBaseAdapter<Retail>(datas, R.layout.layout_order_list_item) {
            @Override
            public void convert(RecycleViewHolder holder, Retail retail) {
                // The layout params are set again on every bind, so the card fills the list's
                // width and wraps to its content's height.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
                // The right-hand button is hidden, which leaves btn1 as the card's only action.
                holder.getView(R.id.right).setVisibility(View.GONE);
                holder.setText(R.id.order_sn, "零售单编号：" + retail.getRetailOrderCode())
                        .setText(R.id.time, "时间：" + format.format(new Date(retail.getDate())))
                        .setText(R.id.from_agent, "买家：" + retail.getName())
                        .setText(R.id.total_price, mContext.getResources().getString(R.string.rmb) + LZUtils.priceFormat(retail.getMoney()));
                RecyclerView recyclerView = holder.getView(R.id.list_view);
                OrderGoodsAdapter adapter;
                // A null product list gets an empty adapter, so the nested list shows no rows and
                // still has a listener to set.
                if (retail.getProductList() == null) {
                    adapter = new OrderGoodsAdapter(new ArrayList<>());
                } else {
                    adapter = new OrderGoodsAdapter(retail.getProductList());
                }
                // A new nested adapter and layout manager are made on every bind, so a recycled
                // card never keeps the goods of the order it showed before.
                recyclerView.setTag(adapter);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new FullyLinearLayoutManager(holder.itemView.getContext()));
                // Tapping any goods row opens the detail of the whole order; the goods row's index
                // is ignored and only the order code is sent.
                adapter.setListener(position -> startActivity(new Intent(context, RetailDetailActivity.class).putExtra("code", retail.getRetailOrderCode())));
                holder.getView(R.id.btn1).setVisibility(View.VISIBLE);
                holder.setText(R.id.btn1, "删除");
                holder.getView(R.id.btn1).setOnClickListener(v -> {
                    new AlertDialog.Builder(context).setMessage("确定删除此零售单？").setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        // The row is looked up by the confirmed order's code when the user confirms,
                        // so rows removed or reloaded meanwhile do not shift the target. An order
                        // that has left the list is not deleted.
                        position = -1;
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).getRetailOrderCode().equals(retail.getRetailOrderCode())) position = i;
                        }
                        if (position != -1) deleteRetail();
                    })
                            .setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            }).create().show();
                });
            }
        };
        // Tapping the card itself looks up the order by its adapter index in datas and opens the
        // same detail screen.
        adapter.setListener(position -> startActivity(new Intent(context, RetailDetailActivity.class).putExtra("code", datas.get(position).getRetailOrderCode())));
        mRecycleView.setAdapter(adapter);
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecycleView.addItemDecoration(new MarginDecoration2(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so an order created from ChooseProductActivity appears on
        // return. It starts again at page 1.
        currentPage = 1;
        findRetails();
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more send the same request, with whatever page number currentPage holds
        // once the base class has handled the gesture.
        super.onRefresh();
        findRetails();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        findRetails();
    }

    @Override
    public void findRetails() {
        loading.setVisibility(View.VISIBLE);
        // Asks for one page for the stored agent id. The answer arrives in getRetailsList, or in
        // error on failure.
        presenter.getRetailList(currentPage, SharePreferenceManager.getInstance().getAgentId());
    }

    @Override
    public void getRetailsList(RetailList result) {
        loading.setVisibility(View.GONE);
        // A null result only hides the loading view and leaves the rows as they were.
        if (result != null) {
            // An empty or null list on page 1 clears the rows and shows the empty state. On later
            // pages it shows the "more" view, and the rows already loaded are kept.
            if (result.getRetailOrderList() == null || result.getRetailOrderList().size() == 0) {
                if (currentPage == 1) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    isEmpty();
                } else more.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                if (currentPage == 1) {
                    datas.clear();
                }
                // For example, page 1 with 10 orders gives 10 rows, and a page 2 with 10 more
                // brings the list to 20.
                datas.addAll(result.getRetailOrderList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void error(String error) {
        super.error(error);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void deleteRetail() {
        loading.setVisibility(View.VISIBLE);
        // Sends the order code of the row at position, which the confirm dialog has just looked
        // up.
        presenter.delete(SharePreferenceManager.getInstance().getAgentId(), datas.get(position).getRetailOrderCode());
    }

    @Override
    public void deleteResult(Object o) {
        loading.setVisibility(View.GONE);
        // Only the local row is removed and the page is not reloaded; notifyItemRemoved updates
        // just that one row.
        datas.remove(position);
        adapter.notifyItemRemoved(position);
        LZToast.getInstance(context).showToast("删除成功");
    }
}
