/*
 * Binds MainActivity's view pager and five radio buttons to their views by id after the parent
 * binding has run, and clears them on unbind. The constructor looks each view up in the source
 * view. Unbind keeps a local copy of the target, lets the parent unbind first, then nulls each
 * field so the activity no longer holds these views.
 */
package com.calravel.guoyu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.NonSwipeableViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so a layout lacking any of these ids stops binding here.
        target.viewPager = Utils.findRequiredViewAsType(
                source, R.id.viewPager, "field 'viewPager'", NonSwipeableViewPager.class);
        target.shopRadio = Utils.findRequiredViewAsType(
                source, R.id.shop_radio, "field 'shopRadio'", RadioButton.class);
        target.agentRadio = Utils.findRequiredViewAsType(
                source, R.id.agent_radio, "field 'agentRadio'", RadioButton.class);
        target.discoveryRadio = Utils.findRequiredViewAsType(
                source, R.id.discovery_radio, "field 'discoveryRadio'", RadioButton.class);
        target.saleRadio = Utils.findRequiredViewAsType(
                source, R.id.sale_radio, "field 'saleRadio'", RadioButton.class);
        target.meRadio = Utils.findRequiredViewAsType(
                source, R.id.me_radio, "field 'meRadio'", RadioButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.viewPager = null;
        target.shopRadio = null;
        target.agentRadio = null;
        target.discoveryRadio = null;
        target.saleRadio = null;
        target.meRadio = null;
    }
}
