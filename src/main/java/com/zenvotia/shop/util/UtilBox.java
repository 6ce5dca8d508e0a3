/*
 * Small static helpers used across the app: error-level logging, hiding the soft keyboard, reading
 * an image file as Base64, handing picture selection to PicUtil, sizing a view as a square from
 * the screen width, and a full-screen pager over a list of pictures. Each works only with what it
 * is passed and keeps no state between calls.
 */
package com.zenvotia.shop.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.other.BigPicAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 常用小工具
 */
public class UtilBox {

    public static void Log(String msg) {
        // Every message goes out at error level through LogUtil.e.
        LogUtil.e(msg);
    }

    /**
     * 隐藏软键盘
     */
    public static void hintKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window's token, so the keyboard
        // can be hidden anyway.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 图片文件转base64(不带前缀); 读取失败返回""
     */
    public static String imageToBase64(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            // A single read may return fewer bytes than asked, so it loops until the buffer is
            // full or the stream ends early; only the off bytes actually read are encoded, and
            // NO_WRAP keeps the result on one line, so a 3-byte file gives 4 characters.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return Base64.encodeToString(data, 0, off, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 选择图片
     */
    public static void selectPic(Activity activity, int num, List<LocalMedia> list) {
        PicUtil.selectPic(activity, num, list);
    }

    /**
     * 设置正方形宽高: (屏幕宽度 - margin(px)) * ratio
     */
    public static void setViewWidthHeight(Context context, View view, int margin, float ratio) {
        // A screen 1080px wide with margin 60 and ratio 0.5 gives (1080 - 60) * 0.5 = 510, so the
        // view becomes 510 by 510; the view must already have layout params for the next lines to
        // set.
        int size = (int) ((context.getResources().getDisplayMetrics().widthPixels - margin) * ratio);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
    }

    /**
     * 查看大图, 从第position张开始, 点击图片关闭
     */
    public static void showBigPic(Activity activity, List<String> pics, int position) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        List<View> views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < pics.size(); i++) {
            // One page view is inflated per picture, so the adapter gets two lists of equal length
            // in the same order.
            views.add(inflater.inflate(R.layout.item_big_pic, null));
        }
        ViewPager viewPager = new ViewPager(activity);
        BigPicAdapter adapter = new BigPicAdapter(activity, views, pics);
        adapter.setOnImgItemClickListener((view, i) -> dialog.dismiss());
        viewPager.setAdapter(adapter);
        // The start page is set before the dialog is shown, so it opens at the given picture.
        viewPager.setCurrentItem(position);
        dialog.setContentView(viewPager);
        dialog.show();
    }
}
