/*
 * Callbacks for taps by item and group position, and for text edits by parent and child index.
 */
package com.zenvotia.shop.other.itemclick;

import android.view.View;

public interface MyOnItemClickListener {
    void onItemClickListener(View imageView, int position, int group_position);
    void onItemEditChangeListener(int parentpos, int childpos, String content);
}
