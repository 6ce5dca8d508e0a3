/*
 * Binds each coupon from CouponBean to a list row. BaseQuickAdapter calls convert once per item;
 * it fills the value, unit and condition text by coupon type, then picks the card background and
 * status badge from expiry and use state. The expiry check runs first, so an expired coupon shows
 * the expired badge whether or not it was used.
 */
package com.zenvotia.shop.userterminal.mine.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.mine.bean.CouponBean;
import com.zenvotia.shop.util.DateUtil;

import java.util.List;

public class Coupon_Adapter extends BaseQuickAdapter<CouponBean.ItemsDTO, BaseViewHolder> {
    private Context mContext;

    public Coupon_Adapter(int layoutId, List<CouponBean.ItemsDTO> data, Context context) {
        super(layoutId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.ItemsDTO item) {
        helper.setText(R.id.item_coupon_time, "到期时间：" + item.getEndTime());
        // Type 1 shows the discount number with unit 折, and type 2 shows the reduced amount with
        // unit 元. For example, sub_price 54.00 and coupon_min_price 16.00 give 54.00 and the line
        // 满16.00元减54.00元. Any other type sets none of these four views.
        if (item.getType() == 1) {
            //折扣
            helper.setText(R.id.item_coupon_title, "折扣")
                    .setText(R.id.item_coupon_money, "" + item.getDiscount())
                    .setText(R.id.item_coupon_unit, "折")
                    .setText(R.id.item_coupon_distract, "");
        } else if (item.getType() == 2) {
            //满减
            helper.setText(R.id.item_coupon_title, "满减")
                    .setText(R.id.item_coupon_money, "" + item.getSubPrice())
                    .setText(R.id.item_coupon_unit, "元")
                    .setText(R.id.item_coupon_distract, "满" + item.getCouponMinPrice() + "元减" + item.getSubPrice() + "元");
        }
        if (DateUtil.IsExpired(item.getEndTime())) {
            //已过期
            helper.getView(R.id.item_coupon_bg).setBackgroundResource(R.drawable.shape_bg_979797_corner8);
            helper.getView(R.id.item_coupon_status).setBackgroundResource(R.mipmap.icon_expired);
            helper.getView(R.id.item_coupon_status).setVisibility(View.VISIBLE);
        } else {
            // Each branch sets the status view's visibility explicitly because row views are
            // reused. INVISIBLE still keeps the badge's space in the layout for unused coupons.
            if (item.getIsUse() == 0) {
                //未使用
                helper.getView(R.id.item_coupon_bg).setBackgroundResource(R.drawable.shape_fa8c61_f7311c_corner8);
                helper.getView(R.id.item_coupon_status).setVisibility(View.INVISIBLE);
            } else {
                //已使用
                helper.getView(R.id.item_coupon_bg).setBackgroundResource(R.drawable.shape_bg_c3c3c3_corner8);
                helper.getView(R.id.item_coupon_status).setBackgroundResource(R.mipmap.icon_used);
                helper.getView(R.id.item_coupon_status).setVisibility(View.VISIBLE);
            }
        }

    }
}
