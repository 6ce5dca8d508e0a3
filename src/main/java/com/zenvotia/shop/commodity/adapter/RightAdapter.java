/*
 * Binds each right-hand entry to a row: it shows the name and loads the icon through GlideUtil
 * with rounded corners whose radius is 8dp converted to pixels for the device.
 */
package com.zenvotia.shop.commodity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.commodity.bean.CommodityRightBean;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class RightAdapter extends BaseQuickAdapter<CommodityRightBean, BaseViewHolder> {
    Context mContext;

    public RightAdapter(int layoutResId, List<CommodityRightBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityRightBean item) {
        helper.setText(R.id.item_commodity_right_list_tv, item.getName());
        // A null or empty icon clears the image instead of loading, so a recycled view does not
        // keep showing the previous item's picture.
        if(!TextUtils.isEmpty(item.getIcon())){
            // The radius is converted from dp on every bind, so corners look the same size across
            // screen densities.
            GlideUtil.ShowRoundImage(mContext,item.getIcon(),
                    (ImageView) helper.getView(R.id.item_commodity_right_list_iv), DisplayUtil.dip2px(mContext,8));
        }else{
            ((ImageView) helper.getView(R.id.item_commodity_right_list_iv)).setImageDrawable(null);
        }
    }
}
