/*
 * Checks LoginActivity against Backend, which is reset before each test along with a fresh login
 * screen. logIn fills both fields and clicks. Each test then checks where that leads: the main
 * screen on the Me tab with the agent id and push alias stored, the toasts for empty fields and a
 * wrong password, or the reset-password prompt for an imported account.
 */
package com.calravel.guoyu.ui;

import android.app.Activity;
import android.widget.EditText;

import com.calravel.guoyu.R;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.ui.activity.ForgetPassActivity;
import com.calravel.guoyu.ui.activity.LoginActivity;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.widget.HintDialog;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Logging in with account and password from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Recreated in setUp, so each test starts from an empty login screen.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        Backend.start().reset();
        login = start(LoginActivity.class, null);
    }

    private void logIn(String account, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // A click counts once the previous one has settled (the button is debounced).
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void rightPasswordOpensTheMainScreenOnTheMeTab() {
        logIn("13800000002", "123456");
        Activity main = follow(login);
        assertEquals(MainActivity.class, main.getClass());
        // Index "4" is the Me tab's page in MainActivity.
        assertEquals("4", main.getIntent().getStringExtra("index"));
        assertEquals(2, SharePreferenceManager.getInstance().getAgentId());
        // The push alias is the agent id as a string.
        assertTrue(PushManager.getInstance().getAliases().contains("2"));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        logIn("", "123456");
        // Empty fields are refused at once, the account first, so no wait is needed.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        logIn("13800000002", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        logIn("13800000002", "654321");
        // A wrong password is answered by the back end, so its toast is waited for.
        runUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.findViewById(R.id.loading).isShown());
        // The loading view is hidden again and no agent id is stored, 0 meaning none.
        assertEquals(0, SharePreferenceManager.getInstance().getAgentId());
    }

    @Test
    public void importedAccountIsAskedToResetItsPassword() {
        // This seeded account gets a 重置密码 HintDialog instead of the main screen.
        logIn("13800000005", "123456");
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof HintDialog && ShadowDialog.getLatestDialog().isShowing());
        HintDialog dialog = (HintDialog) ShadowDialog.getLatestDialog();
        assertEquals("重置密码", dialog.getTitle().getText().toString());
        // Confirming leads to ForgetPassActivity.
        dialog.getConfirm().performClick();
        assertEquals(ForgetPassActivity.class, follow(login).getClass());
    }
}
