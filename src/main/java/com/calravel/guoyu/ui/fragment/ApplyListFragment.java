/*
 * Shows a paged, searchable list of apply records for the current agent. Each fetch calls
 * presenter.getApplyList with currentPage, the stored agent id and the URL-encoded keyword. The
 * presenter hands the page back through getApplyList, which replaces the rows on page 1 and
 * appends them on later pages. The keyboard's search action sets the keyword, and clearing the
 * search box removes it; both reset to page 1 before fetching. onLoad shows the footer spinner and
 * getApplyList hides it again.
 */
package com.calravel.guoyu.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseFragment;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.me.ApplyList;
import com.calravel.guoyu.model.me.ApplyListIndex;
import com.calravel.guoyu.mvp.interactor.me.BalanceInteractor;
import com.calravel.guoyu.mvp.presenter.me.BalancePresenter;
import com.calravel.guoyu.mvp.viewer.me.ApplyListViewer;
import com.calravel.guoyu.ui.activity.me.ChooseAgentActivity;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ApplyListFragment extends BaseFragment implements ApplyListViewer, TextWatcher {
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.scrollView)
    CustomScrollerView scrollView;
    @BindView(R.id.search_v)
    EditText searchView;

    /**
     * Backing list handed to the adapter; it is changed in place and then followed by
     * notifyDataSetChanged so the adapter sees the changes.
     */
    private List<ApplyList> datas = new ArrayList<>();
    private RecycleViewBaseAdapter<ApplyList> adapter;
    /**
     * Record times are passed to new Date(long), so getDate is taken as epoch milliseconds.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @AIPresenter(interactor = BalanceInteractor.class, presenter = BalancePresenter.class)
    BalancePresenter presenter;
    /**
     * URL-encoded search term sent with every request; the empty string means no filter.
     */
    private String keyword = "";

    @Override
    public int _ContentView() {
        return R.layout.fragment_apply_list;
    }

    @Override
    public void initView() {
        scrollView.setOnScrollChangedListener(this);
        setPtrFrameLayoutEnable();
        //搜索
        search();
        adapter = new RecycleViewBaseAdapter<ApplyList>(datas, R.layout.layout_apply_item) {
            @Override
            public void convert(RecycleViewHolder holder, ApplyList applyList) {
                // Each row gets match-parent width and wrap-content height params when it is
                // bound.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);

                holder.setText(R.id.name, applyList.getName()).setText(R.id.level, applyList.getLevel()).
                        setText(R.id.time, format.format(new Date(applyList.getDate())));
                // Inorout 0 is shown with a plus sign and 1 with a minus sign; any other value
                // sets no money text.
                switch (applyList.getInorout()) {
                    case 0:
                        holder.setText(R.id.money, "+" + LZUtils.priceFormat(applyList.getMoney()) + "元");
                        break;
                    case 1:
                        holder.setText(R.id.money, "-" + LZUtils.priceFormat(applyList.getMoney()) + "元");
                        break;
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setLayoutManager(new FullyLinearLayoutManager(mContext));
    }

    private void search() {
        searchView.setHint("代理名称");
        searchView.addTextChangedListener(this);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action URL-encodes the text as UTF-8, e.g. a space becomes "+", and
                // restarts at page 1 so the result replaces the current rows.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        keyword = URLEncoder.encode(searchView.getText().toString(), "utf-8");
                        currentPage = 1;
                        findApplyList();

                        //关闭软键盘
                        InputMethodManager mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard once the search has been sent.
                        mInputMethodManager.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(), 0);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    return false;
                }
                return true;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 on resume makes getApplyList clear and reload the rows instead of
        // appending.
        currentPage = 1;
        findApplyList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        findApplyList();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // getApplyList hides this spinner first thing, even when the result is null.
        loading.setVisibility(View.VISIBLE);
        findApplyList();
    }

    @Override
    public void findApplyList() {
        presenter.getApplyList(currentPage, SharePreferenceManager.getInstance().getAgentId(), keyword);
    }

    @Override
    public void getApplyList(ApplyListIndex applyListIndex) {
        loading.setVisibility(View.GONE);
        if (applyListIndex != null) {
            // A missing or empty record list on page 1 means no matches, so old rows are cleared
            // and the empty view is shown; on a later page it marks the end and the "more" footer
            // is shown.
            if (applyListIndex.getRecordList() == null || applyListIndex.getRecordList().size() == 0) {
                if (currentPage == 1) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                } else
                    more.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                // Page 1 replaces the rows and later pages append, e.g. 10 records on page 1 then
                // 5 on page 2 leaves 15 rows.
                if (currentPage == 1)
                    datas.clear();
                datas.addAll(applyListIndex.getRecordList());
                adapter.notifyDataSetChanged();
            }
        }

    }


    @OnClick(R.id.btn)
    public void onViewClicked() {
        // The button opens the agent chooser screen.
        startActivity(new Intent(mContext, ChooseAgentActivity.class));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Emptying the box drops the filter and reloads page 1 straight away, without waiting for
        // the search key; other edits do nothing until the search action fires.
        if (searchView.getText().toString().equals("")) {
            keyword = "";
            currentPage = 1;
            findApplyList();
        }
    }
}
