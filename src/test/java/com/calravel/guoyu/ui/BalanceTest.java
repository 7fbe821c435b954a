/*
 * Drives the balance screens end to end under Robolectric against Backend, which setUp returns to
 * its seed before each test, so seeded names, amounts and dates can be asserted exactly. The
 * static helpers are also used by other tests, and MainActivityTest calls fragment. main opens an
 * agent's main screen by id, icon and click reach a screen through its visible text, and rows
 * waits for a list to show an exact row count. clickForToast and cancel drive confirm dialogs
 * through to their toasts. Each test follows one path, from the main screen or from a screen
 * started by intent, and checks both what is shown and the balances in the Store.
 */
package com.calravel.guoyu.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;


import com.calravel.guoyu.Pictures;
import com.calravel.guoyu.R;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.me.BalanceActivity;
import com.calravel.guoyu.ui.activity.me.RechargeActivity;
import com.calravel.guoyu.ui.activity.me.RechargeApplyActivity;
import com.calravel.guoyu.ui.activity.me.RechargeApplyListActivity;
import com.calravel.guoyu.ui.fragment.ApplyListFragment;
import com.calravel.guoyu.ui.fragment.MeFragment;
import com.calravel.guoyu.ui.fragment.RechargeListFragment;
import com.calravel.guoyu.widget.HintDialog;
import com.calravel.softstaolibrary.library.widget.CustomTabStrip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.scrollUntil;
import static com.calravel.guoyu.Screens.start;
import static com.calravel.guoyu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The balance screen: the balance with its records by tab and page, the recharges made for lower
 * agents, recharging a lower agent, and the province agent's recharge applications.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    @Before
    public void setUp() {
        // Each test changes balances and applications, so the seed is restored first. Tests then
        // rely on seeded values such as agent 1's 12800.00 balance.
        reset();
    }

    /**
     * Puts the stand-in back to its seed.
     */
    static void reset() {
        Backend.start().reset();
    }

    /** The main screen of agent id, once its profile has come. */
    static MainActivity main(int id) {
        // The id is stored before the activity starts, so the profile waited for below is loaded
        // for this agent.
        SharePreferenceManager.getInstance().setAgentId(id);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Both conditions must hold. Only an agent whose profile reports a positive completeness
        // flag meets this wait.
        runUntil(() -> UserManager.getInstance().getUser() != null && SharePreferenceManager.getInstance().getDirectlyList().getIsCompleteInfo() > 0);
        return main;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first attached fragment of the type. With several instances of one
            // class, the later ones are never reached.
            if (type.isInstance(fragment)) return (T) fragment;
        }
        // An AssertionError turns a missing tab into a test failure here, instead of a null view
        // later on.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The screen that the icon named name of a tab's grid opens. */
    static Activity icon(MainActivity main, Class<? extends Fragment> tab, String name) {
        // Looks up the tab's grid by R.id.icon_view, so the tab's view must already exist.
        // follow(main) then gives the screen the click started.
        click(fragment(main, tab).getView().findViewById(R.id.icon_view), name);
        return follow(main);
    }

    /** Clicks the touchable view under root that shows text, once there is one. */
    static void click(View root, String text) {
        // A one-element array lets the lambda store the match, since a lambda can only capture
        // effectively final locals.
        View[] found = new View[1];
        runUntil(() -> {
            // Every touchable is checked on each poll and the last one showing text wins. Polling
            // goes on until some view matches.
            for (View view : root.getTouchables()) if (texts(view).contains(text)) found[0] = view;
            return found[0] != null;
        });
        // Grid cells are clicked through their grid so its item listener fires. The child index is
        // passed as the position, and it matches the adapter position only while the grid is not
        // scrolled.
        if (found[0].getParent() instanceof GridView) {
            GridView grid = (GridView) found[0].getParent();
            grid.performItemClick(found[0], grid.indexOfChild(found[0]), 0);
        } else found[0].performClick();
    }

    /** The texts of the rows of a list, once it shows count rows. */
    static List<List<String>> rows(ViewGroup list, int count) {
        // Waits for an exact count. So rows(list, 0) checks that a list has emptied, and a list
        // that keeps more rows never meets the wait.
        runUntil(() -> list.getChildCount() == count);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    /** Picks a picture for the add cell of the payment proofs as the user would, and waits for its upload. */
    static void pickPicture(Activity screen) {
        GridView images = (GridView) screen.findViewById(R.id.pay_img_view);
        // The add cell is the last child. A picked picture adds a cell, so the count going from
        // count to count + 1 marks the end of the upload.
        int count = images.getCount();
        Pictures.grant();
        images.getChildAt(count - 1).findViewById(R.id.img).performClick();
        Pictures.pick(screen, Color.GREEN);
        runUntil(() -> images.getCount() == count + 1);
    }

    /** Clicks view (a debounced button), confirms the alert it may open, and waits for the toast it leads to. */
    static void clickForToast(View view, String toast) {
        // Pending main-thread work runs first so the debounce from any earlier click has settled
        // and this click counts.
        ShadowLooper.idleMainLooper();
        // Clearing toasts keeps an earlier toast with the same text from meeting the wait below.
        ShadowToast.reset();
        // Remembered so that only a dialog opened by this click is confirmed. Otherwise an older
        // AlertDialog still on record would be clicked again.
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        if (ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Polls until the latest toast equals toast. A click that leads to a different toast never
        // meets this wait.
        runUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // Idled again so work queued after the toast, such as a list reload, has run before the
        // caller reads the screen.
        ShadowLooper.idleMainLooper();
    }

    /** Cancels an application of the list with a reason, waiting for the toast. */
    static void cancel(ViewGroup list, int row, String reason, String toast) {
        // The row's cancel button opens an AlertDialog holding the R.id.reason field, which is
        // filled before confirming.
        list.getChildAt(row).findViewById(R.id.cancel).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.reason)).setText(reason);
        // The positive button goes through clickForToast. Its dialog check finds no newer dialog,
        // so only the toast is awaited.
        clickForToast(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE), toast);
    }

    /** Leaves screen with the back key: caller, paused under it, comes back to the front. */
    static void back(Activity caller, Activity screen) {
        // Finishing alone does not bring the caller back, so the caller's pause and resume are
        // driven by hand, as returning to it would.
        screen.finish();
        pauseAndResume(caller);
    }

    /** The screen goes to the background (a call, the screen going off) and comes back. */
    static void pauseAndResume(Activity screen) {
        // Going through the instrumentation runs the activity's own lifecycle callbacks, pause
        // before resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    static String dialogTitle() {
        // Only the latest dialog counts, so any dialog shown after the HintDialog would hide it
        // from this check.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        return ((HintDialog) ShadowDialog.getLatestDialog()).getTitle().getText().toString();
    }

    @Test
    public void balanceShowsItsRecordsByTabAndPageAndTheRechargesOfLowerAgents() {
        // The Me tab's grid icon labelled 虚拟币 opens BalanceActivity. The cast fails if another
        // screen opens.
        BalanceActivity balance = (BalanceActivity) icon(main(1), MeFragment.class, "虚拟币");
        View mine = fragment(balance, RechargeListFragment.class).getView();
        // The balance arrives from the back end, so the other checks wait until it shows the
        // seeded 12800.00.
        runUntil(() -> texts(mine.findViewById(R.id.balance)).contains("12800.00"));
        assertTrue(texts(mine).containsAll(List.of("总充值：+16548.00元", "总支付：-5300.00元", "新增充值")));
        ViewGroup records = mine.findViewById(R.id.list_view);
        // The first page holds 8 records, newest first: the 2025-03-08 row heads it, and the
        // oldest comes at the end.
        assertEquals(List.of("为下级郑华充值", "2025-03-08 09:15:00", "-200.00元"), rows(records, 8).get(0));
        // Scrolling the outer scroll view loads the next page. The list then holds 9 rows, with
        // the 2025-01-05 record last.
        scrollUntil(mine.findViewById(R.id.scrollView), records, 9);
        assertEquals(List.of("省级充值到账", "2025-01-05 15:00:00", "+10000.00元"), rows(records, 9).get(8));
        click(mine, "新增充值");
        // Opens the add-recharge entry and comes back. The list must settle at the same 8 rows, so
        // a refresh on return replaces rows rather than appending them.
        back(balance, follow(balance));
        assertEquals(List.of("为下级郑华充值", "2025-03-08 09:15:00", "-200.00元"), rows(records, 8).get(0));
        // The tab labelled 充值 narrows the records to recharges: 3 rows, led by an order payment of
        // +1548.00.
        click(mine.findViewById(R.id.tab_layout), "充值");
        assertEquals(List.of("订单GY10000012货款", "2025-03-01 14:50:00", "+1548.00元"), rows(records, 3).get(0));

        ((CustomTabStrip) balance.findViewById(R.id.tab_strip)).setTabIndex(1);
        View lower = fragment(balance, ApplyListFragment.class).getView();
        ViewGroup recharges = lower.findViewById(R.id.list_view);
        assertEquals(List.of("郑华", "天使", "2025-03-08 09:15:00", "+200.00元"), rows(recharges, 6).get(0));
        EditText search = lower.findViewById(R.id.search_v);
        search.setText("王芳");
        // The search action fires with the field as the activity's current focus, as when the
        // search key is pressed while typing.
        shadowOf(balance).setCurrentFocus(search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A name search narrows the 6 rows to the 1 matching row.
        assertEquals(List.of("王芳", "一级", "2025-02-10 09:30:00", "+1500.00元"), rows(recharges, 1).get(0));
        search.setText("无此人");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An unknown name must empty the list, so the wait is for 0 rows.
        rows(recharges, 0);
    }

    @Test
    public void aLowerAgentsBalanceCallsItsUpperAgent() {
        // Agent 2 has an upper agent, so its balance button reads 联系上级.
        BalanceActivity balance = (BalanceActivity) icon(main(2), MeFragment.class, "虚拟币");
        View call = fragment(balance, RechargeListFragment.class).getView().findViewById(R.id.submit_btn);
        assertEquals("联系上级", texts(call).get(0));
        call.performClick();
        // Idling runs what the click posted before the started intent is read.
        ShadowLooper.idleMainLooper();
        // The dial intent carries the upper agent's mobile as a tel: URI.
        assertEquals("tel:13800000001", shadowOf(balance).getNextStartedActivity().getDataString());
    }

    @Test
    public void rechargingALowerAgentMovesTheAmountToIt() {
        BalanceActivity balance = (BalanceActivity) icon(main(1), MeFragment.class, "虚拟币");
        ((CustomTabStrip) balance.findViewById(R.id.tab_strip)).setTabIndex(1);
        // The R.id.btn button of the lower-recharge tab opens the chooser of lower agents.
        fragment(balance, ApplyListFragment.class).getView().findViewById(R.id.btn).performClick();
        Activity choose = follow(balance);
        // The total arrives from the back end, so the groups are read only after it shows 8 lower
        // agents.
        runUntil(() -> texts(choose.findViewById(R.id.total_num)).contains("下级代理人数：8人"));
        ViewGroup groups = choose.findViewById(R.id.expand_list);
        // Before any group is opened, each grade is one row of the expandable list with its member
        // count.
        assertEquals(List.of(List.of("市代", "1人"), List.of("一级", "2人"), List.of("皇冠", "2人"), List.of("天使", "1人")), rows(groups, 4));
        // Opening the 一级 group adds its members as rows, so 周杰 can then be clicked.
        click(groups, "一级");
        click(groups, "周杰");
        RechargeActivity recharge = (RechargeActivity) follow(choose);
        // Name and grade are joined as name（grade）, with full-width brackets.
        runUntil(() -> texts(recharge.findViewById(R.id.name)).contains("周杰（一级）"));
        assertEquals("13800000006", texts(recharge.findViewById(R.id.mobile)).get(0));
        pickPicture(recharge);
        ((EditText) recharge.findViewById(R.id.money)).setText("1000");
        // Confirm opens an AlertDialog, and its positive button sends the recharge.
        recharge.findViewById(R.id.bt_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("已完成下级充值", dialogTitle());
        // 1000 moves from agent 1 to agent 6, so agent 1 drops from the 12800.00 shown earlier to
        // 11800.
        assertEquals(List.of(11800.0, 1980.0), List.of(Backend.start().store().agent("1").balance, Backend.start().store().agent("6").balance));
    }

    @Test
    public void rechargeChecksTheAmountAndIsRefusedWithoutProofBalanceOrAsLowerAgent() {
        // Agent 2 opens the recharge screen directly, with lower agent 4 as the id extra.
        SharePreferenceManager.getInstance().setAgentId(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class);
        RechargeActivity recharge = start(RechargeActivity.class, intent.putExtra("id", 4));
        runUntil(() -> texts(recharge.findViewById(R.id.name)).contains("赵磊（皇冠）"));
        // Each pair is an amount and the toast it must raise, with bounds of ±500000. Order
        // matters, because the proof picture is added just before the 0 case and stays for the
        // cases after it.
        String[][] refusals = {{"", "请输入金额"}, {"600000", "最高500000元"}, {"-600000", "最低-500000元"}, {"100", "请上传付款凭证"},
                {"-", "请输入金额"}, {"0", "充值金额不能为0"}, {"9000", "虚拟币余额不足"}, {"-1000", "下级虚拟币余额不足"}};
        for (String[] refusal : refusals) {
            // Before the picture, 100 shows that the proof check follows the range checks, and a
            // bare - is refused as no amount. From 0 on, refusals come from the zero, own-balance
            // and lower-balance checks.
            if (refusal[1].equals("充值金额不能为0")) pickPicture(recharge);
            ((EditText) recharge.findViewById(R.id.money)).setText(refusal[0]);
            clickForToast(recharge.findViewById(R.id.bt_confirm), refusal[1]);
        }
        ((EditText) recharge.findViewById(R.id.money)).setText("-500.50");
        // Inserting 5 after the sign turns -500.50 into -5500.50, and the field must keep that
        // edit unchanged.
        assertEquals("-5500.50", ((EditText) recharge.findViewById(R.id.money)).getText().insert(1, "5").toString());
        ((EditText) recharge.findViewById(R.id.money)).setText("-500");
        // Idling lets the debounce of the last checked click settle, so this click counts.
        ShadowLooper.idleMainLooper();
        recharge.findViewById(R.id.bt_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("已完成下级充值", dialogTitle());
        // Assuming -500 moves 500 from agent 4 to agent 2, the expected 360 and 6100.5 mean agent
        // 4 held 860 and agent 2 held 5600.50 before. That is why -1000 and 9000 were refused.
        assertEquals(List.of(6100.5, 360.0), List.of(Backend.start().store().agent("2").balance, Backend.start().store().agent("4").balance));
        // putExtra replaces id in the same intent. Agent 3 is not under agent 2, so the screen
        // refuses it with a toast.
        start(RechargeActivity.class, intent.putExtra("id", 3));
        runUntil(() -> "该代理不是您的下级".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void applicationsAreListedUrgedCancelledAndMade() {
        BalanceActivity balance = (BalanceActivity) icon(main(1), MeFragment.class, "虚拟币");
        // The 新增充值 entry opens the list of applications.
        click(fragment(balance, RechargeListFragment.class).getView(), "新增充值");
        RechargeApplyListActivity applies = (RechargeApplyListActivity) follow(balance);
        ViewGroup list = (ViewGroup) applies.findViewById(R.id.list_view);
        // Five seeded applications, newest first. Waiting rows show cancel and urge, cancelled
        // rows show their reason, and done rows show no action.
        List<List<String>> rows = rows(list, 5);
        assertEquals(List.of("+2000.00元", "待充值", "2025-03-12 19:05:00", "取消申请", "催促"), rows.get(0));
        assertEquals(List.of("+3000.00元", "已取消", "2025-03-05 10:30:00", "取消原因：转账金额有误"), rows.get(2));
        assertEquals(List.of("+10000.00元", "已充值", "2025-01-05 09:00:00"), rows.get(4));
        // Row 1 is urged first. It stays waiting, so the cancel that follows still succeeds.
        clickForToast(list.getChildAt(1).findViewById(R.id.urge), "催促成功");
        cancel(list, 1, "多申请了", "取消成功");
        List<String> cancelled = List.of("+8000.00元", "已取消", "2025-03-10 08:40:00", "取消原因：多申请了");
        // The cancelled row keeps its place and now shows the typed reason.
        assertEquals(cancelled, rows(list, 5).get(1));
        click(applies.findViewById(R.id.tab_strip), "已取消");
        // The 已取消 tab shows the two cancelled applications, the 2025-03-10 one ahead of the seeded
        // 2025-03-05 one.
        assertEquals(cancelled, rows(list, 2).get(0));

        applies.findViewById(R.id.submit).performClick();
        RechargeApplyActivity apply = (RechargeApplyActivity) follow(applies);
        pickPicture(apply);
        ((EditText) apply.findViewById(R.id.money)).setText("600");
        apply.findViewById(R.id.submit_btn).performClick();
        assertEquals("申请充值成功", dialogTitle());
        ((HintDialog) ShadowDialog.getLatestDialog()).getConfirm().performClick();
        // Confirming the success dialog starts the main screen on tab 4, the Me tab.
        assertEquals("4", shadowOf(apply).getNextStartedActivity().getStringExtra("index"));
        // Index 5 is the sixth application, the one after the five seeded. It is stored with the
        // typed money and state 0.
        Store.RechargeApply made = Backend.start().store().rechargeApplies.get(5);
        assertEquals(List.of(600.0, 0), List.of(made.money, made.state));
    }

    @Test
    public void applicationFormChecksTheAmountAndOnlyAWaitingApplicationIsUrgedOrCancelledWithAReason() {
        SharePreferenceManager.getInstance().setAgentId(1);
        // Started directly with no intent, as agent 1.
        RechargeApplyActivity apply = start(RechargeApplyActivity.class, null);
        // Limits are 100 to 500000, and the range checks come before the proof check: 100 passes
        // them and is then refused for the missing picture.
        String[][] refusals = {{"", "请输入数量"}, {"99", "最低100元"}, {"500001", "最高500000元"}, {"100", "请上传付款凭证"}};
        for (String[] refusal : refusals) {
            ((EditText) apply.findViewById(R.id.money)).setText(refusal[0]);
            clickForToast(apply.findViewById(R.id.submit_btn), refusal[1]);
        }
        EditText amount = (EditText) apply.findViewById(R.id.money);
        amount.setText("100.50");
        // Prefixing 2 gives 2100.50, so the field accepts digits inserted ahead of a decimal
        // amount.
        assertEquals("2100.50", amount.getText().insert(0, "2").toString());
        amount.setText("0.");
        // Deleting the leading 0 of 0. leaves a lone dot, which must count as no amount.
        amount.getText().delete(0, 1);
        clickForToast(apply.findViewById(R.id.submit_btn), "请输入数量");
        RechargeApplyListActivity applies = start(RechargeApplyListActivity.class, null);
        ViewGroup list = (ViewGroup) applies.findViewById(R.id.list_view);
        // Waits for the five seeded rows before acting on row 0.
        rows(list, 5);
        // An empty reason is refused, so row 0 stays waiting for the next cancel.
        cancel(list, 0, "", "请输入取消原因");
        cancel(list, 0, "不需要了", "取消成功");
        // Row 0 is now cancelled, so urging it and cancelling it again are both refused with the
        // same toast.
        clickForToast(list.getChildAt(0).findViewById(R.id.urge), "该申请已处理");
        cancel(list, 0, "再次取消", "该申请已处理");
    }
}
