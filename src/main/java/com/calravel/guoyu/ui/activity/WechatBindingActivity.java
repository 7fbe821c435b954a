/*
 * Binds a WeChat login to an existing account by mobile number and password. Submit checks that
 * both fields are filled and shows the loading overlay. It then sends the mobile, the open id kept
 * in SharePreferenceManager and the MD5 of the password to the presenter. A result marks the user
 * logged in, saves the agent id, binds it as the push alias and opens MainActivity. An error runs
 * the base handling and then hides the overlay.
 */
package com.calravel.guoyu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.WechatLogin;
import com.calravel.guoyu.mvp.interactor.LoginInteractor;
import com.calravel.guoyu.mvp.presenter.LoginPresenter;
import com.calravel.guoyu.mvp.viewer.WechatBindingViewer;
import com.calravel.softstaolibrary.library.wechatpay.MD5Util;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class WechatBindingActivity extends BaseActivity implements WechatBindingViewer {
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.psd)
    EditText psd;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @AIPresenter(
            presenter = LoginPresenter.class,
            interactor = LoginInteractor.class
    )
    LoginPresenter presenter;

    @Override
    public int _ContentView() {
        return R.layout.activity_wechat_binding;
    }

    @Override
    public void initView() {
        initTitle("绑定账号");
        titleBar.getDivider().setVisibility(View.GONE);
    }

    @OnClick({R.id.del_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del_btn:
                // Only the mobile field is cleared; the password stays as typed.
                mobile.setText("");
                break;
            case R.id.submit_btn:
                if (check())
                    binding();
                break;
        }
    }

    private boolean check() {
        boolean valid = false;
        if (TextUtils.isEmpty(mobile.getText())) {
            LZToast.getInstance(context).showToast("请输入手机号");
        } else if (TextUtils.isEmpty(psd.getText())) {
            LZToast.getInstance(context).showToast("请输入登录密码");
        } else {
            valid = true;
        }

        return valid;
    }

    @Override
    public void binding() {
        // The overlay stays visible until bindingResult or error hides it.
        loading.setVisibility(View.VISIBLE);
        presenter.binding(mobile.getText().toString(), SharePreferenceManager.getInstance().getOpen_id(),
                MD5Util.MD5Encode(psd.getText().toString(), null));
    }

    @Override
    public void bindingResult(WechatLogin wechatLogin) {
        loading.setVisibility(View.GONE);
        SharePreferenceManager.getInstance().setLogin(true);
        SharePreferenceManager.getInstance().setAgentId(wechatLogin.getAgentId());
        // The alias is read back from preferences after setAgentId, so it is the id just stored
        // from the response.
        PushManager.getInstance().bindAlias(context, String.valueOf(SharePreferenceManager.getInstance().getAgentId()));

        // The index extra is the string "4", not an int, so reading it with getIntExtra would
        // return the default instead.
        startActivity(new Intent(context, MainActivity.class).putExtra("index", "4"));
        finish();
    }

    @Override
    protected void error(String msg) {
        // The base error handling runs first, then the overlay shown in binding() is hidden so the
        // form can be used again.
        super.error(msg);
        loading.setVisibility(View.GONE);
    }
}
