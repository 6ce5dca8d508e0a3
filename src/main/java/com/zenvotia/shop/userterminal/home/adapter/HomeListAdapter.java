/*
 * Binds goods items into grid cards. Each card has an image of random height, a price chosen by
 * the stored user type, sold and stock counts, and an explosive-sellout badge. A card tap reports
 * the holder's current adapter position to the OnChildClick given in the constructor.
 */
package com.zenvotia.shop.userterminal.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.bean.ItemsDTO;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class HomeListAdapter extends BaseQuickAdapter<ItemsDTO, BaseViewHolder> {
    private Context mContext;
    /**
     * Height factors applied to Imgwidth. One is picked at random on every bind, so the same item
     * can change height when it is rebound.
     */
    private float[] heights ={0.5f,0.7f,1.0f,1.2f};
    private OnChildClick onChildClick;
    /**
     * Window width minus dp_30, computed once. It stays 0 if the context is not an Activity and
     * the cast throws, which gives zero-sized images.
     */
    private int Imgwidth;

    public HomeListAdapter(int layoutResId, @Nullable List<ItemsDTO> data, Context mContext, OnChildClick onChildClick) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.onChildClick = onChildClick;
        try {
            Imgwidth=(int)(DisplayUtil.getWindowsWidth((Activity) mContext)- this.mContext.getResources().getDimension(R.dimen.dp_30));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ItemsDTO item) {

        helper.getView(R.id.sgl_image).getLayoutParams().width=Imgwidth/2;
        // Example: with Imgwidth 1000, the image is 500 wide, and with factor 0.7 it is 700 tall.
        helper.getView(R.id.sgl_image).getLayoutParams().height=(int)((Imgwidth)*heights[CommonUtil.Random4()]);


        if (item.getIsExplosiveSoldout()==1){
            helper.getView(R.id.iv_sgl_Explosion).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_sgl_Explosion).setVisibility(View.GONE);
        }
        if (item.getThumbImage()!=null) {
            GlideUtil.ShowRoundImage(mContext, item.getThumbImage(), helper.getView(R.id.sgl_image), 5);
        }else{
            ((ImageView) helper.getView(R.id.sgl_image)).setImageDrawable(null);
        }
        String price;
        // The preference "type" defaults to "1". The value "1" shows the retail price and any
        // other value shows the trade price. A null or empty price is shown as "0.0".
        if (PreferenceUtil.getInstance().getData("type","1").toString().equals("1")){
            if (!TextUtils.isEmpty(item.getRetailPrice())){
                price=item.getRetailPrice();
            }else {
                price="0.0";
            }
        }else {
            if (!TextUtils.isEmpty(item.getTradePrice())){
                price=item.getTradePrice();
            }else {
                price="0.0";
            }
        }
        helper.getView(R.id.rl_home_list_num).setVisibility(View.VISIBLE);
        helper.getView(R.id.sgl_sold).setVisibility(View.GONE);
        helper.setText(R.id.sgl_title, item.getName())
                .setText(R.id.sgl_money, "¥"+price);

        // The larger of the real and displayed sales is shown, and on a tie the displayed value is
        // used. For example, sales 5 and displaySales 8 shows 8.
        if (item.getSales()>item.getDisplaySales()){
            helper.setText(R.id.sgl_sales_serch, "已售"+item.getSales()+"  ");
        }else {
            helper.setText(R.id.sgl_sales_serch, "已售"+item.getDisplaySales()+"  ");
        }

        helper.setText(R.id.sgl_stock_search, "剩余"+item.getStock());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the card is tapped, not captured at bind, so the
                // reported position follows later inserts or removals.
                onChildClick.onItemChildClickListener(helper.getAdapterPosition());
            }
        });


        helper.getView(R.id.home_fruit_similar).setOnClickListener(v -> {
            helper.getView(R.id.home_fruit_rlsimilar).setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putString("categoryId", item.getClassifyId() + "");
        });

    }
    /**
     * Callback the host implements to react to a card tap by position.
     */
    public interface OnChildClick{
        void onItemChildClickListener(int position);
    }
}
