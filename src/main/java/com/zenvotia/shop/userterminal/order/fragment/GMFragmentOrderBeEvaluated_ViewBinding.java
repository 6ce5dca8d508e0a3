/*
 * Binds the two views of GMFragmentOrderBeEvaluated by id from the inflated view and clears them
 * again in unbind. unbind works once; a second call throws IllegalStateException.
 */
package com.zenvotia.shop.userterminal.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMFragmentOrderBeEvaluated_ViewBinding implements Unbinder {
  private GMFragmentOrderBeEvaluated target;

  public GMFragmentOrderBeEvaluated_ViewBinding(GMFragmentOrderBeEvaluated target, View source) {
    this.target = target;

    // Each lookup needs the id to be present in source and casts the view to the field's type. The
    // quoted text names the field in the failure message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_recyclerview_fill, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_order, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GMFragmentOrderBeEvaluated target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
