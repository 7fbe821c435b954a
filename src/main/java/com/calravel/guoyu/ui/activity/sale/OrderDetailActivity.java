/*
 * Shows one sale order's details and lets the user act on it according to the order's state and
 * the viewer's role. initView reads the order code and an "order_title" extra, wires the goods,
 * payment-image and logistics lists, builds the presenter and requests the detail. getOrderDetail
 * stores the reply, fills the views in initData and picks the bottom buttons in changeStatus. Each
 * button either opens a confirm dialog whose OK calls an order* method, or starts a form activity
 * whose reply in onActivityResult supplies a reason or condition before the order* call. Each
 * order* method shows the loading overlay and calls the presenter; the matching *Result callback
 * hides it, reports success, then reloads or closes the screen.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.sale.OrderDetail;
import com.calravel.guoyu.model.sale.OrderGoods;
import com.calravel.guoyu.model.sale.PayCondition;
import com.calravel.guoyu.model.sale.ShippingCondition;
import com.calravel.guoyu.mvp.interactor.sale.OrderInteractor;
import com.calravel.guoyu.mvp.presenter.sale.OrderPresenter;
import com.calravel.guoyu.mvp.viewer.sale.OrderDetailViewer;
import com.calravel.guoyu.mvp.viewer.sale.OrderViewer;
import com.calravel.guoyu.ui.adapter.OrderGoodsAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecyclerAdapter;
import com.calravel.guoyu.widget.HintDialog;
import com.calravel.softstaolibrary.library.activity.ImagePagerActivity;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.FullyGridLayoutManager;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements OrderDetailViewer, OrderViewer {
    /**
     * Request codes for startActivityForResult, matched again in onActivityResult. CANCEL and
     * REJECT expect a "reason" string back, PAY expects a serialized PayCondition under "pay", and
     * SHIPPING expects a ShippingCondition under "shipping".
     */
    private static final int CANCEL = 1;
    private static final int PAY = 3;
    private static final int SHIPPING = 4;
    private static final int REJECT = 2;
    @BindView(R.id.order_sn)
    TextView orderSn;
    @BindView(R.id.agent)
    TextView agent;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.cancel_reason)
    TextView cancelReason;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.orderer)
    TextView orderer;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.pay_method)
    TextView payMethod;
    @BindView(R.id.pay_price)
    TextView payPrice;
    @BindView(R.id.pay_memo)
    TextView payMemo;
    @BindView(R.id.img_view)
    RecyclerView imgView;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn3)
    TextView btn3;
    @BindView(R.id.btn4)
    TextView btn4;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.cancel_view)
    LinearLayout cancelView;
    @BindView(R.id.shipping_view)
    RecyclerView shippingView;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.contact_orderer)
    TextView contactOrderer;
    /**
     * initView also creates this presenter itself and sets its interactor and viewer, so every
     * request in this screen goes through the object built there.
     */
    @AIPresenter(interactor = OrderInteractor.class,presenter = OrderPresenter.class)
    OrderPresenter presenter;
    private OrderGoodsAdapter adapter;
    /**
     * Handed to the goods adapter in initView; each detail reply clears and refills this same list
     * and then notifies the adapter, rather than assigning a new list.
     */
    private List<OrderGoods> goodsList = new ArrayList<>();
    private String order_title;
    private String order_code;
    /**
     * Null until the first non-null getOrderDetail reply. initData, changeStatus, the click
     * handlers and the pay and shipping form openers all read it.
     */
    private OrderDetail orderDetail;
    private RecycleViewBaseAdapter<OrderDetail.LogisticsInfoBean> shippingAdapter;
    private RecycleViewBaseAdapter<String> imgAdapter;
    /**
     * Like goodsList, imgList and shippingList are the lists given to their adapters in initView
     * and are only ever cleared and refilled in place.
     */
    List<String> imgList = new ArrayList<>();
    private List<OrderDetail.LogisticsInfoBean> shippingList = new ArrayList<>();
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    /**
     * Turns the order date into text such as "2000-01-02 13:45:00" for the time line in initData.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Sent by orderCancel. It is set from the cancel form's reply, or reset to "" by the
     * dialog-only cancel flows so that a reason left from an earlier form is not sent again.
     */
    private String cancel_reason;
    /**
     * Replaced by the object the pay form returns, which then gets the agent id and order code
     * before orderPay submits it; shippingCondition follows the same path for the shipping form.
     */
    private PayCondition payCondition = new PayCondition();
    private ShippingCondition shippingCondition = new ShippingCondition();
    /**
     * Set only from the reject form's "reason" reply and sent by orderRejectIncome.
     */
    private String reject_reason;

    @Override
    public int _ContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        // A missing title extra becomes "" so the string switches here and in changeStatus never
        // switch on null, which would throw NullPointerException.
        order_title = getIntent().getStringExtra("order_title");
        if (order_title == null) order_title = "";
        order_code = getIntent().getStringExtra("order_code");
        // Titles the screen per viewer role: "from_order" hides the contact-agent button,
        // "to_order" hides the contact-orderer button, "transfer" hides neither. Any other value
        // sets no title at all.
        if (order_title != null && !order_title.equals("")) {
            switch (order_title) {
                case "from_order":
                    initTitle("下级采购单详情");
                    contact.setVisibility(View.GONE);
                    break;
                case "to_order":
                    initTitle("我发起的采购单详情");
                    contactOrderer.setVisibility(View.GONE);
                    break;
                case "transfer":
                    initTitle("我的转采购单详情");
                    break;
            }
        }
        adapter = new OrderGoodsAdapter(goodsList);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        // Payment images are laid out three per row with margins between cells.
        imgAdapter = new PayImageAdapter(this, imgList, R.layout.layout_img);
        imgView.setAdapter(imgAdapter);
        imgView.setLayoutManager(new FullyGridLayoutManager(context, 3));
        imgView.addItemDecoration(new MarginDecoration(this));
        shippingAdapter = new LogisticsInfoAdapter(this, shippingList, R.layout.layout_shipping_item);
        shippingView.setAdapter(shippingAdapter);
        shippingView.setLayoutManager(new FullyLinearLayoutManager(this));
        // The presenter must have its interactor and viewer before findDetail below sends the
        // first request; replies come back through the viewer callbacks in this class.
        presenter = new OrderPresenter();
        presenter.setInteractor(new OrderInteractor());
        presenter.setViewer(this);
        findDetail();
    }

    /**
     * Starts the full-screen image pager over the given URLs at the given index; for example
     * position 2 opens on the third image.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Copies the loaded detail into the header, consignee, logistics and payment views. A section
     * whose data is null is not touched, so it keeps whatever it showed before; this matters when
     * the detail is reloaded after an action.
     */
    private void initData() {
        orderSn.setText("订单编号：" + orderDetail.getOrderCode());
        agent.setText("商家：" + orderDetail.getAgentName());
        time.setText("时间：" + format.format(new Date(orderDetail.getOrderDate())));
        // Total is the rmb string resource followed by the value formatted by LZUtils.priceFormat.
        totalPrice.setText(getResources().getString(R.string.rmb) + LZUtils.priceFormat(orderDetail.getTotal()));
        // The cancel-reason block is shown only for a non-empty reason and hidden otherwise, so it
        // tracks each reload.
        if (!TextUtils.isEmpty(orderDetail.getCancelReason())) {
            cancelView.setVisibility(View.VISIBLE);
            cancelReason.setText(orderDetail.getCancelReason());
        } else {
            cancelView.setVisibility(View.GONE);
        }
        if (orderDetail.getConsigneeInfo() != null) {
            orderer.setText("收货人：" + orderDetail.getConsigneeInfo().getName());
            address.setText(orderDetail.getConsigneeInfo().getAddress());
        }
        // Logistics rows are replaced only when the reply has at least one entry; a null or empty
        // list leaves the previous rows in place.
        if (orderDetail.getLogisticsInfo() != null && orderDetail.getLogisticsInfo().size() != 0) {
            shippingList.clear();
            shippingList.addAll(orderDetail.getLogisticsInfo());
            shippingAdapter.notifyDataSetChanged();
        }
        if (orderDetail.getPayInfo() != null) {
            String method;
            // Missing way or remark and a zero amount each fall back to "—". For example a pay
            // amount of 0 yields "付款金额：—" instead of a formatted 0.
            if (orderDetail.getPayInfo().getWay() != null) {
                method = orderDetail.getPayInfo().getWay();
            } else {
                method = "—";
            }
            String amount;
            if (orderDetail.getPayInfo().getPayAmount() != 0) {
                amount = LZUtils.priceFormat(orderDetail.getPayInfo().getPayAmount());
            } else {
                amount = "—";
            }
            String memo;
            if (orderDetail.getPayInfo().getPayRemark() != null) {
                memo = orderDetail.getPayInfo().getPayRemark();
            } else {
                memo = "—";
            }
            payMethod.setText("付款方式：" + method);
            payPrice.setText("付款金额：" + amount);
            payMemo.setText(memo);
            // The image grid is shown only when there is at least one payment image, and hidden
            // otherwise.
            if (orderDetail.getPayInfo().getPayImg() != null && orderDetail.getPayInfo().getPayImg().size() != 0) {
                imgView.setVisibility(View.VISIBLE);
                imgList.clear();
                imgList.addAll(orderDetail.getPayInfo().getPayImg());
                imgAdapter.notifyDataSetChanged();
            } else {
                imgView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These actions read orderDetail, so they assume a detail has already loaded. Without consignee
     * info there is no orderer to call.
     */
    @OnClick({R.id.contact, R.id.copy, R.id.contact_orderer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contact:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is used.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + orderDetail.getAgentMobile());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.copy:
                // Puts the order code on the clipboard through ClipboardManager.setText and
                // confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(orderDetail.getOrderCode());
                LZToast.getInstance(context).showToast("复制成功");
                break;
            case R.id.contact_orderer:
                if (orderDetail.getConsigneeInfo() == null) break;
                Intent orderIntent = new Intent(Intent.ACTION_DIAL);
                Uri ordererUri = Uri.parse("tel:" + orderDetail.getConsigneeInfo().getMobile());
                orderIntent.setData(ordererUri);
                startActivity(orderIntent);
                break;
        }
    }

    @Override
    public void findDetail() {
        // The overlay stays up until getOrderDetail or error hides it. The request is keyed by the
        // agent id from SharePreferenceManager and the order code from the intent.
        loading.setVisibility(View.VISIBLE);
        presenter.getOrderDetail(SharePreferenceManager.getInstance().getAgentId(), order_code);
    }

    @Override
    public void getOrderDetail(OrderDetail orderDetail) {
        loading.setVisibility(View.GONE);
        // A null reply shows a "not found" toast and closes the screen, so nothing below runs
        // without a detail.
        if (orderDetail == null) {
            LZToast.getInstance(this).showToast("订单不存在！");
            finish();
        } else {
            // The detail must be stored before initData and changeStatus, which both read the
            // field rather than the parameter.
            this.orderDetail = orderDetail;
            goodsList.clear();
            goodsList.addAll(orderDetail.getOrderProductList());
            adapter.notifyDataSetChanged();
            adapter.setStatus(orderDetail.getState());
            initData();
            changeStatus();
        }
    }

    /**
     * Chooses the status text and bottom buttons from the order state (0, 1, 2, 4, 5 or 8) and a
     * role number derived from order_title. Any other state changes nothing. In every branch role
     * -1 from an unknown title matches no case, so the buttons keep their previous setup.
     */
    private void changeStatus() {
        switch (orderDetail.getState()) {
            case 0:
                status.setText(orderDetail.getStateStr());
                int role;
                // A missing "order_title" extra was kept as "" by initView, so it takes role -1.
                switch (order_title) {
                    case "from_order":
                        role = 0;
                        break;
                    case "to_order":
                        role = 2;
                        break;
                    case "transfer":
                        role = 1;
                        break;
                    default:
                        role = -1;
                        break;
                }
                // Role 0 gets confirm plus a cancel form; roles 1 and 2 get a single cancel that
                // only asks for confirmation and sends an empty reason.
                switch (role) {
                    case 0:
                        btn1.setVisibility(View.VISIBLE);
                        btn1.setText("确认订单");
                        btn1.setOnClickListener(ShowConfirmOrderDialogListener.of(this));
                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText("取消订单");
                        btn2.setOnClickListener(OpenCancelFormForUnconfirmedOrderListener.of(this));
                        btn3.setVisibility(View.GONE);
                        btn4.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2://发出采购
                        btn1.setVisibility(View.VISIBLE);
                        btn1.setText("取消订单");
                        btn1.setOnClickListener(ShowCancelUnconfirmedOrderDialogListener.of(this));
                        btn2.setVisibility(View.GONE);
                        btn3.setVisibility(View.GONE);
                        btn4.setVisibility(View.GONE);
                        break;
                }
                break;
            case 1:
                // In state 1 nothing changes, not even the status text, unless the detail carries
                // pay info.
                if (orderDetail.getPayInfo() != null) {
                    switch (order_title) {
                        case "from_order":
                            role = 0;
                            break;
                        case "to_order":
                            role = 2;
                            break;
                        case "transfer":
                            role = 1;
                            break;
                        default:
                            role = -1;
                            break;
                    }
                    switch (role) {
                        case 0:
                            status.setText(orderDetail.getStateStr());
                            // Example: a "from_order" viewer with isPay 1 gets btn2 (transfer
                            // dialog), btn3 (reject form under REJECT) and btn4 (cancel form);
                            // btn1 receives text and a listener but stays hidden. isPay values
                            // other than 0, 1 and 2 change no button.
                            if (orderDetail.getIsPay() == 1) {
                                btn1.setVisibility(View.GONE);
                                btn1.setText("确认并发货");
                                btn1.setOnClickListener(ShowConfirmIncomeDialogListener.of(this));

                                btn2.setVisibility(View.VISIBLE);
                                btn2.setText("确认并上移");
                                btn2.setOnClickListener(ShowTransferDialogListener.of(this));

                                btn3.setVisibility(View.VISIBLE);
                                btn3.setText("驳回");
                                btn3.setOnClickListener(OpenRejectFormListener.of(this));

                                btn4.setVisibility(View.VISIBLE);
                                btn4.setText("取消订单");
                                btn4.setOnClickListener(OpenCancelFormForPaidOrderListener.of(this));
                            } else if (orderDetail.getIsPay() == 0) {
                                btn1.setVisibility(View.VISIBLE);
                                btn1.setText("取消订单");
                                btn1.setOnClickListener(OpenCancelFormForUnpaidOrderListener.of(this));
                                btn2.setVisibility(View.GONE);
                                btn3.setVisibility(View.GONE);
                                btn4.setVisibility(View.GONE);
                            } else if (orderDetail.getIsPay() == 2) {
                                btn1.setVisibility(View.VISIBLE);
                                btn1.setText("取消订单");
                                btn1.setOnClickListener(OpenCancelFormForPayRejectedOrderListener.of(this));
                                btn2.setVisibility(View.GONE);
                                btn3.setVisibility(View.GONE);
                                btn4.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                        case 2:
                            status.setText(orderDetail.getStateStr());
                            // For roles 1 and 2 a user whose level is 5 gets only a cancel dialog
                            // whatever isPay is. Other users get repay plus cancel for isPay 2,
                            // pay plus cancel for isPay 0, and no bottom bar for isPay 1.
                            if (UserManager.getInstance().getUser().getLevel() == 5) {
                                btn1.setVisibility(View.VISIBLE);
                                btn1.setText("取消订单");
                                btn1.setOnClickListener(ShowCancelProvincialOrderDialogListener.of(this));
                                btn2.setVisibility(View.GONE);
                                btn3.setVisibility(View.GONE);
                                btn4.setVisibility(View.GONE);
                            } else {
                                if (orderDetail.getIsPay() == 2) {
                                    btn1.setVisibility(View.VISIBLE);
                                    btn1.setText("重新付款");
                                    btn1.setOnClickListener(OpenRepayFormListener.of(this));
                                    btn2.setVisibility(View.VISIBLE);
                                    btn2.setText("取消订单");
                                    btn2.setOnClickListener(ShowCancelPayRejectedOrderDialogListener.of(this));
                                    btn3.setVisibility(View.GONE);
                                    btn4.setVisibility(View.GONE);
                                } else if (orderDetail.getIsPay() == 0) {
                                    btn1.setVisibility(View.VISIBLE);
                                    btn1.setText("付款");
                                    btn1.setOnClickListener(OpenPayFormListener.of(this));
                                    btn2.setVisibility(View.VISIBLE);
                                    btn2.setText("取消订单");
                                    btn2.setOnClickListener(ShowCancelUnpaidOrderDialogListener.of(this));
                                    btn3.setVisibility(View.GONE);
                                    btn4.setVisibility(View.GONE);
                                } else if (orderDetail.getIsPay() == 1) {
                                    bottom.setVisibility(View.GONE);
                                }
                            }
                            break;
                    }
                }
                break;
            case 2:
                status.setText(orderDetail.getStateStr());
                switch (order_title) {
                    case "from_order":
                        role = 0;
                        break;
                    case "to_order":
                        role = 2;
                        break;
                    case "transfer":
                        role = 1;
                        break;
                    default:
                        role = -1;
                        break;
                }
                // In state 2 only role 0 can act, with a shipping form (SHIPPING) and a cancel
                // form; roles 1 and 2 lose the bottom bar.
                switch (role) {
                    case 0:
                        btn1.setVisibility(View.VISIBLE);
                        btn1.setText("填写快递信息");
                        btn1.setOnClickListener(OpenShippingFormListener.of(this));
                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText("取消订单");
                        btn2.setOnClickListener(OpenCancelFormForUnshippedOrderListener.of(this));
                        btn3.setVisibility(View.GONE);
                        btn4.setVisibility(View.GONE);
                        break;

                    case 1:
                    case 2:
                        bottom.setVisibility(View.GONE);
                        break;
                }
                break;
            case 4:
                status.setText(orderDetail.getStateStr());
                // States 4 and 5 map titles differently from the states above: "to_order" becomes
                // role 1 and "transfer" role 2. Example: in state 4 a "to_order" viewer gets the
                // receive-confirmation button, while "from_order" and "transfer" viewers get no
                // bar.
                switch (order_title) {
                    case "from_order":
                        role = 0;
                        break;
                    case "to_order":
                        role = 1;
                        break;
                    case "transfer":
                        role = 2;
                        break;
                    default:
                        role = -1;
                        break;
                }
                switch (role) {
                    case 0:
                        bottom.setVisibility(View.GONE);
                        break;
                    case 1:
                        btn1.setVisibility(View.VISIBLE);
                        btn1.setText("确认收货");
                        btn1.setOnClickListener(ShowReceiveDialogListener.of(this));
                        btn2.setVisibility(View.GONE);
                        btn3.setVisibility(View.GONE);
                        btn4.setVisibility(View.GONE);
                        break;
                    case 2:
                        bottom.setVisibility(View.GONE);
                        break;
                }
                break;
            case 5:
                status.setText(orderDetail.getStateStr());
                switch (order_title) {
                    case "from_order":
                        role = 0;
                        break;
                    case "to_order":
                        role = 1;
                        break;
                    case "transfer":
                        role = 2;
                        break;
                    default:
                        role = -1;
                        break;
                }
                // In state 5 the "to_order" viewer can resubmit or delete, and the "transfer"
                // viewer can resubmit or revoke; both resubmit paths call the same orderResubmit.
                switch (role) {
                    case 0:
                        bottom.setVisibility(View.GONE);
                        break;
                    case 1:
                        btn1.setVisibility(View.VISIBLE);
                        btn1.setText("重新提交");
                        btn1.setOnClickListener(ShowResubmitDialogListener.of(this));

                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText("删除订单");
                        btn2.setOnClickListener(ShowDeleteDialogListener.of(this));
                        btn3.setVisibility(View.GONE);
                        btn4.setVisibility(View.GONE);

                        break;
                    case 2:
                        btn1.setVisibility(View.VISIBLE);
                        btn1.setText("重新提交");
                        btn1.setOnClickListener(ShowResubmitTransferDialogListener.of(this));

                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText("撤销转采购");
                        btn2.setOnClickListener(ShowRevokeDialogListener.of(this));
                        btn3.setVisibility(View.GONE);
                        btn4.setVisibility(View.GONE);
                        break;
                }
                break;
            // State 8 only shows the status text and hides the bottom bar.
            case 8:
                status.setText(orderDetail.getStateStr());
                bottom.setVisibility(View.GONE);
                break;
        }
    }

    /*
     * Bodies of changeStatus's click handlers and of the dialog buttons they set up, called by
     * this screen's listener classes (ShowReceiveDialogListener, ReceiveDialogOkListener, ...).
     */

    final void onConfirmOrderDialogOk(HintDialog dialog, View v) {
        // Sends the confirm request first and then closes the dialog; the reply arrives in
        // confirmResult, which reloads the detail.
        orderConfirm();
        dialog.dismiss();
    }

    final void showConfirmOrderDialog(View view) {
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        // Width is the screen width minus 30dp on each side; for example a 1080px screen at
        // density 3 gives 1080 - 90 * 2 = 900px, with height wrapping the content.
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 30.0F) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getIcon().setVisibility(View.GONE);
        dialog.setTitle("确认订单");
        dialog.setContentVisible();
        dialog.setContent("确认接收该订单！");
        dialog.setCancelVisible();
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(ConfirmOrderDialogOkListener.of(this, dialog));
        dialog.show();
    }

    final void openCancelFormForUnconfirmedOrder(View view) {
        // The form's reply returns through onActivityResult under CANCEL, which stores the reason
        // and then calls orderCancel.
        startActivityForResult(new Intent(context, OrderCancelActivity.class).putExtra("type", "cancel"), CANCEL);
    }

    final void onCancelUnconfirmedOrderDialogOk(DialogInterface dialogInterface, int which) {
        // Closes the dialog and cancels with the empty reason that
        // showCancelUnconfirmedOrderDialog set before opening it.
        dialogInterface.dismiss();
        orderCancel();
    }

    static void dismissCancelUnconfirmedOrderDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    final void showCancelUnconfirmedOrderDialog(View view) {
        // Clears any reason left from an earlier cancel form so the dialog-only path sends "".
        cancel_reason = "";
        new AlertDialog.Builder(context)
                .setMessage("确定取消订单吗？")
                .setPositiveButton("确定", CancelUnconfirmedOrderDialogOkListener.of(this))
                .setNegativeButton("取消", DismissCancelUnconfirmedOrderDialogListener.of())
                .create()
                .show();
    }

    final void onConfirmIncomeDialogOk(HintDialog dialog, View v) {
        // Sends the confirm-income request; its reply arrives in confirmIncomeResult, which toasts
        // and reloads.
        orderConfirmIncome();
        dialog.dismiss();
    }

    final void showConfirmIncomeDialog(View view) {
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 30.0F) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getIcon().setVisibility(View.GONE);
        dialog.setTitle("确认收款并发货");
        dialog.setContentVisible();
        dialog.setContent("确认收款并准备自己发货吗？\n发货后请到“待发货”订单填写快递信息。");
        dialog.setCancelVisible();
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(ConfirmIncomeDialogOkListener.of(this, dialog));
        dialog.show();
    }

    final void onTransferDialogOk(HintDialog dialog, View v) {
        // Sends the transfer request; transferResult then opens the order list and closes this
        // screen.
        orderTransfer();
        dialog.dismiss();
    }

    final void showTransferDialog(View view) {
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 30.0F) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getIcon().setVisibility(View.GONE);
        dialog.setTitle("确认收款并上移订单");
        dialog.setContentVisible();
        dialog.setContent("确认上移订单吗？\n上移的订单请到“我的转采购单”中查看。");
        dialog.setCancelVisible();
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(TransferDialogOkListener.of(this, dialog));
        dialog.show();
    }

    final void openRejectForm(View view) {
        // Same form as the cancel flows but opened with type "reject" and the REJECT code, so its
        // reason goes to reject_reason and orderRejectIncome.
        startActivityForResult(new Intent(context, OrderCancelActivity.class).putExtra("type", "reject"), REJECT);
    }

    /**
     * The cancel-form openers start the same form with the same CANCEL code; they differ only in
     * which button changeStatus wires to them.
     */
    final void openCancelFormForPaidOrder(View view) {
        startActivityForResult(new Intent(context, OrderCancelActivity.class).putExtra("type", "cancel"), CANCEL);
    }

    final void openCancelFormForUnpaidOrder(View view) {
        startActivityForResult(new Intent(context, OrderCancelActivity.class).putExtra("type", "cancel"), CANCEL);
    }

    final void openCancelFormForPayRejectedOrder(View view) {
        startActivityForResult(new Intent(context, OrderCancelActivity.class).putExtra("type", "cancel"), CANCEL);
    }

    final void openRepayForm(View view) {
        // Passes the whole detail to the pay form with status "detail"; its reply under PAY
        // becomes payCondition. openPayForm builds the identical intent.
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("order_detail", orderDetail);
        intent.putExtra("status", "detail");
        startActivityForResult(intent, PAY);
    }

    final void onCancelPayRejectedOrderDialogOk(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        orderCancel();
    }

    static void dismissCancelPayRejectedOrderDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    final void showCancelPayRejectedOrderDialog(View view) {
        // Same as the other dialog-only cancels: the reason is reset to "" and OK dismisses before
        // calling orderCancel.
        cancel_reason = "";
        new AlertDialog.Builder(context)
                .setMessage("确定取消订单吗？")
                .setPositiveButton("确定", CancelPayRejectedOrderDialogOkListener.of(this))
                .setNegativeButton("取消", DismissCancelPayRejectedOrderDialogListener.of())
                .create()
                .show();
    }

    final void openPayForm(View view) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("order_detail", orderDetail);
        intent.putExtra("status", "detail");
        startActivityForResult(intent, PAY);
    }

    final void onCancelUnpaidOrderDialogOk(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        orderCancel();
    }

    static void dismissCancelUnpaidOrderDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    final void showCancelUnpaidOrderDialog(View view) {
        cancel_reason = "";
        new AlertDialog.Builder(context)
                .setMessage("确定取消订单吗？")
                .setPositiveButton("确定", CancelUnpaidOrderDialogOkListener.of(this))
                .setNegativeButton("取消", DismissCancelUnpaidOrderDialogListener.of())
                .create()
                .show();
    }

    final void onCancelProvincialOrderDialogOk(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        orderCancel();
    }

    static void dismissCancelProvincialOrderDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    final void showCancelProvincialOrderDialog(View view) {
        cancel_reason = "";
        new AlertDialog.Builder(context)
                .setMessage("确定取消订单吗？")
                .setPositiveButton("确定", CancelProvincialOrderDialogOkListener.of(this))
                .setNegativeButton("取消", DismissCancelProvincialOrderDialogListener.of())
                .create()
                .show();
    }

    final void openShippingForm(View view) {
        // Passes the detail to the shipping form with type "detail"; its reply under SHIPPING
        // becomes shippingCondition and is submitted by orderSubmitShipping.
        Intent intent = new Intent(context, OrderShippingActivity.class);
        intent.putExtra("order_detail", orderDetail);
        intent.putExtra("type", "detail");
        startActivityForResult(intent, SHIPPING);
    }

    final void openCancelFormForUnshippedOrder(View view) {
        startActivityForResult(new Intent(context, OrderCancelActivity.class).putExtra("type", "cancel"), CANCEL);
    }

    final void onReceiveDialogOk(HintDialog dialog, View v) {
        // Sends the receive request before closing the dialog; receiveResult then toasts and
        // reloads.
        orderReceive();
        dialog.dismiss();
    }

    final void showReceiveDialog(View view) {
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 30.0F) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getIcon().setVisibility(View.GONE);
        dialog.setTitle("确认收货");
        dialog.setContentVisible();
        dialog.setContent("确认收货吗？");
        dialog.setCancelVisible();
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(ReceiveDialogOkListener.of(this, dialog));
        dialog.show();
    }

    final void onResubmitDialogOk(DialogInterface dialogInterface, int which) {
        // Resubmit and transfer-resubmit both end here in orderResubmit, whose reply
        // reSubmitResult reloads the detail.
        orderResubmit();
        dialogInterface.dismiss();
    }

    static void dismissResubmitDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    final void showResubmitDialog(View view) {
        new AlertDialog.Builder(context)
                .setMessage("确定重新提交订单？")
                .setPositiveButton("确定", ResubmitDialogOkListener.of(this))
                .setNegativeButton("取消", DismissResubmitDialogListener.of())
                .create()
                .show();
    }

    final void onDeleteDialogOk(DialogInterface dialogInterface, int which) {
        // Sends the delete request; deleteResult closes the screen instead of reloading.
        orderDelete();
        dialogInterface.dismiss();
    }

    static void dismissDeleteDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    final void showDeleteDialog(View view) {
        new AlertDialog.Builder(context)
                .setMessage("确定删除此订单？")
                .setPositiveButton("确定", DeleteDialogOkListener.of(this))
                .setNegativeButton("取消", DismissDeleteDialogListener.of())
                .create()
                .show();
    }

    final void onResubmitTransferDialogOk(DialogInterface dialogInterface, int which) {
        orderResubmit();
        dialogInterface.dismiss();
    }

    static void dismissResubmitTransferDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    final void showResubmitTransferDialog(View view) {
        new AlertDialog.Builder(context)
                .setMessage("确定重新提交订单？")
                .setPositiveButton("确定", ResubmitTransferDialogOkListener.of(this))
                .setNegativeButton("取消", DismissResubmitTransferDialogListener.of())
                .create()
                .show();
    }

    final void onRevokeDialogOk(DialogInterface dialogInterface, int which) {
        // Sends the revoke request; revokeResult closes the screen instead of reloading.
        orderRevoke();
        dialogInterface.dismiss();
    }

    static void dismissRevokeDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    final void showRevokeDialog(View view) {
        new AlertDialog.Builder(context)
                .setMessage("确定撤销转采购？")
                .setPositiveButton("确定", RevokeDialogOkListener.of(this))
                .setNegativeButton("取消", DismissRevokeDialogListener.of())
                .create()
                .show();
    }

    @Override
    protected void error(String msg) {
        // Runs the base error handling, then hides the overlay left by whichever request failed so
        // it does not stay on screen.
        super.error(msg);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void orderCancel() {//取消
        loading.setVisibility(View.VISIBLE);
        // Uses whatever cancel_reason holds at call time: "" from a confirm dialog or the text
        // from the cancel form.
        presenter.orderCancel(SharePreferenceManager.getInstance().getAgentId(), order_code, cancel_reason);
    }

    @Override
    public void orderConfirmIncome() {//确认收款
        loading.setVisibility(View.VISIBLE);
        presenter.orderConfirmIncome(SharePreferenceManager.getInstance().getAgentId(), order_code);
    }

    @Override
    public void orderRejectIncome() {//驳回付款
        loading.setVisibility(View.VISIBLE);
        // Sends the reason taken from the reject form's reply in onActivityResult.
        presenter.orderRejectIncome(SharePreferenceManager.getInstance().getAgentId(), order_code, reject_reason);
    }

    @Override
    public void orderSubmitShipping() {//填写快递
        loading.setVisibility(View.VISIBLE);
        // Unlike most calls, the agent id and order code travel inside the condition object,
        // filled in by onActivityResult before this runs.
        presenter.orderSubmitShipping(shippingCondition);
    }

    @Override
    public void orderPay() {//提交付款信息
        loading.setVisibility(View.VISIBLE);
        // Like orderSubmitShipping, sends a condition that onActivityResult has already given the
        // agent id and order code.
        presenter.orderPay(payCondition);
    }

    @Override
    public void orderConfirm() {//确认订单
        loading.setVisibility(View.VISIBLE);
        presenter.orderConfirm(SharePreferenceManager.getInstance().getAgentId(), order_code);
    }

    @Override
    public void orderResubmit() {//重新提交
        loading.setVisibility(View.VISIBLE);
        presenter.orderResubmit(SharePreferenceManager.getInstance().getAgentId(), order_code);
    }

    @Override
    public void orderTransfer() {//转采购
        loading.setVisibility(View.VISIBLE);
        presenter.orderTransfer(SharePreferenceManager.getInstance().getAgentId(), order_code);
    }

    @Override
    public void orderReceive() {//确认收货
        loading.setVisibility(View.VISIBLE);
        presenter.orderReceive(SharePreferenceManager.getInstance().getAgentId(), order_code);
    }

    @Override
    public void orderRevoke() {//撤销
        loading.setVisibility(View.VISIBLE);
        presenter.orderRevoke(SharePreferenceManager.getInstance().getAgentId(), order_code);
    }

    @Override
    public void orderDelete() {//删除
        loading.setVisibility(View.VISIBLE);
        presenter.orderDelete(SharePreferenceManager.getInstance().getAgentId(), order_code);
    }

    @Override
    public void cancelResult(Object result) {
        // Shows a success dialog 55dp narrower on each side and starts the reload at once; the
        // reload does not wait for the dialog to be closed.
        loading.setVisibility(View.GONE);
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 55.0F) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setIcon(R.mipmap.hint_icon_success);
        dialog.setTitle("取消订单成功");
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(DismissCancelResultDialogListener.of(dialog));
        dialog.show();
        findDetail();
    }

    static void dismissCancelResultDialog(HintDialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void confirmIncomeResult(Object result) {
        // Toasts and reloads so changeStatus rebuilds the buttons for the new state.
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("确认成功");
        findDetail();
    }

    @Override
    public void rejectIncomeResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("驳回成功");
        findDetail();
    }

    @Override
    public void submitShippingResult(Object result) {
        loading.setVisibility(View.GONE);
        // Success dialog plus reload, the same pattern as cancelResult.
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 55.0F) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setIcon(R.mipmap.hint_icon_success);
        dialog.setTitle("发货成功");
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(DismissSubmitShippingResultDialogListener.of(dialog));
        dialog.show();
        findDetail();
    }

    static void dismissSubmitShippingResultDialog(HintDialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void payResult(Object result) {
        loading.setVisibility(View.GONE);
        // Success dialog with a wait-for-shipping note, then a reload.
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 55.0F) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setIcon(R.mipmap.hint_icon_success);
        dialog.setTitle("付款成功");
        dialog.setContentVisible();
        dialog.setContent("请耐心等待发货!");
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(DismissPayResultDialogListener.of(dialog));
        dialog.show();
        findDetail();
    }

    static void dismissPayResultDialog(HintDialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void confirmResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("确认成功");
        findDetail();
    }

    @Override
    public void reSubmitResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("提交成功");
        findDetail();
    }

    @Override
    public void transferResult(Object result) {
        // Starts a reload, then opens the order list with an empty "orderState" extra and closes
        // this screen.
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("确认成功");
        findDetail();
        startActivity(new Intent(context, MyOrderListActivity.class).putExtra("orderState",""));
        finish();
    }

    @Override
    public void receiveResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("确认收货成功");
        findDetail();
    }

    @Override
    public void revokeResult(Object result) {
        // Revoke and delete close the screen after the toast without reloading the detail.
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("撤销成功");
        finish();
    }

    @Override
    public void deleteResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("删除成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies act; a form closed any other way changes nothing. Each case
        // stores what the form returned and then submits it. For example a reject form returning
        // reason "x" sets reject_reason to "x" and calls orderRejectIncome.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CANCEL:
                    cancel_reason = data.getStringExtra("reason");
                    orderCancel();
                    break;
                case REJECT:
                    reject_reason = data.getStringExtra("reason");
                    orderRejectIncome();
                    break;
                case PAY:
                    // The returned condition replaces the field and receives the agent id and this
                    // screen's order code before orderPay sends it.
                    payCondition = (PayCondition) data.getSerializableExtra("pay");
                    payCondition.setAgentId(SharePreferenceManager.getInstance().getAgentId());
                    payCondition.setOrderCode(order_code);
                    orderPay();
                    break;
                case SHIPPING:
                    shippingCondition = (ShippingCondition) data.getSerializableExtra("shipping");
                    shippingCondition.setAgentId(SharePreferenceManager.getInstance().getAgentId());
                    shippingCondition.setOrderCode(order_code);
                    orderSubmitShipping();
                    break;
            }
        }
    }
}
