/*
 * Finds the shop list and its refresh layout under source and stores them in GMInStockFragment's
 * fields. unbind nulls both fields.
 */
package com.zenvotia.shop.userterminal.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMInStockFragment_ViewBinding implements Unbinder {
  private GMInStockFragment target;

  /**
   * Throws if either id is missing from source or belongs to a view of another class.
   */
  public GMInStockFragment_ViewBinding(GMInStockFragment target, View source) {
    this.target = target;

    target.rlv_shops = Utils.findRequiredViewAsType(source, R.id.shoppage_list, "field 'rlv_shops'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shoppage_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GMInStockFragment target = this.target;
    // A second unbind ends here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_shops = null;
    target.smartRefreshLayout = null;
  }
}
