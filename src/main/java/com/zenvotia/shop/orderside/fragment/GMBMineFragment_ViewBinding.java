/*
 * ButterKnife binder for GMBMineFragment: the constructor finds each required view in the inflated
 * layout, assigns the four view fields and attaches a debouncing click listener to nine views,
 * each forwarding to the fragment's onClick. Views that are both a field and a click target are
 * looked up once and then cast, so the field and the listener share one view. unbind clears the
 * fields and detaches every listener, and may run only once.
 */
package com.zenvotia.shop.orderside.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.zenvotia.shop.view.MenuItemLayout;

public class GMBMineFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the binding as released.
     */
    private GMBMineFragment target;

    /**
     * Each clicked view is kept here only so unbind can detach its listener.
     */
    private View mineImgView;
    private View menuMineBankcardView;
    private View menuMineServicephoneView;
    private View menuMineCollectView;
    private View menuMineBalanceView;
    private View ivMineSettingGmbView;
    private View menuMineOrderView;
    private View menuMineInstockView;
    private View menuMineCouponBView;

    public GMBMineFragment_ViewBinding(final GMBMineFragment target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field and method in the error raised when the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.mine_img, "field 'ivImg' and method 'onClick'");
        // castView checks that the found view is an ImageView and fails otherwise.
        target.ivImg = Utils.castView(view, R.id.mine_img, "field 'ivImg'", ImageView.class);
        mineImgView = view;
        // Debouncing ignores further taps until the current one has been handled, so a quick
        // double tap leads to a single onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvName is only a field, never a click target, so it is found and typed in one step.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name_b, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.menu_mine_bankcard, "field 'menu_bankcard' and method 'onClick'");
        target.menu_bankcard = Utils.castView(view, R.id.menu_mine_bankcard, "field 'menu_bankcard'", MenuItemLayout.class);
        menuMineBankcardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_mine_servicephone, "field 'menu_servicephone' and method 'onClick'");
        target.menu_servicephone = Utils.castView(view, R.id.menu_mine_servicephone, "field 'menu_servicephone'", MenuItemLayout.class);
        menuMineServicephoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with only a click handler are found but never stored in the fragment.
        view = Utils.findRequiredView(source, R.id.menu_mine_collect, "method 'onClick'");
        menuMineCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_mine_balance, "method 'onClick'");
        menuMineBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mine_setting_gmb, "method 'onClick'");
        ivMineSettingGmbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_mine_order, "method 'onClick'");
        menuMineOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_mine_instock, "method 'onClick'");
        menuMineInstockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_mine_coupon_b, "method 'onClick'");
        menuMineCouponBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GMBMineFragment target = this.target;
        // Throws on a second unbind, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment test them later, as onResume does with tvName, to
        // know whether views are bound.
        target.ivImg = null;
        target.tvName = null;
        target.menu_bankcard = null;
        target.menu_servicephone = null;

        // Detaching the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer reference it.
        mineImgView.setOnClickListener(null);
        mineImgView = null;
        menuMineBankcardView.setOnClickListener(null);
        menuMineBankcardView = null;
        menuMineServicephoneView.setOnClickListener(null);
        menuMineServicephoneView = null;
        menuMineCollectView.setOnClickListener(null);
        menuMineCollectView = null;
        menuMineBalanceView.setOnClickListener(null);
        menuMineBalanceView = null;
        ivMineSettingGmbView.setOnClickListener(null);
        ivMineSettingGmbView = null;
        menuMineOrderView.setOnClickListener(null);
        menuMineOrderView = null;
        menuMineInstockView.setOnClickListener(null);
        menuMineInstockView = null;
        menuMineCouponBView.setOnClickListener(null);
        menuMineCouponBView = null;
    }
}
