/*
 * Binds the order-details screen's views, one colour and the click handling to an
 * OrderDetailsActivity, then undoes it. The constructor looks up each view by resource id in the
 * given root, stores it in the activity's field, and attaches the click listeners. Four clickable
 * views are kept in this object so that unbind can detach their listeners later. unbind must be
 * called at most once after construction: it clears every field set here, then removes the
 * listeners.
 */
package com.zenvotia.shop.order.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; null once unbind has run, which is how a second unbind is
   * detected.
   */
  private OrderDetailsActivity target;

  /**
   * The clickable views are held here only so unbind can clear their listeners without a second
   * lookup.
   */
  private View btnDelOrderDetailsView;

  private View btnLeftOrderDetailsView;

  private View btnRightOrderDetailsView;

  /**
   * The back icon has no field on the activity, so this is the only reference to it.
   */
  private View ivBackOrderDetailsView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's whole window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    // A required lookup fails at once if the id is absent or the view is of another class, rather
    // than leaving a null field. The quoted text names the field in that error.
    target.rv_order_details = Utils.findRequiredViewAsType(source, R.id.rv_order_details, "field 'rv_order_details'", RecyclerView.class);
    // Reused for each clickable view, so the same object is both stored on the activity and given
    // the listener.
    View view;
    target.btn_del_order_details = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_del_order_details, "field 'btn_del_order_details' and method 'OnClick'"), R.id.btn_del_order_details, "field 'btn_del_order_details'", Button.class);
    btnDelOrderDetailsView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click from
    // any debounced view is still being handled. Rapid taps on two buttons run OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same OnClick, which must tell them apart by the
        // clicked view's id.
        target.OnClick(p0);
      }
    });
    target.btn_left_order_details = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_left_order_details, "field 'btn_left_order_details' and method 'OnClick'"), R.id.btn_left_order_details, "field 'btn_left_order_details'", Button.class);
    btnLeftOrderDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.btn_right_order_details = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_right_order_details, "field 'btn_right_order_details' and method 'OnClick'"), R.id.btn_right_order_details, "field 'btn_right_order_details'", Button.class);
    btnRightOrderDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_title_order_details = Utils.findRequiredViewAsType(source, R.id.tv_title_order_details, "field 'tv_title_order_details'", TextView.class);
    target.tv_title2_order_details = Utils.findRequiredViewAsType(source, R.id.tv_title2_order_details, "field 'tv_title2_order_details'", TextView.class);
    target.iv_state_order_details = Utils.findRequiredViewAsType(source, R.id.iv_state_order_details, "field 'iv_state_order_details'", ImageView.class);
    target.tv_state_order_details = Utils.findRequiredViewAsType(source, R.id.tv_state_order_details, "field 'tv_state_order_details'", TextView.class);
    target.lv_ads_order_details = Utils.findRequiredViewAsType(source, R.id.lv_ads_order_details, "field 'lv_ads_order_details'", LinearLayout.class);
    target.tv_name_ads_order_details = Utils.findRequiredViewAsType(source, R.id.tv_name_ads_order_details, "field 'tv_name_ads_order_details'", TextView.class);
    target.tv_mobile_ads_order_details = Utils.findRequiredViewAsType(source, R.id.tv_mobile_ads_order_details, "field 'tv_mobile_ads_order_details'", TextView.class);
    target.tv_address_ads_order_details = Utils.findRequiredViewAsType(source, R.id.tv_address_ads_order_details, "field 'tv_address_ads_order_details'", TextView.class);
    target.iv_shop_logo_order_details = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo_order_details, "field 'iv_shop_logo_order_details'", ImageView.class);
    target.tv_shop_name_order_details = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_order_details, "field 'tv_shop_name_order_details'", TextView.class);
    target.tv_number_good_order_details = Utils.findRequiredViewAsType(source, R.id.tv_number_good_order_details, "field 'tv_number_good_order_details'", TextView.class);
    target.tv_tool_price_order_details = Utils.findRequiredViewAsType(source, R.id.tv_tool_price_order_details, "field 'tv_tool_price_order_details'", TextView.class);
    target.tv_freight_price_order_details = Utils.findRequiredViewAsType(source, R.id.tv_freight_price_order_details, "field 'tv_freight_price_order_details'", TextView.class);
    target.tv_price_order_details = Utils.findRequiredViewAsType(source, R.id.tv_price_order_details, "field 'tv_price_order_details'", TextView.class);
    target.tv_code_order_details = Utils.findRequiredViewAsType(source, R.id.tv_code_order_details, "field 'tv_code_order_details'", TextView.class);
    target.tv_create_time_order_details = Utils.findRequiredViewAsType(source, R.id.tv_create_time_order_details, "field 'tv_create_time_order_details'", TextView.class);
    target.tv_pay_time_order_details = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_order_details, "field 'tv_pay_time_order_details'", TextView.class);
    target.lv_cancel_time_order_details = Utils.findRequiredViewAsType(source, R.id.lv_cancel_time_order_details, "field 'lv_cancel_time_order_details'", LinearLayout.class);
    target.tv_cancel_time_order_details = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time_order_details, "field 'tv_cancel_time_order_details'", TextView.class);
    target.tv_send_time_order_details = Utils.findRequiredViewAsType(source, R.id.tv_send_time_order_details, "field 'tv_send_time_order_details'", TextView.class);
    target.tv_complete_time_order_details = Utils.findRequiredViewAsType(source, R.id.tv_complete_time_order_details, "field 'tv_complete_time_order_details'", TextView.class);
    target.lv_tool_order_details = Utils.findRequiredViewAsType(source, R.id.lv_tool_order_details, "field 'lv_tool_order_details'", RelativeLayout.class);
    target.tv_remake_order_details = Utils.findRequiredViewAsType(source, R.id.tv_remake_order_details, "field 'tv_remake_order_details'", TextView.class);
    target.lv_pay_time_order_details = Utils.findRequiredViewAsType(source, R.id.lv_pay_time_order_details, "field 'lv_pay_time_order_details'", LinearLayout.class);
    target.lv_send_time_order_details = Utils.findRequiredViewAsType(source, R.id.lv_send_time_order_details, "field 'lv_send_time_order_details'", LinearLayout.class);
    target.lv_complete_time_order_details = Utils.findRequiredViewAsType(source, R.id.lv_complete_time_order_details, "field 'lv_complete_time_order_details'", LinearLayout.class);
    target.iv_urgent_order_details = Utils.findRequiredViewAsType(source, R.id.iv_urgent_order_details, "field 'iv_urgent_order_details'", ImageView.class);
    // The field name differs from its resource id here. rlv_tool and tvPriceFull below also differ
    // from their ids.
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.order_detail_discount, "field 'tv_discount'", TextView.class);
    target.lv_return_time_order_details = Utils.findRequiredViewAsType(source, R.id.lv_return_time_order_details, "field 'lv_return_time_order_details'", LinearLayout.class);
    target.tv_return_time_order_details = Utils.findRequiredViewAsType(source, R.id.tv_return_time_order_details, "field 'tv_return_time_order_details'", TextView.class);
    target.tv_codegroup_order_details = Utils.findRequiredViewAsType(source, R.id.tv_codegroup_order_details, "field 'tv_codegroup_order_details'", TextView.class);
    target.tv_goods_price_order_details = Utils.findRequiredViewAsType(source, R.id.tv_goods_price_order_details, "field 'tv_goods_price_order_details'", TextView.class);
    target.ll_full_order_detail = Utils.findRequiredViewAsType(source, R.id.ll_full_order_detail, "field 'll_full_order_detail'", LinearLayout.class);
    target.rlv_tool = Utils.findRequiredViewAsType(source, R.id.rlv_tool_order_details, "field 'rlv_tool'", RecyclerView.class);
    target.tvPriceFull = Utils.findRequiredViewAsType(source, R.id.tv_full_price_order_details, "field 'tvPriceFull'", TextView.class);
    // This view is looked up only to attach the click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back_order_details, "method 'OnClick'");
    ivBackOrderDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The colour is read from the root view's context, so it follows that context's resources and
    // theme.
    Context context = source.getContext();
    // ContextCompat picks the right colour lookup for the running API level, so one call works on
    // older and newer devices.
    target.color_FF6600 = ContextCompat.getColor(context, R.color.color_FF6600);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and cleared before the fields are nulled. A second call
    // throws, rather than nulling a stale activity again.
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views and their layout be collected even if the activity object
    // itself is still referenced.
    target.rv_order_details = null;
    target.btn_del_order_details = null;
    target.btn_left_order_details = null;
    target.btn_right_order_details = null;
    target.tv_title_order_details = null;
    target.tv_title2_order_details = null;
    target.iv_state_order_details = null;
    target.tv_state_order_details = null;
    target.lv_ads_order_details = null;
    target.tv_name_ads_order_details = null;
    target.tv_mobile_ads_order_details = null;
    target.tv_address_ads_order_details = null;
    target.iv_shop_logo_order_details = null;
    target.tv_shop_name_order_details = null;
    target.tv_number_good_order_details = null;
    target.tv_tool_price_order_details = null;
    target.tv_freight_price_order_details = null;
    target.tv_price_order_details = null;
    target.tv_code_order_details = null;
    target.tv_create_time_order_details = null;
    target.tv_pay_time_order_details = null;
    target.lv_cancel_time_order_details = null;
    target.tv_cancel_time_order_details = null;
    target.tv_send_time_order_details = null;
    target.tv_complete_time_order_details = null;
    target.lv_tool_order_details = null;
    target.tv_remake_order_details = null;
    target.lv_pay_time_order_details = null;
    target.lv_send_time_order_details = null;
    target.lv_complete_time_order_details = null;
    target.iv_urgent_order_details = null;
    target.tv_discount = null;
    target.lv_return_time_order_details = null;
    target.tv_return_time_order_details = null;
    target.tv_codegroup_order_details = null;
    target.tv_goods_price_order_details = null;
    target.ll_full_order_detail = null;
    target.rlv_tool = null;
    target.tvPriceFull = null;

    // The listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity.
    btnDelOrderDetailsView.setOnClickListener(null);
    btnDelOrderDetailsView = null;
    btnLeftOrderDetailsView.setOnClickListener(null);
    btnLeftOrderDetailsView = null;
    btnRightOrderDetailsView.setOnClickListener(null);
    btnRightOrderDetailsView = null;
    ivBackOrderDetailsView.setOnClickListener(null);
    ivBackOrderDetailsView = null;
  }
}
