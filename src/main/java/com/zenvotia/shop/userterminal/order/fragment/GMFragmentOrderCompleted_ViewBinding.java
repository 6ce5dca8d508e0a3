/*
 * Binds the RecyclerView and SmartRefreshLayout of GMFragmentOrderCompleted by id, and clears both
 * fields in unbind. unbind is allowed once; a second call throws IllegalStateException.
 */
package com.zenvotia.shop.userterminal.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMFragmentOrderCompleted_ViewBinding implements Unbinder {
  private GMFragmentOrderCompleted target;

  public GMFragmentOrderCompleted_ViewBinding(GMFragmentOrderCompleted target, View source) {
    this.target = target;

    // The lookup needs the id in source and casts the view to the field's type. The quoted name
    // appears in the failure message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_recyclerview_fill, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_order, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GMFragmentOrderCompleted target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
