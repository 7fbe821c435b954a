/*
 * Covers level-upgrade applications across several screens, building on TeamTest's setup and
 * helpers and on Screens. myAudit chooses the agent through preferences, opens MainActivity with
 * an index extra, waits for that agent's info and user, then opens my audit from the icon grid.
 * history and level go on to the levels screen and to a level row's button. submit and
 * confirmDialog drive the form and its dialogs. Most tests end by reading the Backend store for
 * what was written, and the main looper is drained after each test.
 */
package com.calravel.guoyu.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.calravel.guoyu.Pictures;
import com.calravel.guoyu.R;
import com.calravel.guoyu.Screens;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.me.AuditAddActivity;
import com.calravel.guoyu.ui.activity.me.AuditDetailActivity;
import com.calravel.guoyu.ui.activity.me.AuditHistoryActivity;
import com.calravel.guoyu.ui.activity.me.MyAuditActivity;
import com.calravel.softstaolibrary.library.activity.PhotoActivity;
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

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.Backend;
import backend.Store;

import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.leave;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.start;
import static com.calravel.guoyu.Screens.texts;
import static com.calravel.guoyu.ui.TeamTest.agentTab;
import static com.calravel.guoyu.ui.TeamTest.click;
import static com.calravel.guoyu.ui.TeamTest.find;
import static com.calravel.guoyu.ui.TeamTest.list;
import static com.calravel.guoyu.ui.TeamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My level-upgrade applications: my audit and certificate, the levels with their state, applying,
 * an application's detail, sending a rejected one again and cancelling it.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditTest {
    @Before
    public void setUp() throws ReflectiveOperationException {
        // Reuses TeamTest's own setup by running it on a fresh instance.
        new TeamTest().setUp();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /** "我的授权" of agent id, reached from the me tab, once its audit info has come. */
    static MyAuditActivity myAudit(int id, String button) {
        // The agent id is set before MainActivity starts, so everything it loads belongs to this
        // agent.
        SharePreferenceManager.getInstance().setAgentId(id);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", "4"));
        // The grid item opens my audit only once both the completed info and the user have come.
        runUntil(() -> SharePreferenceManager.getInstance().getDirectlyList().getIsCompleteInfo() > 0
                && UserManager.getInstance().getUser() != null);
        ((GridView) main.findViewById(R.id.icon_view)).performItemClick(null, 2, 0);
        MyAuditActivity audit = (MyAuditActivity) follow(main);
        // The apply button's label depends on the audit state, so waiting for the expected label
        // also means the audit info has arrived.
        runUntil(() -> text(audit, R.id.addApply).get(0).equals(button));
        return audit;
    }

    /** The levels ("授权记录") from my audit, once their buttons show this one. */
    static AuditHistoryActivity history(MyAuditActivity audit, String button) {
        // Drains queued main-thread work before tapping the audit info, then waits until the
        // wanted button text appears among the level rows.
        ShadowLooper.idleMainLooper();
        audit.findViewById(R.id.audit_info).performClick();
        AuditHistoryActivity history = (AuditHistoryActivity) follow(audit);
        runUntil(() -> texts(history.findViewById(R.id.level_view)).contains(button));
        return history;
    }

    /** Taps the button of a level row and opens what it opens (null when it opens nothing). */
    static Activity level(AuditHistoryActivity history, String level, String button) {
        // After TeamTest's click on the level, the button named button is pressed in every row
        // whose texts include level. The result is whatever the levels screen started, or null
        // when it started nothing.
        ViewGroup rows = (ViewGroup) history.findViewById(R.id.level_view);
        click(rows, level);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(level)) find(rows.getChildAt(i), button).performClick();
        }
        return Screens.next(history);
    }

    static void submit(AuditAddActivity add, String reason) {
        ((EditText) add.findViewById(R.id.apply_reason)).setText(reason);
        // Lets the app handle the new reason before submit is pressed.
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.submit_btn).performClick();
    }

    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void myAuditShowsTheLevelAndOpensTheCertificate() throws Exception {
        // Agent 2's application was rejected, so the apply button is disabled. The certificate
        // opens a web view whose URL carries the agent and certificate ids, and the page fetched
        // from that URL must hold the certificate sentence.
        MyAuditActivity audit = myAudit(2, "已被驳回");
        assertEquals(List.of("当前等级：市级", "13800000002", "liming_wx", "110101198002020022"),
                text(audit, R.id.level, R.id.mobile, R.id.wechat, R.id.idCardNo));
        assertFalse(audit.findViewById(R.id.addApply).isEnabled());
        audit.findViewById(R.id.audit_cert).performClick();
        Activity cert = follow(audit);
        String url = shadowOf((WebView) cert.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("https://webapp.example/portal/front/certificate.html?agentId=2&certId=1", url);
        try (InputStream page = new URL(url).openStream()) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("兹授权 李明（身份证号：110101198002020022）为 市级经销商"));
        }
        // Closes the certificate screen before switching to agent 1.
        leave(cert);
        // A top agent, authorized by nobody, has no certificate.
        AuditHistoryActivity history = history(myAudit(1, "我要升级"), "我的授权证书");
        level(history, "省级经销商", "我的授权证书");
        assertEquals("该代理暂无授权证书", ShadowToast.getTextOfLatestToast());
        // With the audit info not yet arrived, tapping the certificate must start no screen.
        synchronized (Backend.start()) { // the stand-in answers the audit info only after this tap
            MyAuditActivity early = start(MyAuditActivity.class, null);
            early.findViewById(R.id.audit_cert).performClick();
            assertNull(shadowOf(early).getNextStartedActivity());
        }
    }

    @Test
    public void levelsShowTheCertificateTheOpenApplicationAndWhatIsPassed() {
        // Dropping the label and value texts, which hold a full-width colon, and the title leaves
        // each level followed by its button or state, in row order.
        AuditHistoryActivity history = history(myAudit(2, "已被驳回"), "已被驳回");
        assertEquals(List.of("市级", "省级经销商", "已被驳回", "市级经销商", "我的授权证书", "一级经销商", "皇冠经销商", "天使经销商"),
                texts(history.getWindow().getDecorView()).stream().filter(t -> !t.contains("：") && !t.contains("授权记录")).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void rejectedApplicationIsSentAgainWithItsDetail() {
        // Agent 9's rejected angel-level application is opened from its row, and its detail is
        // read once the rejection note shows.
        AuditHistoryActivity history = history(myAudit(9, "已被驳回"), "已被驳回");
        AuditDetailActivity detail = (AuditDetailActivity) level(history, "天使经销商", "已被驳回");
        runUntil(() -> texts(detail.findViewById(R.id.audit_history_view)).contains("资料不全，请补充"));
        assertEquals(List.of("天使授权申请详情", "天使经销商", "申请成为天使经销商", "孙丽"),
                text(detail, R.id.title, R.id.level_name, R.id.apply_reason, R.id.name));
        ShadowLooper.idleMainLooper();
        // Confirming opens the add form with the old reason already filled in.
        detail.findViewById(R.id.confirm_btn).performClick();
        AuditAddActivity add = (AuditAddActivity) follow(detail);
        assertEquals("申请成为天使经销商", text(add, R.id.apply_reason).get(0));
        submit(add, "资料已补充");
        runUntil(add::isFinishing);
        // Index 5 is this application's place in the seeded store. It must now be in state 1 with
        // the new reason and three steps.
        Store.Audit audit = Backend.start().store().audits.get(5);
        assertEquals(List.of(1, "资料已补充", 3), List.of(audit.state, audit.applyReason, audit.steps.size()));
    }

    @Test
    public void cancelledApplicationMakesRoomForANewOne() {
        MyAuditActivity audit = myAudit(9, "已被驳回");
        AuditHistoryActivity history = history(audit, "已被驳回");
        AuditDetailActivity detail = (AuditDetailActivity) level(history, "天使经销商", "已被驳回");
        // Cancelling through the dialog finishes the detail and sets the stored state to 4.
        detail.findViewById(R.id.reject_btn).performClick();
        confirmDialog();
        runUntil(detail::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, Backend.start().store().audits.get(5).state);
        // The stale level row still offers it: cancelling it again is refused.
        detail = (AuditDetailActivity) level(history, "天使经销商", "已被驳回");
        detail.findViewById(R.id.reject_btn).performClick();
        confirmDialog();
        runUntil(() -> "该申请不能取消".equals(ShadowToast.getTextOfLatestToast()));
        // Back on my audit and the levels (they reload on resume), it is gone.
        audit.getAuditInfo();
        runUntil(() -> text(audit, R.id.addApply).get(0).equals("我要升级"));
        history.getAuditInfo();
        runUntil(() -> !texts(history.findViewById(R.id.level_view)).contains("已被驳回"));
        // The new form shows the applicant's id and name and the parent's name.
        AuditAddActivity add = (AuditAddActivity) level(history, "天使经销商", "我要升级");
        assertEquals(List.of("天使授权申请", "9", "孙丽", "张国强"), text(add, R.id.title, R.id.user_id, R.id.name, R.id.parent_name));
        // An empty reason is refused at once with a toast, with no wait, before anything is sent.
        submit(add, "");
        assertEquals("申请理由不能为空", ShadowToast.getTextOfLatestToast());
        submit(add, "申请天使经销商");
        runUntil(add::isFinishing);
        // The new application is last in the store: agent 9, audited by agent 1, level 1, state 1.
        Store.Audit sent = Backend.start().store().audits.get(Backend.start().store().audits.size() - 1);
        assertEquals(List.of(9, 1, 1, 1), List.of(sent.agentId, sent.auditAgentId, sent.applyLevel, sent.state));
        // From the stale row a second one is refused.
        add = (AuditAddActivity) level(history, "天使经销商", "我要升级");
        submit(add, "再申请");
        runUntil(() -> "您已有审核中的升级申请".equals(ShadowToast.getTextOfLatestToast()));
        // Reloading my audit now shows the application as under review.
        audit.getAuditInfo();
        runUntil(() -> text(audit, R.id.addApply).get(0).equals("审核中"));
    }

    @Test
    public void passedApplicationImageOpensInThePhotoViewer() {
        // As agent 1, the audit list's second tab holds an application that has passed. Its detail
        // hides the bottom action bar.
        Activity list = list(agentTab(1), R.id.audit, null);
        ((CustomTabStrip) list.findViewById(R.id.tab_strip)).setTabIndex(1);
        AuditDetailActivity detail = TeamTest.application(list, "李明");
        assertFalse(detail.findViewById(R.id.bottom).isShown());
        RecyclerView steps = (RecyclerView) detail.findViewById(R.id.audit_history_view);
        // The second step's image starts PhotoActivity and passes the image URL in the "url"
        // extra.
        runUntil(() -> steps.getChildCount() == 2);
        steps.getChildAt(1).findViewById(R.id.img).performClick();
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("http://images.example/seed-audit-pass-1.jpg", photo.getStringExtra("url"));
        // An application that is neither one's own nor sent to one is refused.
        SharePreferenceManager.getInstance().setAgentId(4);
        start(AuditDetailActivity.class, new Intent().putExtra("type", "agent").putExtra("id", 4));
        runUntil(() -> "申请不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks a picture through the add tile of a screen's picture grid and waits for it to be added. */
    static String upload(Activity screen, int grid) {
        // The add tile is the grid's last cell. After a pick the grid grows by one, and the new
        // picture sits just before the tile. For example, a grid of one tile has 2 cells
        // afterwards and returns item 0.
        Pictures.grant();
        GridView pictures = (GridView) screen.findViewById(grid);
        runUntil(() -> pictures.getChildCount() > 0);
        int count = pictures.getChildCount();
        pictures.getChildAt(count - 1).findViewById(R.id.img).performClick();
        Pictures.pick(screen, Color.BLUE);
        runUntil(() -> pictures.getChildCount() == count + 1);
        return (String) pictures.getAdapter().getItem(count - 1);
    }

    @Test
    public void applyingForAHigherLevelNeedsAPaymentImage() throws Exception {
        // Agent 7 applies for level one, and the form shows a bond of 1000.00.
        AuditHistoryActivity history = history(myAudit(7, "我要升级"), "我要升级");
        AuditAddActivity add = (AuditAddActivity) level(history, "一级经销商", "我要升级");
        assertEquals(List.of("一级授权申请", "吴敏", "皇冠", "王芳", "1000.00元"),
                text(add, R.id.title, R.id.name, R.id.current_level, R.id.parent_name, R.id.bond));
        submit(add, "销量达标");
        // Without a payment image, submitting is refused at once.
        assertEquals("至少上传一张截图", ShadowToast.getTextOfLatestToast());
        String image = upload(add, R.id.pay_img_view);
        String second = upload(add, R.id.pay_img_view);
        submit(add, "销量达标");
        runUntil(add::isFinishing);
        // Index 8 is the new application. It must list both uploaded images in upload order, and
        // the first must be readable from its URL.
        Store.Audit sent = Backend.start().store().audits.get(8);
        assertEquals(List.of(7, 3, 3, "销量达标", List.of(image, second)), List.of(sent.agentId, sent.auditAgentId, sent.applyLevel, sent.applyReason, sent.applyPayImg));
        try (InputStream in = new URL(image).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }
}
