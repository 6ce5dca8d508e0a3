/*
 * Binds home category entries to list cells, setting each cell's name, hot-icon visibility and
 * rounded icon from one GoodsClassfiyDTO.
 */
package com.zenvotia.shop.orderside.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.home.bean.HomeList_B_Bean;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class HomeClassiAdapter extends BaseQuickAdapter<HomeList_B_Bean.GoodsClassfiyDTO, BaseViewHolder> {

    /**
     * Package-private field, set once in the constructor and used for each icon load.
     */
    Context context;

    public HomeClassiAdapter(int layoutResId, List<HomeList_B_Bean.GoodsClassfiyDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeList_B_Bean.GoodsClassfiyDTO item) {
        holder.setText(R.id.tv_homeclassi_name, item.getName());

        // Id is a String, so "0" is compared as text. Only that id hides the hot icon, and
        // INVISIBLE keeps its space.
        if (item.getId().equals("0")){
            holder.getView(R.id.iv_homeclassi_hot).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.iv_homeclassi_hot).setVisibility(View.VISIBLE);
        }
        // The icon is loaded on every bind, including for the entry whose id is "0".
        GlideUtil.ShowRoundImage(context,item.getIcon(), (ImageView) holder.getView(R.id.iv_homeclassi_img),15);
    }
}
