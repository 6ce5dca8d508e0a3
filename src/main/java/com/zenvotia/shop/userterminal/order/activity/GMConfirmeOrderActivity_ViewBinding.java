/*
 * Binds GMConfirmeOrderActivity's four view fields and routes clicks on the coupon row and the pay
 * button to its OnClick method, then undoes all of this in unbind. The one-argument constructor
 * looks views up in the window's decor view. Both click listeners are ButterKnife
 * DebouncingOnClickListener instances, which drop a tap that follows another too closely.
 */
package com.zenvotia.shop.userterminal.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMConfirmeOrderActivity_ViewBinding implements Unbinder {
    private GMConfirmeOrderActivity target;

    /**
     * The two clickable views are kept here because no field on the activity holds them, and
     * unbind needs them to remove the listeners.
     */
    private View couponView;
    private View payView;

    public GMConfirmeOrderActivity_ViewBinding(GMConfirmeOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GMConfirmeOrderActivity_ViewBinding(GMConfirmeOrderActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_confirme_order, "field 'recyclerView'", RecyclerView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_coupon, "field 'tvCoupon'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_confirm_num, "field 'tvTotalNum'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_confirm_price, "field 'tvTotalPrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_confirme_order_coupon, "method 'OnClick'");
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirme_pay, "method 'OnClick'");
        payView = view; view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GMConfirmeOrderActivity target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvCoupon = null;
        target.tvTotalNum = null;
        target.tvTotalPrice = null;

        // The listeners are removed before the references are dropped, so these views no longer
        // call into the activity after unbind.
        couponView.setOnClickListener(null);
        couponView = null;
        payView.setOnClickListener(null);
        payView = null;
    }



}
