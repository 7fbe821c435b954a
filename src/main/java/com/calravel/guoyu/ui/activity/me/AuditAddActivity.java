/*
 * Shows an agent-level authorization form and submits it either as a new application or as an
 * approval of an existing one. initView reads the requested Level, an optional AuditDetail and an
 * id from the launching Intent. Without a detail, the form is filled from the logged-in user; with
 * one, it is filled from the detail's sub-agent info. Payment screenshots are picked with
 * PictureSelector, come back through onActivityResult, are uploaded by uploadPresenter, and their
 * URLs collect in datas, which backs the grid adapter. On submit, check validates the form, then
 * addAudit or passAudit sends datas as JSON, and the result callbacks hide the loading overlay and
 * finish.
 */
package com.calravel.guoyu.ui.activity.me;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.GsonManager;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.me.AuditApplyCondition;
import com.calravel.guoyu.model.me.AuditDetail;
import com.calravel.guoyu.model.me.Level;
import com.calravel.guoyu.model.me.User;
import com.calravel.guoyu.mvp.interactor.UploadInteractor;
import com.calravel.guoyu.mvp.interactor.agent.AgentInteractor;
import com.calravel.guoyu.mvp.interactor.me.AuditInteractor;
import com.calravel.guoyu.mvp.presenter.UploadPresenter;
import com.calravel.guoyu.mvp.presenter.agent.AgentPresenter;
import com.calravel.guoyu.mvp.presenter.me.AuditPresenter;
import com.calravel.guoyu.mvp.viewer.UploadTargetViewer;
import com.calravel.guoyu.mvp.viewer.agent.AuditViewer;
import com.calravel.guoyu.mvp.viewer.me.AuditAddViewer;
import com.calravel.guoyu.ui.baseAdapter.CommonBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.ViewHolder;
import com.calravel.softstaolibrary.library.activity.ImagePagerActivity;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AuditAddActivity extends BaseActivity implements AuditAddViewer,UploadTargetViewer,AuditViewer{;

        @BindView(R.id.user_id)
        TextView  userId;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.mobile)
        TextView mobile;
        @BindView(R.id.wechat)
        TextView wechat;
        @BindView(R.id.current_level)
        TextView currentLevel;
        @BindView(R.id.parent_name)
        TextView parentName;
        @BindView(R.id.apply_time)
        TextView applyTime;
        @BindView(R.id.apply_reason)
        EditText applyReason;
        @BindView(R.id.bond)
        TextView bond;
        @BindView(R.id.pay_img_view)
        CustomGridView payImgView;
        @BindView(R.id.level_name)
        TextView levelName;
        @BindView(R.id.memo)
        TextView memo;
        @BindView(R.id.scroll_view)
        CustomScrollerView scrollView;
        @BindView(R.id.loading)
        RelativeLayout loading;
        @BindView(R.id.progress_layout)
        RelativeLayout progressLayout;
        @BindView(R.id.progress)
        RoundProgressBarWidthNumber progress;
        @BindView(R.id.pay_img)
        LinearLayout payImg;
    /**
     * Audit id from the "id" Intent extra, 0 when absent; only the approval path in passAudit
     * sends it.
     */
    private int id;

    /**
     * Each presenter is injected through its AIPresenter annotation together with the named
     * interactor: presenter adds applications, uploadPresenter uploads screenshots, and
     * agentPresenter approves.
     */
    @AIPresenter(interactor = AuditInteractor.class, presenter = AuditPresenter.class)
    AuditPresenter presenter;
    @AIPresenter(interactor = UploadInteractor.class, presenter = UploadPresenter.class)
    UploadPresenter uploadPresenter;
    @AIPresenter(interactor = AgentInteractor.class, presenter = AgentPresenter.class)
    AgentPresenter agentPresenter;
    private User user;
    /**
     * Display label for the applicant's current level, set by the switches in initView; it stays
     * "" when the level type matches none of the listed cases.
     */
    private String level_name = "";
    private Level level;
    private AuditDetail auditDetail;
    /**
     * One request object, filled field by field in addAudit just before it is sent.
     */
    private AuditApplyCondition condition = new AuditApplyCondition();
    /**
     * Formats the apply time shown in the form, using the device's default time zone.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private CommonBaseAdapter<String> imgAdapter;
    /**
     * Uploaded screenshot URLs in upload order. The same list backs imgAdapter and is serialized
     * for both submit paths, so every change must be followed by notifyDataSetChanged.
     */
    List<String> datas = new ArrayList<>();

    /**
     * Request code for the picture selector, matched in onActivityResult.
     */
    public final static int IMAGE = 100;

    @Override
    public int _ContentView() {
        return R.layout.activity_audit_add;
    }

    @Override
    public void initView() {
        // The "level" extra is required. The title takes the first two characters of its name, so
        // the name must have at least two characters.
        level = (Level) getIntent().getSerializableExtra("level");
        initTitle(level.getName().substring(0,2)+"授权申请");
        levelName.setText(level.getName());
        memo.setText(level.getMemo());
        bond.setText(level.getBond());
        id = getIntent().getIntExtra("id",0);
        auditDetail = (AuditDetail) getIntent().getSerializableExtra("detail");
        // Levels with id 1 or 2 hide the screenshot section, and check skips the screenshot
        // requirement for the same ids, so the two conditions must change together.
        if(level.getId()==1||level.getId()==2){
            payImg.setVisibility(View.GONE);
        }
        // No detail means the user is applying for themselves: the fields come from UserManager
        // and the stored agent id, and the apply time is the current moment.
        if(auditDetail==null){
            user = UserManager.getInstance().getUser();
            userId.setText(SharePreferenceManager.getInstance().getAgentId()+"");
            name.setText(user.getName());
            mobile.setText(user.getMobile());
            wechat.setText(user.getWechat());
            switch (User.Type.fromInteger(user.getLevel())) {
                case ANGEL:
                    level_name =  "天使";
                    break;
                case CROWN:
                    level_name =  "皇冠";
                    break;
                case ONE_LEVEL:
                    level_name =  "一级";
                    break;
                case CITY_LEVEL:
                    level_name =  "市级";
                    break;
                case PROVINCE:
                    level_name =  "省代";
                    break;
                case HEADQUARTER:
                    level_name =  "总部";
                    break;
                case UNAGENT:
                    level_name =  "未授权";
                    break;
            }

            currentLevel.setText(level_name);
            parentName.setText(user.getParentName());
            applyTime.setText(format.format(new Date(System.currentTimeMillis())));
        }else{
            userId.setText(auditDetail.getSubAuditInfo().getSubAgentId()+"");
            name.setText(auditDetail.getSubAuditInfo().getSubAgentname());
            mobile.setText(auditDetail.getSubAuditInfo().getSubAgentMobile());
            wechat.setText(auditDetail.getSubAuditInfo().getSubAgentWechat());
            switch (User.Type.fromInteger(auditDetail.getSubAuditInfo().getSubAgentLevel())) {
                case ANGEL:
                    level_name =  "天使";
                    break;
                case CROWN:
                    level_name =  "皇冠";
                    break;
                case ONE_LEVEL:
                    level_name =  "一级";
                    break;
                case CITY_LEVEL:
                    level_name =  "市级";
                    break;
                case PROVINCE:
                    level_name =  "省代";
                    break;
                case HEADQUARTER:
                    level_name =  "总部";
                    break;
                case UNAGENT:
                    level_name =  "未授权";
                    break;
            }
            currentLevel.setText(level_name);
            parentName.setText(auditDetail.getSubAuditInfo().getSubAgentParent());
            applyTime.setText(format.format(new Date(auditDetail.getApplyTime())));
            applyReason.setText(auditDetail.getApplyReason());
        }

        // The grid shows one cell per URL in datas plus a trailing add cell.
        imgAdapter = new CommonBaseAdapter<String>(datas,R.layout.layout_img) {
            // For example, 2 URLs give 3 cells: positions 0 and 1 show images and position 2 is
            // the add button. An empty list gives the add cell alone.
            @Override
            public int getCount() {
                // 末尾多一格用于添加图片
                return datas.size()==0?1:datas.size()+1;
            }

            // Returns null for the trailing add cell, so convert receives a null item there.
            @Override
            public String getItem(int position) {
                return  datas.size()==0?null:(position<datas.size()?mdatas.get(position):null);
            }

            // The cell type is chosen by holder position, not by item. A position at or beyond
            // datas.size() is the add cell, which first requests storage and camera permissions.
            // It then opens a single-image gallery with camera and free cropping, whose result
            // returns under IMAGE.
            @Override
            public void convert(ViewHolder holder, String item) {
                if (datas.size()==0||holder.getmPosition()>=datas.size()) {
                    Glide.with(context).load(R.mipmap.add_pic).into((ImageView) holder.getView(R.id.img));
                    holder.getView(R.id.img).setOnClickListener(v ->
                            new RxPermissions(AuditAddActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe( aBoolean -> {
                                if (aBoolean) {
                                    PictureSelector.create(AuditAddActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .selectionMode(PictureConfig.SINGLE) // 单选
                                            .previewImage(true)
                                            .isCamera(true)
                                            .enableCrop(true)
                                            .freeStyleCropEnabled(true)
                                            .forResult(IMAGE);
                                }
                            }));
                    holder.getView(R.id.del).setVisibility(View.GONE);
                }else {
                    // An image cell loads its URL, and a tap opens the pager at its index. The
                    // cast holds because datas is created as an ArrayList.
                    Glide.with(context).load(item).into((ImageView) holder.getView(R.id.img));
                    holder.getView(R.id.img).setOnClickListener(v->imageBrower(holder.getmPosition(), (ArrayList<String >) datas));
                    holder.getView(R.id.del).setVisibility(View.VISIBLE);
                    holder.getView(R.id.del).setOnClickListener(v -> {
                        // Removes by index, so later images shift down one place and the add cell
                        // moves up.
                        datas.remove(holder.getmPosition());
                        notifyDataSetChanged();
                    });
                }
            }
        };
        payImgView.setAdapter(imgAdapter);
    }

    /**
     * Opens ImagePagerActivity with the whole URL list and the index to start on.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }
    @Override
    public void addAudit() {
        // The overlay stays up until addResult or error hides it.
        loading.setVisibility(View.VISIBLE);
        condition.setAgentId(SharePreferenceManager.getInstance().getAgentId());
        condition.setApplyLevel(level.getId());
        condition.setApplyReason(applyReason.getText().toString());
        // Gson writes the list as a JSON array of strings, e.g. ["u1","u2"]; an empty list gives
        // [].
        condition.setApplyPayImg(GsonManager.getInstance().getGson().toJson(datas));
        presenter.addAudit(condition);
    }

    @Override
    public void passAudit() {
        loading.setVisibility(View.VISIBLE);
        // Sends the reviewer's own agent id, the audit id from the Intent, the screenshots JSON
        // and the reason text.
        agentPresenter.passAudit(SharePreferenceManager.getInstance().getAgentId(), id,GsonManager.getInstance().getGson().toJson(datas), applyReason.getText().toString());
    }

    @Override
    public void rejectAudit() {

    }

    /**
     * Returns RESULT_OK with the launching Intent, so the caller's onActivityResult sees success
     * along with the original extras.
     */
    @Override
    public void passResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("提交成功");
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void rejectResult(Object result) {

    }

    /**
     * Finishes without setResult, so the caller receives RESULT_CANCELED.
     */
    @Override
    public void addResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("提交成功");
        finish();
    }

    /**
     * After validation, the path is chosen by whether a detail was supplied: none adds a new
     * application, otherwise the existing one is approved.
     */
    @OnClick(R.id.submit_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                if (check()) {
                    if(auditDetail==null){
                        addAudit();
                    }else {
                        passAudit();
                    }
                }
                break;
        }
    }

    /**
     * Requires a non-empty reason, and at least one screenshot except for level ids 1 and 2. For
     * example, level id 3 with an empty datas fails with a toast.
     */
    private boolean check() {
        if (TextUtils.isEmpty(applyReason.getText())) {
            LZToast.getInstance(context).showToast("申请理由不能为空");
            return false;
        }
        if(level.getId()!=1&&level.getId()!=2&&datas.size()==0){
            LZToast.getInstance(context).showToast("至少上传一张截图");
            return false;
        }
        return true;
    }

    /**
     * Hides the overlay after a failed request so the form can be submitted again; the base class
     * handles the message.
     */
    @Override
    protected void error(String msg) {
        super.error(msg);
        loading.setVisibility(View.GONE);
    }

    /**
     * The progress widget is handed to the presenter to update during the upload, and the tag is
     * echoed back to uploadResult.
     */
    @Override
    public void uploadForTarget(String tag, File file) {
        uploadPresenter.uploadForTarget(tag,file,progress);
        progress.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only the "img" tag appends the URL, at the end of datas, so the new image appears just
     * before the add cell. The progress views are hidden for every tag.
     */
    @Override
    public void uploadResult(String tag, String url) {
        switch (tag){
            case "img":
                if(datas.size()!=0){
                    datas.add(url);
                }else {
                    datas.add(url);
                }
                imgAdapter.notifyDataSetChanged();
                break;
        }
        progress.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful IMAGE result is handled. Selection is single, so the first item is
        // taken, and its crop path is used because cropping is enabled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 上传裁剪后的图片
                    uploadForTarget("img", new File(selectList.get(0).getCutPath()));
                    break;
            }
        }
    }
}
