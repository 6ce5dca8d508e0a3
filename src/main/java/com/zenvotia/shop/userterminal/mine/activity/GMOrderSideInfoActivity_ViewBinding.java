/*
 * Wires GMOrderSideInfoActivity's views by filling eight view fields from the layout and attaching
 * a debouncing listener to five views. Each listener forwards to the activity's single OnClick,
 * which tells the views apart by id. Each clickable view is kept in its own field so unbind can
 * remove its listener, and unbind also clears every view field on the activity.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMOrderSideInfoActivity_ViewBinding implements Unbinder {
    private GMOrderSideInfoActivity target;

    private View provinceView;
    private View backView;
    private View submitView;
    private View businessLicenseView;
    private View picView;

    public GMOrderSideInfoActivity_ViewBinding(GMOrderSideInfoActivity target) {
        // Binds against the decor view, so the activity's layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public GMOrderSideInfoActivity_ViewBinding(final GMOrderSideInfoActivity target, View source) {
        this.target = target;

        View view;
        // The region label is needed twice, once for the field and once for the listener, so it is
        // looked up once and then cast instead of going through findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.tv_orderside_privence, "field 'tvProvince' and method 'OnClick'");
        // castView throws when the view is not a TextView, naming the field in the message.
        target.tvProvince = Utils.castView(view, R.id.tv_orderside_privence, "field 'tvProvince'", TextView.class);
        provinceView = view;
        // DebouncingOnClickListener suppresses rapid repeated taps, so a quick double tap does not
        // reach OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ivBusiness = Utils.findRequiredViewAsType(source, R.id.iv_orderside_business, "field 'ivBusiness'", ImageView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_orderside_pic, "field 'ivPic'", ImageView.class);
        target.editShopName = Utils.findRequiredViewAsType(source, R.id.edit_orderside_name_shop, "field 'editShopName'", EditText.class);
        target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_orderside_username, "field 'editUserName'", EditText.class);
        target.editUserMobile = Utils.findRequiredViewAsType(source, R.id.edit_orderside_usermobile, "field 'editUserMobile'", EditText.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_orderside_content, "field 'editContent'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.edit_orderside_address, "field 'tvAddress'", TextView.class);
        // The back, submit, licence and picture views are only click targets, so they are found
        // with findRequiredView and never cast.
        view = Utils.findRequiredView(source, R.id.iv_orderside_back, "method 'OnClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_orderside_submit, "method 'OnClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_orderside_business_license, "method 'OnClick'");
        businessLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_orderside_pic, "method 'OnClick'");
        picView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GMOrderSideInfoActivity target = this.target;
        // Calling unbind twice throws rather than clearing a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind.
        target.tvProvince = null;
        target.ivBusiness = null;
        target.ivPic = null;
        target.editShopName = null;
        target.editUserName = null;
        target.editUserMobile = null;
        target.editContent = null;
        target.tvAddress = null;

        // Removing each listener drops the listener's captured reference to the activity.
        provinceView.setOnClickListener(null);
        provinceView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        businessLicenseView.setOnClickListener(null);
        businessLicenseView = null;
        picView.setOnClickListener(null);
        picView = null;
    }
}
