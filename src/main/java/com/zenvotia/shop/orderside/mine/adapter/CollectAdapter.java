/*
 * Binds favourite products to grid cards with an image, price, title, stock, a hot-item badge and
 * a sold count. The constructor works out an image width once from the window. convert sizes each
 * image from that width with a randomly chosen height ratio, then fills the texts from the item
 * and a stored price type.
 */
package com.zenvotia.shop.orderside.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.mine.bean.CollectBean;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

/**
 * 收藏弹性
 */
public class CollectAdapter extends BaseQuickAdapter<CollectBean.ItemsDTO, BaseViewHolder> {

    Context context;

    public CollectAdapter(int layoutResId, List<CollectBean.ItemsDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        try {
            // Image width is the window width minus dp_40. If context cannot be used as an
            // Activity here, the exception is caught, Imgwidth stays 0 and the layout sizes are
            // kept.
            Imgwidth = (int) (DisplayUtil.getWindowsWidth((Activity) context) - context.getResources().getDimension(R.dimen.dp_40));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Height ratios applied to the image width; the index returned by CommonUtil.Random4 must stay
     * within 0 to 3.
     */
    private float[] heights = {0.5f, 0.7f, 1f, 1.2f};
    private int Imgwidth;

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.ItemsDTO item) {
        //图片
        if (Imgwidth != 0) {
            // Example: with Imgwidth 1000 the image is 500 wide and 500, 700, 1000 or 1200 tall.
            // When Imgwidth is 0 the layout's own size is kept.
            helper.getView(R.id.sgl_image).getLayoutParams().width = Imgwidth / 2;
            helper.getView(R.id.sgl_image).getLayoutParams().height = (int) (Imgwidth * heights[CommonUtil.Random4()]);
        }

        if (item.getImages() != null&&item.getImages().size()>0) {
            GlideUtil.ShowImage(mContext, (String) item.getImages().get(0), (ImageView) helper.getView(R.id.sgl_image));
        }else{
            ((ImageView) helper.getView(R.id.sgl_image)).setImageDrawable(null);
        }

        //价格
        if (PreferenceUtil.getInstance().getData("type", "1").toString().equals("1")) {
            // Reached when the stored type is "1", which is also the default when nothing is
            // saved; any other value takes the trade price below.
            helper.setText(R.id.sgl_money, "" + item.getRetailPrice());
        } else {
            helper.setText(R.id.sgl_money, "" + item.getTradePrice());
        }

        //标题
        helper.setText(R.id.sgl_title, item.getName()).
                setText(R.id.sgl_stock, "剩余" + item.getStock()).
                addOnClickListener(R.id.home_fruit_similar);

        //爆品
        if (item.getIsExplosiveSoldout().equals("1")) {
            helper.getView(R.id.iv_sgl_Explosion).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_sgl_Explosion).setVisibility(View.GONE);
        }

        //已售
        if (item.getSales() > item.getDisplaySales()) {
            // Shows the larger of the real and displayed sales. For example, 12 and 30 gives 已售30,
            // and equal values show the displayed one.
            helper.setText(R.id.sgl_sold, "已售" + item.getSales());
        } else {
            helper.setText(R.id.sgl_sold, "已售" + item.getDisplaySales());
        }

    }


}
