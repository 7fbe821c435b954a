/*
 * Signs an agent in with an account and password or through WeChat authorization, and on success
 * opens MainActivity on tab index 4. Password login checks both fields in check, then askLogin
 * sends the username and an MD5 hash of the password to the presenter. WeChat login runs the Umeng
 * OAuth flow, whose success calls wechatLogin with a code read from SharePreferenceManager, and
 * wechatResult then either routes to account binding or completes the login. Both success paths
 * store the login flag and agent id in SharePreferenceManager and bind the push alias to that id.
 */
package com.calravel.guoyu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.AppManager;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.WechatLogin;
import com.calravel.guoyu.model.me.AgentId;
import com.calravel.guoyu.mvp.interactor.LoginInteractor;
import com.calravel.guoyu.mvp.presenter.LoginPresenter;
import com.calravel.guoyu.mvp.viewer.LoginViewer;
import com.calravel.guoyu.widget.HintDialog;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.wechatpay.MD5Util;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginViewer {

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @AIPresenter(interactor = LoginInteractor.class, presenter = LoginPresenter.class)
    LoginPresenter presenter;
    private UMShareAPI mShareAPI;

    @Override
    public int _ContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

        initTitle("登录");
        titleBar.getDivider().setVisibility(View.GONE);
        titleBar.getLeftImageView().setVisibility(View.GONE);
        mShareAPI = UMShareAPI.get(this);
    }

    @OnClick({R.id.wechat, R.id.forget_psd, R.id.register_btn, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat:
                    // Authorization starts only when the WeChat app is installed; otherwise the
                    // user just gets a toast.
                    if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                        // The OAuth-verify flag and the listener are put into
                        // SharePreferenceManager before the flow starts, so code outside this
                        // activity can reach them; wechatResult clears the listener again.
                        SharePreferenceManager.getInstance().setOauthVerify(true);
                      UMAuthListener  authListener = new UMAuthListener() {
                            @Override
                            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                                // only the keys are logged, the values hold the auth tokens
                                Log.e("umeng", data == null ? "null" : new Gson().toJson(data.keySet()));
                                // The callback data is not used for login: wechatLogin reads the
                                // WeChat code from preferences instead.
                                wechatLogin();

                            }
                            @Override
                            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                                LZToast.getInstance(context).showToast("授权失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform, int action) {
                                LZToast.getInstance(context).showToast("用户取消");
                            }
                        };
                        SharePreferenceManager.getInstance().setListener(authListener);
                        mShareAPI.doOauthVerify(this, platform, authListener);

                    } else {
                        LZToast.getInstance(this).showToast("请先安装微信");
                    }

                break;
            case R.id.forget_psd:
                startActivity(new Intent(context, ForgetPassActivity.class));
                break;
            case R.id.register_btn:
                // Registration happens in a web page, which WebViewActivity receives through the
                // "title" and "url" extras.
                Intent intent=new Intent(context,WebViewActivity.class);
                intent.putExtra("title","注册");
                intent.putExtra("url",
                        "https://webapp.shop.example/app/front/sign_up.html?inviteCode=1&referee=%E6%80%BB%E9%83%A8");
                startActivity(intent);
                break;
            case R.id.login_btn:
                if (check())
                    askLogin();


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to the same UMShareAPI instance lets it deliver the WeChat
        // authorization outcome to the listener registered in onViewClicked.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Toasts and returns false for the first empty field, username before password, so one tap
     * shows at most one message.
     */
    private boolean check() {

        if (TextUtils.isEmpty(username.getText())) {
            LZToast.getInstance(context).showToast("请输入账号");
            return false;
        } else if (TextUtils.isEmpty(password.getText())) {
            LZToast.getInstance(context).showToast("请输入密码");
            return false;
        }
        return true;
    }

    @Override
    public void askLogin() {

        // The loading overlay shown here is hidden again in loginResult or error.
        presenter.login(username.getText().toString(),
                MD5Util.MD5Encode(password.getText().toString(), null));
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * 微信登录
     * */
    @Override
    public void wechatLogin() {
        // An empty or missing stored code starts neither the request nor the overlay.
        if(!TextUtils.isEmpty(SharePreferenceManager.getInstance().getWxCode())){
        presenter.wechatLogin(SharePreferenceManager.getInstance().getWxCode());
        loading.setVisibility(View.VISIBLE);}
    }

    @Override
    public void loginResult(AgentId agentId) {
        // The flag and agent id are stored before branching, so an imported account sent to the
        // reset dialog is still recorded as logged in.
        SharePreferenceManager.getInstance().setLogin(true);
        SharePreferenceManager.getInstance().setAgentId(agentId.getAgentId());
        loading.setVisibility(View.GONE);
        // getIsImport of 0 is the normal path: bind the alias, open MainActivity at index 4 and
        // close this screen; any other value keeps the user here with the password-reset dialog.
        if (agentId.getIsImport() == 0) {
            //绑定别名
            PushManager.getInstance().bindAlias(context,
                    String.valueOf(SharePreferenceManager.getInstance().getAgentId()));
            startActivity(new Intent(context, MainActivity.class).putExtra("index","4"));
            finish();
        } else {
            changePsd();
        }

    }

    /**
     * 微信绑定结果
     */
    @Override
    public void wechatResult(WechatLogin wechatLogin) {
        loading.setVisibility(View.GONE);
        if(null!=wechatLogin) {
            // The openid is saved whenever present, even if no account is bound yet, so it is
            // already in preferences when WechatBindingActivity opens.
            if(!TextUtils.isEmpty(wechatLogin.getOpenid())){

                SharePreferenceManager.getInstance().setOpen_id(wechatLogin.getOpenid());
                Log.e("login",wechatLogin.getOpenid());
            }
            // An agent id of 0 means the WeChat identity has no account, so the user goes to
            // binding and this activity stays open; otherwise the same steps as in loginResult
            // finish the login.
            if (wechatLogin.getAgentId() == 0) {
                LZToast.getInstance(context).showToast("您还未绑定账号");
                startActivity((new Intent(context, WechatBindingActivity.class)));


            } else {

                SharePreferenceManager.getInstance().setLogin(true);
                SharePreferenceManager.getInstance().setAgentId(wechatLogin.getAgentId());
                //绑定别名
                PushManager.getInstance().bindAlias(context,
                        String.valueOf(SharePreferenceManager.getInstance().
                                getAgentId()));
                startActivity(new Intent(context, MainActivity.class).putExtra("index","4"));
                finish();
            }
            // Cleared for any non-null result; a null result leaves the stored listener in place.
            SharePreferenceManager.getInstance().setListener(null);
        }


    }

    /**
     * The dialog ignores outside touches and hides its cancel icon, leaving its confirm button,
     * which opens ForgetPassActivity, as the way on. Its width is the screen width minus twice
     * LZUtils.dipToPix(context, 55).
     */
    private void changePsd() {
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 55) * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setIcon(R.mipmap.hint_icon_alert);
        dialog.setTitle("重置密码");
        dialog.getCancelIc().setVisibility(View.GONE);
        dialog.setContentVisible();
        dialog.setContent("初始密码过于简单，请尽快修改密码。");
        dialog.setConfirm("去重置密码");
        dialog.getConfirm().setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(context, ForgetPassActivity.class));

        });

        dialog.show();
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // Hides the overlay after any error so the form can be used again.
        loading.setVisibility(View.GONE);
    }

    private long waitTime = 2000;
    private long touchTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within waitTime exit the app: a press at 10000 ms with touchTime 0 toasts
        // and sets touchTime to 10000, a second at 11500 (1500 apart) calls AppExit, while one at
        // 12500 (2500 apart) only toasts again.
        if ((currentTime - touchTime) >= waitTime) {
            LZToast.getInstance(this).showToast("再按一次退出"
                    + getResources().getString(R.string.app_name));
            touchTime = currentTime;
        } else {
            AppManager.getAppManager().AppExit();
        }
    }
}
