/*
 * Attaches the tab strip and the view pager of the virtual-coin screen to the activity after the
 * base binding, failing with the field's name if either view is absent or of another type. unbind
 * runs the base unbind and then sets both fields back to null.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomTabStrip;
import com.calravel.softstaolibrary.library.widget.NonSwipeableViewPager;

/**
 * 虚拟币
 */

public class BalanceActivity_ViewBinding<T extends BalanceActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public BalanceActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", CustomTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwipeableViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.tabStrip = null;
        target.viewPager = null;
    }
}
