/*
 * Binds each review from a goods-detail response to one row of a BaseQuickAdapter list. The
 * library calls convert for every bound position, and convert fills the avatar, one preview
 * picture with its count, the reviewer name, text and time, and a freshly built star row. The
 * Context given to the constructor is kept and reused for every image load and star view.
 */
package com.zenvotia.shop.orderside.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.home.bean.GoodDetails_B_Bean;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class GoodsDetailComment_B_Adapter extends BaseQuickAdapter<GoodDetails_B_Bean.CommentDTO, BaseViewHolder> {

    private Context mContext;

    public GoodsDetailComment_B_Adapter(int layoutResId, List<GoodDetails_B_Bean.CommentDTO> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodDetails_B_Bean.CommentDTO item) {
        GlideUtil.ShowCircleImg(mContext, item.getAvatar(), (ImageView) holder.getView(R.id.item_comment_totu));
        // Only the first image is loaded, and the label reads "1/N", so a review with three images
        // shows "1/3". A null list and an empty list both hide the label and the card with
        // INVISIBLE, which keeps their space in the row.
        if (item.getImages() != null) {
            if (item.getImages().size() > 0) {
                GlideUtil.ShowImage(mContext, item.getImages().get(0), (ImageView) holder.getView(R.id.item_comment_pic));
                holder.setText(R.id.item_comment_pic_num, "1/" + item.getImages().size());
                holder.getView(R.id.item_comment_pic_num).setVisibility(View.VISIBLE);
                holder.getView(R.id.cardview).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.item_comment_pic_num).setVisibility(View.INVISIBLE);
                holder.getView(R.id.cardview).setVisibility(View.INVISIBLE);
            }
        } else {
            holder.getView(R.id.item_comment_pic_num).setVisibility(View.INVISIBLE);
            holder.getView(R.id.cardview).setVisibility(View.INVISIBLE);
        }
        holder.setText(R.id.item_comment_name, item.getNickname())
                .setText(R.id.item_comment_content, item.getComment())
                .setText(R.id.item_comment_time, item.getCreateDatetime());


        // Rows are recycled, so the star container is emptied before the star view built from
        // getScore is added. Without removeAllViews, a reused row would also show the stars of the
        // review it held before.
        LinearLayout item_comment_star = holder.getView(R.id.item_comment_star);
        item_comment_star.removeAllViews();
        item_comment_star.addView(CommonUtil.getStar(item.getScore(), mContext));
    }
}
