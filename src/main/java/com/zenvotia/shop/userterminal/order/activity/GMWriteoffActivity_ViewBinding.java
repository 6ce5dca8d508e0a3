/*
 * Binds the eight views of the write-off screen to the activity's fields, and clears those fields
 * again on unbind. The constructor looks up each view by id under a root view and stores it in its
 * field. unbind() forgets the activity first and then sets every bound field to null, so the
 * activity holds no views after its layout is gone.
 */
package com.zenvotia.shop.userterminal.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.zenvotia.shop.view.ParentRecyclerView;

public class GMWriteoffActivity_ViewBinding implements Unbinder {
  private GMWriteoffActivity target;

  @UiThread
  public GMWriteoffActivity_ViewBinding(GMWriteoffActivity target) {
    // With no root given, lookups run against the window's decor view, so the layout must already
    // be set on the activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMWriteoffActivity_ViewBinding(GMWriteoffActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, naming the
    // field from the quoted description, so a layout missing any of these ids fails at bind time.
    target.prlv_recyclerview = Utils.findRequiredViewAsType(source, R.id.prlv_writeoff, "field 'prlv_recyclerview'", ParentRecyclerView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_writeoff_addr, "field 'tvAddr'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_writeoff_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_writeoff_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_writeoff_price, "field 'tvPrice'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_writeoff_code, "field 'ivCode'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_writeoff_phone, "field 'tvPhone'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_writeoff_endTime, "field 'tvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GMWriteoffActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prlv_recyclerview = null;
    target.tvAddr = null;
    target.tvOrderNo = null;
    target.tvCreateTime = null;
    target.tvPrice = null;
    target.ivCode = null;
    target.tvPhone = null;
    target.tvEndTime = null;
  }
}
