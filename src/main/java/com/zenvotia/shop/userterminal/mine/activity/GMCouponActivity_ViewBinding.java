package com.zenvotia.shop.userterminal.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvotia.shop.R;

/**
 * Binds the tab strip and pager of the coupon screen to their layout views; unbind() clears them
 * again.
 */
public class GMCouponActivity_ViewBinding implements Unbinder {
  private GMCouponActivity target;

  public GMCouponActivity_ViewBinding(GMCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GMCouponActivity_ViewBinding(GMCouponActivity target, View source) {
    this.target = target;

    target.slideTab = Utils.findRequiredViewAsType(source, R.id.coupon_slide, "field 'slideTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GMCouponActivity target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideTab = null;
    target.viewPager = null;
  }
}
