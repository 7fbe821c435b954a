/*
 * Hosts two rebate list pages in a pager that only the tab strip switches. The first page depends
 * on the user's level: level 5 gets ProvinceRebateFragment and every other level gets
 * OtherToMeListFragment. The second page is MeToOtherListFragment in both cases. The index the tab
 * strip reports becomes the pager's current item, so tab order and fragmentList order must match.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.base.BaseFragment;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.ui.fragment.MeToOtherListFragment;
import com.calravel.guoyu.ui.fragment.OtherToMeListFragment;
import com.calravel.guoyu.ui.fragment.ProvinceRebateFragment;
import com.calravel.softstaolibrary.library.widget.CustomTabStrip;
import com.calravel.softstaolibrary.library.widget.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

public class RebateActivity extends BaseActivity {

    @BindView(R.id.tab_strip)
    CustomTabStrip tabStrip;
    @BindView(R.id.viewPager)
    NonSwipeableViewPager viewPager;

    private MeToOtherListFragment meToOtherListFragment;
    private OtherToMeListFragment otherToMeListFragment;
    private ProvinceRebateFragment provinceRebateFragment;


    /**
     * Pages in pager order, filled once in initView before the adapter first reads them.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();


    @Override
    public int _ContentView() {
        return R.layout.activity_balance;
    }

    @Override
    public void initView() {
        initTitle("我的返利");
        provinceRebateFragment = new ProvinceRebateFragment();
        otherToMeListFragment = new OtherToMeListFragment();
        meToOtherListFragment = new MeToOtherListFragment();

        // level 5: provincial agent
        if (UserManager.getInstance().getUser().getLevel() == 5) {
            fragmentList.add(provinceRebateFragment);
            fragmentList.add(meToOtherListFragment);
        } else {
            fragmentList.add(otherToMeListFragment);
            fragmentList.add(meToOtherListFragment);
        }

        // A limit of 2 keeps the off-screen page alive, so switching tabs does not recreate its
        // view.
        viewPager.setOffscreenPageLimit(2);
        // The adapter hands out the same fragment instances held in fragmentList, and its count is
        // 2 after initView.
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

        // Tab i selects pager page i, so these titles line up with fragmentList positions 0 and 1.
        String[] titles = {"别人返给我", "我返给别人"};
        tabStrip.setTitles(titles);
        tabStrip.setTabIndex(0);
        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
            }

            @Override
            public void onEndTabSelected(String title, int index) {
                // Every case falls through to the same call, so only the index decides the page.
                switch (title) {
                    case "别人返给我":
                    case "我返给别人":
                    default:
                        viewPager.setCurrentItem(index);
                        break;
                }
            }
        });
    }
}
