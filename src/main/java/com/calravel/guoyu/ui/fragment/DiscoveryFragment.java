/*
 * Discovery tab that only inflates its layout and sets the title bar text.
 */
package com.calravel.guoyu.ui.fragment;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseFragment;

public class DiscoveryFragment extends BaseFragment {
    @Override
    public int _ContentView() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void initView() {
        setTitleBar("发现");
    }
}
