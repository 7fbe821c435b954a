/*
 * Shows the signed-in user's agent level, mobile, WeChat and ID card number, and lets them open
 * the audit history or the current certificate. initView fills these fields once from the user
 * cached in UserManager. Each onResume asks the presenter for audit info for the stored agent id.
 * getResult, the viewer callback, keeps the AuditInfo that the certificate tap needs. It also sets
 * the upgrade button's text and enabled state from the application's process id and state.
 */
package com.calravel.guoyu.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.me.AuditInfo;
import com.calravel.guoyu.model.me.User;
import com.calravel.guoyu.mvp.interactor.me.AuditInteractor;
import com.calravel.guoyu.mvp.presenter.me.AuditPresenter;
import com.calravel.guoyu.mvp.viewer.me.AuditInfoViewer;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

/**
 * 我的授权认证
 */

public class MyAuditActivity extends BaseActivity implements AuditInfoViewer{
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.idCardNo)
    TextView idCardNo;
    @BindView(R.id.addApply)
    TextView addApply;

    /**
     * Injected through the AIPresenter annotation as an AuditPresenter over AuditInteractor;
     * getAuditInfo calls it on every resume.
     */
    @AIPresenter(interactor = AuditInteractor.class, presenter = AuditPresenter.class)
    AuditPresenter presenter;
    /**
     * Holds the latest audit info and is replaced on each non-null result after a resume.
     */
    private AuditInfo auditInfo;
    private User user;

    /**
     * Label for the user's level, picked by the switch in initView.
     */
    private String level_name;

    @Override
    public int _ContentView() {
        return R.layout.activity_my_audit;
    }

    @Override
    public void initView() {
        initTitle("我的授权");
        user = UserManager.getInstance().getUser();

        // Maps the stored integer level to a User.Type. Only HEADQUARTER and PROVINCE hide the
        // upgrade button; for example, a CROWN user sees 当前等级：皇冠 and the button stays visible.
        switch (User.Type.fromInteger(user.getLevel())) {
            case UNAGENT:
                level_name = "未授权";
                break;
            case HEADQUARTER:
                level_name = "总部";
                addApply.setVisibility(View.GONE);
                break;
            case PROVINCE:
                level_name = "省代";
                addApply.setVisibility(View.GONE);
                break;
            case CROWN:
                level_name = "皇冠";
                break;
            case ANGEL:
                level_name = "天使";
                break;
            case CITY_LEVEL:
                level_name = "市级";
                break;
            case ONE_LEVEL:
                level_name = "一级";
                break;
        }
        level.setText("当前等级：" + level_name);
        mobile.setText(user.getMobile());
        wechat.setText(user.getWechat());
        idCardNo.setText(user.getIdCardNo());
    }

    @OnClick({R.id.audit_info, R.id.audit_cert, R.id.addApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audit_info:
                startActivity(new Intent(context, AuditHistoryActivity.class));
                break;
            case R.id.audit_cert:
                // auditInfo is only set once getResult has run with a non-null result; until then
                // the tap does nothing. A cert id of -1 means no certificate exists.
                if (auditInfo == null) {
                    break;
                }
                if (auditInfo.getCurrentLevelCertId() == -1) {
                    LZToast.getInstance(context).showToast("该代理暂无授权证书");
                } else {
                    startActivity(new Intent(context, AuditCertActivity.class)
                            .putExtra("id", auditInfo.getCurrentLevelCertId()));
                }
                break;
            case R.id.addApply:
                // The upgrade button opens the same audit history screen as the audit info row.
                startActivity(new Intent(context, AuditHistoryActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means the button state reflects any application made on the
        // history screen after returning.
        getAuditInfo();
    }

    @Override
    public void getAuditInfo() {
        presenter.getAuditInfo(SharePreferenceManager.getInstance().getAgentId());
    }

    @Override
    public void getResult(AuditInfo auditInfo) {
        if (auditInfo != null) {
            this.auditInfo = auditInfo;
            // With processId 0 the button reads 我要升级 and is enabled. Otherwise state 0 shows 审核中
            // and state 1 shows 已被驳回, and both disable the button.
            if (auditInfo.getProcessId() != 0) {
                if (auditInfo.getProcessState() == 0) {
                    addApply.setText("审核中");
                    addApply.setEnabled(false);
                } else if (auditInfo.getProcessState() == 1) {
                    addApply.setText("已被驳回");
                    addApply.setEnabled(false);
                }
            } else {
                addApply.setText("我要升级");
                addApply.setEnabled(true);
            }
        }
    }
}
