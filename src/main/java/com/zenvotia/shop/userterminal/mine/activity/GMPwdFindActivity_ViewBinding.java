/*
 * Binds GMPwdFindActivity's seven view fields from a layout root and sends clicks on the code
 * button, the back icon and the submit button to its OnClick. The back icon and submit button have
 * no field in the activity, so they are looked up only to attach listeners. All three clickable
 * views are kept here so unbind can detach them. The one-argument constructor uses the window's
 * decor view as the root; unbind may run once, sets every field to null and clears the listeners.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMPwdFindActivity_ViewBinding implements Unbinder {
  private GMPwdFindActivity target;

  private View view7f0804d9;

  private View view7f08021e;

  private View view7f080096;

  public GMPwdFindActivity_ViewBinding(GMPwdFindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GMPwdFindActivity_ViewBinding(final GMPwdFindActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing under source, and the description string goes into
    // the error message.
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_verifi = Utils.findRequiredViewAsType(source, R.id.edit_verifi, "field 'edit_verifi'", EditText.class);
    target.edit_newpwd = Utils.findRequiredViewAsType(source, R.id.edit_newpwd, "field 'edit_newpwd'", EditText.class);
    target.edit_newpwdAgin = Utils.findRequiredViewAsType(source, R.id.edit_newpwd_agin, "field 'edit_newpwdAgin'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_newPwd = Utils.findRequiredViewAsType(source, R.id.tv_newPwd, "field 'tv_newPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verifi, "field 'tv_Verifi' and method 'OnClick'");
    target.tv_Verifi = Utils.castView(view, R.id.tv_verifi, "field 'tv_Verifi'", TextView.class);
    view7f0804d9 = view;
    // Every listener forwards to the same OnClick, which tells the views apart by id;
    // DebouncingOnClickListener drops rapid repeat clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_findpwd_back, "method 'OnClick'");
    view7f08021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_findpwd_submit, "method 'OnClick'");
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GMPwdFindActivity target = this.target;
    // A second unbind fails here because target is already null; after the first one, the
    // TimeCount callbacks see tv_Verifi as null and return early.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_phone = null;
    target.edit_verifi = null;
    target.edit_newpwd = null;
    target.edit_newpwdAgin = null;
    target.tv_phone = null;
    target.tv_newPwd = null;
    target.tv_Verifi = null;

    view7f0804d9.setOnClickListener(null);
    view7f0804d9 = null;
    view7f08021e.setOnClickListener(null);
    view7f08021e = null;
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
  }
}
