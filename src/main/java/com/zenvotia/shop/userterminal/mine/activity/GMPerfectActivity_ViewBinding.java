/*
 * Binds GMPerfectActivity's four view fields from a layout root and routes clicks on the province
 * label and the submit button to its OnClick. Both clickable views are kept here so unbind can
 * detach their listeners. The one-argument constructor uses the activity window's decor view as
 * the root; unbind clears every field and listener and may run only once.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMPerfectActivity_ViewBinding implements Unbinder {
  private GMPerfectActivity target;

  private View view7f08009b;

  private View view7f0804a8;

  public GMPerfectActivity_ViewBinding(GMPerfectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GMPerfectActivity_ViewBinding(final GMPerfectActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the id is absent under source, and the quoted description
    // goes into the error message.
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_perfect_mobile, "field 'editMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_perfect_province, "field 'tvProvince' and method 'OnClick'");
    target.tvProvince = Utils.castView(view, R.id.tv_perfect_province, "field 'tvProvince'", TextView.class);
    view7f0804a8 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then passes the
    // view to OnClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.editAddr = Utils.findRequiredViewAsType(source, R.id.edit_perfect_addr, "field 'editAddr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_perfect_submit, "field 'btnSubmit' and method 'OnClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_perfect_submit, "field 'btnSubmit'", Button.class);
    view7f08009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GMPerfectActivity target = this.target;
    // A second call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMobile = null;
    target.tvProvince = null;
    target.editAddr = null;
    target.btnSubmit = null;

    view7f0804a8.setOnClickListener(null);
    view7f0804a8 = null;
    view7f08009b.setOnClickListener(null);
    view7f08009b = null;
  }
}
