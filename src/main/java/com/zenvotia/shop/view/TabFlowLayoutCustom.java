/*
 * A TagFlowLayout that adds nothing but the two-argument constructor used when a layout file
 * inflates it.
 */
package com.zenvotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 热门搜索标签布局
 */
public class TabFlowLayoutCustom extends TagFlowLayout {

    public TabFlowLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
