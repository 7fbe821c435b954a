/*
 * Shows one month's rebates that other agents generated for the current agent, in pages of rows
 * with the month's total above them. initView sets the current calendar month and builds the
 * adapter over rebateList. onResume, the left and right month buttons, refresh and load-more all
 * call findOtherToMeList, which shows the loading view and requests page currentPage from the
 * presenter. The presenter answers through getOtherToMeList, which replaces the rows on page 1 and
 * appends them on later pages. The time text doubles as the source of the request's month
 * parameter, so its year, 年, month, 月 format must be kept.
 */
package com.calravel.guoyu.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseFragment;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.me.OtherToMeList;
import com.calravel.guoyu.mvp.interactor.me.RebateInteractor;
import com.calravel.guoyu.mvp.presenter.me.RebatePresenter;
import com.calravel.guoyu.mvp.viewer.me.OtherToMeListViewer;
import com.calravel.guoyu.ui.activity.me.RebateDetailActivity;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 他人对我的返利列表
 */
public class OtherToMeListFragment extends BaseFragment implements OtherToMeListViewer {

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.detail_time)
    TextView detailTime;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.loading)
    RelativeLayout loading;
    /**
     * The selected year and month, with month in 1 to 12, mirrored in the time and detailTime
     * texts.
     */
    private int year, month;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Shared by the adapter and the row click listener; it is changed in place so the adapter
     * keeps the same list.
     */
    private List<OtherToMeList.RebateListBean> rebateList = new ArrayList<>();
    private RecycleViewBaseAdapter<OtherToMeList.RebateListBean> adapter;

    @AIPresenter(presenter = RebatePresenter.class, interactor = RebateInteractor.class)
    RebatePresenter presenter;

    @Override
    public int _ContentView() {
        return R.layout.fragment_rebate_list;
    }

    @Override
    public void initView() {
        setPtrFrameLayoutEnable();
        scrollView.setOnScrollChangedListener(this);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, hence the added 1.
        month = calendar.get(Calendar.MONTH) + 1;
        time.setText(year + "年" + month + "月");
        detailTime.setText(year + "年" + month + "月返利明细");
        adapter = new RecycleViewBaseAdapter<OtherToMeList.RebateListBean>(rebateList, R.layout.layout_rebate_list_item) {
            @Override
            public void convert(RecycleViewHolder holder, OtherToMeList.RebateListBean rebateListBean) {
                // Explicit layout params make each row match the list width and wrap its height.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);

                // Rows without an avatar URL, null or empty, get the default avatar image instead
                // of a Glide load.
                if (rebateListBean.getAvatar() != null && !rebateListBean.getAvatar().equals(""))
                    Glide.with(mContext).load(rebateListBean.getAvatar()).into((ImageView) holder.getView(R.id.avatar));
                else
                    ((ImageView) holder.getView(R.id.avatar)).setImageResource(R.mipmap.default_avatar);

                // The money text is the rmb string resource followed by LZUtils.priceFormat of the
                // row's amount.
                holder.setText(R.id.name, rebateListBean.getName()).setText(R.id.level, rebateListBean.getLevel())
                        .setText(R.id.mobile, rebateListBean.getMobile()).setText(R.id.money, getResources().getString(R.string.rmb) + LZUtils.priceFormat(rebateListBean.getMoney()));
            }
        };

        adapter.setListener(position -> {
            Intent intent = new Intent(mContext, RebateDetailActivity.class);
            // The detail screen receives the related agent id, type 1 and the displayed month
            // text; position indexes rebateList, which matches the adapter's rows.
            intent.putExtra("id", rebateList.get(position).getRelaAgentId());
            intent.putExtra("type", 1);
            intent.putExtra("month", time.getText());
            startActivity(intent);
        });

        listView.setAdapter(adapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(mContext));
    }

    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                // Going back from month 1 wraps to month 12 of the year before; going forward from
                // month 12 wraps to month 1 of the next year.
                month--;
                if (month < 1) {
                    year--;
                    month = 12;
                }

                time.setText(year + "年" + month + "月");
                detailTime.setText(year + "年" + month + "月返利明细");
                // A month change restarts at page 1 so the old month's rows are cleared when the
                // answer arrives.
                currentPage = 1;
                findOtherToMeList();
                break;
            case R.id.right:
                month++;
                if (month > 12) {
                    year++;
                    month = 1;
                }

                time.setText(year + "年" + month + "月");
                detailTime.setText(year + "年" + month + "月返利明细");
                currentPage = 1;
                findOtherToMeList();
                break;
        }
    }

    /**
     * 相应生命周期
     */
    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads the first page of the selected month.
        currentPage = 1;
        findOtherToMeList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // The request uses whatever currentPage holds once the base refresh handling has run.
        findOtherToMeList();
    }

    @Override
    public void onLoad() {
        super.onLoad();

        findOtherToMeList();
    }

    @Override
    public void findOtherToMeList() {
        loading.setVisibility(View.VISIBLE);
        // The month parameter is time's text with 年 replaced by "-" and 月 removed, so month 3 ends
        // in "-3" without zero padding.
        presenter.getOtherToMeList(currentPage, SharePreferenceManager.getInstance().getAgentId(), time.getText().toString().replace("年", "-").replace("月", ""));
    }

    /**
     * 赋值
     * @param otherToMeList
     */
    @Override
    public void getOtherToMeList(OtherToMeList otherToMeList) {
        // A null result only hides loading; the rows and total stay as they were.
        loading.setVisibility(View.GONE);
        if (otherToMeList != null) {
            // The total is set even when this page has no rows.
            amount.setText(LZUtils.priceFormat(otherToMeList.getAmount()) + "元");
            if (otherToMeList.getRebateList() != null && otherToMeList.getRebateList().size() != 0) {
                emptyLayout.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                // Page 1 starts the list over; later pages extend it.
                if (currentPage == 1)
                    rebateList.clear();

                rebateList.addAll(otherToMeList.getRebateList());
                adapter.notifyDataSetChanged();
            } else {
                // No rows on page 1 clears the old month and shows the empty layout; no rows on a
                // later page keeps the list and shows the more view.
                if (currentPage == 1) {
                    // 清除上个月的数据
                    rebateList.clear();
                    adapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                } else
                    more.setVisibility(View.VISIBLE);
            }
        }
    }
}
