/*
 * Binds the views of a team member's detail screen into the fields of its target activity and
 * routes clicks on the contact view to the target's onViewClicked(). The constructor looks up each
 * view by id in the source view and stores it in the matching target field, failing when a
 * required view is absent. The base binding runs first in both directions. unbind() then clears
 * every field it set, and detaches and drops the contact click listener so the view no longer
 * holds the target.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;

public class TeamMemberDetailActivity_ViewBinding<T extends TeamMemberDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind() can remove the click listener that the constructor attached.
   */
  private View contactView;

  @UiThread
  public TeamMemberDetailActivity_ViewBinding(final T target, View source) {
    // The base binding runs before the fields below are set.
    super(target, source);

    // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // description names the field in the error message.
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.pickTime = Utils.findRequiredViewAsType(source, R.id.pick_time, "field 'pickTime'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", CustomGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    target.teamCount = Utils.findRequiredViewAsType(source, R.id.team_count, "field 'teamCount'", TextView.class);
    target.refereeName = Utils.findRequiredViewAsType(source, R.id.referee_name, "field 'refereeName'", TextView.class);
    target.joinDate = Utils.findRequiredViewAsType(source, R.id.join_date, "field 'joinDate'", TextView.class);
    target.authDateView = Utils.findRequiredViewAsType(source, R.id.auth_date_view, "field 'authDateView'", TextView.class);
    target.authDate = Utils.findRequiredViewAsType(source, R.id.auth_date, "field 'authDate'", TextView.class);
    target.lateOrderDate = Utils.findRequiredViewAsType(source, R.id.late_order_date, "field 'lateOrderDate'", TextView.class);
    View view;
    // Looked up as a plain View, because it is only used to receive clicks and is not stored on
    // the target.
    view = Utils.findRequiredView(source, R.id.contact, "method 'onViewClicked'");
    contactView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls onViewClicked()
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the field clears below still reach
    // it even if the base unbind resets this.target.
    T target = this.target;
    super.unbind();
    target.bottom = null;
    target.name = null;
    target.level = null;
    target.pickTime = null;
    target.balance = null;
    target.iconView = null;
    target.scrollView = null;
    target.totalNum = null;
    target.teamCount = null;
    target.refereeName = null;
    target.joinDate = null;
    target.authDateView = null;
    target.authDate = null;
    target.lateOrderDate = null;

    // The listener is removed first, because the anonymous listener captures the target.
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
