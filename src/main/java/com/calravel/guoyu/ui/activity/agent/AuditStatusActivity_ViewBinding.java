/*
 * Connects `AuditStatusActivity`'s view fields to the views found by id in the source layout. It
 * also routes submit-button clicks to `onViewClicked` and undoes all of this in `unbind`. The
 * constructor binds the base class's views through `super` before filling this class's fields.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;

public class AuditStatusActivity_ViewBinding<T extends AuditStatusActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131689690;

    @UiThread
    public AuditStatusActivity_ViewBinding(T target, View source) {
        super(target, source);
        // `findRequiredViewAsType` throws if the id is missing from the layout or the view has a
        // different type, so every field here must exist in `activity_audit_status`.
        target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", EditText.class);
        target.picView = Utils.findRequiredViewAsType(source, R.id.pic_view, "field 'picView'", CustomGridView.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBarWidthNumber.class);
        View view;
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
        // The button is kept in a field so that `unbind` can detach its listener.
        view2131689690 = view;
        // `DebouncingOnClickListener` drops rapid repeat clicks, so a double tap calls
        // `onViewClicked` only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // `target` is saved to a local before the base `unbind` runs, so the fields below can
        // still be cleared afterwards.
        T target = this.target;
        super.unbind();
        target.reason = null;
        target.picView = null;
        target.imgView = null;
        target.scrollView = null;
        target.loading = null;
        target.progressLayout = null;
        target.progress = null;

        // Detaches the click listener and drops the button reference, so neither keeps the
        // activity reachable after `unbind`.
        view2131689690.setOnClickListener(null);
        view2131689690 = null;
    }
}
