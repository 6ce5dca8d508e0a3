/*
 * Renders order detail lines for the write-off screen: product image, name, spec with quantity,
 * and unit price. A label set through setFrome decides whether each row's status view is made
 * visible.
 */
package com.zenvotia.shop.orderside.instock.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.instock.bean.GMBWriteOffBean_B;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class GMBWriteOffAdapter extends BaseQuickAdapter<GMBWriteOffBean_B.OrderDetailDTO, BaseViewHolder> {
    private Context context;
    /**
     * Starts empty, so the equals call in convert has a non-null receiver unless setFrome is
     * handed null.
     */
    private String frome = "";

    public GMBWriteOffAdapter(int layoutResId, @Nullable List<GMBWriteOffBean_B.OrderDetailDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setFrome(String frome) {
        this.frome = frome;
    }

    @Override
    protected void convert(BaseViewHolder helper, GMBWriteOffBean_B.OrderDetailDTO item) {


        GlideUtil.ShowImage(context, item.getGoodsImages(), (ImageView) helper.getView(R.id.item_write_img));
        // With attr Red and num 2, the spec line reads 规格：Redx2.
        helper.setText(R.id.item_write_name, item.getGoodsName())
                .setText(R.id.item_write_attr, "规格：" + item.getGoodsAttr() + "x" + item.getGoodsNum())
                .setText(R.id.item_write_unitprice, "¥" + item.getGoodsUnitPrice());
        // Only the "列表" label shows the status view, and nothing here hides it, so for other
        // labels the layout's own visibility stands.
        if (frome.equals("列表")) {
            helper.getView(R.id.item_write_status).setVisibility(View.VISIBLE);
        }

    }
}
