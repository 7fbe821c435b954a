/*
 * Shows the summary of an order passed in through the launching Intent and collects payment
 * details: a pay method, a remark and uploaded screenshot paths. The header text and goods list
 * come from an OrderDetail or a ToOrder, chosen by the "status" extra. A picked image comes back
 * in onActivityResult and is uploaded by the presenter, and the path it returns is added to the
 * shared datas list that the grid adapter renders. On submit, a PayCondition is filled in and
 * attached to the same Intent, returned with RESULT_OK, and the activity finishes.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.GsonManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.sale.OrderDetail;
import com.calravel.guoyu.model.sale.OrderGoods;
import com.calravel.guoyu.model.sale.PayCondition;
import com.calravel.guoyu.model.sale.ToOrder;
import com.calravel.guoyu.mvp.interactor.UploadInteractor;
import com.calravel.guoyu.mvp.presenter.UploadPresenter;
import com.calravel.guoyu.mvp.viewer.UploadTargetViewer;
import com.calravel.guoyu.ui.adapter.OrderGoodsAdapter;
import com.calravel.guoyu.ui.baseAdapter.CommonBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.ViewHolder;
import com.calravel.softstaolibrary.library.activity.ImagePagerActivity;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderPayActivity extends BaseActivity implements UploadTargetViewer {
    /**
     * Request code for the image picker; onActivityResult acts only on this code.
     */
    public static final int PAY_IMAGE = 100;
    @BindView(R.id.order_sn)
    TextView orderSn;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.orderer)
    TextView orderer;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.memo)
    EditText memo;
    @BindView(R.id.pic_view)
    CustomGridView picView;
    @BindView(R.id.balance_pay)
    TextView balancePay;
    @BindView(R.id.line_pay)
    TextView linePay;
    @BindView(R.id.progress)
    RoundProgressBarWidthNumber progress;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    private String state;
    private OrderDetail orderDetail;
    private ToOrder toOrder;
    private String order_code;
    private String order_date;
    private String name;
    private String total;
    /**
     * Pay way sent in PayCondition: 6 when balance_pay is chosen (the default, matching balancePay
     * being preselected in initView), 7 when line_pay is chosen.
     */
    private int type = 6;
    private OrderGoodsAdapter adapter;
    private List<OrderGoods> goodsList = new ArrayList<>();
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private CommonBaseAdapter<String> imgAdapter;
    private PayCondition condition = new PayCondition();
    /**
     * Paths returned by uploadResult; the grid adapter renders them, submit serializes them to
     * JSON, and check requires at least one when line_pay is selected.
     */
    List<String> datas = new ArrayList<>();

    @AIPresenter(interactor = UploadInteractor.class,presenter = UploadPresenter.class)
    UploadPresenter presenter;


    @Override
    public int _ContentView() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void initView() {
        initTitle("付款");
        // A missing "status" extra makes the switch below throw NullPointerException; a value
        // matching no case leaves the order fields null and the goods list empty.
        state = getIntent().getStringExtra("status");
        balancePay.setSelected(true);
        // The balance shown in the label is read from the current user when the screen opens and
        // is not refreshed later.
        balancePay.setText("虚拟支付(余额" + LZUtils.priceFormat(UserManager.getInstance().getUser().getBalance()) + ")");
        switch (state) {
            case "detail":
                orderDetail = (OrderDetail) getIntent().getSerializableExtra("order_detail");
                order_code = orderDetail.getOrderCode();
                // The order date is treated as epoch milliseconds and formatted with the
                // yyyy-MM-dd HH:mm:ss pattern.
                order_date = format.format(new Date(orderDetail.getOrderDate()));
                name = orderDetail.getConsigneeInfo().getName();
                total = getResources().getString(R.string.rmb) + LZUtils.priceFormat(orderDetail.getTotal());
                goodsList.clear();
                goodsList.addAll(orderDetail.getOrderProductList());
                break;
            case "transfer":
            case "to":
                toOrder = (ToOrder) getIntent().getSerializableExtra("order_detail");
                order_code = String.valueOf(toOrder.getOrderCode());
                order_date = format.format(new Date(toOrder.getOrderDate()));
                name = toOrder.getToAgentName();
                total = getResources().getString(R.string.rmb) + LZUtils.priceFormat(toOrder.getTotal());
                goodsList.clear();
                goodsList.addAll(toOrder.getOrderProductList());
                break;
        }

        orderSn.setText("订单编号：" + order_code);
        time.setText("时间：" + order_date);
        orderer.setText("订货人：" + name);
        totalPrice.setText(total);
        adapter = new OrderGoodsAdapter(goodsList);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        // Grid of uploaded screenshots followed by one trailing "add" tile.
        imgAdapter = new CommonBaseAdapter<String>(datas, R.layout.layout_img) {
            @Override
            public int getCount() {
                // One cell more than there are paths, for the add tile; for example, 2 paths give
                // 3 cells (images at 0 and 1, add tile at 2), and no paths give the single add
                // tile.
                return datas.size() == 0 ? 1 : datas.size() + 1;
            }

            @Override
            public String getItem(int position) {
                // Returns null for the add tile, so convert receives null there.
                return datas.size() == 0 || position >= datas.size() ? null : mdatas.get(position);
            }

            @SuppressLint("CheckResult")
            @Override
            public void convert(ViewHolder holder, String s) {
                // Add-tile branch: it is taken at any position at or past the end of datas.
                if (datas.size() == 0 || holder.getmPosition() >= datas.size()) {
                    Glide.with(context).load(R.mipmap.add_pic).into(((ImageView) holder.getView(R.id.img)));
                    // Permissions are requested on each tap, and the picker opens only when
                    // RxPermissions reports both as granted; it allows a single selection with
                    // cropping, and the result returns under PAY_IMAGE.
                    holder.getView(R.id.img).setOnClickListener(v -> new RxPermissions(OrderPayActivity.this).
                            request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    PictureSelector.create(OrderPayActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .selectionMode(1)
                                            .previewImage(true)
                                            .isCamera(true)
                                            .enableCrop(true)
                                            .freeStyleCropEnabled(true)
                                            .forResult(PAY_IMAGE);
                                }
                            }));
                    // The add tile has nothing to delete, so its delete button is hidden; recycled
                    // views may still show it from an image cell.
                    holder.getView(R.id.del).setVisibility(View.GONE);
                } else {
                    Glide.with(context).load(s).into(((ImageView) holder.getView(R.id.img)));
                    // Opens the pager over every uploaded path, starting at the tapped one.
                    holder.getView(R.id.img).setOnClickListener((v) -> imageBrower(holder.getmPosition(), (ArrayList<String>) datas));
                    holder.getView(R.id.del).setVisibility(View.VISIBLE);
                    holder.getView(R.id.del).setOnClickListener(v -> {
                        // Removes by the holder's current position and redraws, so later images
                        // and the add tile shift down one cell.
                        datas.remove(holder.getmPosition());
                        notifyDataSetChanged();
                    });
                }
            }
        };
        picView.setAdapter(imgAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PAY_IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selection is used, and the cropped file is uploaded because
                    // cropping is enabled; the "img" tag is matched in uploadResult.
                    uploadForTarget("img",new File(selectList.get(0).getCutPath()));
                    break;
            }
        }
    }

    /**
     * Starts the full-screen pager with the list of paths and the index to show first.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(OrderPayActivity.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }


    @OnClick({R.id.submit_btn, R.id.balance_pay, R.id.line_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // The condition is rebuilt on each press from the current pay way, remark and
                // images, whether or not check passes.
                condition.setWay(type);
                condition.setPayRemark(memo.getText().toString());
                // The path list is sent as a JSON array string; with no uploads this is "[]".
                condition.setImg(GsonManager.getInstance().getGson().toJson(datas));
                if (check()) {
                    // Reuses the launching Intent, so the caller gets back its original extras
                    // plus "pay".
                    Intent intent = getIntent();
                    intent.putExtra("pay", condition);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.balance_pay:
                balancePay.setSelected(true);
                linePay.setSelected(false);
                type = 6;
                break;
            case R.id.line_pay:
                balancePay.setSelected(false);
                linePay.setSelected(true);
                type = 7;
                break;
        }
    }

    private boolean check() {
        boolean check = false;
        if (type == 0) {
            LZToast.getInstance(context).showToast("请选择付款方式");
        } else if (linePay.isSelected() && datas.size() == 0) {
            LZToast.getInstance(context).showToast("至少上传一张截图");
        } else {
            check = true;
        }
        return check;
    }

    @Override
    public void uploadForTarget(String tag,File file) {
        // The presenter is handed the progress widget so it can update it during the upload; both
        // progress views stay visible until uploadResult hides them.
        presenter.uploadForTarget(tag,file,progress);
        progress.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void uploadResult(String tag,String filePath) {
        // Only the "img" tag appends a path, but the progress views are hidden for any tag.
        switch (tag){
            case "img":
                datas.add(filePath);
                imgAdapter.notifyDataSetChanged();
                break;
        }
        progress.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }
}
