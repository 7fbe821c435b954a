/*
 * Lets the signed-in agent record a money top-up for one sub-agent, whose id comes from the
 * launching Intent. Each onResume asks BalancePresenter for that sub-agent's details, and
 * getAgentInfo fills the avatar, name and mobile views. Proof pictures are picked and cropped with
 * PictureSelector, then uploaded through UploadPresenter. Each returned URL is appended to datas,
 * which backs the picture grid. Confirming checks the amount, asks for confirmation and sends a
 * RechargeCondition; addResult then shows a dialog that closes the screen, while the loading
 * overlay covers the form until addResult or error.
 */
package com.calravel.guoyu.ui.activity.me;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.calravel.guoyu.model.me.AgentInfo;
import com.calravel.guoyu.model.me.RechargeCondition;
import com.calravel.guoyu.model.me.SubAgentInfo;
import com.calravel.guoyu.mvp.interactor.UploadInteractor;
import com.calravel.guoyu.mvp.interactor.me.BalanceInteractor;
import com.calravel.guoyu.mvp.presenter.UploadPresenter;
import com.calravel.guoyu.mvp.presenter.me.BalancePresenter;
import com.calravel.guoyu.mvp.viewer.UploadTargetViewer;
import com.calravel.guoyu.mvp.viewer.me.RechargeViewer;
import com.calravel.guoyu.ui.baseAdapter.CommonBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.ViewHolder;
import com.calravel.guoyu.widget.HintDialog;
import com.calravel.softstaolibrary.library.activity.ImagePagerActivity;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity implements RechargeViewer, UploadTargetViewer {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.memo)
    EditText memo;
    @BindView(R.id.pay_img_view)
    CustomGridView payImgView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.progress)
    RoundProgressBarWidthNumber progress;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;

    @AIPresenter(interactor = BalanceInteractor.class, presenter = BalancePresenter.class)
    BalancePresenter presenter;
    @AIPresenter(interactor = UploadInteractor.class, presenter = UploadPresenter.class)
    UploadPresenter uploadPresenter;

    /**
     * Sub-agent id read from the Intent extra "id", 0 when absent; used both for the lookup and
     * for the recharge request.
     */
    private int id;
    /**
     * Stays null until getAgentInfo receives a non-empty list; initData reads it and runs only
     * after that assignment.
     */
    private SubAgentInfo subAgentInfo;

    private CommonBaseAdapter<String> imgAdapter;

    /**
     * Reused across submits; addRecharge overwrites all five fields each time, so nothing leaks
     * from an earlier attempt.
     */
    private RechargeCondition condition = new RechargeCondition();

    /**
     * Uploaded picture URLs in upload order, shared by the grid adapter, the image pager and the
     * JSON sent with the recharge.
     */
    List<String> datas = new ArrayList<>();

    @Override
    public int _ContentView() {
        return R.layout.activity_recharge;
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    public void initView() {
        initTitle("填写充值信息");

        id = getIntent().getIntExtra("id", 0);

        money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        // A leading "." becomes "0."; once two decimals exist, more decimals are rejected
        money.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if ((source.equals(".") && dest.toString().length() == 0)) {
                return "0.";
            }
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                // Length of the dot plus the digits after it, e.g. "12.34" gives index 2 and
                // ".34", length 3, which means two decimals are already present; digits before the
                // dot still go in.
                int mlength = dest.toString().substring(index).length();
                if (mlength == 3 && dstart > index) {
                    return "";
                }
            }
            // Returning null keeps the typed text unchanged.
            return null;
        }});

        // The last cell is always the "add picture" button
        imgAdapter = new CommonBaseAdapter<String>(datas, R.layout.layout_img) {

            @Override
            public int getCount() {
                // One extra cell for the add button, e.g. two URLs give three cells and an empty
                // list gives one.
                return datas.size() == 0 ? 1 : datas.size() + 1;
            }

            @Override
            public String getItem(int position) {
                // Returns null for the add-button position, so convert receives a null string
                // there.
                return datas.size() == 0 || position >= datas.size() ? null : mdatas.get(position);
            }

            @Override
            public void convert(ViewHolder holder, String s) {
                // The cell position decides the cell type: past the last URL it is the add button,
                // otherwise a picture.
                if (datas.size() == 0 || holder.getmPosition() >= datas.size()) {
                    Glide.with(context).load(R.mipmap.add_pic).into((ImageView) holder.getView(R.id.img));
                    holder.getView(R.id.img).setOnClickListener(v -> {
                        // The picker opens only when both storage and camera permission are
                        // granted; a denial does nothing.
                        new RxPermissions(RechargeActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(result -> {
                            if (result) {
                                // Single selection with cropping, so the result in
                                // onActivityResult carries one cropped file under request code
                                // IMAGE.
                                PictureSelector.create(RechargeActivity.this)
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
                    // Opens the pager on the whole list at the tapped index.
                    holder.getView(R.id.img).setOnClickListener(v -> imageBrower(holder.getmPosition(), (ArrayList<String>) datas));
                    holder.getView(R.id.del).setVisibility(View.VISIBLE);
                    holder.getView(R.id.del).setOnClickListener(v -> {
                        // Cell position equals the list index because the add cell is always last;
                        // notifying rebuilds the grid without the removed picture.
                        datas.remove(holder.getmPosition());
                        notifyDataSetChanged();
                    });
                }
            }
        };
        payImgView.setAdapter(imgAdapter);
    }

    /**
     * Hands the URL list and the start index to ImagePagerActivity under the extras "image_urls"
     * and "image_index".
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }


    private void initData() {
        // A null or empty image URL falls back to the bundled default avatar.
        if (subAgentInfo.getImg() == null || subAgentInfo.getImg().equals("")) {
            avatar.setImageResource(R.mipmap.default_avatar);
        } else {
            Glide.with(context).load(subAgentInfo.getImg()).into(avatar);
        }
        // Shows the level in full-width parentheses after the name.
        name.setText(subAgentInfo.getName() + "（" + subAgentInfo.getLevel() + "）");
        mobile.setText(subAgentInfo.getMobile());
    }

    /**
     * Accepts amounts from -500000 to 500000 inclusive; the input filter keeps the text to at most
     * two decimals. A sign or dot without a digit counts as no amount.
     */
    private boolean check() {
        boolean flag = false;
        if (TextUtils.isEmpty(money.getText()) || !money.getText().toString().matches(".*\\d.*")) {
            LZToast.getInstance(context).showToast("请输入金额");
        } else if (Float.valueOf(money.getText().toString()) < -500000) {
            LZToast.getInstance(context).showToast("最低-500000元");
        } else if (Float.valueOf(money.getText().toString()) > 500000) {
            LZToast.getInstance(context).showToast("最高500000元");
        } else {
            flag = true;
        }
        return flag;
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        // An invalid amount has already shown a toast, and no dialog opens.
        if (check()) {
            new AlertDialog.Builder(context)
                    .setMessage("确定充值吗？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        // Submission starts before the dialog is dismissed; the result returns
                        // later through addResult or error.
                        addRecharge();
                        dialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create()
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, including returns from the picker and the image pager, so
        // the header shows the latest data.
        findAgentInfo();

    }

    @Override
    public void findAgentInfo() {
        presenter.getAgentInfo(SharePreferenceManager.getInstance().getAgentId(), id);
    }

    @Override
    public void addRecharge() {
        loading.setVisibility(View.VISIBLE);

        condition.setAgentId(SharePreferenceManager.getInstance().getAgentId());
        condition.setSubAgentId(id);
        // The amount is sent as the typed text, not as the parsed float used in check.
        condition.setMoney(money.getText().toString());
        // Gson turns the URL list into a JSON array string, so an empty list is sent as "[]".
        condition.setImg(GsonManager.getInstance().getGson().toJson(datas));
        condition.setRemark(memo.getText().toString());

        presenter.addRecharge(condition);
    }


    @Override
    public void getAgentInfo(AgentInfo info) {
        // A null or empty answer leaves the header as it was; only the first sub-agent in the list
        // is shown.
        if (info != null && info.getSubAgentInfo() != null && info.getSubAgentInfo().size() != 0) {
            subAgentInfo = info.getSubAgentInfo().get(0);
            initData();
        }
    }

    @Override
    public void addResult(Object object) {
        // The payload is ignored; any success hides the overlay and shows the dialog.
        loading.setVisibility(View.GONE);
        showSuccess();
    }

    private void showSuccess() {
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        // The dialog width is the screen width minus a 55dp margin on each side.
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 55) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        // It cannot be dismissed by tapping outside, so the user must use confirm or the close
        // icon.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIcon(R.mipmap.hint_icon_success);
        dialog.setTitle("已完成下级充值");
        dialog.setConfirm("确认");
        // Confirm and the close icon both dismiss the dialog and finish the activity, returning to
        // the previous screen.
        dialog.getConfirm().setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.getCancelIc().setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        dialog.show();
    }

    @Override
    public void uploadForTarget(String tag, File file) {
        // The progress bar is handed to the presenter before being shown; uploadResult hides it
        // again.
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
        // Hiding the overlay after the base handling lets the user fix the input and submit again.
        loading.setVisibility(View.GONE);
    }

    /**
     * Request code that links the picker launched from the add cell to onActivityResult.
     */
    public static final int IMAGE = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns without RESULT_OK and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Uses the cropped file of the first, and in single mode only, selected item.
                    uploadForTarget("img", new File((selectList.get(0)).getCutPath()));
                    break;
            }
        }
    }


}
