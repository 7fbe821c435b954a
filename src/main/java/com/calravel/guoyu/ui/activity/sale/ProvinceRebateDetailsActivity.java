/*
 * Shows a paged list of rebate records for the current agent and one month, in a mode picked by
 * the "method" intent extra: "oneLevel" and "twoLevel" query province rebate details, while
 * "monthManage" queries monthly management details. initView builds the query condition from the
 * intent extras and the stored agent id. onResume, pull-to-refresh and load-more then route to the
 * matching fetch, which shows the loading overlay and asks the presenter for currentPage. Results
 * arrive through getRebates or getMonthManage, which update one shared list behind the adapter;
 * error hides the overlay.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.sale.ProvinceRebateCondition;
import com.calravel.guoyu.model.sale.ProvinceRebateDetails;
import com.calravel.guoyu.model.sale.RebateResult;
import com.calravel.guoyu.mvp.interactor.sale.RetailInteractor;
import com.calravel.guoyu.mvp.presenter.sale.RetailPresenter;
import com.calravel.guoyu.mvp.viewer.sale.ProvinceRebateDetailsViewer;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

public class ProvinceRebateDetailsActivity extends BaseActivity implements ProvinceRebateDetailsViewer {

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.list)
    RecyclerView listView;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.sum_money)
    TextView sumMoney;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.time_view)
    TextView timeView;

    @AIPresenter(interactor = RetailInteractor.class, presenter = RetailPresenter.class)
    RetailPresenter presenter;

    /**
     * Renders RebateResult rows in every mode, so both result callbacks must supply items of that
     * type.
     */
    private RecycleViewBaseAdapter<RebateResult> adapter;

    private String time;
    /**
     * Filled once in initView and sent unchanged with every rebate page request; the monthManage
     * fetch does not use it.
     */
    private ProvinceRebateCondition condition = new ProvinceRebateCondition();
    /**
     * Selects the title, the fetch and the total label; a value matching none of the three cases
     * sets no title and triggers no fetch.
     */
    private String method = "";
    /**
     * The adapter holds this exact list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<RebateResult> list = new ArrayList<>();

    @Override
    public int _ContentView() {
        return R.layout.activity_province_rebate_details;
    }

    @Override
    public void initView() {

        scrollView.setOnScrollChangedListener(this);             // 启动监听
        setPtrFrameLayoutEnable();

        method = getIntent().getStringExtra("method");
        time = getIntent().getStringExtra("time");

        condition.setAgentId(SharePreferenceManager.getInstance().getAgentId());
        condition.setWay(method);
        // Converts the month text for the query: a value shaped like <year>年<month>月 becomes
        // <year>-<month>.
        condition.setMonth(time.replace("年", "-").replace("月", ""));

        // The heading uses the raw month text, not the converted form.
        timeView.setText(time + "返利明细");

        switch (method) {
            case "oneLevel":
                initTitle("一级省代返利");
                break;
            case "twoLevel":
                initTitle("二级省代返利");
                break;
            case "monthManage":
                initTitle("月度管理奖励");
                break;
        }

        adapter = new RecycleViewBaseAdapter<RebateResult>(list, R.layout.layout_rebate_list_item) {
            @Override
            public void convert(RecycleViewHolder holder, RebateResult rebateResult) {
                // Gives every row the full parent width and a content-sized height.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);

                // A null or empty avatar URL falls back to the default image, so a recycled row
                // never keeps an earlier row's picture.
                if (rebateResult.getAvatar() != null && !rebateResult.getAvatar().equals("")) {
                    Glide.with(mContext).load(rebateResult.getAvatar()).into((ImageView) holder.getView(R.id.avatar));
                } else {
                    ((ImageView) holder.getView(R.id.avatar)).setImageResource(R.mipmap.default_avatar);
                }
                // Money is shown as the rmb string resource followed by LZUtils.priceFormat of the
                // amount.
                holder.setText(R.id.name, rebateResult.getName())
                        .setText(R.id.level, rebateResult.getLevel())
                        .setText(R.id.mobile, rebateResult.getMobile())
                        .setText(R.id.money, getResources().getString(R.string.rmb) + LZUtils.priceFormat(rebateResult.getMoney()));
                ((TextView) holder.getView(R.id.money)).setCompoundDrawables(null, null, null, null);
            }
        };

        listView.setAdapter(adapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));

    }

    /**
     * The data is reloaded on every resume, so returning to this screen always starts again from
     * page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the page before fetching makes the callbacks take their page-1 branch, which
        // replaces the old rows instead of appending to them.
        currentPage = 1;
        // Both province levels share one fetch; the condition carries the method as its way, which
        // is what tells the two levels apart in the request.
        switch (method) {
            case "oneLevel":
                findRebates();
                break;
            case "twoLevel":
                findRebates();
                break;
            case "monthManage":
                findMonthManage();
                break;
        }
    }

    @Override
    public void onRefresh() {

        // currentPage is not touched here, so the fetch uses whatever value the base class leaves
        // after its refresh handling.
        super.onRefresh();
        switch (method) {
            case "oneLevel":
                findRebates();
                break;
            case "twoLevel":
                findRebates();
                break;
            case "monthManage":
                findMonthManage();
                break;
        }
    }

    @Override
    public void onLoad() {

        // As with refresh, the page number comes from the base class state after super.onLoad.
        super.onLoad();
        switch (method) {
            case "oneLevel":
                findRebates();
                break;
            case "twoLevel":
                findRebates();
                break;
            case "monthManage":
                findMonthManage();
                break;
        }
    }

    @Override
    public void findRebates() {
        loading.setVisibility(View.VISIBLE);
        // Only the page number changes between requests; the condition object stays the same.
        presenter.getProvinceRebateDetails(currentPage, condition);
    }

    @Override
    public void findMonthManage() {
        loading.setVisibility(View.VISIBLE);
        // Month management sends the agent id and the converted month directly, recomputing the
        // month from time on every call.
        presenter.getMonthManageDetails(currentPage, SharePreferenceManager.getInstance().getAgentId(), time.replace("年", "-").replace("月", ""));
    }

    @Override
    public void getRebates(ProvinceRebateDetails provinceRebateDetails) {
        // The overlay is hidden before the null check, so a null result only clears the spinner
        // and leaves the list and total unchanged.
        loading.setVisibility(View.GONE);
        if (provinceRebateDetails != null) {
            // There is no monthManage case here, because that mode's results come through
            // getMonthManage.
            switch (method) {
                case "oneLevel":
                    sumMoney.setText("一级销售总和：" + provinceRebateDetails.getOneSumMoney() + "元");
                    break;
                case "twoLevel":
                    sumMoney.setText("二级销售总和：" + provinceRebateDetails.getTwoSumMoney() + "元");
                    break;
            }

            // Both province levels read the one-level result list. On an empty page 1, old rows
            // are cleared and the empty layout is shown; on an empty later page, loaded rows stay
            // and the more view is revealed.
            if (provinceRebateDetails.getResultOneLevel() == null || provinceRebateDetails.getResultOneLevel().size() == 0) {
                if (currentPage == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    more.setVisibility(View.VISIBLE);
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                // Page 1 replaces the rows and later pages append: a first page of 10 rows
                // followed by a second page of 4 leaves 14 rows.
                if (currentPage == 1) {
                    list.clear();
                }
                list.addAll(provinceRebateDetails.getResultOneLevel());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getMonthManage(ProvinceRebateDetails provinceRebateDetails) {
        loading.setVisibility(View.GONE);
        if (provinceRebateDetails != null) {
            // The total label is the same in this mode whatever the page.
            sumMoney.setText("直属团队销售总和：" + provinceRebateDetails.getSumMoney() + "元");

            // Follows the same page-1 and later-page rules as getRebates, but uses the month
            // management list.
            if (provinceRebateDetails.getMonthsManageList() == null || provinceRebateDetails.getMonthsManageList().size() == 0) {
                if (currentPage == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    more.setVisibility(View.VISIBLE);
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                if (currentPage == 1) {
                    list.clear();
                }
                list.addAll(provinceRebateDetails.getMonthsManageList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // Runs after the base error handling, leaving the list and total as they were.
        loading.setVisibility(View.GONE);
    }
}
