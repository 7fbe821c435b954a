/*
 * Connects the agent fragment's layout to AgentFragment in ButterKnife style. The constructor
 * stores the target, fills four TextView fields and puts a debounced click handler on six views,
 * and unbind reverses this. Three clickable views are also fields, so each is found once, cast to
 * TextView and remembered, while the other three are only click targets. Calls must pair: unbind
 * comes after construction, and at most once.
 */
package com.calravel.guoyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;

/**
 * Wires the team counts into the fragment's fields and routes clicks on the count rows,
 * parent_agent, audit and no_order to onViewClicked.
 */
public class AgentFragment_ViewBinding<T extends AgentFragment> implements Unbinder {
  /**
   * Null after unbind, and the check in unbind uses this to reject a second call.
   */
  protected T target;

  private View viewDirectView;

  private View viewRecommendFromMe;

  private View viewRecommendToMe;

  /**
   * parent_agent, audit and no_order have no field in the fragment, so these references exist only
   * so unbind can detach their listeners.
   */
  private View viewParentAgent;

  private View viewAudit;

  private View viewNoOrder;

  @UiThread
  public AgentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.direct_view, "field 'directView' and method 'onViewClicked'");
    target.directView = Utils.castView(view, R.id.direct_view, "field 'directView'", TextView.class);
    viewDirectView = view;
    // All six handlers call the same onViewClicked with the tapped view, so the fragment can tell
    // the targets apart by it. The debouncing base ignores clicks until the main thread re-enables
    // it, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.parent_agent, "method 'onViewClicked'");
    viewParentAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audit, "method 'onViewClicked'");
    viewAudit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_order, "method 'onViewClicked'");
    viewNoOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here with IllegalStateException instead of reaching the
    // already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.directView = null;
    target.totalNum = null;
    target.recommendFromMe = null;
    target.recommendToMe = null;

    // Removing the listeners drops the anonymous handlers that capture the fragment, so the views
    // stop keeping it reachable.
    viewDirectView.setOnClickListener(null);
    viewDirectView = null;
    viewRecommendFromMe.setOnClickListener(null);
    viewRecommendFromMe = null;
    viewRecommendToMe.setOnClickListener(null);
    viewRecommendToMe = null;
    viewParentAgent.setOnClickListener(null);
    viewParentAgent = null;
    viewAudit.setOnClickListener(null);
    viewAudit = null;
    viewNoOrder.setOnClickListener(null);
    viewNoOrder = null;

    // Cleared last, after every field and listener is released. This is what makes the check above
    // trip on a repeat call.
    this.target = null;
  }
}
