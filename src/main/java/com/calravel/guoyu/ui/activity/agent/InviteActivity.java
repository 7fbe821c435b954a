/*
 * Shows the signed-in agent's level and lets them share an invitation for new dealers. initView
 * maps the user's level to a label, connects an AgentPresenter to this activity and requests the
 * invite with the stored agent id. The presenter answers through getResult or error, and both hide
 * the loading overlay. The share button does nothing until getResult has stored a ShareInvite,
 * whose image and link then fill a ShareDialog.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.agent.ShareInvite;
import com.calravel.guoyu.model.me.User;
import com.calravel.guoyu.mvp.interactor.agent.AgentInteractor;
import com.calravel.guoyu.mvp.presenter.agent.AgentPresenter;
import com.calravel.guoyu.mvp.viewer.agent.GetInviteViewer;
import com.calravel.softstaolibrary.library.model.ShareContent;
import com.calravel.softstaolibrary.library.widget.share.ShareDialog;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class InviteActivity extends BaseActivity implements GetInviteViewer {

    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @AIPresenter(presenter = AgentPresenter.class, interactor = AgentInteractor.class)
    AgentPresenter presenter;
    private ShareDialog shareDialog;

    private String level_name;
    private ShareInvite shareInvite;

    @Override
    public int _ContentView() {
        return R.layout.activity_invite;
    }

    @Override
    public void initView() {
        initTitle("邀请经销商");
        // Converts the stored integer level to a User.Type; only the seven listed types set
        // level_name before it is shown below.
        switch (User.Type.fromInteger(UserManager.getInstance().getUser().getLevel())) {
            case ANGEL:
                level_name = "天使";
                break;
            case CROWN:
                level_name = "皇冠";
                break;
            case ONE_LEVEL:
                level_name = "一级";
                break;
            case CITY_LEVEL:
                level_name = "市级";
                break;
            case PROVINCE:
                level_name = "省代";
                break;
            case HEADQUARTER:
                level_name = "总部";
                break;
            case UNAGENT:
                level_name = "未授权";
                break;
        }
        level.setText("您目前的等级是：" + level_name);
        // The presenter is built and given its interactor and this viewer before getInvite runs,
        // so the request has somewhere to send its result.
        presenter = new AgentPresenter();
        presenter.setInteractor(new AgentInteractor());
        presenter.setViewer(this);
        getInvite();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses any share dialog still showing whenever the activity resumes; before the first
        // share tap shareDialog is null and nothing happens.
        if (shareDialog != null){
            shareDialog.dismiss();
        }
    }


    @OnClick(R.id.share_btn)
    public void onViewClicked() {
        if (shareInvite != null) {
            // A new dialog is made on each tap and replaces the one held in the field, which
            // onResume later dismisses.
            shareDialog = new ShareDialog(this, R.style.MyDialogStyle);
            ShareContent shareContent = new ShareContent();
            shareContent.imageUrl = shareInvite.getShareImg();
            shareContent.url = shareInvite.getShareUrl();
            shareContent.title = "乐享(HAPPYBOX)---儿童零食机开创者，成为我们代理获得更多优惠！";
            shareContent.content = "赶快点击链接注册吧！";
            shareDialog.setShareContent(shareContent);
            shareDialog.show();

        }
    }

    @Override
    public void getInvite() {
        loading.setVisibility(View.VISIBLE);
        presenter.getInvite(SharePreferenceManager.getInstance().getAgentId());
    }

    @Override
    public void getResult(ShareInvite shareInvite) {
        // The overlay is hidden even for a null result, and a null result keeps any invite already
        // stored.
        loading.setVisibility(View.GONE);
        if (shareInvite != null) {
            this.shareInvite = shareInvite;
        }
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // Hides the overlay shown by getInvite so that a failed request does not leave it on
        // screen.
        loading.setVisibility(View.GONE);
    }
}
