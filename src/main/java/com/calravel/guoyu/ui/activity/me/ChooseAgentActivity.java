/*
 * Shows the current agent's subordinate agents, grouped into four levels in an expandable list,
 * and lets the user pick one to recharge. Each onResume asks the presenter for the team of the
 * agent id stored in shared preferences. getList keeps the AgentList it receives, and initData
 * turns it into four header groups ordered from level 4 down to level 1. When a group expands, the
 * list calls onStartLoadingGroup, and a LoadDataTask hands that group's already-fetched agents
 * back to the list on the UI thread. Tapping an agent opens RechargeActivity with that agent's id
 * and closes this screen.
 */
package com.calravel.guoyu.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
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

public class ChooseAgentActivity extends BaseActivity implements AsyncExpandableListViewCallbacks<AgentLevel, Agent>, AgentListViewer {

    @Override
    public int _ContentView() {
        return R.layout.activity_agent_list;
    }

    @BindView(R.id.total_num) TextView totalNum;

    @BindView(R.id.expand_list) AsyncExpandableListView expandList;

    /**
     * Filled by the AIPresenter injection with an AgentPresenter built on AgentInteractor, and
     * findAgentList uses it from onResume.
     */
    @AIPresenter(interactor = AgentInteractor.class, presenter = AgentPresenter.class)
    AgentPresenter presenter;

    /**
     * Holds the group headers passed to expandList, and the same instance is reused on every
     * refresh.
     */
    private CollectionView.Inventory<AgentLevel, Agent> inventory = new CollectionView.Inventory<>();
    /**
     * The four AgentLevel entries, indexed by group ordinal once initData reverses them, so
     * LoadDataTask can find a group's agents with list.get(groupOrdinal).
     */
    private List<AgentLevel> list = new ArrayList<>();
    /**
     * The last non-null result from getList, which initData reads and so must be set before
     * initData runs.
     */
    private AgentList agentList;

    @Override
    public void initView() {
        initTitle("选择要充值的成员");
        expandList.setCallbacks(this);
    }

    /**
     * Runs only after getList has stored agentList, because the first line reads it.
     */
    private void initData(){

        totalNum.setText("下级代理人数：" + agentList.getTeamCount() + "人");

        // Cleared first so that a repeated refresh from onResume does not append a second set of
        // four levels.
        list.clear();
        // Builds the levels in the order 1, 2, 3, 4, and each pairs a level number with its agent
        // list and count taken from agentList.
        for(int i = 0; i < 4; i++){

            if(i == 0){
                AgentLevel l = new AgentLevel();
                l.setLevel(1);
                l.setAgentList(agentList.getAngelLevelList());
                l.setCount(agentList.getAngelLevelCount());
                list.add(l);
            }else if(i == 1){
                AgentLevel l = new AgentLevel();
                l.setLevel(2);
                l.setAgentList(agentList.getCrownLevelList());
                l.setCount(agentList.getCrownLevelCount());
                list.add(l);
            }else if(i == 2){
                AgentLevel l = new AgentLevel();
                l.setLevel(3);
                l.setAgentList(agentList.getOneLevelList());
                l.setCount(agentList.getOneLevelCount());
                list.add(l);
            }else if(i == 3){
                AgentLevel l = new AgentLevel();
                l.setLevel(4);
                l.setAgentList(agentList.getCityLevelList());
                l.setCount(agentList.getCityLevelCount());
                list.add(l);
            }
        }

        // After reversing, index 0 is level 4 and index 3 is level 1. For example, group ordinal 0
        // shows the city list and count, and ordinal 3 shows the angel list.
        Collections.reverse(list);

        // Group ordinals 0 to 3 must match the list indexes, because LoadDataTask fetches a
        // group's children by the same ordinal.
        CollectionView.InventoryGroup<AgentLevel, Agent> cityGroup = inventory.newGroup(0);
        cityGroup.setHeaderItem(list.get(0));
        CollectionView.InventoryGroup<AgentLevel, Agent> oneLevelGroup = inventory.newGroup(1);
        oneLevelGroup.setHeaderItem(list.get(1));
        CollectionView.InventoryGroup<AgentLevel, Agent> crownGroup = inventory.newGroup(2);
        crownGroup.setHeaderItem(list.get(2));
        CollectionView.InventoryGroup<AgentLevel, Agent> angelGroup = inventory.newGroup(3);
        angelGroup.setHeaderItem(list.get(3));

        // Pushes only the headers to the view, and each group's children are supplied later, when
        // that group is expanded.
        expandList.updateInventory(inventory);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetches on every resume, so each return to this screen reloads the team from the
        // presenter.
        findAgentList();
    }

    /**********************Async列表配置**********************/
    @Override
    public void onStartLoadingGroup(int groupOrdinal) {
        // Called when a group starts expanding, and the task later passes list.get(groupOrdinal)
        // to onFinishLoadingGroup. THREAD_POOL_EXECUTOR lets several groups load in parallel
        // instead of queuing on AsyncTask's serial default executor.
        LoadDataTask task = new LoadDataTask(groupOrdinal, expandList);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public AsyncHeaderViewHolder newCollectionHeaderView(Context context, int groupOrdinal, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.header_row_item_async, parent, false);
        return new MyHeaderViewHolder(v, groupOrdinal, expandList);
    }

    @Override
    public RecyclerView.ViewHolder newCollectionItemView(Context context, int groupOrdinal, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.text_row_item_async, parent, false);
        return new NewsItemHolder(v);
    }

    @Override
    public void bindCollectionHeaderView(Context context, AsyncHeaderViewHolder vh, int groupOrdinal, AgentLevel headerItem) {
        MyHeaderViewHolder holder = (MyHeaderViewHolder) vh;

        String level_name = null;
        // Maps level numbers 1 to 4 to their display names, and any other value leaves level_name
        // null, which is passed to setText as is.
        switch (headerItem.getLevel()){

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
        }

        holder.getTextView().setText(level_name);
        // Shows the count taken from AgentList, not the size of the group's agent list; for
        // example, a count of 12 renders as "12人".
        holder.getNumView().setText(String.valueOf(headerItem.getCount()) + "人");
    }

    @Override
    public void bindCollectionItemView(Context context, RecyclerView.ViewHolder vh, int groupOrdinal, Agent item) {
        NewsItemHolder holder = (NewsItemHolder) vh;

        String level_name = null;
        // Applies the same level-to-name mapping as the header to each agent's own level.
        switch (item.getLevel()){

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
        }

        holder.getTextViewTitle().setText(item.getName());
        holder.getTextViewDescrption().setText(level_name);

        // The listener is replaced on every bind, so a recycled holder opens the agent it
        // currently shows. The click passes the agent id as the "id" extra, and finish() removes
        // this chooser from the back stack.
        holder.setListener(() -> {

            Intent intent = new Intent(context, RechargeActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
            finish();
        });
    }


    /**
     * Row holder for one agent, whose view click forwards to the NewsListener set by the most
     * recent bind.
     */
    public static class NewsItemHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final TextView tvDescription;
        private NewsListener listener;

        public NewsItemHolder(View v) {
            super(v);

            // The lambda reads listener at click time, so the listener can be set after
            // construction, as bindCollectionItemView does.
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

        public interface NewsListener{
            void itemClick();
        }
    }

    /**
     * Group header that shows the level name and count, and swaps between a progress bar and an up
     * or down arrow as the group loads, expands and collapses.
     */
    public static class MyHeaderViewHolder extends AsyncHeaderViewHolder implements AsyncExpandableListView.OnGroupStateChangeListener {

        private TextView textView;
        private TextView numView;
        private ProgressBar mProgressBar;
        private ImageView ivExpansionIndicator;

        public MyHeaderViewHolder(View v, int pos, AsyncExpandableListView listView) {
            super(v, pos, listView);
            textView = (TextView) v.findViewById(R.id.level);
            numView = (TextView) v.findViewById(R.id.num);
            mProgressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            mProgressBar.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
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
            // While the group's children load, the arrow is hidden but still takes its space, so
            // the header layout does not shift.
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

    /**
     * A non-static inner class, so onPostExecute can read the activity's list field. The list view
     * is held weakly so that a pending task does not keep it alive.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        private int mGroupOrdinal;
        private WeakReference<AsyncExpandableListView<AgentLevel, Agent>> listviewRef = null;

        public LoadDataTask(int groupOrdinal, AsyncExpandableListView<AgentLevel, Agent> listview) {
            this.mGroupOrdinal = groupOrdinal;
            this.listviewRef = new WeakReference<>(listview);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Skips delivery if the list view has been collected. Otherwise it hands over the
            // agents of the group at mGroupOrdinal; for example, ordinal 1 yields the level-3
            // list.
            if (listviewRef.get() != null) {
                listviewRef.get().onFinishLoadingGroup(mGroupOrdinal, list.get(mGroupOrdinal).getAgentList());
            }
        }

    }

    @Override
    public void findAgentList() {

        // Queries all subordinates of the agent id stored in shared preferences, and getList is
        // the viewer method that takes an AgentList.
        presenter.getAllSub(SharePreferenceManager.getInstance().getAgentId());
    }

    @Override
    public void getList(AgentList data) {

        // A null result is ignored, which leaves the previous data and headers on screen.
        if(data != null){

            this.agentList = data;
            initData();
        }
    }
}
