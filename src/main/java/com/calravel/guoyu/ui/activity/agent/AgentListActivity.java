/*
 * Shows an agent's team grouped by agent level in an expandable list. The "type" intent extra
 * picks which variant of the screen to show, and the "id" extra picks whose agents are listed.
 * Each onResume asks the presenter for data through findAgentList, and the presenter answers
 * through getList, which stores the AgentList and lets initData build six level headers in the
 * shared list field. When a group opens, onStartLoadingGroup runs a LoadDataTask that, back on the
 * UI thread, hands that ordinal's agents to the view. The bind callbacks turn numeric level codes
 * into labels, and clicking an item opens TeamMemberDetailActivity.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ericliu.asyncexpandablelist.CollectionView;
import com.ericliu.asyncexpandablelist.async.AsyncExpandableListView;
import com.ericliu.asyncexpandablelist.async.AsyncExpandableListViewCallbacks;
import com.ericliu.asyncexpandablelist.async.AsyncHeaderViewHolder;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.agent.Agent;
import com.calravel.guoyu.model.agent.AgentLevel;
import com.calravel.guoyu.model.agent.AgentList;
import com.calravel.guoyu.mvp.interactor.agent.AgentInteractor;
import com.calravel.guoyu.mvp.presenter.agent.AgentPresenter;
import com.calravel.guoyu.mvp.viewer.agent.AgentListViewer;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts both as the expandable list's callbacks and as the presenter's viewer, so one instance owns
 * the data that both sides read.
 */
public class AgentListActivity extends BaseActivity implements AsyncExpandableListViewCallbacks<AgentLevel, Agent>, AgentListViewer {
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.expand_list)
    AsyncExpandableListView expandList; //展开列表
    @AIPresenter(presenter = AgentPresenter.class, interactor = AgentInteractor.class)
    AgentPresenter presenter;

    /**
     * Group layout given to expandList; each group ordinal added here must equal an index in list,
     * because loading looks up agents by ordinal.
     */
    private CollectionView.Inventory<AgentLevel, Agent> inventory = new CollectionView.Inventory<>();
    /**
     * After initData it holds six levels in the order 5, 4, 3, 2, 1, 7 (province, city, one-level,
     * crown, angel, unauthorized); index i backs group ordinal i.
     */
    private List<AgentLevel> list = new ArrayList<>(); //等级列表
    private String type; //类型参数
    /**
     * 0 when the extra is absent; 0 means the stored agent id is used for fetching and clicks open
     * the detail screen without agent_id.
     */
    private int id; //参数id
    /**
     * Null until getList receives a non-null result; initData reads it without a check, so
     * initData must only run from getList.
     */
    private AgentList agentList; //等级数据

    @Override
    public int _ContentView() {
        return R.layout.activity_agent_list;
    }

    @Override
    public void initView() {
        // The switch below and initData both branch on these exact strings; a value matching no
        // case leaves the title and the count text unset.
        type = getIntent().getStringExtra("type");
        id = getIntent().getIntExtra("id", 0);
        switch (type) {
            case "direct":
                initTitle("直属代理");
                break;
            case "to":
                initTitle("转荐给我的代理");
                break;
            case "from":
                initTitle("我的转推荐代理");
                break;
            case "no_order":
                initTitle("超过1个月未订货代理");
                break;
        }

        // Registers this activity so the list calls back for header views, item views and group
        // loading.
        expandList.setCallbacks(this);
    }

    /**
     * Sets the count text, rebuilds the six-level list from agentList and registers the groups for
     * this screen type.
     */
    private void initData() {
        switch (type) {
            case "direct":
                totalNum.setText("直属代理人数：" + agentList.getDirectlyCount() + "人");
                break;
            // "to" and "from" both show getRecommendCount, while "no_order" shows getTeamCount.
            case "to":
                totalNum.setText("转荐给我的代理人数：" + agentList.getRecommendCount() + "人");
                break;
            case "from":
                totalNum.setText("我的转推荐代理人数：" + agentList.getRecommendCount() + "人");
                break;
            case "no_order":
                totalNum.setText("超过1个月未订货代理人数：" + agentList.getTeamCount() + "人");
                break;
        }
        // Cleared first because every onResume fetches again and calls this again; without it the
        // list would grow past six and the indexes would no longer match the ordinals.
        list.clear();
        // Builds levels in the order 7, 1, 2, 3, 4, 5; the reverse below turns this into 5, 4, 3,
        // 2, 1, 7, so list.get(0) is level 5 and list.get(5) is level 7.
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                AgentLevel agentLevel = new AgentLevel();
                agentLevel.setLevel(7);
                agentLevel.setAgentList(agentList.getNoAuditLevelList());
                agentLevel.setCount(agentList.getNoAuditLevelCount());
                list.add(agentLevel);
            } else if (i == 1) {
                AgentLevel agentLevel = new AgentLevel();
                agentLevel.setLevel(1);
                agentLevel.setAgentList(agentList.getAngelLevelList());
                agentLevel.setCount(agentList.getAngelLevelCount());
                list.add(agentLevel);
            } else if (i == 2) {
                AgentLevel agentLevel = new AgentLevel();
                agentLevel.setLevel(2);
                agentLevel.setAgentList(agentList.getCrownLevelList());
                agentLevel.setCount(agentList.getCrownLevelCount());
                list.add(agentLevel);
            } else if (i == 3) {
                AgentLevel agentLevel = new AgentLevel();
                agentLevel.setLevel(3);
                agentLevel.setAgentList(agentList.getOneLevelList());
                agentLevel.setCount(agentList.getOneLevelCount());
                list.add(agentLevel);
            } else if (i == 4) {
                AgentLevel agentLevel = new AgentLevel();
                agentLevel.setLevel(4);
                agentLevel.setAgentList(agentList.getCityLevelList());
                agentLevel.setCount(agentList.getCityLevelCount());
                list.add(agentLevel);
            } else if (i == 5) {
                AgentLevel agentLevel = new AgentLevel();
                agentLevel.setLevel(5);
                agentLevel.setAgentList(agentList.getProvinceList());
                agentLevel.setCount(agentList.getProvinceCount());
                list.add(agentLevel);
            }
        }
        Collections.reverse(list);

        // Group 0 (level 5) is added only on the "from" screen.
        if (type.equals("from")) {
            CollectionView.InventoryGroup<AgentLevel, Agent> group = inventory.newGroup(0);
            group.setHeaderItem(list.get(0));
        }
        // Ordinals 1 to 4 are always added and use the same index into list, so LoadDataTask can
        // fetch list.get(ordinal) for each of them.
        CollectionView.InventoryGroup<AgentLevel, Agent> cityGroup = inventory.newGroup(1);
        cityGroup.setHeaderItem(list.get(1));
        CollectionView.InventoryGroup<AgentLevel, Agent> oneLevelGroup = inventory.newGroup(2);
        oneLevelGroup.setHeaderItem(list.get(2));
        CollectionView.InventoryGroup<AgentLevel, Agent> crownGroup = inventory.newGroup(3);
        crownGroup.setHeaderItem(list.get(3));
        CollectionView.InventoryGroup<AgentLevel, Agent> angelGroup = inventory.newGroup(4);
        angelGroup.setHeaderItem(list.get(4));

        // The unauthorized group (level 7, ordinal 5) is left out on the "no_order" screen.
        if (!type.equals("no_order")) {
            CollectionView.InventoryGroup<AgentLevel, Agent> noAuditGroup = inventory.newGroup(5);
            noAuditGroup.setHeaderItem(list.get(5));
        }
        expandList.updateInventory(inventory);//更新数据
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests fresh data every time the activity comes back to the foreground; the result
        // arrives through getList.
        findAgentList();
    }

    @Override
    public void onStartLoadingGroup(int groupOrdinal) {
        // THREAD_POOL_EXECUTOR lets several group loads run in parallel instead of queuing on
        // AsyncTask's serial default executor.
        new LoadDataTask(groupOrdinal, expandList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public AsyncHeaderViewHolder newCollectionHeaderView(Context context, int groupOrdinal, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.header_row_item_async, parent, false);
        // The holder gets its ordinal and the list so it can drive expansion and receive group
        // state callbacks.
        return new MyHeaderViewHolder(v, groupOrdinal, expandList);
    }

    @Override
    public RecyclerView.ViewHolder newCollectionItemView(Context context, int groupOrdinal, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.text_row_item_async, parent, false);
        return new NewsItemHolder(v);
    }

    @Override
    public void bindCollectionHeaderView(Context context, AsyncHeaderViewHolder holder, int groupOrdinal, AgentLevel headerItem) {
        MyHeaderViewHolder myHeaderViewHolder = (MyHeaderViewHolder) holder;
        String level_name = null;
        // Codes 1 to 7 map to labels; any other code leaves level_name null, which TextView shows
        // as empty text.
        switch (headerItem.getLevel()) {
            case 1:
                level_name = "天使";
                break;
            case 2:
                level_name = "皇冠";
                break;
            case 3:
                level_name = "一级";
                break;
            case 4:
                level_name = "市代";
                break;
            case 5:
                level_name = "省代";
                break;
            case 6:
                level_name = "总部";
                break;
            case 7:
                level_name = "未授权";
                break;
        }
        myHeaderViewHolder.getTextView().setText(level_name);
        // Shows the count stored in the AgentList, not the size of that level's agent list.
        myHeaderViewHolder.getNumView().setText(headerItem.getCount() + "人");
    }

    @Override
    public void bindCollectionItemView(Context context, RecyclerView.ViewHolder holder, int groupOrdinal, Agent item) {
        NewsItemHolder newsItemHolder = (NewsItemHolder) holder;
        String level_name = null;
        switch (item.getLevel()) {
            case 1:
                level_name = "天使";
                break;
            case 2:
                level_name = "皇冠";
                break;
            case 3:
                level_name = "一级";
                break;
            case 4:
                level_name = "市代";
                break;
            case 5:
                level_name = "省代";
                break;
            case 6:
                level_name = "总部";
                break;
            case 7:
                level_name = "未授权";
                break;
        }
        // The name is written only when it is non-empty; otherwise the view keeps whatever text it
        // already had.
        if (!TextUtils.isEmpty(item.getName())) {
            newsItemHolder.getTextViewTitle().setText(item.getName());
        }
        newsItemHolder.getTextViewDescrption().setText(level_name);

        // The listener is replaced on every bind, so a recycled holder opens the agent that was
        // bound to it last.
        newsItemHolder.setListener(() -> {
            // id 0 means the list shows the stored agent's own team; otherwise the viewed agent's
            // id is passed as agent_id together with flag 1.
            if (id == 0){
                Intent intent = new Intent(context, TeamMemberDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }else {
                Intent intent = new Intent(context, TeamMemberDetailActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("agent_id", id);
                intent.putExtra("flag", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Finishes a group load asynchronously; the data is already in memory, so the background step
     * only sleeps for zero milliseconds and the real work happens in onPostExecute on the UI
     * thread.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * Held weakly so a pending task does not keep the list view alive after it is gone.
         */
        private WeakReference<AsyncExpandableListView<AgentLevel, Agent>> listviewRef = null;
        private int mGroupOrdinal;

        public LoadDataTask(int groupOrdinal, AsyncExpandableListView<AgentLevel, Agent> listview) {
            mGroupOrdinal = groupOrdinal;
            listviewRef = new WeakReference<>(listview);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(0l);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (listviewRef.get() != null) {
                // mGroupOrdinal indexes list directly, which works because initData puts the level
                // for ordinal i at index i.
                listviewRef.get().onFinishLoadingGroup(mGroupOrdinal, list.get(mGroupOrdinal).getAgentList());
            }
        }
    }

    public static class NewsItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvDescription;
        private NewsListener listener;

        public NewsItemHolder(View v) {
            super(v);
            // A click goes through listener, which bindCollectionItemView sets, so the holder must
            // be bound before it can handle a click.
            v.setOnClickListener(view -> listener.itemClick());
            tvTitle = (TextView) v.findViewById(R.id.name);
            tvDescription = (TextView) v.findViewById(R.id.level);
        }

        public TextView getTextViewTitle() {
            return tvTitle;
        }

        public TextView getTextViewDescrption() {
            return tvDescription;
        }

        public NewsListener getListener() {
            return listener;
        }

        public void setListener(NewsListener listener) {
            this.listener = listener;
        }

        public interface NewsListener {
            void itemClick();
        }
    }

    public static class MyHeaderViewHolder extends AsyncHeaderViewHolder implements AsyncExpandableListView.OnGroupStateChangeListener {
        private TextView textView;
        private TextView numView;
        private ProgressBar mProgressBar;
        private ImageView ivExpansionIndicator;

        public MyHeaderViewHolder(View v, int groupOrdinal, AsyncExpandableListView asyncExpandableListView) {
            super(v, groupOrdinal, asyncExpandableListView);
            textView = (TextView) v.findViewById(R.id.level);
            numView = (TextView) v.findViewById(R.id.num);
            mProgressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            // Tints the spinner white by applying a MULTIPLY colour filter to its indeterminate
            // drawable.
            mProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            ivExpansionIndicator = (ImageView) v.findViewById(R.id.ivExpansionIndicator);
        }

        public TextView getTextView() {
            return textView;
        }

        public TextView getNumView() {
            return numView;
        }

        @Override
        public void onGroupStartExpending() {
            mProgressBar.setVisibility(View.VISIBLE);
            ivExpansionIndicator.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onGroupExpanded() {
            mProgressBar.setVisibility(View.GONE);
            ivExpansionIndicator.setVisibility(View.VISIBLE);
            ivExpansionIndicator.setImageResource(R.mipmap.list_btn_pull_up);
        }

        @Override
        public void onGroupCollapsed() {
            mProgressBar.setVisibility(View.GONE);
            ivExpansionIndicator.setVisibility(View.VISIBLE);
            ivExpansionIndicator.setImageResource(R.mipmap.list_btn_pull_down);
        }
    }

    @Override
    public void findAgentList() {
        if (id == 0)
            presenter.getAgentList(type, SharePreferenceManager.getInstance().getAgentId());
        else
            presenter.getAgentList(type, id);
    }

    @Override
    public void getList(AgentList list) {
        if (list != null) {
            this.agentList = list;
            initData();
        }
    }

}
