/*
 * Callback reporting a tapped view and its position.
 */
package com.zenvotia.shop.other.itemclick;

import android.view.View;

public interface MyOnItemClickListener2 {
    void onItemClick(View view, int position);
}
