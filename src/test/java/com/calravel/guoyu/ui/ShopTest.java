/*
 * Drives the shop tab, the cart and the order confirmation against the reset Backend, and compares
 * screens with the Store's carts and orders. open logs an agent in and waits for its profile, and
 * settle goes from the shop through the cart to the confirmation. cart reads the Store while
 * holding the Backend monitor, and several tests hold the same monitor so that a request stays
 * unanswered while a second tap happens. ParcelingInstrumentation, installed for the whole class,
 * routes every started intent through a Parcel, so extras must survive that as on a device.
 */
package com.calravel.guoyu.ui;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.me.AddAddressActivity;
import com.calravel.guoyu.ui.activity.me.AddressListActivity;
import com.calravel.guoyu.ui.activity.sale.ToAgentOrderListActivity;
import com.calravel.guoyu.ui.activity.shop.CartActivity;
import com.calravel.guoyu.ui.activity.shop.OrderConfirmActivity;
import com.calravel.guoyu.ui.fragment.ShopFragment;
import com.calravel.guoyu.widget.HintDialog;
import com.calravel.softstaolibrary.library.widget.TitleBar;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;
import backend.Store;

import static com.calravel.guoyu.Screens.click;
import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.leave;
import static com.calravel.guoyu.Screens.run;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop tab, the cart and the order confirmation, against the back-end stand-in's seed: agent 2
 * has 8 of J1 and 2 of B1 in the cart and two addresses, agent 5 none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShopTest.ParcelingInstrumentation.class)
public class ShopTest {

    /**
     * Each test starts from the same seeded carts, goods and addresses.
     */
    @Before
    public void setUp() {
        setUpStandIn();
    }

    /** Puts the stand-in back to its seed. */
    static void setUpStandIn() {
        // Resets the shared Backend store.
        Backend.start().reset();
    }

    /** The main screen of the logged-in agent, once its profile has arrived. */
    static MainActivity open(int agentId) {
        // Stores the logged-in agent id before the main screen reads it.
        SharePreferenceManager.getInstance().setAgentId(agentId);
        MainActivity main = start(MainActivity.class, null);
        // The main screen is usable only once UserManager holds the agent's profile.
        runUntil(() -> UserManager.getInstance().getUser() != null);
        return main;
    }

    static ShopFragment shop(MainActivity main) {
        // Takes the first fragment of the main screen, which these tests treat as the shop tab.
        return (ShopFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    static TitleBar titleBar(ShopFragment shop) {
        // The shop's title bar is a child fragment of the shop tab.
        return (TitleBar) shop.getChildFragmentManager().findFragmentById(R.id.title);
    }

    static List<String> texts(Activity screen) {
        // Collects every text on the whole window, dialogs aside.
        return com.calravel.guoyu.Screens.texts(screen.getWindow().getDecorView());
    }

    /** Taps the + of the quantity counter in row of the list. */
    static void increase(RecyclerView list, int row) {
        ((ViewGroup) list.getChildAt(row).findViewById(R.id.goods_num)).getChildAt(2).performClick();
    }

    /** The agent's cart in the stand-in, as productId x num. */
    static String cart(int agentId) {
        // Holding the Backend monitor keeps the read from running between the parts of an answer.
        synchronized (Backend.start()) { // read between the stand-in's answers
            return Backend.start().store().carts.stream().filter(l -> l.agentId == agentId)
                    .map(l -> l.productId + "x" + l.num).collect(Collectors.toList()).toString();
        }
    }

    /** Hands the result that callee finished with back to caller, as Android would. */
    static void deliver(Activity caller, Activity callee) {
        // Hands back the callee's own intent, result code and result data, so the caller's result
        // handler runs as after a real finish.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Copies each intent that starts a screen through a Parcel, as Android does when it starts it. */
    @Implements(Instrumentation.class)
    public static class ParcelingInstrumentation extends ShadowInstrumentation {
        /**
         * Every intent is written to a Parcel and read back, so an extra that cannot be parceled
         * fails here, and the started screen gets a copy, not the caller's object.
         */
        @Implementation
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder thread, IBinder token, Activity target,
                                                                  Intent intent, int requestCode, Bundle options) {
            // Writes the intent into a new Parcel.
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            // Rewinds the Parcel, so the read starts at the first byte written.
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // Parcelable extras of app classes are read back with the app's class loader.
            copy.setExtrasClassLoader(who.getClassLoader());
            // The copy, not the original, goes on to the normal start.
            return super.execStartActivity(who, thread, token, target, copy, requestCode, options);
        }
    }

    /**
     * Opens the cart, ticks the first line (J1) and settles it, returning the confirmation screen.
     */
    static OrderConfirmActivity settle(MainActivity main) {
        // The shop's title bar right image opens the cart.
        titleBar(shop(main)).getRightImageView().performClick();
        CartActivity cart = (CartActivity) follow(main);
        // The cart rows load asynchronously, so the test waits for J1 before ticking it.
        runUntil(() -> texts(cart).contains("果语榨汁机 J1"));
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.cart_list);
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        // Confirm settles the ticked line and starts the order confirmation.
        click(cart.findViewById(R.id.confirm_btn));
        return (OrderConfirmActivity) follow(cart);
    }

    @Test
    public void shopPagesGoodsByCategoryAddsChosenGoodsToTheCartAndOpensCartAndBuy() {
        // Agent 2 starts with 8 of J1 and 2 of B1 in its cart.
        MainActivity main = open(2);
        View root = shop(main).getView();
        runUntil(() -> texts(main).contains("果语便携榨汁杯 C2"));
        assertEquals("[榨汁机, 破壁机, 配件]", com.calravel.guoyu.Screens.texts(root.findViewById(R.id.category_view)).toString());
        // P1 is not on the first page, but scrolling to the bottom loads more goods until "暂时缺货"
        // shows.
        assertFalse(texts(main).contains("果语商用榨汁机 P1"));
        ((ScrollView) root.findViewById(R.id.scroll_view2)).scrollTo(0, 100000);
        runUntil(() -> texts(main).contains("暂时缺货"));

        ((ViewGroup) root.findViewById(R.id.category_view)).getChildAt(1).performClick();
        runUntil(() -> texts(main).contains("果语破壁机 B1") && !texts(main).contains("果语榨汁机 J1"));
        RecyclerView goods = (RecyclerView) root.findViewById(R.id.goods_view);
        // One tap on B1's "+" shows a count of 2.
        increase(goods, 0);
        // Removing every product of type 3 makes the third category come back empty.
        Backend.start().store().products.removeIf(p -> p.typeId == 3);
        ((ViewGroup) root.findViewById(R.id.category_view)).getChildAt(2).performClick();
        runUntil(() -> root.findViewById(R.id.empty_layout).isShown() && goods.getChildCount() == 0);
        ((ViewGroup) root.findViewById(R.id.category_view)).getChildAt(1).performClick();
        runUntil(() -> texts(main).contains("果语破壁机 B1"));
        // The chosen count of B1 survives switching categories and back.
        assertEquals("[-, 2, +]", com.calravel.guoyu.Screens.texts(goods.getChildAt(0).findViewById(R.id.goods_num)).toString());
        click(root.findViewById(R.id.add_cart));
        runUntil(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The 2 chosen B1 add to the seeded 2, giving 9x4, while J1 stays at 8; the choice kept in
        // SharePreferenceManager is cleared afterwards.
        assertEquals("[1x8, 9x4]", cart(2));
        assertTrue(SharePreferenceManager.getInstance().getGoods().isEmpty());

        increase(goods, 0);
        click(root.findViewById(R.id.buy_btn));
        OrderConfirmActivity confirm = (OrderConfirmActivity) follow(main);
        // Buying directly confirms the 2 newly chosen B1: 1398.00 is 2 × 699.00.
        assertTrue(texts(confirm).containsAll(java.util.Arrays.asList("果语破壁机 B1", "x2", "¥1398.00")));
        titleBar(shop(main)).getRightImageView().performClick();
        // The title bar still opens the cart after the buy flow.
        assertEquals(CartActivity.class, follow(main).getClass());
    }

    static String total(CartActivity cart) {
        // The cart's total line shows only ticked lines.
        return ((TextView) cart.findViewById(R.id.total_price_view)).getText().toString();
    }

    @Test
    public void cartChangesQuantitiesRemovesGoodsTotalsTheChosenOnesAndSettlesThem() {
        MainActivity main = open(2);
        titleBar(shop(main)).getRightImageView().performClick();
        CartActivity cart = (CartActivity) follow(main);
        // Waits for the cart rows before ticking or changing anything.
        runUntil(() -> texts(cart).contains("果语破壁机 B1"));
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.cart_list);
        // Ticks the B1 line, then one "+" on J1 raises it from 8 to 12.
        list.getChildAt(1).findViewById(R.id.checkbox).performClick();
        increase(list, 0);
        // 2388.00 is 12 × 199.00. The line's subtotal shows while the total stays 0.00 because the
        // J1 line is not ticked.
        runUntil(() -> texts(cart).contains("¥2388.00"));
        assertEquals("[1x12, 9x2]", cart(2));
        assertEquals("¥0.00", total(cart));
        // Unticking B1 brings the total to 0.00, and ticking it again gives 1398.00, its 2 ×
        // 699.00.
        list.getChildAt(1).findViewById(R.id.checkbox).performClick();
        assertEquals("¥1398.00", total(cart));
        synchronized (Backend.start()) { // the stand-in answers the deletion only after the tap on confirm
            // Deleting B1 clears its tick at once, so confirm finds nothing chosen although the
            // deletion is unanswered.
            list.getChildAt(1).findViewById(R.id.del).performClick();
            assertEquals("¥0.00", total(cart));
            click(cart.findViewById(R.id.confirm_btn));
            assertEquals("请选择商品结算！", ShadowToast.getTextOfLatestToast());
        }
        // Lets the deletion's answer arrive after the monitor is released.
        com.calravel.guoyu.Screens.settle(); // the deletion's answer reloads the rows
        // B1 is gone from the Store and the rows, and no line is ticked.
        assertEquals("[1x12] ¥0.00", cart(2) + " " + total(cart));
        // Ticking J1 alone totals 2388.00, and confirm settles its 12.
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        assertEquals("¥2388.00", total(cart));
        click(cart.findViewById(R.id.confirm_btn));
        OrderConfirmActivity confirm = (OrderConfirmActivity) follow(cart);
        assertTrue(texts(confirm).containsAll(java.util.Arrays.asList("果语榨汁机 J1", "x12")));
    }

    @Test
    public void confirmShowsTheDefaultAddressTakesAnotherAndPlacesTheOrder() {
        // Agent 2 settles its 8 of J1 with the default address shown.
        OrderConfirmActivity confirm = settle(open(2));
        runUntil(() -> texts(confirm).contains("收货地址：上海市市辖区浦东新区世纪大道100号"));
        click(confirm.findViewById(R.id.address_detail));
        AddressListActivity addresses = (AddressListActivity) follow(confirm);
        runUntil(() -> texts(addresses).contains("上海市市辖区黄浦区南京东路200号"));
        ((RecyclerView) addresses.findViewById(R.id.list)).getChildAt(0).performClick();
        deliver(confirm, addresses);
        assertTrue(texts(confirm).contains("收货地址：上海市市辖区黄浦区南京东路200号"));

        click(confirm.findViewById(R.id.submit_btn));
        // Submitting asks for confirmation in a HintDialog.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        ((HintDialog) ShadowDialog.getLatestDialog()).getConfirm().performClick();
        // Confirming the dialog places the order and opens the order list.
        ToAgentOrderListActivity orders = (ToAgentOrderListActivity) follow(confirm);
        runUntil(() -> texts(orders).contains("订单编号：GY10000019"));
        Store.Order order = Backend.start().store().orders.get(Backend.start().store().orders.size() - 1);
        assertEquals("2 to 1: 8 of J1, 南京东路200号", order.fromAgentId + " to " + order.toAgentId + ": "
                + order.lines.get(0).num + " of J1, " + order.consigneeAddress.substring(9));
        // Only the settled J1 line leaves the cart, so 2 of B1 remain.
        assertEquals("[9x2]", cart(2));
    }

    @Test
    public void emptyChoicesAreRefusedGoneGoodsTooAndCartLinesLeaveAtZero() {
        // Agent 4 begins with nothing chosen in the shop.
        MainActivity main = open(4);
        View root = shop(main).getView();
        runUntil(() -> texts(main).contains("果语榨汁机 J1"));
        // Both buy and add-to-cart refuse when no goods are chosen.
        click(root.findViewById(R.id.buy_btn));
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        click(root.findViewById(R.id.add_cart));
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        // J1 is removed from the Store while the shop still shows it, so adding it reports
        // "商品不存在".
        Store.Product j1 = Backend.start().store().products.remove(0);
        increase((RecyclerView) root.findViewById(R.id.goods_view), 0);
        click(root.findViewById(R.id.add_cart));
        runUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));

        titleBar(shop(main)).getRightImageView().performClick();
        CartActivity cart = (CartActivity) follow(main);
        // Agent 4's cart holds J2; the row is ticked before its count is lowered.
        runUntil(() -> texts(cart).contains("果语榨汁机 J2"));
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.cart_list);
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        synchronized (Backend.start()) { // the stand-in answers the decrease only after the tap on confirm
            ((ViewGroup) list.getChildAt(0).findViewById(R.id.goods_num)).getChildAt(0).performClick();
            // Confirm, tapped while the decrease is unanswered, already finds nothing chosen.
            click(cart.findViewById(R.id.confirm_btn));
            assertEquals("请选择商品结算！", ShadowToast.getTextOfLatestToast());
        }
        // After the answer only product 5's line (5x12) remains, and the J2 row is gone.
        runUntil(() -> cart(4).equals("[5x12]") && !texts(cart).contains("果语榨汁机 J2"));
        list.getChildAt(0).findViewById(R.id.del).performClick();
        // Deleting the last line leaves the cart empty and shows the empty layout.
        runUntil(() -> cart(4).equals("[]") && cart.findViewById(R.id.empty_layout).isShown());
        // J1 is back in the Store, and the earlier choice of it still waits in
        // SharePreferenceManager.
        Backend.start().store().products.add(j1);
        click(root.findViewById(R.id.add_cart));
        // Adding takes the waiting choice and clears it at once, before the answer arrives.
        runUntil(() -> SharePreferenceManager.getInstance().getGoods().isEmpty());
        leave(main);
        // The answer comes after the main screen has been left, and after 600 ms its toast still
        // shows.
        run(600);
        assertEquals("成功加入购物车", ShadowToast.getTextOfLatestToast());
        // The added J1 lands in the cart as 4 pieces.
        assertEquals("[1x4]", cart(4));
    }

    @Test
    public void withoutAnAddressConfirmRefusesToSubmitAndTakesANewOne() {
        // Agent 5 has no address, so the confirmation shows the add-address entry.
        MainActivity main = open(5);
        View root = shop(main).getView();
        runUntil(() -> texts(main).contains("果语榨汁机 J1"));
        increase((RecyclerView) root.findViewById(R.id.goods_view), 0);
        click(root.findViewById(R.id.buy_btn));
        OrderConfirmActivity confirm = (OrderConfirmActivity) follow(main);
        runUntil(() -> confirm.findViewById(R.id.add_address).isShown());
        click(confirm.findViewById(R.id.submit_btn));
        // Submitting without an address reports it missing and leaves the submit button enabled.
        runUntil(() -> "收货地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(confirm.findViewById(R.id.submit_btn).isEnabled());

        click(confirm.findViewById(R.id.add_address));
        AddAddressActivity add = (AddAddressActivity) follow(confirm);
        // The area picker needs the PROVINCES field, which is filled asynchronously.
        runUntil(() -> ReflectionHelpers.getField(add, "PROVINCES") != null);
        click(add.findViewById(R.id.area));
        // Takes the first entry of three successive pickers, giving 北京市, 市辖区 and 东城区.
        choose(choose(choose(null)));
        ((EditText) add.findViewById(R.id.address_detail)).setText("王府井大街1号");
        click(add.findViewById(R.id.submit_btn));
        runUntil(add::isFinishing);
        // The new address is handed back to the confirmation as a result.
        deliver(confirm, add);
        assertTrue(texts(confirm).contains("收货地址：北京市市辖区东城区王府井大街1号"));
        click(confirm.findViewById(R.id.submit_btn));
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        // Agent 5's order goes to agent 3, with the agent's name and the new address as consignee.
        Store.Order order = Backend.start().store().orders.get(Backend.start().store().orders.size() - 1);
        assertEquals("5 to 3, 陈静 北京市市辖区东城区王府井大街1号", order.fromAgentId + " to " + order.toAgentId + ", "
                + order.consignee + " " + order.consigneeAddress);
    }

    /** Waits for a new area picker after previous and takes its first entry. */
    static PopupWindow choose(PopupWindow previous) {
        // The lambda can only assign through an array, so the latest popup is kept in one.
        PopupWindow[] popup = new PopupWindow[1];
        // Waits for a popup other than previous, so each step acts on the picker opened by the
        // step before.
        runUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != previous && popup[0] != null);
        // Submitting takes the picker's first, preselected entry.
        popup[0].getContentView().findViewById(R.id.submit).performClick();
        // Returns this popup as previous for the next step.
        return popup[0];
    }

}
