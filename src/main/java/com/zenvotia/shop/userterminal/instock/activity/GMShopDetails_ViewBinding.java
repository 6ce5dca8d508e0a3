/*
 * Binds GMShopDetails' view fields and its search click handler by looking each id up in a root
 * view, then releases them in unbind. The one-argument constructor uses the activity's decor view
 * as that root. Each lookup is required, so a missing or wrongly typed view fails at bind time
 * rather than leaving a null field.
 */
package com.zenvotia.shop.userterminal.instock.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMShopDetails_ViewBinding implements Unbinder {
    private GMShopDetails target;

    /**
     * Kept so unbind can detach the click listener from the search view.
     */
    private View searchView;

    public GMShopDetails_ViewBinding(GMShopDetails target) {
        this(target, target.getWindow().getDecorView());
    }

    public GMShopDetails_ViewBinding(final GMShopDetails target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shopdetail_smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_shopdetail_num, "field 'tvNum'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_shopdetail_distance, "field 'tvDistance'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_shopdetail_content, "field 'tvContent'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_recyclerview_fill, "field 'recyclerView'", RecyclerView.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_shopdetail_search, "field 'editSearch'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_shopdetail_search, "method 'OnClick'");
        searchView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to the
        // activity's OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GMShopDetails target = this.target;
        // target is nulled below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.tvNum = null;
        target.tvDistance = null;
        target.tvContent = null;
        target.recyclerView = null;
        target.editSearch = null;

        // Removing the listener stops the view from holding a reference to the activity through
        // the anonymous class.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
