/*
 * Shows the current agent's "transfer" orders in a paged list, filtered by a seven-tab state
 * strip, a three-tab paid/unpaid/rejected sub-strip and a search box. Every filter change writes
 * the shared fields orderState, isPay, keyword and currentPage and then calls toAgentOrder, which
 * passes them to the presenter. The presenter answers through getOrderList, which replaces the
 * list on page 1 and appends on later pages. Row actions first store the row index in position,
 * then confirm or open the pay screen, then call the presenter; each success callback reloads page
 * 1.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.sale.PayCondition;
import com.calravel.guoyu.model.sale.ToOrder;
import com.calravel.guoyu.model.sale.ToOrderList;
import com.calravel.guoyu.mvp.interactor.sale.OrderInteractor;
import com.calravel.guoyu.mvp.presenter.sale.OrderPresenter;
import com.calravel.guoyu.mvp.viewer.sale.OrderViewer;
import com.calravel.guoyu.mvp.viewer.sale.ToAgentOrderListViewer;
import com.calravel.guoyu.ui.adapter.TransferOrderAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.widget.HintDialog;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration2;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * @description 我的下单订单列表
 */
public class MyOrderListActivity extends BaseActivity implements ToAgentOrderListViewer, TransferOrderAdapter.AdapterItemListener, OrderViewer, TextWatcher {

    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.search_v)
    EditText searchView;

    @BindView(R.id.tab_strip)
    MagicIndicator tabStrip;     //下单订单导航

    private CommonNavigator commonNavigator;
    private TransferOrderAdapter orderAdapter;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;        //已付款订单导航
    /**
     * The index order matches the isPay values 0, 1 and 2 that the sub-tab listener sets for each
     * title.
     */
    private String[] mTitles = {"待支付", "已支付", "被驳回"};
    FragmentContainerHelper mFragmentContainerHelper;


    /**
     * Index i of this array maps to an orderState code in the title click handler, and initView
     * maps the code back to i. Both switches must change together, e.g. index 4 "待收货" pairs with
     * "4".
     */
    String tabs[] = new String[]{"全部", "待确认", "待收款", "待发货", "待收货", "已收货", "已取消"};
    String orderState = "";     //订单状态:0待确认,1待收款,2待发货,4待收货,8已收货,5已取消
    private String keyword = "";        //订单号/收货人/下级代理
    /**
     * Only clicking the 待收款 tab or a sub-tab writes this, so switching to any other state tab
     * keeps the last isPay value in the request.
     */
    int isPay = 0;  //是否付款:0待支付,1已支付,2被驳回

    /**
     * Backs the adapter; every position handed back by adapter callbacks indexes into this list.
     */
    private List<ToOrder> orderLists = new ArrayList<>();

    /**
     * Written by onCancel, onSubmitAgain, onRevoke, onPay and onPayAgain, and read later by
     * orderCancel, orderResubmit, orderRevoke and onActivityResult. It refers to the right order
     * only while orderLists is unchanged since it was set.
     */
    private int position;
    @AIPresenter(interactor = OrderInteractor.class, presenter = OrderPresenter.class)
    OrderPresenter presenter;

    /**
     * Request code for OrderPayActivity, matched in onActivityResult.
     */
    private static final int PAY = 3;
    /**
     * Replaced by the object the pay screen returns before each payment.
     */
    private PayCondition payCondition = new PayCondition();

    @Override
    public int _ContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView() {
        initTitle("我的转采购单");

        emptyLayout.setEmptyLayout(R.layout.layout_no_order);
        scrollView.setOnScrollChangedListener(this);
        scrollView.setImgeViewOnClickGoToFirst(top);
        setPtrFrameLayoutEnable();


        //搜索订单/代理商
        search();

        //已付款订单导航
        tabLayout.setTabData(mTitles);
        // The caller must supply an "orderState" extra. equals() is called on it directly, and
        // only "1" shows the paid/unpaid sub-tabs at start, never to users with level 5.
        orderState = getIntent().getStringExtra("orderState");

        if (orderState.equals("1") && UserManager.getInstance().getUser().getLevel() != 5) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // The sub-tabs only affect the list while the 待收款 state is active, because only then is
        // the strip visible.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switches on the title text, not the index, so renaming an entry of mTitles needs
                // the matching case changed too. Each case resets to page 1 so getOrderList
                // replaces the list instead of appending.
                switch (mTitles[position]) {
                    case "待支付":
                        currentPage = 1;
                        isPay = 0;
                        toAgentOrder();
                        break;
                    case "已支付":
                        currentPage = 1;
                        isPay = 1;
                        toAgentOrder();
                        break;
                    case "被驳回":
                        currentPage = 1;
                        isPay = 2;
                        toAgentOrder();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //下单订单导航
        commonNavigator = new CommonNavigator(this);
        // Builds one title per entry of tabs, so getCount and the click switch below follow that
        // array.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.font_gray));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.font_pink));
                colorTransitionPagerTitleView.setText(tabs[index]);
                colorTransitionPagerTitleView.setTextSize(14);
                // Each title is a quarter of the screen wide, so the seven titles make a strip 7/4
                // screens wide.
                colorTransitionPagerTitleView.setWidth(getScreenWidth() / 4);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no ViewPager behind the strip, this call is what moves the
                        // indicator and selected colour; mFragmentContainerHelper is read at click
                        // time, so its assignment further down is in place by then.
                        mFragmentContainerHelper.handlePageSelected(index);
                        // Hides the sub-tabs for every state; only case 2 shows them again.
                        tabLayout.setVisibility(View.GONE);
                        switch (index) {
                            case 0:
                                orderState = "";
                                break;
                            case 1:
                                orderState = "0";
                                break;
                            case 2:
                                orderState = "1";
                                // Entering 待收款 always starts on the unpaid filter, and the visible
                                // sub-tab is set to index 0 to match.
                                isPay = 0;
                                if (UserManager.getInstance().getUser().getLevel() != 5) {
                                    tabLayout.setVisibility(View.VISIBLE);
                                    tabLayout.setCurrentTab(0);
                                }
                                break;
                            case 3:
                                orderState = "2";
                                break;
                            case 4:
                                orderState = "4";
                                break;
                            case 5:
                                orderState = "8";
                                break;
                            case 6:
                                orderState = "5";
                                break;
                        }
                        // A new state starts from page 1 so its results replace the old list.
                        currentPage = 1;
                        toAgentOrder();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.font_pink));
                return indicator;
            }
        });
        tabStrip.setNavigator(commonNavigator);

        commonNavigator.getChildAt(0).setHorizontalFadingEdgeEnabled(true);
        commonNavigator.getChildAt(0).setFadingEdgeLength(10);

        // Maps the starting orderState back to its title index, the inverse of the click switch; a
        // value not listed selects no title.
        mFragmentContainerHelper = new FragmentContainerHelper(tabStrip);
        switch (orderState) {
            case "":
                mFragmentContainerHelper.handlePageSelected(0);
                break;
            case "0":
                mFragmentContainerHelper.handlePageSelected(1);
                break;
            case "1":
                mFragmentContainerHelper.handlePageSelected(2);
                break;
            case "2":
                mFragmentContainerHelper.handlePageSelected(3);
                break;
            case "4":
                mFragmentContainerHelper.handlePageSelected(4);
                break;
            case "8":
                mFragmentContainerHelper.handlePageSelected(5);
                break;
            case "5":
                mFragmentContainerHelper.handlePageSelected(6);
                break;
        }


        //订单列表

        orderAdapter = new TransferOrderAdapter(orderLists);
        // Row buttons (cancel, pay, resubmit, revoke) come back through this activity's
        // AdapterItemListener methods.
        orderAdapter.setAdapterItemListener(this);
        // Tapping a row opens its detail screen with the order code and the "transfer" title.
        orderAdapter.setListener(new RecycleViewBaseAdapter.onClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("order_code", orderLists.get(position).getOrderCode());
                intent.putExtra("order_title", "transfer");
                startActivity(intent);
            }
        });
        listView.setAdapter(orderAdapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        listView.addItemDecoration(new MarginDecoration2(this));


        // The presenter gets its interactor and this activity as viewer here, so the toAgentOrder
        // call just below and every later one reach a wired presenter.
        presenter = new OrderPresenter();
        presenter.setInteractor(new OrderInteractor());
        presenter.setViewer(this);
        currentPage = 1;
        toAgentOrder();
    }

    /**
     * @description 搜索订单/代理商
     */
    private void search() {
        searchView.setHint("订单编号/收货人-/下级代理-");

        searchView.addTextChangedListener(this);

        //键盘搜索
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Plain single-line text so the keyboard shows its search key.
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action returns false; any other editor action returns true and does
                // nothing else.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        // The text is URL-encoded as UTF-8 before it is stored, so the presenter
                        // gets encoded text, e.g. "a b" becomes "a+b". A new keyword restarts at
                        // page 1.
                        keyword = URLEncoder.encode(searchView.getText().toString(), "utf-8");
                        currentPage = 1;
                        toAgentOrder();
                        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a charset every Java platform must support, so this branch is
                        // not reached in practice.
                        e.printStackTrace();
                    }
                } else {
                    flag = true;
                }
                return flag;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen from page 1, using whatever state, keyword and
        // isPay are current.
        currentPage = 1;
        toAgentOrder();
    }

    @Override
    public void onRefresh() {
        // currentPage is not touched here, so the request uses whatever value is current after
        // super.onRefresh().
        super.onRefresh();
        //转采购单列表
        toAgentOrder();

    }

    @Override
    public void onLoad() {
        // As in onRefresh, the page number used is whatever super.onLoad() leaves in currentPage.
        super.onLoad();
        //转采购单列表
        toAgentOrder();

    }

    @Override
    public void toAgentOrder() {
        // The spinner stays until getOrderList or error hides it.
        loading.setVisibility(View.VISIBLE);
        // Sends every current filter with the agent id from preferences; the "transfer" type is
        // fixed for this screen.
        presenter.getToAgentOrderList("transfer", currentPage, SharePreferenceManager.getInstance().getAgentId(), orderState, keyword, isPay);
    }

    @Override
    public void getOrderList(ToOrderList orderListResult) {
        // A null result hides the spinner and leaves the list and the empty view as they were.
        loading.setVisibility(View.GONE);
        if (orderListResult != null) {
            // An empty page 1 clears the list and shows the empty layout. An empty later page
            // keeps what is loaded and shows the "more" label; e.g. an empty page 3 leaves pages 1
            // and 2 on screen.
            if (orderListResult.getOrderList() == null || orderListResult.getOrderList().size() == 0) {
                if (currentPage == 1) {
                    orderLists.clear();
                    orderAdapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    more.setVisibility(View.VISIBLE);
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                // Page 1 replaces the list and later pages append, e.g. 10 rows from page 2 go
                // after page 1's rows.
                if (currentPage == 1) {
                    orderLists.clear();
                }
                orderLists.addAll(orderListResult.getOrderList());
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void error(String errorMsg) {
        super.error(errorMsg);
        // Hides the spinner so a failed request does not leave it showing.
        loading.setVisibility(View.GONE);
    }

    @Override
    public void orderCancel() {       //取消
        loading.setVisibility(View.VISIBLE);
        // Cancels the order at the index stored by onCancel, sending an empty string as the third
        // argument.
        presenter.orderCancel(SharePreferenceManager.getInstance().getAgentId(), orderLists.get(position).getOrderCode(), "");
    }

    /**
     * Left empty, like the other action and result methods with empty bodies here; only cancel,
     * pay, resubmit and revoke do anything on this screen.
     */
    @Override
    public void orderConfirmIncome() {

    }

    @Override
    public void orderRejectIncome() {

    }

    @Override
    public void orderSubmitShipping() {

    }

    @Override
    public void orderPay() {       //付款
        loading.setVisibility(View.VISIBLE);
        // Uses the payCondition that onActivityResult just filled with agent id and order code.
        presenter.orderPay(payCondition);
    }

    @Override
    public void orderConfirm() {       //确认订单

    }

    @Override
    public void orderResubmit() {     //重新提交
        loading.setVisibility(View.VISIBLE);
        // Resubmits the order at the index stored by onSubmitAgain.
        presenter.orderResubmit(SharePreferenceManager.getInstance().getAgentId(), orderLists.get(position).getOrderCode());
    }

    @Override
    public void orderTransfer() {

    }

    @Override
    public void orderReceive() {

    }

    @Override
    public void orderRevoke() {    //撤销转采购
        loading.setVisibility(View.VISIBLE);
        // Revokes the order at the index stored by onRevoke.
        presenter.orderRevoke(SharePreferenceManager.getInstance().getAgentId(), orderLists.get(position).getOrderCode());
    }

    @Override
    public void orderDelete() {

    }

    @Override
    public void cancelResult(Object result) {  //取消成功弹窗
        loading.setVisibility(View.GONE);
        final HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 55) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setIcon(R.mipmap.hint_icon_success);
        dialog.setTitle("取消订单成功");
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        scrollView.smoothScrollTo(0, 0);
        currentPage = 1;
        toAgentOrder();
    }

    @Override
    public void confirmIncomeResult(Object result) {

    }

    @Override
    public void rejectIncomeResult(Object result) {

    }

    @Override
    public void submitShippingResult(Object result) {

    }

    @Override
    public void payResult(Object result) {      //付款成功弹窗
        loading.setVisibility(View.GONE);
        final HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 55) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setIcon(R.mipmap.hint_icon_success);

        dialog.setTitle("付款成功");
        dialog.setContentVisible();
        dialog.setContent("请耐心等待发货!");
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        scrollView.smoothScrollTo(0, 0);
        currentPage = 1;
        toAgentOrder();
    }

    @Override
    public void confirmResult(Object result) {

    }

    @Override
    public void reSubmitResult(Object result) {    //重新提交成功
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("提交成功");
        scrollView.smoothScrollTo(0, 0);
        currentPage = 1;
        toAgentOrder();
    }

    @Override
    public void transferResult(Object result) {

    }

    @Override
    public void receiveResult(Object result) {

    }

    @Override
    public void revokeResult(Object result) {      //撤销成功
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("撤销成功");
        scrollView.smoothScrollTo(0, 0);
        currentPage = 1;
        toAgentOrder();
    }

    @Override
    public void deleteResult(Object result) {

    }

    @Override
    public void onCancel(final int position) {
        //取消
        this.position = position;
        AlertDialog alert = new AlertDialog.Builder(context)
                .setMessage("确定取消订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        orderCancel();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();
        alert.show();
    }

    @Override
    public void onItemClick(int mPosition, int position) {
        //跳转订单详情页面
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra("order_code", orderLists.get(mPosition).getOrderCode());
        intent.putExtra("order_title", "transfer");
        startActivity(intent);
    }

    @Override
    public void onPay(int position) {
        this.position = position;
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("order_detail", orderLists.get(position));
        intent.putExtra("status", "transfer");
        startActivityForResult(intent, PAY);
    }

    @Override
    public void onPayAgain(int position) {
        this.position = position;
        //重新付款
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("order_detail", orderLists.get(position));
        intent.putExtra("status", "transfer");
        startActivityForResult(intent, PAY);

    }

    @Override
    public void onSubmitAgain(int position) {
        this.position = position;
        //重新提交
        AlertDialog alert = new AlertDialog.Builder(context)
                .setMessage("确定重新提交订单？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        orderResubmit();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();
        alert.show();
    }

    @Override
    public void onRevoke(int position) {
        this.position = position;
        AlertDialog alert = new AlertDialog.Builder(context)
                .setMessage("确定撤销转采购？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        orderRevoke();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK acts; a cancelled pay screen changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PAY:
                    // Takes the PayCondition returned as "pay", fills in agent id and the order
                    // code at the stored position, then sends the payment.
                    payCondition = (PayCondition) data.getSerializableExtra("pay");
                    payCondition.setAgentId(SharePreferenceManager.getInstance().getAgentId());
                    payCondition.setOrderCode(orderLists.get(position).getOrderCode());
                    orderPay();
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (searchView.getText().toString().equals("")) {
            keyword = "";
            currentPage = 1;
            toAgentOrder();
        }
    }


}
