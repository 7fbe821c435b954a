/*
 * Builds the sales tab: a four-entry icon grid, a yearly sales figure, two rows of order-state
 * shortcuts and count badges on those shortcuts. initView fills the grid and creates ten BadgeView
 * objects. onResume asks the OrderPresenter for month sales, which return through getMonthSales.
 * Grid clicks go through Goto, keyed by each icon's image resource id, and the shortcut views open
 * order list activities with an orderState string extra. notifyEvent later shows or hides the
 * badges from the two count lists in a NotifyEvent, so it depends on initView having created them
 * first.
 */
package com.calravel.guoyu.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.accept.Accept;
import com.calravel.guoyu.base.BaseFragment;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.me.Icon;
import com.calravel.guoyu.model.sale.MonthSales;
import com.calravel.guoyu.mvp.events.NotifyEvent;
import com.calravel.guoyu.mvp.interactor.sale.OrderInteractor;
import com.calravel.guoyu.mvp.presenter.sale.OrderPresenter;
import com.calravel.guoyu.mvp.viewer.sale.MonthSalesViewer;
import com.calravel.guoyu.ui.activity.agent.AboutOrderActivity;
import com.calravel.guoyu.ui.activity.me.RebateActivity;
import com.calravel.guoyu.ui.activity.sale.FromAgentOrderListActivity;
import com.calravel.guoyu.ui.activity.sale.MyOrderListActivity;
import com.calravel.guoyu.ui.activity.sale.RetailListActivity;
import com.calravel.guoyu.ui.activity.sale.SaleRebateActivity;
import com.calravel.guoyu.ui.activity.sale.ToAgentOrderListActivity;
import com.calravel.guoyu.ui.adapter.MeIconAdapter;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.BadgeView.BadgeView;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

public class SaleFragment extends BaseFragment implements MonthSalesViewer {
    /**
     * One badge per shortcut: in notifyEvent dot1 to dot5 sit on the agent_order_* views and dot6
     * to dot10 on the order_* views. They stay null until initView runs.
     */
    private BadgeView dot1, dot2, dot3, dot4, dot5, dot6, dot7, dot8, dot9,
            dot10;
    @BindView(R.id.sale_amount)
    TextView saleAmount;

    @BindView(R.id.icon_view)
    CustomGridView iconView;
    /**
     * Icon entries backing meIconAdapter. The click listener looks them up by grid position.
     */
    private List<Icon> iconList = new ArrayList<>();
    private MeIconAdapter meIconAdapter;
    /**
     * Parallel to nameList by index. Each image id also needs a case in Goto, or clicking its icon
     * opens nothing.
     */
    private int[] imgList = new int[]{R.mipmap.sale_icon_zhuancaigoudan, R.mipmap.me_icon_yeji,
            R.mipmap.me_icon_fanli, R.mipmap.sale_icon_lingshoudan};
    private String[] nameList = new String[]{"我的转采购单", "我的业绩", "我的返利", "我的零售单"};

    @BindView(R.id.agent_order_confirm)
    LinearLayout agentOrderConfirm;
    @BindView(R.id.agent_order_shoukuan)
    LinearLayout agentOrderShoukuan;
    @BindView(R.id.agent_order_delivery)
    LinearLayout agentOrderDelivery;
    @BindView(R.id.agent_order_shouhuo)
    LinearLayout agentOrderShouhuo;
    @BindView(R.id.agent_order_cancel)
    LinearLayout agentOrderCancel;
    @BindView(R.id.order_confirm)
    LinearLayout orderConfirm;
    @BindView(R.id.order_shoukuan)
    LinearLayout orderShoukuan;
    @BindView(R.id.order_delivery)
    LinearLayout orderDelivery;
    @BindView(R.id.order_shouhuo)
    LinearLayout orderShouhuo;
    @BindView(R.id.order_cancel)
    LinearLayout orderCancel;
    @AIPresenter(interactor = OrderInteractor.class, presenter = OrderPresenter.class)
    OrderPresenter presenter;


    @Override
    public int _ContentView() {
        return R.layout.fragment_sale;
    }

    @Override
    public void initView() {
        setTitleBar("销售");

        // iconList is filled before the adapter is built around it. addIcon appends without
        // clearing, so each call adds four more entries.
        addIcon();
        meIconAdapter = new MeIconAdapter(iconList);
        iconView.setAdapter(meIconAdapter);
        iconView.setOnItemClickListener((parent, view, position, id) -> {
            // Routes by the clicked icon's image id rather than by position, so reordering imgList
            // does not change what each icon opens.
            Goto(iconList.get(position).getPic());
        });

        // The badges are only created here. Which view each one attaches to is decided later in
        // notifyEvent through setTargetView.
        dot1 = new BadgeView(mContext);
        dot2 = new BadgeView(mContext);
        dot3 = new BadgeView(mContext);
        dot4 = new BadgeView(mContext);
        dot5 = new BadgeView(mContext);
        dot6 = new BadgeView(mContext);
        dot7 = new BadgeView(mContext);
        dot8 = new BadgeView(mContext);
        dot9 = new BadgeView(mContext);
        dot10 = new BadgeView(mContext);
    }

    /**
     * 添加数据
     */
    private void addIcon() {
        // Loops over imgList.length and indexes nameList with the same i, so a shorter nameList
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < imgList.length; i++) {
            Icon icon = new Icon();
            icon.setPic(imgList[i]);
            icon.setName(nameList[i]);
            iconList.add(icon);
        }
    }


    /**
     * Maps an icon's image id to the activity it opens. My performance passes type "user", my
     * purchase-transfer orders passes an empty orderState, and an id with no case does nothing.
     */
    private void Goto(int img) {
        switch (img) {
            case R.mipmap.me_icon_yeji:
                startActivity(new Intent(mContext, AboutOrderActivity.class).putExtra("type", "user"));
                break;
            case R.mipmap.me_icon_fanli:
                startActivity(new Intent(mContext, RebateActivity.class));
                break;
            case R.mipmap.sale_icon_lingshoudan:
                startActivity(new Intent(mContext, RetailListActivity.class));
                break;
            case R.mipmap.sale_icon_zhuancaigoudan:
                startActivity(new Intent(mContext, MyOrderListActivity.class).putExtra("orderState", ""));
                break;
        }
    }


    @OnClick({R.id.all_order, R.id.sale_amount_view, R.id.agent_order,
            R.id.agent_order_confirm, R.id.agent_order_shoukuan, R.id.agent_order_delivery,
            R.id.agent_order_shouhuo, R.id.agent_order_cancel, R.id.order_confirm, R.id.order_shoukuan,
            R.id.order_delivery, R.id.order_shouhuo, R.id.order_cancel})
    public void onViewClicked(View view) {
        // Each shortcut sends orderState as a string. It is empty for the all views, and 0, 1, 2,
        // 4 and 5 for the confirm, shoukuan, delivery, shouhuo and cancel views, so no view sends
        // 3. agent_order views open FromAgentOrderListActivity, while order views and all_order
        // open ToAgentOrderListActivity.
        switch (view.getId()) {
            case R.id.all_order:
                startActivity(new Intent(mContext, ToAgentOrderListActivity.class).putExtra("orderState", ""));
                break;
            case R.id.sale_amount_view:
                //销售额明细
                startActivity(new Intent(mContext, SaleRebateActivity.class));
                break;
            case R.id.agent_order:
                startActivity(new Intent(mContext, FromAgentOrderListActivity.class).putExtra("orderState", ""));
                break;
            case R.id.agent_order_confirm:
                startActivity(new Intent(mContext, FromAgentOrderListActivity.class).putExtra("orderState", "0"));
                break;
            case R.id.agent_order_shoukuan:
                startActivity(new Intent(mContext, FromAgentOrderListActivity.class).putExtra("orderState", "1"));
                break;
            case R.id.agent_order_delivery:
                startActivity(new Intent(mContext, FromAgentOrderListActivity.class).putExtra("orderState", "2"));
                break;
            case R.id.agent_order_shouhuo:
                startActivity(new Intent(mContext, FromAgentOrderListActivity.class).putExtra("orderState", "4"));
                break;
            case R.id.agent_order_cancel:
                startActivity(new Intent(mContext, FromAgentOrderListActivity.class).putExtra("orderState", "5"));
                break;
            case R.id.order_confirm:
                startActivity(new Intent(mContext, ToAgentOrderListActivity.class).putExtra("orderState", "0"));
                break;
            case R.id.order_shoukuan:
                startActivity(new Intent(mContext, ToAgentOrderListActivity.class).putExtra("orderState", "1"));
                break;
            case R.id.order_delivery:
                startActivity(new Intent(mContext, ToAgentOrderListActivity.class).putExtra("orderState", "2"));
                break;
            case R.id.order_shouhuo:
                startActivity(new Intent(mContext, ToAgentOrderListActivity.class).putExtra("orderState", "4"));
                break;
            case R.id.order_cancel:
                startActivity(new Intent(mContext, ToAgentOrderListActivity.class).putExtra("orderState", "5"));
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the yearly figure every time the fragment resumes.
        askMonthSales();
    }

    @Override
    public void askMonthSales() {
        // Keyed by the stored agent id; the result arrives in getMonthSales.
        presenter.getMonthSales(SharePreferenceManager.getInstance().getAgentId());
    }

    @Override
    public void getMonthSales(MonthSales monthSales) {
        // A null result keeps the previous amount on screen. The value shown comes from
        // getYearsMenoy, not a monthly field.
        if (monthSales != null) {
            saleAmount.setText(LZUtils.priceFormat(monthSales.getYearsMenoy()));
        }
    }


    /**
     * Updates all ten badges from one NotifyEvent. getToOrderCount() and getFromOrderCount() must
     * each hold at least five entries because indexes 0 to 4 are read unconditionally, and a null
     * entry fails when unboxed for the != 0 test. initView must have run, since every dot is
     * dereferenced here.
     */
    @Accept
    public void notifyEvent(Object tag, NotifyEvent event) {
        // dp4 is 4 dp converted to pixels; it sets the horizontal badge padding, and dp1 sets the
        // vertical padding.
        int dp4 = LZUtils.dipToPix(getContext(), 4);
        int dp1 = LZUtils.dipToPix(getContext(), 1);

        // Index i of getToOrderCount() feeds the agent_order_* view in the order confirm,
        // shoukuan, delivery, shouhuo, cancel. A zero count hides the badge, and a nonzero count
        // shows it and restyles it fully each time. For example, a count of 3 at index 0 puts 3 on
        // agentOrderConfirm.
        if (event.getToOrderCount().get(0) != 0) {
            dot1.setVisibility(View.VISIBLE);
            dot1.setTargetView(agentOrderConfirm);
            dot1.setBadgeMargin(0, 3, 10, 0);
            dot1.setPadding(dp4, dp1, dp4, dp1);
            dot1.setTextColor(getResources().getColor(R.color.white));
            dot1.setTextSize(8f);
            dot1.setHideOnNull(true);
            dot1.setBadgeCount(event.getToOrderCount().get(0));
        } else dot1.setVisibility(View.GONE);


        // Index 1 goes to agentOrderShoukuan, whose click sends orderState "1".
        if (event.getToOrderCount().get(1) != 0) {
            dot2.setVisibility(View.VISIBLE);
            dot2.setTargetView(agentOrderShoukuan);
            dot2.setBadgeMargin(0, 3, 10, 0);
            dot2.setPadding(dp4, dp1, dp4, dp1);
            dot2.setTextColor(getResources().getColor(R.color.white));
            dot2.setTextSize(8f);
            dot2.setHideOnNull(true);
            dot2.setBadgeCount(event.getToOrderCount().get(1));
        } else dot2.setVisibility(View.GONE);


        // Index 2 goes to agentOrderDelivery, whose click sends orderState "2".
        if (event.getToOrderCount().get(2) != 0) {
            dot3.setVisibility(View.VISIBLE);
            dot3.setTargetView(agentOrderDelivery);
            dot3.setBadgeMargin(0, 3, 10, 0);
            dot3.setPadding(dp4, dp1, dp4, dp1);
            dot3.setTextColor(getResources().getColor(R.color.white));
            dot3.setTextSize(8f);
            dot3.setHideOnNull(true);
            dot3.setBadgeCount(event.getToOrderCount().get(2));
        } else dot3.setVisibility(View.GONE);


        // Index 3 goes to agentOrderShouhuo, whose click sends "4", not "3".
        if (event.getToOrderCount().get(3) != 0) {
            dot4.setVisibility(View.VISIBLE);
            dot4.setTargetView(agentOrderShouhuo);
            dot4.setBadgeMargin(0, 3, 10, 0);
            dot4.setPadding(dp4, dp1, dp4, dp1);
            dot4.setTextColor(getResources().getColor(R.color.white));
            dot4.setTextSize(8f);
            dot4.setHideOnNull(true);
            dot4.setBadgeCount(event.getToOrderCount().get(3));
        } else dot4.setVisibility(View.GONE);


        // Index 4 goes to agentOrderCancel, whose click sends "5".
        if (event.getToOrderCount().get(4) != 0) {
            dot5.setVisibility(View.VISIBLE);
            dot5.setTargetView(agentOrderCancel);
            dot5.setBadgeMargin(0, 3, 10, 0);
            dot5.setPadding(dp4, dp1, dp4, dp1);
            dot5.setTextColor(getResources().getColor(R.color.white));
            dot5.setTextSize(8f);
            dot5.setHideOnNull(true);
            dot5.setBadgeCount(event.getToOrderCount().get(4));
        } else dot5.setVisibility(View.GONE);


        // getFromOrderCount() feeds dot6 to dot10 on the order_* views in the same index order.
        // Those views open ToAgentOrderListActivity when clicked.
        if (event.getFromOrderCount().get(0) != 0) {
            dot6.setVisibility(View.VISIBLE);
            dot6.setTargetView(orderConfirm);
            dot6.setBadgeMargin(0, 3, 10, 0);
            dot6.setPadding(dp4, dp1, dp4, dp1);
            dot6.setTextColor(getResources().getColor(R.color.white));
            dot6.setTextSize(8f);
            dot6.setHideOnNull(true);
            dot6.setBadgeCount(event.getFromOrderCount().get(0));
        } else dot6.setVisibility(View.GONE);


        if (event.getFromOrderCount().get(1) != 0) {
            dot7.setVisibility(View.VISIBLE);
            dot7.setTargetView(orderShoukuan);
            dot7.setBadgeMargin(0, 3, 10, 0);
            dot7.setPadding(dp4, dp1, dp4, dp1);
            dot7.setTextColor(getResources().getColor(R.color.white));
            dot7.setTextSize(8f);
            dot7.setHideOnNull(true);
            dot7.setBadgeCount(event.getFromOrderCount().get(1));
        } else dot7.setVisibility(View.GONE);


        // Index 2 goes to orderDelivery, opened with orderState "2".
        if (event.getFromOrderCount().get(2) != 0) {
            dot8.setVisibility(View.VISIBLE);
            dot8.setTargetView(orderDelivery);
            dot8.setBadgeMargin(0, 3, 10, 0);
            dot8.setPadding(dp4, dp1, dp4, dp1);
            dot8.setTextColor(getResources().getColor(R.color.white));
            dot8.setTextSize(8f);
            dot8.setHideOnNull(true);
            dot8.setBadgeCount(event.getFromOrderCount().get(2));
        } else dot8.setVisibility(View.GONE);


        // Index 3 again pairs with a shouhuo view whose click sends orderState "4".
        if (event.getFromOrderCount().get(3) != 0) {
            dot9.setVisibility(View.VISIBLE);
            dot9.setTargetView(orderShouhuo);
            dot9.setBadgeMargin(0, 3, 10, 0);
            dot9.setPadding(dp4, dp1, dp4, dp1);
            dot9.setTextColor(getResources().getColor(R.color.white));
            dot9.setTextSize(8f);
            dot9.setHideOnNull(true);
            dot9.setBadgeCount(event.getFromOrderCount().get(3));
        } else dot9.setVisibility(View.GONE);


        // Last badge; any list entries past index 4 are ignored.
        if (event.getFromOrderCount().get(4) != 0) {
            dot10.setVisibility(View.VISIBLE);
            dot10.setTargetView(orderCancel);
            dot10.setBadgeMargin(0, 3, 10, 0);
            dot10.setPadding(dp4, dp1, dp4, dp1);
            dot10.setTextColor(getResources().getColor(R.color.white));
            dot10.setTextSize(8f);
            dot10.setHideOnNull(true);
            dot10.setBadgeCount(event.getFromOrderCount().get(4));
        } else dot10.setVisibility(View.GONE);

    }
}
