/*
 * Drives the forgotten-password flow through LoginActivity, ForgetPassActivity and
 * SetPasswordActivity against Backend, which is reset before each test. The main path reads the
 * SMS code straight from the Store, sets a new password, checks its MD5 in the Store and logs in
 * with it. The other tests check the send button's countdown as the number changes and the screen
 * is left, and each refusal with its toast. The helpers idle the main looper around clicks so
 * debounced buttons accept each click.
 */
package com.calravel.guoyu.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.ui.activity.ForgetPassActivity;
import com.calravel.guoyu.ui.activity.LoginActivity;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.SetPasswordActivity;
import com.calravel.softstaolibrary.library.wechatpay.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.leave;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A forgotten password: the code sent by SMS, then the new password, which then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPassTest {
    /**
     * A seeded mobile, the same one LoginActivityTest logs in with to get the reset-password
     * prompt.
     */
    private static final String MOBILE = "13800000005";

    @Before
    public void setUp() {
        Backend.start().reset();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static void click(Activity screen, int button) {
        // Idling before lets a previous click's debounce settle, and idling after runs what the
        // click posted, so immediate toasts can be read at once.
        ShadowLooper.idleMainLooper();
        screen.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void toast(String text) {
        // Used where the toast follows a back-end reply that may need further idles.
        runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void codeFromTheSmsSetsANewPasswordThatLogsIn() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.forget_psd);
        Activity forget = follow(login);
        type(forget, R.id.mobile, MOBILE);
        click(forget, R.id.regret_btn);
        TextView send = (TextView) forget.findViewById(R.id.regret_btn);
        // While counting down, the button shows the number in parentheses and is disabled.
        runUntil(() -> send.getText().toString().matches("\\(\\d+\\)获取验证码"));
        assertTrue(!send.isEnabled());
        // The code the back end recorded for this mobile is typed, as the user would read it from
        // the SMS.
        type(forget, R.id.code, Backend.start().store().smsCodes.get(MOBILE));
        click(forget, R.id.next_btn);
        Activity set = follow(forget);
        type(set, R.id.psd, "654321");
        type(set, R.id.confirm_psd, "654321");
        click(set, R.id.submit_btn);
        toast("密码设置成功");
        // Success finishes the set-password screen.
        assertTrue(set.isFinishing());
        // The Store holds MD5Util.MD5Encode of the password with a null charset, the same encoding
        // applied here.
        assertEquals(MD5Util.MD5Encode("654321", null), Backend.start().store().agentByMobile(MOBILE).passwordMd5);

        // The login screen is still alive underneath, so it is reused to log in with the new
        // password.
        type(login, R.id.username, MOBILE);
        type(login, R.id.password, "654321");
        click(login, R.id.login_btn);
        assertEquals(MainActivity.class, follow(login).getClass());
    }

    @Test
    public void clearedNumberGetsTheButtonBackAndALeftScreenStopsCounting() throws InterruptedException {
        ForgetPassActivity forget = start(ForgetPassActivity.class, null);
        TextView send = (TextView) forget.findViewById(R.id.regret_btn);
        type(forget, R.id.mobile, MOBILE);
        ShadowLooper.idleMainLooper();
        send.performClick();
        // Clearing the number must stop the countdown and re-enable the button.
        type(forget, R.id.mobile, "");
        runUntil(send::isEnabled);
        type(forget, R.id.mobile, MOBILE);
        click(forget, R.id.regret_btn);
        runUntil(() -> send.getText().toString().matches("\\(\\d+\\)获取验证码"));
        // Leaving the screen must stop the countdown: the text read 100 ms later has to stay the
        // same through a further 1.5 s wait.
        leave(forget);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        String shown = send.getText().toString();
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertEquals(shown, send.getText().toString());
    }

    @Test
    public void missingOrWrongInputIsRefused() {
        ForgetPassActivity forget = start(ForgetPassActivity.class, null);
        // Without a mobile, both buttons refuse right away, so the toast is read without waiting.
        click(forget, R.id.regret_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(forget, R.id.next_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // 13900000000 is unregistered. The next-button checks answer at once, but the unregistered
        // number is only found by the send request, whose toast is waited for.
        type(forget, R.id.mobile, "13900000000");
        click(forget, R.id.next_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.code, "123456");
        click(forget, R.id.next_btn);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        click(forget, R.id.regret_btn);
        toast("该手机号未注册");
        // A refused send leaves the button enabled, with no countdown.
        assertTrue(forget.findViewById(R.id.regret_btn).isEnabled());

        // Starts the set-password screen directly with a code the back end refuses, so the form
        // checks run first and the final submit is refused.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("mobile", MOBILE).putExtra("code", "000000");
        SetPasswordActivity set = start(SetPasswordActivity.class, intent);
        click(set, R.id.show_password);
        // show_password switches the field to a visible-password text input.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) set.findViewById(R.id.psd)).getInputType());
        // Pairs of password and confirmation. Lengths 5 and 19 bracket the accepted 6 to 18,
        // followed by an empty and then a mismatched confirmation.
        String[][] cases = {{"", ""}, {"12345", ""}, {"1234567890123456789", ""}, {"123456", ""}, {"123456", "1234567"}};
        String[] refusals = {"密码不能为空", "至少6位字符或数字", "不能超过18位字符或数字", "确认密码不能为空", "输入密码不一致"};
        for (int i = 0; i < cases.length; i++) {
            type(set, R.id.psd, cases[i][0]);
            type(set, R.id.confirm_psd, cases[i][1]);
            click(set, R.id.submit_btn);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
        }
        type(set, R.id.confirm_psd, "123456");
        click(set, R.id.submit_btn);
        toast("验证码不正确");
        // The refused code keeps the screen open.
        assertTrue(!set.isFinishing());
    }
}
