/*
 * Connects the set-password screen's two password inputs to GMSettingPwdActivity. Taps on the
 * submit view go to its no-argument OnClick(), so the clicked view is not passed on. unbind()
 * clears the fields and the listener, and it throws if called twice.
 */
package com.zenvotia.shop.login.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMSettingPwdActivity_ViewBinding implements Unbinder {
  private GMSettingPwdActivity target;

  private View submitView;

  public GMSettingPwdActivity_ViewBinding(GMSettingPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GMSettingPwdActivity_ViewBinding(final GMSettingPwdActivity target, View source) {
    this.target = target;

    View view;
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_setpwd_password, "field 'editPwd'", EditText.class);
    target.editPwdAgin = Utils.findRequiredViewAsType(source, R.id.edit_setpwd_password_agin, "field 'editPwdAgin'", EditText.class);
    // The submit view gets no field on the activity; it is kept here only so unbind() can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_setpwd_submit, "method 'OnClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    GMSettingPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPwd = null;
    target.editPwdAgin = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
