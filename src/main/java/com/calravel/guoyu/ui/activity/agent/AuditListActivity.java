/*
 * Lists the current agent's authorization applications that are waiting for audit, were approved
 * or were rejected, one page at a time. The tab strip sets `state`. Tab selection, `onResume`,
 * `onRefresh` and `onLoad` all call `getSubApply`, which shows the loading overlay and asks the
 * presenter for page `currentPage`. The result comes back through `getList`, or through `error` if
 * the request fails. `getList` fills the shared `data` list, and the adapter draws its rows from
 * that list. Tapping a row opens `AuditDetailActivity` with that row's process id and state.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.agent.SubApply;
import com.calravel.guoyu.model.agent.SubApplyList;
import com.calravel.guoyu.mvp.interactor.agent.AgentInteractor;
import com.calravel.guoyu.mvp.presenter.agent.AgentPresenter;
import com.calravel.guoyu.mvp.viewer.agent.SubApplyViewer;
import com.calravel.guoyu.ui.activity.me.AuditDetailActivity;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.CustomTabStrip;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.MarginDecoration3;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AuditListActivity extends BaseActivity implements SubApplyViewer {

    @BindView(R.id.tab_strip)
    CustomTabStrip tabStrip;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @AIPresenter(interactor = AgentInteractor.class, presenter = AgentPresenter.class)
    AgentPresenter presenter;

    /**
     * Status filter sent with each request: 1 for the first tab title, 2 for the second and 3 for
     * the third. It starts at 1 to match tab index 0, which is selected in `initView`.
     */
    private int state = 1;
    private RecycleViewBaseAdapter<SubApply> adapter;
    private List<SubApply> data = new ArrayList<>();
    /**
     * Formats each row's date in `convert` as `yyyy-MM-dd HH:mm:ss`.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public int _ContentView() {
        return R.layout.activity_audit_list;
    }

    @Override
    public void initView() {
        initTitle("授权审核");
        scrollView.setOnScrollChangedListener(this);
        setPtrFrameLayoutEnable();
        tabStrip.setTitles(new String[]{"待处理", "已通过", "已驳回"});
        tabStrip.setTabIndex(0);
        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {

            }

            @Override
            public void onEndTabSelected(String title, int index) {
                // Matches the exact strings passed to `setTitles` above, so the two places must
                // change together. A title that matches no case leaves `state` as it was. For
                // example, picking the third tab sets `state` to 3.
                switch (title) {
                    case "待处理":
                        state = 1;
                        break;
                    case "已通过":
                        state = 2;
                        break;
                    case "已驳回":
                        state = 3;
                        break;
                }
                // Starting the new tab at page 1 makes `getList` clear the previous tab's rows
                // instead of appending to them.
                currentPage = 1;
                getSubApply();
            }
        });
        adapter = new RecycleViewBaseAdapter<SubApply>(data, R.layout.layout_sub_apply_item) {
            @Override
            public void convert(RecycleViewHolder holder, SubApply subApply) {
                // Width is set to `MATCH_PARENT` each time a row is bound, so every row spans the
                // list width.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(params);
                String status = null;
                // A state outside 1 to 3 leaves `status` null, and that null is what `setText`
                // receives.
                switch (subApply.getState()) {
                    case 1:
                        status = "待处理";
                        break;
                    case 2:
                        status = "已通过";
                        break;
                    case 3:
                        status = "已驳回";
                        break;
                }
                holder.setText(R.id.title, subApply.getApplyName())
                        .setText(R.id.apply_name, "申请人：" + subApply.getApplyAgent())
                        .setText(R.id.time, format.format(new Date(subApply.getDate())))
                        .setText(R.id.status, status);
            }
        };
        // `position` indexes `data` directly; this works because `data` is the same list the
        // adapter was built on.
        adapter.setListener(position -> {
            Intent intent = new Intent(context, AuditDetailActivity.class);
            intent.putExtra("type", "agent");
            intent.putExtra("id", data.get(position).getProcessId());
            intent.putExtra("status", data.get(position).getState());
            startActivity(intent);
        });
        list.setAdapter(adapter);
        list.setLayoutManager(new FullyLinearLayoutManager(this));
        list.addItemDecoration(new MarginDecoration3(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reloads on every resume, so returning from the detail screen shows updated states.
        // The reload starts again at page 1.
        currentPage = 1;
        getSubApply();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Neither `onRefresh` nor `onLoad` changes `currentPage` here, so any page change comes
        // from the `super` calls.
        getSubApply();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getSubApply();
    }

    @Override
    public void getSubApply() {
        loading.setVisibility(View.VISIBLE);
        // The request carries the page, the agent id kept in shared preferences and the current
        // `state`. The reply arrives in `getList`.
        presenter.getSubApply(currentPage, SharePreferenceManager.getInstance().getAgentId(), state);
    }

    @Override
    public void getList(SubApplyList subApplyList) {
        loading.setVisibility(View.GONE);
        // A null result only hides the loading overlay and leaves the list as it was.
        if (subApplyList != null) {
            if (subApplyList.getApplyList() == null || subApplyList.getApplyList().size() == 0) {
                // An empty first page clears the rows and shows the empty layout. An empty later
                // page keeps the rows already loaded and shows the `more` view.
                if (currentPage == 1) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    more.setVisibility(View.VISIBLE);
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                // Page 1 replaces the rows and later pages are appended. For example, 10 rows from
                // page 1 and then 5 rows from page 2 leave 15 rows.
                if (currentPage == 1) {
                    data.clear();
                }
                data.addAll(subApplyList.getApplyList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // Hides the overlay so it does not stay visible after a failed request.
        loading.setVisibility(View.GONE);
    }
}
