/*
 * Connects SettingActivity's annotated fields and its OnClick handler to the inflated layout in
 * the ButterKnife way. The constructor looks up each view by id, assigns the five MenuItemLayout
 * fields, and gives eleven views a debouncing listener that forwards to target.OnClick. It keeps
 * each clickable view so that unbind() can detach its listener. unbind() may run once: it nulls
 * the fields and listeners and then refuses further calls.
 */
package com.zenvotia.shop.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.zenvotia.shop.view.MenuItemLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); it also serves as the already-unbound marker.
   */
  private SettingActivity target;

  /**
   * This field and the ten like it are kept only so that unbind() can remove their click
   * listeners.
   */
  private View viewCache;

  private View viewNotifyPwd;

  private View viewSetPwd;

  private View viewPhone;

  private View viewFeedback;

  private View viewNotifyMobile;

  private View viewHelp;

  private View viewLoginout;

  private View viewTextsize;

  private View viewPolicy;

  private View viewLogout;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is absent from the layout, and the quoted text names the
    // field or method in that error. menu_Version gets no listener because its id is not in the
    // @OnClick list.
    target.menu_Version = Utils.findRequiredViewAsType(source, R.id.menu_version, "field 'menu_Version'", MenuItemLayout.class);
    // A view that is both a field and a click target is looked up once, cast to MenuItemLayout,
    // then wired.
    view = Utils.findRequiredView(source, R.id.setting_cache, "field 'menu_Cache' and method 'OnClick'");
    target.menu_Cache = Utils.castView(view, R.id.setting_cache, "field 'menu_Cache'", MenuItemLayout.class);
    viewCache = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow too quickly on an earlier
    // one, so a fast double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_notifyPwd, "field 'menu_notify_pwd' and method 'OnClick'");
    target.menu_notify_pwd = Utils.castView(view, R.id.setting_notifyPwd, "field 'menu_notify_pwd'", MenuItemLayout.class);
    viewNotifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_setPwd, "field 'menu_set_pwd' and method 'OnClick'");
    target.menu_set_pwd = Utils.castView(view, R.id.setting_setPwd, "field 'menu_set_pwd'", MenuItemLayout.class);
    viewSetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_phone, "field 'menu_phone' and method 'OnClick'");
    target.menu_phone = Utils.castView(view, R.id.setting_phone, "field 'menu_phone'", MenuItemLayout.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here on the views are only click targets, with no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.setting_feeback, "method 'OnClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_notifyMobile, "method 'OnClick'");
    viewNotifyMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_help, "method 'OnClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loginout_setting, "method 'OnClick'");
    viewLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_textsize, "method 'OnClick'");
    viewTextsize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_policy, "method 'OnClick'");
    viewPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout, "method 'OnClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind() fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds references to these views.
    target.menu_Version = null;
    target.menu_Cache = null;
    target.menu_notify_pwd = null;
    target.menu_set_pwd = null;
    target.menu_phone = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener holds the activity.
    viewCache.setOnClickListener(null);
    viewCache = null;
    viewNotifyPwd.setOnClickListener(null);
    viewNotifyPwd = null;
    viewSetPwd.setOnClickListener(null);
    viewSetPwd = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewNotifyMobile.setOnClickListener(null);
    viewNotifyMobile = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewLoginout.setOnClickListener(null);
    viewLoginout = null;
    viewTextsize.setOnClickListener(null);
    viewTextsize = null;
    viewPolicy.setOnClickListener(null);
    viewPolicy = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
