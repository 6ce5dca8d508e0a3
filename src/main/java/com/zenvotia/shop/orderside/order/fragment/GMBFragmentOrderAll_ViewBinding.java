/*
 * Connects the fragment's two annotated view fields to their views by id, and later releases them.
 * The constructor looks each view up in the given root and fails if it is missing or of the wrong
 * type. unbind nulls both fields and refuses to run a second time.
 */
package com.zenvotia.shop.orderside.order.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMBFragmentOrderAll_ViewBinding implements Unbinder {
  private GMBFragmentOrderAll target;

  @UiThread
  public GMBFragmentOrderAll_ViewBinding(GMBFragmentOrderAll target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_recyclerview_fill, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_order, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GMBFragmentOrderAll target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
