/*
 * Shows the picked photos in a grid together with a camera placeholder entry that marks where a
 * photo is added. A row counts as the placeholder when its path equals the camera icon's resource
 * id as a string. Placeholder rows show only the icon, and photo rows show the rounded picture
 * plus a delete button. Clicks on the delete button and the placeholder go out through the
 * adapter's child-click mechanism.
 */
package com.zenvotia.shop.userterminal.order.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.other.itemclick.MyOnItemClickListener;
import com.zenvotia.shop.util.GlideUtil;
import com.zenvotia.shop.util.UtilBox;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ImgAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
   Context context;
    public ImgAdapter(int layoutResId, @Nullable List<LocalMedia> data, Context context) {
        super(layoutResId, data);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LocalMedia localMedia) {

        View view_show = baseViewHolder.getView(R.id.iv_show_img);
        // Both image views get the same size arguments, so the placeholder and a photo fill cells
        // of equal size.
        UtilBox.setViewWidthHeight(context,view_show,180,(float) 0.25);
        View view_defult = baseViewHolder.getView(R.id.iv_defult_img);
        UtilBox.setViewWidthHeight(context,view_defult,180,(float) 0.25);
        // The placeholder is recognised by the decimal string of R.mipmap.icon_camera in its path,
        // so whatever adds it to the list must store exactly that string.
        if(TextUtils.equals(localMedia.getPath(), String.valueOf(R.mipmap.icon_camera))){
            baseViewHolder.setImageResource(R.id.iv_defult_img,R.mipmap.icon_camera);
            baseViewHolder.setVisible(R.id.iv_defult_img,true);
            baseViewHolder.setVisible(R.id.iv_show_img,false);
            baseViewHolder.setVisible(R.id.iv_delete_img,false);
        }else {
            baseViewHolder.setVisible(R.id.iv_defult_img,false);
            baseViewHolder.setVisible(R.id.iv_show_img,true);
            baseViewHolder.setVisible(R.id.iv_delete_img,true);
            Uri uri;
            // The Android Q copy path is used when it is non-empty; otherwise the original path is
            // parsed.
            if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                uri = Uri.parse(localMedia.getAndroidQToPath());
            } else {
                uri = Uri.parse(localMedia.getPath());
            }

            // The radius 10 is passed as given, without the dip-to-pixel conversion the other
            // adapters use.
            GlideUtil.ShowRoundImage(context,uri.toString(),(ImageView) baseViewHolder.getView(R.id.iv_show_img),10);
        }



        // Both listeners are registered on every row, but only the visible view can be tapped:
        // delete on photos, the placeholder icon on the camera entry.
        baseViewHolder.addOnClickListener(R.id.iv_delete_img)
                .addOnClickListener(R.id.iv_defult_img);
    }

    MyOnItemClickListener myOnItemClickListener;
    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener){
        this.myOnItemClickListener =myOnItemClickListener;
    }
}
