/*
 * Shows the purchase orders that lower-level agents sent to the current agent, filtered by order
 * state, payment sub-state and a search keyword, and lets the agent act on them. Tab clicks, the
 * search box, resume and pull-to-refresh or load-more set orderState, isPay, keyword and
 * currentPage, then fromAgentOrder passes them with the agent id to OrderPresenter, which answers
 * through getOrderList. Row actions store the row index in position, then either show a HintDialog
 * or start a screen that returns a reason or shipping data. The dialog's confirm button or
 * onActivityResult then calls the matching order method, and most result callbacks hide the
 * loading overlay and reload page 1.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.Context;
import android.content.Intent;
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
import com.calravel.guoyu.model.sale.FromOrder;
import com.calravel.guoyu.model.sale.FromOrderList;
import com.calravel.guoyu.model.sale.ShippingCondition;
import com.calravel.guoyu.mvp.interactor.sale.OrderInteractor;
import com.calravel.guoyu.mvp.presenter.sale.OrderPresenter;
import com.calravel.guoyu.mvp.viewer.sale.FromAgentOrderListViewer;
import com.calravel.guoyu.mvp.viewer.sale.OrderViewer;
import com.calravel.guoyu.ui.adapter.FromOrderAdapter;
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
 * 来自下级的采购单列表
 */

public class FromAgentOrderListActivity extends BaseActivity implements FromAgentOrderListViewer
        , FromOrderAdapter.AdapterItemListener, OrderViewer, TextWatcher {

    @BindView(R.id.list_view)
    RecyclerView listView;

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @BindView(R.id.more)
    TextView more;

    @BindView(R.id.search_v)
    EditText searchView;

    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;

    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    /**
     * Payment sub-tab labels; the listener at 125 switches on these exact strings, so renaming one
     * without its case drops that tab's action.
     */
    private String[] mTitles = {"待支付", "已支付", "被驳回"};
    @AIPresenter(interactor = OrderInteractor.class, presenter = OrderPresenter.class)
    OrderPresenter presenter;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.tab_strip)
    MagicIndicator tabStrip;
    private CommonNavigator commonNavigator;
    FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Seven order-state tab labels; their indexes map to server order-state codes in the click
     * switch at 171 and back again in the switch at 215, so both switches must change together.
     */
    String[] tabs = {"全部", "待确认", "待收款", "待发货", "待收货", "已收货", "已取消",};
    /**
     * Request codes for startActivityForResult; onActivityResult tells the three returning screens
     * apart by them.
     */
    private static final int CANCEL = 1;//取消
    private static final int REJECT = 2;//驳回
    private static final int SHIPPING = 4;//发货
    private String cancel_reason;
    private String reject_reason;
    /**
     * Server order-state code sent with each list request; an empty string selects all orders, the
     * value the 全部 tab sets.
     */
    String orderState = "";
    /**
     * URL-encoded search text sent with each request; empty means no keyword filter.
     */
    private String keyword = "";
    private FromOrderAdapter orderAdapter;
    private List<FromOrder> orderLists = new ArrayList<>();
    /**
     * Index into orderLists of the row whose action is in progress, read again later when a dialog
     * is confirmed or a result screen returns.
     */
    private int position;
    /**
     * Shipping data returned by OrderShippingActivity, completed with agent id and order code in
     * onActivityResult before submission.
     */
    private ShippingCondition shippingCondition = new ShippingCondition();

    @Override
    public int _ContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView() {
        initTitle("来自下级的采购单");
        emptyLayout.setEmptyLayout(R.layout.layout_no_order);
        scrollView.setOnScrollChangedListener(this);
        scrollView.setImgeViewOnClickGoToFirst(top);
        setPtrFrameLayoutEnable();
        search();
        //支付状态子标签，仅在“待收款”下显示
        tabLayout.setTabData(mTitles);
        // The caller's intent decides the starting tab; "1" is the 待收款 state, the only one that
        // shows the payment sub-tabs.
        orderState = getIntent().getStringExtra("orderState");
        if (orderState.equals("1"))
            tabLayout.setVisibility(View.VISIBLE);
        else tabLayout.setVisibility(View.GONE);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each sub-tab sets isPay to 0, 1 or 2 and restarts from page 1, so the list is
                // replaced instead of appended.
                switch (mTitles[position]) {
                    case "待支付":
                        currentPage = 1;
                        isPay = 0;
                        fromAgentOrder();
                        break;
                    case "已支付":
                        currentPage = 1;
                        isPay = 1;
                        fromAgentOrder();
                        break;
                    case "被驳回":
                        currentPage = 1;
                        isPay = 2;
                        fromAgentOrder();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //订单状态标签
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Builds one title per tab, gray normally and pink when selected, matching the
                // pink line indicator from getIndicator.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.font_gray));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.font_pink));
                colorTransitionPagerTitleView.setText(tabs[index]);
                colorTransitionPagerTitleView.setTextSize(14);
                // Each title is a quarter of the screen wide, so with seven tabs only four fit at
                // once and the strip scrolls sideways.
                colorTransitionPagerTitleView.setWidth(getScreenWidth() / 4);
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    // Moves the indicator and selected color to this tab; no fragments are
                    // switched here, the helper only drives tabStrip.
                    mFragmentContainerHelper.handlePageSelected(index);
                    // Hides the payment sub-tabs first; only case 2 shows them again.
                    tabLayout.setVisibility(View.GONE);
                    switch (index) {
                        case 0:
                            orderState = "";
                            break;
                        case 1:
                            orderState = String.valueOf(0);
                            break;
                        case 2:
                            orderState = String.valueOf(1);
                            // Entering 待收款 always starts on the 待支付 sub-tab, so the tab layout and
                            // isPay are reset together to keep them in agreement.
                            tabLayout.setVisibility(View.VISIBLE);
                            tabLayout.setCurrentTab(0);
                            isPay = 0;
                            break;
                        case 3:
                            orderState = String.valueOf(2);
                            break;
                        case 4:
                            orderState = String.valueOf(4);
                            break;
                        case 5:
                            orderState = String.valueOf(8);
                            break;
                        case 6:
                            orderState = String.valueOf(5);
                            break;
                    }
                    // Any tab change reloads from page 1; the current keyword and isPay still go
                    // with the request.
                    currentPage = 1;
                    fromAgentOrder();
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.font_pink));
                return indicator;
            }
        });
        tabStrip.setNavigator(commonNavigator);
        // Gives the navigator's first child a 10-pixel horizontal fading edge, hinting that more
        // tabs lie off screen.
        commonNavigator.getChildAt(0).setHorizontalFadingEdgeEnabled(true);
        commonNavigator.getChildAt(0).setFadingEdgeLength(10);
        // Created after setNavigator so it wraps the ready indicator; the click listeners above
        // reach it only later, when a title is tapped.
        mFragmentContainerHelper = new FragmentContainerHelper(tabStrip);
        // Reverse of the click mapping: turns the order-state code from the intent into the tab to
        // highlight, for example "8" selects index 5, 已收货. A code not listed leaves no tab
        // selected.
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
        orderAdapter = new FromOrderAdapter(orderLists);
        orderAdapter.setAdapterItemListener(this);
        // A tap on a row body opens the order detail screen for that row's order code, marked as
        // an order from a lower agent.
        orderAdapter.setListener(position -> {
            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
            intent.putExtra("order_code", orderLists.get(position).getOrderCode());
            intent.putExtra("order_title", "from_order");
            startActivity(intent);
        });
        listView.setAdapter(orderAdapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        listView.addItemDecoration(new MarginDecoration2(this));
        // The presenter must have its interactor and this viewer set before the first fetch below,
        // since every request and its answer pass through them.
        presenter = new OrderPresenter();
        presenter.setInteractor(new OrderInteractor());
        presenter.setViewer(this);
        currentPage = 1;
        fromAgentOrder();
    }

    private void search() {
        // Sets up keyboard search: results change only when the search key is pressed, or when the
        // text is cleared (see afterTextChanged).
        searchView.setHint("订单编号/收货人-/下级代理-");
        searchView.addTextChangedListener(this);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    // The typed text is URL-encoded as UTF-8 before it is sent, so for example "a
                    // b" becomes "a+b".
                    keyword = URLEncoder.encode(searchView.getText().toString(), "utf-8");
                    currentPage = 1;
                    fromAgentOrder();
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Closes the keyboard after a search is sent, using the window token of the
                    // focused view.
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return false;
            }
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, for example after returning from the detail screen. It starts
        // again at page 1.
        currentPage = 1;
        fromAgentOrder();
    }

    @Override
    public void onRefresh() {
        // fromAgentOrder sends whatever currentPage holds after super.onRefresh() returns.
        super.onRefresh();
        fromAgentOrder();
    }

    @Override
    public void onLoad() {
        // Same pattern as onRefresh: the page number left by super.onLoad() is the one requested.
        super.onLoad();
        fromAgentOrder();
    }

    @Override
    public void fromAgentOrder() {
        // Shows the loading overlay; getOrderList, the result callbacks and error hide it again.
        loading.setVisibility(View.VISIBLE);
        // The request carries every active filter at once: page, agent id, order state, keyword
        // and payment sub-state.
        presenter.getFromAgentOrderList(currentPage
                , SharePreferenceManager.getInstance().getAgentId()
                , orderState
                , keyword
                , isPay
        );
    }

    @Override
    public void getOrderList(FromOrderList orderList) {
        // Page 1 replaces the list and later pages append to it. For example page 1 with 10 orders
        // and page 2 with 3 give 13 rows; an empty page 3 keeps those 13 and shows the more
        // footer, while an empty page 1 clears the list and shows the empty layout.
        if (orderList != null) {
            if (orderList.getOrderList() == null || orderList.getOrderList().size() == 0) {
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
                if (currentPage == 1) {
                    orderLists.clear();
                }
                orderLists.addAll(orderList.getOrderList());
                orderAdapter.notifyDataSetChanged();
            }
        }
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onCancel(int position) {
        // Remembers the row, then opens the reason screen; the cancel itself is sent from
        // onActivityResult once a reason comes back.
        this.position = position;
        startActivityForResult(new Intent(context, OrderCancelActivity.class).putExtra("type", "cancel"), CANCEL);
    }

    /**
     * Only the first index selects the order; the second one is not used here.
     */
    @Override
    public void onItemClick(int mPosition, int position) {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra("order_code", orderLists.get(mPosition).getOrderCode());
        intent.putExtra("order_title", "from_order");
        startActivity(intent);
    }

    @Override
    public void onConfirm(int position) {
        // Confirmation goes through a dialog whose width leaves 30 dp on each side; only its
        // confirm button sends orderConfirm.
        this.position = position;
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 30) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getIcon().setVisibility(View.GONE);
        dialog.setTitle("确认订单");
        dialog.setContentVisible();
        dialog.setContent("确认接收该订单？");
        dialog.setCancelVisible();
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(v1 -> {
            orderConfirm();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onConfirmIncome(int position) {
        // Confirming payment here means this agent ships the order itself; after success the order
        // is expected under the 待发货 tab.
        this.position = position;
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 30) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getIcon().setVisibility(View.GONE);
        dialog.setTitle("确认收款并发货");
        dialog.setContentVisible();
        dialog.setContent("确认收款并准备自己发货吗？\n发货后请到“待发货”订单填写快递信息。");
        dialog.setCancelVisible();
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(v1 -> {
            orderConfirmIncome();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onTransferIncome(int position) {
        // Confirming here accepts payment and passes the order up the chain; transferResult then
        // leaves this screen for the agent's own order list.
        this.position = position;
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 30) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getIcon().setVisibility(View.GONE);
        dialog.setTitle("确认收款并上移订单");
        dialog.setContentVisible();
        dialog.setContent("确认上移该订单吗？\n上移的订单请到“我的转采购单”中查看。");
        dialog.setCancelVisible();
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(v1 -> {
            orderTransfer();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onRejectIncome(int position) {
        // Like onCancel, but with request code REJECT, so the returned reason is sent as a payment
        // rejection.
        this.position = position;
        startActivityForResult(new Intent(context, OrderCancelActivity.class).putExtra("type", "reject"), REJECT);
    }

    @Override
    public void onShipping(int position) {
        this.position = position;
        Intent intent = new Intent(context, OrderShippingActivity.class);
        // The whole order object is passed to the shipping screen, which returns a
        // ShippingCondition under "shipping".
        intent.putExtra("order_detail", orderLists.get(position));
        intent.putExtra("type", "from");
        startActivityForResult(intent, SHIPPING);
    }

    @Override
    public void orderCancel() {
        loading.setVisibility(View.VISIBLE);
        // Uses the cancel_reason stored by onActivityResult and the order at the remembered
        // position.
        presenter.orderCancel(SharePreferenceManager.getInstance().getAgentId()
                , orderLists.get(position).getOrderCode(), cancel_reason);
    }

    @Override
    public void orderConfirmIncome() {
        loading.setVisibility(View.VISIBLE);
        presenter.orderConfirmIncome(SharePreferenceManager.getInstance().getAgentId()
                , orderLists.get(position).getOrderCode());
    }

    @Override
    public void orderRejectIncome() {
        loading.setVisibility(View.VISIBLE);
        // Uses reject_reason stored by onActivityResult just before this call.
        presenter.orderRejectIncome(SharePreferenceManager.getInstance().getAgentId()
                , orderLists.get(position).getOrderCode(), reject_reason);
    }

    @Override
    public void orderSubmitShipping() {
        loading.setVisibility(View.VISIBLE);
        // Sends the condition prepared in onActivityResult, which already carries agent id and
        // order code.
        presenter.orderSubmitShipping(shippingCondition);
    }

    @Override
    public void orderPay() {

    }

    @Override
    public void orderConfirm() {
        loading.setVisibility(View.VISIBLE);
        presenter.orderConfirm(SharePreferenceManager.getInstance().getAgentId()
                , orderLists.get(position).getOrderCode());
    }

    @Override
    public void orderResubmit() {

    }

    @Override
    public void orderTransfer() {
        loading.setVisibility(View.VISIBLE);
        presenter.orderTransfer(SharePreferenceManager.getInstance().getAgentId()
                , orderLists.get(position).getOrderCode());
    }

    @Override
    public void orderReceive() {

    }

    @Override
    public void orderRevoke() {

    }

    @Override
    public void orderDelete() {

    }

    @Override
    public void cancelResult(Object result) {
        loading.setVisibility(View.GONE);
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 55) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setIcon(R.mipmap.hint_icon_success);
        dialog.setTitle("取消订单成功");
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // After any successful action the list scrolls to the top and reloads from page 1, since
        // the order may have moved to another state tab.
        scrollView.smoothScrollTo(0, 0);
        currentPage = 1;
        fromAgentOrder();
    }

    @Override
    public void confirmIncomeResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("确认成功");
        scrollView.smoothScrollTo(0, 0);
        currentPage = 1;
        fromAgentOrder();
    }

    @Override
    public void rejectIncomeResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("驳回成功");
        scrollView.smoothScrollTo(0, 0);
        currentPage = 1;
        fromAgentOrder();
    }

    @Override
    public void submitShippingResult(Object result) {
        loading.setVisibility(View.GONE);
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 55) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setIcon(R.mipmap.hint_icon_success);
        dialog.setTitle("发货成功");
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        scrollView.smoothScrollTo(0, 0);
        currentPage = 1;
        fromAgentOrder();
    }

    @Override
    public void payResult(Object result) {

    }

    @Override
    public void confirmResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("确认成功");
        scrollView.smoothScrollTo(0, 0);
        currentPage = 1;
        fromAgentOrder();
    }

    @Override
    public void reSubmitResult(Object result) {

    }

    @Override
    public void transferResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("确认成功");
        // A transferred order now belongs to this agent's own purchases, so the screen opens that
        // list unfiltered and closes itself.
        startActivity(new Intent(context, MyOrderListActivity.class).putExtra("orderState", ""));
        finish();
    }

    @Override
    public void receiveResult(Object result) {

    }

    @Override
    public void revokeResult(Object result) {

    }

    @Override
    public void deleteResult(Object result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK acts; a screen closed any other way leaves the order untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CANCEL:
                    // The reason screen returns its text under "reason" for both cancel and
                    // reject.
                    cancel_reason = data.getStringExtra("reason");
                    orderCancel();
                    break;
                case REJECT:
                    reject_reason = data.getStringExtra("reason");
                    orderRejectIncome();
                    break;
                case SHIPPING:
                    // The returned shipping data is completed with agent id and the remembered
                    // row's order code before being submitted.
                    shippingCondition = (ShippingCondition) data.getSerializableExtra("shipping");
                    shippingCondition.setAgentId(SharePreferenceManager.getInstance().getAgentId());
                    shippingCondition.setOrderCode(orderLists.get(position).getOrderCode());
                    orderSubmitShipping();
                    break;
            }
        }
    }

    //0 待支付, 1 已支付, 2 被驳回
    int isPay = 0;

    @Override
    protected void error(String msg) {
        // Lets the base class handle the error message, then hides the overlay so the screen stays
        // usable.
        super.error(msg);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only clearing the box triggers a reload, dropping the keyword; typing text waits for the
        // search key.
        if (searchView.getText().toString().equals("")) {
            keyword = "";
            currentPage = 1;
            fromAgentOrder();
        }
    }
}
