/*
 * Assigns the activity's four views from the given root and sends clicks on the bank label and the
 * submit button to target.OnClick. The two clickable views are kept in fields so that unbind can
 * remove their listeners, after which it nulls every bound field. unbind may be called only once.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMBAddBankcardActivity_ViewBinding implements Unbinder {
  private GMBAddBankcardActivity target;

  private View tvAccountView;

  private View btnSubmitView;

  @UiThread
  public GMBAddBankcardActivity_ViewBinding(GMBAddBankcardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMBAddBankcardActivity_ViewBinding(final GMBAddBankcardActivity target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_addbankcard_name, "field 'editName'", EditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_addbankcard_number, "field 'editNumber'", EditText.class);
    // findRequiredView is used instead of the typed lookup because this view also needs a click
    // listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_addbankcard_Account, "field 'tvAccount' and method 'OnClick'");
    target.tvAccount = Utils.castView(view, R.id.tv_addbankcard_Account, "field 'tvAccount'", TextView.class);
    tvAccountView = view;
    // Clicks go through DebouncingOnClickListener, which drops quick repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The submit button gets the same OnClick method, which picks the branch from the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.btn_addbankcard_submit, "field 'btnSubmit' and method 'OnClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_addbankcard_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GMBAddBankcardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editNumber = null;
    target.tvAccount = null;
    target.btnSubmit = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the unbound activity.
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
