/*
 * Connects a login screen's views to GMLoginActivity. The constructor looks up the mobile input,
 * the password input, the eye checkbox and the login button by id and writes them into the
 * activity's fields. It then attaches a click listener to five views, and each listener forwards
 * to the activity's single OnClick(View) handler. Each view with a listener is also kept in a
 * field here so unbind() can detach it later. Construction needs the layout to be already set, and
 * unbind() may run only once.
 */
package com.zenvotia.shop.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMLoginActivity_ViewBinding implements Unbinder {
  private GMLoginActivity target;

  private View btnLoginView;
  private View btnLoginWxView;
  private View tvRegistView;
  private View tvForgetPwdView;
  private View llLoginProtocolView;

  public GMLoginActivity_ViewBinding(GMLoginActivity target) {
    // With no root given, the search starts from the window's decor view, which holds the whole
    // content layout, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GMLoginActivity_ViewBinding(final GMLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes the lookup throw; the quoted text names the
    // field in that error.
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_login_eye, "field 'checkBox'", CheckBox.class);
    // The login button is both stored on the activity and given a listener, so it is found once,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'OnClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener ignores a tap that comes before the main thread has run past the
    // previous one, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Views that only have a click handler get no field on the activity; they are kept here just
    // so unbind() can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_login_wx, "method 'OnClick'");
    btnLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'OnClick'");
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'OnClick'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_protocol, "method 'OnClick'");
    llLoginProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GMLoginActivity target = this.target;
    // A second call throws instead of touching views that are already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and the listeners drops the references between the activity
    // and its views, so neither keeps the other alive after unbinding.
    target.editMobile = null;
    target.editPassword = null;
    target.checkBox = null;
    target.btnLogin = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnLoginWxView.setOnClickListener(null);
    btnLoginWxView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    llLoginProtocolView.setOnClickListener(null);
    llLoginProtocolView = null;
  }
}
