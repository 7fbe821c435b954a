/*
 * Lets a user set a new password for the mobile number and code passed in the launching intent.
 * Submit runs a local check on both fields. If the check passes, it sends the MD5 of each entry,
 * with the mobile and code, to the presenter. When a result arrives, the activity shows a success
 * toast and closes. The eye button switches both fields between hidden and visible text.
 */
package com.calravel.guoyu.ui.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.mvp.interactor.ForgetPassInteractor;
import com.calravel.guoyu.mvp.presenter.ForgetPassPresenter;
import com.calravel.guoyu.mvp.viewer.ChangePassViewer;
import com.calravel.softstaolibrary.library.wechatpay.MD5Util;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class SetPasswordActivity extends BaseActivity implements ChangePassViewer {
    @BindView(R.id.psd)
    EditText psd;
    @BindView(R.id.show_password)
    ImageButton showPassword;
    @BindView(R.id.confirm_psd)
    EditText confirmPsd;
    @AIPresenter(
            presenter = ForgetPassPresenter.class,
            interactor = ForgetPassInteractor.class
    )
    ForgetPassPresenter presenter;

    private String mobile;
    private String code;

    @Override
    public int _ContentView() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initView() {
        initTitle("设置密码");
        titleBar.getDivider().setVisibility(View.GONE);
        // Either extra is null if the launching intent did not set it, and that value goes to the
        // presenter unchanged.
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
    }

    @OnClick({R.id.submit_btn, R.id.show_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                if (check())
                    changePsd();
                break;
            case R.id.show_password:
                // The button's selected state records whether text is shown. If it is selected, a
                // click hides both fields and clears the state; otherwise the click shows both
                // fields and sets it.
                if (view.isSelected()) {
                    psd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showPassword.setSelected(false);
                } else {
                    psd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    confirmPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showPassword.setSelected(true);
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty password, length under
     * 6, length over 18, empty confirmation, then mismatch. For example, a 5-character password
     * fails the length check even when the confirmation is empty. A password of 6 to 18 characters
     * passes both length checks.
     */
    private boolean check() {
        boolean valid = false;
        if (TextUtils.isEmpty(psd.getText())) {
            LZToast.getInstance(context).showToast("密码不能为空");
        } else if (psd.getText().length() < 6) {
            LZToast.getInstance(context).showToast("至少6位字符或数字");
        } else if (psd.getText().length() > 18) {
            LZToast.getInstance(context).showToast("不能超过18位字符或数字");
        } else if (TextUtils.isEmpty(confirmPsd.getText())) {
            LZToast.getInstance(context).showToast("确认密码不能为空");
        } else if (!TextUtils.equals(psd.getText(), confirmPsd.getText())) {
            LZToast.getInstance(context).showToast("输入密码不一致");
        } else {
            valid = true;
        }

        return valid;
    }

    @Override
    public void changePsd() {
        presenter.changePsd(mobile, code, MD5Util.MD5Encode(psd.getText().toString(), null),
                MD5Util.MD5Encode(confirmPsd.getText().toString(), null));
    }

    @Override
    public void changeResult(Object result) {
        LZToast.getInstance(context).showToast("密码设置成功");
        finish();
    }
}
