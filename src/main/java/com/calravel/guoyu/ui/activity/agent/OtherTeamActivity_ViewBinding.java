/*
 * Connects the team summary layout to an OtherTeamActivity. Five labels and the scroll view are
 * plain field bindings. direct_view, recommend_from_me and recommend_to_me are each both a field
 * and a click source: each is found once, cast into its field, remembered here and given a
 * debounced listener. All three listeners call the same onViewClicked(View), so the activity must
 * branch on the passed view's id. unbind clears the fields, then detaches and drops the three
 * remembered views.
 */
package com.calravel.guoyu.ui.activity.agent;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;

/**
 * Binds the agent summary and team counts; the three count rows are also click targets routed to
 * onViewClicked.
 */
public class OtherTeamActivity_ViewBinding<T extends OtherTeamActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These three mirror target.directView, target.recommendFromMe and target.recommendToMe, but
   * stay reachable here for listener removal after those fields are nulled.
   */
  private View viewDirectView;

  private View viewRecommendFromMe;

  private View viewRecommendToMe;

  @UiThread
  public OtherTeamActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.pickTime = Utils.findRequiredViewAsType(source, R.id.pick_time, "field 'pickTime'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    // One lookup serves both the field and the listener: the raw view is cast for the field and
    // the same object receives the click handler, so the two always refer to one view.
    view = Utils.findRequiredView(source, R.id.direct_view, "field 'directView' and method 'onViewClicked'");
    target.directView = Utils.castView(view, R.id.direct_view, "field 'directView'", TextView.class);
    viewDirectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the shared handler can tell the three count rows apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_from_me, "field 'recommendFromMe' and method 'onViewClicked'");
    target.recommendFromMe = Utils.castView(view, R.id.recommend_from_me, "field 'recommendFromMe'", TextView.class);
    viewRecommendFromMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_to_me, "field 'recommendToMe' and method 'onViewClicked'");
    target.recommendToMe = Utils.castView(view, R.id.recommend_to_me, "field 'recommendToMe'", TextView.class);
    viewRecommendToMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
  }

  @Override
  public void unbind() {
    // Captured first so the target's fields are still reachable after the base unbind has run.
    T target = this.target;
    super.unbind();

    target.name = null;
    target.level = null;
    target.pickTime = null;
    target.balance = null;
    target.totalNum = null;
    target.directView = null;
    target.recommendFromMe = null;
    target.recommendToMe = null;
    target.scrollView = null;

    // Listener removal runs after the target's fields are nulled, which is why the views are held
    // separately in this class.
    viewDirectView.setOnClickListener(null);
    viewDirectView = null;
    viewRecommendFromMe.setOnClickListener(null);
    viewRecommendFromMe = null;
    viewRecommendToMe.setOnClickListener(null);
    viewRecommendToMe = null;
  }
}
