/*
 * Binds the version label onto the settings activity and hooks six clickable views to its single
 * OnClick. Each view is kept so unbind can remove its listener. A second unbind throws because
 * target is already null.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMBSettingActivity_ViewBinding implements Unbinder {
  private GMBSettingActivity target;

  /**
   * None of these views is stored on the activity, so these fields are the only references unbind
   * can use to detach listeners.
   */
  private View backView;
  private View quitView;
  private View qualificationView;
  private View userAgreementView;
  private View notifyPwdView;
  private View versionUpdateView;

  public GMBSettingActivity_ViewBinding(GMBSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so each listener can forward the clicked view to target.OnClick, which tells
   * the views apart by id.
   */
  public GMBSettingActivity_ViewBinding(final GMBSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version_gmb, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_back, "method 'OnClick'");
    backView = view;
    // ButterKnife's debouncing listener filters taps that follow one another too quickly across
    // the bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_quite_gmb, "method 'OnClick'");
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_Qualification_gmb, "method 'OnClick'");
    qualificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_UserAgreement_gmb, "method 'OnClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_NotifyPwd_gmb, "method 'OnClick'");
    notifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound even though OnClick takes no action for this id.
    view = Utils.findRequiredView(source, R.id.rl_setting_version_update, "method 'OnClick'");
    versionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GMBSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the version label is a field on the activity, so it is the only one nulled there.
    target.tvVersion = null;

    // Listeners are detached so the views stop referencing this binding and the activity.
    backView.setOnClickListener(null);
    backView = null;
    quitView.setOnClickListener(null);
    quitView = null;
    qualificationView.setOnClickListener(null);
    qualificationView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    notifyPwdView.setOnClickListener(null);
    notifyPwdView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
  }
}
