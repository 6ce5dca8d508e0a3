/*
 * Binds the fragment's refresh layout and recycler view by id from the inflated view into its
 * package-private fields. findRequiredViewAsType throws when a view is missing or has the wrong
 * type. unbind nulls both fields and releases the fragment.
 */
package com.zenvotia.shop.orderside.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMBCollectFragment_ViewBinding implements Unbinder {
  private GMBCollectFragment target;

  public GMBCollectFragment_ViewBinding(GMBCollectFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_collect, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_recyclerview_fill, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GMBCollectFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
