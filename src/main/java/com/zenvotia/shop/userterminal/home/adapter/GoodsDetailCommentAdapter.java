/*
 * Binds each goods comment to a row with a circular avatar, nickname, text and time. It also shows
 * a star row built from the score by CommonUtil, and at most one picture with a counter.
 */
package com.zenvotia.shop.userterminal.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.home.bean.GoodsDetailBean;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class GoodsDetailCommentAdapter extends BaseQuickAdapter<GoodsDetailBean.CommentDTO, BaseViewHolder> {
    private Context mContext;
    public GoodsDetailCommentAdapter(int layoutResId, @Nullable List<GoodsDetailBean.CommentDTO> data,Context mContext) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.CommentDTO item) {
        GlideUtil.ShowCircleImg(mContext,item.getAvatar(),helper.getView(R.id.item_comment_totu));
        // Only the first picture is shown. The counter reads "1/" plus the picture count, for
        // example "1/3" for three pictures.
        if (item.getImages()!=null && item.getImages().size()>0){
            GlideUtil.ShowImage(mContext,item.getImages().get(0),helper.getView(R.id.item_comment_pic));
            helper.setText(R.id.item_comment_pic_num,"1/"+item.getImages().size());
            helper.getView(R.id.item_comment_pic_num).setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the counter's space in the layout. Clearing the drawable stops a
            // recycled row from showing an earlier comment's picture.
            helper.getView(R.id.item_comment_pic_num).setVisibility(View.INVISIBLE);
            ((ImageView) helper.getView(R.id.item_comment_pic)).setImageDrawable(null);
        }
        helper.setText(R.id.item_comment_name,item.getNickname())
                .setText(R.id.item_comment_content,item.getComment())
                .setText(R.id.item_comment_time,item.getCreateDatetime());
        LinearLayout linearLayout = helper.getView(R.id.item_comment_star);
        // Old stars are removed first because recycled rows keep their child views. Without this,
        // stars from earlier binds would pile up.
        linearLayout.removeAllViews();
        linearLayout.addView(CommonUtil.getStar(item.getScore(), mContext));
    }
}
