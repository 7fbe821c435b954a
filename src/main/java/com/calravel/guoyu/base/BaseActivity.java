/*
 * Base for the app's screens. onCreate registers the screen with AppManager, sets the subclass's
 * layout, binds its views, tints the status bar and looks up an optional pull-to-refresh frame,
 * then hands over to initView. Between onResume and onPause the screen listens on the RxBus for
 * its own @Accept methods and for the two shared error handlers. A pull-down runs onRefresh, and a
 * pull-up or a scroll to the bottom runs onLoad; these keep currentPage and offset for paging. The
 * pull animation ends after 1.8 seconds, or sooner when a refresh-or-load-finish event arrives.
 */
package com.calravel.guoyu.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.ButterKnife;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.calravel.guoyu.R;
import com.calravel.guoyu.accept.Accept;
import com.calravel.guoyu.accept.AcceptType;
import com.calravel.guoyu.global.AppManager;
import com.calravel.guoyu.mvp.events.NetWorkEvent;
import com.calravel.guoyu.mvp.rxbus.RxBusAnnotationManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.TitleBar;
import com.wangjie.androidbucket.customviews.borderscrollview.OnScrollChangedListener;
import com.wangjie.androidinject.annotation.present.AIAppCompatActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.lang.reflect.Method;

/**
 * Activity的基类：注入presenter，加载布局并绑定控件，标题栏、状态栏、下拉刷新与分页，以及服务器和网络的错误提示
 */
public abstract class BaseActivity extends AIAppCompatActivity implements PtrHandler2, OnScrollChangedListener {
    protected TitleBar titleBar;
    protected SystemBarTintManager tintManager;
    protected int statusBarHeight;
    /**
     * Items per page; onLoad multiplies it by currentPage to get offset.
     */
    protected int pageSize = 8;
    /**
     * Reset to 1 by onRefresh and set to currentPage * pageSize by onLoad.
     */
    protected int offset = 1;
    protected int currentPage = 1;

    /**
     * Null when the layout has no ptr_frame view, which the event handler allows for;
     * setPtrFrameLayoutEnable and the header and footer setters need it present.
     */
    private PtrFrameLayout ptrFrameLayout;
    /**
     * Rebuilt on each onResume and cleared on each onPause.
     */
    private RxBusAnnotationManager rxBusAnnotationManager;

    /**
     * Layout resource id that onCreate passes to setContentView.
     */
    public abstract int _ContentView();

    /**
     * Called once at the end of onCreate, after views are bound and ptrFrameLayout and
     * statusBarHeight are set.
     */
    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenters of @AIPresenter fields are injected here, before the views exist.
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks its views up.
        setContentView(_ContentView());
        ButterKnife.bind(this);
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.colorPrimary));
        statusBarHeight = tintManager.getConfig().getStatusBarHeight();
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptr_frame);
        initView();
    }

    /**
     * Shows the layout's title bar with the title; its left icon goes back.
     */
    public void initTitle(String title) {
        // Needs a TitleBar fragment with id title in the layout, so it must run after
        // setContentView, for example from initView.
        titleBar = (TitleBar) getSupportFragmentManager().findFragmentById(R.id.title);
        titleBar.setTitle(title);
        titleBar.getLeftImageView().setOnClickListener(v -> onBackPressed());
        titleBar.getLeftImageView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bus events reach only the screen in front: its own @Accept methods, and the error
        // handlers below, which run the screen's overrides.
        rxBusAnnotationManager = new RxBusAnnotationManager(this);
        // getDeclaredMethods returns only methods the concrete subclass declares, not inherited
        // ones, so the two base handlers are added by signature below.
        for (Method method : getClass().getDeclaredMethods()) {
            rxBusAnnotationManager.parserObservableEventAnnotations(method);
        }
        try {
            rxBusAnnotationManager.parserObservableEventAnnotations(BaseActivity.class.getMethod("error", Object.class, Object.class));
            rxBusAnnotationManager.parserObservableEventAnnotations(BaseActivity.class.getMethod("netWorkError", Object.class, NetWorkEvent.class));
        } catch (NoSuchMethodException e) {
            // Reached only if those handler signatures change; the screen then fails at resume
            // instead of running without error handling.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops delivery while the screen is in the background; onResume builds a fresh manager.
        rxBusAnnotationManager.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so AppExit no longer holds this screen.
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * A refused request: the server's message is shown.
     */
    protected void error(String msg) {
        LZToast.getInstance(context).showToast(msg);
    }

    @Accept({@AcceptType(tag = "error", clazz = String.class),
            @AcceptType(tag = "refresh-or-load-finish", clazz = String.class)})
    public void error(Object tag, Object error) {
        // Tag "error" carries the server's message; the other accepted tag,
        // refresh-or-load-finish, ends the pull animation without waiting for the 1.8-second
        // timer.
        if ("error".equals(tag)) {
            error((String) error);
        } else if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Accept
    public void netWorkError(Object tag, NetWorkEvent netWorkEvent) {
        // Goes through error(String), so a screen that overrides it handles network failures the
        // same way.
        error("网络连接失败，请稍后重试");
    }

    public int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /************************************** 下拉刷新 **************************************/

    public PtrFrameLayout getPtrFrameLayout() {
        return ptrFrameLayout;
    }

    /**
     * Needs ptrFrameLayout from the layout; registering this activity as handler is what routes
     * pulls to onRefreshBegin and onLoadMoreBegin.
     */
    protected void setPtrFrameLayoutEnable() {
        StoreHouseHeader storeHouseHeader = new StoreHouseHeader(this);
        storeHouseHeader.setPadding(0, 55, 0, 55);
        storeHouseHeader.initWithString(getString(R.string.app_name_en));
        storeHouseHeader.setTextColor(getResources().getColor(R.color.theme_color));
        storeHouseHeader.setScale(1.7f);
        storeHouseHeader.onUIReset(ptrFrameLayout);
        setHeaderView(storeHouseHeader);
        ptrFrameLayout.setPtrHandler(this);
    }

    protected void setHeaderView(View headerView) {
        ptrFrameLayout.setHeaderView(headerView);
        // The view must implement PtrUIHandler or the cast fails; the frame then reports each pull
        // state to it.
        ptrFrameLayout.addPtrUIHandler((PtrUIHandler) headerView);
    }

    protected void setFooterView(View footerView) {
        ptrFrameLayout.setFooterView(footerView);
        ptrFrameLayout.addPtrUIHandler((PtrUIHandler) footerView);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefresh();
        // Closes the animation after 1800 ms whatever the request does; an earlier
        // refresh-or-load-finish event closes it sooner.
        frame.postDelayed(() -> frame.refreshComplete(), 1800);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        onLoad();
        frame.postDelayed(() -> frame.refreshComplete(), 1800);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows the pull only when the content cannot scroll further up.
        return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    public void onScrollTop() {
    }

    @Override
    public void onScrollBottom() {
        // Scrolling to the bottom pages forward just like a pull-up, so both paths advance
        // currentPage.
        onLoad();
    }

    public void onRefresh() {
        currentPage = 1;
        offset = 1;
    }

    public void onLoad() {
        currentPage++;
        // Example: after onRefresh currentPage is 1; the first call makes it 2 and offset 2 * 8 =
        // 16, the next makes it 3 and 24.
        offset = currentPage * pageSize;
    }
}
