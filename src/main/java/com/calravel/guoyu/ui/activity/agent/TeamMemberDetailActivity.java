/*
 * Shows the details of one team member and offers actions on them: their team, their orders, their
 * performance and a phone call. initView reads the member id and an optional flag from the Intent
 * and builds the three-icon grid. Each onResume calls getSubInfo, and getResult stores the
 * returned SubInfo and renders it with initData. Goto routes grid taps by the icon's drawable id,
 * and both the team entry and the call button need subInfo to have arrived first.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.agent.SubInfo;
import com.calravel.guoyu.model.me.Icon;
import com.calravel.guoyu.mvp.interactor.agent.AgentInteractor;
import com.calravel.guoyu.mvp.presenter.agent.AgentPresenter;
import com.calravel.guoyu.mvp.viewer.agent.SubInfoViewer;
import com.calravel.guoyu.ui.adapter.MeIconAdapter;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TeamMemberDetailActivity extends BaseActivity implements SubInfoViewer{
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.pick_time)
    TextView pickTime;
    @BindView(R.id.icon_view)
    CustomGridView iconView;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.late_order_date)
    TextView lateOrderDate;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.team_count)
    TextView teamCount;
    @BindView(R.id.referee_name)
    TextView refereeName;
    @BindView(R.id.join_date)
    TextView joinDate;
    @BindView(R.id.auth_date)
    TextView authDate;
    @BindView(R.id.auth_date_view)
    TextView authDateView;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @AIPresenter(interactor = AgentInteractor.class, presenter = AgentPresenter.class)
    AgentPresenter presenter;

    /**
     * Filled once by addIcon from imgList and nameList, which must stay the same length and in
     * matching order.
     */
    private List<Icon> iconList = new ArrayList<>();
    private MeIconAdapter meIconAdapter;
    private int[] imgList = new int[]{
            R.mipmap.team_ic,
            R.mipmap.order_ic,
            R.mipmap.me_icon_yeji,
    };
    private String[] nameList = {"TA的团队", "相关订单", "查看业绩"};
    private SubInfo subInfo;
    private String level_name;
    private String lateLy_date;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private String join_date;
    private String auth_date;
    /**
     * Member id from the Intent; it is passed on as "id" or, for the performance screen, as
     * "agent_id".
     */
    private int id;
    /**
     * Non-zero only when flag is 1 and the Intent supplies it; getSubInfo then queries under this
     * agent instead of the stored one.
     */
    private int agent_id;
    private int flag;

    @Override
    public int _ContentView() {
        return R.layout.activity_team_member_detail;
    }

    @Override
    public void initView() {
        initTitle("团队成员详情");
        id = getIntent().getIntExtra("id", 0);
        flag = getIntent().getIntExtra("flag", 0);
        // With flag 1 the action grid is hidden, though it is still filled and given its adapter
        // below.
        if (flag == 1) {
            iconView.setVisibility(View.GONE);
            agent_id = getIntent().getIntExtra("agent_id", 0);
        }
        addIcon();
        meIconAdapter = new MeIconAdapter(iconList);
        iconView.setAdapter(meIconAdapter);
        // The lambda's id parameter is the row id from the grid, not the member id field that Goto
        // reads.
        iconView.setOnItemClickListener((parent, view, position, id) -> Goto(iconList.get(position).getPic()));
    }

    private void initData() {
        name.setText(subInfo.getName());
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
        // The label names the level; for example, level 2 gives 升级为皇冠时间.
        authDateView.setText("升级为"+level_name+"时间");
        // For each date, 0 means unknown and shows a dash, and other values are epoch milliseconds
        // printed as yyyy-MM-dd. The pickup date is used twice: with a prefix in the header and on
        // its own in the detail list.
        lateLy_date = subInfo.getLatelyOrderDate() == 0 ? "——" : format.format(new Date(subInfo.getLatelyOrderDate()));
        pickTime.setText("最近提货：" + lateLy_date);
        lateOrderDate.setText(lateLy_date);
        balance.setText("虚拟币：" + LZUtils.priceFormat(subInfo.getVirtualCurrency()) + "元");
        totalNum.setText(subInfo.getProductTotal() + "台");
        teamCount.setText(subInfo.getTeamCount() + "人");
        refereeName.setText(subInfo.getRefereeName());
        join_date = subInfo.getJoinDate() == 0 ? "——" : format.format(new Date(subInfo.getJoinDate()));
        joinDate.setText(join_date);
        auth_date = subInfo.getAuthDate() == 0 ? "——" : format.format(new Date(subInfo.getAuthDate()));
        authDate.setText(auth_date);
    }

    private void Goto(int iconRes) {
        Intent intent;
        // Dispatches on the drawable id stored in the tapped Icon, so the cases must match the
        // entries of imgList.
        switch (iconRes) {
            case R.mipmap.team_ic:
                // Passes the loaded subInfo on, which OtherTeamActivity needs, so a tap before
                // getResult is ignored.
                if (subInfo == null) {
                    break;
                }
                intent = new Intent(context, OtherTeamActivity.class);
                intent.putExtra("subInfo", subInfo);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.mipmap.order_ic:
                // Orders and performance both open AboutOrderActivity and are told apart by the
                // type extra; the performance case sends the member id under the key agent_id
                // rather than id.
                intent = new Intent(context, AboutOrderActivity.class);
                intent.putExtra("type", "order");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.mipmap.me_icon_yeji:
                intent = new Intent(context, AboutOrderActivity.class);
                intent.putExtra("type", "achieve");
                intent.putExtra("agent_id", id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void addIcon() {
        // Index i pairs each icon with its name; for example, index 1 gives order_ic with 相关订单.
        for (int i = 0; i < imgList.length; i++) {
            Icon icon = new Icon();
            icon.setPic(imgList[i]);
            icon.setName(nameList[i]);
            iconList.add(icon);
        }
    }

    @OnClick(R.id.call_btn)
    public void onViewClicked() {
        // Ignored if tapped before getResult has stored subInfo.
        if (subInfo == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + subInfo.getMobile());
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the details are refreshed after the user returns from a
        // child screen.
        getSubInfo();
    }

    @Override
    public void getSubInfo() {
        // An agent_id of 0 means none was supplied, so the stored agent id is used; otherwise the
        // one from the Intent is used.
        if (agent_id == 0){
            presenter.getSubInfo(SharePreferenceManager.getInstance().getAgentId(), id);
        }else{
            presenter.getSubInfo(agent_id, id);
        }

    }

    @Override
    public void getResult(SubInfo subInfo) {
        // A null result is ignored and leaves the previous details on screen.
        if (subInfo != null){
            this.subInfo = subInfo;
            initData();
        }
    }
}
