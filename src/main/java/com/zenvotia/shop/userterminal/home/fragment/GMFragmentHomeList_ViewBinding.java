/*
 * Finds the fragment's grid and refresh layout in the inflated view by id, and unbind clears both
 * fields again.
 */
package com.zenvotia.shop.userterminal.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMFragmentHomeList_ViewBinding implements Unbinder {
  private GMFragmentHomeList target;

  public GMFragmentHomeList_ViewBinding(GMFragmentHomeList target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_home_list, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GMFragmentHomeList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
