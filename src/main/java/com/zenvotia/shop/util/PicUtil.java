/*
 * Builds multipart upload bodies from picked media and opens the PictureSelector gallery, which
 * draws its pictures through GlideUtil. pics turns each real entry into a file part. selectPic
 * starts the picker for a result, capped at num items and starting from the given list.
 */
package com.zenvotia.shop.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenvotia.shop.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 *    description : 图片上传与选择工具
 */
public class PicUtil {
    /** The picker draws its pictures through Glide; it opens only with an image engine set. */
    private static final ImageEngine GLIDE = new ImageEngine() {
        // Each of the four engine methods draws through GlideUtil.ShowImage(Context, ...), which
        // is the application-scoped centre crop with cross-fade.
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            GlideUtil.ShowImage(context, url, imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            GlideUtil.ShowImage(context, url, imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            GlideUtil.ShowImage(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            GlideUtil.ShowImage(context, url, imageView);
        }
    };

    public static RequestBody pics(List<LocalMedia> imageList) {
        // FORM type sends the body as multipart/form-data.
        MultipartBody.Builder multAltBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < imageList.size(); i++) {
            File file = null;
            // Entries whose path is "default" or the camera icon's resource id as text are
            // placeholders and are left out of the upload.
            if (!imageList.get(i).getPath().equals("default") && !imageList.get(i).getPath().equals(String.valueOf(R.mipmap.icon_camera))) {
                // The Android Q path is preferred when present; otherwise the plain path is used.
                if (!TextUtils.isEmpty(imageList.get(i).getAndroidQToPath())) {
                    file = new File(imageList.get(i).getAndroidQToPath());
                } else if (!TextUtils.isEmpty(imageList.get(i).getPath())) {
                    file = new File(imageList.get(i).getPath());
                }
                RequestBody fileRQ = RequestBody.create(MediaType.parse("image/*"), file);
                // Every part uses the same field name file[] and takes its file name from the
                // file, so the server receives them as one array.
                multAltBuilder.addFormDataPart("file[]", file.getName(), fileRQ);
            }
        }
        // With no entries, or only placeholders, the result is a body with no parts.
        return multAltBuilder.build();
    }

    public static void selectPic(Activity activity, int num, List<LocalMedia> list){
        // The result comes back to the activity's onActivityResult under request code 188. The
        // list passed in is shown as already selected, and maxSelectNum caps the total at num.
        PictureSelector.create(activity)
                .openGallery(1)
                .imageEngine(GLIDE)
                .imageSpanCount(4)
                .maxSelectNum(num)
                .selectionMedia(list)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropGrid(true)
                .forResult(188);
    }
}
