/*
 * Shows one level-upgrade application either to its applicant or to the reviewing agent, chosen by
 * the "type" extra that initView reads. initView fills the header and sets up the history list.
 * Every onResume calls getAuditDetail, which shows the loading overlay and asks the presenter for
 * the detail by stored agent id and the "id" extra. The answer arrives in getResult, or in error,
 * and fills the history, the apply time, the requested level and, when present, the sub-agent's
 * data through initData. The bottom buttons open AuditStatusActivity or AuditAddActivity for a
 * result, or cancel the application through cancelApply and cancelResult. getResult indexes into
 * the static levelList, which initView passes to AuditHistoryActivity.setLevel, and needs at least
 * five entries there.
 */
package com.calravel.guoyu.ui.activity.me;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.agent.SubAuditInfo;
import com.calravel.guoyu.model.me.AuditDetail;
import com.calravel.guoyu.model.me.AuditHistory;
import com.calravel.guoyu.model.me.Level;
import com.calravel.guoyu.model.me.User;
import com.calravel.guoyu.mvp.interactor.me.AuditInteractor;
import com.calravel.guoyu.mvp.presenter.me.AuditPresenter;
import com.calravel.guoyu.mvp.viewer.me.AuditDetailViewer;
import com.calravel.guoyu.mvp.viewer.me.CancelApplyViewer;
import com.calravel.guoyu.ui.activity.agent.AuditStatusActivity;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.activity.PhotoActivity;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration2;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AuditDetailActivity extends BaseActivity implements AuditDetailViewer, CancelApplyViewer {

  @BindView(R.id.bond) TextView bond;
    /**
     * Request codes for the child activities started in onViewClicked, matched again in
     * onActivityResult.
     */
    private static final int CONFIRM = 1;
    private static final int REJECT = 2;
    private static final int AGAIN = 3;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.mobile) TextView mobile;
    @BindView(R.id.wechat) TextView wechat;
    @BindView(R.id.current_level) TextView currentLevel;
    @BindView(R.id.parent_name) TextView parentName;
    @BindView(R.id.level_name) TextView levelName;
    @BindView(R.id.bottom) LinearLayout bottom;
    @BindView(R.id.memo) TextView memo;
    @BindView(R.id.edit_btn_view) LinearLayout editBtnView;
    @BindView(R.id.history_view) LinearLayout historyView;
    @BindView(R.id.audit_history_view) RecyclerView auditHistoryView;
    @BindView(R.id.apply_reason) EditText applyReason;
    @BindView(R.id.apply_time) TextView applyTime;
    @BindView(R.id.pay_img) LinearLayout payImg;
    @BindView(R.id.reject_btn) TextView rejectBtn;
    @BindView(R.id.confirm_btn) TextView confirmBtn;
    @BindView(R.id.submit_btn) TextView submitBtn;
    @BindView(R.id.loading) RelativeLayout loading;
    @BindView(R.id.scroll_view) CustomScrollerView scrollView;
    /**
     * Set up through the AIPresenter annotation with AuditInteractor; getAuditDetail and
     * cancelApply call it, and its answers come back through getResult, cancelResult or error.
     */
    @AIPresenter(interactor = AuditInteractor.class, presenter = AuditPresenter.class)
    AuditPresenter presenter;

    /**
     * Read only in "user" mode; 1 means the applicant may re-edit or cancel, which shows both
     * bottom buttons and enables their click handling.
     */
    private int flag;

    /**
     * Either "user" or "agent"; initView and onViewClicked both switch on it, and any other value
     * takes neither branch.
     */
    private String type;

    /**
     * Read only in "agent" mode: 1 shows the confirm and reject buttons, 2 and 3 hide the bottom
     * bar, and any other value leaves the bar visible with no button changes.
     */
    private int status;

    /**
     * First holds the label of the current level, then getResult replaces it with the requested
     * level's name.
     */
    private String level_name = "";

    /**
     * Formats the millisecond timestamps of both history entries and the apply time.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private User user;

    /**
     * Requested level picked from levelList in getResult; null until the first result, yet passed
     * to both child activities.
     */
    private Level level;

    private SubAuditInfo subAuditInfo;

    private AuditDetail auditDetail;

    /**
     * Static, so the same list is shared by every instance of this activity.
     */
    private static List<Level> levelList = new ArrayList<>();

    private List<AuditHistory> auditList = new ArrayList<>();

    private RecycleViewBaseAdapter<AuditHistory> adapter;

    /**
     * Identifies the application in every presenter call and every child activity; defaults to 0
     * when the "id" extra is missing.
     */
    private int proccess_id;

    @BindView(R.id.user_id) TextView userId;

    @Override
    public int _ContentView() {
        return R.layout.activity_audit_add;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        payImg.setVisibility(View.GONE);
        applyReason.setEnabled(false);
        historyView.setVisibility(View.VISIBLE);
        user = UserManager.getInstance().getUser();
        switch (type){
            case "user":
                flag = getIntent().getIntExtra("flag",0);

                bottom.setVisibility(View.GONE);

                // In "user" mode the stored agent id is shown; initData later overwrites it with
                // the sub-agent's id when the detail carries sub-audit info.
                userId.setText("" + SharePreferenceManager.getInstance().getAgentId());
                name.setText(user.getName());
                mobile.setText(user.getMobile());
                wechat.setText(user.getWechat());
                // A level type without a case here leaves level_name at its previous value, "" on
                // first use.
                switch (User.Type.fromInteger(user.getLevel())){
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
                parentName.setText(user.getParentName());

                // Re-editable application: the bottom bar comes back with confirm relabelled to
                // re-edit and submit, and reject relabelled to cancel the upgrade.
                if (flag == 1){
                    bottom.setVisibility(View.VISIBLE);
                    submitBtn.setVisibility(View.GONE);
                    editBtnView.setVisibility(View.VISIBLE);
                    confirmBtn.setText("重新编辑提交");
                    rejectBtn.setText("取消升级");
                }

                break;
            case "agent":

                status = getIntent().getIntExtra("status",0);
                submitBtn.setVisibility(View.GONE);
                bottom.setVisibility(View.VISIBLE);
                // The bottom bar was just made visible, so only status 2 and 3 hide it again.
                switch (status){
                    case 1:
                        editBtnView.setVisibility(View.VISIBLE);
                        confirmBtn.setText("确认通过");
                        rejectBtn.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        bottom.setVisibility(View.GONE);
                        break;
                    case 3:
                        bottom.setVisibility(View.GONE);
                        break;
                }

                break;
        }

        // Hands over the static list that getResult later indexes by position.
        AuditHistoryActivity.setLevel(levelList);

        proccess_id = getIntent().getIntExtra("id",0);
        initTitle("授权申请详情");

        adapter = new RecycleViewBaseAdapter<AuditHistory>(auditList,R.layout.layout_audit_history_item) {
            @Override
            public void convert(RecycleViewHolder holder, AuditHistory auditHistory) {
                // Layout params are reset on each bind so every row fills the list width and wraps
                // its height.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
                String name = null;
                String status = null;
                // Level codes 1 to 7 map to labels; any other code leaves name null, so the row's
                // level text is set to null.
                switch (auditHistory.getAuditAgentLevel()){
                    case 1:
                        name =  "天使";
                        break;
                    case 2:
                        name =  "皇冠";
                        break;
                    case 3:
                        name =  "一级";
                        break;
                    case 4:
                        name =  "市级";
                        break;
                    case 5:
                        name =  "省级";
                        break;
                    case 6:
                        name =  "总部";
                        break;
                    case 7:
                        name =  "未授权";
                        break;
                }

                // State -1 is rejected, 0 shows blank, 1 submitted, 2 passed; other values leave
                // status null.
                switch (auditHistory.getState()){
                    case -1:
                        status = "已驳回";
                        break;
                    case 0:
                        status = "";
                        break;
                    case 1:
                        status = "已提交";
                        break;
                    case 2:
                        status = "已通过";
                        break;

                }

                String date;
                // A zero timestamp is shown as a dash rather than formatted as the epoch.
                if (auditHistory.getUpdateDate() == 0){
                    date = "——";
                }else {
                    date = format.format(new Date(auditHistory.getUpdateDate()));
                }

                holder.setText(R.id.agent_level,name)
                        .setText(R.id.status,status)
                        .setText(R.id.agent_name,auditHistory.getAuditAgentName())
                        .setText(R.id.time, date);

                // The reason view is hidden when empty so a recycled row does not keep a previous
                // entry's reason on screen.
                if (auditHistory.getReason() != null && !auditHistory.getReason().equals("")){
                    holder.getView(R.id.reason).setVisibility(View.VISIBLE);
                    holder.setText(R.id.reason,auditHistory.getReason());
                }else {
                    holder.getView(R.id.reason).setVisibility(View.GONE);
                }

                if (auditHistory.getImg() != null && !auditHistory.getImg().equals("")){
                    holder.getView(R.id.img_view).setVisibility(View.VISIBLE);
                    // One tile per proof image (comma-separated); a recycled holder drops its old tiles.
                    LinearLayout imgView = holder.getView(R.id.img_view);
                    imgView.removeAllViews();
                    // "a.jpg,b.jpg" gives two tiles; String.split drops trailing empty strings, so
                    // "a.jpg," gives only one.
                    for (String url : auditHistory.getImg().split(",")) {
                        ImageView img = new ImageView(context);
                        // Every tile in the row gets the same id.
                        img.setId(R.id.img);
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The 8 dp right padding sits inside each 88 by 80 dp tile and spaces the
                        // tiles apart.
                        img.setPadding(0, 0, LZUtils.dipToPix(context, 8), 0);
                        imgView.addView(img, LZUtils.dipToPix(context, 88), LZUtils.dipToPix(context, 80));
                        Glide.with(context).load(url).into(img);
                        // Each tile opens PhotoActivity with its own URL, captured per loop
                        // iteration.
                        img.setOnClickListener(v -> startActivity(new Intent(context, PhotoActivity.class).putExtra("url",url)));
                    }
                }else {
                    holder.getView(R.id.img_view).setVisibility(View.GONE);
                }
            }
        };
        auditHistoryView.setAdapter(adapter);
        auditHistoryView.setLayoutManager(new FullyLinearLayoutManager(this));        auditHistoryView.addItemDecoration(new MarginDecoration2(this));
    }

    /**
     * Replaces the header with the sub-agent's data; called only from getResult when the detail
     * carries sub-audit info, so it overrides what initView set in "user" mode.
     */
    private void initData(){
        userId.setText(String.valueOf(subAuditInfo.getSubAgentId()));

        name.setText(subAuditInfo.getSubAgentname());
        mobile.setText(subAuditInfo.getSubAgentMobile());
        wechat.setText(subAuditInfo.getSubAgentWechat());

        // As in initView, an unmatched level type keeps the previous level_name, here the
        // requested level's name from getResult.
        switch (User.Type.fromInteger(subAuditInfo.getSubAgentLevel())){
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
        parentName.setText(subAuditInfo.getSubAgentParent());
        // The bond amount is formatted by priceFormat and given a currency suffix.
        bond.setText(LZUtils.priceFormat(subAuditInfo.getSubAgentBond()) + "元");
    }

    @OnClick({R.id.reject_btn, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reject_btn:
                Intent intent;
                switch (type){
                    case "user":
                        // Reject in "user" mode does something only when flag is 1; the cancel
                        // request is sent only after the dialog is confirmed.
                        if (flag == 1) {
                            new AlertDialog.Builder(context)
                                    .setMessage("确定取消升级？")
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        cancelApply();
                                        dialog.dismiss();
                                    })
                                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                    .create()
                                    .show();
                        }
                        break;
                    case "agent":
                        // AuditStatusActivity receives the application id with flag 2 for reject
                        // and, below, flag 0 for confirm.
                        intent = new Intent(context, AuditStatusActivity.class);
                        intent.putExtra("id",proccess_id);
                        intent.putExtra("flag",2);
                        startActivityForResult(intent,REJECT);
                        break;
                }

                break;
            case R.id.confirm_btn:
                switch (type){
                    case "user":
                        if (flag == 1) {
                            // Passes level and auditDetail, which stay null if getResult has not
                            // yet delivered a detail.
                            intent = new Intent(context, AuditAddActivity.class);
                            intent.putExtra("level", level);
                            intent.putExtra("detail", auditDetail);
                            intent.putExtra("id", proccess_id);
                            startActivityForResult(intent,AGAIN);
                        }
                        break;
                    case "agent":
                        intent = new Intent(context, AuditStatusActivity.class);
                        intent.putExtra("id",proccess_id);
                        intent.putExtra("flag",0);
                        intent.putExtra("level",level);
                        startActivityForResult(intent,CONFIRM);
                        break;
                }
                break;
        }
    }

    /**
     * Refetches on every resume, so returning from a child activity reloads the current state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAuditDetail();
    }

    @Override
    public void getAuditDetail() {
        // The overlay is hidden again in getResult or error.
        loading.setVisibility(View.VISIBLE);
        presenter.getAuditDetail(SharePreferenceManager.getInstance().getAgentId(),proccess_id);
    }

    @Override
    public void getResult(AuditDetail auditDetail) {
        // A null detail changes nothing but still reaches the line that hides the loading overlay.
        if (auditDetail != null){
            this.auditDetail = auditDetail;
            // The list is refilled in place because the adapter holds this same list instance.
            if (auditDetail.getAuditList() != null){
                auditList.clear();
                auditList.addAll(auditDetail.getAuditList());
                adapter.notifyDataSetChanged();
            }

            applyReason.setText(auditDetail.getApplyReason());

            String time;
            // A zero apply time is shown as a dash.
            if (auditDetail.getApplyTime() == 0){
                time = "——";
            }else {
                time = format.format(new Date(auditDetail.getApplyTime()));
            }
            applyTime.setText(time);

            // Requested levels map to levelList in reverse order: PROVINCE is index 0, CITY_LEVEL
            // 1, ONE_LEVEL 2, CROWN 3, ANGEL 4; any other type keeps the previous level, which is
            // null on the first result.
            switch (User.Type.fromInteger(auditDetail.getApplyLevel())){
                case ANGEL:
                    level = levelList.get(4);
                    break;
                case CROWN:
                    level = levelList.get(3);
                    break;
                case ONE_LEVEL:
                    level = levelList.get(2);
                    break;
                case CITY_LEVEL:
                    level = levelList.get(1);
                    break;
                case PROVINCE:
                    level = levelList.get(0);
                    break;
            }
            level_name = level.getName();
            // The title takes the first two characters of the level name; a name shorter than two
            // characters would make substring throw.
            initTitle(level_name.substring(0, 2) + "授权申请详情");
            levelName.setText(level_name);
            memo.setText(level.getMemo());

            // Sub-audit info is present only for some details; without it the header keeps the
            // values from initView.
            if (auditDetail.getSubAuditInfo() != null){
                subAuditInfo = auditDetail.getSubAuditInfo();
                initData();
            }
        }
        loading.setVisibility(View.GONE);
    }

    /**
     * Clears the loading overlay that getAuditDetail or cancelApply showed, after the base
     * handling of the message.
     */
    @Override
    protected void error(String msg) {
        super.error(msg);
        loading.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three request codes have the same effect: once a child activity reports success, the
        // bottom bar is hidden, and the following onResume refetches the detail.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case CONFIRM:
                    bottom.setVisibility(View.GONE);
                    break;
                case REJECT:
                    bottom.setVisibility(View.GONE);
                    break;
                case AGAIN:
                    bottom.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void cancelApply() {
        loading.setVisibility(View.VISIBLE);
        presenter.cancel(SharePreferenceManager.getInstance().getAgentId(),proccess_id);
    }

    @Override
    public void cancelResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("取消成功");
        finish();
    }
}
