/*
 * Connects the fields and OnClick method of GMBOrderDetailPlaceActivity to the views in its
 * layout, and undoes that link on unbind. The constructor looks up each required view by id and
 * casts it to the field's type. For cancel, confirm and back it installs a
 * DebouncingOnClickListener that forwards to target.OnClick, and keeps those three views in fields
 * so unbind can detach them. unbind nulls every bound field and may run only once.
 */
package com.zenvotia.shop.orderside.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.zenvotia.shop.view.ParentRecyclerView;

public class GMBOrderDetailPlaceActivity_ViewBinding implements Unbinder {
  /**
   * It is set to null by unbind, and that null is how a second unbind is detected.
   */
  private GMBOrderDetailPlaceActivity target;

  /**
   * view1ff5, view1ff2 and view1ff1 hold the cancel, confirm and back views only so unbind can
   * remove their listeners.
   */
  private View view1ff5;

  private View view1ff2;

  private View view1ff1;

  @UiThread
  public GMBOrderDetailPlaceActivity_ViewBinding(GMBOrderDetailPlaceActivity target) {
    // Binds against the activity's decor view, so any view id in its window hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMBOrderDetailPlaceActivity_ViewBinding(final GMBOrderDetailPlaceActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.order_detail_place_icon, "field 'ivIcon'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_place_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.order_detail_place_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.order_detail_place_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_place_address, "field 'tvAddress'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.order_detail_place_goodsnum, "field 'tvGoodsNum'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_place_price, "field 'tvPayPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.order_detail_conpon, "field 'tvCoupon'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.order_detail_place_message, "field 'tvMessage'", TextView.class);
    target.rlv_goods = Utils.findRequiredViewAsType(source, R.id.order_detail_place_rlv_goods, "field 'rlv_goods'", ParentRecyclerView.class);
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.order_detail_place_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.order_detail_lltime, "field 'llTime'", LinearLayout.class);
    // The cancel view is both a bound field and a click source, so it is looked up once, then cast
    // for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.order_detail_place_cancel, "field 'tvCancel' and method 'OnClick'");
    target.tvCancel = Utils.castView(view, R.id.order_detail_place_cancel, "field 'tvCancel'", TextView.class);
    view1ff5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_place_confirm, "field 'tvConfirm' and method 'OnClick'");
    target.tvConfirm = Utils.castView(view, R.id.order_detail_place_confirm, "field 'tvConfirm'", TextView.class);
    view1ff2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back view has no field, so it is kept only in view1ff1 for its listener.
    view = Utils.findRequiredView(source, R.id.order_detail_place_back, "method 'OnClick'");
    view1ff1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GMBOrderDetailPlaceActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tvGoodsNum = null;
    target.tvPayPrice = null;
    target.tvCoupon = null;
    target.tvMessage = null;
    target.rlv_goods = null;
    target.rl_coupon = null;
    target.llTime = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Detaching the listeners stops the views from holding the activity through their click
    // callbacks after unbind.
    view1ff5.setOnClickListener(null);
    view1ff5 = null;
    view1ff2.setOnClickListener(null);
    view1ff2 = null;
    view1ff1.setOnClickListener(null);
    view1ff1 = null;
  }
}
