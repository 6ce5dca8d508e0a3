package com.zenvotia.shop.userterminal.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment's two views and clears them on unbind.
 */
public class GMFragmentOrderTobePaid_ViewBinding implements Unbinder {
  private GMFragmentOrderTobePaid target;

  public GMFragmentOrderTobePaid_ViewBinding(GMFragmentOrderTobePaid target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or not of the given type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_recyclerview_fill, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_order, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GMFragmentOrderTobePaid target = this.target;
    // unbind runs once, and calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
