/*
 * Shows the signed-in user's profile and handles avatar changes and log out. Each onResume reads
 * the user from UserManager and refills every field, so changes made on the edit or address
 * screens appear on return. Changing the avatar runs a chain: a permission request, then the
 * picture selector with cropping, onActivityResult, an upload through UploadPresenter, and on
 * success an updateInfo call through UserInfoPresenter whose reply replaces the stored user. The
 * user loaded in initData is also what error falls back to. Log out clears the cookies, the stored
 * user, the push alias and the agent id before opening the login screen.
 */
package com.calravel.guoyu.ui.activity.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.igexin.sdk.PushManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.me.PersonalInfo;
import com.calravel.guoyu.model.me.User;
import com.calravel.guoyu.model.me.UserCondition;
import com.calravel.guoyu.mvp.interactor.UploadInteractor;
import com.calravel.guoyu.mvp.interactor.me.UserInfoInteractor;
import com.calravel.guoyu.mvp.presenter.UploadPresenter;
import com.calravel.guoyu.mvp.presenter.me.UserInfoPresenter;
import com.calravel.guoyu.mvp.viewer.UploadTargetViewer;
import com.calravel.guoyu.mvp.viewer.me.UpdateInfoViewer;
import com.calravel.guoyu.ui.activity.LoginActivity;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class UserInfoActivity extends BaseActivity implements UploadTargetViewer, UpdateInfoViewer {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.user_id)
    TextView userId;
    @BindView(R.id.referee)
    TextView referee;
    @BindView(R.id.auditDate)
    TextView auditDate;
    /**
     * Formatted audit date, or a dash when the stored value is 0.
     */
    private String audit_date;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.levelDate)
    TextView levelDate;
    /**
     * Text for the level-up date and the level's display name; level_name keeps its earlier value
     * when no case in initData matches.
     */
    private String level_date, level_name;
    @BindView(R.id.idCardNo)
    TextView idCardNo;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.payee)
    TextView payee;
    @BindView(R.id.accountPayee)
    TextView accountPayee;
    @BindView(R.id.openingBank)
    TextView openingBank;
    @BindView(R.id.bond)
    TextView bond;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.progress)
    RoundProgressBarWidthNumber progress;

    @AIPresenter(presenter = UploadPresenter.class, interactor = UploadInteractor.class)
    UploadPresenter uploadPresenter;

    @AIPresenter(presenter = UserInfoPresenter.class, interactor = UserInfoInteractor.class)
    UserInfoPresenter presenter;

    private User user;
    /**
     * Reused for every update. Only the avatar is set on it in this class, and the agent id is set
     * again on each updateInfo call.
     */
    private UserCondition condition = new UserCondition();
    /**
     * Formats both the audit date and the level date to minute precision, in the device's default
     * time zone.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Request code given to the picture selector; onActivityResult only handles results that carry
     * it.
     */
    public static final int IMAGE = 100;


    @Override
    public int _ContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        initTitle("个人资料");
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // Assumes UserManager holds a user at this point; the getters below are called on it with
        // no null check.
        user = UserManager.getInstance().getUser();
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(context).load(user.getAvatar()).apply(new RequestOptions().centerCrop()).into(avatar);
        } else {
            avatar.setImageResource(R.mipmap.default_avatar);
        }
        name.setText(user.getName());
        userId.setText("用户ID：" + SharePreferenceManager.getInstance().getAgentId());
        referee.setText(user.getReferee());
        // 0 means no date and shows a dash. Any other value is read as milliseconds since the
        // epoch and printed in the yyyy-MM-dd HH:mm pattern.
        audit_date = user.getAuditDate() == 0 ? "——" :
                format.format(new Date(user.getAuditDate()));
        auditDate.setText(audit_date);
        // Maps the numeric level through User.Type to the name used in the level label below; a
        // level that matches no case leaves level_name unchanged.
        switch (User.Type.fromInteger(user.getLevel())) {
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
        level.setText("升级为" + level_name + "时间");
        level_date = user.getLevelDate() == 0 ? "——" :
                format.format(new Date(user.getLevelDate()));
        levelDate.setText(level_date);
        idCardNo.setText(user.getIdCardNo());
        // Only 1 and 2 set the text; any other value leaves whatever the sex view already shows.
        switch (user.getSex()) {
            case 1:
                sex.setText("男");
                break;
            case 2:
                sex.setText("女");
                break;
        }
        mobile.setText(user.getMobile());
        wechat.setText(user.getWechat());
        qq.setText(user.getQq());
        payee.setText(user.getPayee());
        accountPayee.setText(user.getAccountPayee());
        openingBank.setText(user.getOpeningBank());
        // The bond amount goes through LZUtils.priceFormat and is followed by the currency unit.
        bond.setText(LZUtils.priceFormat(user.getBond()) + "元");

    }

    @OnClick({R.id.avatar, R.id.address, R.id.idCardNo_view, R.id.sex_view,
            R.id.wechat_view, R.id.qq_view, R.id.payee_view, R.id.accountPayee_view, R.id.openingBank_view, R.id.log_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                // Storage and camera are requested together. The Boolean is true only when both
                // are granted; if either is refused, nothing happens.
                RxPermissions permissions = new RxPermissions(this);
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).
                        subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    // Picks a single image, with a camera option and free-form
                                    // cropping; the chosen picture comes back to onActivityResult
                                    // under IMAGE.
                                    PictureSelector.create(UserInfoActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .selectionMode(PictureConfig.SINGLE)// 单选或多选
                                            .previewImage(true)// 是否可预览图片
                                            .isCamera(true)// 是否显示拍照按钮
                                            .enableCrop(true)// 是否裁剪
                                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                            .forResult(IMAGE);
                                }
                            }
                        });

                break;
            case R.id.address:
                startActivity(new Intent(context, AddressListActivity.class));
                break;
            case R.id.idCardNo_view:
            case R.id.sex_view:
            case R.id.wechat_view:
            case R.id.qq_view:
            case R.id.payee_view:
            case R.id.accountPayee_view:
            case R.id.openingBank_view:
                // All these rows open the same edit screen; the new values appear when onResume
                // reloads the user on return.
                startActivity(new Intent(context, UserInfoEditActivity.class));
                break;
            case R.id.log_out:
                CookieSyncManager.createInstance(getApplicationContext());  //Create a singleton CookieSyncManager within a context
                CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
                cookieManager.removeAllCookie();// Removes all cookies.
                SharePreferenceManager.getInstance().setCookie("");
                UserManager.getInstance().setUser(null);
                // The push alias is the agent id, so it must be unbound before the id is reset to
                // 0 just below.
                PushManager.getInstance().unBindAlias(context, String.valueOf(SharePreferenceManager.getInstance().getAgentId()), true);
                SharePreferenceManager
                        .getInstance()
                        .setAgentId(0);
                startActivity(new Intent(context, LoginActivity.class));
                // Finishing removes this screen, so going back from the login screen does not
                // return to the logged-out profile.
                finish();
                break;
        }

    }

    @Override
    public void uploadForTarget(String tag, File file) {
        // The progress bar is handed to the presenter for the upload; it and its container are
        // hidden again in uploadResult or error.
        uploadPresenter.uploadForTarget(tag, file, progress);
        progress.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void uploadResult(String tag, String url) {
        // Only the "avatar" tag leads to a profile update: the new image is shown at once and then
        // saved to the server through updateInfo. The progress views are hidden whatever the tag.
        switch (tag) {
            case "avatar":
                Glide.with(context).load(url).into(avatar);
                condition.setAvatar(url);
                updateInfo();
                break;
        }
        progress.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // Puts back the stored user's avatar, undoing the preview, or the default image when the
        // user has none; user must already have been loaded by initData.
        if (user.getAvatar() != null && !user.getAvatar().equals("")) {
            Glide.with(context).load(user.getAvatar()).into(avatar);
        } else {
            avatar.setImageResource(R.mipmap.default_avatar);
        }
        progress.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateInfo() {
        // The agent id is set on every call because condition is a long-lived object reused across
        // updates.
        condition.setAgentId(SharePreferenceManager.getInstance().getAgentId());
        presenter.updateInfo(condition);
    }

    @Override
    public void updateResult(PersonalInfo personalInfo) {
        // Stores the server's user as the current one, then reloads the avatar from it so the
        // image matches the saved data.
        UserManager.getInstance().setUser(personalInfo.getPersonalInfo());
        Glide.with(context).load(UserManager.getInstance().getUser().getAvatar())
                .apply(new RequestOptions().centerCrop()).into(avatar);
        LZToast.getInstance(context).showToast("修改头像成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMAGE:
                    List<LocalMedia> images;
                    images = PictureSelector.obtainMultipleResult(data);
                    // Uploads the cropped file of the first result; selection is single and
                    // cropping is on, so there is one cropped image.
                    uploadForTarget("avatar", new File(images.get(0).getCutPath()));
                    break;
            }
        }
    }
}
