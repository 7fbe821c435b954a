/*
 * Shows the province company rebate summary for one month: the total, the first- and second-level
 * rebates, and icons and a label for second-level completion and standard. initView puts the
 * current month into time and detailTime. onResume and the left and right month buttons call
 * findProvinceRebate, which shows loading and requests that month. getProvinceRebate stores a
 * non-null result and calls initData to fill the views. The two rebate rows open
 * ProvinceRebateDetailsActivity with a method key and the displayed month text.
 */
package com.calravel.guoyu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseFragment;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.me.ProvinceRebate;
import com.calravel.guoyu.mvp.interactor.me.RebateInteractor;
import com.calravel.guoyu.mvp.presenter.me.RebatePresenter;
import com.calravel.guoyu.mvp.viewer.me.ProvinceRebateViewer;
import com.calravel.guoyu.ui.activity.sale.ProvinceRebateDetailsActivity;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.Calendar;

/**
 * 省公司返利
 */
public class ProvinceRebateFragment extends BaseFragment implements ProvinceRebateViewer {
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.detail_time)
    TextView detailTime;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.is_complete_view)
    ImageView isCompleteView;
    @BindView(R.id.one_level_rebate)
    TextView oneLevelRebate;
    @BindView(R.id.two_level_rebate)
    TextView twoLevelRebate;
    @BindView(R.id.two_level_completion)
    ImageView twoLevelCompletion;
    @BindView(R.id.two_standard)
    TextView twoStandard;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    /**
     * year and month hold the selected month, with month in 1 to 12, and match the time text.
     */
    private int year;
    private int month;
    private Calendar calendar = Calendar.getInstance();
    @AIPresenter(presenter = RebatePresenter.class, interactor = RebateInteractor.class)
    RebatePresenter presenter;
    /**
     * Holds the last non-null result; it is null until the first response, so initData is called
     * only from getProvinceRebate after it is set.
     */
    private ProvinceRebate provinceRebate;

    @Override
    public int _ContentView() {
        return R.layout.fragment_rebate_province;
    }

    @Override
    public void initView() {
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added.
        month = calendar.get(Calendar.MONTH) + 1;
        time.setText(year + "年" + month + "月");
        detailTime.setText(year + "年" + month + "月返利明细");
    }

    private void initData() {
        amount.setText(LZUtils.priceFormat(provinceRebate.getAmount()) + "元");
        // 一级返利
        oneLevelRebate.setText(LZUtils.priceFormat(provinceRebate.getOneLevelRebate()) + "元");
        // 二级返利
        twoLevelRebate.setText(LZUtils.priceFormat(provinceRebate.getTwoLevelRebate()) + "元");

        // Without a second-level standard, both the completion icon and the task icon show the
        // not-done image.
        if (provinceRebate.getTwoLevelStandard() != null) {
            float completion;
            // completion is the number before the first "%" divided by 100, so "45%" gives 0.45;
            // empty text counts as 0.
            if (TextUtils.isEmpty(provinceRebate.getTwoLevelStandard().getCompletionQuantity()))
                completion = 0;
            else
                completion = new Float(String.valueOf(provinceRebate.getTwoLevelStandard().getCompletionQuantity().substring(0, provinceRebate.getTwoLevelStandard().getCompletionQuantity().indexOf("%")))) / 100;

            // Any positive completion shows the done icon, whatever the task flag says.
            if (completion > 0)
                twoLevelCompletion.setImageResource(R.mipmap.yes_ic_pink);
            else
                twoLevelCompletion.setImageResource(R.mipmap.no_ic_pink);

            // 是否完成任务
            if (provinceRebate.getTwoLevelStandard().getIsCompleted() == 0)
                isCompleteView.setImageResource(R.mipmap.no_ic_pink);
            else
                isCompleteView.setImageResource(R.mipmap.yes_ic_pink);
        } else {
            twoLevelCompletion.setImageResource(R.mipmap.no_ic_pink);
            isCompleteView.setImageResource(R.mipmap.no_ic_pink);
        }

        // 是否达标
        if (provinceRebate.getTwoIstandard() == 0) {
            // A twoIstandard of 0 shows 不达标 in green with a green border; any other value shows 达标
            // in pink.
            twoStandard.setText("不达标");
            twoStandard.setTextColor(getResources().getColor(R.color.font_green));
            twoStandard.setBackground(getResources().getDrawable(R.drawable.green_border_line));
        } else {
            twoStandard.setText("达标");
            twoStandard.setTextColor(getResources().getColor(R.color.font_pink));
            twoStandard.setBackground(getResources().getDrawable(R.drawable.pink_border_line));
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // There is no paging here, so each resume simply reloads the selected month.
        findProvinceRebate();
    }

    @OnClick({R.id.left, R.id.right, R.id.one_level_rebate_view, R.id.two_level_rebate_view})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.left:
                // Month 1 stepping back wraps to month 12 of the previous year; the right button
                // wraps month 12 to month 1 of the next year.
                month--;
                if (month < 1) {
                    year--;
                    month = 12;
                }

                time.setText(year + "年" + month + "月");
                detailTime.setText(year + "年" + month + "月返利明细");
                findProvinceRebate();
                break;
            case R.id.right:
                month++;
                if (month > 12) {
                    year++;
                    month = 1;
                }

                time.setText(year + "年" + month + "月");
                detailTime.setText(year + "年" + month + "月返利明细");
                findProvinceRebate();
                break;
            case R.id.one_level_rebate_view:
                intent = new Intent(mContext, ProvinceRebateDetailsActivity.class);
                // The method extra picks first- or second-level details, and time carries the
                // month text as displayed.
                intent.putExtra("method", "oneLevel");
                intent.putExtra("time", time.getText());
                startActivity(intent);
                break;
            case R.id.two_level_rebate_view:
                intent = new Intent(mContext, ProvinceRebateDetailsActivity.class);
                intent.putExtra("method", "twoLevel");
                intent.putExtra("time", time.getText());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void findProvinceRebate() {
        loading.setVisibility(View.VISIBLE);
        // The month parameter is time's text with 年 turned into "-" and 月 removed, e.g. month 3
        // gives a trailing "-3".
        presenter.getProvinceRebate(SharePreferenceManager.getInstance().getAgentId(), time.getText().toString().replace("年", "-").replace("月", ""));
    }

    @Override
    public void getProvinceRebate(ProvinceRebate provinceRebate) {
        loading.setVisibility(View.GONE);
        // A null result only hides loading, so the previous month's figures stay on screen.
        if (provinceRebate != null) {
            this.provinceRebate = provinceRebate;
            initData();
        }
    }
}
