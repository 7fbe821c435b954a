/*
 * Abstract fragment base: subclasses return a layout id from _ContentView and wire views in
 * initView, both called from onCreateView after ButterKnife binding and the ptr_frame lookup. Each
 * onResume parses method annotations, registering Accept-marked methods and the error handler with
 * an RxBusAnnotationManager, and each onPause clears them, so registrations live only while the
 * fragment is resumed. Pull-to-refresh callbacks move the page counters and close the spinner
 * after 1800 ms or when a finish event arrives. Scroll callbacks fade the title bar from
 * transparent to white over a banner-height distance.
 */
package com.calravel.guoyu.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.calravel.guoyu.R;
import com.calravel.guoyu.accept.Accept;
import com.calravel.guoyu.accept.AcceptType;
import com.calravel.guoyu.mvp.rxbus.RxBusAnnotationManager;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.TitleBar;
import com.wangjie.androidbucket.customviews.borderscrollview.OnScrollChangedListener;
import com.wangjie.androidinject.annotation.core.base.AnnotationManager;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Fragment的基类，常用控件的操作实现
 */
public abstract class BaseFragment extends ParentFragment implements PtrHandler2, OnScrollChangedListener {
    /**
     * Set to the host activity in onCreate and returned by getContext, so it is null before
     * onCreate runs.
     */
    protected Context mContext;
    /**
     * Resolved in setTitleBar; the scroll fade skips its work while this is still null.
     */
    protected TitleBar titleBar;

    /**
     * Found by the id ptr_frame in onCreateView; it stays null if the layout lacks that id, and
     * every Ptr helper below dereferences it.
     */
    protected PtrFrameLayout ptrFrameLayout;
    /**
     * Paging state: onLoad derives offset from currentPage times pageSize, and onRefresh resets
     * both counters to 1.
     */
    protected int pageSize = 8;
    protected int offset = 1;
    protected int currentPage = 1;

    private AnnotationManager annotationManager;
    private RxBusAnnotationManager rxBusAnnotationManager;

    protected SystemBarTintManager tintManager;

    /**
     * Read once in onCreate and used as the title bar's top margin.
     */
    protected int statusBarHeight;

    /**
     * Scroll distance in pixels over which the title bar fades, 140dp by default.
     */
    private int imageHeight;
    private int yScroll = 0;
    /**
     * Gate for the title bar fade in onScrollChanged; off by default.
     */
    protected boolean isCan = false;


    public abstract int _ContentView();

    /**
     * Runs at the end of onCreateView, after ButterKnife binding and the ptrFrameLayout lookup, so
     * both are ready here.
     */
    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

        //获取状态栏的高度
        imageHeight = LZUtils.dipToPix(mContext, 140f);
        tintManager = new SystemBarTintManager(getActivity());
        statusBarHeight = tintManager.getConfig().getStatusBarHeight();
    }

    /**
     * On API 17 and above the fragment with id title is looked up in the parent manager first,
     * then the child manager; below 17 the field keeps its previous value.
     */
    public void setTitleBar(String title) {
        // 先从当前FragmentManager查找，找不到再从子FragmentManager查找
        if (Build.VERSION.SDK_INT >= 17) {
            if (getFragmentManager().findFragmentById(R.id.title) != null) {
                titleBar = (TitleBar) getFragmentManager().findFragmentById(R.id.title);
            } else {
                titleBar = (TitleBar) getChildFragmentManager().findFragmentById(R.id.title);
            }
        }

        // showTitleBar picks the manager by the same test, so its transaction runs in the manager
        // that holds titleBar.
        showTitleBar(true);
        titleBar.setThemeColor(getResources().getColor(R.color.colorPrimary));
        titleBar.getDivider().setVisibility(View.VISIBLE);
        titleBar.setTitle(title);
        titleBar.setFontColor(getResources().getColor(R.color.font_black));
        titleBar.setTitileBackgroundColor(getResources().getColor(R.color.colorPrimary));

        //设置state_bar_top高度
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleBar.getMainView().getLayoutParams();
        // A top margin equal to the status bar height keeps the title content below the status
        // bar.
        lp.setMargins(0, statusBarHeight, 0, 0);
        titleBar.getMainView().setLayoutParams(lp);
    }

    /**
     * commitAllowingStateLoss lets the show or hide commit even after the activity has saved its
     * state, where a plain commit would throw.
     */
    public void showTitleBar(boolean flag) {
        FragmentTransaction ft = null;
        if (Build.VERSION.SDK_INT >= 17) {
            if (getFragmentManager().findFragmentById(R.id.title) != null) {
                ft = getFragmentManager().beginTransaction();
            } else {
                ft = getChildFragmentManager().beginTransaction();
            }
        }
        if (flag) {
            ft.show(titleBar);
        } else {
            ft.hide(titleBar);
        }
        ft.commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 动态加载视图
        View view = inflater.inflate(_ContentView(), container, false);
        // 注册ButterKnife
        ButterKnife.bind(this, view);

        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_frame);
        // 初始化view
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onResume() {
        super.onResume();
        initAnnotations();
        // Created lazily and reused; it may already exist if parserMethodAnnotations ran during
        // initAnnotations.
        if (rxBusAnnotationManager == null) {
            rxBusAnnotationManager = new RxBusAnnotationManager(this);
        }
        try {
            // error is looked up by its public signature and registered on every resume, because
            // onPause clears the manager; a lookup or parse failure is printed and resume carries
            // on.
            Method method = getClass().getMethod("error", Object.class, Object.class);
            rxBusAnnotationManager.parserObservableEventAnnotations(method);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        clearAnnotations();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setContentView_(int contentViewResID) {

    }

    @Override
    public View findViewById_(int resID) {
        return null;
    }

    @Override
    public void parserTypeAnnotations(Class type) throws Exception {

    }

    @Override
    public void parserMethodAnnotations(Method method) throws Exception {
        // Only methods carrying Accept reach the bus manager; it is created here on first need
        // because this can run before onResume's own null check.
        if (method.isAnnotationPresent(Accept.class)) {
            if (rxBusAnnotationManager == null) {
                rxBusAnnotationManager = new RxBusAnnotationManager(this);
            }
            rxBusAnnotationManager.parserObservableEventAnnotations(method);
        }
    }

    @Override
    public void parserFieldAnnotations(Field field) throws Exception {

    }

    /*************************************修改注解**********************************************/
    private void initAnnotations() {
        // Created once and reused; a failure in initAnnotations is printed rather than stopping
        // the resume.
        if (annotationManager == null) {
            annotationManager = new AnnotationManager(this);
        }
        try {
            annotationManager.initAnnotations();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearAnnotations() {
        // closeAllTask runs first, then bus registrations are cleared; the null check covers a
        // pause before any registration.
        closeAllTask();
        if (rxBusAnnotationManager != null) {
            rxBusAnnotationManager.clear();
        }
    }

    /************************************** Ptr美化 **************************************/

    protected void setPtrFrameLayoutEnable() {
        // Draws app_name_en as the header, registers it as a UI handler so it follows the pull,
        // and makes this fragment the PtrHandler so refresh and load-more callbacks arrive here;
        // call only after onCreateView has set ptrFrameLayout.
        StoreHouseHeader storeHouseHeader = new StoreHouseHeader(mContext);
        storeHouseHeader.setPadding(0, 55, 0, 55);
        storeHouseHeader.initWithString(getString(R.string.app_name_en));
        storeHouseHeader.setTextColor(getResources().getColor(R.color.theme_color));
        storeHouseHeader.setScale(1.7f);
        storeHouseHeader.onUIReset(ptrFrameLayout);

        ptrFrameLayout.setHeaderView(storeHouseHeader);
        ptrFrameLayout.addPtrUIHandler(storeHouseHeader);
        ptrFrameLayout.setPtrHandler(this);
    }

    protected void setPtrFrameLayoutFooter() {
        // Same drawing with 50px padding, set as the footer; it does not set the PtrHandler, so
        // load-more callbacks also need setPtrFrameLayoutEnable.
        StoreHouseHeader storeHouseHeader = new StoreHouseHeader(mContext);
        storeHouseHeader.setPadding(0, 50, 0, 50);
        storeHouseHeader.initWithString(getString(R.string.app_name_en));
        storeHouseHeader.setTextColor(getResources().getColor(R.color.theme_color));
        storeHouseHeader.setScale(1.7f);
        storeHouseHeader.onUIReset(ptrFrameLayout);

        ptrFrameLayout.setFooterView(storeHouseHeader);
        ptrFrameLayout.addPtrUIHandler(storeHouseHeader);
    }

    protected void setHeaderView(View headerView) {
        // The view must implement PtrUIHandler, or the cast throws after it has already been set
        // as the header.
        ptrFrameLayout.setHeaderView(headerView);
        ptrFrameLayout.addPtrUIHandler((PtrUIHandler) headerView);
    }

    protected void setFooterView(View footerView) {
        ptrFrameLayout.setFooterView(footerView);
        ptrFrameLayout.addPtrUIHandler((PtrUIHandler) footerView);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // Advances the page, then closes the spinner after 1800 ms whatever the load result; a
        // refresh-or-load-finish event can close it sooner.
        onLoad();
        frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.refreshComplete();
                ptrFrameLayout.requestLayout();
            }
        }, 1800);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        onRefresh();
        frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.refreshComplete();
                ptrFrameLayout.requestLayout();
            }
        }, 1800);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Defers to the library's default edge checks, so a pull starts only when the content
        // cannot scroll further that way.
        return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
    }

    public void onRefresh() {
        // Refresh returns to page 1 with offset 1, not pageSize.
        currentPage = 1;
        offset = 1;
    }

    public void onLoad() {
        // Example: from page 1, one load gives currentPage 2 and offset 16, and a second gives 3
        // and 24.
        currentPage++;
        offset = currentPage * pageSize;
    }

    /*************************注解***********************************/
    @Accept(@AcceptType(clazz = String.class, tag = "refresh-or-load-finish"))
    public void error(Object tag, Object event) {
        // Tags are matched as strings and the event object is ignored; the break sits inside the
        // null check, so with a null layout control falls into default, which also just breaks.
        switch (tag.toString()) {
            case "refresh-or-load-finish":
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                    ptrFrameLayout.requestLayout();
                    break;
                }
            default:
                break;
        }
    }

    public int getScreenWidth() {
        // Needs an attached activity; reads the default display's width in pixels.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        yScroll = t;
        if (isCan) {
            if (t <= 0) {  //设置标题的背景颜色
                if (titleBar != null) {
                    titleBar.setBackgroundColor(Color.TRANSPARENT);
                }
            } else if (t > 0 && t <= imageHeight) { //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
                // Alpha grows linearly with scroll: with imageHeight 420 and t 210, scale is 0.5
                // and alpha 127.5, cast to 127 for a half-opaque white bar.
                float scale = (float) t / imageHeight;
                float alpha = (255 * scale);
                if (titleBar != null) {
                    titleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                }
            } else {
                if (titleBar != null) {
                    // Past imageHeight the bar stays fully opaque white.
                    titleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        }
    }

    @Override
    public void onScrollTop() {

    }

    @Override
    public void onScrollBottom() {
        // Reaching the bottom advances the page like a pull-up, but without the timed
        // refreshComplete.
        onLoad();
    }


    /******************************* banner的高度 *****************************/
    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * At zero or less the middle fade branch can never match, so any positive scroll jumps
     * straight to opaque white.
     */
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    public Context getContext() {
        // Returns the activity cached in onCreate rather than the framework's attached context.
        return mContext;
    }

    public boolean isCan() {
        return isCan;
    }

    public void setCan(boolean can) {
        isCan = can;
    }

}
