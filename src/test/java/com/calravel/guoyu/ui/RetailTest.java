/*
 * Checks the sale tab's figures and entries and the retail record screens against the reset
 * Backend with its orders cleared. One test walks the tab's entries and compares each started
 * intent's target and "orderState" extra. Other tests page, open, delete and add retail records,
 * and compare what the screens show with the Store's retails list. Two tests hold the Backend
 * monitor while acting, so that a request the screen sends is answered only after the block, which
 * lets a reload or a deletion overlap a pending confirmation.
 */
package com.calravel.guoyu.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.agent.AboutOrderActivity;
import com.calravel.guoyu.ui.activity.me.RebateActivity;
import com.calravel.guoyu.ui.activity.sale.AddRetailActivity;
import com.calravel.guoyu.ui.activity.sale.ChooseProductActivity;
import com.calravel.guoyu.ui.activity.sale.FromAgentOrderListActivity;
import com.calravel.guoyu.ui.activity.sale.MyOrderListActivity;
import com.calravel.guoyu.ui.activity.sale.RetailDetailActivity;
import com.calravel.guoyu.ui.activity.sale.RetailListActivity;
import com.calravel.guoyu.ui.activity.sale.SaleRebateActivity;
import com.calravel.guoyu.ui.activity.sale.ToAgentOrderListActivity;
import com.calravel.guoyu.ui.fragment.SaleFragment;
import com.calravel.softstaolibrary.library.widget.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.Store;

import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.scrollUntil;
import static com.calravel.guoyu.Screens.start;
import static com.calravel.guoyu.Screens.texts;
import static com.calravel.guoyu.ui.BalanceTest.click;
import static com.calravel.guoyu.ui.BalanceTest.clickForToast;
import static com.calravel.guoyu.ui.BalanceTest.fragment;
import static com.calravel.guoyu.ui.BalanceTest.icon;
import static com.calravel.guoyu.ui.BalanceTest.main;
import static com.calravel.guoyu.ui.BalanceTest.pauseAndResume;
import static com.calravel.guoyu.ui.BalanceTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sale tab and the retail records: this month's sales, the tab's entries, the records page by
 * page with their details, deleting one and adding one from chosen goods.
 */
@RunWith(RobolectricTestRunner.class)
public class RetailTest {

    /**
     * Resets agents and records, then drops all orders, so only retail records feed this month's
     * sales.
     */
    @Before
    public void setUp() {
        BalanceTest.reset();
        // The sale amount expected below, 645.00, therefore comes from retail records alone;
        // SaleFiguresTest shows the same 645.0 as agent 1's own sales.
        Backend.start().store().orders.clear();
    }

    @Test
    public void saleTabShowsThisMonthsSalesAndOpensItsEntries() {
        MainActivity main = main(1);
        main.findViewById(R.id.sale_radio).performClick();
        View tab = fragment(main, SaleFragment.class).getView();
        // Waits for the asynchronous sales figure before tapping any entry.
        runUntil(() -> texts(tab.findViewById(R.id.sale_amount)).contains("645.00"));
        // Each entry is {view id or visible text, expected screen, expected "orderState" extra}. A
        // null extra means the started intent must carry no such string.
        Object[][] entries = {{R.id.sale_amount_view, SaleRebateActivity.class, null}, {R.id.all_order, ToAgentOrderListActivity.class, ""},
                {R.id.order_shouhuo, ToAgentOrderListActivity.class, "4"}, {R.id.agent_order, FromAgentOrderListActivity.class, ""},
                {R.id.agent_order_confirm, FromAgentOrderListActivity.class, "0"}, {R.id.agent_order_cancel, FromAgentOrderListActivity.class, "5"},
                {"我的转采购单", MyOrderListActivity.class, ""}, {"我的业绩", AboutOrderActivity.class, null},
                {"我的返利", RebateActivity.class, null}, {"我的零售单", RetailListActivity.class, null}};
        for (Object[] entry : entries) {
            // Runs pending main-thread tasks before each tap, as open in SaleFiguresTest does for
            // the income screen's debounced views.
            ShadowLooper.idleMainLooper();
            // Text entries are tapped by their label through click, and id entries directly.
            if (entry[0] instanceof String) click(tab, (String) entry[0]);
            else tab.findViewById((Integer) entry[0]).performClick();
            // Each tap is checked through the intent it started, without letting the screen start.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            assertEquals(entry[2], next.getStringExtra("orderState"));
        }
    }

    /** Adds one piece of the goods in a row of the goods choice. */
    static void increase(ViewGroup goods, int row) {
        // The choice list fills asynchronously, so the row must exist before its counter is
        // touched.
        runUntil(() -> goods.getChildCount() > row);
        ((ViewGroup) goods.getChildAt(row).findViewById(R.id.goods_num)).getChildAt(2).performClick();
    }

    @Test
    public void retailRecordsArePagedOpenedAndDeleted() {
        // Agent 1's retail records, reached through the "我的零售单" icon.
        RetailListActivity list = (RetailListActivity) icon(main(1), SaleFragment.class, "我的零售单");
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.list);
        // rows(rows, 4) waits for the first page of four rows.
        List<String> first = rows(rows, 4).get(0);
        // Drops the row's second text so that the comparison leaves it out.
        first.remove(1);
        // The total 247.00 is one C1 at 129.00 plus two cups at 59.00 each (129 + 118).
        assertEquals(List.of("零售单编号：LS10000002", "买家：黄蕾", "果语便携榨汁杯 C1", "¥129.00", "x1台", "替换榨汁杯", "¥59.00", "x2台", "合计：", "¥247.00", "删除"), first);
        // Scrolling loads the next page until a fifth row appears, and that row shows LS10000005.
        scrollUntil((ScrollView) list.findViewById(R.id.scrollView), rows, 5);
        assertEquals("零售单编号：LS10000005", rows(rows, 5).get(4).get(0));

        // Deleting the first row, LS10000002, leaves LS10000001 on top of the reloaded list.
        clickForToast(rows.getChildAt(0).findViewById(R.id.btn1), "删除成功");
        assertEquals("零售单编号：LS10000001", rows(rows, 4).get(0).get(0));
        rows.getChildAt(0).performClick();
        RetailDetailActivity detail = (RetailDetailActivity) follow(list);
        runUntil(() -> texts(detail.findViewById(R.id.buyer)).contains("买家：刘洋"));
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("零售单编号：LS10000001", "微信号：liuyang_wx",
                "手机号：13900000001", "¥398.00", "货运方式：顺丰快递", "物流编号：SF1000000001", "果语榨汁机 J1", "x2台")));
        clickForToast(detail.findViewById(R.id.delete), "删除成功");
        // A successful delete from the detail screen closes it.
        assertTrue(detail.isFinishing());
        // LS10000001 and LS10000002 were both deleted, by the detail screen and by the list, so
        // the Store keeps LS10000003 to LS10000007 in that order.
        assertEquals(List.of("LS10000003", "LS10000004", "LS10000005", "LS10000006", "LS10000007"),
                Backend.start().store().retails.stream().map(r -> r.retailOrderCode).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void aRetailRecordIsAddedFromChosenGoods() {
        // The list is started directly, not through the main screen, so the logged-in agent id is
        // set first.
        SharePreferenceManager.getInstance().setAgentId(1);
        RetailListActivity list = start(RetailListActivity.class, null);
        ((TitleBar) list.getSupportFragmentManager().findFragmentById(R.id.title)).getRightImageView().performClick();
        ChooseProductActivity choose = (ChooseProductActivity) follow(list);
        ViewGroup goods = (ViewGroup) choose.findViewById(R.id.list_view);
        // The first goods row shows its name, order base, price and a counter starting at 0.
        assertEquals(List.of("果语榨汁机 J1", "订单基数：4/箱", "¥199.00", "-", "0", "+"), rows(goods, 6).get(0));
        // Two taps on the first row and one on the third choose 2 of J1 and 1 of J3.
        increase(goods, 0);
        increase(goods, 0);
        increase(goods, 2);
        // Loading more pages up to 12 rows must keep the first row's count at 2.
        scrollUntil((ScrollView) choose.findViewById(R.id.scrollView), goods, 12);
        assertEquals(List.of("-", "2", "+"), texts(goods.getChildAt(0).findViewById(R.id.goods_num)));
        // The chosen counts also survive pausing and resuming the screen.
        pauseAndResume(choose);
        ShadowLooper.idleMainLooper();
        choose.findViewById(R.id.next_btn).performClick();
        AddRetailActivity add = (AddRetailActivity) follow(choose);
        // 797.00 is 2 × 199.00 for J1 plus 399.00 for the one J3.
        assertEquals("¥797.00", texts(add.findViewById(R.id.order_price)).get(0));
        assertEquals(List.of("果语榨汁机 J3", "¥399.00", "x1", "¥399.00"), rows((ViewGroup) add.findViewById(R.id.list_view), 2).get(1));
        ((EditText) add.findViewById(R.id.name)).setText("宋雨");
        ((EditText) add.findViewById(R.id.mobile)).setText("13900000009");
        clickForToast(add.findViewById(R.id.submit_btn), "提交成功");
        // Index 7 is the eighth record, the one just submitted after the seven in the Store.
        Store.Retail made = Backend.start().store().retails.get(7);
        // The new record gets the next code after LS10000007 and keeps both goods lines.
        assertEquals(List.of("LS10000008", "宋雨", "13900000009", 2), List.of(made.retailOrderCode, made.name, made.mobile, made.lines.size()));
        RetailListActivity again = start(RetailListActivity.class, null);
        assertTrue(rows((ViewGroup) again.findViewById(R.id.list), 4).get(0).containsAll(List.of("零售单编号：LS10000008", "买家：宋雨", "¥797.00")));
    }

    @Test
    public void theRecordConfirmedIsDeletedWhileTheListOrItsDetailLoads() {
        // Both list and detail are started directly for agent 1.
        SharePreferenceManager.getInstance().setAgentId(1);
        RetailListActivity list = start(RetailListActivity.class, null);
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.list);
        rows(rows, 4);
        List<Store.Retail> retails = Backend.start().store().retails;
        // While this monitor is held the screen's requests get no answer, so the reload after
        // pauseAndResume and the delete tap both wait on it.
        synchronized (Backend.start()) { // the stand-in answers once the block ends
            // Removes the first two records from the Store while the list still shows them.
            retails.subList(0, 2).clear();
            pauseAndResume(list);
            // Taps delete on the fourth row as shown before the reload; a confirmation dialog is
            // expected next.
            rows.getChildAt(3).findViewById(R.id.btn1).performClick();
        }
        // The reload after the block has replaced the rows before the pending confirmation is
        // accepted.
        runUntil(() -> rows.getChildCount() == 3);
        // Confirming deletes the record that was tapped, not the one now at that position. The
        // final Store content shows that this record was LS10000004.
        clickForToast(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE), "删除成功");
        assertEquals("零售单编号：LS10000005", rows(rows, 2).get(1).get(0));

        RetailDetailActivity detail;
        // Holding the monitor again means the detail's load has no answer yet when its delete is
        // confirmed.
        synchronized (Backend.start()) {
            // The detail screen is opened on LS10000003 through the "code" extra.
            detail = start(RetailDetailActivity.class, new Intent(list, RetailDetailActivity.class).putExtra("code", "LS10000003"));
            detail.findViewById(R.id.delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Waits for the detail to close once the deletion has been answered.
        runUntil(detail::isFinishing);
        // After the list deleted LS10000004 and the detail LS10000003, three records are left.
        assertEquals(List.of("LS10000005", "LS10000006", "LS10000007"), retails.stream().map(r -> r.retailOrderCode).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void choosingNoGoodsOrNoBuyerIsRefusedAndAGoneRecordIsReported() {
        SharePreferenceManager.getInstance().setAgentId(1);
        ChooseProductActivity choose = start(ChooseProductActivity.class, null);
        // Without any goods chosen, next only shows a toast.
        clickForToast(choose.findViewById(R.id.next_btn), "请先选择商品");
        increase((ViewGroup) choose.findViewById(R.id.list_view), 0);
        ShadowLooper.idleMainLooper();
        choose.findViewById(R.id.next_btn).performClick();
        AddRetailActivity add = (AddRetailActivity) follow(choose);
        // Submitting without a buyer name is refused.
        clickForToast(add.findViewById(R.id.submit_btn), "请输入买家姓名");

        RetailListActivity list = start(RetailListActivity.class, null);
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.list);
        rows(rows, 4);
        // Removes from the Store the record shown in row 1, while the list still displays it.
        Backend.start().store().retails.remove(0);
        // Its delete button therefore reports that the record does not exist.
        clickForToast(rows.getChildAt(1).findViewById(R.id.btn1), "零售单不存在");
        rows.getChildAt(1).performClick();
        Activity detail = follow(list);
        // Its detail shows the same message with "！" and closes itself.
        runUntil(() -> "零售单不存在！".equals(ShadowToast.getTextOfLatestToast()) && detail.isFinishing());
    }
}
