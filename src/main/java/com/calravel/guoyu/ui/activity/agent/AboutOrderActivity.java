/*
 * Shows one agent's results for a single month: summary figures, plus a paged order list and a
 * paged product list that a segment tab switches between. The "type" extra sets the titles and
 * whether agent_id comes from shared preferences or from the intent, and a non-zero "id" narrows
 * every query to one sub-agent. The month label is the only store of the chosen month: the arrows
 * rewrite it, and each find method parses it back before calling the presenter. Replies arrive
 * through the viewer callbacks, which merge pages into the backing lists that the adapters
 * display; both list callbacks share the loading overlay, the empty view and the end hint.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.agent.MonthCondition;
import com.calravel.guoyu.model.agent.MonthDetail;
import com.calravel.guoyu.model.agent.MonthOrder;
import com.calravel.guoyu.model.agent.MonthOrderList;
import com.calravel.guoyu.model.agent.MonthProList;
import com.calravel.guoyu.model.agent.Product;
import com.calravel.guoyu.mvp.interactor.agent.AgentInteractor;
import com.calravel.guoyu.mvp.presenter.agent.AgentPresenter;
import com.calravel.guoyu.mvp.viewer.agent.MonthDetailViewer;
import com.calravel.guoyu.mvp.viewer.agent.MonthOrderViewer;
import com.calravel.guoyu.mvp.viewer.agent.MonthProViewer;
import com.calravel.guoyu.ui.adapter.ProductAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.MarginDecoration2;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AboutOrderActivity extends BaseActivity implements MonthDetailViewer, MonthOrderViewer, MonthProViewer {

    /**
     * Injected through the annotation with AgentInteractor as its interactor; every find method
     * sends its request through it, and the replies come back through this class's viewer
     * callbacks.
     */
    @AIPresenter(interactor = AgentInteractor.class, presenter = AgentPresenter.class)
    AgentPresenter presenter;
    @BindView(R.id.month_achievement)
    TextView monthAchievement;
    @BindView(R.id.month_detail_view)
    TextView monthDetailView;
    @BindView(R.id.month_profit)
    TextView monthProfit;
    @BindView(R.id.month_sales)
    TextView monthSales;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.goods_list)
    RecyclerView goodsList;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    /**
     * These labels are also the case keys in onTabSelect, so changing a label here without
     * changing that switch leaves its tab doing nothing.
     */
    private String[] mTitles = {"订单", "产品"};
    private RecycleViewBaseAdapter<MonthOrder> orderAdapter;
    private ProductAdapter productAdapter;
    private Calendar calendar = Calendar.getInstance();
    /**
     * One object reused by findMonthPro and findMonthOrder; each of them rewrites the agent,
     * sub-agent and month fields before every request.
     */
    private MonthCondition condition = new MonthCondition();
    private List<Product> productList = new ArrayList<>();
    private List<MonthOrder> orderList = new ArrayList<>();
    private MonthDetail monthDetail;
    /**
     * Formats order timestamps, which are passed to Date(long) and so are read as milliseconds
     * since the epoch.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String type;
    /**
     * Sub-agent filter taken from the intent; 0, the default, means no sub-agent is sent.
     */
    private int id;
    int agent_id;
    /**
     * 0, the default, means no month came from the caller, so initView uses the current month.
     */
    private int method;
    private int year;
    private int month;

    @Override
    public int _ContentView() {
        return R.layout.activity_about_order;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        id = getIntent().getIntExtra("id", 0);
        method = getIntent().getIntExtra("method", 0);
        year = getIntent().getIntExtra("year", 0);
        month = getIntent().getIntExtra("month", 0);
        // Only "order", "achieve" and "user" are handled; any other value leaves the titles unset
        // and agent_id at 0.
        switch (type) {
            case "order":
                initTitle("相关订单");
                monthDetailView.setText("本月相关业绩");
                agent_id = SharePreferenceManager.getInstance().getAgentId();
                break;
            case "achieve":
                initTitle("TA的业绩");
                monthDetailView.setText("本月业绩");
                agent_id = getIntent().getIntExtra("agent_id", 0);
                break;
            case "user":
                initTitle("我的业绩");
                monthDetailView.setText("本月业绩");
                agent_id = SharePreferenceManager.getInstance().getAgentId();
                break;
        }

        tabLayout.setTabData(mTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
                switch (mTitles[position]) {
                    case "订单":
                        listView.setVisibility(View.VISIBLE);
                        goodsList.setVisibility(View.GONE);
                        // Page 1 makes the list callback replace the list contents instead of
                        // appending to them.
                        currentPage = 1;
                        findMonthOrder();
                        break;
                    case "产品":
                        listView.setVisibility(View.GONE);
                        goodsList.setVisibility(View.VISIBLE);
                        currentPage = 1;
                        findMonthPro();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Without an explicit month from the caller, start at the current month
        if (method == 0) {
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so one is added to get the 1–12 range that the
            // arrows and the label use.
            month = calendar.get(Calendar.MONTH) + 1;
        }
        // The find methods read the month back out of this label, so its Y年M月 shape must stay as
        // it is.
        time.setText(year + "年" + month + "月");
        scrollView.setOnScrollChangedListener(this);
        setPtrFrameLayoutEnable();
        productAdapter = new ProductAdapter(productList);
        goodsList.setAdapter(productAdapter);
        goodsList.setLayoutManager(new FullyLinearLayoutManager(this));
        // Binds one order row, which holds its own nested product list.
        orderAdapter = new RecycleViewBaseAdapter<MonthOrder>(orderList, R.layout.layout_order_list_item) {
            @Override
            public void convert(RecycleViewHolder holder, MonthOrder monthOrder) {
                // Row params are set by hand so each row fills the list width.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                holder.itemView.setLayoutParams(layoutParams);
                holder.getView(R.id.right).setVisibility(View.GONE);
                holder.getView(R.id.bottom).setVisibility(View.GONE);
                holder.getView(R.id.source_sn).setVisibility(View.VISIBLE);
                holder.getView(R.id.addr_name).setVisibility(View.VISIBLE);
                holder.setText(R.id.time, "时间：" + format.format(new Date(monthOrder.getDate())))
                        .setText(R.id.from_agent, "下级代理：" + monthOrder.getSubAgentName())
                        .setText(R.id.total_price, getResources().getString(R.string.rmb) + LZUtils.priceFormat(monthOrder.getAmount()))
                        .setText(R.id.order_sn, "订单编号：" + monthOrder.getOrderCode())
                        .setText(R.id.source_sn, "源订单号：" + monthOrder.getSourceCode())
                        .setText(R.id.addr_name, "收货人：" + monthOrder.getAddrName());
                RecyclerView recyclerView = holder.getView(R.id.list_view);

                ProductAdapter adapter;
                // With no products the nested list still gets a new, empty adapter, so a reused
                // row never keeps the products of the order it showed before.
                if (monthOrder.getProductList() == null) {
                    adapter = new ProductAdapter(new ArrayList<Product>());
                } else {
                    adapter = new ProductAdapter(monthOrder.getProductList());
                }
                // Tapping a product inside an order opens the same detail screen as tapping the
                // order. It uses the monthOrder captured for this row.
                adapter.setListener(position -> {
                    Intent intent = new Intent(context, AboutOrderDetailActivity.class);
                    intent.putExtra("agent_id", agent_id);
                    intent.putExtra("order_code", monthOrder.getOrderCode());
                    startActivity(intent);
                });
                recyclerView.setTag(adapter);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new FullyLinearLayoutManager(holder.itemView.getContext()));
            }
        };
        // The position indexes orderList, which is the list this adapter shows, so the two must
        // stay the same object.
        orderAdapter.setListener(position -> {
            Intent intent = new Intent(context, AboutOrderDetailActivity.class);
            intent.putExtra("agent_id", agent_id);
            intent.putExtra("order_code", orderList.get(position).getOrderCode());
            startActivity(intent);
        });
        listView.setAdapter(orderAdapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        listView.addItemDecoration(new MarginDecoration2(this));
    }

    /**
     * Needs monthDetail to be non-null; its only caller, getMonthDetail, checks this first. Profit
     * and sales labels say "本月" for the user and achieve types and "相关" otherwise.
     */
    private void initData() {
        monthAchievement.setText(LZUtils.priceFormat(monthDetail.getMonthAchievement()) + "元");
        if (type.equals("user") || type.equals("achieve")) {
            monthProfit.setText("本月纯利润：" + LZUtils.priceFormat(monthDetail.getMonthProfit()) + "元");
            monthSales.setText("本月销售量：" + monthDetail.getMonthSalesVolume() + "台");
        } else {
            monthProfit.setText("相关利润：" + LZUtils.priceFormat(monthDetail.getMonthProfit()) + "元");
            monthSales.setText("相关销售量：" + monthDetail.getMonthSalesVolume() + "台");
        }
    }

    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                // Stepping back from month 1 gives 0, which wraps to month 12 of the year before;
                // the right arrow wraps 13 to month 1 of the next year.
                month--;
                if (month < 1) {
                    year--;
                    month = 12;
                }
                // The label is updated before any fetch because every find method reads the month
                // from it.
                time.setText(year + "年" + month + "月");
                findMonthDetail();
                // The page is reset only for the list fetches; the summary request takes no page.
                currentPage = 1;
                findMonthOrder();
                findMonthPro();
                break;
            case R.id.right:
                month++;
                if (month > 12) {
                    year++;
                    month = 1;
                }
                time.setText(year + "年" + month + "月");
                findMonthDetail();
                currentPage = 1;
                findMonthOrder();
                findMonthPro();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example back from the order detail, so the
        // summary and both lists are fetched again from page 1.
        currentPage = 1;
        findMonthDetail();
        findMonthOrder();
        findMonthPro();
    }

    @Override
    public void onRefresh() {
        // Fetches the summary and both lists with whatever page counter the base refresh leaves.
        super.onRefresh();
        findMonthDetail();
        findMonthOrder();
        findMonthPro();
    }

    @Override
    public void onLoad() {
        // Asks for the current page of both lists, whichever tab is showing; the page counter is
        // whatever the base load leaves.
        super.onLoad();
        findMonthOrder();
        findMonthPro();
    }

    @Override
    public void findMonthDetail() {
        loading.setVisibility(View.VISIBLE);
        // With no sub-agent an empty string is sent, otherwise the id as text. The month text
        // turns a label "Y年M月" into "Y-M", with the month not padded.
        if (id == 0) {
            presenter.getMonthDetail(agent_id, "", time.getText().toString().replace("年", "-").replace("月", ""));
        } else {
            presenter.getMonthDetail(agent_id, String.valueOf(id), time.getText().toString().replace("年", "-").replace("月", ""));
        }
    }

    @Override
    public void getMonthDetail(MonthDetail monthDetail) {
        // The overlay is shared by up to three requests in flight, so the first reply to arrive
        // hides it.
        loading.setVisibility(View.GONE);
        if (monthDetail != null) {
            this.monthDetail = monthDetail;
            initData();
        }
    }


    @Override
    public void findMonthPro() {
        loading.setVisibility(View.VISIBLE);
        condition.setAgentId(agent_id);
        if (id == 0) {
            // The list queries send null for "no sub-agent", whereas the summary call sends an
            // empty string.
            condition.setSubAgentId(null);
        } else {
            condition.setSubAgentId(String.valueOf(id));
        }
        condition.setMonth(time.getText().toString().replace("年", "-").replace("月", ""));
        // The same condition object is then rewritten by findMonthOrder, which is usually called
        // right before or after this.
        presenter.getMonthPro(currentPage, condition);
    }

    @Override
    public void getMonthProList(MonthProList monthProList) {
        loading.setVisibility(View.GONE);
        if (monthProList != null) {
            // The empty view and the end hint are shared: only the list on show sets them.
            boolean shown = goodsList.getVisibility() == View.VISIBLE;
            // An empty page 1 clears the product list; an empty later page leaves the list as it
            // is and only shows the end hint.
            if (monthProList.getProductList() == null || monthProList.getProductList().size() == 0) {
                if (currentPage == 1) {
                    productList.clear();
                    productAdapter.notifyDataSetChanged();
                    if (shown) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else if (shown) {
                    more.setVisibility(View.VISIBLE);
                }
            } else {
                if (shown) {
                    emptyLayout.setVisibility(View.GONE);
                    more.setVisibility(View.GONE);
                }
                // Page 1 replaces the products; later pages are appended to the ones already
                // loaded.
                if (currentPage == 1) {
                    productList.clear();
                }
                productList.addAll(monthProList.getProductList());
                productAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void findMonthOrder() {
        loading.setVisibility(View.VISIBLE);
        condition.setAgentId(agent_id);
        if (id == 0) {
            condition.setSubAgentId(null);
        } else {
            condition.setSubAgentId(String.valueOf(id));
        }
        condition.setMonth(time.getText().toString().replace("年", "-").replace("月", ""));
        presenter.getMonthOrder(currentPage, condition);
    }

    @Override
    public void getMonthOrderList(MonthOrderList monthOrderList) {
        loading.setVisibility(View.GONE);
        if (monthOrderList != null) {
            // The empty view and the end hint are shared: only the list on show sets them.
            boolean shown = listView.getVisibility() == View.VISIBLE;
            // Same paging rules as the product callback: an empty page 1 clears the list, and an
            // empty later page shows the end hint.
            if (monthOrderList.getOrderList() == null || monthOrderList.getOrderList().size() == 0) {
                if (currentPage == 1) {
                    orderList.clear();
                    orderAdapter.notifyDataSetChanged();
                    if (shown) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else if (shown) {
                    more.setVisibility(View.VISIBLE);
                }
            } else {
                if (shown) {
                    emptyLayout.setVisibility(View.GONE);
                    more.setVisibility(View.GONE);
                }
                // Page 1 replaces the orders; later pages are appended, which keeps positions in
                // step with the click listener.
                if (currentPage == 1) {
                    orderList.clear();
                }
                orderList.addAll(monthOrderList.getOrderList());
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void error(String msg) {
        // Hides the shared overlay, so a failed request does not leave it showing.
        super.error(msg);
        loading.setVisibility(View.GONE);
    }

}
