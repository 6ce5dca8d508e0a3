/*
 * Binds the confirm screen's views into fields of GMBConfirmeActivity, sends clicks on three views
 * to its single OnClick method, and decodes two payment icons from resources into the activity.
 * Everything is wired once in the constructor, which looks views up under a root view (the
 * window's decor view by default). unbind reverses the view fields and listeners and may run only
 * once, since it uses the cleared target to detect a second call.
 */
package com.zenvotia.shop.orderside.order.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.zenvotia.shop.view.ParentRecyclerView;

public class GMBConfirmeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker unbind checks to reject a
     * repeated call.
     */
    private GMBConfirmeActivity target;

    /**
     * The click views are held only here, not on the activity, so unbind can still reach them to
     * detach their listeners.
     */
    private View viewPayBottom;
    private View viewRlWechat;
    private View viewRlReceived;

    public GMBConfirmeActivity_ViewBinding(GMBConfirmeActivity target) {
        // The decor view is searched for every id, so the activity's content view must already be
        // set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public GMBConfirmeActivity_ViewBinding(final GMBConfirmeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tvPriceBottom = Utils.findRequiredViewAsType(source, R.id.confirm_price_bottom_gmb, "field 'tvPriceBottom'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.confirm_username_gmb, "field 'tvUserName'", TextView.class);
        target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.confirm_usermobile_gmb, "field 'tvUserMobile'", TextView.class);
        target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.confirm_useraddr_gmb, "field 'tvUserAddress'", TextView.class);
        target.rlv_shops = Utils.findRequiredViewAsType(source, R.id.confirm_shops_gmb, "field 'rlv_shops'", ParentRecyclerView.class);
        target.edit_message = Utils.findRequiredViewAsType(source, R.id.confirm_message, "field 'edit_message'", EditText.class);
        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.confirm_wechat_gmb, "field 'ivWechat'", ImageView.class);
        target.ivReceived = Utils.findRequiredViewAsType(source, R.id.confirm_received_gmb, "field 'ivReceived'", ImageView.class);
        // Three different ids share the activity's one OnClick method, so it must tell them apart
        // by the id of the view it is given.
        view = Utils.findRequiredView(source, R.id.confirm_pay_bottom_gmb, "method 'OnClick'");
        viewPayBottom = view;
        // The debouncing listener suppresses a rapid repeat click, so a quick double tap on pay
        // reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_rl_wechat_gmb, "method 'OnClick'");
        viewRlWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_rl_received_gmb, "method 'OnClick'");
        viewRlReceived = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        Context context = source.getContext();
        Resources resources = context.getResources();
        // Both bitmaps are decoded here once per binding; unbind does not clear them, so they stay
        // on the activity afterwards.
        target.icon_pay_uncheck = BitmapFactory.decodeResource(resources, R.mipmap.icon_pay_uncheck);
        target.icon_pay_check = BitmapFactory.decodeResource(resources, R.mipmap.icon_pay_check);
    }

    @Override
    public void unbind() {
        GMBConfirmeActivity target = this.target;
        // Calling unbind a second time throws, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPriceBottom = null;
        target.tvUserName = null;
        target.tvUserMobile = null;
        target.tvUserAddress = null;
        target.rlv_shops = null;
        target.edit_message = null;
        target.ivWechat = null;
        target.ivReceived = null;

        // Removing each listener drops the view's reference to the anonymous class, which holds
        // the activity.
        viewPayBottom.setOnClickListener(null);
        viewPayBottom = null;
        viewRlWechat.setOnClickListener(null);
        viewRlWechat = null;
        viewRlReceived.setOnClickListener(null);
        viewRlReceived = null;
    }
}
