/*
 * Shows the agent's current authorization level and one row per dealer level, each row offering
 * the current certificate, an upgrade request, a pending or rejected application, or an authorized
 * mark. On every resume the activity asks the presenter for audit info for the stored agent id.
 * getResult keeps a non-null reply and calls initData, which sets the level label, rebuilds the
 * static level list from parallel arrays and refreshes the adapter. convert reads the stored
 * auditInfo to choose each row's button and click target. Until a reply arrives, auditInfo is null
 * and rows get only their name and memo.
 */
package com.calravel.guoyu.ui.activity.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.me.AuditInfo;
import com.calravel.guoyu.model.me.Level;
import com.calravel.guoyu.model.me.User;
import com.calravel.guoyu.mvp.interactor.me.AuditInteractor;
import com.calravel.guoyu.mvp.presenter.me.AuditPresenter;
import com.calravel.guoyu.mvp.viewer.me.AuditInfoViewer;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 授权记录
 */
public class AuditHistoryActivity extends BaseActivity implements AuditInfoViewer {
    @BindView(R.id.current_level)
    TextView currentLevel;
    @BindView(R.id.level_view)
    RecyclerView levelView;

    /**
     * Static, so it is shared by every instance and kept between visits; setLevel clears and
     * refills it, and getLevel hands out this same list.
     */
    private static List<Level> levelList = new ArrayList<>();
    /**
     * ids, nameList, memoList and bondList are parallel: index i of each describes one level, and
     * setLevel walks ids.length, so the other arrays need at least that many entries.
     */
    private static Integer[] ids = new Integer[]{1, 2, 3, 4, 5};
    private static String[] nameList = new String[]{
            "天使经销商",
            "皇冠经销商",
            "一级经销商",
            "市级经销商",
            "省级经销商"
    };
    private static String[] memoList = new String[]{
            "需要一次性缴纳首次款：1200元，无需保证金。",
            "需要一次性缴纳首次款：6800元，无需保证金。",
            "1.需要一次性缴纳首次款：27000元\n2.提交保证金：1000元",
            "1.需要一次性缴纳首次款：85000元\n2.提交保证金：3000元",
            "1.需要一次性缴纳首次款：365000元\n2.提交保证金：15000元"
    };
    private static String[] bondList = new String[]{
            "0.00元",
            "0.00元",
            "1000.00元",
            "3000.00元",
            "15000.00元"
    };
    private RecycleViewBaseAdapter<Level> adapter;
    @AIPresenter(interactor = AuditInteractor.class, presenter = AuditPresenter.class)
    AuditPresenter presenter;
    /**
     * Stays null until the first non-null reply reaches getResult; convert skips all button logic
     * while it is null.
     */
    AuditInfo auditInfo;
    /**
     * Set by initData's switch; a level type outside the listed cases leaves whatever value was
     * there before, null on first use.
     */
    private String level_name;

    @Override
    public int _ContentView() {
        return R.layout.activity_audit_history;
    }

    @Override
    public void initView() {
        initTitle("授权记录");

        // The adapter is handed the shared levelList; initData refills that same list and then
        // calls notifyDataSetChanged to redraw the rows.
        adapter = new RecycleViewBaseAdapter<Level>(levelList, R.layout.layout_level_item) {
            @Override
            public void convert(RecycleViewHolder holder, Level level) {
                // Each bound row is forced to full width and content height.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

                holder.itemView.setLayoutParams(layoutParams);
                holder.setText(R.id.name, level.getName())
                        .setText(R.id.memo, level.getMemo());
                TextView btn = holder.getView(R.id.button);
                ImageView audited = holder.getView(R.id.audited_view);
                // Exactly one of three branches applies per row: the current level, a level the
                // agent can request, or a level already passed.
                if (auditInfo != null) {
                    if (auditInfo.getCurrentLevel() == level.getId()) {
                        btn.setVisibility(View.VISIBLE);
                        audited.setVisibility(View.GONE);
                        btn.setText(("我的授权证书"));
                        btn.setTextColor(getResources().getColor(R.color.font_blue));
                        btn.setBackgroundResource(R.drawable.blue_border_line);
                        btn.setOnClickListener(v -> {

                            // A certificate id of -1 means there is none to open, so a toast is
                            // shown instead of starting AuditCertActivity with that id.
                            if (auditInfo.getCurrentLevelCertId() == -1) {
                                LZToast.getInstance(AuditHistoryActivity.this.context).showToast("该代理暂无授权证书");
                            } else {
                                startActivity(new Intent(AuditHistoryActivity.this.context, AuditCertActivity.class)
                                        .putExtra("id", auditInfo.getCurrentLevelCertId()));
                            }

                        });
                    } else if (level.getId() > auditInfo.getCurrentLevel() || auditInfo.getCurrentLevel() == 7) {
                        // Reached when the row's id is above the current level, or the current
                        // level is 7. For example, with current level 2, rows 3, 4 and 5 land
                        // here, while row 1 falls to the final else.
                        btn.setVisibility(View.VISIBLE);
                        audited.setVisibility(View.GONE);

                        btn.setText(("我要升级"));
                        btn.setTextColor(getResources().getColor(R.color.font_blue));
                        btn.setBackgroundResource(R.drawable.blue_border_line);
                        btn.setOnClickListener(v -> {

                            // A processLevel of 0 is read as no upgrade under review, so the add
                            // screen opens with this row's Level; otherwise only a toast is shown.
                            if (auditInfo.getProcessLevel() == 0) {
                                Intent intent = new Intent(AuditHistoryActivity.this.context, AuditAddActivity.class);
                                intent.putExtra("level", level);
                                startActivity(intent);
                            } else {
                                LZToast.getInstance(AuditHistoryActivity.this.context).showToast("您已有审核中的升级申请");
                            }
                        });
                        // Overrides the upgrade button on the one row whose id equals the level of
                        // an existing application. Say processId 9, processLevel 4, state 1: row 4
                        // turns pink, reads as rejected and opens the detail screen with flag 1.
                        // Any other state keeps the upgrade text and listener with pink styling.
                        if (auditInfo.getProcessId() != 0 && level.getId() == auditInfo.getProcessLevel()) {
                            btn.setTextColor(getResources().getColor(R.color.font_pink));
                            btn.setBackgroundResource(R.drawable.pink_border_line);

                            if (auditInfo.getProcessState() == 0) {
                                btn.setText("审核中");
                                btn.setOnClickListener(v -> {
                                    Intent intent = new Intent(AuditHistoryActivity.this.context, AuditDetailActivity.class);
                                    intent.putExtra("type", "user");
                                    intent.putExtra("id", auditInfo.getProcessId());
                                    startActivity(intent);
                                });
                            } else if (auditInfo.getProcessState() == 1) {
                                btn.setText(("已被驳回"));
                                btn.setOnClickListener(v -> {
                                    Intent intent = new Intent(AuditHistoryActivity.this.context, AuditDetailActivity.class);
                                    intent.putExtra("type", "user");
                                    intent.putExtra("id", auditInfo.getProcessId());
                                    intent.putExtra("flag", 1);
                                    startActivity(intent);
                                });
                            }
                        }
                    } else {
                        // Levels at or below the current one, when the current level is not 7,
                        // show the audited mark in place of a button.
                        btn.setVisibility(View.GONE);
                        audited.setVisibility(View.VISIBLE);
                    }
                }
            }

        };
        levelView.setAdapter(adapter);
        levelView.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    private void initData() {
        // Maps the numeric current level through User.Type to the short label shown at the top.
        switch (User.Type.fromInteger(auditInfo.getCurrentLevel())) {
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
        currentLevel.setText(level_name);
        // Rebuilding on every reply does not stack duplicates, since setLevel clears the list
        // before adding.
        setLevel(levelList);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen returns to the foreground, which includes coming back
        // from the certificate, add or detail screens started from a row.
        getAuditInfo();
    }

    public List<Level> getLevel() {
        return levelList;
    }


    /**
     * Static and fed a list argument, so it only writes into the list it is given. After the
     * reverse the order is ids 5, 4, 3, 2, 1, which puts the last array entry in the first row.
     */
    public static void setLevel(List<Level> levelList) {
        levelList.clear();
        for (int i = 0; i < ids.length; i++) {
            Level level = new Level();
            level.setId(ids[i]);
            level.setName(nameList[i]);
            level.setMemo(memoList[i]);
            level.setBond(bondList[i]);
            levelList.add(level);
        }
        Collections.reverse(levelList);
    }

    @Override
    public void getAuditInfo() {
        // The agent id comes from shared preferences; the reply is handled in getResult.
        presenter.getAuditInfo(SharePreferenceManager.getInstance().getAgentId());
    }

    @Override
    public void getResult(AuditInfo auditInfo) {
        // A null reply is ignored, so the earlier auditInfo and rows stay on screen.
        if (auditInfo != null) {
            this.auditInfo = auditInfo;
            initData();
        }
    }
}
