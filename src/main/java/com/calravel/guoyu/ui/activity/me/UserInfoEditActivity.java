/*
 * Shows the user's profile (identity, contact and payee account fields), pre-filled from the user
 * held by UserManager, and sends edits back. Submit copies the field text into one shared
 * UserCondition and validates it. A user whose isAlreadyUpinfo is 0 sees a confirmation dialog
 * first; a user whose flag is 1 is sent straight on. Both paths go through updateInfo, which adds
 * the agent id and hands the condition to the presenter. The presenter answers through
 * updateResult or error, and each hides the loading overlay; on success the returned info replaces
 * the stored user and the main screen opens.
 */
package com.calravel.guoyu.ui.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.me.PersonalInfo;
import com.calravel.guoyu.model.me.User;
import com.calravel.guoyu.model.me.UserCondition;
import com.calravel.guoyu.mvp.interactor.me.UserInfoInteractor;
import com.calravel.guoyu.mvp.presenter.me.UserInfoPresenter;
import com.calravel.guoyu.mvp.viewer.me.UpdateInfoViewer;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class UserInfoEditActivity extends BaseActivity implements UpdateInfoViewer {
    @BindView(R.id.name)
    EditText        name;
    @BindView(R.id.idCardNo)
    EditText        idCardNo;
    @BindView(R.id.sex)
    TextView        sex;
    @BindView(R.id.wechat)
    EditText        wechat;
    @BindView(R.id.qq)
    EditText        qq;
    @BindView(R.id.payee)
    EditText        payee;
    @BindView(R.id.accountPayee)
    EditText        accountPayee;
    @BindView(R.id.openingBank)
    EditText        openingBank;
    @BindView(R.id.loading)
    RelativeLayout  loading;
    @AIPresenter(interactor = UserInfoInteractor.class, presenter = UserInfoPresenter.class)
    UserInfoPresenter presenter;
    private AlertView alertView;
    /**
     * Sex code picked in the dialog: 1 for male, 2 for female, the same codes initData reads from
     * the user.
     */
    private int       sex_num;
    /**
     * The same User object UserManager returned, so the sex dialog's setSex also changes the
     * stored user until updateResult replaces it.
     */
    private User            user;
    /**
     * One request object reused across submits. Text fields are overwritten on each submit, sex is
     * set only by the dialog, and the agent id is set only when the request is sent.
     */
    private UserCondition   condition = new UserCondition();

    @Override
    public int _ContentView() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public void initView() {
        initTitle("完善资料");
        // initData dereferences this without a null check, so a user must already be stored before
        // this screen opens.
        user = UserManager.getInstance().getUser();
        initData();
    }

    private void initData() {
        name.setText(user.getName());
        idCardNo.setText(user.getIdCardNo());
        // Only codes 1 and 2 get a label; any other value, such as 0, leaves the sex text empty,
        // which check() then reports as an unchosen sex.
        switch (user.getSex()) {
            case 1:
                sex.setText("男");
                break;
            case 2:
                sex.setText("女");
                break;
        }
        wechat.setText(user.getWechat());
        qq.setText(user.getQq());
        payee.setText(user.getPayee());
        accountPayee.setText(user.getAccountPayee());
        openingBank.setText(user.getOpeningBank());
        // A flag of 1 locks the identity and contact fields, while the three payee fields stay
        // editable in both cases.
        if (user.getIsAlreadyUpinfo()==1){
            name.setEnabled(false);
            idCardNo.setEnabled(false);
            wechat.setEnabled(false);
            qq.setEnabled(false);
        }else {
            name.setEnabled(true);
            idCardNo.setEnabled(true);
            wechat.setEnabled(true);
            qq.setEnabled(true);
        }
    }

    @OnClick({R.id.submit_btn, R.id.sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // The text is copied before validation, so the condition holds the latest input
                // even when check() fails.
                condition.setName(name.getText().toString());
                condition.setIdCardNo(idCardNo.getText().toString());
                condition.setWechat(wechat.getText().toString());
                condition.setQq(qq.getText().toString());
                condition.setPayee(payee.getText().toString());
                condition.setAccountPayee(accountPayee.getText().toString());
                condition.setOpeningBank(openingBank.getText().toString());
                if (check()) {
                    // Reads the flag from UserManager rather than the user field; they are the
                    // same object unless it has been replaced. With flag 0 the notice dialog asks
                    // for confirmation; with any other value the update is sent at once.
                    if (UserManager.getInstance().getUser().getIsAlreadyUpinfo()==0){
                        notice();
                    }else {
                        updateInfo();
                    }
                }
                break;
            case R.id.sex:
                // The picker opens only before the profile has been submitted; for a submitted
                // profile the tap does nothing.
                if (user.getIsAlreadyUpinfo()==0) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = inflater.inflate(R.layout.sex_edit_layout, null, false);
                    // An alert with no title, message or buttons, showing only the inflated radio
                    // layout; being cancelable lets the user close it without choosing.
                    alertView = new AlertView(null, null, null, null,
                            null, this, AlertView.Style.Alert, null).addExtView(v).setCancelable(true);
                    RadioButton male = (RadioButton) v.findViewById(R.id.male);
                    RadioButton female = (RadioButton) v.findViewById(R.id.female);
                    // Pre-selects the current sex: 0 checks neither button, 1 checks male, and any
                    // other value checks female. This runs before the listener is attached, so it
                    // fires no change.
                    if (user.getSex() == 0) {
                        male.setChecked(false);
                        female.setChecked(false);
                    } else if (user.getSex() == 1) {
                        male.setChecked(true);
                        female.setChecked(false);
                    } else {
                        male.setChecked(false);
                        female.setChecked(true);
                    }
                    RadioGroup sex_edit = (RadioGroup) v.findViewById(R.id.sex_edit);
                    // Fires only when the checked button changes. Tapping the button that is
                    // already checked leaves the dialog open until it is cancelled.
                    sex_edit.setOnCheckedChangeListener((group, checkedId) -> {
                        switch (checkedId) {
                            case R.id.male:
                                RadioButton radioButton = (RadioButton) group.findViewById(R.id.male);
                                sex.setText(radioButton.getText().toString());
                                sex_num = 1;
                                break;
                            case R.id.female:
                                RadioButton femaleButton = (RadioButton) group.findViewById(R.id.female);
                                sex.setText(femaleButton.getText().toString());
                                sex_num = 2;
                                break;
                        }
                        // If the id matched neither case, sex_num keeps its previous value and
                        // that is what is written here.
                        user.setSex(sex_num);
                        alertView.dismiss();
                        condition.setSex(sex_num);
                    });
                    alertView.show();
                }
                break;
        }
    }

    /**
     * Tests the fields in order and toasts only the first problem found; the payee fields are
     * never required. For example, an ID number of 16 characters with a name present fails the
     * length test.
     */
    private boolean check() {
        boolean isOut = false;
        if (TextUtils.isEmpty(name.getText())) {
            LZToast.getInstance(context).showToast("请输入姓名");
        } else if (TextUtils.isEmpty(idCardNo.getText())) {
            LZToast.getInstance(context).showToast("请输入身份证号");
        } else if (idCardNo.length() != 15 && idCardNo.length() != 18) {
            LZToast.getInstance(context).showToast("身份证号长度应该为15位或18位");
        } else if (TextUtils.isEmpty(sex.getText())) {
            LZToast.getInstance(context).showToast("请选择性别");
        } else if (TextUtils.isEmpty(wechat.getText())) {
            LZToast.getInstance(context).showToast("请输入微信号");
        } else if (TextUtils.isEmpty(qq.getText())) {
            LZToast.getInstance(context).showToast("请输入QQ号");
        } else {
            isOut = true;
        }
        return isOut;
    }

    private void notice() {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.layout_info_notice);
        // The width leaves a 30dp margin on each side. For example, on a 1080px screen at density
        // 3, 30dp is 90px, so the dialog is 1080 − 180 = 900px wide.
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 30.0F) * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView cancelIc = (ImageView) dialog.findViewById(R.id.cancel_ic);
        TextView cancelBtn = (TextView) dialog.findViewById(R.id.cancel_btn);
        TextView confirmBtn = (TextView) dialog.findViewById(R.id.confirm_btn);
        cancelIc.setOnClickListener(v -> dialog.dismiss());
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        // Confirm closes the dialog, and the loading overlay shows while the update runs.
        confirmBtn.setOnClickListener(v -> {
            updateInfo();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void updateInfo() {
        // The overlay stays visible until updateResult or error hides it.
        loading.setVisibility(View.VISIBLE);
        // The agent id is read from SharePreferenceManager at send time, not when the screen
        // opens.
        condition.setAgentId(SharePreferenceManager.getInstance().getAgentId());
        presenter.updateInfo(condition);
    }

    @Override
    public void updateResult(PersonalInfo personalInfo) {
        loading.setVisibility(View.GONE);
        // Stores the nested personal info as the current user, so later screens see its updated
        // isAlreadyUpinfo flag.
        UserManager.getInstance().setUser(personalInfo.getPersonalInfo());
        // The tab index is passed as the string "4", not an int; finish then removes this screen
        // from the back stack.
        startActivity(new Intent(context, MainActivity.class).putExtra("index", "4"));
        finish();
    }

    @Override
    protected void error(String msg) {
        // Hiding the overlay after the base handling lets the user correct the input and submit
        // again.
        super.error(msg);
        loading.setVisibility(View.GONE);
    }
}
