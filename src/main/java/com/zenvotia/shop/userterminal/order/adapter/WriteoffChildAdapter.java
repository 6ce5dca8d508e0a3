/*
 * Shows one goods line of the order on the write-off screen: name with quantity, unit price,
 * attribute, and a rounded image. It uses the same child layout ids as the confirmation and
 * order-list child adapters.
 */
package com.zenvotia.shop.userterminal.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.order.bean.WriteoffBean;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class WriteoffChildAdapter extends BaseQuickAdapter<WriteoffBean.OrderDTO.OrderDetailDTO, BaseViewHolder> {


    Context context;
    public WriteoffChildAdapter(int layoutResId, @Nullable List<WriteoffBean.OrderDTO.OrderDetailDTO> data, Context context) {
        super(layoutResId, data);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WriteoffBean.OrderDTO.OrderDetailDTO orderDetailDTO) {
         // The name and number are joined with a literal x, for example "Pen" and 4 give "Penx4".
         // The price gets a ¥ prefix and the attribute a "规格:" prefix.
         baseViewHolder.setText(R.id.tv_confirme_child_name,orderDetailDTO.getGoodsName()+"x"+orderDetailDTO.getGoodsNum())
                .setText(R.id.tv_confirme_child_price,"¥"+orderDetailDTO.getGoodsUnitPrice())
                .setText(R.id.tv_confirme_child_attr,"规格:"+orderDetailDTO.getGoodsAttr());
        // An empty image URL clears the picture so a recycled row does not keep the previous
        // line's image; otherwise it loads rounded at 8dp converted to pixels.
        if(!TextUtils.isEmpty(orderDetailDTO.getGoodsImages())){

            GlideUtil.ShowRoundImage(context,orderDetailDTO.getGoodsImages(), (ImageView) baseViewHolder.getView(R.id.iv_confirme_child_img), DisplayUtil.dip2px(context,8));

        }else{
            ((ImageView) baseViewHolder.getView(R.id.iv_confirme_child_img)).setImageDrawable(null);
        }
    }

}
