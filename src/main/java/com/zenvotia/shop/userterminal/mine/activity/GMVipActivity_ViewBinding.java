/*
 * Binds GMVipActivity's pager and layout fields under the activity's decor view or a given root,
 * routes iv_back_vip clicks to OnClick, and undoes both in unbind.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMVipActivity_ViewBinding implements Unbinder {
  private GMVipActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View backView;

  @UiThread
  public GMVipActivity_ViewBinding(GMVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMVipActivity_ViewBinding(final GMVipActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_vip, "field 'mViewPager'", ViewPager.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_vip, "method 'OnClick'");
    backView = view;
    // Debounced, so a second tap before the main thread runs the posted reset is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GMVipActivity target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.rlLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
