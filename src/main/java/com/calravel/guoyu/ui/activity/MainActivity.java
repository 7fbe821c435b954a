/*
 * Hosts five main tabs as fragments in a NonSwipeableViewPager driven by bottom radio buttons,
 * with radioButtons and fragmentList kept index-aligned from 0 to 4. initView builds both and
 * selects the tab named by the string extra "index", or tab 0. Each onResume asks the presenters
 * for the agent's completion and audit state, which isResult caches in SharePreferenceManager, and
 * for message counts, which getMessageCount rebroadcasts on RxBus. Tabs 1 and 3 open only when
 * that cached state passes Complete; otherwise a dialog points to the profile or authorization
 * screen. It also recolours the status bar on "set-color" events and exits on a double back press.
 */
package com.calravel.guoyu.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.accept.Accept;
import com.calravel.guoyu.accept.AcceptType;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.base.BaseFragment;
import com.calravel.guoyu.global.AppManager;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.DirectlyList;
import com.calravel.guoyu.model.me.MessageCount;
import com.calravel.guoyu.mvp.events.NotifyEvent;
import com.calravel.guoyu.mvp.interactor.IsCompleteInteractor;
import com.calravel.guoyu.mvp.interactor.me.MessageInteractor;
import com.calravel.guoyu.mvp.presenter.IsCompletePresenter;
import com.calravel.guoyu.mvp.presenter.me.MessagePresenter;
import com.calravel.guoyu.mvp.rxbus.RxBus;
import com.calravel.guoyu.mvp.viewer.IsCompleteViewer;
import com.calravel.guoyu.mvp.viewer.me.MessageViewer;
import com.calravel.guoyu.ui.activity.me.MyAuditActivity;
import com.calravel.guoyu.ui.activity.me.UserInfoActivity;
import com.calravel.guoyu.ui.fragment.AgentFragment;
import com.calravel.guoyu.ui.fragment.DiscoveryFragment;
import com.calravel.guoyu.ui.fragment.MeFragment;
import com.calravel.guoyu.ui.fragment.SaleFragment;
import com.calravel.guoyu.ui.fragment.ShopFragment;
import com.calravel.guoyu.widget.HintDialog;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.NonSwipeableViewPager;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements IsCompleteViewer, MessageViewer {
    @BindView(R.id.shop_radio)
    RadioButton shopRadio;
    @BindView(R.id.agent_radio)
    RadioButton agentRadio;
    @BindView(R.id.discovery_radio)
    RadioButton discoveryRadio;
    @BindView(R.id.sale_radio)
    RadioButton saleRadio;
    @BindView(R.id.me_radio)
    RadioButton meRadio;
    @BindView(R.id.viewPager)
    NonSwipeableViewPager viewPager;

    /**
     * Filled in initView in the same order as fragmentList, so one index picks both a button and
     * its page.
     */
    private RadioButton radioButtons[] = new RadioButton[5];
    private long waitTime = 2000;
    private long touchTime = 0;
    /**
     * Index of the button currently marked selected; selectedIndex holds the tapped tab until the
     * switch is applied.
     */
    int currentIndex = 0;
    int selectedIndex;
    private ShopFragment shopFragment;
    private AgentFragment agentFragment;
    private DiscoveryFragment discoveryFragment;
    private SaleFragment saleFragment;
    private MeFragment meFragment;
    @AIPresenter(interactor = IsCompleteInteractor.class, presenter = IsCompletePresenter.class)
    IsCompletePresenter presenter;
    @AIPresenter(interactor = MessageInteractor.class, presenter = MessagePresenter.class)
    MessagePresenter messagePresenter;
    private List<BaseFragment> fragmentList = new ArrayList<>();

    @Override
    public int _ContentView() {
        return R.layout.activity_main;
    }


    @Override
    public void initView() {


        initData();
        //将底部按钮添加到数组中，方便点击事件和切换页面
        radioButtons[0] = shopRadio;
        radioButtons[1] = agentRadio;
        radioButtons[2] = discoveryRadio;
        radioButtons[3] = saleRadio;
        radioButtons[4] = meRadio;

        initListener();

        //创建并添加页卡
        shopFragment = new ShopFragment();
        agentFragment = new AgentFragment();
        discoveryFragment = new DiscoveryFragment();
        saleFragment = new SaleFragment();
        meFragment = new MeFragment();


        fragmentList.add(shopFragment);
        fragmentList.add(agentFragment);
        fragmentList.add(discoveryFragment);
        fragmentList.add(saleFragment);
        fragmentList.add(meFragment);
        // A limit of 5 with five pages keeps every fragment retained rather than destroyed when
        // switching tabs.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });

        // Tab 0 is marked first so that, when an index extra arrives, that same button is unmarked
        // before the requested one is selected.
        radioButtons[currentIndex].setSelected(true);

        if (null != getIntent().getStringExtra("index")) {

                radioButtons[currentIndex].setSelected(false);
                // The extra is a string such as "4", as LoginActivity sends; it must parse to 0
                // through 4 because it indexes radioButtons directly.
                currentIndex = Integer.parseInt(getIntent().getStringExtra("index"));
                radioButtons[currentIndex].setSelected(true);
            viewPager.setCurrentItem(currentIndex, false);

        } else {
            viewPager.setCurrentItem(0, false);
            radioButtons[0].setSelected(true);

        }


    }

    @Override
    protected void onResume() {
        // Both requests repeat each time this screen returns to the front, so the cached state and
        // counts are refreshed after visiting other screens.
        super.onResume();
        isComplete();
        findMessage();
    }

    //将按钮和我的checklistener绑定
    private void initListener() {
        MyListener myButtonListener = new MyListener();
        // One shared listener serves all five buttons by switching on the view id.
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i].setOnClickListener(myButtonListener);
        }
    }

    private void initData() {


    }



    @Override
    public void isComplete() {
        presenter.isComplete(SharePreferenceManager.getInstance().getAgentId());

    }

    @Override
    public void isResult(DirectlyList directlyList) {

        // Complete reads this cached copy rather than asking the server, so gating reflects the
        // latest isResult that has arrived.
        SharePreferenceManager.getInstance().setDirectlyList(directlyList);
    }

    @Override
    public void findMessage() {
        messagePresenter.getMessageCount(SharePreferenceManager.getInstance().getAgentId());

    }

    @Override
    public void getMessageCount(MessageCount messageCount) {
        // Copies the five counts from MessageCount into one NotifyEvent and posts it on RxBus for
        // subscribers elsewhere.
        NotifyEvent notifyEvent = new NotifyEvent();
        notifyEvent.setNotify(messageCount.getCount());
        notifyEvent.setCart_notify(messageCount.getScount());
        notifyEvent.setFromOrderCount(messageCount.getFromOrderCount());
        notifyEvent.setToOrderCount(messageCount.getToOrderCount());
        notifyEvent.setTransferOrderCount(messageCount.getTransferOrderCount());
        RxBus.get().post(notifyEvent);
    }

    class MyListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shop_radio:
                    selectedIndex = 0;
                    break;
                case R.id.agent_radio:
                    selectedIndex = 1;
                    // Returning here leaves the pager and the selected button unchanged when
                    // Complete refuses; in that case Complete has normally already shown its
                    // dialog.
                    if(!Complete()){
                        return;
                    }
                    break;
                case R.id.discovery_radio:
                    selectedIndex = 2;
                    // Tab 2 only shows a toast; below, its button still becomes selected, but the
                    // pager is not moved to page 2.
                    LZToast.getInstance(context).showToast("程序猿正在加班中...");
                    break;
                case R.id.sale_radio:
                    selectedIndex = 3;
                    if(!Complete()){
                        return;
                    }
                    break;
                case R.id.me_radio:
                    selectedIndex = 4;
                    break;
            }

            //判断点击的是否是当前页面，不是的话再进行切换，是的话不执行任何操作
            if (selectedIndex != currentIndex) {
                //切换
                if (selectedIndex!=2)
                viewPager.setCurrentItem(selectedIndex);

                //把当前位置设定成未选中状态
                radioButtons[currentIndex].setSelected(false);
                //把点中的位置设定成选中状态
                radioButtons[selectedIndex].setSelected(true);
                // Tapping the current tab changes nothing; for example, with currentIndex 0,
                // tapping tab 4 moves the pager to page 4, unmarks button 0, marks button 4 and
                // sets currentIndex to 4.
                currentIndex = selectedIndex;
            }
        }
    }

    /**
     * Checks the cached DirectlyList in order: getIsCompleteInfo of 0 shows showInfo, otherwise
     * getIsAudit of 0 shows showAudit, and only when neither is 0 does it return true. A
     * NullPointerException from the lookup is caught and yields false with no dialog.
     */
    public boolean Complete() {
        boolean isComplete = false;
        try {
            if (SharePreferenceManager.getInstance().getDirectlyList().getIsCompleteInfo() == 0) {
                showInfo();

            } else if (SharePreferenceManager.getInstance().getDirectlyList().getIsAudit() == 0) {
                showAudit();
            } else {
                isComplete = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return isComplete;

    }

    public void showAudit() {
        // Sized like showInfo: screen width minus twice LZUtils.dipToPix(context, 55), with
        // content-driven height.
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 55) * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setIcon(R.mipmap.hint_icon_alert);
        dialog.setTitle("未授权暂不开放此功能");
        dialog.setContentVisible();
        dialog.setContent("若想使用该功能，请立刻申请授权");
        dialog.setConfirm("去申请授权");
        dialog.getConfirm().setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(context, MyAuditActivity.class));

        });

        dialog.show();
    }

    public void showInfo() {
        HintDialog dialog = new HintDialog(context, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(context, 55) * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setIcon(R.mipmap.hint_icon_alert);
        dialog.setTitle("资料未完善");
        dialog.setContentVisible();
        dialog.setContent("请完善资料，尽早获得授权！");
        dialog.setConfirm("去完善资料");
        dialog.getConfirm().setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(context, UserInfoActivity.class));
        });

        dialog.show();
    }

    @Accept(@AcceptType(clazz = int.class, tag = "set-color"))
    public void onPostAccept(Object tag, Object args) {

        // Events tagged "set-color" carry an int: 100 sets the status bar tint to colour 0 after a
        // 200 ms delay, 102 sets it to 0 at once, and every other value restores colorPrimary.
        if (((Integer) args) == 100)
       {
           new Handler().postDelayed(new Runnable() {
               @Override
               public void run() {
                   tintManager.setStatusBarTintColor(0);
               }
           },200);
       }else if((Integer) args == 102){
           tintManager.setStatusBarTintColor(0);
       }else {
           tintManager.setStatusBarTintColor(getResources().getColor(R.color.colorPrimary));
       }

    }




    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Same 2000 ms rule as on the login screen: a second press within waitTime of the first
        // calls AppExit, while a later one only shows the toast again and restarts the window.
        if ((currentTime - touchTime) >= waitTime) {
            LZToast.getInstance(this).showToast("再按一次退出"
                    + getResources().getString(R.string.app_name));
            touchTime = currentTime;
        } else {
            AppManager.getAppManager().AppExit();
        }
    }


}
