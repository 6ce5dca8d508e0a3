/*
 * Binds the withdrawal-history screen. The refresh layout and the RecyclerView are looked up by id
 * from the decor view and stored in the activity. The back button gets a debouncing listener that
 * calls the activity's OnClick. unbind nulls both fields, removes the listener, and throws
 * IllegalStateException if it is called a second time.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMBWithdrawHistoryActivity_ViewBinding implements Unbinder {
    private GMBWithdrawHistoryActivity target;

    private View viewBack;


    public GMBWithdrawHistoryActivity_ViewBinding(GMBWithdrawHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GMBWithdrawHistoryActivity_ViewBinding(GMBWithdrawHistoryActivity target, View souce) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(souce, R.id.smart_withdraw_history, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(souce, R.id.rlv_recyclerview_fill, "field 'recyclerView'", RecyclerView.class);
        // The back button has no activity field, so only this class keeps it, so that unbind can
        // remove its listener.
        View view = Utils.findRequiredView(souce, R.id.iv_withdrawhistory_back, "method 'OnClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

    }


    @Override
    public void unbind() {
        GMBWithdrawHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
