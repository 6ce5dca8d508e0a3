/*
 * Binds goods comments: a circular avatar, the first attached image with a position counter, the
 * nickname, the comment text, the time, and a row of stars built from the score. Because holders
 * are reused, each branch either sets or clears the image and the counter, and the star row is
 * rebuilt every time.
 */
package com.zenvotia.shop.orderside.instock.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.instock.bean.GoodDetailShow_B;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class GoodsDetailShowComment_B_Adapter extends BaseQuickAdapter<GoodDetailShow_B.ShopGoodsCommentDTO, BaseViewHolder> {
    private Context mContext;

    public GoodsDetailShowComment_B_Adapter(int layoutResId, List<GoodDetailShow_B.ShopGoodsCommentDTO> data, Context context){
        super(layoutResId, data);
        this.mContext=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodDetailShow_B.ShopGoodsCommentDTO item) {
        GlideUtil.ShowCircleImg(mContext,item.getAvatar(), (ImageView) helper.getView(R.id.item_comment_totu));
        // Only the first image is loaded, and with three images the counter reads 1/3; null and
        // empty lists both take the else branch.
        if(item.getImages()!=null&&item.getImages().size()>0){
            GlideUtil.ShowImage(mContext,item.getImages().get(0),(ImageView) helper.getView(R.id.item_comment_pic));
            helper.setText(R.id.item_comment_pic_num,"1/"+item.getImages().size());
            helper.getView(R.id.item_comment_pic_num).setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the counter's space in the layout, and the image is cleared so a
            // reused row does not show the last comment's picture.
            helper.getView(R.id.item_comment_pic_num).setVisibility(View.INVISIBLE);
            ((ImageView) helper.getView(R.id.item_comment_pic)).setImageDrawable(null);
        }
        helper.setText(R.id.item_comment_name,item.getNickname())
                .setText(R.id.item_comment_content,item.getComment())
                .setText(R.id.item_comment_time,item.getCreateDatetime());
        ((LinearLayout)helper.getView(R.id.item_comment_star)).removeAllViews();
        ((LinearLayout)helper.getView(R.id.item_comment_star)).addView( CommonUtil.getStar(item.getScore(),mContext));
    }
}
