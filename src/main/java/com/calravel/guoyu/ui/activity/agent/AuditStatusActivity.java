/*
 * Records an audit decision, pass or reject, on the application whose `id` arrives in the intent.
 * `flag` picks the mode. Mode 0 passes and may need screenshots, depending on the level id. Mode 1
 * passes and hides the image section. Mode 2 rejects. The image grid shows the uploaded URLs in
 * `datas` plus one trailing "add" cell. The add cell asks for permissions and opens the picker
 * with cropping. `onActivityResult` uploads the cropped file, and `uploadResult` appends the
 * returned URL to `datas`. On submit, the input is checked and the presenter is called;
 * `passResult` or `rejectResult` then returns `RESULT_OK` and finishes.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.calravel.guoyu.model.me.Level;
import com.calravel.guoyu.mvp.interactor.UploadInteractor;
import com.calravel.guoyu.mvp.interactor.agent.AgentInteractor;
import com.calravel.guoyu.mvp.presenter.UploadPresenter;
import com.calravel.guoyu.mvp.presenter.agent.AgentPresenter;
import com.calravel.guoyu.mvp.viewer.UploadTargetViewer;
import com.calravel.guoyu.mvp.viewer.agent.AuditViewer;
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
import java.util.ArrayList;
import java.util.List;

public class AuditStatusActivity extends BaseActivity implements UploadTargetViewer, AuditViewer {
    /**
     * Request code for the picker, matched in `onActivityResult`.
     */
    public static final int IMAGE = 100;
    @BindView(R.id.reason)
    EditText reason;
    @BindView(R.id.pic_view)
    CustomGridView picView;
    @BindView(R.id.img_view)
    LinearLayout imgView;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.progress)
    RoundProgressBarWidthNumber progress;

    @AIPresenter(interactor = AgentInteractor.class, presenter = AgentPresenter.class)
    AgentPresenter presenter;

    private CommonBaseAdapter<String> imgAdapter;
    @AIPresenter(interactor = UploadInteractor.class, presenter = UploadPresenter.class)
    UploadPresenter uploadPresenter;
    /**
     * Read from the "level" extra only in mode 0. `check` reads it as well, and `check` only runs
     * in mode 0.
     */
    private Level level;
    private int flag;
    private int id;
    /**
     * Uploaded image URLs. The grid adapter, `check` and `passAudit` all share this list;
     * `passAudit` sends it as JSON.
     */
    List<String> datas = new ArrayList<>();

    @Override
    public int _ContentView() {
        return R.layout.activity_audit_status;
    }

    @Override
    public void initView() {
        // A missing "flag" extra falls back to 0 (pass mode) and a missing "id" to 0.
        flag = getIntent().getIntExtra("flag", 0);
        id = getIntent().getIntExtra("id", 0);
        switch (flag) {
            case 0:
                initTitle("审核通过");
                level = (Level) getIntent().getSerializableExtra("level");
                // Level ids 1 and 2 hide the screenshot section, and `check` waives the screenshot
                // requirement for the same two ids.
                if (level.getId() == 1 || level.getId() == 2) {
                    imgView.setVisibility(View.GONE);
                } else {
                    imgView.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                initTitle("审核通过");
                imgView.setVisibility(View.GONE);
                break;
            case 2:
                initTitle("驳回申请");
                imgView.setVisibility(View.GONE);
                break;
        }
        imgAdapter = new CommonBaseAdapter<String>(datas, R.layout.layout_img) {
            @Override
            public int getCount() {
                // One cell more than the number of images, for the trailing add cell. For example,
                // 0 images give 1 cell and 3 images give 4.
                return datas.size() == 0 ? 1 : datas.size() + 1;
            }

            @Override
            public String getItem(int position) {
                // Any position at or beyond the image count returns null; that null marks the add
                // cell.
                return datas.size() == 0 || position >= datas.size() ? null : mdatas.get(position);
            }

            @Override
            public void convert(ViewHolder holder, String s) {
                // Chooses the add cell by holder position, not by `s` being null.
                if (datas.size() == 0 || holder.getmPosition() >= datas.size()) {
                    Glide.with(context).load(R.mipmap.add_pic).into((ImageView) holder.getView(R.id.img));
                    holder.getView(R.id.img).setOnClickListener((v) -> {
                        RxPermissions rxPermissions = new RxPermissions(AuditStatusActivity.this);
                        // The picker opens only when both storage and camera permissions are
                        // granted. If either is denied, nothing happens.
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .subscribe((granted) -> {
                                    if (granted) {
                                        // Single selection with cropping. The picked image comes
                                        // back to `onActivityResult` under `IMAGE`.
                                        PictureSelector.create(AuditStatusActivity.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .selectionMode(PictureConfig.SINGLE)
                                                .previewImage(true)
                                                .isCamera(true)
                                                .enableCrop(true)
                                                .freeStyleCropEnabled(true)
                                                .forResult(IMAGE);
                                    }
                                });
                    });
                    holder.getView(R.id.del).setVisibility(View.GONE);
                } else {
                    Glide.with(context).load(s).into((ImageView) holder.getView(R.id.img));
                    holder.getView(R.id.img).setOnClickListener((v) -> {
                        // Opens the full-screen viewer on the tapped image, with every URL so the
                        // user can swipe through them.
                        imageBrower(holder.getmPosition(), (ArrayList<String>) datas);
                    });
                    holder.getView(R.id.del).setVisibility(View.VISIBLE);
                    holder.getView(R.id.del).setOnClickListener((v) -> {
                        // Removes the image by holder position and redraws, so the add cell moves
                        // up one slot.
                        datas.remove(holder.getmPosition());
                        notifyDataSetChanged();
                    });
                }
            }
        };
        picView.setAdapter(imgAdapter);
    }

    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @OnClick({R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                switch (flag) {
                    case 0:
                        // Mode 0 goes through `check`. Mode 2 only needs a non-empty reason.
                        if (check()) {
                            passAudit();
                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(reason.getText())) {
                            LZToast.getInstance(context).showToast("请填写审批意见");
                            return;
                        }
                        rejectAudit();
                        break;
                }
                break;
        }
    }

    private boolean check() {
        if (TextUtils.isEmpty(reason.getText())) {
            LZToast.getInstance(context).showToast("请填写审批意见");
            return false;
        }
        // The empty branch lets levels 1 and 2 pass with no screenshots. Every other level needs
        // at least one uploaded image.
        if (level.getId() == 1 || level.getId() == 2) {
        } else if (datas.size() == 0) {
            LZToast.getInstance(context).showToast("至少上传一张截图");
            return false;
        }
        return true;
    }

    @Override
    public void uploadForTarget(String tag, File file) {
        // The progress bar is handed to the presenter to show upload progress. The overlay stays
        // up until `uploadResult` hides it.
        uploadPresenter.uploadForTarget(tag, file, progress);
        progress.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void uploadResult(String tag, String url) {
        // Only the "img" tag adds to the grid; any other tag just hides the progress views.
        switch (tag) {
            case "img":
                datas.add(url);
                imgAdapter.notifyDataSetChanged();
                break;
        }
        progress.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void passAudit() {
        loading.setVisibility(View.VISIBLE);
        // The URL list is sent as a JSON array string; for example, two URLs become ["u1","u2"].
        presenter.passAudit(SharePreferenceManager.getInstance().getAgentId(),
                id, GsonManager.getInstance().getGson().toJson(datas), reason.getText().toString());
    }

    @Override
    public void rejectAudit() {
        loading.setVisibility(View.VISIBLE);
        presenter.rejectAudit(SharePreferenceManager.getInstance().getAgentId(), id, reason.getText().toString());
    }

    @Override
    public void passResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("提交成功");
        // Hands the launching intent back as result data, so the caller gets its own extras, such
        // as "id", back with `RESULT_OK`.
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void rejectResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("提交成功");
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        loading.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Uploads the cropped file of the first selection; with single selection that
                    // is the only item.
                    uploadForTarget("img", new File(selectList.get(0).getCutPath()));
                    break;
            }
        }
    }
}
