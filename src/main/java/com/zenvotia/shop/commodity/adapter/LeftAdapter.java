/*
 * Binds each left-column category to a row: it shows the name and, when the item is marked
 * checked, uses the highlight colour and shows an indicator line; otherwise it uses the menu text
 * colour and hides the line.
 */
package com.zenvotia.shop.commodity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.commodity.bean.CommodityLeftBean;

import java.util.List;

public class LeftAdapter extends BaseQuickAdapter<CommodityLeftBean, BaseViewHolder> {
    Context mContext;

    public LeftAdapter(int layoutResId, List<CommodityLeftBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityLeftBean item) {
        helper.setText(R.id.tv_name_left, item.getName());
        TextView tv = helper.getView(R.id.tv_name_left);
        // Both branches set colour and visibility because recycled row views keep the state of
        // their previous item.
        if (item.isCheck()) {
            tv.setTextColor(mContext.getResources().getColor(R.color.color_FF6600));
            helper.getView(R.id.tv_line_left).setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.menu_text));
            // INVISIBLE rather than GONE keeps the line's space, so rows do not shift when
            // selection changes.
            helper.getView(R.id.tv_line_left).setVisibility(View.INVISIBLE);
        }
    }
}
