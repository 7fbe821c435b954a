/*
 * Shows one agent's rebates for a month: the agent's profile, the month's rebate total and a paged
 * list of orders, each row with its own nested goods list. id, type and month come from the
 * launching Intent. findDetail combines them with the search keyword and the stored agent id in a
 * RebateCondition, then requests page currentPage from the presenter. getDetail passes a non-null
 * result to initData, which replaces the list on page 1 and appends to it on later pages.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.me.RebateCondition;
import com.calravel.guoyu.model.me.RebateDetail;
import com.calravel.guoyu.mvp.interactor.me.RebateInteractor;
import com.calravel.guoyu.mvp.presenter.me.RebatePresenter;
import com.calravel.guoyu.mvp.viewer.me.RebateDetailViewer;
import com.calravel.guoyu.ui.adapter.OrderGoodsAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.MarginDecoration2;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RebateDetailActivity extends BaseActivity implements RebateDetailViewer {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.search_v)
    EditText searchView;

    @AIPresenter(interactor = RebateInteractor.class, presenter = RebatePresenter.class)
    RebatePresenter presenter;

    /**
     * For type 1, id goes into the condition as relaAgentId; for type 2, as subAgentId. With the
     * default of 0, neither is set.
     */
    private int id, type;
    private String month, keyword;

    private RebateDetail rebateDetail;
    /**
     * Reused across requests, so values set earlier persist; a keyword from one search is also
     * sent with the later pages.
     */
    private RebateCondition condition = new RebateCondition();

    /**
     * Backing list shared with the adapter. It is changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<RebateDetail.OrderListBean> orderList = new ArrayList<>();

    private RecycleViewBaseAdapter<RebateDetail.OrderListBean> adapter;

    /**
     * SimpleDateFormat is not thread-safe; here it is only used inside convert, when rows are
     * bound.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public int _ContentView() {
        return R.layout.activity_rebate_detail;
    }

    @Override
    public void initView() {
        initTitle("返利详情");
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        month = getIntent().getStringExtra("month");

        scrollView.setOnScrollChangedListener(this);
        search();
        // Created in initView, before onResume triggers the first findDetail, so initData always
        // has an adapter to notify.
        adapter = new RecycleViewBaseAdapter<RebateDetail.OrderListBean>(orderList, R.layout.layout_order_list_item) {
            @Override
            public void convert(RecycleViewHolder holder, RebateDetail.OrderListBean orderListBean) {
                // Hides the order card's right and bottom areas and shows the rebate-agent line
                // that this screen needs.
                holder.getView(R.id.right).setVisibility(View.GONE);
                holder.getView(R.id.bottom).setVisibility(View.GONE);
                holder.getView(R.id.rebate_agent).setVisibility(View.VISIBLE);

                // getDate is treated as epoch milliseconds. The amount is prefixed with the rmb
                // string resource and formatted by LZUtils.priceFormat.
                holder.setText(R.id.total_price_view, "合计返利：").setText(R.id.order_sn, "订单编号：" + orderListBean.getOrderCode())
                        .setText(R.id.time, "时间：" + format.format(new Date(orderListBean.getDate())))
                        .setText(R.id.from_agent, "订货人：" + orderListBean.getOrderer())
                        .setText(R.id.total_price, getResources().getString(R.string.rmb) + LZUtils.priceFormat(orderListBean.getMoney()))
                        .setText(R.id.rebate_agent, "帮TA返利人：" + orderListBean.getRebateAgent() + "(" + orderListBean.getLevel() + ")");
                RecyclerView recyclerView = holder.getView(R.id.list_view);
                OrderGoodsAdapter adapter;
                // A null product list becomes an empty adapter, so a recycled row never keeps the
                // previous order's goods.
                if (orderListBean.getProductList() == null) {
                    adapter = new OrderGoodsAdapter(new ArrayList<>());
                } else {
                    adapter = new OrderGoodsAdapter(orderListBean.getProductList());
                }
                recyclerView.setTag(adapter);
                recyclerView.setAdapter(adapter);
                // Each bind gives the nested list a fresh adapter and layout manager.
                recyclerView.setLayoutManager(new FullyLinearLayoutManager(holder.itemView.getContext()));
            }
        };
        listView.setAdapter(adapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        listView.addItemDecoration(new MarginDecoration2(this));
    }

    private void search() {
        // The listener below only handles the search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            boolean flag = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    // The text is URL-encoded as UTF-8 before it enters the condition; for
                    // example, "a b" is sent as "a+b".
                    keyword = URLEncoder.encode(searchView.getText().toString(), "utf-8");
                    // A new search starts at page 1, so initData replaces the list instead of
                    // appending to it.
                    currentPage = 1;
                    findDetail();
                    //隐藏软键盘
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // Other editor actions return true and are consumed. The search action returns
                // false, leaving its default handling in place.
                flag = true;
            }
            return flag;
        });
    }

    private void initData() {
        // A null or empty avatar URL falls back to the default image; otherwise Glide loads the
        // URL.
        if (rebateDetail.getAvatar() == null || rebateDetail.getAvatar().equals("")) {
            avatar.setImageResource(R.mipmap.default_avatar);
        } else {
            Glide.with(context).load(rebateDetail.getAvatar()).into(avatar);
        }
        name.setText(rebateDetail.getName());
        level.setText(rebateDetail.getLevel());
        mobile.setText(rebateDetail.getMobile());

        // Html.fromHtml renders the font tag, so only the formatted amount and 元 appear in color.
        money.setText(Html.fromHtml("当月返利：<font color='#fb4a9b'>" + LZUtils.priceFormat(rebateDetail.getMoney()) + "元</font>"));

        // An empty page 1 clears the list and shows the empty layout. An empty later page keeps
        // the rows and shows the more view.
        if (rebateDetail.getOrderList() == null || rebateDetail.getOrderList().size() == 0) {
            if (currentPage == 1) {
                orderList.clear();
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.VISIBLE);
            }
        } else {
            more.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            // Only page 1 clears before adding; later pages append their orders below the existing
            // ones.
            if (currentPage == 1) {
                orderList.clear();
            }
            orderList.addAll(rebateDetail.getOrderList());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume always reloads from page 1, so returning to the screen replaces the list rather
        // than appending to it.
        currentPage = 1;
        findDetail();
    }

    @Override
    public void onRefresh() {
        // The base handler runs first; findDetail then requests whatever currentPage it leaves.
        super.onRefresh();
        findDetail();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        findDetail();
    }

    @Override
    public void findDetail() {
        // The loading overlay stays visible until getDetail hides it.
        loading.setVisibility(View.VISIBLE);
        switch (type) {
            case 1:
                condition.setRelaAgentId(id);
                break;
            case 2:
                condition.setSubAgentId(id);
                break;
        }
        condition.setAgentId(SharePreferenceManager.getInstance().getAgentId());
        // Turns a label such as X年Y月 into X-Y for the request.
        condition.setMonth(month.replace("年", "-").replace("月", ""));
        condition.setSearch(keyword);
        presenter.getDetail(currentPage, type, condition);
    }

    @Override
    public void getDetail(RebateDetail rebateDetail) {
        // The overlay is hidden even on a null result. In that case the previous data and list
        // stay on screen.
        loading.setVisibility(View.GONE);
        if (rebateDetail != null) {
            this.rebateDetail = rebateDetail;
            initData();
        }
    }
}
