/*
 * Pages a fixed list of caller-built views, each showing a zoomable image loaded from the URL at
 * the same index in the second list. A page is added to the pager when instantiated and removed
 * when destroyed, but stays in the list so it can be added again. Taps on its image are forwarded
 * with the page index to the listener.
 */
package com.zenvotia.shop.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zenvotia.shop.R;
import com.zenvotia.shop.other.itemclick.MyOnItemClickListener2;
import com.zenvotia.shop.util.GlideUtil;
import com.zenvotia.shop.view.PinchImageView;

import java.util.ArrayList;
import java.util.List;

public class BigPicAdapter extends PagerAdapter {
    MyOnItemClickListener2 itemClickListener;
    List<View> list = new ArrayList<>();
    List<String> beanList = new ArrayList<>();
    Context context;

    public BigPicAdapter(Context context, List<View> list, List<String> beanList) {
        this.context = context;
        this.list = list;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        // The page count follows the view list, so the URL list needs at least as many entries.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        PinchImageView imageView = (PinchImageView) list.get(position).findViewById(R.id.show_big_img);
        // Null or empty URLs skip loading and leave the image unchanged.
        if (!TextUtils.isEmpty(beanList.get(position))) {
            GlideUtil.ShowImage(context,beanList.get(position),imageView);
        }
        container.addView(list.get(position));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is called without a null check, so setOnImgItemClickListener must run
                // before the first tap.
                itemClickListener.onItemClick(v, position);
            }
        });
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(list.get(position));
    }

    public void setOnImgItemClickListener(MyOnItemClickListener2 onImgItemClickListener) {
        itemClickListener = onImgItemClickListener;
    }

}
