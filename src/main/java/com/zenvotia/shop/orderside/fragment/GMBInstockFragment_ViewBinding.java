/*
 * ButterKnife binder for GMBInstockFragment: the constructor finds the tab bar, pager and search
 * box in the inflated view, wires both clickable views to the fragment's OnClick and resolves the
 * tab background color. unbind reverses this, and the clicked views are kept so their listeners
 * can be removed then.
 */
package com.zenvotia.shop.orderside.fragment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvotia.shop.R;

public class GMBInstockFragment_ViewBinding implements Unbinder {
    private GMBInstockFragment target;

    private View ivInstockCodeView;
    private View tvInstockSearchView;

    public GMBInstockFragment_ViewBinding(final GMBInstockFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.slideTab = Utils.findRequiredViewAsType(source, R.id.coupon_slide, "field 'slideTab'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'viewPager'", ViewPager.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_instock_search, "field 'editSearch'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_instock_code, "method 'OnClick'");
        ivInstockCodeView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // then forwards to OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_instock_search, "method 'OnClick'");
        tvInstockSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        Context context = source.getContext();
        // The color is resolved through the view's context, so it must run after the view exists
        // and before initView reads the field.
        target.color_EEEEEE = ContextCompat.getColor(context, R.color.color_EEEEEE);
    }

    @Override
    public void unbind() {
        GMBInstockFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slideTab = null;
        target.viewPager = null;
        target.editSearch = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer reference it.
        ivInstockCodeView.setOnClickListener(null);
        ivInstockCodeView = null;
        tvInstockSearchView.setOnClickListener(null);
        tvInstockSearchView = null;
    }
}
