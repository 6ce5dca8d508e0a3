/*
 * A single-line text view whose text scrolls as a marquee without end, because it always reports
 * itself focused.
 */
package com.zenvotia.shop.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯文字: 单行, 一直滚动(不需要获得焦点)
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // TextView runs the marquee only while focused; answering true here keeps it running
        // without real focus.
        return true;
    }
}
