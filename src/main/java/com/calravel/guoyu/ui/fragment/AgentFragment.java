/*
 * Shows the current agent's team head-counts and opens the agent, audit, parent-agent and invite
 * screens from taps. Each resume asks the presenter for counts using the agent id from the shared
 * preference store. The presenter hands the counts back through getResult, which stores them in
 * teamCount and then fills the four labels. initData reads teamCount without a null check, so it
 * may only run after getResult has stored a non-null value.
 */
package com.calravel.guoyu.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseFragment;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.agent.TeamCount;
import com.calravel.guoyu.mvp.interactor.agent.AgentInteractor;
import com.calravel.guoyu.mvp.presenter.agent.AgentPresenter;
import com.calravel.guoyu.mvp.viewer.agent.TeamCountViewer;
import com.calravel.guoyu.ui.activity.agent.AgentListActivity;
import com.calravel.guoyu.ui.activity.agent.AuditListActivity;
import com.calravel.guoyu.ui.activity.agent.InviteActivity;
import com.calravel.guoyu.ui.activity.agent.MyParentAgentActivity;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class AgentFragment extends BaseFragment implements TeamCountViewer {
    @BindView(R.id.direct_view)
    TextView directView;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.recommend_from_me)
    TextView recommendFromMe;
    @BindView(R.id.recommend_to_me)
    TextView recommendToMe;
    @AIPresenter(interactor = AgentInteractor.class, presenter = AgentPresenter.class)
    AgentPresenter presenter;
    /**
     * Last non-null counts from the presenter; it stays null until the first result arrives.
     */
    private TeamCount teamCount;


    @Override
    public int _ContentView() {
        return R.layout.fragment_agent;
    }

    @Override
    public void initView() {
        setTitleBar("代理");
        titleBar.setRightText("邀请经销商");
        // The title bar's right-hand text acts as a button that opens the invite screen.
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, InviteActivity.class));
            }
        });

    }

    private void initData() {
        // The total is the sum of the three category counts, e.g. 3 direct, 2 recommended by me
        // and 1 recommended to me shows 6.
        totalNum.setText("我的团队人数：" + (teamCount.getDirectSubCount() + teamCount.getMeRecommendCount() + teamCount.getRecommendToMeCount()) + "人");
        directView.setText("直属代理：" + teamCount.getDirectSubCount() + "人");
        recommendFromMe.setText("我的转推荐代理：" + teamCount.getMeRecommendCount() + "人");
        recommendToMe.setText("转荐给我的代理：" + teamCount.getRecommendToMeCount() + "人");
    }


    @OnClick({R.id.direct_view, R.id.recommend_from_me, R.id.recommend_to_me, R.id.parent_agent, R.id.audit, R.id.no_order})
    public void onViewClicked(View view) {
        // Four of the six targets open the same AgentListActivity and differ only in the "type"
        // extra string, so renaming one of these values changes what that screen receives.
        switch (view.getId()) {
            case R.id.direct_view:
                startActivity(new Intent(mContext, AgentListActivity.class).putExtra("type", "direct"));
                break;
            case R.id.recommend_from_me:
                startActivity(new Intent(mContext, AgentListActivity.class).putExtra("type", "from"));
                break;
            case R.id.recommend_to_me:
                startActivity(new Intent(mContext, AgentListActivity.class).putExtra("type", "to"));
                break;
            case R.id.parent_agent:
                startActivity(new Intent(mContext, MyParentAgentActivity.class));
                break;
            case R.id.audit:
                startActivity(new Intent(mContext, AuditListActivity.class));
                break;
            case R.id.no_order:
                startActivity(new Intent(mContext, AgentListActivity.class).putExtra("type", "no_order"));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching again on every resume refreshes the counts after the user returns from any of
        // the screens opened here.
        getTeamCount();
    }

    @Override
    public void getTeamCount() {
        // The result is delivered back through getResult rather than returned here.
        presenter.getTeamCount(SharePreferenceManager.getInstance().getAgentId());
    }

    @Override
    public void getResult(TeamCount teamCount) {
        // A null result leaves the previous counts and labels as they were.
        if (teamCount != null) {
            this.teamCount = teamCount;
            initData();

        }
    }
}
