/*
 * Shows an agent's balance summary and a paged list of balance records filtered by a tab, acting
 * as both the list viewer and the balance viewer for one BalancePresenter. onResume resets the
 * inherited currentPage to 1 and requests both the list and the balance, and the presenter answers
 * through getResult and getIndex. Those two fill recordList and the summary text views. Tab
 * changes set type and reload from page 1, while pull-to-refresh and load-more reuse
 * getRechargeList with whatever currentPage holds after the base class hooks run.
 */
package com.calravel.guoyu.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseFragment;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.me.Balance;
import com.calravel.guoyu.model.me.BalanceIndex;
import com.calravel.guoyu.model.me.Record;
import com.calravel.guoyu.mvp.interactor.me.BalanceInteractor;
import com.calravel.guoyu.mvp.presenter.me.BalancePresenter;
import com.calravel.guoyu.mvp.viewer.me.BalanceIndexViewer;
import com.calravel.guoyu.mvp.viewer.me.RechargeListViewer;
import com.calravel.guoyu.ui.activity.me.RechargeApplyListActivity;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RechargeListFragment extends BaseFragment implements RechargeListViewer, BalanceIndexViewer {
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.scrollView)
    CustomScrollerView scrollView;

    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.balance)
    TextView balanceView;
    @BindView(R.id.amount_recharge)
    TextView amountRecharge;
    @BindView(R.id.amount_pay)
    TextView amountPay;
    @BindView(R.id.submit_btn)
    TextView submitBtn;

    /**
     * Tab labels (all, pay, recharge). onTabSelect switches on these exact strings, so a label
     * with no matching case leaves type at its previous value.
     */
    private String[] mTitles = {"全部", "支付", "充值"};

    /**
     * Backing list shared with the adapter. getResult changes it in place and then notifies the
     * adapter, so the field must keep pointing at the same list.
     */
    private List<Record> recordList = new ArrayList<>();
    private RecycleViewBaseAdapter<Record> adapter;

    /**
     * Record filter sent to the presenter: -1 for all, 1 for pay, 0 for recharge. These match the
     * inorout codes that convert prints with - and +.
     */
    private int type = -1;

    @AIPresenter(interactor = BalanceInteractor.class, presenter = BalancePresenter.class)
    BalancePresenter presenter;
    /**
     * Formats the time column. convert passes record.getDate() to new Date, which reads it as
     * epoch milliseconds.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public int _ContentView() {
        return R.layout.fragment_recharge_list;
    }

    @Override
    public void initView() {
        setPtrFrameLayoutEnable();
        scrollView.setOnScrollChangedListener(this);
        // Users at level 5 get the add-recharge label and all others the contact-superior label.
        // onViewClicked repeats the same test to choose the action.
        if (UserManager.getInstance().getUser().getLevel() == 5) {
            submitBtn.setText("新增充值");
        } else submitBtn.setText("联系上级");

        tabLayout.setTabData(mTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
                switch (mTitles[position]) {
                    case "全部":
                        type = -1;
                        break;
                    case "支付":
                        type = 1;
                        break;
                    case "充值":
                        type = 0;
                        break;
                }
                // A new filter restarts at page 1 so getResult replaces the rows instead of
                // appending to the old filter's rows.
                currentPage = 1;
                getRechargeList();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        adapter = new RecycleViewBaseAdapter<Record>(recordList, R.layout.recharge_list_item) {
            @Override
            public void convert(RecycleViewHolder holder, Record record) {
                // Forces each row to full width and wrapped height, overriding the item layout's
                // root params.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);

                holder.setText(R.id.content, record.getExplain())
                        .setText(R.id.time, format.format(new Date(record.getDate())));

                // 0 prefixes the formatted amount with + and 1 with -. Any other value sets no
                // money text in this call.
                switch (record.getInorout()) {
                    case 0:
                        holder.setText(R.id.money, "+" + LZUtils.priceFormat(record.getMoney()) + "元");
                        break;
                    case 1:
                        holder.setText(R.id.money, "-" + LZUtils.priceFormat(record.getMoney()) + "元");
                        break;
                }

            }
        };
        listView.setAdapter(adapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(mContext));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list from page 1 and refreshes the balance summary as well.
        currentPage = 1;
        getRechargeList();
        getBalance();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Uses currentPage as it stands after super.onRefresh().
        getRechargeList();
        getBalance();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Only the list is paged; load-more does not reload the balance summary.
        getRechargeList();
    }

    @Override
    public void getRechargeList() {
        // Sends page, stored agent id and type filter; the answer arrives in getResult.
        presenter.getRechargeList(currentPage, SharePreferenceManager.getInstance().getAgentId()
                , type);
    }

    @Override
    public void getResult(Balance balance) {
        if (balance != null) {
            // An empty answer on page 1 clears the rows and shows the empty layout. On a later
            // page it keeps the loaded rows and shows the more view instead. A null balance
            // changes nothing.
            if (balance.getRecordList() == null || balance.getRecordList().size() == 0) {
                if (currentPage == 1) {
                    recordList.clear();
                    adapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    more.setVisibility(View.VISIBLE);
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                // Page 1 replaces the rows and later pages append. For example, 10 records on page
                // 1 and then 10 on page 2 give 20 rows, and an empty page 3 keeps those 20.
                if (currentPage == 1) {
                    recordList.clear();
                }
                recordList.addAll(balance.getRecordList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getBalance() {
        // Keyed only by the stored agent id; the answer arrives in getIndex.
        presenter.getBalance(SharePreferenceManager.getInstance().getAgentId());
    }

    @Override
    public void getIndex(BalanceIndex balance) {
        if (balance != null) {
            // A null index leaves the previous summary text on screen.
            balanceView.setText(LZUtils.priceFormat(balance.getBalance()));
            amountRecharge.setText("总充值：+" + LZUtils.priceFormat(balance.getAmountRecharge()) + "元");
            amountPay.setText("总支付：-" + LZUtils.priceFormat(balance.getAmountPay()) + "元");
        }
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        // Level 5 opens the recharge application list. Others get the dialer prefilled with the
        // parent's mobile through ACTION_DIAL, which does not place the call itself.
        if (UserManager.getInstance().getUser().getLevel() == 5) {
            startActivity(new Intent(mContext, RechargeApplyListActivity.class));
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + UserManager.getInstance().getUser().getParentMobile());
            intent.setData(data);
            startActivity(intent);
        }
    }

}
