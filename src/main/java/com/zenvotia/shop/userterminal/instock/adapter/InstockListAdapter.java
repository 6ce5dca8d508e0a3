/*
 * Renders goods cards for the staggered two-column grid. The constructor computes Imgwidth once
 * from the window width minus the dp_40 dimension, and convert sizes each card to half of it. It
 * gives the image a height from a factor table, loads the rounded thumbnail, and fills name,
 * price, sold count and a marker flag. Each card also has a menu that shows a "similar" overlay,
 * which is hidden again by tapping it or its button.
 */
package com.zenvotia.shop.userterminal.instock.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.instock.bean.ShopDetailGoodsBean;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class InstockListAdapter extends BaseQuickAdapter<ShopDetailGoodsBean.ItemsDTO, BaseViewHolder> {
    private Context mContext;
    /**
     * Pixel width shared by two columns; for example, a 1080 px window with dp_40 at 120 px gives
     * 960, so each card is 480 px wide.
     */
    private int Imgwidth;
    /**
     * Factors multiply the full Imgwidth, not the half width; with Imgwidth 960, 0.5 gives a 480
     * px (square) image and 1.2 gives 1152 px.
     */
    private float[] heights = {0.5f, 0.7f, 1.0f, 1.2f};

    public InstockListAdapter(int layoutResId, List<ShopDetailGoodsBean.ItemsDTO> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
        try {
            // The cast needs the context to be an Activity; if this throws, the exception is
            // printed and Imgwidth stays 0.
            Imgwidth = (int) (DisplayUtil.getWindowsWidth((Activity) mContext) - mContext.getResources().getDimension(R.dimen.dp_40));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailGoodsBean.ItemsDTO item) {
        //图片宽度修改
        helper.getView(R.id.sgl_image).getLayoutParams().width = Imgwidth / 2;
        helper.getView(R.id.home_fruit_llinfo).getLayoutParams().width = Imgwidth / 2;
        helper.getView(R.id.home_fruit_rlsimilar).getLayoutParams().width = Imgwidth / 2;
        // The factor index comes from CommonUtil.Random4() on every bind and is not stored per
        // item.
        helper.getView(R.id.sgl_image).getLayoutParams().height = (int) (Imgwidth * heights[CommonUtil.Random4()]);
        // A null thumbnail clears the drawable so a recycled view does not keep the previous
        // item's image.
        if (item.getThumbImage() != null) {
            GlideUtil.ShowRoundImage(mContext, item.getThumbImage(), (ImageView) helper.getView(R.id.sgl_image), 10);
        }else{
            ((ImageView) helper.getView(R.id.sgl_image)).setImageDrawable(null);
        }
        helper.setText(R.id.sgl_title, item.getName())
                .setText(R.id.sgl_money, "\u00A5" + item.getRetailPrice())
                .addOnClickListener(R.id.home_fruit_similar);
        // Shows whichever count is larger; for example, sales 12 and displaySales 50 shows 50.
        if (item.getSales() > item.getDisplaySales()) {
            helper.setText(R.id.sgl_sold, "已售" + item.getSales());
        } else {
            helper.setText(R.id.sgl_sold, "已售" + item.getDisplaySales());
        }
        // The marker is shown only when the flag equals "1".
        if (item.getIsExplosiveSoldout().equals("1")) {
            helper.getView(R.id.iv_sgl_Explosion).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_sgl_Explosion).setVisibility(View.GONE);
        }
        // These listeners are set again on every bind, so each recycled view acts on its own
        // overlay.
        helper.getView(R.id.sgl_menu).setOnClickListener(view -> helper.getView(R.id.home_fruit_rlsimilar).setVisibility(View.VISIBLE));
        helper.getView(R.id.home_fruit_similar).setOnClickListener(view -> helper.getView(R.id.home_fruit_rlsimilar).setVisibility(View.GONE));
        helper.getView(R.id.home_fruit_rlsimilar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.getView(R.id.home_fruit_rlsimilar).setVisibility(View.GONE);
            }
        });

    }
}
