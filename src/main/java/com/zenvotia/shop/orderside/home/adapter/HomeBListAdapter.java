/*
 * Builds the cards of the home goods list for a staggered layout. The constructor computes one
 * usable width from the window. For each row, convert sizes the image from that width, loads the
 * thumbnail, and sets the flash-sale badge, sold count, price, title and stock. Which price is
 * shown depends on the "type" preference, which is read again on every bind.
 */
package com.zenvotia.shop.orderside.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.home.bean.HomeList_B_Bean;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class HomeBListAdapter extends BaseQuickAdapter<HomeList_B_Bean.GoodsDTO.ItemsDTO, BaseViewHolder> {

    private Context mContext;
    /**
     * Window width minus the dp_30 dimension. It stays 0 if the Activity cast or the lookup in the
     * constructor throws.
     */
    private int Imgwidth;

    // 用来获取随机数的
    private float[] heights = {0.5f,0.7f,1f,1.2f};
    public HomeBListAdapter(int layoutResId, List<HomeList_B_Bean.GoodsDTO.ItemsDTO> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        try {
            Imgwidth = (int) (DisplayUtil.getWindowsWidth((Activity) mContext) - mContext.getResources().getDimension(R.dimen.dp_30));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeList_B_Bean.GoodsDTO.ItemsDTO item) {
        holder.getView(R.id.sgl_image).getLayoutParams().width = Imgwidth/2;
        // Width is half of Imgwidth, and height is Imgwidth times the factor at the index
        // CommonUtil.Random4() returns. With Imgwidth 1000 the image is 500 wide and 500, 700,
        // 1000 or 1200 high.
        holder.getView(R.id.sgl_image).getLayoutParams().height = (int) ((Imgwidth) * heights[CommonUtil.Random4()]);
        if (item.getThumbImage() != null){
            GlideUtil.ShowRoundImage(mContext,item.getThumbImage(), (ImageView) holder.getView(R.id.sgl_image),5);
        }else{
            ((ImageView) holder.getView(R.id.sgl_image)).setImageDrawable(null);
        }

        // 是否显示 抢购标签
        if (item.getIsExplosiveSoldout().equals("1")){
            holder.getView(R.id.iv_sgl_Explosion).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_sgl_Explosion).setVisibility(View.GONE);
        }
        // Shows the larger of the two counts. Sales 12 with displaySales 30 prints 30, and sales
        // 45 prints 45. Equal values take the else branch, which prints the same number.
        if (item.getSales() > item.getDisplaySales()){
            holder.setText(R.id.sgl_sold, "已售" + item.getSales());
        }else {
            holder.setText(R.id.sgl_sold, "已售" + item.getDisplaySales());
        }
        // When no "type" preference is stored, the default "1" selects the retail price. Any other
        // stored value shows the trade price.
        if (PreferenceUtil.getInstance().getData("type", "1").toString().equals("1")) {
            holder.setText(R.id.sgl_money, "" + item.getRetailPrice());
        }else {
            holder.setText(R.id.sgl_money, "" + item.getTradePrice());
        }

        // addOnClickListener sends taps on home_fruit_similar to the adapter's item-child click
        // listener instead of the row click.
        holder.setText(R.id.sgl_title, item.getName())
                .setText(R.id.sgl_stock,"剩余" + item.getStock())

                .addOnClickListener(R.id.home_fruit_similar);

    }
}
