/*
 * Tests WeChat sign-in. To play a phone with WeChat, the test installs WeChat's package, captures
 * the intent the app starts, and hands it back to WXEntryActivity as WeChat's answer. Before that
 * hand-back, signIn maps the intent's auth token to an open id in the backend store, so the
 * backend can recognize the WeChat user; passing null leaves the token unmapped. The binding
 * screen then ties an unbound WeChat to an account by mobile and password. A last test checks that
 * WeChat's refresh broadcast makes the app register itself.
 */
package com.calravel.guoyu.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import com.calravel.guoyu.R;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.ui.activity.LoginActivity;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.WechatBindingActivity;
import com.calravel.guoyu.wxapi.WXEntryActivity;
import com.igexin.sdk.PushManager;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.calravel.guoyu.Screens.click;
import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in with WeChat: the code WeChat hands to the app's WXEntryActivity, binding an account
 * to an unbound WeChat, and the app's registration with WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * setUp recreates the login screen before each test, and a test may replace it so that signIn
     * acts on a new screen.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        Backend.start().reset();
        login = start(LoginActivity.class, null);
    }

    /** Plays a phone that has WeChat. */
    private void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Only the package name is needed for the app's WeChat check to see WeChat as installed.
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** Taps the WeChat button and lets WeChat answer through WXEntryActivity; openId plays WeChat's user. */
    private Activity signIn(String openId) {
        click(login.findViewById(R.id.wechat));
        // The intent the app starts for the WeChat request is the one delivered back to
        // WXEntryActivity below.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        if (openId != null) {
            // The key is the token the app put into its request, so the backend can resolve this
            // sign-in to openId.
            Backend.start().store().wechatOpenIds.put(answer.getStringExtra("_wxapi_sendauth_resp_token"), openId);
        }
        // WXEntryActivity finishes right after handling the answer. The screen that follows is
        // then started from the login screen.
        assertTrue(start(WXEntryActivity.class, answer).isFinishing());
        return follow(login);
    }

    @Test
    public void withoutWechatTheButtonAsksToInstallIt() {
        click(login.findViewById(R.id.wechat));
        // Without WeChat installed, no request is sent; a toast asks the user to install it.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boundWechatLogsStraightIn() {
        installWechat();
        // This open id is already bound to agent 1, so sign-in goes straight to the main screen.
        Activity main = signIn("oGuoyuSeedOpenId0001");
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(1, SharePreferenceManager.getInstance().getAgentId());
        // A successful sign-in stores the agent id and adds it, as the text "1", to the push
        // aliases.
        assertTrue(PushManager.getInstance().getAliases().contains("1"));
    }

    @Test
    public void cancelledSignInSaysSo() {
        installWechat();
        click(login.findViewById(R.id.wechat));
        Intent answer = shadowOf(app).getNextStartedActivity();
        // Dropping the token and setting the cancel error code plays a user who backed out in
        // WeChat.
        answer.removeExtra("_wxapi_sendauth_resp_token");
        answer.putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(start(WXEntryActivity.class, answer).isFinishing());
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unboundWechatIsBoundToAnAccountThatThenOpensTheMainScreen() {
        installWechat();
        // With no open id mapped, the backend finds no bound account, so the binding screen opens
        // and a toast explains why.
        Activity binding = signIn(null);
        assertEquals(WechatBindingActivity.class, binding.getClass());
        assertEquals("您还未绑定账号", ShadowToast.getTextOfLatestToast());
        // The open id saved during sign-in is the one the binding must write to the account.
        String openId = SharePreferenceManager.getInstance().getOpen_id();
        ((EditText) binding.findViewById(R.id.mobile)).setText("13800000003");
        ((EditText) binding.findViewById(R.id.psd)).setText("123456");
        click(binding.findViewById(R.id.submit_btn));
        assertEquals(MainActivity.class, follow(binding).getClass());
        assertEquals(3, SharePreferenceManager.getInstance().getAgentId());
        // The account found by the mobile number now holds that same open id.
        assertEquals(openId, Backend.start().store().agentByMobile("13800000003").openId);
        // The same WeChat user signs straight in next time.
        login = start(LoginActivity.class, null);
        // This second sign-in also maps no token, yet it reaches the main screen once the account
        // is bound.
        assertEquals(MainActivity.class, signIn(null).getClass());
    }

    @Test
    public void bindingNeedsTheAccountAndItsPassword() {
        WechatBindingActivity binding = start(WechatBindingActivity.class, null);
        // Each case lines up by index with a refusal: empty mobile, empty password, unknown
        // mobile, wrong password.
        String[][] cases = {{"", ""}, {"13800000003", ""}, {"13900000000", "123456"}, {"13800000003", "654321"}};
        String[] refusals = {"请输入手机号", "请输入登录密码", "账号不存在", "密码错误"};
        // An open id is stored before the submissions, so the binding has one to send.
        SharePreferenceManager.getInstance().setOpen_id("oUnboundWechatUser");
        for (int i = 0; i < cases.length; i++) {
            ((EditText) binding.findViewById(R.id.mobile)).setText(cases[i][0]);
            ((EditText) binding.findViewById(R.id.psd)).setText(cases[i][1]);
            click(binding.findViewById(R.id.submit_btn));
            String refusal = refusals[i];
            // Each submission waits for its own refusal toast before the next case is filled in.
            runUntil(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertTrue(!binding.findViewById(R.id.loading).isShown());
        // After all four refusals, the account's open id is still empty, so no refused attempt
        // bound it.
        assertEquals("", Backend.start().store().agentByMobile("13800000003").openId);
    }

    @Test
    public void weChatsRefreshBroadcastRegistersTheAppWithWechat() {
        installWechat();
        // WeChat's refresh broadcast makes the app send its own registration broadcast.
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        ShadowLooper.idleMainLooper();
        boolean registered = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // Every broadcast the application has sent is scanned for the register action whose
            // content names the app id.
            registered |= "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(sent.getAction())
                    && "weixin://registerapp?appid=YOUR_WECHAT_APP_ID".equals(sent.getStringExtra("_mmessage_content"));
        }
        assertTrue(registered);
    }
}
