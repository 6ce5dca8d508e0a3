/*
 * Looks up every bound view of GMBOrderDetailSellActivity under a root view and stores it in the
 * activity's fields. It also routes clicks on the confirm and back views to the activity's OnClick
 * through debouncing listeners. unbind undoes all of this: it nulls the fields and detaches both
 * listeners. The lookups are "required", so a missing id or a view of the wrong type fails while
 * binding rather than later.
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

public class GMBOrderDetailSellActivity_ViewBinding implements Unbinder {
  private GMBOrderDetailSellActivity target;

  /**
   * Both click views are kept only so that unbind can detach their listeners.
   */
  private View viewConfirm;
  private View viewBack;

  @UiThread
  public GMBOrderDetailSellActivity_ViewBinding(GMBOrderDetailSellActivity target) {
    // Without an explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMBOrderDetailSellActivity_ViewBinding(final GMBOrderDetailSellActivity target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.order_detail_place_icon, "field 'ivIcon'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_place_status, "field 'tvStatus'", TextView.class);
    target.rlOrdersideAddress = Utils.findRequiredViewAsType(source, R.id.rl_orderside_detail_address, "field 'rlOrdersideAddress'", RelativeLayout.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.order_detail_place_goodsnum, "field 'tvGoodsNum'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_place_price, "field 'tvPayPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.order_detail_conpon, "field 'tvCoupon'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.order_detail_place_message, "field 'tvMessage'", TextView.class);
    target.rlv_goods = Utils.findRequiredViewAsType(source, R.id.order_detail_place_rlv_goods, "field 'rlv_goods'", ParentRecyclerView.class);
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.order_detail_place_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.order_detail_lltime, "field 'llTime'", LinearLayout.class);
    // The confirm view is looked up once, then used both as the tvConfirm field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.order_detail_place_confirm, "field 'tvConfirm' and method 'OnClick'");
    target.tvConfirm = Utils.castView(view, R.id.order_detail_place_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    // Debouncing drops a second tap that lands while the first is still being handled, so a double
    // tap starts only one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Back has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.order_detail_place_back, "method 'OnClick'");
    viewBack = view;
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
    GMBOrderDetailSellActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvStatus = null;
    target.rlOrdersideAddress = null;
    target.tvGoodsNum = null;
    target.tvPayPrice = null;
    target.tvCoupon = null;
    target.tvMessage = null;
    target.rlv_goods = null;
    target.rl_coupon = null;
    target.llTime = null;
    target.tvConfirm = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
