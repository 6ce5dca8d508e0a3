/*
 * Shows one goods line of a shop on the order confirmation screen: name with quantity, attribute,
 * price and a rounded thumbnail. ConfirmeOrderAdapter builds a fresh instance of this adapter for
 * each shop row.
 */
package com.zenvotia.shop.userterminal.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.library.util.HttpHeadParm;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.order.bean.ConfirmeBean;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class ConfirmeChildAdapter extends BaseQuickAdapter<ConfirmeBean.ShopDTO.ShopGoodsDTO, BaseViewHolder> {


    Context context;
    public ConfirmeChildAdapter(int layoutResId, @Nullable List<ConfirmeBean.ShopDTO.ShopGoodsDTO> data, Context context) {
        super(layoutResId, data);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConfirmeBean.ShopDTO.ShopGoodsDTO shopDTO) {

        // Name and count are joined with a literal x, so a name "Tea" with count 2 shows "Teax2".
        baseViewHolder.setText(R.id.tv_confirme_child_name,shopDTO.getName()+"x"+shopDTO.getCloseNum())
                .setText(R.id.tv_confirme_child_attr,shopDTO.getAttrName());
        // getTYPE() is called and compared directly, so it must not return null while rows bind.
        if(HttpHeadParm.getTYPE().equals("1")){
            baseViewHolder.setText(R.id.tv_confirme_child_price,"¥"+shopDTO.getRetailPrice());
        }else {
            baseViewHolder.setText(R.id.tv_confirme_child_price,"¥"+shopDTO.getRetailPrice());
        }
        // An empty thumbnail clears the image, so a recycled row does not keep the previous goods'
        // picture.
        if(!TextUtils.isEmpty(shopDTO.getThumbImage())){

            // The corner radius is 8dp converted to pixels for the current screen density.
            GlideUtil.ShowRoundImage(context,shopDTO.getThumbImage(),(ImageView) baseViewHolder.getView(R.id.iv_confirme_child_img), DisplayUtil.dip2px(context,8));

        }else{
            ((ImageView) baseViewHolder.getView(R.id.iv_confirme_child_img)).setImageDrawable(null);
        }

    }

}
