/*
 * Binds the cancel-account row on top of the bindings of the shop side's settings screen. Taps on
 * that row go to onCancellation, and unbind removes the listener again.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.mine.activity.GMBSettingActivity_ViewBinding;

/**
 * Binds the shop side's settings views, then routes taps on the cancel row to onCancellation.
 */
public class GMSettingActivity_ViewBinding extends GMBSettingActivity_ViewBinding {
  /**
   * Kept so unbind can detach the listener set in the constructor.
   */
  private View cancelView;

  public GMSettingActivity_ViewBinding(GMSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GMSettingActivity_ViewBinding(final GMSettingActivity target, View source) {
    super(target, source);

    cancelView = Utils.findRequiredView(source, R.id.rl_setting_cancel, "method 'onCancellation'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancellation();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();
    // Runs after the base unbind; clearing the listener drops the listener's hold on the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
