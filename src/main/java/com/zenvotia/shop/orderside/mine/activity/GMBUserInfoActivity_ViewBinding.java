/*
 * Connects GMBUserInfoActivity to its layout. It looks up each annotated view by id, assigns it to
 * the matching activity field, and registers debouncing click listeners on four clickable views,
 * each forwarding to the activity's OnClick. The clickable views are also kept here so unbind can
 * detach their listeners and null every bound field. unbind may run once only; a second call
 * throws IllegalStateException.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMBUserInfoActivity_ViewBinding implements Unbinder{
    private GMBUserInfoActivity target;

    private View viewIvImage;
    private View viewLlTotu;
    private View viewBack;
    private View viewSelectPic;

    public GMBUserInfoActivity_ViewBinding(GMBUserInfoActivity target){
        // The window's decor view is the search root, so the content layout must already be set on
        // the activity before this constructor runs.
        this(target,target.getWindow().getDecorView());
    }

    public GMBUserInfoActivity_ViewBinding(GMBUserInfoActivity target, View souce){
        this.target=target;

        target.tvShopName=Utils.findRequiredViewAsType(souce,R.id.tv_orderside_shopname,"field 'tvShopName'",TextView.class);
        target.tvName=Utils.findRequiredViewAsType(souce,R.id.tv_orderside_name,"field 'tvName'",TextView.class);
        target.tvMobile=Utils.findRequiredViewAsType(souce,R.id.tv_orderside_mobile,"field 'tvMobile'",TextView.class);
        target.tvAddr=Utils.findRequiredViewAsType(souce,R.id.tv_orderside_address,"field 'tvAddr'",TextView.class);
        // findRequiredView throws when the id is missing; the description string only feeds that
        // error message.
        View view = Utils.findRequiredView(souce, R.id.iv_ordersideinfo_image, "field 'ivImage' and method 'OnClick'");
        target.ivImage = Utils.castView(view, R.id.iv_ordersideinfo_image, "field 'ivImage'", ImageView.class);
        viewIvImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ivBusinessLicense=Utils.findRequiredViewAsType(souce, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
        View view5 = Utils.findRequiredView(souce, R.id.ll_ordersideinfo_totu, "field 'll_llTotu' and method 'OnClick'");
        target.ll_llTotu = Utils.castView(view5, R.id.ll_ordersideinfo_totu, "field 'll_llTotu'", LinearLayout.class);
        viewLlTotu = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        // The back button and the option text have no activity fields. The local variable is
        // reused, so only the member copies keep these views for unbind.
        view = Utils.findRequiredView(souce, R.id.iv_orderside_back, "method 'OnClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(souce, R.id.tv_ordersideinfo_totu, "method 'OnClick'");
        viewSelectPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }
    @Override
    public void unbind() {
        GMBUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvShopName=null;
        target.tvName=null;
        target.tvMobile=null;
        target.tvAddr=null;
        target.ivImage = null;
        target.ivBusinessLicense = null;
        target.ll_llTotu = null;
        viewIvImage.setOnClickListener(null);
        viewIvImage= null;
        viewLlTotu.setOnClickListener(null);
        viewLlTotu = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSelectPic.setOnClickListener(null);
        viewSelectPic = null;
    }
}
