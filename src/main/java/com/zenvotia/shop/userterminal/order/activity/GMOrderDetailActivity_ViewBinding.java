/*
 * Connects the order detail screen's fields to the views in its layout and wires its two action
 * buttons. The constructor looks up each id under a source view, casts it to the field's type and
 * assigns it on the activity. It also sets debounced click listeners on the left and right action
 * views, and both listeners call the activity's OnClick. It keeps those two views so that unbind
 * can detach the listeners. unbind may run only once: it clears the activity's view fields and the
 * listeners, then releases the held views.
 */
package com.zenvotia.shop.userterminal.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMOrderDetailActivity_ViewBinding implements Unbinder {
  private GMOrderDetailActivity target;

  private View actionLeftView;
  private View actionRightView;

  public GMOrderDetailActivity_ViewBinding(GMOrderDetailActivity target) {
    // With only the activity given, lookups search its window's decor view, so this must run after
    // the content view is set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GMOrderDetailActivity_ViewBinding(final GMOrderDetailActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_username, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_usermobile, "field 'tvMobile'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_useraddr, "field 'tvAddr'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.order_detail_lltime, "field 'llTime'", LinearLayout.class);
    target.IvType = Utils.findRequiredViewAsType(source, R.id.order_detail_ivtype, "field 'IvType'", ImageView.class);
    target.TvType = Utils.findRequiredViewAsType(source, R.id.order_detail_tvtype, "field 'TvType'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_bottom, "field 'llBottom'", LinearLayout.class);
    View view;
    // One view serves as both field and click target: it is found once, cast to TextView for
    // tvActionLeft and kept in actionLeftView for unbind.
    view = Utils.findRequiredView(source, R.id.order_detail_action_left, "field 'tvActionLeft' and method 'OnClick'");
    target.tvActionLeft = Utils.castView(view, R.id.order_detail_action_left, "field 'tvActionLeft'", TextView.class);
    actionLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both action views call the same OnClick, so the activity tells them apart by the view's
        // id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_action_right, "field 'tvActionRight' and method 'OnClick'");
    target.tvActionRight = Utils.castView(view, R.id.order_detail_action_right, "field 'tvActionRight'", TextView.class);
    actionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_detail_rlv, "field 'recyclerView'", RecyclerView.class);
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_confirme_shop_num, "field 'tvShopNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    GMOrderDetailActivity target = this.target;
    // A second unbind throws here, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMobile = null;
    target.tvAddr = null;
    target.llTime = null;
    target.IvType = null;
    target.TvType = null;
    target.llBottom = null;
    target.tvActionLeft = null;
    target.tvActionRight = null;
    target.recyclerView = null;
    target.tvShopNum = null;
    target.tvPrice = null;

    // Detaching the listeners drops the anonymous listeners' hold on the activity through the
    // captured target.
    actionLeftView.setOnClickListener(null);
    actionLeftView = null;
    actionRightView.setOnClickListener(null);
    actionRightView = null;
  }
}
