/*
 * Binds in-stock goods items into cells whose image width is half the usable screen width and
 * whose height comes from one of four random ratios, which gives a staggered grid. The constructor
 * computes that width once. convert then fills the image, text and explosion badge for each item,
 * and styles the status icon and price colours by the type string passed in.
 */
package com.zenvotia.shop.orderside.instock.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.instock.bean.InStockbean_B;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class GMBInstockAdapter extends BaseQuickAdapter<InStockbean_B.GoodsDTO.ItemsDTO, BaseViewHolder> {
    /**
     * Window width minus dp_40; it stays 0 if the context is not an Activity or the lookup throws,
     * and then every image gets zero size.
     */
    private int Imgwidth;
    Context context;
    private String type;
    /**
     * Height multipliers applied to the full usable width and indexed by CommonUtil.Random4's
     * result; with Imgwidth 1000 the width is 500 and the height is 500, 700, 1000 or 1200.
     */
    private  float[] heights=new float[]{0.5f,0.7f,1f,1.2f};
    public GMBInstockAdapter(int layoutResId, List<InStockbean_B.GoodsDTO.ItemsDTO> data, Context context,String type) {
        super(layoutResId, data);
        this.context=context;
        this.type=type;
        try {
            Imgwidth = (int) (DisplayUtil.getWindowsWidth((Activity) context)-context.getResources().getDimension(R.dimen.dp_40));

        }catch (Exception  exception){
            exception.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, InStockbean_B.GoodsDTO.ItemsDTO item) {
        helper.getView(R.id.sgl_image).getLayoutParams().width = Imgwidth/2;
        // The height is drawn again each time a holder is bound, so a cell scrolled back into view
        // can come back with a different height.
        helper.getView(R.id.sgl_image).getLayoutParams().height = ((int) (Imgwidth * heights[CommonUtil.Random4()]));
        // The drawable is cleared when there is no thumbnail, so a reused holder does not keep
        // showing the previous item's image.
        if(item.getThumbImage()!=null){
            GlideUtil.ShowImage(context,item.getThumbImage(),((ImageView) helper.getView(R.id.sgl_image)));
        }else {
            ((ImageView) helper.getView(R.id.sgl_image)).setImageDrawable(null);
        }
        helper.setText(R.id.sgl_title,item.getGoodsName())
                .setText(R.id.tv_sgl_retail_price,"建议零售价" +"¥"+item.getAdvicePrice())
                .setText(R.id.sgl_stock,"剩余"+item.getGoodsStock())
                .setText(R.id.sgl_money,item.getRetailPrice()+"");
        helper.setText(R.id.sgl_sold,"已售"+ item.getDisplaySales());
        // Only the value 1 shows the explosion badge, and any other value hides it.
        if(item.getIsExplosiveSoldout()==1){
            helper.getView(R.id.iv_sgl_Explosion).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_sgl_Explosion).setVisibility(View.GONE);
        }
        //根据类型进行图标展示和颜色变化
        if(type.equals("1")){
            helper.getView(R.id.iv_sgl_status).setVisibility(View.GONE);
        }else if(type.equals("2")){
            ((ImageView)helper.getView(R.id.iv_sgl_status)).setImageResource(R.mipmap.icon_soldout);
            helper.getView(R.id.iv_sgl_status).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.sgl_money_txt)).setTextColor(context.getResources().getColor(R.color.color_999999));
            ((TextView)helper.getView(R.id.sgl_money)).setTextColor(context.getResources().getColor(R.color.color_999999));
        }else if(type.equals("3")){
            ((ImageView)helper.getView(R.id.iv_sgl_status)).setImageResource(R.mipmap.icon_removed);
            helper.getView(R.id.iv_sgl_status).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.sgl_money_txt)).setTextColor(context.getResources().getColor(R.color.color_999999));
            ((TextView)helper.getView(R.id.sgl_money)).setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }
}
