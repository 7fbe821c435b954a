/*
 * Runs the launch screen. Once the storage-permission prompt is answered, a grant leads to an
 * update check against a remote version endpoint, while a refusal goes straight to the splash flow
 * in welcome(). The update check also falls back to welcome() when the server reports no newer
 * version, when its JSON fails to parse, or when the user cancels an optional update. welcome()
 * either shows a one-time first-run image for a second or, on later starts, asks the presenter for
 * a boot image and runs a per-second skip countdown driven by the shared handler, count and is_can
 * fields. Each exit from the splash flow goes to LoginActivity when there is no stored user or the
 * agent id is 0, and to MainActivity otherwise, then finishes this activity.
 */
package com.calravel.guoyu.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.accept.Accept;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.Image;
import com.calravel.guoyu.mvp.events.NetWorkEvent;
import com.calravel.guoyu.mvp.interactor.LaunchInteractor;
import com.calravel.guoyu.mvp.presenter.LaunchPresenter;
import com.calravel.guoyu.mvp.viewer.LaunchViewer;
import com.calravel.guoyu.utils.CProgressDialogUtils;
import com.calravel.guoyu.utils.HProgressDialogUtils;
import com.calravel.guoyu.utils.UpdateAppHttpUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity implements LaunchViewer {
    @BindView(R.id.seconds)
    TextView seconds;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.image_view)
    RelativeLayout imageView;
    /**
     * Countdown start value. getCount() decrements it once per tick of message 0 and leaves the
     * screen when it reaches 1, so the visible label goes 4, 3, 2 and then 1.
     */
    private int count = 5;

    /**
     * Injected through the AIPresenter annotation together with LaunchInteractor; launch() calls
     * it, and its answers come back through launchResult, error or netWorkError.
     */
    @AIPresenter(presenter = LaunchPresenter.class, interactor = LaunchInteractor.class)
    LaunchPresenter presenter;

    @Override
    public int _ContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        tintManager.setStatusBarTintColor(Color.TRANSPARENT);
        RxPermissions rxPermission = new RxPermissions(this);
        // The update check runs only when storage writing is granted, because updateApp() sets the
        // external storage root as the APK download path; a refusal skips straight to the splash
        // flow.
        rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        updateApp();
                    } else {
                        welcome();
                    }
                });


    }

    private void welcome() {
        // The first-run flag is cleared at once, so only the very first start shows img1, and
        // later starts take the boot-image branch with its countdown.
        if (SharePreferenceManager.getInstance().isFirstIn()) {
            imageView.setVisibility(View.GONE);
            img1.setVisibility(View.VISIBLE);
            SharePreferenceManager.getInstance().setFirstIn(false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Routing rule repeated at every exit: no stored user or an agent id of 0
                    // means LoginActivity, otherwise MainActivity.
                    if (UserManager.getInstance().getUser() == null) {
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        if (SharePreferenceManager.getInstance().getAgentId() == 0) {
                            startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            startActivity(intent);
                        }
                    }
                    // finish() runs after either startActivity so the splash screen is not left
                    // behind the next screen.
                    finish();
                }
            }, 1000);
        } else {
            img1.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 2000 ms the boot image is requested; the countdown only starts once
                    // launchResult answers.
                    launch();
                }
            }, 2000);
        }
    }

    /**
     * Set to true in hasNewApp before the dialog is built, so the update button takes the custom
     * horizontal progress path.
     */
    private boolean isShowDownloadProgress;

    private void updateApp() {
        Map<String, String> params = new HashMap<>();
        params.put("apptype", "android");
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                //更新地址
                .setUpdateUrl("https://update.example/app/api/version/upgrade")
                .setHttpManager(new UpdateAppHttpUtils())
                .setPost(false)
                .setTopPic(R.mipmap.update_bg)
                .setParams(params)
                //设置apk下载路径
                .setTargetPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                .hideDialogOnDownloading(false)
                .build()
                //检测是否有新版本
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String isUpdate = null;
                            String newVersion = null;
                            String apkFileUrl = null;
                            String updateLog = null;
                            String target_size = null;
                            boolean isForce = false;
                            // A missing, empty or "{}" data field leaves the bean with nothing
                            // set, and it is returned as is.
                            if (!TextUtils.isEmpty(jsonObject.optString("data")) && !jsonObject.optString("data").equals("{}")) {
                                JSONObject data_json = new JSONObject(jsonObject.optString("data"));
                                // An update is offered only when the server's versionCode is
                                // strictly above the installed one; a missing versionCode reads as
                                // 0 and yields "No".
                                isUpdate = (data_json.optInt("versionCode") <= AppUpdateUtils.getVersionCode(WelcomeActivity.this.context)) ? "No" : "Yes";
                                // Any non-zero isForce makes the update mandatory, which hides the
                                // cancel button in showDiyDialog.
                                isForce = (data_json.optInt("isForce") == 0) ? false : true;
                                long size = data_json.optLong("packageSize");
                                // Sizes below 1024 are shown as the raw number with a KB suffix.
                                if (size < 1024) {
                                    target_size = String.valueOf(size) + "KB";
                                } else {
                                    // Converts to hundredths of an MB with integer math, e.g. 2560
                                    // becomes 250 and prints as "2.50MB", and 1536 becomes 150 and
                                    // "1.50MB"; anything past two places is truncated, not
                                    // rounded.
                                    size = size * 100 / 1024;
                                    target_size = String.format("%d.%02dMB", size / 100, size % 100);
                                }
                                newVersion = data_json.optString("version");
                                apkFileUrl = data_json.optString("packageUrl");
                                updateLog = data_json.optString("description");
                                updateAppBean
                                        //是否更新Yes,No
                                        .setUpdate(isUpdate)
                                        //新版本号
                                        .setNewVersion(newVersion)
                                        //下载地址
                                        .setApkFileUrl(apkFileUrl)
                                        //更新内容
                                        .setUpdateLog(updateLog)
                                        //大小
                                        .setTargetSize(target_size)
                                        //是否强制更新
                                        .setConstraint(isForce);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On malformed JSON the splash flow starts here, and the empty bean is
                            // still returned to the update manager.
                            welcome();
                        }
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        isShowDownloadProgress = true;
                        showDiyDialog(updateApp, updateAppManager);
                    }

                    @Override
                    public void onBefore() {
                        // A progress dialog covers the network check; onAfter closes it.
                        CProgressDialogUtils.showProgressDialog(WelcomeActivity.this);
                    }

                    @Override
                    public void onAfter() {
                        CProgressDialogUtils.cancelProgressDialog(WelcomeActivity.this);
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp() {
                        // Continues into the splash flow, the same as a refused permission.
                        welcome();
                    }
                });
    }


    /**
     * Held in a field so the button listeners below can dismiss it.
     */
    private AlertDialog dialog;

    private void showDiyDialog(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        dialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        // Outside touches cannot close it, so the user has to pick update or, when allowed,
        // cancel.
        dialog.setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.layout_update_dialog, null);
        dialog.setView(view);
        ((TextView) view.findViewById(R.id.title)).setText(String.format("是否升级到%s版本？", updateApp.getNewVersion()));
        ((TextView) view.findViewById(R.id.package_size)).setText("新版本大小：" + updateApp.getTargetSize());
        ((TextView) view.findViewById(R.id.content)).setText(updateApp.getUpdateLog());
        // The dialog is dismissed once the download is started; welcome() is not called on this
        // path, so the screen stays on the download.
        view.findViewById(R.id.update_btn).setOnClickListener(v -> {
            if (isShowDownloadProgress) {
                //自定义进度条展示
                updateAppManager.download(new DownloadService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        HProgressDialogUtils.showHorizontalProgressDialog(WelcomeActivity.this, "下载进度", false);
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        // Progress is scaled by 100 and rounded, e.g. 0.427 becomes 43.
                        HProgressDialogUtils.setProgress(Math.round(progress * 100));
                    }

                    @Override
                    public void setMax(long total) {

                    }

                    @Override
                    public boolean onFinish(File file) {
                        HProgressDialogUtils.cancel();
                        return true;
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed download shows the message and closes the progress dialog, with
                        // no further routing from here.
                        Toast.makeText(WelcomeActivity.this, msg, Toast.LENGTH_SHORT).show();
                        HProgressDialogUtils.cancel();
                    }
                });
            } else {
                //使用默认的进度
                updateAppManager.download();
            }
            dialog.dismiss();
        });
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel_btn);
        // Cancel starts the splash flow before the dialog closes.
        cancel.setOnClickListener(v -> {
            welcome();
            dialog.dismiss();
        });
        // A forced update hides cancel, leaving no button in the dialog that leads to welcome().
        if (updateApp.isConstraint()) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }

    /**
     * Keeps the countdown running; cleared by getCount at the last step or by the skip button so
     * that no further tick is queued.
     */
    boolean is_can = true;
    /**
     * Handler created along with the activity on the main thread. Message 0 is one countdown tick
     * that updates the skip label and reschedules itself each second while is_can holds.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                seconds.setVisibility(View.VISIBLE);
                // getCount() runs before the label is set, so on the tick where it reaches 1 the
                // next activity has already been started and this one finished.
                seconds.setText("跳过 " + getCount());
                // The listener is reattached on every tick; it routes the same way, then clears
                // is_can and pending ticks so the countdown cannot navigate a second time.
                seconds.setOnClickListener(view -> {
                    if (UserManager.getInstance().getUser() == null) {
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        if (SharePreferenceManager.getInstance().getAgentId() == 0) {
                            startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            startActivity(intent);
                        }
                    }

                    is_can = false;
                    handler.removeMessages(0);
                    finish();
                });
                if (is_can) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    /**
     * Decrements count and returns the new value; when it reaches 1 it performs the exit routing
     * itself. Traced from 5: ticks show 4, 3 and 2, and the fourth tick, about 4 s after
     * launchResult, hits 1 and leaves.
     */
    final int getCount() {
        count--;
        if (count == 1) {
            // stop the countdown loop once the activity is leaving
            is_can = false;
            if (UserManager.getInstance().getUser() == null) {
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                if (SharePreferenceManager.getInstance().getAgentId() == 0) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                }
            }
            finish();
        }

        return count;
    }

    @Override
    public void launch() {
        // Requests the boot image under the "bootdisplay" key; the answer arrives in launchResult,
        // failures in netWorkError or error.
        presenter.launch("bootdisplay");
    }

    @Override
    public void launchResult(Image image) {
        // With no image URL the container is hidden, but the countdown below still starts.
        if (!TextUtils.isEmpty(image.getImgUrl())) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(image.getImgUrl()).into(img);
            img.setOnClickListener(v -> {
                // A tap does something only when the image has a link URL: it opens the web page,
                // cancels the pending tick and closes the splash.
                if (!TextUtils.isEmpty(image.getLinkUrl())) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "详情");
                    intent.putExtra("url", image.getLinkUrl());
                    intent.putExtra("launch", "1");
                    startActivity(intent);
                    handler.removeMessages(0);
                    finish();
                }
            });
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The first tick fires after 1000 ms in both branches.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    @Accept
    public void netWorkError(Object tag, NetWorkEvent netWorkEvent) {
        super.netWorkError(tag, netWorkEvent);
        // A failed boot-image request leaves the splash at once with the shared routing, since no
        // countdown has been started to do it.
        if (UserManager.getInstance().getUser() == null) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            if (SharePreferenceManager.getInstance().getAgentId() == 0) {
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    public void error(Object tag, Object error) {
        super.error(tag, error);
        // Any other presenter error leaves the splash the same way.
        if (UserManager.getInstance().getUser() == null) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            if (SharePreferenceManager.getInstance().getAgentId() == 0) {
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            }
        }
        finish();
    }
}
