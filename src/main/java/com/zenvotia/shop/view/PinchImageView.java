/*
 * An image view that two fingers scale between 1 and 4 times through its own scale properties,
 * while single-finger touches keep the normal click handling.
 */
package com.zenvotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放的图片(1-4倍), 单击仍作为点击事件
 */
public class PinchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private final ScaleGestureDetector scaleDetector;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is the current one times the gesture's factor, clamped to the
                // range: at 3.5 a factor of 1.2 gives 4.2, held at 4.
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Every event reaches the detector first; while it is scaling or more than one finger is
        // down the event is consumed, so a pinch never ends as a click.
        if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
