/*
 * Binds RebateActivity's tab strip and pager from the inflated view after the base binding has
 * run, and clears both on unbind. ButterKnife's findRequiredViewAsType throws if either id is
 * missing or has a different view type.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomTabStrip;
import com.calravel.softstaolibrary.library.widget.NonSwipeableViewPager;

public class RebateActivity_ViewBinding<T extends RebateActivity> extends BaseActivity_ViewBinding<T> {


    @UiThread
    public RebateActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", CustomTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwipeableViewPager.class);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind, so the two fields can still be nulled after
        // the base class finishes.
        T target = this.target;

        super.unbind();

        target.tabStrip = null;
        target.viewPager = null;
    }
}
