/*
 * Binds the eleven views of the yearly reward screen, two progress bars and nine text views, to
 * the fields that YearsManageActivity declares with BindView, and nulls them on unbind. No
 * listeners are set, so this binding keeps no other references. The fields are filled in the
 * constructor, and initData in the activity relies on them being filled.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;

public class YearsManageActivity_ViewBinding<T extends YearsManageActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Each field is found by the same id its BindView annotation names in the activity. Changing
     * an id in one place but not the other makes the required lookup throw when the screen opens.
     */
    @UiThread
    public YearsManageActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.sumIntegral = Utils.findRequiredViewAsType(source, R.id.sum_integral, "field 'sumIntegral'", TextView.class);
        target.oneProgressBar = Utils.findRequiredViewAsType(source, R.id.one_progress_bar, "field 'oneProgressBar'", ProgressBar.class);
        target.oneFirstTarget = Utils.findRequiredViewAsType(source, R.id.one_first_target, "field 'oneFirstTarget'", TextView.class);
        target.oneLaterTarget = Utils.findRequiredViewAsType(source, R.id.one_later_target, "field 'oneLaterTarget'", TextView.class);
        target.onere = Utils.findRequiredViewAsType(source, R.id.onere, "field 'onere'", TextView.class);
        target.sumSale = Utils.findRequiredViewAsType(source, R.id.sum_sale, "field 'sumSale'", TextView.class);
        target.subProgressBar = Utils.findRequiredViewAsType(source, R.id.sub_progress_bar, "field 'subProgressBar'", ProgressBar.class);
        target.subFirstTarget = Utils.findRequiredViewAsType(source, R.id.sub_first_target, "field 'subFirstTarget'", TextView.class);
        target.subLaterTarget = Utils.findRequiredViewAsType(source, R.id.sub_later_target, "field 'subLaterTarget'", TextView.class);
        target.sumSaleView = Utils.findRequiredViewAsType(source, R.id.sum_sale_view, "field 'sumSaleView'", TextView.class);
        target.validDate = Utils.findRequiredViewAsType(source, R.id.valid_date, "field 'validDate'", TextView.class);
    }

    /**
     * Copies target, lets the parent unbind, then nulls every view field. initData relies on these
     * fields, so drawing needs the binding to still be in place.
     */
    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.sumIntegral = null;
        target.oneProgressBar = null;
        target.oneFirstTarget = null;
        target.oneLaterTarget = null;
        target.onere = null;
        target.sumSale = null;
        target.subProgressBar = null;
        target.subFirstTarget = null;
        target.subLaterTarget = null;
        target.sumSaleView = null;
        target.validDate = null;
    }
}
