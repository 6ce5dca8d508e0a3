/*
 * Connects GMShoppingFragment to its layout. The constructor binds nine views into the fragment's
 * fields, hooks four of them to the fragment's OnClick through debouncing listeners, and fills two
 * color ints and two drawables from the view's context. unbind releases the nine view fields and
 * the four listeners but leaves the colors and drawables on the fragment, and like its sibling it
 * may run only once.
 */
package com.zenvotia.shop.userterminal.fragment;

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

public class GMShoppingFragment_ViewBinding implements Unbinder {
	private GMShoppingFragment target;

	/**
	 * Held only so unbind can detach the four click listeners.
	 */
	private View view2131231684;
	private View view2131231683;
	private View view2131231054;
	private View view2131231057;

	public GMShoppingFragment_ViewBinding(final GMShoppingFragment target, View source) {
		this.target = target;

		View view;
		target.rlv_commodity = Utils.findRequiredViewAsType(source, R.id.fg_shopcar_commodity, "field 'rlv_commodity'", RecyclerView.class);
		// The select-all box is a CheckBox but is routed to OnClick like the text buttons; the box
		// toggles its checked state before the listener calls OnClick.
		view = Utils.findRequiredView(source, R.id.fg_shopcar_allselect, "field 'tv_allSelect' and method 'OnClick'");
		target.tv_allSelect = Utils.castView(view, R.id.fg_shopcar_allselect, "field 'tv_allSelect'", CheckBox.class);
		view2131231054 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		// Containers and labels bound without a listener get no held reference.
		target.layout_shop_cart = Utils.findRequiredViewAsType(source, R.id.layout_shop_cart, "field 'layout_shop_cart'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.shoppage_edit, "field 'tv_edit' and method 'OnClick'");
		target.tv_edit = Utils.castView(view, R.id.shoppage_edit, "field 'tv_edit'", TextView.class);
		view2131231684 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		target.ll_amount = Utils.findRequiredViewAsType(source, R.id.shoppage_ll_amount, "field 'll_amount'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.fg_shopcar_settlement, "field 'tv_settlement' and method 'OnClick'");
		target.tv_settlement = Utils.castView(view, R.id.fg_shopcar_settlement, "field 'tv_settlement'", TextView.class);
		view2131231057 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.shoppage_delete, "field 'tv_Delete' and method 'OnClick'");
		target.tv_Delete = Utils.castView(view, R.id.shoppage_delete, "field 'tv_Delete'", TextView.class);
		view2131231683 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		target.fg_shopcar_price = Utils.findRequiredViewAsType(source, R.id.fg_shopcar_price, "field 'fg_shopcar_price'", TextView.class);
		target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_shoppage_goodsnum, "field 'tvGoodsNum'", TextView.class);

		// Resolved once from the layout's context at bind time, so the values follow the theme and
		// configuration in effect when the view was inflated.
		Context context = source.getContext();
		target.color_FF6600 = ContextCompat.getColor(context, R.color.color_FF6600);
		target.color_2A2929 = ContextCompat.getColor(context, R.color.color_2A2929);
		// The select drawable comes from icon_select_shopcar while the unselect one uses
		// regist_icon_unselect; to swap an image, go by the resource id and not the field name.
		target.regist_icon_select = ContextCompat.getDrawable(context, R.mipmap.icon_select_shopcar);
		target.regist_icon_unselect = ContextCompat.getDrawable(context, R.mipmap.regist_icon_unselect);
	}

	@Override
	public void unbind() {
		GMShoppingFragment target = this.target;
		// A second unbind throws rather than clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only view fields are cleared; the color and drawable fields set at bind time remain.
		target.rlv_commodity = null;
		target.tv_allSelect = null;
		target.layout_shop_cart = null;
		target.tv_edit = null;
		target.ll_amount = null;
		target.tv_settlement = null;
		target.tv_Delete = null;
		target.fg_shopcar_price = null;
		target.tvGoodsNum = null;

		// Listeners are detached before the views are dropped so the views no longer hold the
		// fragment through the captured target.
		view2131231054.setOnClickListener(null);
		view2131231054 = null;
		view2131231684.setOnClickListener(null);
		view2131231684 = null;
		view2131231057.setOnClickListener(null);
		view2131231057 = null;
		view2131231683.setOnClickListener(null);
		view2131231683 = null;
	}
}
