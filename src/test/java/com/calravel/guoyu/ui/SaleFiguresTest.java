/*
 * Checks the income screen reached from the sale tab, against the orders of RebateTest.ORDERS and
 * the seeded retail records. income opens the screen for an agent and waits for its month total,
 * and open follows one of its views to the next screen. The expected totals add up from the test
 * data: agent 1's 5645.0 is 645.0 of own retail sales plus the 5000 that agents 2 and 3 ordered
 * from it. Agent 2's 2699.0 is 199.0 plus the 2500 that agents 4 and 6 ordered from it.
 */
package com.calravel.guoyu.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.calravel.guoyu.R;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.me.RebateActivity;
import com.calravel.guoyu.ui.fragment.SaleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Year;
import java.util.List;

import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.texts;
import static com.calravel.guoyu.ui.BalanceTest.fragment;
import static com.calravel.guoyu.ui.BalanceTest.main;
import static com.calravel.guoyu.ui.BalanceTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The income screen of the sale tab, computed from this month's orders (RebateTest.ORDERS) and
 * retail records: a province agent's figures with their details and its year, and another agent's
 * monthly rebate.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleFiguresTest {

    /**
     * Resets the Backend and loads the same orders as RebateTest.
     */
    @Before
    public void setUp() {
        BalanceTest.reset();
        RebateTest.orders();
    }

    /** The income screen that the sale tab of agent id opens, once its figures have come. */
    static Activity income(int id, String monthMoney) {
        // Opens the main screen of agent id and switches it to the sale tab.
        MainActivity main = main(id);
        main.findViewById(R.id.sale_radio).performClick();
        // The sales block on the sale tab is the way into the income screen.
        View sales = fragment(main, SaleFragment.class).getView().findViewById(R.id.sale_amount_view);
        // The block's first text is checked so that the right view is tapped.
        assertEquals("本月销售额（元）", texts(sales).get(0));
        sales.performClick();
        Activity income = follow(main);
        // The income screen's figures arrive asynchronously, so the month total is awaited before
        // any assertion.
        runUntil(() -> texts(income.findViewById(R.id.month_money)).contains(monthMoney));
        return income;
    }

    /** The screen that a (debounced) view of the income screen opens. */
    static Activity open(Activity income, int view) {
        // Pending main-thread tasks run before the tap, so the debounced view accepts it.
        ShadowLooper.idleMainLooper();
        // Taps the given view on the income screen.
        income.findViewById(view).performClick();
        // Returns the screen that the tap started.
        return follow(income);
    }

    @Test
    public void provinceAgentsIncomeIsComputedAndDetailed() {
        // Agent 1's month total is 645.0 of own sales plus 5000.0 of first-level sales.
        Activity income = income(1, "5645.0元");
        // The first-level rebate 150.0 is on the 5000 ordered by agents 2 and 3, and the
        // second-level 50.0 on the 2500 ordered by agents 4 and 6. The manage rebate 75.0 is on
        // the 7500 team total.
        assertEquals(List.of("645.0元", "150.0元", "达标", "50.0元", "达标", "75.0元", "75.0元"), List.of(
                texts(income.findViewById(R.id.my_sell)).get(0), texts(income.findViewById(R.id.one_level_rebate)).get(0),
                texts(income.findViewById(R.id.two_standard)).get(0), texts(income.findViewById(R.id.two_level_rebate)).get(0),
                texts(income.findViewById(R.id.month_standard)).get(0), texts(income.findViewById(R.id.month_manage_rebate)).get(0),
                texts(income.findViewById(R.id.years_money)).get(0)));
        // The plain monthly rebate block is hidden for this agent.
        assertEquals(View.GONE, income.findViewById(R.id.month_rebate_view).getVisibility());

        Activity one = open(income, R.id.one_level_rebate_view);
        ViewGroup list = (ViewGroup) one.findViewById(R.id.list);
        assertEquals(List.of("李明", "市代", "13800000002", "¥3000.00"), rows(list, 4).get(0));
        // Fourth first-level row: an agent with no orders still appears, with ¥0.00.
        assertEquals(List.of("孙丽", "天使", "13800000009", "¥0.00"), rows(list, 4).get(3));
        assertTrue(texts(one.findViewById(R.id.sum_money)).contains("一级销售总和：5000.0元"));
        Activity two = open(income, R.id.two_level_rebate_view);
        assertEquals(List.of("周杰", "一级", "13800000006", "¥1000.00"), rows((ViewGroup) two.findViewById(R.id.list), 4).get(1));
        assertTrue(texts(two.findViewById(R.id.sum_money)).contains("二级销售总和：2500.0元"));
        Activity team = open(income, R.id.month_manage_rebate_view);
        // Waits for eight team rows. Their sum, 7500.0, is the first-level 5000 plus the
        // second-level 2500.
        rows((ViewGroup) team.findViewById(R.id.list), 8);
        assertTrue(texts(team.findViewById(R.id.sum_money)).contains("直属团队销售总和：7500.0元"));

        Activity year = open(income, R.id.years_money_view);
        // The year screen loads on its own, so its sum is awaited before the other texts are read.
        runUntil(() -> texts(year.findViewById(R.id.sum_integral)).contains("120"));
        // The expiry text is built from the current year, so the assertion holds in any year.
        assertTrue(texts(year.getWindow().getDecorView()).containsAll(List.of("100", "300", "当前年度奖金比例为：1%", "7500", "50000", "100000",
                "累计销售额满100000即可获得奖励", "奖励有效期至" + Year.now() + "-12-31")));

        // In the month reached through left there are no orders, so only the 399.0 of retail sales
        // remains, with rebates 0.0 and "不达标".
        income.findViewById(R.id.left).performClick();
        runUntil(() -> texts(income.findViewById(R.id.month_money)).contains("399.0元"));
        assertTrue(texts(income.getWindow().getDecorView()).containsAll(List.of("0.0元", "不达标")));
    }

    @Test
    public void otherAgentsIncomeShowsItsMonthlyRebate() {
        // Agent 2's 2699.0 is its 199.0 of own sales plus the 2500 that agents 4 and 6 ordered
        // from it.
        Activity income = income(2, "2699.0元");
        assertEquals("199.0元", texts(income.findViewById(R.id.my_sell)).get(0));
        assertEquals("60.0元", texts(income.findViewById(R.id.month_rebate)).get(0));
        // For this agent the first-level block is hidden and the monthly rebate block is shown
        // instead.
        assertEquals(View.GONE, income.findViewById(R.id.one_level_rebate_view).getVisibility());
        // The monthly rebate block leads to the same rebate screen that RebateTest covers.
        assertEquals(RebateActivity.class, open(income, R.id.month_rebate_view).getClass());
    }
}
