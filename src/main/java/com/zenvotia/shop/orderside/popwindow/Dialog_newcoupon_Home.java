/*
 * Shows a full-screen popup with a swipeable banner of coupon images over a translucent dark
 * backdrop. The constructor inflates the layout, binds views, fills the banner and shows the popup
 * at once, so no separate show call is needed. Tapping an image passes its banner position to the
 * caller's listener and then dismisses the popup. The close button only dismisses it.
 */
package com.zenvotia.shop.orderside.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.home.bean.HomeNewCouponBean_B;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class Dialog_newcoupon_Home extends PopupWindow {

    private Context mContext;
    /**
     * Called from every banner item tap with no null check, so a listener must be supplied
     * whenever images are shown.
     */
    private setOnDialogClickListener setOnDialogClickListener;
    /**
     * The list handed to the banner as its models; each element becomes one page.
     */
    List<HomeNewCouponBean_B> couponBeanB;

    public Dialog_newcoupon_Home(Context mContext, List<HomeNewCouponBean_B> couponBeanB,
                                 setOnDialogClickListener setOnDialogClickListener) {
        super(mContext);
        this.mContext = mContext;
        this.setOnDialogClickListener = setOnDialogClickListener;
        this.couponBeanB = couponBeanB;
        //获取layout文件,如果这个方法不清楚,可以去看看LayoutInflater这个类.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //布局文件放在layout文件夹下,通过inflate动态将它加进来
        View view = inflater.inflate(R.layout.popw_home_newcoupon, null);
        // Binding has to run before the banner is used below, because bgaBanner is only assigned
        // here; it also attaches the close button's click handler.
        ButterKnife.bind(this, view);


        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, HomeNewCouponBean_B>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, HomeNewCouponBean_B model, int position) {
                // Loads the coupon image rounded, passing 20 as the rounding value; this runs for
                // each page the banner fills.
                GlideUtil.ShowRoundImage(mContext, model.getImg(), itemView,20);
                //广告点击返回点击的位置
                itemView.setOnClickListener(v -> {
                    // The caller is notified before the popup closes, so it still gets the tapped
                    // view and index.
                    setOnDialogClickListener.onClick(v, position);
                    dismiss();
                });
            }
        });
        // The second argument carries no per-page tip texts, so only the images are shown.
        bgaBanner.setData(couponBeanB, null);

        //popupWindow的View
        setContentView(view);
        //popupWindow的宽度和高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key events such as back while it covers the screen.
        setFocusable(true);
        //popupWindow的背景
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        //popupWindow的弹入弹出动画
        setAnimationStyle(R.style.pupopWindowAnimation);
        //这里我们选择的是显示在屏幕中间
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.home_advertisement_close)
    public void OnClick(View view) {
        // The annotation binds only the close button, so this check always passes; it keeps the
        // handler correct if more ids are added.
        if (view.getId() == R.id.home_advertisement_close) {
            dismiss();
        }
    }

    /**
     * Filled by ButterKnife during bind and cleared again by unbind.
     */
    @BindView(R.id.home_advertisement_bga)
    BGABanner bgaBanner;


    //自定义的接口类
    public interface setOnDialogClickListener {
        /**
         * position is the zero-based banner index of the tapped coupon in the list given to the
         * constructor.
         */
        void onClick(View view, int position);
    }

}
