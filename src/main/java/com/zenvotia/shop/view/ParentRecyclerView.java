/*
 * A list that measures itself at the full height of all its items, so the scrolling parent does
 * the scrolling.
 */
package com.zenvotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌套在滚动父布局(ScrollView或外层列表条目)中的列表: 展开全部条目, 不自行滚动, 由父布局滚动
 */
public class ParentRecyclerView extends RecyclerView {

    public ParentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height spec is replaced with AT_MOST a very large size so the list lays out every
        // item; the shift keeps that size inside the bits MeasureSpec leaves after the mode.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
