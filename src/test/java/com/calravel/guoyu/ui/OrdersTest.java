/*
 * Tests the three order list screens, the order detail, and the pay, cancel or reject and shipping
 * screens against the seeded orders in Backend's Store, using the same setup and shadow as
 * ShopTest. login copies an agent from the Store into UserManager so the screens see that agent's
 * level and profile. find, tap, row, tapInRow and codes locate views by the text they show. Each
 * test drives a screen, waits with runUntil for the asynchronous reply, and then checks both the
 * screen and the Store's orders and agents. The tests also edit those orders and agents directly
 * to set up a state. After a child screen submits, deliver(parent, child) is called before the
 * parent's state is awaited.
 */
package com.calravel.guoyu.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calravel.guoyu.Pictures;
import com.calravel.guoyu.R;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.me.User;
import com.calravel.guoyu.ui.activity.sale.FromAgentOrderListActivity;
import com.calravel.guoyu.ui.activity.sale.MyOrderListActivity;
import com.calravel.guoyu.ui.activity.sale.OrderCancelActivity;
import com.calravel.guoyu.ui.activity.sale.OrderDetailActivity;
import com.calravel.guoyu.ui.activity.sale.OrderPayActivity;
import com.calravel.guoyu.ui.activity.sale.OrderShippingActivity;
import com.calravel.guoyu.ui.activity.sale.ToAgentOrderListActivity;
import com.calravel.guoyu.widget.HintDialog;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;
import backend.Store;

import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.start;
import static com.calravel.guoyu.Screens.texts;
import static com.calravel.guoyu.Screens.click;
import static com.calravel.guoyu.ui.ShopTest.deliver;
import static com.calravel.guoyu.ui.ShopTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order screens against the back-end stand-in's seed orders between agents 1 to 5 (4 and 5
 * order from 2 and 3, who order from 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShopTest.ParcelingInstrumentation.class)
public class OrdersTest {

    @Before
    public void setUp() {
        // Uses the same setup as ShopTest, so these tests start from the same seed data.
        ShopTest.setUpStandIn();
    }

    /** Logs in as the agent, with the profile the app keeps for it. */
    static void login(int agentId) {
        SharePreferenceManager.getInstance().setAgentId(agentId);
        Gson gson = new Gson();
        // Round-trips the Store's agent through JSON, so the User gets a new object filled from
        // the fields whose names match. For example, login(1) yields the level 5 user that the
        // list test relies on.
        UserManager.getInstance().setUser(gson.fromJson(gson.toJson(Backend.start().store().agent("" + agentId)), User.class));
    }

    static Store.Order order(String code) {
        // Returns null when no order has this code, which is how the tests check that an order was
        // deleted.
        return Backend.start().store().orders.stream().filter(o -> o.orderCode.equals(code)).findFirst().orElse(null);
    }

    /** Taps the shown view with this text (or the clickable view around it). */
    static void tap(Activity screen, String text) {
        // The text must be shown somewhere in the window. The loop then climbs from the matching
        // text view to the nearest ancestor that has a click listener.
        View view = find(screen.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    static View find(View view, String text) {
        // Only shown TextViews with exactly this text match, so hidden views such as btn1 are
        // never found. The search is depth-first, so the first match in layout order wins.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static OrderDetailActivity detail(int agentId, String code, String title) {
        login(agentId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_code", code).putExtra("order_title", title);
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent);
        // The order code line appears only after the detail has loaded, so waiting for it makes
        // the screen ready to use.
        runUntil(() -> texts(detail).contains("订单编号：" + code));
        return detail;
    }

    /** Agrees to the confirmation the screen shows last. */
    static void agree() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The last confirmation is either the app's HintDialog or a support AlertDialog, and
        // either way its positive button is clicked.
        if (dialog instanceof HintDialog) {
            ((HintDialog) dialog).getConfirm().performClick();
        } else {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    static String status(OrderDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.status)).getText().toString();
    }

    /** The order codes a list screen shows, in order. */
    static String codes(Activity list) {
        // Keeps the lines that start with the 5-character prefix "订单编号：" and strips that prefix.
        // For example, "订单编号：GY10000001" becomes "GY10000001", and the result prints as
        // "[GY10000001, ...]".
        return texts(list).stream().filter(t -> t.startsWith("订单编号：")).map(t -> t.substring(5)).collect(Collectors.toList()).toString();
    }

    /** The row of the order in a list screen. */
    static View row(Activity list, String code) {
        View row = find(list.getWindow().getDecorView(), "订单编号：" + code);
        // Climbs to the direct child of the RecyclerView, which is the whole item view, so later
        // searches only look inside that row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the button with this text in the row of the order in a list screen. */
    static void tapInRow(Activity list, String code, String button) {
        click(find(row(list, code), button));
    }

    static <T extends Activity> T list(Class<T> screen, int agentId, String orderState) {
        login(agentId);
        T list = start(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderState", orderState));
        // Waits until at least one order row is shown, so a list with no orders would never
        // satisfy this wait.
        runUntil(() -> texts(list).stream().anyMatch(t -> t.startsWith("订单编号：")));
        return list;
    }

    @Test
    public void theThreeListsShowTheirOrdersByStatusTabAndPage() {
        // Seller agent 2 with an empty state filter gets every order placed with it, but only the
        // first page.
        FromAgentOrderListActivity from = list(FromAgentOrderListActivity.class, 2, "");
        assertEquals("[GY10000001, GY10000002, GY10000003, GY10000018]", codes(from));
        List<String> handedOn = texts(row(from, "GY10000018"));
        // GY10000018 has been passed up, so its row shows 已上移 and offers no confirm action.
        assertTrue(handedOn.contains("已上移") && !handedOn.contains("确认订单"));
        ((ScrollView) from.findViewById(R.id.scroll_view)).scrollTo(0, 100000);
        // Scrolling to the bottom loads the next page, which is appended after the first.
        runUntil(() -> codes(from).endsWith("GY10000013, GY10000014]"));
        assertTrue(texts(from).containsAll(Arrays.asList("下级代理：赵磊", "支付方式：线下支付")));
        // Each status tab reloads the list with only the orders in that state.
        tap(from, "待确认");
        runUntil(() -> codes(from).equals("[GY10000001]"));
        tap(from, "待收款");
        runUntil(() -> codes(from).equals("[GY10000002]"));
        tap(from, "已支付");
        runUntil(() -> codes(from).equals("[GY10000003]"));

        // Buyer 4, opened with orderState "4", sees only its order in that state.
        ToAgentOrderListActivity to = list(ToAgentOrderListActivity.class, 4, "4");
        assertEquals("[GY10000013]", codes(to));
        assertTrue(texts(to).containsAll(Arrays.asList("商家：李明", "待收货", "刀头组件", "x20台")));
        MyOrderListActivity transfers = list(MyOrderListActivity.class, 2, "");
        // The transfer list shows agent 2's transfer orders, and each row names its source order.
        assertEquals("[GY10000017, GY10000010]", codes(transfers));
        assertTrue(texts(transfers).contains("源订单号：GY10000009"));
        login(1); // level 5: no paid/unpaid segment, even when opened on 待付款
        // For agent 1, both buyer-side screens hide the tab layout even when they are opened on
        // state "1".
        for (Class<? extends Activity> screen : Arrays.asList(ToAgentOrderListActivity.class, MyOrderListActivity.class)) {
            Activity top = start(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderState", "1"));
            assertEquals(View.GONE, top.findViewById(R.id.tab_layout).getVisibility());
        }
    }

    @Test
    public void detailShowsTheOrderItsGoodsAndProofImagesAndTheActionsItsStatusAllows() {
        OrderDetailActivity buyer = detail(4, "GY10000003", "to_order");
        assertTrue(texts(buyer).containsAll(Arrays.asList("商家：李明", "已付款", "果语榨汁机 J3", "¥399.00", "x2台", "¥798.00",
                "收货人：赵磊", "付款方式：线下支付", "付款金额：798.00", "已银行转账")));
        // An order that has been paid gives the buyer no bottom action bar.
        assertFalse(buyer.findViewById(R.id.bottom).isShown());
        ((RecyclerView) buyer.findViewById(R.id.img_view)).getChildAt(0).findViewById(R.id.img).performClick();
        Intent browser = shadowOf(buyer).getNextStartedActivity();
        assertEquals("[http://images.example/seed-pay-10000003.jpg]", browser.getStringArrayListExtra("image_urls").toString());

        // The consignee is cleared in the Store before the seller opens the detail, so the contact
        // button has no number to use.
        order("GY10000003").consignee = null;
        OrderDetailActivity seller = detail(2, "GY10000003", "from_order");
        assertTrue(texts(seller).containsAll(Arrays.asList("确认并上移", "驳回", "取消订单")));
        // btn1 is not shown to the seller even though the order allows other actions.
        assertFalse(seller.findViewById(R.id.btn1).isShown());
        click(seller.findViewById(R.id.contact_orderer)); // no consignee: no number to dial
        assertNull(shadowOf(seller).getNextStartedActivity());
        // A detail opened with a null title still loads and shows the status.
        assertEquals("待确认", status(detail(4, "GY10000001", null)));
        OrderDetailActivity shipped = detail(2, "GY10000005", "to_order");
        assertTrue(texts(shipped).containsAll(Arrays.asList("快递公司：顺丰速运", "物流单号：SF1234567890", "确认收货")));
    }

    /** Opens the order's detail as the agent, taps the action and agrees to its confirmation. */
    static OrderDetailActivity act(int agentId, String code, String title, String action) {
        OrderDetailActivity detail = detail(agentId, code, title);
        tap(detail, action);
        agree();
        return detail;
    }

    @Test
    public void eachActionOfTheDetailChangesTheOrderAndTheScreenFollows() {
        // Each step below reuses the Store state that the previous step left behind. GY10000001
        // goes from confirmed, to cancelled by the buyer, and back to awaiting confirmation after
        // it is resubmitted.
        OrderDetailActivity detail = act(2, "GY10000001", "from_order", "确认订单");
        runUntil(() -> status(detail).equals("待付款"));
        OrderDetailActivity cancelled = act(4, "GY10000001", "to_order", "取消订单");
        runUntil(() -> status(cancelled).equals("已取消"));
        OrderDetailActivity resubmitted = act(4, "GY10000001", "to_order", "重新提交");
        runUntil(() -> status(resubmitted).equals("待确认"));
        OrderDetailActivity received = act(4, "GY10000013", "to_order", "确认收货");
        runUntil(() -> status(received).equals("已收货"));
        // The Store records the received order as state 8.
        assertEquals(8, order("GY10000013").state);
        // Deleting or undoing an order finishes the detail screen, so the wait is on isFinishing.
        runUntil(act(2, "GY10000007", "to_order", "删除订单")::isFinishing);
        assertNull(order("GY10000007"));
        runUntil(act(2, "GY10000017", "transfer", "撤销转采购")::isFinishing);
        // Undoing the transfer removes GY10000017 from the Store, which string concatenation
        // prints as "null", and sets GY10000018 to state 1.
        assertEquals("null 1", order("GY10000017") + " " + order("GY10000018").state);

        // 确认并发货 (confirm income): the app sets it up on btn1 but keeps the button hidden.
        OrderDetailActivity seller = detail(2, "GY10000003", "from_order");
        // btn1 is hidden, so tap, which only finds shown views, cannot reach it; the button is
        // clicked directly.
        click(seller.findViewById(R.id.btn1));
        agree();
        runUntil(() -> status(seller).equals("待发货") && texts(seller).contains("填写快递信息"));
        // The reset puts GY10000003 back in its seed state after the previous step confirmed its
        // payment, so it can be transferred instead.
        Backend.start().reset();
        OrderDetailActivity transfer = act(2, "GY10000003", "from_order", "确认并上移");
        MyOrderListActivity transfers = (MyOrderListActivity) follow(transfer);
        runUntil(() -> codes(transfers).startsWith("[GY10000019"));
        // Confirming and passing the order up creates GY10000019 from agent 2 to agent 1 with
        // GY10000003 as its source, and the source moves to state 3.
        assertEquals("3 GY10000003 2 to 1", order("GY10000003").state + " " + order("GY10000019").sourceCode + " "
                + order("GY10000019").fromAgentId + " to " + order("GY10000019").toAgentId);
    }

    @Test
    public void payUploadsTheProofImageAndSubmitsThePayInfo() throws Exception {
        Pictures.grant();
        OrderDetailActivity detail = detail(4, "GY10000002", "to_order");
        tap(detail, "付款");
        OrderPayActivity pay = (OrderPayActivity) follow(detail);
        // Offline payment is chosen, which needs a proof picture.
        click(pay.findViewById(R.id.line_pay));
        GridView pictures = (GridView) pay.findViewById(R.id.pic_view);
        // The grid starts with a single cell, and that cell is tapped to pick a picture. One
        // picked picture raises the count to two.
        runUntil(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).findViewById(R.id.img).performClick();
        Pictures.pick(pay, Color.RED);
        runUntil(() -> pictures.getChildCount() == 2);
        ((EditText) pay.findViewById(R.id.memo)).setText("已转账");
        click(pay.findViewById(R.id.submit_btn));
        deliver(detail, pay);
        runUntil(() -> texts(detail).contains("付款方式：线下支付"));
        Store.Order order = order("GY10000002");
        // The order is now marked paid, with pay way 7 and the memo text stored as the remark.
        assertEquals("1 7 已转账", order.isPay + " " + order.payWay + " " + order.payRemark);
        // The stored proof URL, minus the image host prefix, is the key in the Store's files. The
        // bytes fetched from the URL must equal the uploaded bytes.
        String key = order.payImg.get(0).substring("http://images.example/".length());
        try (InputStream in = new URL(order.payImg.get(0)).openStream()) {
            assertArrayEquals(Backend.start().store().files.get(key), readAll(in));
        }
    }

    @Test
    public void cancelAndRejectTakeAReasonRefuseAnEmptyOneAndGiveABalancePaymentBack() {
        // Agent 1 cancels the order it received, GY10000012, through the reason screen.
        OrderDetailActivity detail = detail(1, "GY10000012", "from_order");
        tap(detail, "取消订单");
        OrderCancelActivity cancel = (OrderCancelActivity) follow(detail);
        click(cancel.findViewById(R.id.submit_btn));
        // An empty reason is refused with a toast, and the screen stays open.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) cancel.findViewById(R.id.reason)).setText("暂时无货");
        click(cancel.findViewById(R.id.submit_btn));
        deliver(detail, cancel);
        runUntil(() -> status(detail).equals("已取消") && texts(detail).contains("暂时无货"));
        // The order was paid from agent 3's balance, so cancelling it returns 1548 to agent 3:
        // 2300 + 1548 = 3848.
        assertEquals(2300 + 1548, Backend.start().store().agent("3").balance, 0.001);

        OrderDetailActivity seller = detail(2, "GY10000003", "from_order");
        tap(seller, "驳回");
        OrderCancelActivity reject = (OrderCancelActivity) follow(seller);
        // Rejecting a payment reuses the cancel screen with a different heading.
        assertTrue(texts(reject).contains("驳回收款"));
        ((EditText) reject.findViewById(R.id.reason)).setText("未到账");
        click(reject.findViewById(R.id.submit_btn));
        deliver(seller, reject);
        runUntil(() -> status(seller).equals("付款被驳回"));
        // A rejected payment has isPay 2 and keeps the reason.
        assertEquals("2 未到账", order("GY10000003").isPay + " " + order("GY10000003").rejectReason);
    }

    @Test
    public void shippingTakesCompanyAndNumberAndRefusesMissingOnes() {
        OrderDetailActivity detail = detail(3, "GY10000004", "from_order");
        tap(detail, "填写快递信息");
        OrderShippingActivity shipping = (OrderShippingActivity) follow(detail);
        click(shipping.findViewById(R.id.submit_btn));
        // The company is checked before the number, so an empty form names the company first.
        assertEquals("请填写快递公司", ShadowToast.getTextOfLatestToast());
        ((EditText) shipping.findViewById(R.id.shipping_company)).setText("顺丰速运");
        click(shipping.findViewById(R.id.submit_btn));
        assertEquals("请填写物流单号", ShadowToast.getTextOfLatestToast());
        ((EditText) shipping.findViewById(R.id.shipping_num)).setText("SF100");
        click(shipping.findViewById(R.id.submit_btn));
        deliver(detail, shipping);
        runUntil(() -> status(detail).equals("待收货") && texts(detail).contains("物流单号：SF100"));
    }

    @Test
    public void listRowsOfferTheStatusActionsAndAHandedOnOrderShipsItsSourceToo() {
        FromAgentOrderListActivity from = list(FromAgentOrderListActivity.class, 2, "");
        tapInRow(from, "GY10000001", "确认订单");
        agree();
        // Confirming from the list row moves the order to state 1, and the row's status text
        // follows.
        runUntil(() -> order("GY10000001").state == 1 && texts(from).contains("待付款"));
        ToAgentOrderListActivity to = list(ToAgentOrderListActivity.class, 2, "5");
        tapInRow(to, "GY10000007", "删除订单");
        agree();
        // After the delete, agent 2's state "5" list is left empty and the order is gone from the
        // Store.
        runUntil(() -> codes(to).equals("[]") && order("GY10000007") == null);
        MyOrderListActivity transfers = list(MyOrderListActivity.class, 2, "");
        tapInRow(transfers, "GY10000017", "重新提交");
        agree();
        runUntil(() -> order("GY10000017").state == 0 && "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Forces transfer GY10000010 into state 2, so agent 1's list filtered by "2" shows it with
        // the shipping action.
        order("GY10000010").state = 2;
        FromAgentOrderListActivity top = list(FromAgentOrderListActivity.class, 1, "2");
        tapInRow(top, "GY10000010", "填写快递信息");
        OrderShippingActivity shipping = (OrderShippingActivity) follow(top);
        ((EditText) shipping.findViewById(R.id.shipping_company)).setText("中通快递");
        ((EditText) shipping.findViewById(R.id.shipping_num)).setText("ZT200");
        click(shipping.findViewById(R.id.submit_btn));
        deliver(top, shipping);
        // Shipping the transfer also ships its source GY10000009: the source reaches state 4 with
        // the same logistics code, and the transfer reaches state 4 too.
        runUntil(() -> order("GY10000009").state == 4);
        assertEquals("ZT200 4", order("GY10000009").shipments.get(0).logisticsCode + " " + order("GY10000010").state);
    }

    @Test
    public void theStandInRefusesForeignOrdersStaleActionsAndAShortBalance() {
        // Agent 3 is not a party to GY10000001, so the detail request is refused with 订单不存在.
        login(3);
        start(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_code", "GY10000001").putExtra("order_title", "from_order"));
        runUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        OrderDetailActivity stale = detail(2, "GY10000001", "from_order");
        // The Store state is changed behind the open screen, so the confirm request carries a
        // stale state and is refused.
        order("GY10000001").state = 5;
        tap(stale, "确认订单");
        agree();
        runUntil(() -> "订单状态已改变，请刷新后再试".equals(ShadowToast.getTextOfLatestToast()));

        OrderDetailActivity detail = detail(4, "GY10000002", "to_order");
        tap(detail, "付款");
        OrderPayActivity pay = (OrderPayActivity) follow(detail);
        click(pay.findViewById(R.id.line_pay));
        click(pay.findViewById(R.id.submit_btn));
        // Offline payment with no picture is refused before any request is sent.
        assertEquals("至少上传一张截图", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.balance_pay));
        click(pay.findViewById(R.id.submit_btn));
        deliver(detail, pay);
        // Paying from the balance fails while agent 4's balance is below the order amount.
        runUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        Backend.start().store().agent("4").balance = 5000;
        tap(detail, "付款");
        OrderPayActivity again = (OrderPayActivity) follow(detail);
        click(again.findViewById(R.id.submit_btn));
        deliver(detail, again);
        runUntil(() -> order("GY10000002").isPay == 1);
        // After the top-up, paying deducts the order's 1970 from the balance: 5000 - 1970 = 3030.
        assertEquals(5000 - 1970, Backend.start().store().agent("4").balance, 0.001);
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at end of stream, which ends the loop. Each chunk of up to 4096 bytes is
        // appended in order.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
