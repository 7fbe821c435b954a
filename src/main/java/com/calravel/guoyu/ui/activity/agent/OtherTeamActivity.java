/*
 * Shows a team member's summary and the size of their team, with links to each agent list.
 * initView takes the member's SubInfo and id from the launching Intent and renders name, level,
 * last pickup date and virtual-currency balance from it. onResume then asks the presenter for a
 * TeamCount by that id, and getResult fills in the counts through initData. Tapping a count row
 * opens AgentListActivity for that same id.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.model.agent.SubInfo;
import com.calravel.guoyu.model.agent.TeamCount;
import com.calravel.guoyu.mvp.interactor.agent.AgentInteractor;
import com.calravel.guoyu.mvp.presenter.agent.AgentPresenter;
import com.calravel.guoyu.mvp.viewer.agent.TeamCountViewer;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OtherTeamActivity extends BaseActivity implements TeamCountViewer {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.pick_time)
    TextView pickTime;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.direct_view)
    TextView directView;
    @BindView(R.id.recommend_from_me)
    TextView recommendFromMe;
    @BindView(R.id.recommend_to_me)
    TextView recommendToMe;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @AIPresenter(interactor = AgentInteractor.class, presenter = AgentPresenter.class)
    AgentPresenter presenter;

    private SubInfo subInfo;
    /**
     * Member id from the Intent, 0 if absent; it is used both for the count request and for the
     * list screens.
     */
    private int id;
    private String level_name;
    /**
     * Uses the default locale and time zone, so the same timestamp can print as different days on
     * different devices.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private String lateLy_date;
    private TeamCount teamCount;

    @Override
    public int _ContentView() {
        return R.layout.activity_other_team;
    }

    @Override
    public void initView() {
        initTitle("TA的团队");
        // The caller must pass a SubInfo under "subInfo", because it is dereferenced right away.
        subInfo = (SubInfo) getIntent().getSerializableExtra("subInfo");
        id = getIntent().getIntExtra("id", 0);
        name.setText(subInfo.getName());
        // Levels 1 to 7 map to fixed labels; for example, 5 gives 省代.
        switch (subInfo.getLevel()) {
            case 1:
                level_name = "天使";
                break;
            case 2:
                level_name = "皇冠";
                break;
            case 3:
                level_name = "一级";
                break;
            case 4:
                level_name = "市代";
                break;
            case 5:
                level_name = "省代";
                break;
            case 6:
                level_name = "总部";
                break;
            case 7:
                level_name = "未授权";
                break;
        }
        level.setText(level_name);
        // A timestamp of 0 means no pickup and shows a dash; any other value is taken as
        // milliseconds since the epoch and printed as yyyy-MM-dd.
        lateLy_date = subInfo.getLatelyOrderDate() == 0 ? "——" : format.format(new Date(subInfo.getLatelyOrderDate()));
        pickTime.setText("最近提货："+lateLy_date);
        balance.setText("虚拟币："+ LZUtils.priceFormat(subInfo.getVirtualCurrency())+"元");
    }

    private void initData() {
        // The total is the sum of the three counts; for example, 3 direct, 2 recommended by me and
        // 1 recommended to me give 6.
        totalNum.setText("TA的团队人数："+(teamCount.getDirectSubCount() + teamCount.getMeRecommendCount() + teamCount.getRecommendToMeCount()) + "人");
        directView.setText("直属代理："+ teamCount.getDirectSubCount()+"人");
        recommendFromMe.setText("我的转推荐代理："+ teamCount.getMeRecommendCount()+"人");
        recommendToMe.setText("转荐给我的代理："+ teamCount.getRecommendToMeCount()+"人");
    }


    @OnClick({R.id.direct_view, R.id.recommend_from_me, R.id.recommend_to_me})
    public void onViewClicked(View view) {
        Intent intent;
        // All three rows open the same list screen with this member's id and differ only in the
        // type extra: direct, from or to.
        switch (view.getId()) {
            case R.id.direct_view:
                intent = new Intent(context, AgentListActivity.class);
                intent.putExtra("type", "direct");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.recommend_from_me:
                intent = new Intent(context, AgentListActivity.class);
                intent.putExtra("type", "from");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.recommend_to_me:
                intent = new Intent(context, AgentListActivity.class);
                intent.putExtra("type", "to");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume keeps the counts current after the user returns from a list
        // screen.
        getTeamCount();
    }

    @Override
    public void getTeamCount() {
      presenter.getTeamCount(id);
    }

    @Override
    public void getResult(TeamCount teamCount) {
        // A null TeamCount is ignored, and any counts already shown stay.
        if (teamCount != null){
            this.teamCount = teamCount;
            initData();
        }
    }
}
