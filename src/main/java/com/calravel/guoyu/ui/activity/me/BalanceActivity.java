/*
 * Shows the virtual-coin screen as two tabs, one for the agent's own coin records and one for
 * recharging a subordinate, each backed by a fragment held in a view pager. The fragments are
 * created once in initView and kept in a list whose order must match the tab titles. Selecting a
 * tab moves the pager to the page with the same index.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.base.BaseFragment;
import com.calravel.guoyu.ui.fragment.ApplyListFragment;
import com.calravel.guoyu.ui.fragment.RechargeListFragment;
import com.calravel.softstaolibrary.library.widget.CustomTabStrip;
import com.calravel.softstaolibrary.library.widget.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟币
 */
public class BalanceActivity extends BaseActivity {
    @BindView(R.id.tab_strip)
    CustomTabStrip tabStrip;
    @BindView(R.id.viewPager)
    NonSwipeableViewPager viewPager;

    private RechargeListFragment rechargeListFragment;
    private ApplyListFragment applyListFragment;
    /**
     * Index order is page order: 0 is the recharge list and 1 is the apply list, matching the two
     * titles set on the tab strip.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    @Override
    public int _ContentView() {
        return R.layout.activity_balance;
    }

    @Override
    public void initView() {
        initTitle("虚拟币");

        rechargeListFragment = new RechargeListFragment();
        applyListFragment = new ApplyListFragment();

        fragmentList.add(rechargeListFragment);
        fragmentList.add(applyListFragment);

        // With only two pages, a limit of 2 keeps both fragments alive while switching between
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        // The adapter serves the pre-built fragments from fragmentList, so its page count follows
        // that list's size.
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
        // Title order must follow fragmentList, because the selected tab's index is used directly
        // as the pager position.
        tabStrip.setTitles(new String[]{"我的虚拟币", "帮下级充值"});
        tabStrip.setTabIndex(0);
        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {

            }

            @Override
            public void onEndTabSelected(String title, int index) {
                switch (title) {
                    case "我的虚拟币":
                        break;
                    case "帮下级充值":
                        break;
                    default:
                }
                // The tab index drives the pager, so tab 1 shows the apply list fragment.
                viewPager.setCurrentItem(index);
            }
        });
    }

}
