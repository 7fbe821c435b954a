/*
 * Lists the agent's recharge applications in pages, filtered by a four-tab strip, and lets the
 * user urge or cancel one application. Tab clicks, onResume, pull-to-refresh and load-more all end
 * in findRechargeApply. That method shows the loading view and asks BalancePresenter for a page,
 * and the replies come back through getRechargeApplyList, urgeResult, cancelResult or error, each
 * of which hides the loading view again. The adapter reports urge and cancel taps by row index;
 * the index is kept in position and read back both when the request is sent and when the cancel
 * reply arrives. The state string set by a tab stays in force for every later load until another
 * tab is clicked.
 */
package com.calravel.guoyu.ui.activity.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.me.Apply;
import com.calravel.guoyu.model.me.RechargeApply;
import com.calravel.guoyu.mvp.interactor.me.BalanceInteractor;
import com.calravel.guoyu.mvp.presenter.me.BalancePresenter;
import com.calravel.guoyu.mvp.viewer.me.RechargeApplyListViewer;
import com.calravel.guoyu.ui.adapter.RechargeApplyAdapter;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration3;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class RechargeApplyListActivity extends BaseActivity implements RechargeApplyListViewer, RechargeApplyAdapter.AdapterItemListener {

    @AIPresenter(presenter = BalancePresenter.class, interactor = BalanceInteractor.class)
    BalancePresenter presenter;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.tab_strip)
    MagicIndicator tabStrip;

    /**
     * Tab titles in display order; the index of each title picks the state filter in the click
     * handler below, and the count of four also sets each title's width.
     */
    String tabs[] = {"全部", "待充值", "已充值", "已取消"};
    FragmentContainerHelper mFragmentContainerHelper;
    private CommonNavigator commonNavigator;
    /**
     * State filter sent with every list request: empty for tab 0, and "0", "1" or "2" for tabs 1
     * to 3. The value "2" is also what cancelResult writes into a cancelled row.
     */
    String state = "";

    private RechargeApplyAdapter adapter;
    private List<Apply> datas = new ArrayList<>();
    /**
     * Index into datas of the row last tapped for urge or cancel. It is set before the request or
     * dialog, so the send and the later cancel reply both refer to that row.
     */
    private int position;
    /**
     * Reason typed into the cancel dialog. It is sent with the cancel request and then written
     * into the row when the reply comes back.
     */
    private String reason;

    @Override
    public int _ContentView() {
        return R.layout.activity_recharge_apply_list;
    }

    @Override
    public void initView() {
        initTitle("我的充值申请");
        scrollView.setOnScrollChangedListener(this);
        setPtrFrameLayoutEnable();


        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.font_gray));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.font_pink));
                colorTransitionPagerTitleView.setText(tabs[index]);
                colorTransitionPagerTitleView.setTextSize(14);
                // Four tabs, so each title takes a quarter of the screen width; on a
                // 1080-pixel-wide screen each title is 270 pixels.
                colorTransitionPagerTitleView.setWidth(getScreenWidth() / 4);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mFragmentContainerHelper is assigned only after the navigator is
                        // attached, but clicks come later, so it is set by the time this runs; it
                        // moves the indicator to the clicked tab.
                        mFragmentContainerHelper.handlePageSelected(index);
                        switch (index) {
                            case 0:
                                state = "";
                                break;
                            case 1:
                                state = "0";
                                break;
                            case 2:
                                state = "1";
                                break;
                            case 3:
                                state = "2";
                                break;
                        }
                        // A new filter restarts at page 1, so getRechargeApplyList replaces the
                        // old rows instead of appending to them.
                        currentPage = 1;
                        findRechargeApply();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.font_pink));
                return indicator;
            }
        });
        tabStrip.setNavigator(commonNavigator);
        // Adds a 10-pixel horizontal fading edge to the navigator's first child view; the
        // navigator has to be attached to the tab strip first, as the previous line does.
        commonNavigator.getChildAt(0).setHorizontalFadingEdgeEnabled(true);
        commonNavigator.getChildAt(0).setFadingEdgeLength(10);
        mFragmentContainerHelper = new FragmentContainerHelper(tabStrip);

        // The adapter is built on the same datas list, so the clear and addAll calls made later
        // only appear on screen after a notify call.
        adapter = new RechargeApplyAdapter(datas);
        adapter.setAdapterItemListener(this);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        listView.addItemDecoration(new MarginDecoration3(this));

    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        startActivity(new Intent(context, RechargeApplyActivity.class));
    }


    //重写生命周期，使返回时刷新数据
    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 makes the reply replace the rows rather than append to them, and the current
        // tab's filter is kept.
        currentPage = 1;
        findRechargeApply();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Requests whatever currentPage the base refresh left, with the current state filter.
        findRechargeApply();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Requests currentPage as left by the base onLoad; the reply appends rows unless that page
        // is 1.
        findRechargeApply();
    }

    @Override
    public void findRechargeApply() {
        loading.setVisibility(View.VISIBLE);
        // Sends the page number, the stored agent id and the tab's state filter; the answer comes
        // back through getRechargeApplyList or error.
        presenter.getRechargeApply(currentPage, SharePreferenceManager.getInstance().getAgentId(), state);
    }

    @Override
    public void urgeRechagreApply() {
        loading.setVisibility(View.VISIBLE);
        // Uses the id of the row stored in position by urge(); on success the list is left
        // unchanged and only a toast is shown.
        presenter.urge(SharePreferenceManager.getInstance().getAgentId(), datas.get(position).getId());
    }

    @Override
    public void cancelRechargeApply() {
        loading.setVisibility(View.VISIBLE);
        presenter.cancel(SharePreferenceManager.getInstance().getAgentId(), datas.get(position).getId(), reason);
    }

    @Override
    public void getRechargeApplyList(RechargeApply rechargeApply) {
        loading.setVisibility(View.GONE);
        // A null reply only hides the loading view; the rows, the empty view and the more view
        // stay as they were.
        if (rechargeApply == null) {
            return;
        }
        if (rechargeApply.getApplyList() == null || rechargeApply.getApplyList().size() == 0) {
            // An empty first page means no applications match this filter, so rows left from the
            // previous tab are cleared and the empty view is shown. An empty later page only shows
            // the more view and keeps the rows already loaded.
            if (currentPage == 1) {
                datas.clear();
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.VISIBLE);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            // Page 1 replaces the list and later pages append; for example, 10 rows from page 1
            // plus 10 from page 2 leave 20 rows.
            if (currentPage == 1) {
                datas.clear();
            }
            datas.addAll(rechargeApply.getApplyList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void urgeResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("催促成功");
    }

    @Override
    public void cancelResult(Object result) {
        loading.setVisibility(View.GONE);
        // The cancelled row shows its new state and reason at once, without a reload.
        datas.get(position).setState(2);
        datas.get(position).setReason(reason);
        adapter.notifyItemChanged(position);
        LZToast.getInstance(context).showToast("取消成功");
    }

    @Override
    public void urge(int position) {
        this.position = position;
        urgeRechagreApply();
    }

    @Override
    public void cancel(int position) {
        this.position = position;
        View view = getLayoutInflater().inflate(R.layout.layout_cancel_reason, (ViewGroup) findViewById(R.id.dialog));
        final EditText editText = (EditText) view.findViewById(R.id.reason);
        new AlertDialog.Builder(context).setMessage("取消充值申请").setView(view)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty reason only shows a toast: no request is sent, and reason keeps
                        // its earlier value.
                        if (TextUtils.isEmpty(editText.getText())){
                            LZToast.getInstance(context).showToast("请输入取消原因");
                        }else {
                            // reason has to be set before cancelRechargeApply, which sends it;
                            // cancelResult later writes the same value into the row.
                            reason = editText.getText().toString();
                            dialog.dismiss();
                            cancelRechargeApply();
                        }
                    }
                }).create().show();
    }

    @Override
    protected void error(String msg) {
        // Hides the loading view that the list, urge and cancel requests show, so a failed request
        // does not leave it on screen.
        super.error(msg);
        loading.setVisibility(View.GONE);
    }
}
