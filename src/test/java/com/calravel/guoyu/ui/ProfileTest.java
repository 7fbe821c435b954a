/*
 * Covers the agent's profile screen, reached from the Me tab, against a freshly reset Backend.
 * openProfile sets the agent id, waits until the Me tab's info row shows that agent's name from
 * the Store, taps the row and returns the UserInfoActivity it starts. Each test then acts on the
 * profile and checks that the Store's agent and UserManager's user agree. The tests cover the
 * displayed fields, replacing the avatar, editing a single field, the first full filling with its
 * checks in order, and logging out.
 */
package com.calravel.guoyu.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.calravel.guoyu.Pictures;
import com.calravel.guoyu.R;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.ui.activity.LoginActivity;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.me.UserInfoActivity;
import com.calravel.guoyu.ui.activity.me.UserInfoEditActivity;
import com.igexin.sdk.PushManager;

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

import static com.calravel.guoyu.Screens.click;
import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.start;
import static com.calravel.guoyu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The agent's profile, reached from the Me tab: what it shows, a new avatar, editing it, and
 * logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        Backend.start().reset();
    }

    /** Opens the Me tab as the agent and taps its profile row. */
    static UserInfoActivity openProfile(int agentId) {
        SharePreferenceManager.getInstance().setAgentId(agentId);
        // The "index" extra "4" opens the main screen on the Me tab.
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", "4"));
        String name = Backend.start().store().agent(String.valueOf(agentId)).name;
        // The Me tab loads the agent asynchronously, so the test waits for the name before tapping
        // the row.
        runUntil(() -> texts(main.findViewById(R.id.info)).contains(name));
        click(main.findViewById(R.id.info));
        return (UserInfoActivity) follow(main);
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void profileShowsTheAgent() {
        UserInfoActivity profile = openProfile(2);
        List<String> shown = texts(profile.findViewById(android.R.id.content));
        for (String text : new String[]{"李明", "用户ID：2", "张国强", "110101198002020022", "男", "13800000002", "liming_wx", "10001002", "6222020000000002", "建设银行上海分行", "3000.00元"}) {
            // Each expected text is passed as the assertion message, so a failure names the text
            // that is missing.
            assertTrue(text, shown.contains(text));
        }
        // Only the start of the date field is compared, which leaves room for anything shown after
        // the date.
        assertTrue(texts(profile.findViewById(R.id.auditDate)).get(0).startsWith("2025-03-03"));
        assertTrue(texts(profile.findViewById(R.id.levelDate)).get(0).startsWith("2025-03-03"));
    }

    @Test
    public void pickedPictureBecomesTheAvatar() {
        Pictures.grant();
        UserInfoActivity profile = openProfile(3);
        click(profile.findViewById(R.id.avatar));
        Pictures.pick(profile, Color.RED);
        runUntil(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = Backend.start().store().agent("3").avatar;
        // The Store's new avatar URL must be the one UserManager now holds.
        assertEquals(avatar, UserManager.getInstance().getUser().getAvatar());
        // The upload is stored under the URL minus the image host prefix, and it must be
        // non-empty.
        assertTrue(Backend.start().store().files.get(avatar.replace("http://images.example/", "")).length > 0);
    }

    @Test
    public void editedFieldIsSaved() {
        // Agent 7's edit screen covers a single field. The name field stays disabled in it.
        UserInfoActivity profile = openProfile(7);
        click(profile.findViewById(R.id.payee_view));
        Activity edit = follow(profile);
        assertFalse(edit.findViewById(R.id.name).isEnabled());
        type(edit, R.id.payee, "李小明");
        click(edit.findViewById(R.id.submit_btn));
        // Saving sends the user back to MainActivity.
        assertEquals(MainActivity.class, follow(edit).getClass());
        assertEquals("李小明", Backend.start().store().agent("7").payee);
        assertEquals("李小明", UserManager.getInstance().getUser().getPayee());
    }

    @Test
    public void firstFillingNeedsEachFieldAndIsConfirmed() {
        // The agent's sex is set to 0 in the Store, so the first filling must ask for a sex.
        Backend.start().store().agent("4").sex = 0;
        UserInfoActivity profile = openProfile(4);
        click(profile.findViewById(R.id.idCardNo_view));
        UserInfoEditActivity edit = (UserInfoEditActivity) follow(profile);
        // Each row passes one more check than the last: empty name, then empty id number, then a
        // 4-digit id (the length must be 15 or 18), then a valid 18-digit id with no sex chosen.
        String[][] fields = {{"", "", ""}, {"赵磊", "", ""}, {"赵磊", "1101", ""}, {"赵磊", "110101198804040044", ""}};
        String[] refusals = {"请输入姓名", "请输入身份证号", "身份证号长度应该为15位或18位", "请选择性别"};
        for (int i = 0; i < fields.length; i++) {
            type(edit, R.id.name, fields[i][0]);
            type(edit, R.id.idCardNo, fields[i][1]);
            click(edit.findViewById(R.id.submit_btn));
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
        }
        click(edit.findViewById(R.id.sex));
        click(edit.findViewById(R.id.female));
        click(edit.findViewById(R.id.submit_btn));
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.wechat, "zhaolei_wx");
        click(edit.findViewById(R.id.submit_btn));
        assertEquals("请输入QQ号", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.qq, "10001004");
        click(edit.findViewById(R.id.submit_btn));
        // A complete form shows a confirmation dialog, and the save happens only after its confirm
        // button is clicked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class, follow(edit).getClass());
        Store.Agent agent = Backend.start().store().agent("4");
        // Choosing female stores sex as 2, alongside the id number and contact fields.
        assertEquals("110101198804040044 2 zhaolei_wx 10001004", agent.idCardNo + " " + agent.sex + " " + agent.wechat + " " + agent.qq);
        // The first filling marks the user as having filled in the profile.
        assertEquals(1, UserManager.getInstance().getUser().getIsAlreadyUpinfo());
    }

    @Test
    public void logOutUnbindsThePushAliasAndShowsLogin() {
        // The alias is bound first so that logging out visibly removes it.
        PushManager.getInstance().bindAlias(RuntimeEnvironment.getApplication(), "3");
        UserInfoActivity profile = openProfile(3);
        click(profile.findViewById(R.id.log_out));
        assertEquals(LoginActivity.class, follow(profile).getClass());
        assertTrue(profile.isFinishing());
        assertFalse(PushManager.getInstance().getAliases().contains("3"));
        // Logging out clears the stored agent id to 0 and removes the user from UserManager.
        assertEquals(0, SharePreferenceManager.getInstance().getAgentId());
        assertNull(UserManager.getInstance().getUser());
    }
}
