/*
 * Binds the order screen's tab strip, pager and search box into GMBOrderActivity's fields and
 * sends clicks on the search button to its OnClick method. unbind clears those fields and the
 * listener, and may run only once.
 */
package com.zenvotia.shop.orderside.order.activity;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvotia.shop.R;

public class GMBOrderActivity_ViewBinding implements Unbinder {
    private GMBOrderActivity target;

    /**
     * Only this binding holds the search button, so unbind can detach its listener.
     */
    private View viewSearch;

    public GMBOrderActivity_ViewBinding(GMBOrderActivity target) {
        // The decor view is used as the root, so the content view must be set before binding or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public GMBOrderActivity_ViewBinding(final GMBOrderActivity target, View source) {
        this.target = target;

        View view;
        target.slide_order = Utils.findRequiredViewAsType(source, R.id.order_slide, "field 'slide_order'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'viewPager'", ViewPager.class);
        target.edit_search = Utils.findRequiredViewAsType(source, R.id.order_place_content, "field 'edit_search'", EditText.class);
        // The search button is looked up but not stored on the activity; clicks reach OnClick
        // through the debounced listener below.
        view = Utils.findRequiredView(source, R.id.order_place_search, "method 'OnClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GMBOrderActivity target = this.target;
        // Calling unbind again after target is cleared throws instead of touching already-null
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slide_order = null;
        target.viewPager = null;
        target.edit_search = null;

        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
