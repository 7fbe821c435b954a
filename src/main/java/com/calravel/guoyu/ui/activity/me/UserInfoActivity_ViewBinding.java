/*
 * Connects the profile layout to a UserInfoActivity. Eighteen views become target fields. Ten
 * views get debounced listeners that all call onViewClicked(View), so the activity must switch on
 * the passed view's id. Only avatar is both a field and a click source. The other nine clickable
 * views (the address row, the _view rows for idCardNo, sex, wechat, qq, payee, accountPayee and
 * openingBank, and log_out) are kept only in this class's fields. unbind first nulls the eighteen
 * target fields, then detaches the ten listeners.
 */
package com.calravel.guoyu.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;

/**
 * Wires the profile screen's views into the activity's fields and routes clicks on the avatar, the
 * address row, the editable rows and log_out to onViewClicked.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * One reference per click source, ten in all; they exist so unbind can remove each listener,
   * since only avatar also has a target field.
   */
  private View viewAvatar;

  private View viewAddress;

  private View viewIdCardNoView;

  private View viewSexView;

  private View viewWechatView;

  private View viewQqView;

  private View viewPayeeView;

  private View viewAccountPayeeView;

  private View viewOpeningBankView;

  private View viewLogOut;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // avatar is looked up once and used both as the target's CircleImageView field and as a click
    // source; castView throws if the view under this id is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
    viewAvatar = view;
    // Debounced: a click that arrives while an earlier debounced click is still pending in the
    // same main-thread pass is dropped, across every listener of this kind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.referee = Utils.findRequiredViewAsType(source, R.id.referee, "field 'referee'", TextView.class);
    target.auditDate = Utils.findRequiredViewAsType(source, R.id.auditDate, "field 'auditDate'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.levelDate = Utils.findRequiredViewAsType(source, R.id.levelDate, "field 'levelDate'", TextView.class);
    // idCardNo here is the label; taps go to the separate idCardNo_view container bound further
    // down, so the label itself has no listener.
    target.idCardNo = Utils.findRequiredViewAsType(source, R.id.idCardNo, "field 'idCardNo'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    // mobile has a label but no matching clickable row, unlike wechat and qq.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
    target.payee = Utils.findRequiredViewAsType(source, R.id.payee, "field 'payee'", TextView.class);
    target.accountPayee = Utils.findRequiredViewAsType(source, R.id.accountPayee, "field 'accountPayee'", TextView.class);
    target.openingBank = Utils.findRequiredViewAsType(source, R.id.openingBank, "field 'openingBank'", TextView.class);
    target.bond = Utils.findRequiredViewAsType(source, R.id.bond, "field 'bond'", TextView.class);
    // The progress bar and its layout are bound as plain fields; showing or updating them is left
    // to the activity.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBarWidthNumber.class);
    // The address row has no target field and is bound only to forward taps.
    view = Utils.findRequiredView(source, R.id.address, "method 'onViewClicked'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next seven lookups follow one pattern: a row container with a _view suffix forwards taps
    // for the label of the same name bound above.
    view = Utils.findRequiredView(source, R.id.idCardNo_view, "method 'onViewClicked'");
    viewIdCardNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_view, "method 'onViewClicked'");
    viewSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_view, "method 'onViewClicked'");
    viewWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_view, "method 'onViewClicked'");
    viewQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payee_view, "method 'onViewClicked'");
    viewPayeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountPayee_view, "method 'onViewClicked'");
    viewAccountPayeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openingBank_view, "method 'onViewClicked'");
    viewOpeningBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // log_out also goes through onViewClicked(View), so the activity tells it apart from the
    // profile rows only by id.
    view = Utils.findRequiredView(source, R.id.log_out, "method 'onViewClicked'");
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the eighteen fields below can still be cleared.
    T target = this.target;
    super.unbind();

    target.avatar = null;
    target.name = null;
    target.userId = null;
    target.referee = null;
    target.auditDate = null;
    target.level = null;
    target.levelDate = null;
    target.idCardNo = null;
    target.sex = null;
    target.mobile = null;
    target.wechat = null;
    target.qq = null;
    target.payee = null;
    target.accountPayee = null;
    target.openingBank = null;
    target.bond = null;
    target.progressLayout = null;
    target.progress = null;

    // Each listener is removed before its reference is dropped, so views that outlive the activity
    // stop holding listeners that capture target; unbind must run only once, since these fields
    // are null afterwards.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewIdCardNoView.setOnClickListener(null);
    viewIdCardNoView = null;
    viewSexView.setOnClickListener(null);
    viewSexView = null;
    viewWechatView.setOnClickListener(null);
    viewWechatView = null;
    viewQqView.setOnClickListener(null);
    viewQqView = null;
    viewPayeeView.setOnClickListener(null);
    viewPayeeView = null;
    viewAccountPayeeView.setOnClickListener(null);
    viewAccountPayeeView = null;
    viewOpeningBankView.setOnClickListener(null);
    viewOpeningBankView = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
  }
}
