/*
 * Assigns the fragment's RecyclerView and SmartRefreshLayout fields from the inflated layout by
 * id, and clears them again on unbind.
 */
package com.zenvotia.shop.userterminal.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMFragmentOrderAll_ViewBinding implements Unbinder {
  private GMFragmentOrderAll target;

  public GMFragmentOrderAll_ViewBinding(GMFragmentOrderAll target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the layout or belongs to a view
    // of another type, so the layout must keep both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_recyclerview_fill, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_order, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GMFragmentOrderAll target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
