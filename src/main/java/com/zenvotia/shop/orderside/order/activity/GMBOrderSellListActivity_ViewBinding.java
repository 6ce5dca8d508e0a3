/*
 * Looks up the tab strip, the pager and the search box under a root view and stores them in
 * GMBOrderSellListActivity's fields. It also routes clicks on the search button to the activity's
 * OnClick through a debouncing listener. Without an explicit root, the window's decor view is
 * searched. unbind nulls the fields, detaches the listener and throws if called a second time.
 */
package com.zenvotia.shop.orderside.order.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvotia.shop.R;

public class GMBOrderSellListActivity_ViewBinding implements Unbinder {
  private GMBOrderSellListActivity target;

  /**
   * Kept only so that unbind can detach its listener.
   */
  private View viewSearch;

  @UiThread
  public GMBOrderSellListActivity_ViewBinding(GMBOrderSellListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMBOrderSellListActivity_ViewBinding(final GMBOrderSellListActivity target, View source) {
    this.target = target;

    View view;
    target.slide_order = Utils.findRequiredViewAsType(source, R.id.order_slide, "field 'slide_order'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'viewPager'", ViewPager.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.order_place_content, "field 'edit_search'", EditText.class);
    // The search button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.order_place_search, "method 'OnClick'");
    viewSearch = view;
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
    GMBOrderSellListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slide_order = null;
    target.viewPager = null;
    target.edit_search = null;

    // Detaching the listener stops the button from keeping a reference to the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
