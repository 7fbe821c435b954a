/*
 * Collects a recharge amount, proof images and a remark, then sends them as one RechargeCondition
 * through the balance presenter. An input filter shapes the amount as it is typed, and check()
 * tests it against the 100 to 500000 range before submitting. For images, the grid's add cell asks
 * for storage and camera permission and opens a single-image picker with cropping.
 * onActivityResult passes the cropped file to the upload presenter, and uploadResult appends the
 * returned URL to datas, the list behind the grid. After a successful apply, a dialog returns to
 * the main screen. Errors hide the loading overlay.
 */
package com.calravel.guoyu.ui.activity.me;

import android.Manifest;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.calravel.guoyu.model.me.RechargeCondition;
import com.calravel.guoyu.mvp.interactor.UploadInteractor;
import com.calravel.guoyu.mvp.interactor.me.BalanceInteractor;
import com.calravel.guoyu.mvp.presenter.UploadPresenter;
import com.calravel.guoyu.mvp.presenter.me.BalancePresenter;
import com.calravel.guoyu.mvp.viewer.UploadTargetViewer;
import com.calravel.guoyu.mvp.viewer.me.RechargeApplyViewer;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.baseAdapter.CommonBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.ViewHolder;
import com.calravel.guoyu.widget.HintDialog;
import com.calravel.softstaolibrary.library.activity.ImagePagerActivity;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both presenters: RechargeApplyViewer callbacks handle submission and
 * UploadTargetViewer callbacks handle image uploads.
 */
public class RechargeApplyActivity extends BaseActivity implements RechargeApplyViewer, UploadTargetViewer {

    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.pay_img_view)
    CustomGridView payImgView;
    @BindView(R.id.memo)
    EditText memo;
    /**
     * Injected through the AIPresenter annotation, which pairs an interactor with the presenter;
     * only applyRecharge calls it.
     */
    @AIPresenter(interactor = BalanceInteractor.class, presenter = BalancePresenter.class)
    BalancePresenter presenter;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.progress)
    RoundProgressBarWidthNumber progress;
    @AIPresenter(interactor = UploadInteractor.class, presenter = UploadPresenter.class)
    UploadPresenter uploadPresenter;


    /**
     * A single instance is reused, and applyRecharge overwrites all four fields before each call
     * to presenter.apply.
     */
    private RechargeCondition condition = new RechargeCondition();


    @Override
    public int _ContentView() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        initTitle("省级充值申请");
        top.setVisibility(View.GONE);
        money.setHint("请输入金额(最低100，最高500000)");
        // The number class with the decimal flag lets the soft keyboard offer digits and a decimal
        // point; without the signed flag it gives no minus key.
        money.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // A leading "." becomes "0."; once two decimals are typed, more decimals are rejected
        money.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // The substring starts at the dot, so a length of 3 means the dot plus two
                    // digits. For example, "12.34" gives ".34", so a keystroke after the dot is
                    // dropped, while one before it goes in.
                    if (dest.toString().substring(index).length() == 3 && dstart > index) {
                        return "";
                    }
                }
                // Returning null accepts the typed text unchanged, as the InputFilter contract
                // defines.
                return null;
            }
        }});
        imgAdapter = new CommonBaseAdapter<String>(datas, R.layout.layout_img) {
            // One extra cell for the "add picture" button
            @Override
            public int getCount() {
                // With two URLs this returns 3, so positions 0 and 1 show images and position 2 is
                // the add cell; with none it returns 1, so the grid is never empty.
                return datas.size() == 0 ? 1 : datas.size() + 1;
            }

            @Override
            public String getItem(int position) {
                // The add cell has no URL and gets null; other positions read from mdatas.
                return datas.size() == 0 || position >= datas.size() ? null : mdatas.get(position);
            }

            @Override
            public void convert(ViewHolder holder, String s) {
                // Uses the same position test as getCount: the cell past the last URL becomes the
                // add button with the delete icon hidden, and every other cell shows its image
                // with a delete icon.
                if (datas.size() == 0 || holder.getmPosition() >= datas.size()) {
                    Glide.with(context).load(R.mipmap.add_pic).into((ImageView) holder.getView(R.id.img));
                    // RxPermissions emits true only when both permissions are granted; a denial
                    // does nothing.
                    holder.getView(R.id.img).setOnClickListener(v -> new RxPermissions(RechargeApplyActivity.this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(result -> {
                                if (result) {
                                    // The picker allows one image, offers the camera and uses
                                    // free-form cropping; the result returns to onActivityResult
                                    // under request code IMAGE, which reads the cropped path.
                                    PictureSelector.create(RechargeApplyActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .selectionMode(PictureConfig.SINGLE)
                                            .previewImage(true)
                                            .isCamera(true)
                                            .enableCrop(true)
                                            .freeStyleCropEnabled(true)
                                            .forResult(IMAGE);
                                }
                            }));
                    holder.getView(R.id.del).setVisibility(View.GONE);
                } else {
                    Glide.with(context).load(s).into((ImageView) holder.getView(R.id.img));
                    // The index is read from the holder at click time, so the viewer opens on the
                    // cell's current position; the cast holds because datas is created as an
                    // ArrayList.
                    holder.getView(R.id.img).setOnClickListener(v -> imageBrower(holder.getmPosition(), (ArrayList<String>) datas));
                    holder.getView(R.id.del).setVisibility(View.VISIBLE);
                    holder.getView(R.id.del).setOnClickListener(v -> {
                        // Removes the URL from the same list that applyRecharge serializes, then
                        // refreshes so later images and the add cell shift down one place.
                        datas.remove(holder.getmPosition());
                        notifyDataSetChanged();
                    });
                }
            }
        };
        payImgView.setAdapter(imgAdapter);
    }

    /**
     * Request code shared by the picker's forResult call and the switch in onActivityResult.
     */
    public static final int IMAGE = 100;
    /**
     * Uploaded image URLs in display order; the grid adapter, the image viewer and applyRecharge
     * all read this one list.
     */
    List<String> datas = new ArrayList<>();
    private CommonBaseAdapter<String> imgAdapter;

    /**
     * Sends the whole URL list and the tapped index as the extras "image_urls" and "image_index".
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Returns true only when all three tests pass, and shows a toast for the first one that fails.
     * Both bounds are inclusive: "99.99" fails the minimum, "100" and "500000" pass, and
     * "500000.01" fails the maximum.
     */
    private boolean check() {
        boolean can = false;
        // The digit pattern rejects text that has no digit before Float.valueOf parses it.
        if (TextUtils.isEmpty(money.getText()) || !money.getText().toString().matches(".*\\d.*")) {
            LZToast.getInstance(context).showToast("请输入数量");
        } else if (Float.valueOf(money.getText().toString()) < 100) {
            LZToast.getInstance(context).showToast("最低100元");
        } else if (Float.valueOf(money.getText().toString()) > 500000) {
            LZToast.getInstance(context).showToast("最高500000元");
        } else {
            can = true;
        }
        return can;
    }

    @OnClick({R.id.submit_btn})
    public void onViewClicked() {
        // applyRecharge does no checks of its own, so this gate is what keeps an out-of-range
        // amount from being sent.
        if (check()) {
            applyRecharge();
        }
    }

    @Override
    public void applyRecharge() {
        // The overlay stays visible until applyResult or error hides it.
        loading.setVisibility(View.VISIBLE);
        condition.setAgentId(SharePreferenceManager.getInstance().getAgentId());
        condition.setMoney(money.getText().toString());
        // Gson turns the URL list into one JSON array string, for example ["u1","u2"], or [] when
        // nothing was uploaded.
        condition.setImg(GsonManager.getInstance().getGson().toJson(datas));
        condition.setRemark(memo.getText().toString());
        presenter.apply(condition);
    }

    @Override
    public void applyResult(Object result) {
        // The result object is not read; reaching this callback counts as success.
        loading.setVisibility(View.GONE);
        showSuccess();
    }

    /**
     * The confirm button and the close icon act the same way: each dismisses the dialog, opens
     * MainActivity with the string extra "index" set to "4", and finishes this activity.
     */
    private void showSuccess() {
        final HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        // Width is the screen width minus a 55dp margin on each side, and height wraps the
        // content; a touch outside does not cancel the dialog.
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 55) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIcon(R.mipmap.hint_icon_success);
        dialog.setTitle("申请充值成功");
        dialog.setContentVisible();
        dialog.setContent("请实时关注充值状态！");
        dialog.setConfirm("确认");
        dialog.getConfirm().setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(context, MainActivity.class).putExtra("index", "4"));
            finish();
        });
        dialog.getCancelIc().setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(context, MainActivity.class).putExtra("index", "4"));
            finish();
        });
        dialog.show();
    }


    @Override
    public void uploadForTarget(String tag, File file) {
        // The progress widget is passed to the presenter, then it and its layout are shown;
        // uploadResult hides them again.
        uploadPresenter.uploadForTarget(tag, file, progress);
        progress.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void uploadResult(String tag, String url) {
        // Only the "img" tag adds a URL; any other tag just hides the progress views.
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
    protected void error(String msg) {
        super.error(msg);
        // Hides the submit overlay after the base class has handled the message.
        loading.setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used, which matches single selection mode; getCutPath
                    // is used because cropping is enabled.
                    uploadForTarget("img", new File(selectList.get(0).getCutPath()));
                    break;
            }

        }
    }


}
