/*
 * Connects the fragment's recyclerView and smartRefreshLayout fields to the views with ids
 * rlv_recyclerview_fill and smart_instock found under the given root view, and clears both fields
 * again on unbind.
 */
package com.zenvotia.shop.orderside.instock.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMBInstockFragmentList_ViewBinding implements Unbinder {
  private GMBInstockFragmentList target;

  @UiThread
  public GMBInstockFragmentList_ViewBinding(GMBInstockFragmentList target, View source) {
    this.target = target;

    // The string passed in names the field, and it is used in the error raised when the id is not
    // found or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_recyclerview_fill, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_instock, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GMBInstockFragmentList target = this.target;
    // target is nulled on the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
