/*
 * Connects the registration screen's views to GMRegistActivity. The constructor finds the privacy
 * checkbox, the five text inputs, the code label and the submit button by id and writes them into
 * the activity's fields. Four views get click listeners that all call the activity's
 * OnClick(View), where the view id picks the action. The listener views are also kept here so
 * unbind() can remove their listeners. unbind() nulls every field and listener, and it throws if
 * called a second time.
 */
package com.zenvotia.shop.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMRegistActivity_ViewBinding implements Unbinder {
  private GMRegistActivity target;

  private View tvVerifiView;
  private View btnRegistSubmitView;
  private View ivRegistBackView;
  private View registPolicyView;

  public GMRegistActivity_ViewBinding(GMRegistActivity target) {
    // The decor view is the root of the window's whole layout, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GMRegistActivity_ViewBinding(final GMRegistActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_regist_privacy, "field 'checkBox'", CheckBox.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editVerifi = Utils.findRequiredViewAsType(source, R.id.edit_verifi, "field 'editVerifi'", EditText.class);
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_newpwd, "field 'editNewPwd'", EditText.class);
    target.editNewPwdAgin = Utils.findRequiredViewAsType(source, R.id.edit_newpwd_agin, "field 'editNewPwdAgin'", EditText.class);
    target.editInvitation = Utils.findRequiredViewAsType(source, R.id.edit_invitation, "field 'editInvitation'", EditText.class);
    // The code label and the submit button are both fields and click targets, so each is found
    // once, cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_verifi, "field 'tvVerifi' and method 'OnClick'");
    target.tvVerifi = Utils.castView(view, R.id.tv_verifi, "field 'tvVerifi'", TextView.class);
    tvVerifiView = view;
    // The debouncing listener ignores a tap that comes before the main thread has run past the
    // previous one, so a double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist_submit, "field 'btn_submit' and method 'OnClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_regist_submit, "field 'btn_submit'", Button.class);
    btnRegistSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The back arrow and the policy link need no field on the activity; they are kept here only so
    // their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_regist_back, "method 'OnClick'");
    ivRegistBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_policy, "method 'OnClick'");
    registPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GMRegistActivity target = this.target;
    // A null target marks that unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.editPhone = null;
    target.editVerifi = null;
    target.editNewPwd = null;
    target.editNewPwdAgin = null;
    target.editInvitation = null;
    // Once this is null, TimeCount's checks on tvVerifi stop it from touching a view after
    // unbinding.
    target.tvVerifi = null;
    target.btn_submit = null;

    tvVerifiView.setOnClickListener(null);
    tvVerifiView = null;
    btnRegistSubmitView.setOnClickListener(null);
    btnRegistSubmitView = null;
    ivRegistBackView.setOnClickListener(null);
    ivRegistBackView = null;
    registPolicyView.setOnClickListener(null);
    registPolicyView = null;
  }
}
