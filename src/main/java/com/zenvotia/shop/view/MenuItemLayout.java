/*
 * Builds a horizontal menu row in code from two layout attributes: an optional icon, a title that
 * takes the free width, a grey hint text and a right arrow, with 15dp padding all round. After
 * construction only the hint can change, through setTv_hint.
 */
package com.zenvotia.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotia.shop.R;

/**
 * 菜单行: 图标, 标题, 右箭头. 布局属性 app:menu_icon, app:menu_title
 */
public class MenuItemLayout extends LinearLayout {
    private TextView hintView;

    public MenuItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MenuItemLayout);
        int icon = a.getResourceId(R.styleable.MenuItemLayout_menu_icon, 0);
        String title = a.getString(R.styleable.MenuItemLayout_menu_title);
        // The typed array is recycled as soon as both values are read; nothing reads it later.
        a.recycle();

        int padding = dp(15);
        setPadding(padding, padding, padding, padding);
        // A resource id of 0 means menu_icon was not set, and the row then starts with the title.
        if (icon != 0) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(icon);
            LayoutParams params = new LayoutParams(dp(20), dp(20));
            params.rightMargin = dp(10);
            addView(iconView, params);
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Width 0 with weight 1 gives the title all the space left over, which pushes the hint and
        // arrow to the right end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        hintView = new TextView(context);
        hintView.setTextColor(0xFF999999);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ImageView arrowView = new ImageView(context);
        arrowView.setImageResource(R.mipmap.icon_menu_arrow);
        addView(arrowView, new LayoutParams(dp(12), dp(12)));
        setClickable(true);
    }

    /** 右侧提示文字 */
    public void setTv_hint(String hint) {
        hintView.setText(hint);
    }

    private int dp(float value) {
        // Converts with the current display metrics and truncates: 15dp at density 3 gives 45px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
