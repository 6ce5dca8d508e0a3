/*
 * Fills its area with the primary color and gives its bottom edge a downward curve, rebuilding the
 * same reused path on every draw.
 */
package com.zenvotia.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenvotia.shop.R;

/**
 * 首页顶部背景: 主题色, 底边为向下的圆弧
 */
public class custemView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public custemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // 圆弧高度为整体高度的1/4
        int arc = h / 4;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h - arc);
        // A quadratic curve's middle lies halfway between its ends' level and the control point,
        // so with h = 200 the sides end at 150, the control sits at 250 and the lowest point
        // touches 200, the bottom edge.
        path.quadTo(w / 2f, h + arc, 0, h - arc);
        path.close();
        canvas.drawPath(path, paint);
    }
}
