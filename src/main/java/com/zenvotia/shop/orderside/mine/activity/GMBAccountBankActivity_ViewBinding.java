/*
 * Assigns the activity's recyclerView field from the view with id rlv_accountbank. The
 * one-argument constructor searches the window's decor view, and unbind clears the field and
 * allows only a single call.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMBAccountBankActivity_ViewBinding implements Unbinder {
  private GMBAccountBankActivity target;

  @UiThread
  public GMBAccountBankActivity_ViewBinding(GMBAccountBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMBAccountBankActivity_ViewBinding(GMBAccountBankActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_accountbank, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GMBAccountBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
