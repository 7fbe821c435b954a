/*
 * Checks the monthly rebate screens of two agents against the orders loaded by orders(), which are
 * all dated now. Each test opens the rebate screen from the sale tab of agent 1 or 2 and reads the
 * amounts and rows that the back end computes. Some tests then follow a row into its detail
 * screen, or switch month with the left control. setUp must run reset before orders(), because
 * orders() replaces only the stored orders of the freshly reset Backend.
 */
package com.calravel.guoyu.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calravel.guoyu.R;
import com.calravel.guoyu.ui.activity.me.RebateActivity;
import com.calravel.guoyu.ui.activity.me.RebateDetailActivity;
import com.calravel.guoyu.ui.fragment.MeToOtherListFragment;
import com.calravel.guoyu.ui.fragment.OtherToMeListFragment;
import com.calravel.guoyu.ui.fragment.ProvinceRebateFragment;
import com.calravel.guoyu.ui.fragment.SaleFragment;
import com.calravel.softstaolibrary.library.widget.CustomTabStrip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import backend.Store;

import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.texts;
import static com.calravel.guoyu.ui.BalanceTest.fragment;
import static com.calravel.guoyu.ui.BalanceTest.icon;
import static com.calravel.guoyu.ui.BalanceTest.main;
import static com.calravel.guoyu.ui.BalanceTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rebates of a month, computed from the orders: a province agent's from the company, those an
 * agent got from its sellers and gave to its buyers, and one rebate's orders.
 */
@RunWith(RobolectricTestRunner.class)
public class RebateTest {

    /** Orders of this month as {buyer, seller, total, state}: 2, 3, 4, 6 bought paid goods, 7 has not paid, 1 bought from the company. */
    static final int[][] ORDERS = {{2, 1, 3000, 8}, {3, 1, 2000, 4}, {4, 2, 1500, 2}, {6, 2, 1000, 8}, {7, 3, 500, 1}, {1, 0, 12000, 8}};

    /** Replaces the stored orders by ORDERS, coded T1…, each of one line. */
    static void orders() {
        // The Store is the shared one behind Backend.start(), which every screen in the test reads
        // through its requests.
        Store store = Backend.start().store();
        // Clearing first means the codes restart at T1, so ORDERS[0] gets T1 and ORDERS[2] (buyer
        // 4, seller 2) gets T3, as the detail assertions expect.
        store.orders.clear();
        for (int[] o : ORDERS) {
            Store.Order order = new Store.Order();
            // The code is taken from the list size before the add: the first order sees size 0 and
            // gets "T1".
            order.orderCode = "T" + (store.orders.size() + 1);
            order.fromAgentId = o[0];
            order.toAgentId = o[1];
            order.total = o[2];
            order.state = o[3];
            // Every order is stamped with the current time, so all of them fall in the month the
            // rebate screens open on, and none in the month reached through the left control.
            order.orderDate = System.currentTimeMillis();
            // Each order gets a single line whose price equals the order total and whose quantity
            // is 1, so line sums and order totals agree.
            Store.OrderLine line = new Store.OrderLine();
            line.name = "果语榨汁机 J1";
            line.price = o[2];
            line.num = 1;
            order.lines.add(line);
            store.orders.add(order);
        }
    }

    /**
     * Runs before each test so every test starts from the same agents plus exactly ORDERS.
     */
    @Before
    public void setUp() {
        BalanceTest.reset();
        orders();
    }

    @Test
    public void provinceAgentGetsItsCompanyRebatesAndSeesWhatItReturned() {
        // Agent 1 opens the rebate screen through the "我的返利" icon of its sale tab.
        RebateActivity rebate = (RebateActivity) icon(main(1), SaleFragment.class, "我的返利");
        View province = fragment(rebate, ProvinceRebateFragment.class).getView();
        // The amount arrives asynchronously, so the test waits for it. 200.00 is the sum of the
        // two rebates checked next, 150.00 + 50.00.
        runUntil(() -> texts(province.findViewById(R.id.amount)).contains("200.00元"));
        assertTrue(texts(province).containsAll(List.of("150.00元", "50.00元", "达标")));
        // Moves the province view to another month, where no orders fall, so the amount drops to
        // 0.00 and the standard shows "不达标".
        province.findViewById(R.id.left).performClick();
        runUntil(() -> texts(province.findViewById(R.id.amount)).contains("0.00元"));
        assertTrue(texts(province).contains("不达标"));

        ((CustomTabStrip) rebate.findViewById(R.id.tab_strip)).setTabIndex(1);
        // The second tab lists the rebates agent 1 gave. The asserted rows are 60.00 to 李明 and
        // 80.00 to 王芳, and they sum to the 140.00 shown as the amount.
        View given = fragment(rebate, MeToOtherListFragment.class).getView();
        // rows(..., 2) is used here to wait for two list rows, whose texts are then compared row
        // by row.
        List<List<String>> rows = rows((ViewGroup) given.findViewById(R.id.list_view), 2);
        assertEquals(List.of("李明", "市代", "13800000002", "¥60.00"), rows.get(0));
        assertEquals(List.of("王芳", "一级", "13800000003", "¥80.00"), rows.get(1));
        assertTrue(texts(given.findViewById(R.id.amount)).contains("140.00元"));
    }

    @Test
    public void agentSeesTheRebatesItGotAndGaveWithTheirOrders() {
        // Agent 2 bought T1 from agent 1 and sold T3 and T4 to agents 4 and 6, so it has rebates
        // both received and given.
        RebateActivity rebate = (RebateActivity) icon(main(2), SaleFragment.class, "我的返利");
        View got = fragment(rebate, OtherToMeListFragment.class).getView();
        ViewGroup list = (ViewGroup) got.findViewById(R.id.list_view);
        assertEquals(List.of("张国强", "省代", "13800000001", "¥60.00"), rows(list, 1).get(0));
        // Tapping the received rebate from 张国强 opens the detail screen, which follow picks up as
        // the next started activity.
        list.getChildAt(0).performClick();
        RebateDetailActivity detail = (RebateDetailActivity) follow(rebate);
        runUntil(() -> texts(detail.findViewById(R.id.money)).contains("当月返利：60.00元"));
        List<String> order = rows((ViewGroup) detail.findViewById(R.id.list_view), 1).get(0);
        // The detail lists order T1, the order agent 2 placed with agent 1, with the same 60.00 as
        // the list row.
        assertTrue(order.containsAll(List.of("订单编号：T1", "订货人：李明", "帮TA返利人：张国强(省代)", "果语榨汁机 J1", "合计返利：", "¥60.00")));

        ((CustomTabStrip) rebate.findViewById(R.id.tab_strip)).setTabIndex(1);
        View given = fragment(rebate, MeToOtherListFragment.class).getView();
        // The second given row is agent 6's order T4, 20.00. With the 60.00 on the first row, for
        // T3, that makes the 80.00 total.
        assertEquals(List.of("周杰", "一级", "13800000006", "¥20.00"), rows((ViewGroup) given.findViewById(R.id.list_view), 2).get(1));
        assertTrue(texts(given.findViewById(R.id.amount)).contains("80.00元"));
    }

    @Test
    public void aRebateDetailIsSearchedAndAMonthWithoutOrdersIsEmpty() {
        // Starts again at agent 2's rebate screen, this time on its given tab.
        RebateActivity rebate = (RebateActivity) icon(main(2), SaleFragment.class, "我的返利");
        View given = fragment(rebate, MeToOtherListFragment.class).getView();
        ViewGroup list = (ViewGroup) given.findViewById(R.id.list_view);
        // Waits until both given rows exist before tapping the first one.
        rows(list, 2);
        // The first given row belongs to order T3, the 1500 bought by agent 4 (赵磊) from agent 2.
        list.getChildAt(0).performClick();
        RebateDetailActivity detail = (RebateDetailActivity) follow(rebate);
        ViewGroup orders = (ViewGroup) detail.findViewById(R.id.list_view);
        assertTrue(rows(orders, 1).get(0).containsAll(List.of("订单编号：T3", "订货人：赵磊", "帮TA返利人：李明(市代)")));
        EditText search = (EditText) detail.findViewById(R.id.search_v);
        search.setText("T9");
        // Makes the search field the activity's current focus before the editor action is sent, as
        // a tap into the field would.
        shadowOf(detail).setCurrentFocus(search);
        // T9 matches none of T1 to T6, so the search must end in the empty layout.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        runUntil(() -> detail.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

        // Back on the list, switching month leaves no rebates, so the list empties and the total
        // reads 0.00.
        given.findViewById(R.id.left).performClick();
        runUntil(() -> given.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE && list.getChildCount() == 0);
        assertTrue(texts(given.findViewById(R.id.amount)).contains("0.00元"));
    }
}
