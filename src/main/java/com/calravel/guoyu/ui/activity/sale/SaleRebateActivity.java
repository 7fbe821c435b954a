/*
 * Shows the user's income for one month, in a layout that depends on the user's level, and lets
 * them step through months and open detail screens. initView picks which rows are visible by level
 * and starts at the current month. onResume and each month step call findSaleByYears, which sends
 * the agent id and the month read from the time label. getSaleByYears keeps the result, and
 * initData fills the rows from it. The year and month fields and the time label must always change
 * together, because the request reads the label while the sales detail intent reads the fields.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.sale.SellByYears;
import com.calravel.guoyu.mvp.interactor.sale.RetailInteractor;
import com.calravel.guoyu.mvp.presenter.sale.RetailPresenter;
import com.calravel.guoyu.mvp.viewer.sale.SaleByYearsViewer;
import com.calravel.guoyu.ui.activity.agent.AboutOrderActivity;
import com.calravel.guoyu.ui.activity.me.RebateActivity;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.Calendar;

public class SaleRebateActivity extends BaseActivity implements SaleByYearsViewer{
    @AIPresenter(interactor = RetailInteractor.class,
            presenter = RetailPresenter.class)
    RetailPresenter presenter;
    @BindView(R.id.month_money)
    TextView monthMoney;
    @BindView(R.id.my_sell)
    TextView mySell;
    @BindView(R.id.month_rebate)
    TextView monthRebate;
    @BindView(R.id.one_level_rebate)
    TextView oneLevelRebate;
    @BindView(R.id.two_level_rebate)
    TextView twoLevelRebate;
    @BindView(R.id.two_standard)
    TextView twoStandard;
    @BindView(R.id.month_manage_rebate)
    TextView monthManageRebate;
    @BindView(R.id.month_standard)
    TextView monthStandard;
    @BindView(R.id.years_money)
    TextView yearsMoney;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.date_title)
    TextView dateTitle;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.one_level_rebate_view)
    LinearLayout oneLevelRebateView;
    @BindView(R.id.two_level_rebate_view)
    LinearLayout twoLevelRebateView;
    @BindView(R.id.month_rebate_view)
    LinearLayout monthRebateView;
    @BindView(R.id.month_manage_rebate_view)
    LinearLayout monthManageRebateView;
    @BindView(R.id.years_money_view)
    LinearLayout yearsMoneyView;
    @BindView(R.id.my_sell_view)
    LinearLayout mySellView;

    /**
     * Holds the last result; it stays null until the first non-null response, and initData is only
     * reached after it has been set.
     */
    private SellByYears sellByYears;
    /**
     * Read only in initView to pick the starting month, so later steps do not depend on the clock.
     */
    private Calendar calendar = Calendar.getInstance();
    private int year;
    private int month;
    /**
     * Set from the logged-in user in initView; level 5 gets the extra rebate rows and every other
     * level gets the monthly rebate row.
     */
    private int level;

    @Override
    public int _ContentView() {
        return R.layout.activity_sale_rebate;
    }

    @Override
    public void initView() {
        initTitle("我的收入");
        level = UserManager.getInstance().getUser().getLevel();
        // Level 5 shows the first-level, second-level, management and yearly rows and hides the
        // monthly rebate; any other level sees the reverse. The sales row keeps its layout
        // visibility in both cases.
        if (level == 5) {
            oneLevelRebateView.setVisibility(View.VISIBLE);
            twoLevelRebateView.setVisibility(View.VISIBLE);
            monthRebateView.setVisibility(View.GONE);
            monthManageRebateView.setVisibility(View.VISIBLE);
            yearsMoneyView.setVisibility(View.VISIBLE);
        } else {
            oneLevelRebateView.setVisibility(View.GONE);
            twoLevelRebateView.setVisibility(View.GONE);
            monthRebateView.setVisibility(View.VISIBLE);
            monthManageRebateView.setVisibility(View.GONE);
            yearsMoneyView.setVisibility(View.GONE);
        }
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, the range the month buttons
        // keep.
        month = calendar.get(Calendar.MONTH) + 1;
        time.setText(year + "年" + month + "月");
    }

    private void initData() {
        monthMoney.setText(sellByYears.getMonthsMenoy() + "元");
        mySell.setText(sellByYears.getMySell() + "元");//本月自己销售金额
        // Uses the same level split as initView, so only the visible rows are filled.
        if (level == 5) {
            oneLevelRebate.setText(sellByYears.getOneLevelRebate() + "元");
            twoLevelRebate.setText(sellByYears.getTwoLevelRebate() + "元");
            // A flag of 0 means the target was not met and shows a green border; any other value
            // counts as met and shows pink.
            if (sellByYears.getTwoIstandard() == 0) {
                twoStandard.setText("不达标");
                twoStandard.setTextColor(getResources().getColor(R.color.font_green));
                twoStandard.setBackground(getResources().getDrawable(R.drawable.green_border_line));
            } else {
                twoStandard.setText("达标");
                twoStandard.setTextColor(getResources().getColor(R.color.font_pink));
                twoStandard.setBackground(getResources().getDrawable(R.drawable.pink_border_line));
            }
            monthManageRebate.setText(sellByYears.getMonthManageRebate() + "元");
            if (sellByYears.getMonthIstandard() == 0) {
                monthStandard.setText("不达标");
                monthStandard.setTextColor(getResources().getColor(R.color.font_green));
                monthStandard.setBackground(getResources().getDrawable(R.drawable.green_border_line));
            } else {
                monthStandard.setText("达标");
                monthStandard.setTextColor(getResources().getColor(R.color.font_pink));
                monthStandard.setBackground(getResources().getDrawable(R.drawable.pink_border_line));
            }
            yearsMoney.setText(sellByYears.getYearsMenoy() + "元");
        } else {
            monthRebate.setText(sellByYears.getMonthsRebate() + "元");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        findSaleByYears();
    }

    @OnClick({R.id.left, R.id.right, R.id.my_sell_view, R.id.one_level_rebate_view, R.id.two_level_rebate_view,
            R.id.month_rebate_view, R.id.month_manage_rebate_view, R.id.years_money_view})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.left:
                // Stepping back from month 1 wraps to month 12 of the year before, for example
                // year Y month 1 becomes Y-1, 12.
                month -= 1;
                if (month < 1) {
                    year -= 1;
                    month = 12;
                }
                time.setText(year + "年" + month + "月");
                // The detail title is only set here and in the forward step, not in initView, so
                // it changes only once the user has stepped to another month.
                dateTitle.setText(time.getText() + "收入明细");
                findSaleByYears();
                break;
            case R.id.right:
                month += 1;
                if (month > 12) {
                    year += 1;
                    month = 1;
                }
                time.setText(year + "年" + month + "月");
                dateTitle.setText(time.getText() + "收入明细");
                findSaleByYears();
                break;
            case R.id.my_sell_view:
                intent = new Intent(context, AboutOrderActivity.class);
                // The sales detail screen gets the numeric year and month fields, not the label
                // text.
                intent.putExtra("type", "user");
                intent.putExtra("method", 1);
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                startActivity(intent);
                break;
            case R.id.one_level_rebate_view:
                intent = new Intent(context, ProvinceRebateDetailsActivity.class);
                intent.putExtra("method", "oneLevel");
                // The label text is passed as a CharSequence extra, in its "Y年M月" form.
                intent.putExtra("time", time.getText());
                startActivity(intent);
                break;
            case R.id.two_level_rebate_view:
                intent = new Intent(context, ProvinceRebateDetailsActivity.class);
                intent.putExtra("method", "twoLevel");
                intent.putExtra("time", time.getText());
                startActivity(intent);
                break;
            case R.id.month_rebate_view:
                // The monthly rebate screen is opened with no month, unlike the other detail
                // screens.
                startActivity(new Intent(context, RebateActivity.class));
                break;
            case R.id.month_manage_rebate_view:
                intent = new Intent(context, ProvinceRebateDetailsActivity.class);
                intent.putExtra("method", "monthManage");
                intent.putExtra("time", time.getText());
                startActivity(intent);
                break;
            case R.id.years_money_view:
                intent = new Intent(context, YearsManageActivity.class);
                intent.putExtra("time", time.getText());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void findSaleByYears() {
        loading.setVisibility(View.VISIBLE);
        // The label is turned into the request's month, for example "Y年3月" becomes "Y-3", with no
        // zero padding added.
        presenter.getSaleByYears(SharePreferenceManager.getInstance().getAgentId(), time.getText().toString().replace("年", "-").replace("月", ""));
    }

    @Override
    public void getSaleByYears(SellByYears result) {
        loading.setVisibility(View.GONE);
        // A null result only hides the loading view and keeps the numbers from the previous month
        // on screen.
        if (result != null) {
            sellByYears = result;
            initData();
        }
    }

    @Override
    protected void error(String error) {
        super.error(error);
        // A failed request also leaves the previous numbers shown, while the label already names
        // the new month.
        loading.setVisibility(View.GONE);
    }
}
