/*
 * Renders a coupon row in two steps. First the coupon type picks the title, amount, unit and text
 * lines. Then the end time and the use flag pick the card background and a status stamp.
 */
package com.zenvotia.shop.orderside.mine.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.mine.bean.GMBCouponBean;
import com.zenvotia.shop.util.DateUtil;

import java.util.List;

public class GMBCoupon_Adapter extends BaseQuickAdapter<GMBCouponBean.ItemsDTO, BaseViewHolder> {

    private Context mContext;

    public GMBCoupon_Adapter(int layoutResId, List<GMBCouponBean.ItemsDTO> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, GMBCouponBean.ItemsDTO item) {

        helper.setText(R.id.item_coupon_time, "到期时间："+item.getEndTime());
        // Type 1 is a discount and clears the rule and threshold lines; a type other than 1 or 2
        // sets none of these texts.
        if(item.getType() == 1){//折扣

            helper.setText(R.id.item_coupon_title,"折扣")
                    .setText(R.id.item_coupon_money, ""+item.getDiscount())
                    .setText(R.id.item_coupon_unit, "折")
                    .setText(R.id.item_coupon_content, "")
                    .setText(R.id.item_coupon_distract, "");

        }else if(item.getType() == 2){//满减

            // For type 2, a min price of 100 and a sub price of 20 gives 满100元减20元, with 20 as the
            // amount and 元 as the unit.
            helper.setText(R.id.item_coupon_title,item.getName())
                    .setText(R.id.item_coupon_money, ""+item.getSubPrice())
                    .setText(R.id.item_coupon_unit, "元")
                    .setText(R.id.item_coupon_content, "说明："+item.getRule())
                    .setText(R.id.item_coupon_distract, "满"+item.getCouponMinPrice()+"元减"+item.getSubPrice()+"元");
        }

        // Expiry is checked first, so an expired coupon shows the expired stamp even if it was
        // used.
        if(DateUtil.IsExpired(item.getEndTime())){//已过期
            helper.getView(R.id.item_coupon_bg).setBackgroundResource(R.drawable.shape_bg_979797_corner8);
            helper.getView(R.id.item_coupon_status).setBackgroundResource(R.mipmap.icon_expired);
            helper.getView(R.id.item_coupon_status).setVisibility(View.VISIBLE);
        }else{//未过期，判断是否使用
            // An isUse of 0 means unused and hides the stamp with INVISIBLE; any other value is
            // treated as used.
            if(item.getIsUse() == 0){//未使用
                helper.getView(R.id.item_coupon_bg).setBackgroundResource(R.drawable.shape_fa8c61_f7311c_corner8);
                helper.getView(R.id.item_coupon_status).setVisibility(View.INVISIBLE);
            }else{//已使用
                helper.getView(R.id.item_coupon_bg).setBackgroundResource(R.drawable.shape_bg_c3c3c3_corner8);
                helper.getView(R.id.item_coupon_status).setBackgroundResource(R.mipmap.icon_used);
                helper.getView(R.id.item_coupon_status).setVisibility(View.VISIBLE);
            }

        }



    }

}
