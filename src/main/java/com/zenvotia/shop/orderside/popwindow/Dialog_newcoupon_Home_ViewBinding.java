/*
 * Connects the coupon popup to its views: it looks up the banner and assigns it to the popup's
 * field, and it wires the close button to the popup's OnClick through a debouncing listener.
 * unbind releases both and may run only once.
 */
package com.zenvotia.shop.orderside.popwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zenvotia.shop.R;

public class Dialog_newcoupon_Home_ViewBinding implements Unbinder {
  private Dialog_newcoupon_Home target;

  /**
   * Kept so unbind can detach the click listener from the close button.
   */
  private View view7f08018e;

  public Dialog_newcoupon_Home_ViewBinding(Dialog_newcoupon_Home target, View source) {
    this.target = target;

    View view;
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.home_advertisement_bga, "field 'bgaBanner'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.home_advertisement_close, "method 'OnClick'");
    view7f08018e = view;
    // The debouncing listener drops rapid repeat taps, so OnClick is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Dialog_newcoupon_Home target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgaBanner = null;

    view7f08018e.setOnClickListener(null);
    view7f08018e = null;
  }
}
