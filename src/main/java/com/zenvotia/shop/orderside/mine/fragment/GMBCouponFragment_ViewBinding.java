/*
 * Binds the fragment's recycler view and refresh layout by id from the inflated view into its
 * package-private fields. Lookup throws when a view is missing or has the wrong type. unbind nulls
 * both fields and releases the fragment.
 */
package com.zenvotia.shop.orderside.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMBCouponFragment_ViewBinding implements Unbinder {
  private GMBCouponFragment target;

  public GMBCouponFragment_ViewBinding(GMBCouponFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_recyclerview_fill, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_coupon, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GMBCouponFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
