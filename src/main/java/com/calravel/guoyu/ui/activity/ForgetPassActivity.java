/*
 * Password recovery screen with two steps: request a verification code for a phone number, then
 * check the typed code before going to the password-setting screen. The presenter delivers the
 * code result to sendResult. That method stores a hash to compare against and starts a 60-second
 * countdown on a Timer thread. Each tick goes to the main-thread handler, which updates the
 * request button. An error, or the end of the countdown, enables the button again.
 */
package com.calravel.guoyu.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.model.Code;
import com.calravel.guoyu.mvp.interactor.ForgetPassInteractor;
import com.calravel.guoyu.mvp.presenter.ForgetPassPresenter;
import com.calravel.guoyu.mvp.viewer.ChangePsdCodeViewer;
import com.calravel.softstaolibrary.library.wechatpay.MD5Util;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码
 */

public class ForgetPassActivity extends BaseActivity implements ChangePsdCodeViewer {

    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.regret_btn)
    TextView regretBtn;
    @AIPresenter(interactor = ForgetPassInteractor.class, presenter = ForgetPassPresenter.class)
    ForgetPassPresenter presenter;

    /**
     * Hash sent back by the server. Until sendResult runs it is null, so check rejects every code.
     */
    private String codeNum;
    /**
     * Counts down from 60 on the timer thread, one step per second.
     */
    private int countTime;
    private Timer timer;

    @Override
    public int _ContentView() {
        return R.layout.activity_forget_psd;
    }

    @Override
    public void initView() {
        initTitle("找回密码");
        titleBar.getDivider().setVisibility(View.GONE);
    }

    @OnClick({R.id.regret_btn, R.id.next_btn, R.id.del_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.regret_btn:
                if (checkMobile())
                    this.sendCode();
                break;
            case R.id.next_btn:
                if (check()) {
                    // Mobile and code go to the next screen as plain text. finish() removes this
                    // screen from the back stack.
                    Intent intent = new Intent(context, SetPasswordActivity.class);
                    intent.putExtra("mobile", mobile.getText().toString());
                    intent.putExtra("code", code.getText().toString());
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.del_btn:
                mobile.setText("");
                break;
        }
    }

    //校验手机号
    private boolean checkMobile() {
        if (TextUtils.isEmpty(mobile.getText().toString())) {
            LZToast.getInstance(context).showToast("请输入手机号");
            return false;
        }
        return true;
    }

    //校验手机号和验证码
    private boolean check() {
        if (TextUtils.isEmpty(mobile.getText().toString())) {
            LZToast.getInstance(context).showToast("请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(code.getText().toString())) {
            LZToast.getInstance(context).showToast("请输入验证码");
            return false;
        }
        // The typed code plus a fixed suffix is MD5-hashed and must match codeNum exactly;
        // TextUtils.equals returns false when codeNum is null.
        if (!TextUtils.equals(MD5Util.MD5Encode(code.getText().toString() + "YOUR_CODE_SALT", null), codeNum)) {
            LZToast.getInstance(context).showToast("验证码不正确");
            return false;
        }
        return true;
    }

    @Override
    public void sendCode() {
        presenter.sendCode(mobile.getText().toString());
        // The button is disabled at once, so a second request cannot be sent before the result or
        // an error arrives.
        regretBtn.setEnabled(false);
    }

    @Override
    public void sendResult(Code code) {
        this.codeNum = code.getCode();
        // Each new result resets the countdown and makes a new Timer.
        countTime = 60;
        timer = new Timer();
        // The first tick runs after one second with 59, and the 60th tick sends 0, which resets
        // the button. If mobile is empty, 0 is sent at once and no countdown runs.
        if (!TextUtils.isEmpty(mobile.getText()))
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    countTime--;
                    handler.sendEmptyMessage(countTime);
                }
            }, 1000, 1000);
        else
            handler.sendEmptyMessage(0);
    }

    /**
     * Created with the activity on the main thread, so timer ticks change the button on the main
     * thread and not on the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A positive count shows the seconds left in gray, for example "(59)获取验证码", and keeps
            // the button disabled.
            if (msg.what > 0) {
                regretBtn.setTextColor(getResources().getColor(R.color.font_gray));
                regretBtn.setEnabled(false);
                regretBtn.setText("(" + msg.what + ")获取验证码");
            } else {
                regretBtn.setEnabled(true);
                regretBtn.setTextColor(getResources().getColor(R.color.font_pink));
                regretBtn.setText("获取验证码");
                // Stops the timer when the count reaches zero, or after the immediate 0 sent when
                // mobile is empty.
                timer.cancel();
            }
        }
    };

    @Override
    protected void error(String msg) {
        super.error(msg);
        // Puts the button back the same way as the end of the countdown, so the user can request
        // the code again.
        regretBtn.setText("获取验证码");
        regretBtn.setEnabled(true);
        regretBtn.setTextColor(getResources().getColor(R.color.font_pink));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks after the screen is destroyed. The check is needed because timer is null
        // until a code result arrives.
        if (timer != null)
            timer.cancel();
    }
}
