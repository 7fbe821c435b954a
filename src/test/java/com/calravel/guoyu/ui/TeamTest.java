/*
 * Drives the agent tab of MainActivity, and the screens it leads to, under Robolectric against a
 * backend that is reset before each test. Each test checks the texts every screen shows and, after
 * a decision, the records in the backend store. The static helpers chain: agentTab opens the tab
 * for an agent id, list opens a member list and waits for its total, member expands a level group
 * and opens a name's detail, and shortcut, application and decide continue from a detail. Each
 * helper returns the next screen through follow, so a test reads as one path through the UI.
 */
package com.calravel.guoyu.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.agent.MonthOrderList;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.agent.AboutOrderActivity;
import com.calravel.guoyu.ui.activity.agent.AboutOrderDetailActivity;
import com.calravel.guoyu.ui.activity.agent.AuditStatusActivity;
import com.calravel.guoyu.ui.activity.agent.MyParentAgentActivity;
import com.calravel.guoyu.ui.activity.agent.OtherTeamActivity;
import com.calravel.guoyu.ui.activity.agent.TeamMemberDetailActivity;
import com.calravel.guoyu.ui.activity.me.AuditDetailActivity;
import com.calravel.softstaolibrary.library.widget.CustomTabStrip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.Store;

import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.settle;
import static com.calravel.guoyu.Screens.start;
import static com.calravel.guoyu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The agent tab: team counts, the member lists by level, a member's details and team, the
 * sub-agents' applications and their decision, the invite link and the upper agent.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Before
    public void setUp() {
        // Resetting per test keeps changes such as an applicant's new level or an order date moved
        // by placeNow out of later tests.
        Backend.start().reset();
    }

    @After
    public void tearDown() {
        // Drains work still queued on the main looper, so callbacks posted during a test run
        // before it ends.
        ShadowLooper.idleMainLooper();
    }

    /** The main screen of agent id on the agent tab, once the profile has come. */
    static MainActivity agentTab(int id) {
        // The agent id is stored before MainActivity starts, so the started screen loads this
        // agent's data.
        SharePreferenceManager.getInstance().setAgentId(id);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Waits for two things before clicking the agent tab: a positive completeness flag in the
        // stored directly list, and a loaded user.
        runUntil(() -> SharePreferenceManager.getInstance().getDirectlyList().getIsCompleteInfo() > 0
                && UserManager.getInstance().getUser() != null);
        main.findViewById(R.id.agent_radio).performClick();
        return main;
    }

    /** Clicks the child of a list that shows this text, once it is shown. */
    static void click(ViewGroup list, String text) {
        // A one-element array carries the matched row out of the lambda, which can only capture
        // effectively final locals. If several rows contain the text, the last one wins, because
        // the loop does not stop at the first match.
        View[] row = new View[1];
        runUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        // Lets queued work, such as a group that was just expanded laying out its rows, finish
        // before the click.
        ShadowLooper.idleMainLooper();
        row[0].performClick();
    }

    /** The view under root that shows exactly this text. */
    static View find(View root, String text) {
        // Matches the whole text exactly, unlike click, which only needs the text among a row's
        // texts. The search is depth-first in child order and returns the first match, or null
        // when no view matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        // The type check sits in the loop condition, so a view that is not a group has no children
        // to search.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The text that each of these views of a screen shows (all its texts, for a group). */
    static List<String> text(Activity screen, int... ids) {
        List<String> shown = new java.util.ArrayList<>();
        for (int id : ids) {
            View view = screen.findViewById(id);
            // A view that is not a TextView gives its texts joined by spaces. For example, a group
            // showing "A" and "B" yields "A B".
            shown.add(view instanceof TextView ? ((TextView) view).getText().toString() : String.join(" ", texts(view)));
        }
        return shown;
    }

    /** Opens a member list of the agent tab and waits for its total. */
    static Activity list(Activity from, int entry, String total) {
        // Idling first lets the screen finish handling earlier replies before the entry is
        // clicked.
        ShadowLooper.idleMainLooper();
        from.findViewById(entry).performClick();
        Activity list = follow(from);
        // A null total skips the wait; the application list passes null.
        if (total != null) runUntil(() -> texts(list.findViewById(R.id.total_num)).contains(total));
        return list;
    }

    /**
     * Opens a member's detail from a member list. The level group is clicked before the name
     * because the name row only appears once its group is expanded, and click waits for it to
     * show.
     */
    static TeamMemberDetailActivity member(Activity list, String level, String name) {
        ViewGroup rows = list.findViewById(R.id.expand_list);
        click(rows, level);
        click(rows, name);
        TeamMemberDetailActivity member = (TeamMemberDetailActivity) follow(list);
        // The detail is returned only after its name field shows this name, that is, after its
        // details have arrived.
        runUntil(() -> texts(member.findViewById(R.id.name)).contains(name));
        return member;
    }

    @Test
    public void agentTabCountsTheTeamAndItsListOpensAMember() {
        // Agent 1's team count is the sum of its three lists: 2 direct plus 2 recommended by it
        // plus 2 recommended to it makes 6.
        MainActivity main = agentTab(1);
        runUntil(() -> texts(main.findViewById(R.id.total_num).getRootView()).containsAll(
                List.of("我的团队人数：6人", "直属代理：2人", "我的转推荐代理：2人", "转荐给我的代理：2人")));
        Activity list = list(main, R.id.direct_view, "直属代理人数：2人");
        // The first group row shows its level and its member count.
        assertEquals(List.of("市代", "1人"), texts(((ViewGroup) list.findViewById(R.id.expand_list)).getChildAt(0)));
        TeamMemberDetailActivity member = member(list, "市代", "李明");
        // The expected values follow the order of the ids passed to text, one value per view.
        assertEquals(List.of("市代", "最近提货：2025-02-26", "虚拟币：5600.50元", "12台", "3人", "张国强", "2023-05-12", "升级为市代时间", "2025-03-03"),
                text(member, R.id.level, R.id.pick_time, R.id.balance, R.id.total_num, R.id.team_count, R.id.referee_name,
                        R.id.join_date, R.id.auth_date_view, R.id.auth_date));
    }

    @Test
    public void listsGroupRecommendedAndIdleMembersByLevel() {
        MainActivity main = agentTab(1);
        Activity to = list(main, R.id.recommend_to_me, "转荐给我的代理人数：2人");
        // The list of agents recommended to me has five groups and no province group; their counts
        // 0+0+0+1+1 add up to the total of 2.
        assertEquals(List.of("市代", "0人", "一级", "0人", "皇冠", "0人", "天使", "1人", "未授权", "1人"), texts(to.findViewById(R.id.expand_list)));
        // Only the list of agents I recommended has a province group.
        Activity from = list(main, R.id.recommend_from_me, "我的转推荐代理人数：2人");
        // This list has six groups, starting with the province group, and its counts 1+1 also add
        // up to 2.
        assertEquals(List.of("省代", "0人", "市代", "0人", "一级", "1人", "皇冠", "1人", "天使", "0人", "未授权", "0人"),
                texts(from.findViewById(R.id.expand_list)));
        assertEquals("张国强", text(member(from, "皇冠", "吴敏"), R.id.referee_name).get(0));
        // 李明 ordered this month; the unauthorized 孙丽 is left out.
        placeNow("GY10000005");
        // After the order is moved to now, the idle list counts 4, matching its groups 0+2+1+1. It
        // has no group for unauthorized agents.
        Activity idle = list(main, R.id.no_order, "超过1个月未订货代理人数：4人");
        assertEquals(List.of("市代", "0人", "一级", "2人", "皇冠", "1人", "天使", "1人"), texts(idle.findViewById(R.id.expand_list)));
    }

    @Test
    public void memberTeamListsItsOwnMembers() {
        TeamMemberDetailActivity member = member(list(agentTab(1), R.id.direct_view, "直属代理人数：2人"), "市代", "李明");
        ((GridView) member.findViewById(R.id.icon_view)).performItemClick(null, 0, 0);
        // Position 0 of the detail's icon grid is the team shortcut, and it opens
        // OtherTeamActivity.
        OtherTeamActivity team = (OtherTeamActivity) follow(member);
        // This member's team is 1+1+1 = 3 across its three lists.
        runUntil(() -> texts(team.findViewById(R.id.total_num)).contains("TA的团队人数：3人"));
        assertEquals(List.of("直属代理：1人", "我的转推荐代理：1人", "转荐给我的代理：1人"),
                text(team, R.id.direct_view, R.id.recommend_from_me, R.id.recommend_to_me));
        TeamMemberDetailActivity sub = member(list(team, R.id.direct_view, "直属代理人数：1人"), "皇冠", "赵磊");
        // The detail of a member one level further down hides the shortcut grid.
        assertEquals(View.GONE, sub.findViewById(R.id.icon_view).getVisibility());
        assertEquals("李明", text(sub, R.id.referee_name).get(0));
        // Someone outside one's team is refused.
        SharePreferenceManager.getInstance().setAgentId(2);
        TeamMemberDetailActivity refused = start(TeamMemberDetailActivity.class, new Intent().putExtra("id", 5));
        runUntil(() -> "该代理不是您的团队成员".equals(ShadowToast.getTextOfLatestToast()));
        // Without the member's details, the call button and the team shortcut do nothing.
        refused.findViewById(R.id.contact).performClick();
        ((GridView) refused.findViewById(R.id.icon_view)).performItemClick(null, 0, 0);
        // getNextStartedActivity is null, so neither the call button nor the grid click started a
        // screen.
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    /** Opens the application of this applicant from the agent's pending list. */
    static AuditDetailActivity application(Activity list, String applicant) {
        // Application rows label the applicant with a prefix ahead of the name, so the row is
        // matched on prefix plus name.
        click(list.findViewById(R.id.list), "申请人：" + applicant);
        AuditDetailActivity detail = (AuditDetailActivity) follow(list);
        runUntil(() -> texts(detail.findViewById(R.id.name)).contains(applicant));
        return detail;
    }

    /** Decides in the status screen that button opens, with this reason. */
    static AuditStatusActivity decide(AuditDetailActivity detail, int button, String reason) {
        // Lets pending work on the detail screen run before the button is clicked.
        ShadowLooper.idleMainLooper();
        detail.findViewById(button).performClick();
        // Returns right after submitting, without waiting; callers then wait either for the status
        // screen to finish or for a refusal toast.
        AuditStatusActivity status = (AuditStatusActivity) follow(detail);
        ((EditText) status.findViewById(R.id.reason)).setText(reason);
        status.findViewById(R.id.submit_btn).performClick();
        return status;
    }

    @Test
    public void decidedApplicationsLeaveThePendingList() {
        // The application list shows no total, so nothing is waited for.
        Activity list = list(agentTab(1), R.id.audit, null);
        AuditDetailActivity detail = application(list, "郑华");
        // A pending application shows both the reject and the approve buttons.
        assertTrue(texts(detail.findViewById(R.id.bottom)).containsAll(List.of("驳回", "确认通过")));
        // A crown application passes without a screenshot; the applicant takes the level.
        AuditStatusActivity status = decide(detail, R.id.confirm_btn, "同意");
        // The status screen finishes only after a successful submission, so this wait also
        // confirms that the decision was accepted.
        runUntil(status::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Store store = Backend.start().store();
        // The store looks agents up by a string id; after approval, agent "8" holds level 2.
        assertEquals(2, store.agent("8").level);
        ((BaseActivity) list).onRefresh();
        // The list is reloaded, then the test waits until the approved applicant's row disappears.
        runUntil(() -> !texts(list.findViewById(R.id.list)).contains("申请人：郑华"));
        detail = application(list, "王芳");
        status = decide(detail, R.id.reject_btn, "");
        // An empty reason is refused by toast and the status screen stays open. The next decide
        // opens a fresh status screen from the same detail.
        assertEquals("请填写审批意见", ShadowToast.getTextOfLatestToast());
        status = decide(detail, R.id.reject_btn, "业绩不足");
        runUntil(status::isFinishing);
        // After the rejection, audit 3 in the store holds state 3.
        assertEquals(3, store.audits.get(3).state);
        // Deciding it again from the same detail is refused.
        status = decide(detail, R.id.reject_btn, "业绩不足");
        // The detail still holds the application decided a moment ago, so a second decision is
        // refused.
        runUntil(() -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submission leaves the status screen open.
        assertFalse(status.isFinishing());
        ((BaseActivity) list).onRefresh();
        // With both applications decided, the pending tab shows its empty layout after a reload.
        runUntil(() -> list.findViewById(R.id.empty_layout).isShown());
        assertEquals(List.of(), texts(list.findViewById(R.id.list)));
        ((CustomTabStrip) list.findViewById(R.id.tab_strip)).setTabIndex(1);
        // Tab index 1 lists applications that have already been handled: the two decided here and
        // one more already in the store.
        runUntil(() -> texts(list.findViewById(R.id.list)).containsAll(List.of("申请人：郑华", "申请人：王芳", "申请人：李明")));
    }

    @Test
    public void inviteLinkIsSharedToWechat() {
        MainActivity main = agentTab(2);
        // The invite entry is found by its exact text under the root view, because the test has no
        // id for it.
        find(main.findViewById(R.id.total_num).getRootView(), "邀请经销商").performClick();
        Activity invite = follow(main);
        assertEquals("您目前的等级是：市级", text(invite, R.id.level).get(0));
        // Installing a package with WeChat's package name lets the share sheet treat WeChat as
        // present.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Sharing waits until the loading view is hidden.
        runUntil(() -> !invite.findViewById(R.id.loading).isShown());
        invite.findViewById(R.id.share_btn).performClick();
        ShadowLooper.idleMainLooper();
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友").getParent()).performClick();
        // The shared text carries the invite link. Its inviteCode is 2, the id of the agent used
        // here.
        Intent shared = shadowOf(invite).getNextStartedActivity();
        assertEquals("赶快点击链接注册吧！\nhttps://webapp.example/app/front/sign_up.html?inviteCode=2&referee=%E6%9D%8E%E6%98%8E",
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void upperAgentIsShownAndATopAgentHasNone() {
        // Agent 6's upper agent is the one with user ID 2, whose contact and bank fields are
        // checked below.
        MainActivity main = agentTab(6);
        main.findViewById(R.id.parent_agent).performClick();
        MyParentAgentActivity parent = (MyParentAgentActivity) follow(main);
        runUntil(() -> texts(parent.findViewById(R.id.name)).contains("李明"));
        assertEquals(List.of("用户ID：2", "13800000002", "liming_wx", "10001002", "李明", "6222020000000002", "建设银行上海分行"),
                text(parent, R.id.user_id, R.id.mobile, R.id.wechat, R.id.qq, R.id.payee_name, R.id.accountPayee, R.id.openingBank));
        // Agent 1 has no upper agent, so the screen says so by toast and its call button starts
        // nothing.
        main = agentTab(1);
        main.findViewById(R.id.parent_agent).performClick();
        Activity none = follow(main);
        runUntil(() -> "没有该上级代理".equals(ShadowToast.getTextOfLatestToast()));
        none.findViewById(R.id.call_btn).performClick();
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    /** Moves these orders to now, so they count in the month the screens open on. */
    static void placeNow(String... codes) {
        // Mutates the store's orders in place. Codes that no order has are ignored, and setUp's
        // reset runs before every test.
        for (Store.Order order : Backend.start().store().orders) {
            if (List.of(codes).contains(order.orderCode)) order.orderDate = System.currentTimeMillis();
        }
    }

    /** A shortcut of the member detail (0 team, 1 related orders, 2 figures), once its screen shows its figures. */
    static AboutOrderActivity shortcut(TeamMemberDetailActivity member, int position, String figure) {
        ((GridView) member.findViewById(R.id.icon_view)).performItemClick(null, position, 0);
        // Positions 1 and 2 of the grid both open AboutOrderActivity, with its related-orders
        // figures and its own figures respectively.
        AboutOrderActivity about = (AboutOrderActivity) follow(member);
        // The month figure is compared exactly, so the caller passes the full text, amount and
        // unit included.
        runUntil(() -> text(about, R.id.month_achievement).get(0).equals(figure));
        return about;
    }

    @Test
    public void memberFiguresOrdersAndGoodsOfTheMonth() {
        // Both orders are moved into the current month so that they count in the month's figures.
        placeNow("GY10000013", "GY10000014");
        AboutOrderActivity about = shortcut(member(list(agentTab(1), R.id.direct_view, "直属代理人数：2人"), "市代", "李明"), 2, "1976.00元");
        assertEquals(List.of("TA的业绩", "本月业绩", "本月纯利润：1896.96元", "本月销售量：24台"),
                text(about, R.id.title, R.id.month_detail_view, R.id.month_profit, R.id.month_sales));
        ViewGroup orders = (ViewGroup) about.findViewById(R.id.list_view);
        // The two orders moved to now appear as two rows.
        runUntil(() -> orders.getChildCount() == 2);
        assertTrue(texts(orders.getChildAt(0)).containsAll(List.of("下级代理：赵磊", "刀头组件")));
        // The next page is empty: the list ends. (Each step waits for all its replies: the order
        // and goods lists answer separately.)
        settle();
        // Asks for the next page, which is empty. The settle before and after lets both lists'
        // replies arrive.
        about.onScrollBottom();
        settle();
        // The more view shows once an empty page has ended the list.
        assertTrue(about.findViewById(R.id.more).isShown());
        ((ViewGroup) ((ViewGroup) about.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        // The second tab of the tab layout shows the goods list, which is checked after its reply
        // settles.
        settle();
        assertTrue(texts(about.findViewById(R.id.goods_list)).containsAll(List.of("刀头组件", "果语榨汁机 J2")));
        // The hidden order list's reply does not cover the goods shown.
        about.getMonthOrderList(new MonthOrderList());
        // An empty order-list reply delivered while the goods tab is shown does not switch on the
        // empty layout.
        assertFalse(about.findViewById(R.id.empty_layout).isShown());
        // Last month has none of them.
        about.findViewById(R.id.left).performClick();
        // The left arrow moves to the previous month, which has none of the moved orders: 0.00 and
        // an empty layout.
        settle();
        assertTrue(text(about, R.id.month_achievement).get(0).equals("0.00元") && about.findViewById(R.id.empty_layout).isShown());
    }

    @Test
    public void monthOrderOpensItsDetailAndItsPaymentImages() {
        placeNow("GY10000013");
        // Agent 2 views its one direct member, and position 1 opens the figures related to that
        // member's orders.
        AboutOrderActivity about = shortcut(member(list(agentTab(2), R.id.direct_view, "直属代理人数：1人"), "皇冠", "赵磊"), 1, "780.00元");
        assertEquals(List.of("相关利润：748.80元", "相关销售量：20台"), text(about, R.id.month_profit, R.id.month_sales));
        // The order row is matched by its order-code label.
        click((ViewGroup) about.findViewById(R.id.list_view), "订单编号：GY10000013");
        Activity detail = follow(about);
        runUntil(() -> texts(detail.findViewById(R.id.order_sn)).contains("订单编号：GY10000013"));
        ViewGroup images = detail.findViewById(R.id.img_view);
        runUntil(() -> images.getChildCount() == 1);
        // Tapping the single payment image starts a screen whose image_urls extra holds that one
        // image URL.
        images.getChildAt(0).findViewById(R.id.img).performClick();
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(List.of("http://images.example/seed-pay-10000013.jpg"), browser.getStringArrayListExtra("image_urls"));
        // An order the agent did not sell has no detail: its buttons do nothing.
        Activity none = start(AboutOrderDetailActivity.class, new Intent().putExtra("agent_id", 2).putExtra("order_code", "GY10000005"));
        // Agent 2 did not sell this order, so the detail screen shows a toast instead of details.
        runUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        none.findViewById(R.id.contact).performClick();
        // Idling between the two clicks lets any work posted by the first one run before the
        // second.
        ShadowLooper.idleMainLooper();
        none.findViewById(R.id.copy).performClick();
        // Neither contact nor copy started a screen without order details.
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void passingAHigherLevelTakesAScreenshot() {
        // Approving this applicant is refused until a screenshot is uploaded, unlike the earlier
        // crown application.
        AuditDetailActivity detail = application(list(agentTab(1), R.id.audit, null), "王芳");
        AuditStatusActivity status = decide(detail, R.id.confirm_btn, "同意");
        assertEquals("至少上传一张截图", ShadowToast.getTextOfLatestToast());
        // Each upload returns the value that the store later joins. Two uploads are kept, in
        // upload order, as "first,second" in the step's img.
        String image = AuditTest.upload(status, R.id.pic_view);
        String second = AuditTest.upload(status, R.id.pic_view);
        ShadowLooper.idleMainLooper();
        status.findViewById(R.id.submit_btn).performClick();
        runUntil(status::isFinishing);
        Store store = Backend.start().store();
        // After approval, agent "3" holds level 4 and isAudit 1, and the second step of audit 3
        // holds both images.
        assertEquals(List.of(4, 1, image + "," + second), List.of(store.agent("3").level, store.agent("3").isAudit, store.audits.get(3).steps.get(1).img));
        // The step shows both screenshots.
        detail.getAuditDetail();
        ViewGroup steps = (ViewGroup) detail.findViewById(R.id.audit_history_view);
        // After the detail reloads, it shows two steps, and the second step shows both images.
        runUntil(() -> steps.getChildCount() == 2 && ((ViewGroup) steps.getChildAt(1).findViewById(R.id.img_view)).getChildCount() == 2);
    }
}
