/*
 * Displays the contact and payee details of the current agent's superior and lets the user dial
 * them. Each onResume calls findParentInfo, which asks the presenter for the parent record using
 * the stored agent id and the signed-in user's parent id. getParentInfo keeps a non-null result in
 * parentInfo and fills the views through initData. The call button reads the same parentInfo, so
 * it does nothing until a response has arrived.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.agent.ParentInfo;
import com.calravel.guoyu.model.agent.ParentInfoIndex;
import com.calravel.guoyu.mvp.interactor.agent.AgentInteractor;
import com.calravel.guoyu.mvp.presenter.agent.AgentPresenter;
import com.calravel.guoyu.mvp.viewer.agent.ParentInfoViewer;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class MyParentAgentActivity extends BaseActivity implements ParentInfoViewer {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.payee_name)
    TextView payeeName;
    @BindView(R.id.accountPayee)
    TextView accountPayee;
    @BindView(R.id.openingBank)
    TextView openingBank;
    @BindView(R.id.user_id)
    TextView userId;
    @AIPresenter(interactor = AgentInteractor.class, presenter = AgentPresenter.class)
    AgentPresenter presenter;

    /**
     * Set only by getParentInfo; initData and the call button both read it.
     */
    private ParentInfo parentInfo;

    @Override
    public int _ContentView() {
        return R.layout.activity_my_parent_agent;
    }

    @Override
    public void initView() {
        initTitle("我的上级");
    }

    private void initData() {
        //头像
        if (!TextUtils.isEmpty(parentInfo.getAvatar())) {
            Glide.with(context)
                    .load(parentInfo.getAvatar())
                    .into(avatar);
        } else {
            avatar.setImageResource(R.mipmap.default_avatar);
        }
        // An empty name leaves whatever text the view already had.
        if (!TextUtils.isEmpty(parentInfo.getName())) {
            name.setText(parentInfo.getName());
        }
        // The ID shown comes from the signed-in user's parentId, not from parentInfo.
        userId.setText("用户ID："+UserManager.getInstance().getUser().getParentId());
        mobile.setText(parentInfo.getMobile());
        wechat.setText(parentInfo.getWechat());
        qq.setText(parentInfo.getQq());
        payeeName.setText(parentInfo.getPayee());
        accountPayee.setText(parentInfo.getAccountPayee());
        openingBank.setText(parentInfo.getOpeningBank());
    }


    /**
     * A tap before any data has arrived is ignored, since there is no number to dial yet.
     */
    @OnClick(R.id.call_btn)
    public void onViewClicked() {
        if (parentInfo == null) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + parentInfo.getMobile());
        intent.setData(data);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the details current after the user comes back to this
        // screen.
        findParentInfo();
    }

    @Override
    public void findParentInfo() {
        presenter.getParentInfo(SharePreferenceManager.getInstance().getAgentId(), UserManager.getInstance().getUser().getParentId());
    }

    @Override
    public void getParentInfo(ParentInfoIndex parentInfoIndex) {
        // A null index or a null ParentInfo is ignored, so the screen keeps the last details it
        // showed.
        if (parentInfoIndex != null && parentInfoIndex.getParentInfo() != null){
            this.parentInfo = parentInfoIndex.getParentInfo();
            initData();
        }
    }
}
