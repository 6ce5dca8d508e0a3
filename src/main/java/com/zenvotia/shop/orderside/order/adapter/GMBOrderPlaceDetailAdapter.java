/*
 * Binds each goods line on the order detail screen: image, name, spec and price. An orange
 * evaluation button is shown only when the order status string set through setStatus is "3".
 * setStatus must run before the list binds any row, because convert calls equals on that field
 * directly. Taps on the button go to the adapter's item-child click listener.
 */
package com.zenvotia.shop.orderside.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.order.bean.GMBOrderPlaceDetailsBean;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class GMBOrderPlaceDetailAdapter extends BaseQuickAdapter<GMBOrderPlaceDetailsBean.DetailDTO, BaseViewHolder> {
    /**
     * Order status as a string, compared against "3" in convert; it stays null until setStatus is
     * called.
     */
    private String status;
    private Context context;

    public GMBOrderPlaceDetailAdapter(int layoutResId, @Nullable List<GMBOrderPlaceDetailsBean.DetailDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GMBOrderPlaceDetailsBean.DetailDTO item) {
        // An empty or null image string clears the view instead of loading, so a recycled row
        // drops the previous goods image.
        if (!TextUtils.isEmpty(item.getGoodsImages())) {
            GlideUtil.ShowRoundImage(context, item.getGoodsImages(), helper.getView(R.id.iv_orderdetail_child_img), DisplayUtil.dip2px(context, 8));
        }else{
            ((ImageView) helper.getView(R.id.iv_orderdetail_child_img)).setImageDrawable(null);
        }
        helper.setText(R.id.tv_orderdetail_child_name, item.getGoodsName()).setText(R.id.tv_orderdetail_child_attr, "规格：" + item.getGoodsAttr() + "*" + item.getGoodsNum())
                .setText(R.id.tv_orderdetail_child_price, "¥" + item.getGoodsUnitPrice());
        // Only status "3" shows the button. Because rows are recycled, the else branch has to hide
        // it again for every other status.
        if (status.equals("3")) {
            helper.getView(R.id.item_orderdetail_evaluation).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_orderdetail_evaluation).setBackgroundResource(R.drawable.shape_ff6600_18);
            ((TextView)helper.getView(R.id.item_orderdetail_evaluation)).setTextColor(context.getResources().getColor(R.color.white));
        } else {
            helper.getView(R.id.item_orderdetail_evaluation).setVisibility(View.GONE);
        }
        // The click is registered even when the button is GONE, but a GONE view cannot be tapped.
        helper.addOnClickListener(R.id.item_orderdetail_evaluation);


    }

    /**
     * Setting the status does not rebind rows already on screen. They show the new value only
     * after the adapter is notified of a change.
     */
    public void setStatus(String status) {
        this.status = status;

    }
}
