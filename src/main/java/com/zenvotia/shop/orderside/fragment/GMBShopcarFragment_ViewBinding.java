/*
 * Binds views from the shopping-cart fragment's root view into the fragment's fields, wires four
 * of them to the fragment's single OnClick handler, and resolves two colors; unbind reverses all
 * of it. The constructor must run once the fragment's layout is inflated and before the fragment
 * touches any of these fields, and unbind may run only once. The fragment and this object both
 * hold the clickable views: the fragment through its typed fields, and this object through four
 * untyped view fields so that unbind can detach the listeners after the fragment's fields are
 * nulled.
 */
package com.zenvotia.shop.orderside.fragment;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMBShopcarFragment_ViewBinding implements Unbinder {
  private GMBShopcarFragment target;

  /**
   * Each of these four fields keeps one clickable view only so unbind can remove its listener;
   * they are set in the constructor and nulled in unbind.
   */
  private View view7f0803c4;

  private View view7f0803c3;

  private View view7f080151;

  private View view7f08014e;

  /**
   * Every lookup searches source, so source must be the inflated layout that holds all listed ids;
   * a missing id or a view of another type makes the Utils call throw IllegalStateException, and
   * the quoted text names the field in that message.
   */
  public GMBShopcarFragment_ViewBinding(final GMBShopcarFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up untyped, cast into the fragment
    // field, then kept in its own field for unbind.
    View view;
    target.rlv_goods = Utils.findRequiredViewAsType(source, R.id.shopcar_goods, "field 'rlv_goods'", RecyclerView.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.shopcar_title_num, "field 'tvTitleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shoppage_edit, "field 'tvEdit' and method 'OnClick'");
    target.tvEdit = Utils.castView(view, R.id.shoppage_edit, "field 'tvEdit'", TextView.class);
    view7f0803c4 = view;
    // The debouncing listener ignores further clicks on any debounced view until a re-enable it
    // posted to the main thread has run, so a quick double tap reaches OnClick once; all four
    // views share that handler, which has to tell them apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoppage_delete, "field 'tvDelete' and method 'OnClick'");
    target.tvDelete = Utils.castView(view, R.id.shoppage_delete, "field 'tvDelete'", TextView.class);
    view7f0803c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_shopcar_settlement, "field 'tvSettlement' and method 'OnClick'");
    target.tvSettlement = Utils.castView(view, R.id.fg_shopcar_settlement, "field 'tvSettlement'", TextView.class);
    view7f080151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.shoppage_ll_amount = Utils.findRequiredViewAsType(source, R.id.shoppage_ll_amount, "field 'shoppage_ll_amount'", LinearLayout.class);
    target.rlRedeem = Utils.findRequiredViewAsType(source, R.id.rl_shopcar_Redeem, "field 'rlRedeem'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fg_shopcar_allselect, "field 'tv_allSelect' and method 'OnClick'");
    target.tv_allSelect = Utils.castView(view, R.id.fg_shopcar_allselect, "field 'tv_allSelect'", CheckBox.class);
    view7f08014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.fg_shopcar_price, "field 'tvTotalPrice'", TextView.class);
    // Colors are resolved once here through the view's context, so the fragment reads ready color
    // ints rather than resource ids.
    Context context = source.getContext();
    target.color_FF6600 = ContextCompat.getColor(context, R.color.color_FF6600);
    target.color_2A2929 = ContextCompat.getColor(context, R.color.color_2A2929);
  }

  @Override
  public void unbind() {
    GMBShopcarFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_goods = null;
    target.tvTitleNum = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.tvSettlement = null;
    target.shoppage_ll_amount = null;
    target.rlRedeem = null;
    target.tv_allSelect = null;
    target.tvTotalPrice = null;

    // Listeners are removed because each anonymous listener captures the fragment, so a view
    // surviving past unbind would otherwise keep the fragment reachable.
    view7f0803c4.setOnClickListener(null);
    view7f0803c4 = null;
    view7f0803c3.setOnClickListener(null);
    view7f0803c3 = null;
    view7f080151.setOnClickListener(null);
    view7f080151 = null;
    view7f08014e.setOnClickListener(null);
    view7f08014e = null;
  }
}
