/*
 * Connects GMMineFragment to its inflated layout. The constructor looks up each required view by
 * id, stores six of them in the fragment's fields, and gives ten views a debouncing click listener
 * that forwards every tap to the fragment's OnClick. Each clickable view is also held in a field
 * here so unbind can later detach its listener. unbind reverses the constructor: it clears the
 * fragment's view fields, removes every listener and drops the held views, and it may run only
 * once per instance.
 */
package com.zenvotia.shop.userterminal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.zenvotia.shop.view.MenuItemLayout;

public class GMMineFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; null marks the bindings as released.
	 */
	private GMMineFragment target;

	/**
	 * Each of these fields holds one clickable view only so that unbind can remove its listener.
	 */
	private View view2131231382;
	private View view2131231381;
	private View view2131231379;
	private View view2131231384;
	private View view2131231386;
	private View view2131231274;
	private View view2131231276;
	private View view2131231882;
	private View view2131231884;
	private View view2131231378;

	/**
	 * findRequiredView and findRequiredViewAsType throw an exception naming the field or method
	 * when an id is absent from source. The layout must therefore contain all ten clickable ids
	 * plus tv_mine_vipStatus and tv_mine_identity.
	 */
	public GMMineFragment_ViewBinding(final GMMineFragment target, View source) {
		this.target = target;

		View view;
		// A view that is both a field and a click target is looked up once, cast to the field type
		// and reused for the listener; castView fails if the view's class does not match.
		view = Utils.findRequiredView(source, R.id.tv_mine_open, "field 'tvOpen' and method 'OnClick'");
		target.tvOpen = Utils.castView(view, R.id.tv_mine_open, "field 'tvOpen'", TextView.class);
		view2131231884 = view;
		// The debouncing listener ignores clicks that come before its posted re-enable runs on the
		// main thread, so a quick double tap reaches OnClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		// Display-only views get no listener and no held reference.
		target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_mine_vipStatus, "field 'tvVipStatus'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_mine_totu, "field 'ivTotu' and method 'OnClick'");
		target.ivTotu = Utils.castView(view, R.id.iv_mine_totu, "field 'ivTotu'", ImageView.class);
		view2131231276 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_mine_name, "field 'tvName' and method 'OnClick'");
		target.tvName = Utils.castView(view, R.id.tv_mine_name, "field 'tvName'", TextView.class);
		view2131231882 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_mine_identity, "field 'tvIdentity'", TextView.class);
		view = Utils.findRequiredView(source, R.id.menu_mine_identity, "field 'menuIdentity' and method 'OnClick'");
		target.menuIdentity = Utils.castView(view, R.id.menu_mine_identity, "field 'menuIdentity'", MenuItemLayout.class);
		view2131231381 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		// Rows bound only for the click have no fragment field; the view is kept just for
		// unbinding.
		view = Utils.findRequiredView(source, R.id.menu_mine_info, "method 'OnClick'");
		view2131231382 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.menu_mine_coupon, "method 'OnClick'");
		view2131231379 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.menu_mine_order, "method 'OnClick'");
		view2131231384 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.menu_mine_transaction, "method 'OnClick'");
		view2131231386 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_mine_setting, "method 'OnClick'");
		view2131231274 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.menu_mine_collect, "method 'OnClick'");
		view2131231378 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		GMMineFragment target = this.target;
		// A second call throws here instead of touching views that were already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fragment's fields lets the view tree be released while the fragment
		// instance itself stays alive.
		target.tvOpen = null;
		target.tvVipStatus = null;
		target.ivTotu = null;
		target.tvName = null;
		target.tvIdentity = null;
		target.menuIdentity = null;

		// Listeners are removed before the references are dropped because each one captures
		// target, which would otherwise keep the fragment reachable from its views.
		view2131231884.setOnClickListener(null);
		view2131231884 = null;
		view2131231276.setOnClickListener(null);
		view2131231276 = null;
		view2131231882.setOnClickListener(null);
		view2131231882 = null;
		view2131231381.setOnClickListener(null);
		view2131231381 = null;
		view2131231382.setOnClickListener(null);
		view2131231382 = null;
		view2131231379.setOnClickListener(null);
		view2131231379 = null;
		view2131231384.setOnClickListener(null);
		view2131231384 = null;
		view2131231386.setOnClickListener(null);
		view2131231386 = null;
		view2131231274.setOnClickListener(null);
		view2131231274 = null;
		view2131231378.setOnClickListener(null);
		view2131231378 = null;
	}
}
