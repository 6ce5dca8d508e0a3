package com.zenvotia.shop.other;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.80f; //缩放的最小尺寸
    private static final float MAX_SCALE = 1.00f; //缩放的最大尺寸

    @Override
    public void transformPage(View page, float position) {
        //当前两边完全进入ViewPager的时候，position会趋近于+1或-1
        //正中间则为0
        if (position >= -1 && position <= 1) {
            // Position 0 gives 1.0, ±0.5 gives 0.9 and ±1 gives 0.8. Positions beyond ±1 take
            // the branch below and stay at the minimum scale.
            float scale = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scale);
            if (position > 0) {
                //用来把缩小后的控件固定住，如果不加这句左右缩放效果不一样（不对称）
                page.setTranslationX(-scale * 2);
            } else if (position < 0) {
                // The mirror of the shift above: scale×2 pixels toward the center.
                page.setTranslationX(scale * 2);
            }
            page.setScaleY(scale);
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
