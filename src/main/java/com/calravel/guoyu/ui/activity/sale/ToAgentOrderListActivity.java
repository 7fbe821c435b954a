/*
 * Shows the purchase orders the current agent started (request type "to") and lets the user
 * filter, page through and act on them. Three filters live in fields: orderState from the
 * seven-title strip, isPay from the three-part segment control, and a URL-encoded keyword from the
 * search box. Every filter change sets the page and calls toAgentOrder, and the presenter answers
 * through getOrderList, which fills the shared orderLists. Row actions first store the row index
 * in position and then confirm or open another screen. Their result callbacks then reload page 1,
 * except delete, which drops the row locally.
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calravel.guoyu.ui.adapter.ToOrderAdapter;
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

public class ToAgentOrderListActivity extends BaseActivity implements ToAgentOrderListViewer, ToOrderAdapter.AdapterItemListener, OrderViewer, TextWatcher {
    /**
     * Request code for OrderPayActivity, checked again in onActivityResult to route the returned
     * payment data into orderPay.
     */
    private static final int PAY = 3;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;

    @BindView(R.id.top)
    ImageView top;

    @BindView(R.id.search_v)
    EditText searchView;

    @BindView(R.id.list_view)
    RecyclerView listView;

    @BindView(R.id.tab_strip)
    MagicIndicator tabStrip;

    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;

    @AIPresenter(interactor = OrderInteractor.class, presenter = OrderPresenter.class)
    OrderPresenter presenter;

    private ToOrderAdapter orderAdapter;

    private CommonNavigator commonNavigator;

    /**
     * Segment labels in order; a tap on one sets isPay to its index, so the first label sends 0,
     * the second 1 and the third 2.
     */
    private String[] mTitles = {"待支付", "已支付", "被驳回"};

    /**
     * Titles for the top strip; each index stands for an orderState code sent to the server, and
     * the click handler and the switch near the end of initView must agree on that mapping.
     */
    String[] tabs = {"全部", "待确认", "待付款", "待发货", "待收货", "已收货", "已取消"};
    String orderState = "";
    private String keyword = "";

    private List<ToOrder> orderLists = new ArrayList<>();
    private PayCondition payCondition = new PayCondition();
    /**
     * Row index of the order being acted on, written by each row handler and read later by the
     * request and result methods, so only one pending action per row index is tracked at a time.
     */
    private int position;
    @BindView(R.id.loading)
    RelativeLayout loading;

    @BindView(R.id.more)
    TextView more;

    FragmentContainerHelper mFragmentContainerHelper;

    /**
     * Payment sub-filter sent with every list request; it keeps its last value when another strip
     * tab is chosen and is only reset when the third tab is tapped.
     */
    int isPay = 0;

    @Override
    public int _ContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView() {
        initTitle("我发起的采购单");
        emptyLayout.setEmptyLayout(R.layout.layout_no_order);
        scrollView.setOnScrollChangedListener(this);
        scrollView.setImgeViewOnClickGoToFirst(top);
        setPtrFrameLayoutEnable();
        search();

        tabLayout.setTabData(mTitles);
        // The caller must pass orderState, because it is compared with equals directly. The
        // segment control starts visible only when the screen opens on state "1", and never for
        // users of level 5.
        orderState = getIntent().getStringExtra("orderState");

        // Level 5 users never see the segment control, either here or when the third strip tab is
        // clicked.
        if(orderState.equals("1") && !(UserManager.getInstance().getUser().getLevel() == 5)){
            tabLayout.setVisibility(View.VISIBLE);
        }else {
            tabLayout.setVisibility(View.GONE);
        }

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The switch matches the label text rather than the index, so a label renamed in
                // mTitles without a matching case makes that segment do nothing.
                switch (mTitles[position]) {
                    case "待支付":
                        // Each segment restarts at page 1 so the new payment filter replaces the
                        // list instead of appending to it.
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

        commonNavigator = new CommonNavigator(this);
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
                // Each title gets a quarter of the screen; on a 1080 px screen that is 270 px per
                // title, so the seven titles need 1890 px and overflow the width.
                colorTransitionPagerTitleView.setWidth(getScreenWidth() / 4);

                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    // The listener reads mFragmentContainerHelper only when clicked, after it has
                    // been assigned further down in initView.
                    mFragmentContainerHelper.handlePageSelected(index);
                    // The segment control is hidden on every title click; only the third title can
                    // show it again.
                    tabLayout.setVisibility(View.GONE);
                    switch (index) {
                        case 0:
                            orderState = "";
                            break;
                        case 1:
                            // Index-to-state mapping is not in order: index 4 sends "4", index 5
                            // sends "8" and index 6 sends "5".
                            orderState = String.valueOf(0);
                            break;
                        case 2:
                            orderState = String.valueOf(1);
                            // Resetting isPay and selecting segment 0 keeps the visible segment
                            // and the sent filter in agreement when returning to this tab.
                            isPay = 0;
                            if(!(UserManager.getInstance().getUser().getLevel() == 5)){
                                tabLayout.setVisibility(View.VISIBLE);
                                tabLayout.setCurrentTab(0);
                            }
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
                    // Any tab change restarts at page 1 with the current keyword and isPay kept.
                    currentPage = 1;
                    toAgentOrder();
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
        // Turns on a 10-pixel fade on the strip's first child so overflowing titles fade at the
        // edges.
        commonNavigator.getChildAt(0).setHorizontalFadingEdgeEnabled(true);
        commonNavigator.getChildAt(0).setFadingEdgeLength(10);

        mFragmentContainerHelper = new FragmentContainerHelper(tabStrip);

        // Selects the strip title that matches the state passed in the Intent, the reverse of the
        // click mapping; for example "8" selects index 5. A state with no case leaves no title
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

        // The adapter holds the same orderLists instance, so later changes to that list are shown
        // after a notify call.
        orderAdapter = new ToOrderAdapter(orderLists);
        orderAdapter.setAdapterItemListener(this);
        // Row taps open the order detail with the order code and the "to_order" marker, the same
        // extras onItemClick sends.
        orderAdapter.setListener(position -> {
            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
            intent.putExtra("order_code", orderLists.get(position).getOrderCode());
            intent.putExtra("order_title", "to_order");
            startActivity(intent);
        });
        listView.setAdapter(orderAdapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        listView.addItemDecoration(new MarginDecoration2(this));

        // The presenter is wired here with its interactor and this activity as viewer;
        // toAgentOrder needs this before its first call below.
        presenter = new OrderPresenter();
        presenter.setInteractor(new OrderInteractor());
        presenter.setViewer(this);
        currentPage = 1;
        toAgentOrder();
    }

    private void search() {
        searchView.setHint("订单编号/收货人" + "-");
        searchView.addTextChangedListener(this);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            // the search action is consumed here; any other action is reported as handled
            boolean isSuccess = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    // The text is URL-encoded as UTF-8 before it is kept, so "A B" is stored as
                    // "A+B". On an encoding error the old keyword stays and no request is sent.
                    keyword = URLEncoder.encode(searchView.getText().toString(), "utf-8");
                    currentPage = 1;
                    toAgentOrder();
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard after the search request has been sent.
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), 0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                isSuccess = true;
            }
            return isSuccess;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, including the first one right after initView and the
        // return from detail or payment screens. It starts at page 1 and keeps the filters.
        currentPage = 1;
        toAgentOrder();
    }

    @Override
    public void onRefresh() {
        // Sends the request with whatever currentPage holds after the base class handles the
        // refresh.
        super.onRefresh();
        toAgentOrder();
    }

    @Override
    public void onLoad() {
        // Same request as refresh; currentPage as left by the base class decides which page is
        // fetched and whether getOrderList appends.
        super.onLoad();
        toAgentOrder();
    }

    @Override
    public void toAgentOrder() {
        // The loading overlay stays until getOrderList or error hides it.
        loading.setVisibility(View.VISIBLE);
        // All filters go out together, so a search keeps the selected tab and payment segment, and
        // a tab change keeps the keyword.
        presenter.getToAgentOrderList("to", currentPage, SharePreferenceManager.getInstance().getAgentId(), orderState, keyword, isPay);
    }

    @Override
    public void getOrderList(ToOrderList orderList) {
        // A null list only hides the loading overlay and leaves the current rows unchanged.
        loading.setVisibility(View.GONE);
        if (orderList != null) {
            if (orderList.getOrderList() == null || orderList.getOrderList().size() == 0) {
                // An empty first page clears the rows and shows the empty layout. An empty later
                // page keeps the loaded rows and shows the end-of-list label instead.
                if (currentPage == 1) {
                    orderLists.clear();
                    orderAdapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    more.setVisibility(View.VISIBLE);
                }
                return;
            }
            emptyLayout.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            // Page 1 replaces the rows and later pages append; for example, page 2 with 10 orders
            // after 10 rows gives 20.
            if (currentPage == 1) {
                orderLists.clear();
            }
            orderLists.addAll(orderList.getOrderList());
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // Hides the overlay after the base class handles the error, so a failed request does not
        // leave the screen blocked.
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onCancel(int position) {
        // The index is stored before the dialog because the confirm button calls orderCancel with
        // no arguments, and that method reads position.
        this.position = position;
        new AlertDialog.Builder(context).setMessage("确定取消订单吗？").setPositiveButton("确定", (dialog1, which) -> {
            dialog1.dismiss();
            orderCancel();
        }).setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss()).create().show();
    }

    @Override
    public void onShouhuo(int position) {
        this.position = position;
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        // The dialog width is the screen width minus 30 dp on each side; at density 3 on a 1080 px
        // screen that is 1080 − 90 × 2 = 900 px.
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 30) * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getIcon().setVisibility(View.GONE);
        dialog.setTitle("确认收货");
        dialog.setContentVisible();
        dialog.setContent("确认收货吗？");
        dialog.setCancelVisible();
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(v -> {
            orderReceive();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onItemClick(int mPosition, int position) {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra("order_code", orderLists.get(mPosition).getOrderCode());
        intent.putExtra("order_title", "to_order");
        startActivity(intent);
    }

    @Override
    public void onPay(int position) {
        this.position = position;
        Intent intent = new Intent(context, OrderPayActivity.class);
        // The whole order object goes to the pay screen, and position stays set so
        // onActivityResult can find the same row's order code.
        intent.putExtra("order_detail", orderLists.get(position));
        intent.putExtra("status", "to");
        startActivityForResult(intent, PAY);
    }

    @Override
    public void onPayAgain(int position) {
        // Same flow as onPay: the pay screen result comes back through the PAY request code.
        this.position = position;
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("order_detail", orderLists.get(position));
        intent.putExtra("status", "to");
        startActivityForResult(intent, PAY);
    }

    @Override
    public void onSubmitAgain(int position) {
        // Resubmission runs only after the user confirms in the dialog.
        this.position = position;
        new AlertDialog.Builder(context).setMessage("确定重新提交订单？").setPositiveButton("确定", (dialog1, which) -> {
            orderResubmit();
            dialog1.dismiss();
        }).setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss()).create().show();
    }

    @Override
    public void onDelete(int position) {
        // The stored index is used both for the delete request and, when the result arrives, to
        // drop the row locally.
        this.position = position;
        new AlertDialog.Builder(context).setMessage("确定删除此订单？").setPositiveButton("确定", (dialog1, which) -> {
            orderDelete();
            dialog1.dismiss();
        }).setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss()).create().show();
    }

    @Override
    public void orderCancel() {
        loading.setVisibility(View.VISIBLE);
        // Reads the code of the row stored in position when the cancel dialog opened.
        presenter.orderCancel(SharePreferenceManager.getInstance().getAgentId(), orderLists.get(position).getOrderCode(), "");
    }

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
    public void orderPay() {
        loading.setVisibility(View.VISIBLE);
        // Sends the PayCondition that onActivityResult filled from the pay screen and completed
        // with the agent id and order code.
        presenter.orderPay(payCondition);
    }

    @Override
    public void orderConfirm() {

    }

    @Override
    public void orderResubmit() {
        loading.setVisibility(View.VISIBLE);
        // Uses the row stored by onSubmitAgain.
        presenter.orderResubmit(SharePreferenceManager.getInstance().getAgentId(), orderLists.get(position).getOrderCode());
    }

    @Override
    public void orderTransfer() {

    }

    @Override
    public void orderReceive() {
        loading.setVisibility(View.VISIBLE);
        // Uses the row stored by onShouhuo.
        presenter.orderReceive(SharePreferenceManager.getInstance().getAgentId(), orderLists.get(position).getOrderCode());
    }

    @Override
    public void orderRevoke() {

    }

    @Override
    public void orderDelete() {
        loading.setVisibility(View.VISIBLE);
        // Uses the row stored by onDelete.
        presenter.orderDelete(SharePreferenceManager.getInstance().getAgentId(), orderLists.get(position).getOrderCode());
    }

    @Override
    public void cancelResult(Object result) {
        loading.setVisibility(View.GONE);
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        // The success dialog is narrower than the confirm dialog, with a 55 dp margin on each side
        // instead of 30.
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 55) * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setIcon(R.mipmap.hint_icon_success);
        dialog.setTitle("取消订单成功");
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // Scrolls to the top and reloads page 1 so the cancelled order is shown with its new state
        // under the current filters.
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
    public void payResult(Object result) {
        loading.setVisibility(View.GONE);
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 55) * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setIcon(R.mipmap.hint_icon_success);
        dialog.setTitle("付款成功");
        dialog.setContentVisible();
        dialog.setContent("请耐心等待发货!");
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // After payment the list goes back to the top and reloads page 1, so the paid order is
        // shown with its new state under the current filters.
        scrollView.smoothScrollTo(0, 0);
        currentPage = 1;
        toAgentOrder();
    }

    @Override
    public void confirmResult(Object result) {

    }

    @Override
    public void reSubmitResult(Object result) {
        // Resubmission success shows a toast, scrolls to the top and reloads page 1 with the
        // current filters.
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
        // Receipt success shows a toast, scrolls to the top and reloads page 1 with the current
        // filters.
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("确认收货成功");
        scrollView.smoothScrollTo(0, 0);
        currentPage = 1;
        toAgentOrder();
    }

    @Override
    public void revokeResult(Object result) {

    }

    @Override
    public void deleteResult(Object result) {
        // Delete does not reload; it only removes the row at position from orderLists.
        loading.setVisibility(View.GONE);
        orderAdapter.notifyItemRemoved(position);
        orderLists.remove(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled; leaving the pay screen any other way sends no payment.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PAY:
                    // The returned "pay" extra replaces payCondition, and the agent id and order
                    // code of the stored row are added before orderPay sends it.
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
        // Clearing the search box resets the keyword and reloads page 1 right away; other edits
        // change nothing until the search action is pressed.
        if (searchView.getText().toString().equals("")) {
            keyword = "";
            currentPage = 1;
            toAgentOrder();
        }
    }
}
