/*
 * Connects GMOrderActivity's annotated fields to views looked up by id in the given root. It also
 * wires the search button to the activity's OnClick through a listener that drops rapid repeat
 * taps. unbind clears those fields and the listener, and it refuses to run a second time.
 */
package com.zenvotia.shop.userterminal.order.activity;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvotia.shop.R;

public class GMOrderActivity_ViewBinding implements Unbinder {
  private GMOrderActivity target;

  private View orderPlaceSearchView;

  public GMOrderActivity_ViewBinding(GMOrderActivity target) {
    // With no explicit root, views are looked up in the window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public GMOrderActivity_ViewBinding(final GMOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.slide_order = Utils.findRequiredViewAsType(source, R.id.order_slide, "field 'slide_order'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'viewPager'", ViewPager.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.order_place_content, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.order_place_search, "method 'OnClick'");
    orderPlaceSearchView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its previous click has been
    // reset, so a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    GMOrderActivity target = this.target;
    // Nulling target first makes a second unbind fail here, before fields or the listener are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slide_order = null;
    target.viewPager = null;
    target.editSearch = null;

    orderPlaceSearchView.setOnClickListener(null);
    orderPlaceSearchView = null;
  }
}
