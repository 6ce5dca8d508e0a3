/*
 * Builds one page per VipBean, inflating a fresh layout each time a page is instantiated rather
 * than reusing views. The page shows the bean's price, and tapping its outer layout shows a short
 * toast with the page position. destroyItem detaches whichever view instantiateItem returned,
 * since that view is also the pager's key object.
 */
package com.zenvotia.shop.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.mine.bean.VipBean;

import java.util.List;

public class VipbannerAdapter extends PagerAdapter {

    private Context mContext;
    private List<VipBean> mData;
    LayoutInflater mLayoutInflater;

    public VipbannerAdapter(Context mContext, List<VipBean> mData, LayoutInflater mLayoutInflater) {

        this.mContext = mContext;
        this.mData = mData;
        this.mLayoutInflater=mLayoutInflater;

    }

    @Override
    public int getCount() {
        // The page count is the list size, so an empty list shows no pages.
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return  view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Passing false takes layout params from the container without attaching the view, because
        // addView below attaches the page.
        View view = mLayoutInflater.inflate(R.layout.item_vip_banner_adapter,container,false);
        RelativeLayout layout=(RelativeLayout) view.findViewById(R.id.item_vip_banner_rl);
        TextView text=(TextView)view.findViewById(R.id.item_vip_money);
        text.setText(mData.get(position).getPrice());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext,"当前条目："+position,Toast.LENGTH_SHORT).show();
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}
