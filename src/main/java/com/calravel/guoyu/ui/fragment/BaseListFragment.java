/*
 * Generic base for list screens of T, with a shared layout holding a scroll view, a header and
 * footer area, a RecyclerView, an empty view and a loading view. initView sets up a
 * pull-to-refresh header that draws the app's English name, gives the list a linear layout manager
 * and registers this fragment for scroll events. onRefresh clears the data and shows the loading
 * view, and reaching the bottom of the scroll view calls onLoad. The adapter is not created here.
 */
package com.calravel.guoyu.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseFragment;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidbucket.customviews.borderscrollview.OnScrollChangedListener;

import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class BaseListFragment<T> extends BaseFragment implements OnScrollChangedListener {
    @BindView(R.id.scrollView)
    protected CustomScrollerView scrollerView;
    @BindView(R.id.head_view)
    protected LinearLayout headLayout;
    @BindView(R.id.list)
    protected RecyclerView mRecycleView;
    @BindView(R.id.empty_layout)
    protected EmptyLayout emptyLayout;
    @BindView(R.id.loading)
    protected RelativeLayout loading;
    @BindView(R.id.footer_view)
    protected LinearLayout footerView;
    /**
     * Rows shared with the adapter; onRefresh empties this list in place.
     */
    protected List<T> datas = new ArrayList<>();
    protected RecycleViewBaseAdapter<T> adapter;

    @Override
    public int _ContentView() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initView() {
        // The header draws the app's English name in the primary colour at 1.7 times scale, with
        // 55 px of padding above and below.
        StoreHouseHeader header = new StoreHouseHeader(mContext);
        header.setPadding(0, 55, 0, 55);
        header.initWithString(getString(R.string.app_name_en));
        header.setTextColor(getResources().getColor(R.color.colorPrimary));
        header.setScale(1.7f);
        // Puts the header into its reset state before it is attached to ptrFrameLayout.
        header.onUIReset(ptrFrameLayout);
        setPtrFrameLayoutEnable();
        ptrFrameLayout.setHeaderView(header);
        // Adding the header as a UI handler lets it animate with the pull, and setPtrHandler(this)
        // sends the refresh callback to this fragment.
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(this);
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(mContext));

        scrollerView.setOnScrollChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loading.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // Old rows are dropped before reloading so the next result fills an empty list; the
        // adapter is not notified at this point.
        datas.clear();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Despite the name, this shows the empty view rather than testing for emptiness.
     */
    protected void isEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {

    }

    @Override
    public void onScrollTop() {
    }

    @Override
    public void onScrollBottom() {
        // Reaching the bottom of the scroll view triggers onLoad.
        onLoad();
    }
}
