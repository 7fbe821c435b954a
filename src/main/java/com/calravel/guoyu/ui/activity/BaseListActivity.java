/*
 * Generic base screen for paged lists, built around a RecyclerView placed inside a custom scroll
 * view with a pull-to-refresh frame. Reaching the bottom of the scroll view starts a load, and a
 * refresh empties the shared datas list, so later loads add to it. Both paths hide the empty view,
 * and subclasses call isEmpty to show it again. While the screen is in the foreground it sets a
 * list flag on the VolleyBuilder singleton, and it clears that flag in onPause.
 */
package com.calravel.guoyu.ui.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.mvp.api.VolleyBuilder;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidbucket.customviews.borderscrollview.OnScrollChangedListener;

import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses fill datas, set the adapter, and call isEmpty when a load returns no rows.
 */
public class BaseListActivity<T> extends BaseActivity implements OnScrollChangedListener {

    @BindView(R.id.list)
    protected RecyclerView mRecycleView;
    @BindView(R.id.head_view)
    protected LinearLayout headLayout;
    @BindView(R.id.more)
    protected View more;
    @BindView(R.id.loading)
    protected RelativeLayout loading;
    @BindView(R.id.scrollView)
    protected CustomScrollerView scrollerView;
    @BindView(R.id.empty_layout)
    protected EmptyLayout emptyLayout;

    /**
     * Holds rows across loads: onLoad keeps them and only onRefresh clears them, so each page is
     * added after the last one.
     */
    protected List<T> datas = new ArrayList<>();
    protected RecycleViewBaseAdapter<T> adapter;

    @Override
    public int _ContentView() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        // Turns on pull-to-refresh before the list is wired, then registers this screen for scroll
        // events so onScrollBottom can start the next page.
        setPtrFrameLayoutEnable();
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(this));
        scrollerView.setOnScrollChangedListener(this);
    }

    @Override
    protected void setHeaderView(View headerView) {
        getPtrFrameLayout().setHeaderView(headerView);
        getPtrFrameLayout().addPtrUIHandler((PtrUIHandler)headerView);
    }
    @Override
    protected void setFooterView(View footerView) {
        // Same rule as the header: the footer view must implement PtrUIHandler.
        getPtrFrameLayout().setFooterView(footerView);
        getPtrFrameLayout().addPtrUIHandler((PtrUIHandler)footerView);
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {

    }

    @Override
    public void onScrollTop() {

    }

    @Override
    public void onScrollBottom() {
        // The outer scroll view reaching its bottom is the only trigger for loading more shown
        // here.
        onLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume and cleared on every pause, so the flag is true only while this
        // screen is in the foreground.
        VolleyBuilder.getInstance().setIsList(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        VolleyBuilder.getInstance().setIsList(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        emptyLayout.setVisibility(View.GONE);
        // Cleared after the base refresh runs, so the next result fills an empty list instead of
        // adding to the old rows.
        datas.clear();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //判断是否隐藏键盘
        boolean b;
        // When a view has focus, the touch only hides the soft keyboard and returns whether it was
        // hidden; it is not passed to the base handler.
        if(this.getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager= (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            b = mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } else {
            b = super.onTouchEvent(event);
        }
        return b;
    }

    protected void isEmpty(){
        // Nothing here hides this view again except onRefresh and onLoad.
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
