/*
 * Attaches GMCouponFragment's recycler view and refresh layout, found by id in the given root
 * view, and detaches them later. Each lookup must find a view of the right type or the constructor
 * throws, so the layout has to contain both ids.
 */
package com.zenvotia.shop.userterminal.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMCouponFragment_ViewBinding implements Unbinder {
    private GMCouponFragment target;

    public GMCouponFragment_ViewBinding(GMCouponFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_recyclerview_fill, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_coupon, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GMCouponFragment target = this.target;
        // unbind works once; a second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
